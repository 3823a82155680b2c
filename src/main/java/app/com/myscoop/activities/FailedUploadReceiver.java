/*
 * Reacts to an upload-failure broadcast by tearing down the activity's progress UI and then
 * offering a retry or an explanation. A storage failure opens a retry dialog: the gallery variant
 * re-posts from the gallery values cached in cacheService, and the other variant calls
 * postNextScoop with the draft ids. Any other failure shows one of three dialogs, chosen in order:
 * a banned-account notice, the server's reply-deleted message, or the general failed-upload
 * dialog, whose retry re-posts the cached post info. Each retry callback checks the static network
 * flag, shows a toast and broadcasts NEED_RELOAD_DRAFT when offline, and then dismisses
 * informFailedUploadingDialog.
 */
package app.com.myscoop.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.com.myscoop.R;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.commons.MyScoopNetworkReceiver;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.dialogs.DialogWithoutTitle_;
import app.com.myscoop.dialogs.SimpleInformDialog;
import app.com.myscoop.dialogs.SimpleInformDialog_;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

/**
 * Holds the owning activity and works directly on its package-visible fields: the progress
 * managers, cacheService and the failure dialog.
 */
class FailedUploadReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    FailedUploadReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing extra gives -1. draftId goes to the dialog, and both ids go to postNextScoop
        // on a non-gallery retry.
        final long draftId = intent.getLongExtra("draft_id", -1L);
        final long newDraftId = intent.getLongExtra("new_draft_id", -1L);
        boolean isStorageFailed = intent.getBooleanExtra("STORAGE_FAILED", false);
        // Clearing mProgressUploadingLayoutManager lets UploadProgressReceiver build a new layout
        // on the next progress broadcast instead of reusing this removed one.
        if (activity.mProgressUploadingLayoutManager != null) {
            activity.mProgressUploadingLayoutManager.onRemoveProgressUploading();
            activity.progressUploadingManager.onStopProgressUploading();
            activity.mProgressUploadingLayoutManager = null;
        }
        if (isStorageFailed) {
            boolean isFromGallery = intent.getBooleanExtra("postFromGallery", false);
            if (isFromGallery) {
                activity.onInitFailedUploadingGallery(() -> {
                    // A null cached gallery path takes the same toast-and-reload branch as having
                    // no network.
                    if (MyScoopNetworkReceiver.isHasNetwork && activity.cacheService.getRealPathGallery() != null) {
                        // The uploading flag is set before PostGalleryScoop starts, so the cache
                        // is marked busy during the re-post.
                        activity.cacheService.setUploadingGallery(true);
                        activity.PostGalleryScoop(activity.cacheService.getRealPathGallery(), activity.cacheService.getPostsCommonInfoGallery(),
                                activity.cacheService.isVideoGallery(), activity.cacheService.isFromDraftGallery(), activity.cacheService.getNewDraftIdGallery());
                    } else {
                        try {
                            Toast.makeText(activity, activity.getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();
                            // The broadcast is sent only on the offline path. Any exception from
                            // the toast or the broadcast is printed and dropped, and the dialog is
                            // still dismissed below.
                            activity.sendBroadcast(new Intent(Constants.NEED_RELOAD_DRAFT));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The dialog is dismissed after both the retry and the offline branch, so one
                    // tap always closes it.
                    if (activity.informFailedUploadingDialog != null)
                        activity.informFailedUploadingDialog.dismiss();
                });
            } else
                activity.onInitInformFailedUploadingdialog(draftId, false, false, null, () -> {
                    if (MyScoopNetworkReceiver.isHasNetwork) {
                        // A null path with the two ids from the broadcast makes postNextScoop
                        // retry the stored draft.
                        activity.postNextScoop(null, draftId, newDraftId);
                    } else {
                        try {
                            Toast.makeText(activity, activity.getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();
                            activity.sendBroadcast(new Intent(Constants.NEED_RELOAD_DRAFT));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (activity.informFailedUploadingDialog != null)
                        activity.informFailedUploadingDialog.dismiss();
                });
        } else {
            boolean isFail400 = intent.getBooleanExtra("isFail400", false);
            boolean isReplyDeletedScoop = intent.getBooleanExtra("is_reply_deleted_scoop", false);
            String replyDeletedScoopErrorMessage = intent.getStringExtra("REPLY_DELETED_SCOOP_ERROR_MESSAGE");
            boolean isBannedAccount = intent.getBooleanExtra("BANNED_ACCOUNT_POSTING_ADULT_CONTENT", false);
            // The checks are ordered. A banned account wins over everything else, so a broadcast
            // with both the banned flag and isFail400 shows only the banned notice.
            if (isBannedAccount) {
                SimpleInformDialog mSimpleInformDialog = new SimpleInformDialog_();
                mSimpleInformDialog.setmForgot_passwprd_inform_type(SimpleInformDialog.FORGOT_PASSWPRD_INFORM_TYPE.BANNED_ACCOUNT_SO_POSTING);
                mSimpleInformDialog.setDismissDialogWhenTouchOutside(false);
                mSimpleInformDialog.show(activity.getSupportFragmentManager(), "");
            } else if (replyDeletedScoopErrorMessage != null && isFail400) {
                DialogWithoutTitle mSimpleInformDialog = new DialogWithoutTitle_();
                mSimpleInformDialog.setMessage(replyDeletedScoopErrorMessage, activity.getString(R.string.OK));
                mSimpleInformDialog.show(activity.getSupportFragmentManager(), "SimpleInformDialog");
            } else {
                boolean isTimeOut = intent.getBooleanExtra("time_out", false);
                // The general dialog gets the reply-deleted flag, the time-out flag and the
                // optional message, so one dialog covers all these cases.
                activity.onInitInformFailedUploadingdialog(draftId, isReplyDeletedScoop, isTimeOut, replyDeletedScoopErrorMessage, () -> {
                    if (MyScoopNetworkReceiver.isHasNetwork) {
                        // Without cached post info nothing is re-posted, but the dialog is still
                        // dismissed.
                        if (activity.cacheService != null && activity.cacheService.getPostsCommonInfo() != null) {

                            // The retry method is chosen by the runtime type of the cached info:
                            // PostsPublicInfo goes to the public retry, and anything else is cast
                            // to PostsExclusiveInfo.
                            if (activity.cacheService.getPostsCommonInfo() instanceof PostsPublicInfo)
                                activity.doRetryPostPublic((PostsPublicInfo) activity.cacheService.getPostsCommonInfo());
                            else
                                activity.doRetryPostExclusive((PostsExclusiveInfo) activity.cacheService.getPostsCommonInfo());
                        }
                    } else {
                        try {
                            Toast.makeText(activity, activity.getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();
                            activity.sendBroadcast(new Intent(Constants.NEED_RELOAD_DRAFT));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (activity.informFailedUploadingDialog != null)
                        activity.informFailedUploadingDialog.dismiss();
                });
            }

        }
    }
}
