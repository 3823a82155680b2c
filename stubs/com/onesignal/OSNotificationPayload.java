// Stands in for the OneSignal 3.x SDK: a notification's content.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
