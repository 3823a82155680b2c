/*
 * Wires the action buttons of an exclusive post's view holder to the repost, download, report and
 * delete flows. The constructor sets which buttons show for the timeline type and builds a
 * CommonMenuRequestManager that later carries report and hide requests. onAddAllExclusiveEvent
 * must then be called to attach the click listeners. Repost and download both put the current
 * thumbnail, post and player into the shared CacheService before they open PurchaseActivity_ with
 * a shared-element transition. Report asks for the post's reported state on a worker thread, then
 * returns to the UI thread to show either a dialog or a toast.
 */
package app.com.myscoop.manager;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.PurchaseActivity_;
import app.com.myscoop.autoplay.AAH_CustomViewHolder;
import app.com.myscoop.dialogs.DeleteDialog;
import app.com.myscoop.dialogs.DeleteDialog_;
import app.com.myscoop.dialogs.ReportDialog;
import app.com.myscoop.dialogs.ReportDialog_;
import app.com.myscoop.enums.PURCHASE_ACTION;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.listeners.OnConfirmListener;
import app.com.myscoop.models.Posts;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.IsResult;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.utils.Util;
import app.com.myscoop.utils.ViewUtils;
import app.com.myscoop.viewholder.ExclusiveViewHolder;

import bolts.Continuation;
import bolts.Task;

public class ExclusiveEventManager {
    /**
     * Shared cache that receives the thumbnail, the post and the player that are passed on to the
     * purchase screen.
     */
    CacheService cacheService;
    TIMELINE_NORMAL_TYPE timelineNormalType;
    Posts post;
    BaseActivity activity;
    /**
     * Source of the media on screen. Its bitmap, player, playback position and thumbnail frame
     * feed the purchase screen.
     */
    AAH_CustomViewHolder customViewHolder;
    /**
     * Holds the action views. Any of them may be null, and each use checks for null first.
     */
    ExclusiveViewHolder exclusiveViewHolder;

    AuthenticationServiceInterface authenticationService;
    ScoopControllerInterface scoopController;
    CommonMenuRequestManager commonMenuRequestManager;
    CommonMenuRequestResult commonMenuRequestResult;
    NotificationInterface notificationService;
    ScoopServiceInterface scoopService;

    /**
     * Stores the collaborators and sets the starting visibility. userController is not kept in a
     * field; it only reaches the CommonMenuRequestManager built at the end.
     */
    public ExclusiveEventManager(
            BaseActivity activity,
            AAH_CustomViewHolder customViewHolder,
            CacheService cacheService,
            TIMELINE_NORMAL_TYPE timelineNormalType,
            Posts post,
            ExclusiveViewHolder exclusiveViewHolder,

            AuthenticationServiceInterface authenticationService,
            UserControllerInterface userController,
            NotificationInterface notificationService,
            ScoopServiceInterface scoopService,
            ScoopControllerInterface scoopController) {

        this.timelineNormalType = timelineNormalType;
        this.post = post;
        this.activity = activity;
        this.customViewHolder = customViewHolder;
        this.cacheService = cacheService;
        this.exclusiveViewHolder = exclusiveViewHolder;

        this.scoopService = scoopService;
        this.authenticationService = authenticationService;
        this.notificationService = notificationService;
        this.scoopController = scoopController;

        // On the sent-exclusives timeline, repost, download and report are hidden with INVISIBLE,
        // which keeps their layout space so the other views do not shift. The delete label is set
        // to the plain delete string.
        if (timelineNormalType == TIMELINE_NORMAL_TYPE.EXCLUSIVE_SENT) {
            if (exclusiveViewHolder.linPost != null)
                exclusiveViewHolder.linPost.setVisibility(View.INVISIBLE);
            if (exclusiveViewHolder.linDownload != null)
                exclusiveViewHolder.linDownload.setVisibility(View.INVISIBLE);
            if (exclusiveViewHolder.linReport != null)
                exclusiveViewHolder.linReport.setVisibility(View.INVISIBLE);
            if (exclusiveViewHolder.deleteTV != null)
                exclusiveViewHolder.deleteTV.setText(activity.getString(R.string.delete));
        }

        // The price label is hidden on every timeline type, not only on the sent one.
        if (exclusiveViewHolder.tvPrice != null) {
            exclusiveViewHolder.tvPrice.setVisibility(View.INVISIBLE);
        }

        // The result handler is created first because the request manager takes it as the target
        // for its report and hide results.
        commonMenuRequestResult = new CommonMenuRequestResult(activity);
        commonMenuRequestManager = new CommonMenuRequestManager(authenticationService, userController, notificationService, scoopService, commonMenuRequestResult);
    }

