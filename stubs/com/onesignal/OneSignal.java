// Stands in for the OneSignal 3.x SDK: no push reaches this machine; opened notifications are posted with handleNotificationOpen.
package com.onesignal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.UUID;

public class OneSignal {
    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private static final String USER_ID = UUID.randomUUID().toString();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static Builder initBuilder;
    private static volatile NotificationOpenedHandler notificationOpenedHandler;

    public static void init(Context context, String googleProjectNumber, String oneSignalAppId) {
    }

    public static synchronized Builder getCurrentOrNewInitBuilder() {
        if (initBuilder == null) {
            initBuilder = new Builder();
        }
        return initBuilder;
    }

    /**
     * Nothing is received here, so the subscription changes nothing.
     */
    public static void setSubscription(boolean enable) {
    }

    /**
     * Hands this install's user id on the main thread; there is no push registration id.
     */
    public static void idsAvailable(IdsAvailableHandler handler) {
        MAIN_HANDLER.post(() -> handler.idsAvailable(USER_ID, null));
    }

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return new OSPermissionSubscriptionState();
    }

    /**
     * Passes a notification the user opened, with its additional data, to the handler set through
     * the init builder, on the main thread.
     */
    public static void handleNotificationOpen(JSONObject additionalData) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = additionalData;
        MAIN_HANDLER.post(() -> {
            NotificationOpenedHandler handler = notificationOpenedHandler;
            if (handler != null) {
                handler.notificationOpened(result);
            }
        });
    }

    public static class Builder {
        private NotificationOpenedHandler openedHandler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public void init() {
            notificationOpenedHandler = openedHandler;
        }
    }
}
