/*
 * Turns menu-request outcomes into local broadcasts so that screens in the same process can update
 * their lists. Each callback builds an Intent whose action is one of the constants below, adds ids
 * or post state as extras, and sends it through LocalBroadcastManager. Most callbacks first hop to
 * the activity's UI thread, because CommonMenuRequestManager may call them from a background
 * thread. Receivers must match both the action strings and the literal extra keys used in each
 * method.
 */
package app.com.myscoop.manager;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.YourWallActivity;
import app.com.myscoop.listeners.ICommonMenuRequestResult;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.services.common.ApplicationException;

public class CommonMenuRequestResult implements ICommonMenuRequestResult {
    /**
     * Intent action strings that receivers must match exactly.
     */
    public static final String BLOCK_USER_INTENT = "block_user_intent";
    public static final String DELETE_INTENT = "delete_intent";
    public static final String CHANGE_FOLLOW_NUMBER = "change_follow_number";
    public static final String REPORT_USER_INTENT = "report_user_intent";
    public static final String REPORT_SCOOP_INTENT = "report_scoop_intent";
    public static final String FOLLOW_USER_INTENT = "follow_user_intent";
    public static final String PIN_UNPIN_INTENT = "pin_unpin_intent";
    public static final String HIDE_INTENT = "hide_intent";
    public static final String HAS_NEW_MESSAGE_INTENT = "has_new_message";
    public static final String IS_VERIFY_CHANGE = "is_verify_change";
    /**
     * Supplies the UI thread, the Context for LocalBroadcastManager, the progress dialog and error
     * display.
     */
    BaseActivity activity;

    public CommonMenuRequestResult(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlockUserResult(User user, boolean isSuccess) {
        activity.runOnUiThread(() -> {
            Intent intent = new Intent(BLOCK_USER_INTENT);
            intent.putExtra("user_id", user.getId());
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            // After a block from a YourWallActivity, that screen closes; other activities only get
            // the broadcast.
            if (activity != null && activity instanceof YourWallActivity) {
                activity.finish();
            }
        });
    }

    @Override
    public void onDeleteScoopFailed(ApplicationException e) {
        // Unlike the other callbacks, this runs on the calling thread without posting to the UI
        // thread.
        activity.showErrorMessage(e);
    }

    @Override
    public void onDeleteScoopResult(Posts posts, boolean isSuccess) {
        activity.runOnUiThread(() -> {
            // Dismisses the activity's progress dialog before notifying receivers of the deletion.
            activity.hideProgressDialog();
            Intent intent = new Intent(DELETE_INTENT);
            intent.putExtra("SCOOP_PARENT_ID", posts.getParentId());
            intent.putExtra("SCOOP_ID", posts.getId());
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        });
    }

    @Override
    public void onFollowUserResult(User user, boolean isSuccess) {
        activity.runOnUiThread(() -> {
            Intent intent = new Intent(FOLLOW_USER_INTENT);
            intent.putExtra("user_id", user.getId());
            // is_follow is read from the User object itself, not derived from isSuccess.
            intent.putExtra("is_follow", user.isFollow());
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        });
    }

    @Override
    public void onHideScoopResult(Posts posts, boolean isSuccess) {
        activity.runOnUiThread(() -> {
            // A hidden post is announced with DELETE_INTENT, so lists drop it as if it were
            // deleted. HIDE_INTENT follows with no extras.
            Intent intent = new Intent(DELETE_INTENT);
            intent.putExtra("SCOOP_ID", posts.getId());
            intent.putExtra("SCOOP_PARENT_ID", posts.getParentId());
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

            intent = new Intent(HIDE_INTENT);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        });
    }

    @Override
    public void onPinScoopResult(Posts posts, boolean isSuccess) {
        activity.runOnUiThread(() -> {
            Intent intent = new Intent(PIN_UNPIN_INTENT);
            intent.putExtra("SCOOP_ID", posts.getId());
            intent.putExtra("MEDIA_ID", posts.getMediaId());
            // Carries the post's pin state and media fields, so receivers can rebuild the pinned
            // item from the intent alone.
            intent.putExtra("is_pin", posts.isPin());
            intent.putExtra("SCOOP_PARENT_ID", posts.getParentId());
            intent.putExtra("IS_ALBUM", posts.isAlbum());
            intent.putExtra("MEDIA_FILE", posts.getMediaFiles());
            intent.putExtra("MEDIA_RATIO", posts.getMediaRatio());
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        });
    }

    @Override
    public void onReportScoopResult(Posts posts, boolean isSuccess) {
        activity.runOnUiThread(() -> {
            Intent intent = new Intent(REPORT_SCOOP_INTENT);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        });
    }

    @Override
    public void onReportScoopResult(User user, boolean isSuccess) {
        // Sent directly on the calling thread with no extras, for either value of isSuccess.
        Intent intent = new Intent(REPORT_USER_INTENT);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }
}