    /**
     * Attaches click handlers to whichever action views exist. A disabled button gets half alpha
     * and a null listener, which also removes any listener set on that view by an earlier call.
     */
    public void onAddAllExclusiveEvent() {
        if (exclusiveViewHolder.linPost != null) {
            // Repost is disabled when the price is off, when reposting is disabled, or when the
            // post was already reposted; any one of the three is enough.
            if (post.isPrice_is_off() || post.isDisableRepost() || post.isReposted()) {
                exclusiveViewHolder.linPost.setAlpha(0.5f);
                exclusiveViewHolder.linPost.setOnClickListener(null);
            } else {
                exclusiveViewHolder.linPost.setAlpha(1f);
                exclusiveViewHolder.linPost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils.onAddDelayTimeForClick(v);

                        // A video frame comes from the player holder and an image frame from
                        // rendering its image view. Either may be null, and then no thumbnail is
                        // cached.
                        Bitmap bitmap = null;
                        if (customViewHolder.isVideo) {
                            bitmap = customViewHolder.getBitmap();
                        } else {
                            bitmap = Util.getViewBitmap(customViewHolder.getAAH_ImageView());
                        }
                        // The copy is an immutable ARGB_8888 bitmap, so the cache holds its own
                        // bitmap rather than the one tied to the list item.
                        if (bitmap != null)
                            cacheService.setmFullScreenThumb(bitmap.copy(Bitmap.Config.ARGB_8888, false));

                        cacheService.setmReplyDetailPost(post);
                        // The live player is handed over only while the play-again view is not
                        // visible. When that view is visible, null is cached, so the next screen
                        // gets no player.
                        if (customViewHolder.videoScoopHolder.linPlayAgain.getVisibility() != View.VISIBLE) {
                            cacheService.setExoPlayerReplyDetail(customViewHolder.getPlayer());
                        } else {
                            cacheService.setExoPlayerReplyDetail(null);
                        }

                        // Links the thumbnail frame to the transition name. A view with the same
                        // name in the opened screen is needed for the shared-element animation to
                        // run.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                new Pair<View, String>(customViewHolder.scoopViewHolder.flThumb, "detail:header:image"));

                        // Opens the purchase screen in repost mode with request code 993. It
                        // passes the video length text (null when the holder has no length view),
                        // the playback position, the media id and the post id as a string.
                        PurchaseActivity_.intent(activity)
                                .purchase_action(PURCHASE_ACTION.REPOST)
                                .mInitVideoLenghtText(customViewHolder.videoScoopHolder.tvVideoLenght != null ? customViewHolder.videoScoopHolder.tvVideoLenght.getText().toString() : null)
                                .mCurrentPosition(customViewHolder.getCurrentPosition())
                                .mMediaId(post.getMediaId())
                                .mPostId(post.getId()+"")
                                .mTimeline_normal_type(TIMELINE_NORMAL_TYPE.REPOST_EXCLUSIVE)
                                .withOptions(options.toBundle()).startForResult(993);
                    }
                });
            }
        }
        if (exclusiveViewHolder.linDownload != null) {

            // Download is disabled only when the price is off; the repost flags do not affect it.
            if (post.isPrice_is_off()) {
                exclusiveViewHolder.linDownload.setAlpha(0.5f);
                exclusiveViewHolder.linDownload.setOnClickListener(null);
            } else {
                exclusiveViewHolder.linDownload.setAlpha(1f);
                exclusiveViewHolder.linDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils.onAddDelayTimeForClick(v);


                        // Same preparation as the repost path: the thumbnail copy, the post and,
                        // unless the play-again view shows, the player go into the cache.
                        Bitmap bitmap = null;
                        if (customViewHolder.isVideo) {
                            bitmap = customViewHolder.getBitmap();
                        } else {
                            bitmap = Util.getViewBitmap(customViewHolder.getAAH_ImageView());
                        }
                        if (bitmap != null)
                            cacheService.setmFullScreenThumb(bitmap.copy(Bitmap.Config.ARGB_8888, false));

                        cacheService.setmReplyDetailPost(post);
                        if (customViewHolder.videoScoopHolder.linPlayAgain.getVisibility() != View.VISIBLE) {
                            cacheService.setExoPlayerReplyDetail(customViewHolder.getPlayer());
                        } else {
                            cacheService.setExoPlayerReplyDetail(null);
                        }

                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                new Pair<View, String>(customViewHolder.scoopViewHolder.flThumb, "detail:header:image"));
                        // Uses the same request code 993 as repost. Only the purchase action and
                        // the timeline type differ, so the request code alone does not tell the
                        // two apart.
                        PurchaseActivity_.intent(activity)
                                .purchase_action(PURCHASE_ACTION.DOWNLOAD)
                                .mInitVideoLenghtText(customViewHolder.videoScoopHolder.tvVideoLenght != null ? customViewHolder.videoScoopHolder.tvVideoLenght.getText().toString() : null)
                                .mCurrentPosition(customViewHolder.getCurrentPosition())
                                .mMediaId(post.getMediaId())
                                .mPostId(post.getId() + "")
                                .mTimeline_normal_type(TIMELINE_NORMAL_TYPE.DOWNLOAD_EXCLUSIVE)
                                .withOptions(options.toBundle()).startForResult(993);
                    }
                });
            }
        }

        if (exclusiveViewHolder.linReport != null)
            exclusiveViewHolder.linReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the reported-state query from a new thread so the click handler
                    // returns at once. The continuation posts its work back through runOnUiThread
                    // before it shows any dialog or toast.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (scoopController != null && post != null) {
                                // check report before
                                scoopController.isReported((int) post.getId()).continueWith(new Continuation<IsResult, Object>() {
                                    @Override
                                    public Object then(final Task<IsResult> task) throws Exception {
                                        if (activity != null) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The dialog opens when the query succeeded with a
                                                    // "no" answer, or when it failed, so a failed check
                                                    // still lets the user report. Example: a faulted
                                                    // task opens the dialog; a result of yes shows the
                                                    // already-reported toast.
                                                    if ((task != null && !task.isFaulted()
                                                            && !task.getResult().isYes())
                                                            || task.isFaulted()) {
                                                        ReportDialog reportDialog = new ReportDialog_();

                                                        // The chosen reason id is sent with the post. The
                                                        // post is marked as reported locally before the
                                                        // request goes out.
                                                        reportDialog.setmOnSelectReportListener(new ReportDialog.OnSelectReportListener() {
                                                            @Override
                                                            public void onSelectReport(long reason_id) {
                                                                // report scoop
                                                                post.setReportScoop(true);
                                                                commonMenuRequestManager.onRequestReportScoop(post, reason_id);
                                                            }
                                                        });

                                                        reportDialog.show(activity.getSupportFragmentManager(), "");

                                                    } else {
                                                        Toast.makeText(activity, activity.getResources().getString(R.string.already_reported), Toast.LENGTH_SHORT).show();
                                                    }

                                                }
                                            });
                                        }

                                        return null;
                                    }
                                });
                            }

                        }
                    });
                    thread.start();

                }
            });

        // Delete goes through a confirmation dialog that is given the timeline type and the post's
        // user. Only OK acts; cancel does nothing.
        if (exclusiveViewHolder.linDelete != null) {
            exclusiveViewHolder.linDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // confirm and delete scoop
                    DeleteDialog deleteDialog = new DeleteDialog_();
                    deleteDialog.setTimeline_normal_type(timelineNormalType);
                    deleteDialog.setUser(post.getUser());
                    deleteDialog.setOnConfirmListener(new OnConfirmListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onOK() {
                            // Confirming asks the request manager to hide the post with the flag
                            // true, rather than making a separate delete call.
                            commonMenuRequestManager.onRequestHideScoop(post, true);
                        }
                    });
                    deleteDialog.show(activity.getSupportFragmentManager(), "");
                }
            });
        }
    }


}
