// Stands in for the OneSignal 3.x SDK: the push subscription, which has no push token here.
package com.onesignal;

public class OSSubscriptionState {
    OSSubscriptionState() {
    }

    public String getPushToken() {
        return null;
    }
}
