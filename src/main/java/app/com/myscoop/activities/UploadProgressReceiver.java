/*
 * Turns upload-progress broadcasts into progress UI on the activity. Each broadcast makes sure the
 * shared progress manager is running and creates a ProgressUploadingLayout if none exists. That
 * layout's percent listener gets the manager's updates and slows them down at 90. The progress
 * extra then decides what happens: 101 tears the UI down, and any other value updates the below-30
 * flag and is passed to the manager, with 100 capped at 99. In HomeActivity, the broadcast with
 * percent 1 switches to the timeline when only posting-flow activities are open.
 */
package app.com.myscoop.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoLandScapeActivity;
import app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoPortraitActivity;
import app.com.myscoop.activities.camera.TemplatesActivity3;
import app.com.myscoop.layout.ProgressUploadingLayout;

class UploadProgressReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    UploadProgressReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception in this handler is printed and dropped, leaving the progress UI as it was.
        try {
            Log.d("isProcessing", "Get Broadcast");
            // Broadcasts that arrive before the activity is created are ignored.
            if (activity.mIsActivityCreated) {
                // The manager is started only if it is not already running, so repeated broadcasts
                // do not start it again.
                if (!activity.progressUploadingManager.isProgressUploadingWorking())
                    activity.progressUploadingManager.onAddProgressUploading();
                boolean isAlbum = intent.getBooleanExtra("IS_ALBUM", false);
                if (activity.mProgressUploadingLayoutManager != null)
                    activity.mProgressUploadingLayoutManager.onUpdateAlbumFlag(isAlbum);
                boolean isStartUpload = intent.getBooleanExtra("start_upload", false);
                if (activity.mProgressUploadingLayoutManager != null && isStartUpload)
                    activity.mProgressUploadingLayoutManager.onUpdateFinishingTV();
                Log.d("isProcessing", (activity.mProgressUploadingLayoutManager == null) + " Null");
                // The layout is created only once. The count of scoops waiting to upload is passed
                // in when it is added.
                if (activity.mProgressUploadingLayoutManager == null) {
                    activity.mProgressUploadingLayoutManager = new ProgressUploadingLayout();
                    Log.d("isProcessing", "Add Progress");
                    activity.mProgressUploadingLayoutManager.onAddProgressUploading(activity, activity.cacheService,
                            activity.screenRootView, activity.mProgressUploadingLayout, isAlbum,
                            activity.countScoopWaitingForUpload());
                    // The sliding panel is brought back to the front so the new progress layout
                    // does not cover it.
                    if (activity.slidingUpPanelLayout != null)
                        activity.slidingUpPanelLayout.bringToFront();
                    // If the manager is already running, the new layout jumps to the current
                    // percent instead of starting from zero.
                    if (activity.progressUploadingManager.isProgressUploadingWorking())
                        activity.mProgressUploadingLayoutManager.onUpdateUIPercent(activity.progressUploadingManager.getTotalGoToGeelingPercent());
                    // The listener updates the layout with every value. At exactly 90 it also
                    // changes the text and slows the manager, so the bar creeps toward the end.
                    activity.progressUploadingManager.setOnUpdateUIPercentListener(uiPercent -> {
                        if (activity.mProgressUploadingLayoutManager != null) {
                            activity.mProgressUploadingLayoutManager.onUpdateUIPercent(uiPercent);
                            if (uiPercent == 90) {
                                try {
                                    activity.mProgressUploadingLayoutManager.onUpdateTextViewWhen99Percents();
                                    activity.progressUploadingManager.slowDownFromNinetyPercent();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    });
                }
                // A broadcast without the extra counts as 0 percent.
                int percent = intent.getIntExtra("progress", 0);
                // 101 is a stop signal. The layout manager cannot be null here because the block
                // above creates it.
                if (percent == 101) {
                    activity.mProgressUploadingLayoutManager.onRemoveProgressUploading();
                    activity.progressUploadingManager.onStopProgressUploading();
                    activity.mProgressUploadingLayoutManager = null;
                } else {
                    // isUploadBelow30Percent becomes true below 30 and false above 30. At exactly 30 it keeps
                    // its previous value.
                    if (percent < 30 && activity.isUploadBelow30Percent == false) {
                        activity.isUploadBelow30Percent = true;
                    }
                    if (percent > 30 && activity.isUploadBelow30Percent == true) {
                        activity.isUploadBelow30Percent = false;
                    }
                    // 100 is shown as 99, which leaves the final 100 to UploadCompleteReceiver.
                    // For example, a broadcast of 100 shows 99 until the completion broadcast
                    // arrives.
                    if (percent == 100) {
                        percent = 99;
                    }
                    activity.progressUploadingManager.onLoadingPercentListener(percent);
                    if (activity instanceof HomeActivity) {
                        // Only the broadcast that carries exactly 1 can switch the tab.
                        if (percent == 1) {
                            // switch to the timeline only when every open activity belongs to the posting flow
                            boolean hasTabbedActivity = false;
                            // The first tracked activity outside the posting flow sets the flag
                            // and ends the scan. For example, HomeActivity with PostScoopActivity1
                            // switches to the timeline, but HomeActivity with any other screen
                            // returns without switching.
                            for (int i = 0; i < BaseActivity.mActivities.size(); i++) {
                                if (BaseActivity.mActivities.get(i) instanceof PostScoopActivity1 || BaseActivity.mActivities.get(i) instanceof TemplatesActivity3
                                        || BaseActivity.mActivities.get(i) instanceof EditPhotoVideoLandScapeActivity
                                        || BaseActivity.mActivities.get(i) instanceof EditPhotoVideoPortraitActivity
                                        || BaseActivity.mActivities.get(i) instanceof HomeActivity) {

                                } else {
                                    hasTabbedActivity = true;
                                    break;
                                }
                            }
                            if (hasTabbedActivity)
                                return;
                            ((HomeActivity) activity).onSwitchToTimelineListener();
                        }

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
