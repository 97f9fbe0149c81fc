package com.syvitia.sdk;

/**
 * A named event that IGGNotificationCenter hands to its observers.
 */
public class IGGNotification {
    private String name;

    public IGGNotification(String name, Object object) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
