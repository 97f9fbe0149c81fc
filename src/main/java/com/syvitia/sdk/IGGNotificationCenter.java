/*
 * Routes named notifications to registered observers. A singleton keeps a map from notification
 * name to a list of observers; addObserver and removeObserver edit those lists, and
 * postNotification calls each observer for the notification's name in the order they were added.
 * None of this is synchronized.
 */
package com.syvitia.sdk;

import java.util.ArrayList;
import java.util.HashMap;

public class IGGNotificationCenter {
    private static IGGNotificationCenter instance;
    private HashMap<String, ArrayList<Observer>> observers = new HashMap<String, ArrayList<Observer>>();

    public static IGGNotificationCenter sharedInstance() {
        if (instance == null) {
            instance = new IGGNotificationCenter();
        }
        return instance;
    }

    public void addObserver(String notificationName, Observer observer) {
        if (!observers.containsKey(notificationName)) {
            observers.put(notificationName, new ArrayList<Observer>());
        }
        // An observer added twice under one name is kept once, so it is notified once per post.
        if (!observers.get(notificationName).contains(observer)) {
            observers.get(notificationName).add(observer);
        }
    }

    public void removeObserver(String notificationName, Observer observer) {
        if (observers.containsKey(notificationName)) {
            if (observers.get(notificationName).contains(observer)) {
                observers.get(notificationName).remove(observer);
            }
        }
    }

    /**
     * Drops every observer for the name at once; posting that name afterwards does nothing until
     * an observer is added again.
     */
    public void clearObservers(String notificationName) {
        if (observers.containsKey(notificationName)) {
            observers.remove(notificationName);
        }
    }

    public void postNotification(IGGNotification notification) {
        // Posting a name that has no observers does nothing.
        if (observers.containsKey(notification.getName())) {
            for (Observer observer : observers.get(notification.getName())) {
                observer.onNotification(notification);
            }
        }
    }

    public interface Observer {
        void onNotification(IGGNotification notification);
    }
}
