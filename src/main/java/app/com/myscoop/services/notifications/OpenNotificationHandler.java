/*
 * Handles a tap on a OneSignal notification by reading IDs from its additional data. It then opens
 * the home screen with those IDs as intent extras, under the same key names used in the payload. A
 * notification without additional data is ignored.
 */
package app.com.myscoop.services.notifications;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.HomeActivity_;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class OpenNotificationHandler implements OneSignal.NotificationOpenedHandler {

    /**
     * Each key names both a payload field and an intent extra, so the home screen can read the
     * extras with these constants.
     */
    public static final String POST_ID = "scoop_id";
    public static final String USER_ACTIVE = "user_active";
    public static final String USER_ID = "user_id";
    public static final String MISSION_ID = "mission_id";
    public static final String NOTIFICATION_CATEGORY = "categories";
    public static final String PRICE_IS_OFF = "price_is_off";

    private Context mContext;

    public OpenNotificationHandler(Context context) {
        mContext = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        Log.d("NotificationIntent", "notificationOpened !");
        JSONObject data = result.notification.payload.additionalData;
        if (data != null) {
            // The opt calls never throw: a missing or non-numeric key gives 0, and false for
            // PRICE_IS_OFF. For {"categories":2,"scoop_id":15} the extras are category 2 and id
            // 15, with 0 for the user and mission IDs.
            int category = data.optInt(NOTIFICATION_CATEGORY);
            long id = data.optLong(POST_ID);
            long user_active = data.optLong(USER_ACTIVE);
            long user_id = data.optLong(USER_ID);
            long mission_id = data.optLong(MISSION_ID);
            boolean isOff = data.optBoolean(PRICE_IS_OFF);
            BaseActivity.onClearAllActivity();

            // FLAG_ACTIVITY_NEW_TASK is needed because mContext need not be an Activity.
            // REORDER_TO_FRONT brings an existing home instance forward instead of stacking
            // another.
            HomeActivity_.intent(mContext)
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    .extra(NOTIFICATION_CATEGORY, category)
                    .extra(POST_ID, id)
                    .extra(USER_ACTIVE, user_active)
                    .extra(USER_ID, user_id)
                    .extra(MISSION_ID, mission_id)
                    .extra(PRICE_IS_OFF, isOff)
                    .start();
        }
    }
}
