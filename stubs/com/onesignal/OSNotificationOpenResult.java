// Stands in for the OneSignal 3.x SDK: a notification the user opened.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
