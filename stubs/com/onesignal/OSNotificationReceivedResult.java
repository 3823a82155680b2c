// Stands in for the OneSignal 3.x SDK: a received notification (none is received here).
package com.onesignal;

public class OSNotificationReceivedResult {
}
