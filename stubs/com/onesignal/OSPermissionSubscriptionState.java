// Stands in for the OneSignal 3.x SDK: the permission and subscription state.
package com.onesignal;

public class OSPermissionSubscriptionState {
    private final OSSubscriptionState subscriptionStatus = new OSSubscriptionState();

    OSPermissionSubscriptionState() {
    }

    public OSSubscriptionState getSubscriptionStatus() {
        return subscriptionStatus;
    }
}
