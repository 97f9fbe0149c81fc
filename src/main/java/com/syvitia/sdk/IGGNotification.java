package com.syvitia.sdk;

/**
 * A named event that IGGNotificationCenter hands to its observers, with the object that posted it.
 */
public class IGGNotification {
    private String name;
    private Object object;

    public IGGNotification(String name, Object object) {
        this.name = name;
        this.object = object;
    }

    public String getName() {
        return name;
    }
}
