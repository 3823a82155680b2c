/*
 * Finishes an upload when the completion broadcast arrives. It forces the progress UI to 100
 * percent and removes it half a second later. If the activity was created, it reads the result
 * extras: a public post that is not a mission gets a share layout, and an exclusive or mission
 * post gets a sent dialog. iPostScoopCallback.onPostDone runs at the end either way. The removal
 * step and the failure receiver both null the shared layout manager, which is why the delayed code
 * checks it again.
 */
package app.com.myscoop.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import app.com.myscoop.dialogs.SentScoopDialog;
import app.com.myscoop.dialogs.SentScoopDialog_;
import app.com.myscoop.extensions.DatabaseHelper;
import app.com.myscoop.models.TempScoop;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;

class UploadCompleteReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    UploadCompleteReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("upload", "get mUploadCompleteReceiver Broadcast");


        // Setting 100 and completing the manager here replaces the 99 cap that
        // UploadProgressReceiver keeps while the upload is still running.
        if (activity.mProgressUploadingLayoutManager != null) {
            activity.mProgressUploadingLayoutManager.onUpdateUIPercent(100);
            activity.progressUploadingManager.completeProgress();
            // The 500 ms delay keeps the 100 percent state on screen. The null check is repeated
            // because another broadcast may have removed the layout in the meantime.
            new Handler().postDelayed(() -> {
                if (activity.mProgressUploadingLayoutManager != null) {
                    activity.mProgressUploadingLayoutManager.onRemoveProgressUploading();
                    activity.progressUploadingManager.onStopProgressUploading();
                    activity.mProgressUploadingLayoutManager = null;
                }
            }, 500);

        }
        if (activity.mIsActivityCreated) {
            final ArrayList<String> listMedia = intent.getStringArrayListExtra("MEDIA_FULL_LINK");
            final String postID = intent.getStringExtra("SCOOP_ID");
            final boolean isAlbum = intent.getBooleanExtra("IS_ALBUM", false);
            final String linkShared = intent.getStringExtra("/api/scoop/shareScoop/");
            final boolean isPostExclusive = intent.getBooleanExtra("is_post_exclusive", false);
            final String messages = intent.getStringExtra("MESSAGES");
            // A missing extra gives 0. Any positive value is treated as a mission post in the
            // checks below.
            final long mission_id = intent.getLongExtra("MISSION_ID", 0);
            final int post_type = intent.getIntExtra("POST_TYPE", 0);
            String recipient_username = intent.getStringExtra("RECEIVER_USERNAME");
            int watermark_step = intent.getIntExtra("WATERMARK_STEP", 0);

            String path = intent.getStringExtra("THUMBNAIL");
            // Only a non-empty thumbnail path replaces the cached uploading path.
            if (path != null && !path.isEmpty()) {
                activity.cacheService.setUploadingPath(path);
            }
            Log.d("upload", "IS_POST_EXCLUSIVE:" + isPostExclusive);
            if (!isPostExclusive && mission_id <= 0) {
                // The share layout is added only when this is the one tracked activity or when it
                // is in the foreground.
                if (BaseActivity.mActivities.size() == 1 || !activity.isPause) {
                    // With watermark step 2 the layout is shown at once with flag true. Otherwise
                    // the result is first stored as a TempScoop and the layout is shown with flag
                    // false.
                    if (watermark_step == 2)
                        new Handler().postDelayed(() -> activity.onAddShareUploadedScoopLayout(listMedia, postID, isAlbum, linkShared, true), 500);
                    else {
                        // Every getHelper is paired with releaseHelper in finally, even when the
                        // DAO call throws.
                        DatabaseHelper helper = OpenHelperManager.getHelper(activity.getApplicationContext(), DatabaseHelper.class);
                        try {
                            TempScoop mTempScoop = new TempScoop(listMedia, postID, isAlbum, linkShared, System.currentTimeMillis());
                            // createOrUpdate replaces an existing row with the same id instead of
                            // adding a duplicate. A SQLException is printed and the layout is
                            // still shown.
                            helper.getDao(TempScoop.class).createOrUpdate(mTempScoop);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        } finally {
                            OpenHelperManager.releaseHelper();
                        }
                        new Handler().postDelayed(() -> activity.onAddShareUploadedScoopLayout(listMedia, postID, isAlbum, linkShared, false), 500);
                    }
                }
            } else if (!activity.isPause && !activity.isShowDialog) {
                activity.isShowDialog = true;
                SentScoopDialog mSentDialog = new SentScoopDialog_();
                // The post type is given to the dialog only for mission posts.
                if (mission_id > 0) {
                    mSentDialog.setPostType(post_type);
                }
                // A recipient name is shown only for exclusive, non-mission posts, and only when
                // it is non-empty.
                if (isPostExclusive && mission_id == 0) {
                    if (recipient_username != null && !recipient_username.isEmpty()) {
                        mSentDialog.setUsername(recipient_username);
                    }
                }
                mSentDialog.setCallback(new SentScoopCallback(this, mission_id));
                mSentDialog.show(activity.getSupportFragmentManager(), "");
            }

        }
        // This runs even when the activity is not yet created, so the caller always hears that the
        // post finished.
        if (activity.iPostScoopCallback != null)
            activity.iPostScoopCallback.onPostDone();
    }
}
