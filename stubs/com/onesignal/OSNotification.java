// Stands in for the OneSignal 3.x SDK: a notification.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
