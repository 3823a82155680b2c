/*
 * Binds one post to the views of a timeline row and attaches the row's tap handlers: thumbnail,
 * video, album pager, caption, replies, comments, downloads, favorites, follow and post menu.
 * Callers build one manager per bound row, apply setters such as setTimeline_normal_type, then
 * call onAddAllScoopEvent, which fills the common views, video controls, reply entry points and,
 * through UserEventManager, the user header. Opened screens read the post, a copied thumbnail and
 * the running player from CacheService, so handlers write the cache before starting an activity.
 * Favorite, follow and pin changes update the model first and send the request afterwards. Menu
 * choices return through OnCommonScoopMenuListener.
 */
package app.com.myscoop.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Layout;
import android.text.SpannableString;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.DownloadersActivity_;
import app.com.myscoop.activities.FavoritedByActivity_;
import app.com.myscoop.activities.FullScreenActivity_;
import app.com.myscoop.activities.FullScreenBaseActivity;
import app.com.myscoop.activities.HomeActivity;
import app.com.myscoop.activities.InputCommentActivity_;
import app.com.myscoop.activities.InterestDetailActivity_;
import app.com.myscoop.activities.LocationDetailActivity_;
import app.com.myscoop.activities.PurchaseActivity_;
import app.com.myscoop.activities.ReplyDetailActivity;
import app.com.myscoop.activities.ReplyDetailActivity_;
import app.com.myscoop.activities.ReplyDetailHasParentActivity;
import app.com.myscoop.activities.ReplyDetailHasParentActivity_;
import app.com.myscoop.activities.ScoopDetailActivity;
import app.com.myscoop.activities.ShowLinkActivity_;
import app.com.myscoop.activities.YourWallActivity_;
import app.com.myscoop.activities.camera.CameraBlankActivity_;
import app.com.myscoop.activities.camera.DefaultCameraActivity2_;
import app.com.myscoop.adapters.FullScreenAlbumAdapter;
import app.com.myscoop.adapters.RepliesRecyclerViewAdapter;
import app.com.myscoop.autoplay.AAH_CustomViewHolder;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.commons.MyScoopNetworkReceiver;
import app.com.myscoop.dialogs.ConfirmUnfollowDialog;
import app.com.myscoop.dialogs.ConfirmUnfollowDialog_;
import app.com.myscoop.dialogs.DialogWithTitle;
import app.com.myscoop.dialogs.DialogWithTitle_;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.dialogs.DialogWithoutTitle_;
import app.com.myscoop.dialogs.MyScoopMenuDialog;
import app.com.myscoop.dialogs.MyScoopMenuDialog_;
import app.com.myscoop.dialogs.YourScoopMenuDialog;
import app.com.myscoop.dialogs.YourScoopMenuDialog_;
import app.com.myscoop.enums.INTEREST_DETAIL_TYPE;
import app.com.myscoop.enums.PURCHASE_ACTION;
import app.com.myscoop.enums.TIMELINE_ITEM_TYPE;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.interfaces.RequestPermissionInterface;
import app.com.myscoop.listeners.CustomSpannableStringTouch;
import app.com.myscoop.listeners.IManageScoopsAdapter;
import app.com.myscoop.listeners.OnCommonScoopMenuListener;
import app.com.myscoop.listeners.OnConfirmListener;
import app.com.myscoop.listeners.OnGeneratedCustomText;
import app.com.myscoop.listeners.OnHorizontalListInViewPagerTouchListener;
import app.com.myscoop.listeners.OnViewPagerSwipingListener;
import app.com.myscoop.models.Category;
import app.com.myscoop.models.Event;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.IsResult;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.utils.CustomDateUtils;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.Util;
import app.com.myscoop.utils.ViewUtils;
import app.com.myscoop.viewholder.ScoopViewHolder;
import app.com.myscoop.viewholder.VideoScoopHolder;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Implementing OnCommonScoopMenuListener lets the menu dialogs opened from this row hand delete,
 * hide, pin, report, block and follow choices back to the manager that holds the row's post and
 * its adapter.
 */
public class ScoopEventManager implements OnCommonScoopMenuListener {

    /**
     * The constructor casts this context to BaseActivity, so building the manager with any other
     * Context throws ClassCastException; mBaseActivity and mContext then refer to the same object.
     */
    Context mContext;
    BaseActivity mBaseActivity;

    /**
     * Told about touch down and up on the horizontal reply list and on the album pager; when null,
     * those gestures are handled without informing anyone.
     */
    private OnHorizontalListInViewPagerTouchListener mOnHorizontalListInViewPagerTouchListener;
    private OnViewPagerSwipingListener onViewPagerSwipingListener;

    /**
     * The bound post; favorite and pin handlers change this object in place, and setPosts swaps it
     * for another.
     */
    Posts posts;
    private IManageScoopsAdapter iManageScoopsAdapter;
    private AAH_CustomViewHolder holder;

    /**
     * Read once from the holder in the constructor, so a later change to the holder's item type is
     * not seen here.
     */
    private TIMELINE_ITEM_TYPE timeline_item_type;

    private AuthenticationServiceInterface mAuthenticationService;
    UserControllerInterface userControllerInterface;
    private NotificationInterface notificationInterface;
    private ScoopServiceInterface mScoopService;
    ScoopControllerInterface scoopControllerInterface;
    private CacheService mCacheService;

    private ExclusiveEventManager exclusiveEventManager;
    private UserEventManager userEventManager;
    /**
     * UNKNOW matches none of the special cases below: no exclusive manager, no sold-out tap guard,
     * no template button and the normal divider style.
     */
    private TIMELINE_NORMAL_TYPE timeline_normal_type = TIMELINE_NORMAL_TYPE.UNKNOW;

    /**
     * When true, the reply and comment count rows still get a listener, but that listener returns
     * without acting.
     */
    private boolean isDisableRepleTextEvent;

    /**
     * Request codes passed to startForResult, so the host activity receives the outcome in its
     * activity-result callback.
     */
    public static int COMMENT_REQUEST_CODE = 1;
    public static int EDIT_COMMENT_REQUEST_CODE = 2;

    private CommonMenuRequestManager commonMenuRequestManager;
    private CommonMenuRequestResult commonMenuRequestResult;

    /**
     * When true, the single-image thumbnail is not loaded again through Glide during binding.
     */
    private boolean isLoadedThumbBefore = false;
    /**
     * Chooses between a highlighted spannable caption (true) and plain caption text (false).
     */
    private boolean showHashtag = true;

    /**
     * Builds the helpers this row needs; the post's user must be non-null only as far as
     * UserEventManager requires, and the holder must already carry its userViewHolder and
     * scoopViewHolder.
     */
    public ScoopEventManager(Context mContext,
                             Posts posts,
                             IManageScoopsAdapter iManageScoopsAdapter,
                             AAH_CustomViewHolder holder,
                             AuthenticationServiceInterface mAuthenticationService,
                             UserControllerInterface userControllerInterface,
                             ScoopServiceInterface mScoopService,
                             CacheService mCacheService,
                             NotificationInterface notificationInterface,
                             ScoopControllerInterface scoopControllerInterface) {
        this.mContext = mContext;
        mBaseActivity = (BaseActivity)mContext;
        this.posts = posts;
        this.iManageScoopsAdapter = iManageScoopsAdapter;
        this.holder = holder;
        timeline_item_type = holder.getmTimeline_item_type();
        this.mAuthenticationService = mAuthenticationService;
        this.userControllerInterface = userControllerInterface;
        this.mScoopService = mScoopService;
        this.mCacheService = mCacheService;
        this.notificationInterface = notificationInterface;
        this.scoopControllerInterface = scoopControllerInterface;
        // The result handler is tied to the activity so menu request outcomes can be shown on the
        // current screen; the request manager below receives it.
        this.commonMenuRequestResult = new CommonMenuRequestResult(mBaseActivity);
        this.commonMenuRequestManager = new CommonMenuRequestManager(this.mAuthenticationService, userControllerInterface, notificationInterface,
                mScoopService, this.commonMenuRequestResult);
        // UserEventManager gets the user of the post passed here; setPosts later does not rebuild
        // it.
        this.userEventManager = new UserEventManager(holder.userViewHolder, posts.getUser(), mAuthenticationService);
        this.userEventManager.setScoopViewHolder(holder.scoopViewHolder);
    }

    /**
     * Sold-out taps are ignored only on the three exclusive timelines; elsewhere a sold-out flag
     * has no effect on the thumbnail and video handlers.
     */
    private boolean isSoldoutValid() {
        if (timeline_normal_type == TIMELINE_NORMAL_TYPE.EXCLUSIVE_INBOX
                || timeline_normal_type == TIMELINE_NORMAL_TYPE.EXCLUSIVE_SENT
                || timeline_normal_type == TIMELINE_NORMAL_TYPE.EXCLUSIVE_MISSION)
            return true;
        else
            return false;
    }

    /**
     * Tapping the add-friend icon either asks to confirm through ConfirmUnfollowDialog when the
     * user is already followed or goes straight to onFollowUser; both paths end in onFollowUser,
     * which checks the follow flag again.
     */
    private void onAddEventAddFriendButton(final User user, ImageView ivAddFriend) {
        ivAddFriend.setOnClickListener(v -> {
            if (user.isFollow()) {
                ConfirmUnfollowDialog dialog = new ConfirmUnfollowDialog_();
                dialog.setmUser(user);
                dialog.setOnConfirmListener(new OnConfirmListener() {
                    @Override
                    public void onOK() {
                        onFollowUser(user);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show(mBaseActivity.getSupportFragmentManager(), "ScoopEventManager");
            } else {
                onFollowUser(user);
            }
        });
    }

    /**
     * Asks the server whether the post owner follows the current user before allowing a reply on a
     * restricted post; the answer decides between opening the camera and showing an explanation
     * dialog.
     */
    private void checkUserIsFollowing(final long userId) {
        new AsyncTask<Void,Void,Void>(){
            @Override
            protected Void doInBackground(Void... params) {
                // The background thread only starts the request; the continuation runs when the
                // task completes and hops to the UI thread before touching any views or dialogs.
                userControllerInterface.userIsFollowingYou(userId).continueWith(task -> {
                    mBaseActivity.runOnUiThread(()->{
                        // A failed task is shown as an error, and its error is cast to
                        // ApplicationException, so another exception type would throw here.
                        if(task.isFaulted()){
                            if(mContext instanceof BaseActivity){
                                ((BaseActivity) mContext).showErrorMessage((ApplicationException)task.getError());
                            }
                        }else{
                            IsResult result = task.getResult();
                            // A yes answer continues with the normal reply flow; a no shows a
                            // dialog with the rule instead of opening the camera.
                            if(result.isYes()){
                                processReplyClick();
                            }else{
                                DialogWithTitle dialog = new DialogWithTitle_();
                                dialog.setData("Who can reply?", "People followed by scoop's owner can reply.", "", mContext.getString(R.string.got_it), 0, R.color.color_ff3b30);
                                dialog.show(((BaseActivity)mContext).getSupportFragmentManager(), DialogWithTitle.class.getSimpleName());
                            }
                        }
                    });
                    return null;
                });
                return null;
            }
        }.execute();
    }

    /**
     * Opens the camera in comment mode for a reply to this post, unless the current user's profile
     * status blocks the feature or another post is still being processed.
     */
    final void processReplyClick(){

        // A profile status of 2 stops the reply here; the dialog is shown in a try block and a
        // Toast with the same text is the fallback if showing the dialog throws.
        if (mAuthenticationService.getCurrentUser().getProfile().getStatus() == 2) {
            try {
                DialogWithoutTitle dialog = new DialogWithoutTitle_();
                dialog.setMessage(mContext.getString(R.string.feature_not_allow_cause_suspend),mContext.getString(R.string.got_it));
                dialog.show(((BaseActivity) mContext).getSupportFragmentManager(), "SimpleInformDialog");
            } catch (Exception e1) {
                Toast.makeText(mContext, mContext.getString(R.string.feature_not_allow_cause_suspend), Toast.LENGTH_SHORT).show();
            }
        } else {
            // The parent id and the replied post are written to the cache before the camera
            // starts, so the reply has its parent available once the camera opens.
            mCacheService.setParentCommentId(posts.getId());
            mCacheService.setmRepliedPost(posts);

            // When this returns true another post is still in progress and a popup is shown, so
            // nothing else happens on this tap.
            if (!Util.isProcessingScoopAndShowPopUp((BaseActivity) mContext, mCacheService)) {
                // When requestCameraPermissions returns true the camera opens right away in the
                // block below; otherwise only onPermissionAccepted opens it, and a refusal does
                // nothing.
                if (mBaseActivity.requestCameraPermissions(new RequestPermissionInterface() {

                    @Override
                    public void onPermissionNotAccepted() {

                    }

                    @Override
                    public void onPermissionAccepted() {
                        // The use_default_camera preference, defaulting to Constants.USE_DEF_CAM,
                        // picks which of the two camera activities opens; the same choice is
                        // repeated in the immediate path below.
                        if (PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("use_default_camera", Constants.USE_DEF_CAM)) {
                            DefaultCameraActivity2_.intent(mContext).isComment(true).start();
                        } else {
                            CameraBlankActivity_.intent(mContext).isComment(true).start();
                        }
                    }
                })) {
                    if (PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("use_default_camera", Constants.USE_DEF_CAM)) {
                        DefaultCameraActivity2_.intent(mContext).isComment(true).start();
                    } else {
                        CameraBlankActivity_.intent(mContext).isComment(true).start();
                    }
                }
            }
        }

    }

    /**
     * Only wires a click when the holder has a video view; the tap opens the full-screen player
     * continuing from the current playback position.
     */
    private void onAddVideoEventClick(final AAH_CustomViewHolder aah_CustomViewHolder, final Posts posts) {
        VideoScoopHolder videoScoopHolder = aah_CustomViewHolder.videoScoopHolder;
        if (videoScoopHolder.aah_customVideoView != null) {
            videoScoopHolder.aah_customVideoView.setOnClickListener(v -> {
                // On exclusive timelines a sold-out post swallows the tap before any cache is
                // written or activity started.
                if (posts.isSoldout() && isSoldoutValid()) {
                    return;
                }
                ViewUtils.onAddDelayTimeForClick(v);

                // For video rows the current frame comes from the holder; otherwise the thumbnail
                // view is drawn into a bitmap.
                Bitmap bitmapV;
                if (aah_CustomViewHolder.isVideo) {
                    bitmapV = aah_CustomViewHolder.getBitmap();
                } else {
                    bitmapV = Util.getViewBitmap(aah_CustomViewHolder.scoopViewHolder.sdvThumb);
                }
                if (bitmapV != null) {
                    // The copy is a new immutable ARGB_8888 bitmap, so the cached thumbnail does
                    // not change when the row's view is recycled; a null result clears any
                    // thumbnail left from an earlier tap.
                    mCacheService.setmFullScreenThumb(bitmapV.copy(Bitmap.Config.ARGB_8888, false));
                } else {
                    mCacheService.setmFullScreenThumb(null);
                }
                // The row's player is handed to the full-screen screen through the cache, together
                // with the post set just below.
                mCacheService.setExoPlayerFullScreen(aah_CustomViewHolder.getPlayer());

                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(mBaseActivity, new Pair<>(aah_CustomViewHolder.scoopViewHolder.flThumb, "detail:header:image"));

                mCacheService.setmFullScreenPost(posts);
                // The video length text is passed only when the length view exists; the timeline
                // type lets the full-screen screen apply its own rules for that timeline.
                FullScreenActivity_.intent(mContext)
                        .mInitVideoLenghtText(videoScoopHolder.tvVideoLenght == null ? null : videoScoopHolder.tvVideoLenght.getText().toString())
                        .mCurrentPosition(aah_CustomViewHolder.getCurrentPosition())
                        .timeline_normal_type(timeline_normal_type)
                        .startForResult(FullScreenBaseActivity.FULLSCREEN_REQUEST_CODE);
            });
        }
    }

    /**
     * Thumbnail taps open either the full-screen viewer or, for TOP_LAYOUT rows, the reply detail
     * screen of this post.
     */
    private void onAddThumbEvent(AAH_CustomViewHolder aah_CustomViewHolder, final Posts posts) {
        ImageView thumbView = aah_CustomViewHolder.scoopViewHolder.sdvThumb;
        if (thumbView != null) {

            thumbView.setOnClickListener(v -> {
                if (posts.isSoldout() && isSoldoutValid()) {
                    return;
                }
                ViewUtils.onAddDelayTimeForClick(v);

                // Every item type except TOP_LAYOUT goes to full screen, after caching a copied
                // bitmap of the tapped view, the player and the post.
                if (timeline_item_type != TIMELINE_ITEM_TYPE.TOP_LAYOUT) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(mBaseActivity, new Pair<>(thumbView, "detail:header:image"));
                    Bitmap bitmap = Util.getViewBitmap(v);
                    if (bitmap != null)
                        mCacheService.setmFullScreenThumb(bitmap.copy(Bitmap.Config.ARGB_8888, false));
                    else
                        mCacheService.setmFullScreenThumb(null);
                    mCacheService.setExoPlayerFullScreen(aah_CustomViewHolder.getPlayer());
                    mCacheService.setmFullScreenPost(posts);
                    // Video posts start without the shared-element options; images pass the scene
                    // transition built from the thumbnail above.
                    if (posts.getMediaFiles() != null && posts.getMediaFiles().isVideo()) {
                        FullScreenActivity_.intent(mContext)
                                .mInitVideoLenghtText(holder.videoScoopHolder.tvVideoLenght == null ? null : holder.videoScoopHolder.tvVideoLenght.getText().toString())
                                .mCurrentPosition(holder == null ? 0 : holder.getCurrentPosition())
                                .timeline_normal_type(timeline_normal_type)
                                .startForResult(FullScreenBaseActivity.FULLSCREEN_REQUEST_CODE);
                    } else {
                        FullScreenActivity_.intent(mContext)
                                .mInitVideoLenghtText(holder.videoScoopHolder.tvVideoLenght == null ? null : holder.videoScoopHolder.tvVideoLenght.getText().toString())
                                .mCurrentPosition(holder == null ? 0 : holder.getCurrentPosition())
                                .timeline_normal_type(timeline_normal_type)
                                .withOptions(options.toBundle())
                                .startForResult(FullScreenBaseActivity.FULLSCREEN_REQUEST_CODE);
                    }
                } else {
                    // TOP_LAYOUT rows open reply detail with no player in the cache, so that
                    // screen does not take over a running player; a non-zero parent id selects the
                    // has-parent variant.
                    mCacheService.setmReplyDetailPost(posts);
                    mCacheService.setExoPlayerReplyDetail(null);
                    if (posts.getParentId() != 0) {
                        ReplyDetailHasParentActivity_.intent(mContext).mMediaId(posts.getMediaId()).mPostId(posts.getId() + "").start();
                    } else {
                        ReplyDetailActivity_.intent(mContext).mMediaId(posts.getMediaId()).mPostId(posts.getId() + "").start();
                    }
                }
            });
        }
    }

    /**
     * Sets up the short/full caption toggle once the short caption has been laid out; both views
     * must be non-null, otherwise nothing is wired.
     */
    private void onAddShowFullCaptionEvent(TextView tvCaption, TextView tvCaptionFull, Posts posts, SpannableString spannableString) {
        if (tvCaption != null && tvCaptionFull != null) {
            // The full view gets the text now, so it is ready when the toggle first shows it.
            tvCaptionFull.setText(spannableString);

            // This listener removes itself after the first pass that has a layout. If the
            // last line of the short caption is ellipsized, taps swap between the short and full
            // views; otherwise the short view stays and taps do nothing.
            tvCaption.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Layout layout = tvCaption.getLayout();
                    // A null layout means no measured pass has happened yet; the listener stays
                    // registered and tries again on the next layout.
                    if (layout != null) {
                        tvCaption.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int lines = layout.getLineCount();
                        if (lines > 0) {
                            // Only the last laid-out line is checked: if the short view shows two
                            // lines and the text runs past them, line index 1 reports a positive
                            // ellipsis count and the toggle is wired.
                            if (layout.getEllipsisCount(lines - 1) > 0) {
                                tvCaption.setOnClickListener(v -> {
                                    tvCaption.setVisibility(View.GONE);
                                    tvCaptionFull.setVisibility(View.VISIBLE);
                                });
                                tvCaptionFull.setOnClickListener(v -> {
                                    tvCaption.setVisibility(View.VISIBLE);
                                    tvCaptionFull.setVisibility(View.GONE);
                                });
                                return;
                            }
                        }
                        // Caption fits: no toggling between short and full caption
                        tvCaption.setOnClickListener(null);
                        tvCaptionFull.setOnClickListener(null);
                        tvCaption.setVisibility(View.VISIBLE);
                        tvCaptionFull.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Wires the learn-more view only when the post has a link; without one any earlier listener on
     * a recycled view is left as it was.
     */
    private void onAddLinkEvent(TextView learnMoreTV, Posts posts) {
        if (learnMoreTV != null && posts.getLink() != null) {
            learnMoreTV.setOnClickListener(v -> {
                ViewUtils.onAddDelayTimeForClick(v);
                // The three listed activities show the link inside their own layout; any other
                // host opens ShowLinkActivity with the link attached.
                if (mBaseActivity instanceof HomeActivity) {
                    HomeActivity activity = (HomeActivity) mBaseActivity;
                    activity.showLearnMoreLayout(posts.getLink());
                } else if (mBaseActivity instanceof ReplyDetailActivity) {
                    ReplyDetailActivity activity = (ReplyDetailActivity) mBaseActivity;
                    activity.showLearnMoreLayout(posts.getLink());
                } else if (mBaseActivity instanceof ReplyDetailHasParentActivity) {
                    ReplyDetailHasParentActivity activity = (ReplyDetailHasParentActivity) mBaseActivity;
                    activity.showLearnMoreLayout(posts.getLink());
                } else {
                    ShowLinkActivity_.intent(mBaseActivity).attachLink(posts.getLink()).start();
                }
            });
        }
    }

    /**
     * Refreshes the count texts and favorite state from the current post; it is public so callers
     * can redraw counts after the post changes without rebinding the whole row.
     */
    public void onShowInteractionInfo(ScoopViewHolder holder) {
        if (holder != null) {
            // The whole parent of the views count is hidden, not just the text, so its icon
            // disappears too.
            if (holder.tvViews != null)
                ((View)holder.tvViews.getParent()).setVisibility(View.GONE);

            if (holder.tvReplies != null) {
                // Reply, download and favorite counts go through Util.getRelativeNumber, while the
                // comment count below is shown as its raw number.
                holder.tvReplies.setText(Util.getRelativeNumber(posts.getReply()));
            }
            if (holder.tvDownload != null) {
                holder.tvDownload.setText(Util.getRelativeNumber(posts.getDownload()));
            }
            if (holder.tvFavorite != null && holder.ivFavorite != null) {

                // The favorite icon's selected state mirrors posts.isFavorite, and the count is
                // only written when both favorite views exist.
                holder.ivFavorite.setSelected(posts.isFavorite());

                holder.tvFavorite.setText(Util.getRelativeNumber(posts.getFavorite()));
            }
            if (holder.tvComment != null) {
                holder.tvComment.setText("" + posts.getComment());
            }
        }
    }

    /**
     * Tapping the reply row either goes straight to processReplyClick or, for restricted posts by
     * someone else, checks who may reply first.
     */
    private void onAddReplyRelEvent(LinearLayout linReply, final Posts posts) {
        if (linReply != null) {
            linReply.setOnClickListener(v -> {
                ViewUtils.onAddDelayTimeForClick(v);

                // The restriction applies only when typeOfReply is 1 and the post has an owner who
                // is not the current user; own posts and other reply types skip the check.
                if(posts.getTypeOfReply() == 1 && posts.getUser() != null && posts.getUser().getId() != mAuthenticationService.getCurrentUser().getId()){
                    // The username is quoted so regex characters in it match literally, and the
                    // lookarounds require a whole token: for user "ann", "@ann, @bob" matches,
                    // while "@anna" and "jo.ann" do not.
                    if(java.util.regex.Pattern.compile("(?<![A-Za-z0-9_.])" + java.util.regex.Pattern.quote(mAuthenticationService.getCurrentUser().getUsername()) + "(?![A-Za-z0-9_.])")
                            .matcher(posts.getScoop_mention_username()).find()){
                        processReplyClick();
                    }else {
                        // A user who is not mentioned needs the owner to follow them, which
                        // checkUserIsFollowing asks the server about.
                        checkUserIsFollowing(posts.getUser().getId());
                    }
                }else {
                    processReplyClick();
                }
            });
        }
    }

    /**
     * Opens the comment input for this post after storing it and its id as the replied-to post in
     * the cache.
     */
    private void onAddCommentEvent(View linComment, final Posts posts) {
        if (linComment != null) {
            linComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.onAddDelayTimeForClick(v);

                    mCacheService.setParentCommentId(posts.getId());
                    mCacheService.setmRepliedPost(posts);

                    // isGotoDetail is true only when the host is HomeActivity; the result comes
                    // back under COMMENT_REQUEST_CODE.
                    InputCommentActivity_.intent(mContext).
                            isGotoDetail(mContext instanceof HomeActivity)
                            .startForResult(COMMENT_REQUEST_CODE);
                }
            });
        }
    }

    /**
     * Sets up the download row: disabled when the price is off, the downloaders list for the
     * owner, and the purchase screen for other users.
     */
    private void onAddDownloadEvent(AAH_CustomViewHolder holder, final Posts posts) {
        final LinearLayout linDownload = holder.scoopViewHolder.linDownload;
        if (linDownload != null && posts != null) {
            // A price-off post gets a half-transparent row and its listener removed, which also
            // clears a listener left from a recycled row.
            if (posts.isPrice_is_off()) {
                linDownload.setAlpha(0.5f);
                linDownload.setOnClickListener(null);
            } else {
                linDownload.setAlpha(1f);
                linDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (posts != null && posts.getUser() != null) {
                            // The owner sees who downloaded the post; everyone else goes through
                            // the purchase flow with the DOWNLOAD action.
                            if (posts.getUser().getId() == mAuthenticationService.getCurrentUser().getId()) {
                                DownloadersActivity_.intent(mContext).scoopId(posts.getId() + "").start();
                            } else {
                                ViewUtils.onAddDelayTimeForClick(v);
                                Bitmap bitmapV;
                                if (holder.isVideo) {
                                    bitmapV = holder.getBitmap();
                                } else {
                                    bitmapV = Util.getViewBitmap(holder.getAAH_ImageView());
                                }
                                // Unlike the video and thumbnail handlers, a null bitmap does not
                                // clear the cached thumbnail here.
                                if (bitmapV != null) {
                                    mCacheService.setmFullScreenThumb(bitmapV.copy(Bitmap.Config.ARGB_8888, false));
                                }
                                mCacheService.setmReplyDetailPost(posts);
                                mCacheService.setExoPlayerReplyDetail(holder.getPlayer());

                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(mBaseActivity, new Pair<>(holder.scoopViewHolder.flThumb, "detail:header:image"));
                                // The purchase screen gets the media id, post id, playback
                                // position and timeline type, plus the shared-element transition
                                // on the thumbnail frame, and reports back under request code 993.
                                PurchaseActivity_.intent(mBaseActivity).purchase_action(PURCHASE_ACTION.DOWNLOAD)
                                        .mInitVideoLenghtText(holder.videoScoopHolder.tvVideoLenght == null ? null : holder.videoScoopHolder.tvVideoLenght.getText().toString())
                                        .mCurrentPosition(holder.getCurrentPosition())
                                        .mMediaId(posts.getMediaId())
                                        .mPostId(posts.getId() + "")
                                        .mTimeline_normal_type(timeline_normal_type)
                                        .withOptions(options.toBundle())
                                        .startForResult(993);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Favorite taps on another user's post update the model and UI at once, notify other screens
     * by local broadcast and then call the server; taps on one's own post open the list of who
     * favorited it.
     */
    private void onAddFavoriteButtonListener(ImageView ivFavorite, TextView tvFavorite) {
        if (ivFavorite != null && tvFavorite != null)
            ivFavorite.setOnClickListener(v -> {
                // This handler passes 2000 to onAddDelayTimeForClick, while the other handlers use
                // its default.
                ViewUtils.onAddDelayTimeForClick(v, 2000);

                // Both the post owner and the current user must be non-null for the own-post
                // branch; otherwise the tap is treated as a favorite toggle.
                if (posts.getUser() != null && mAuthenticationService.getCurrentUser() != null && posts.getUser().getId() == mAuthenticationService.getCurrentUser().getId()) {
                    FavoritedByActivity_.intent(mContext).scoopId(posts.getId() + "").start();
                } else {
                    // Both flags start false for each toggle; the GIF animation and the server
                    // response each set one when they finish.
                    isFavoriteFinishAnimation = false;
                    isFavoriteFinishApi = false;
                    enableFavoriteImageView(ivFavorite, false);

                    // The toggle must run before the broadcasts, because their extras read the new
                    // favorite state and count from the post.
                    onUpdateFavoriteStatus(ivFavorite, tvFavorite);

                    // Sent through LocalBroadcastManager, so only receivers inside this app see
                    // the new favorite flag and count for this post id.
                    Intent interactionIntent = new Intent("new_interaction_post_info");
                    interactionIntent.putExtra("scoop_id", posts.getId());
                    interactionIntent.putExtra("type", "favorite_highlight");
                    interactionIntent.putExtra("bool", posts.isFavorite());
                    interactionIntent.putExtra("number", posts.getFavorite());
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(interactionIntent);

                    mCacheService.setFavoritedPost(posts);

                    // A second broadcast tells listeners whether a scoop was added to or removed
                    // from favorites; the post itself is left in the cache just above.
                    Intent newInteractionScoopIntent = new Intent("favorite_scoop_added");
                    newInteractionScoopIntent.putExtra("is_favorite_scoop", posts.isFavorite());
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(newInteractionScoopIntent);

                    // The server call comes last; if it fails, onFavoriteScoop reverses the toggle
                    // made above.
                    onFavoriteScoop(ivFavorite, tvFavorite);
                }
            });
    }

    /**
     * A non-blank location opens the location detail screen with its name and coordinates; a blank
     * one removes the listener so a recycled row does not open an old place.
     */
    private void onAddLocationEvent(TextView tvLocation, Posts posts) {
        if (tvLocation != null) {
            if (posts.getLocation() != null && !posts.getLocation().trim().equalsIgnoreCase("")) {
                tvLocation.setOnClickListener(v -> {

                    ViewUtils.onAddDelayTimeForClick(v);

                    LocationDetailActivity_.intent(mContext)
                            .mPlace(posts.getLocation())
                            .mLongitude(posts.getLongitude())
                            .mLatitude(posts.getLatitude())
                            .start();
                });
            }else {
                tvLocation.setOnClickListener(null);
            }

        }
    }

    /**
     * Shows the owner's menu or the other-user menu for this post; nothing is wired without an
     * authentication service or when the context is not a BaseActivity.
     */
    private void onAddMenuEvent(ViewGroup relMenu, final Posts post, User user) {
        if (mAuthenticationService == null) return;
        if (mContext instanceof BaseActivity) {

            final BaseActivity baseActivity = (BaseActivity) mContext;
            // The current user is read once while binding, so the owner check on tap uses the user
            // signed in at that time.
            final User currentUser = mAuthenticationService.getCurrentUser();

            relMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Comparing ids decides the dialog: MyScoopMenuDialog gets only the post,
                    // YourScoopMenuDialog also gets the owner; both report back to this manager.
                    if (currentUser.getId() == user.getId()) {
                        MyScoopMenuDialog dialog = new MyScoopMenuDialog_();
                        dialog.setOnCommonScoopMenuListener(ScoopEventManager.this);
                        dialog.setData(post);
                        dialog.show(baseActivity.getSupportFragmentManager(), "MyScoopMenuDialog");
                    } else {
                        YourScoopMenuDialog dialog = new YourScoopMenuDialog_();
                        dialog.setOnYourScoopMenuListener(ScoopEventManager.this);
                        dialog.setData(post, user);
                        dialog.show(baseActivity.getSupportFragmentManager(), "YourScoopMenuDialog");
                    }
                }
            });
        }
    }

    private void onAddEventEventClick(ImageView tvCategory, Event event) {
        if (tvCategory != null) {
            tvCategory.setOnClickListener(v -> {

                ViewUtils.onAddDelayTimeForClick(v);

                InterestDetailActivity_.intent(mContext)
                        .eventId(event.getId() + "")
                        .eventName(event.getHashTag())
                        .interest_detail_type(INTEREST_DETAIL_TYPE.EVENT)
                        .start();
            });
        }
    }

    /**
     * Opens the interest detail screen in CATEGORY mode for the category's id and name.
     */
    private void onAddCategoryEventClick(ImageView tvCategory, Category category) {
        if (tvCategory != null) {
            tvCategory.setOnClickListener(v -> {

                ViewUtils.onAddDelayTimeForClick(v);

                InterestDetailActivity_.intent(mContext)
                        .categoryId(category.getId() + "")
                        .categoryName(category.getName())
                        .interest_detail_type(INTEREST_DETAIL_TYPE.CATEGORY)
                        .start();
            });
        }
    }

    /**
     * Opens the reply detail screen from a count row; isOpenCommentTab tells that screen which tab
     * to show first.
     */
    private void onAddTextRepliesEvent(LinearLayout llReplies, AAH_CustomViewHolder holder, final Posts posts, boolean clickable, boolean isOpenCommentTab) {
        if (llReplies == null) return;

        llReplies.setOnClickListener(v -> {
            // A non-clickable row still consumes the tap but does nothing, so the tap does not
            // reach views underneath.
            if (!clickable) {
                return;
            }

            ViewUtils.onAddDelayTimeForClick(v);

            Bitmap bitmapV;
            if (holder.isVideo) {
                bitmapV = holder.getBitmap();
            } else {
                bitmapV = Util.getViewBitmap(holder.scoopViewHolder.sdvThumb);
            }
            if (bitmapV != null) {
                mCacheService.setmFullScreenThumb(bitmapV.copy(Bitmap.Config.ARGB_8888, false));
            }
            mCacheService.setmReplyDetailPost(posts);
            mCacheService.setExoPlayerReplyDetail(holder.getPlayer());

            // The thumbnail frame is the shared element under the name "detail:header:image",
            // which the target screen must use for the transition to match.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(mBaseActivity, new Pair<>(holder.scoopViewHolder.flThumb, "detail:header:image"));
            // A post with a non-zero parent id is itself a reply and opens the has-parent detail
            // screen; both variants report back under request code 993.
            if (posts.getParentId() != 0) {
                ReplyDetailHasParentActivity_.intent(mContext)
                        .isOpenCommentTab(isOpenCommentTab)
                        .mInitVideoLenghtText(holder.videoScoopHolder.tvVideoLenght == null ? null : holder.videoScoopHolder.tvVideoLenght.getText().toString())
                        .mMediaId(posts.getMediaId())
                        .mCurrentPosition(holder.getCurrentPosition())
                        .mPostId(posts.getId()+"")
                        .withOptions(options.toBundle()).
                        startForResult(993);
            } else {
                ReplyDetailActivity_.intent(mContext)
                        .mInitVideoLenghtText(holder.videoScoopHolder.tvVideoLenght == null ? null : holder.videoScoopHolder.tvVideoLenght.getText().toString())
                        .mMediaId(posts.getMediaId())
                        .isOpenCommentTab(isOpenCommentTab)
                        .mCurrentPosition(holder.getCurrentPosition())
                        .mPostId(posts.getId()+"")
                        .withOptions(options.toBundle()).
                        startForResult(993);
            }
        });
    }

    /**
     * The empty reply placeholder opens the same reply detail screen as the count rows, with
     * cached thumbnail, post and player.
     */
    private void onAddReplyEmptyRelEvent(AAH_CustomViewHolder aaH_customViewHolder, RelativeLayout emptyReplyRel, final Posts posts) {
        if (emptyReplyRel != null) {
            emptyReplyRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.onAddDelayTimeForClick(v);

                    Bitmap bitmapV;
                    if (aaH_customViewHolder.isVideo) {
                        bitmapV = aaH_customViewHolder.getBitmap();
                    } else {
                        bitmapV = Util.getViewBitmap(aaH_customViewHolder.getAAH_ImageView());
                    }
                    if (bitmapV != null) {
                        mCacheService.setmFullScreenThumb(bitmapV.copy(Bitmap.Config.ARGB_8888, false));
                    }
                    mCacheService.setmReplyDetailPost(posts);
                    mCacheService.setExoPlayerReplyDetail(aaH_customViewHolder.getPlayer());

                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(mBaseActivity, new Pair<>(aaH_customViewHolder.scoopViewHolder.flThumb, "detail:header:image"));
                    if (posts.getParentId() != 0) {
                        ReplyDetailHasParentActivity_.intent(mContext)
                                .mInitVideoLenghtText(aaH_customViewHolder.videoScoopHolder.tvVideoLenght == null ? null : aaH_customViewHolder.videoScoopHolder.tvVideoLenght.getText().toString())
                                .mCurrentPosition(aaH_customViewHolder.getCurrentPosition())
                                .mMediaId(posts.getMediaId())
                                .mPostId(posts.getId() + "")
                                .withOptions(options.toBundle())
                                .startForResult(993);
                    } else {
                        ReplyDetailActivity_.intent(mContext)
                                .mInitVideoLenghtText(aaH_customViewHolder.videoScoopHolder.tvVideoLenght == null ? null : aaH_customViewHolder.videoScoopHolder.tvVideoLenght.getText().toString())
                                .mCurrentPosition(aaH_customViewHolder.getCurrentPosition())
                                .mMediaId(posts.getMediaId())
                                .mPostId(posts.getId() + "")
                                .withOptions(options.toBundle())
                                .startForResult(993);
                    }
                }
            });
        }
    }

    /**
     * Fills the horizontal reply strip and turns a short touch on it into a tap that opens this
     * post's reply detail.
     */
    private void onShowReplyList(final AAH_CustomViewHolder holder, RecyclerView repliesRV, List<Posts> replyList, final Posts posts) {
        if (repliesRV != null) {
            // A new adapter and layout manager are created on each bind, so the strip always shows
            // the replyList passed in now.
            RepliesRecyclerViewAdapter repliesRecyclerViewAdapter = new RepliesRecyclerViewAdapter(false,
                    replyList,
                    mContext,
                    R.layout.item_thumb_reply_horizontal,
                    mAuthenticationService,
                    userControllerInterface,
                    notificationInterface,
                    mScoopService,
                    mCacheService);

            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            repliesRV.setLayoutManager(manager);
            repliesRV.setAdapter(repliesRecyclerViewAdapter);

            // The touch listener both informs the outer listener about gesture start and end and
            // measures the time between down and up.
            repliesRV.setOnTouchListener(new View.OnTouchListener() {
                private int CLICK_ACTION_THRESHHOLD = 100;
                private long lastTouchDown;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        // lastTouchDown is kept per listener instance, so each strip measures its
                        // own gestures.
                        case MotionEvent.ACTION_DOWN:
                            if (mOnHorizontalListInViewPagerTouchListener != null) {
                                mOnHorizontalListInViewPagerTouchListener.onActionDown();
                            }
                            lastTouchDown = System.currentTimeMillis();
                            break;

                        case MotionEvent.ACTION_UP:
                            if (mOnHorizontalListInViewPagerTouchListener != null) {
                                mOnHorizontalListInViewPagerTouchListener.onActionUp();
                            }
                            // Only a release within 100 ms of the press counts as a tap: down at
                            // 1000 and up at 1080 opens the detail screen, up at 1150 does not.
                            if (System.currentTimeMillis() - lastTouchDown < CLICK_ACTION_THRESHHOLD) {
                                ViewUtils.onAddDelayTimeForClick(v);
                                Bitmap bitmapV;
                                if (holder.isVideo) {
                                    bitmapV = holder.getBitmap();
                                } else {
                                    bitmapV = Util.getViewBitmap(holder.getAAH_ImageView());
                                }
                                if (bitmapV != null) {
                                    mCacheService.setmFullScreenThumb(bitmapV.copy(Bitmap.Config.ARGB_8888, false));
                                }
                                mCacheService.setmReplyDetailPost(posts);
                                mCacheService.setExoPlayerReplyDetail(holder.getPlayer());

                                // The shared element comes from the manager's own holder, which is
                                // the same holder that onShowCommonScoop passes down to this
                                // method.
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(mBaseActivity, new Pair<>(ScoopEventManager.this.holder.scoopViewHolder.flThumb, "detail:header:image"));
                                if (posts.getParentId() != 0) {
                                    ReplyDetailHasParentActivity_.intent(mContext).
                                            mInitVideoLenghtText(holder.videoScoopHolder.tvVideoLenght == null ? null : holder.videoScoopHolder.tvVideoLenght.getText().toString())
                                            .mCurrentPosition(holder.getCurrentPosition())
                                            .mMediaId(posts.getMediaId())
                                            .mPostId(posts.getId() + "")
                                            .withOptions(options.toBundle())
                                            .startForResult(993);
                                } else {
                                    ReplyDetailActivity_.intent(mContext)
                                            .mInitVideoLenghtText(holder.videoScoopHolder.tvVideoLenght == null ? null : holder.videoScoopHolder.tvVideoLenght.getText().toString())
                                            .mCurrentPosition(holder.getCurrentPosition())
                                            .mMediaId(posts.getMediaId())
                                            .mPostId(posts.getId() + "")
                                            .withOptions(options.toBundle())
                                            .startForResult(993);
                                }
                            }
                            break;
                    }
                    // Returning false leaves the event to the RecyclerView, so scrolling and the
                    // reply adapter's own handling still work.
                    return false;
                }
            });
        }
    }

    /**
     * Shows the reply strip when there are replies and the empty placeholder otherwise; a null
     * list counts as empty.
     */
    private void onShowReplyRecyclerView(final AAH_CustomViewHolder holder,
                                         RecyclerView repliesRV,
                                         RelativeLayout emptyReplyRel,
                                         List<Posts> replyList,
                                         final Posts posts) {
        if (replyList != null && replyList.size() > 0) {
            if (repliesRV != null) {
                repliesRV.setVisibility(View.VISIBLE);
            }
            if (emptyReplyRel != null) {
                emptyReplyRel.setVisibility(View.GONE);
            }

            onShowReplyList(holder, repliesRV, replyList, posts);

        } else {
            if (repliesRV != null) {
                repliesRV.setVisibility(View.GONE);
            }
            if (emptyReplyRel != null) {
                emptyReplyRel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Switches the row to single-video mode by hiding album views and giving the holder the media
     * id as its video source.
     */
    private void onSetAutoVideoInfo(Posts posts) {
        if (holder.scoopViewHolder.flAlbum != null)
            holder.scoopViewHolder.flAlbum.setVisibility(View.GONE);
        if (holder.scoopViewHolder.tvIndex != null)
            holder.scoopViewHolder.tvIndex.setVisibility(View.GONE);
        // Callers reach this only after checking that the media files exist and are a video, so
        // getMediaFiles is non-null here.
        holder.setVideoUrl(posts.getMediaFiles().getMedia_id());
    }

    /**
     * Sets the video overlays for video posts and hides them for others; isVideo comes from the
     * post's media files.
     */
    private void onShowVideoUI(AAH_CustomViewHolder holder, boolean isVideo, Posts posts) {
        // Any exception is printed and swallowed, so a failure partway leaves the overlays set up
        // to that point.
        try {

            VideoScoopHolder videoScoopHolder = holder.videoScoopHolder;

            // The play-again control becomes INVISIBLE, keeping its space, and the thumbnail is
            // shown until playback replaces it.
            if (videoScoopHolder.linPlayAgain != null)
                videoScoopHolder.linPlayAgain.setVisibility(View.INVISIBLE);
            if (holder.scoopViewHolder.sdvThumb != null) {
                holder.scoopViewHolder.sdvThumb.setVisibility(View.VISIBLE);
            }
            if (isVideo) {
                if (videoScoopHolder.tvVideoLenght != null)
                    videoScoopHolder.tvVideoLenght.setVisibility(View.VISIBLE);
                if (videoScoopHolder.tvVideoLenght != null) {
                    // A blank length keeps whatever text the length view already had.
                    if (posts.getLengthVideo() != null && !posts.getLengthVideo().trim().equalsIgnoreCase(""))
                        videoScoopHolder.tvVideoLenght.setText(posts.getLengthVideo());

                    if (videoScoopHolder.ivSound != null) {
                        try {
                            boolean isPlayOnMobile = false;

                            // The autoplay value is read only when settings and their general
                            // section exist.
                            if (mAuthenticationService.getCurrentUser().getSettings() != null && mAuthenticationService.getCurrentUser().getSettings().getGeneral() != null) {
                                int autoplayStatus = mAuthenticationService.getCurrentUser().getSettings().getGeneral().getAutoplay();
                                // The sound icon shows only when the autoplay setting allows playing on the current network
                                switch (autoplayStatus) {
                                    // With autoplay value 2 any connection allows playback, with 1
                                    // only WIFI, and any other value never does.
                                    case 2:
                                        if (MyScoopNetworkReceiver.isCheckNetWork(mContext) != MyScoopNetworkReceiver.NO_NETWORK) {
                                            isPlayOnMobile = true;
                                        }
                                        break;
                                    case 1:
                                        if (MyScoopNetworkReceiver.isCheckNetWork(mContext) == MyScoopNetworkReceiver.WIFI) {
                                            isPlayOnMobile = true;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // A user with no settings is treated as allowed, so the sound icon
                                // shows.
                                isPlayOnMobile = true;
                            }

                            // When playback is allowed the sound icon replaces myView; otherwise
                            // myView shows only while the length text is visible.
                            if (isPlayOnMobile) {
                                videoScoopHolder.ivSound.setVisibility(View.VISIBLE);
                                if (videoScoopHolder.myView != null) {
                                    videoScoopHolder.myView.setVisibility(View.GONE);
                                }
                            } else {
                                videoScoopHolder.ivSound.setVisibility(View.GONE);
                                if (videoScoopHolder.myView != null && videoScoopHolder.tvVideoLenght.getVisibility() == View.VISIBLE) {
                                    videoScoopHolder.myView.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // In ScoopDetailActivity the sound icon starts in its selected state.
                        if (mContext instanceof ScoopDetailActivity)
                            videoScoopHolder.ivSound.setSelected(true);
                    }
                }

                if (holder.videoScoopHolder != null && holder.videoScoopHolder.aah_customVideoView != null) {
                    if (holder.videoScoopHolder.aah_customVideoView.getContext() != null) {
                        // isCanPlay is called with the video view's context whenever that view
                        // exists.
                        holder.getAah_vi().isCanPlay(holder.videoScoopHolder.aah_customVideoView.getContext());
                    }
                }

                // The video source is set before the click handler, so a tap can open full screen
                // from the holder's player and position.
                onSetAutoVideoInfo(posts);

                onAddVideoEventClick(holder, posts);
            } else {
                // Non-video posts hide the length, sound and myView; the progress bar and play
                // icon become INVISIBLE rather than GONE.
                if (videoScoopHolder.tvVideoLenght != null)
                    videoScoopHolder.tvVideoLenght.setVisibility(View.GONE);

                if (videoScoopHolder.ivSound != null)
                    videoScoopHolder.ivSound.setVisibility(View.GONE);
                if (videoScoopHolder.myView != null) {
                    videoScoopHolder.myView.setVisibility(View.GONE);
                }

                if (videoScoopHolder.progressBar != null)
                    videoScoopHolder.progressBar.setVisibility(View.INVISIBLE);
                if (videoScoopHolder.ivPlay != null)
                    videoScoopHolder.ivPlay.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the shared parts of a row: action header, search styling, thumbnail or album pager,
     * category icon, caption, location, time and counts, then attaches the tap handlers.
     */
    public void onShowCommonScoop(final ScoopViewHolder scoopViewHolder,
                                  final Posts posts) {

        // A null or blank message_action hides both action headers.
        if (posts.getMessage_action() != null && !posts.getMessage_action().trim().equalsIgnoreCase("")) {
            // "Favorited" is checked first, so text containing both phrases shows the favorite
            // header.
            if (posts.getMessage_action().contains("Favorited")) {
                if (scoopViewHolder.linFavoriteAction != null) {
                    scoopViewHolder.linFavoriteAction.setVisibility(View.VISIBLE);

                    onShowFavoriteAction(scoopViewHolder.tvUserDisplayActiveName, scoopViewHolder.tvMessageAction, posts);
                }
                if (scoopViewHolder.linReplyAction != null)
                    scoopViewHolder.linReplyAction.setVisibility(View.GONE);
            } else if (posts.getMessage_action().contains("in reply to")) {

                if (scoopViewHolder.linReplyAction != null) {
                    scoopViewHolder.linReplyAction.setVisibility(View.VISIBLE);
                    if (scoopViewHolder.tvDisplayNameReply != null)
                        scoopViewHolder.tvDisplayNameReply.setText("@" + posts.getUser_active_display_name());

                    // The reply header opens reply detail without a transition; a non-zero parent
                    // id picks the has-parent screen.
                    scoopViewHolder.linReplyAction.setOnClickListener(v -> {
                        if (posts.getParentId() != 0) {
                            ReplyDetailHasParentActivity_.intent(mContext).mMediaId(posts.getMediaId()).mPostId(posts.getId() + "").start();
                        } else {
                            ReplyDetailActivity_.intent(mContext).mMediaId(posts.getMediaId()).mPostId(posts.getId() + "").start();
                        }
                    });
                }

                if (scoopViewHolder.linFavoriteAction != null)
                    scoopViewHolder.linFavoriteAction.setVisibility(View.GONE);
            } else {
                if (scoopViewHolder.linReplyAction != null)
                    scoopViewHolder.linReplyAction.setVisibility(View.GONE);
                if (scoopViewHolder.linFavoriteAction != null)
                    scoopViewHolder.linFavoriteAction.setVisibility(View.GONE);
            }
        } else {
            if (scoopViewHolder.linFavoriteAction != null)
                scoopViewHolder.linFavoriteAction.setVisibility(View.GONE);
            if (scoopViewHolder.linReplyAction != null)
                scoopViewHolder.linReplyAction.setVisibility(View.GONE);

        }

        // Search results hide the reply area and turn the divider into a thicker coloured gap; the
        // cast requires the divider to sit in a LinearLayout.
        if (scoopViewHolder.relReplyRoot != null && timeline_normal_type == TIMELINE_NORMAL_TYPE.SEARCH_SCOOPS) {
            scoopViewHolder.relReplyRoot.setVisibility(View.GONE);
        }

        if (scoopViewHolder.viewDivider != null && timeline_normal_type == TIMELINE_NORMAL_TYPE.SEARCH_SCOOPS) {
            scoopViewHolder.viewDivider.setBackgroundColor(mContext.getResources().getColor(R.color.color_ededed));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scoopViewHolder.viewDivider.getLayoutParams();
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.discover_fragment_margin_top);
            scoopViewHolder.viewDivider.setLayoutParams(layoutParams);
        }

        // Mission header items skip the thumbnail and album setup entirely.
        if (posts.getTimeline_item_type() != TIMELINE_ITEM_TYPE.MISSION_HEADER_ITEM
                && posts.getTimeline_item_type() != TIMELINE_ITEM_TYPE.SENT_MISSION_HEADER_ITEM) {
            if (posts.getTimeline_item_type() == TIMELINE_ITEM_TYPE.TOP_LAYOUT) {
                // TOP_LAYOUT rows load the thumb_320 image without the album and visibility
                // changes below.
                ProcessImageUtils.onLoadFullThumbWithGlide(scoopViewHolder.sdvThumb, posts.getMediaFiles().getThumb_320(), 2);
            } else if (posts.isAlbum()) {
                // Album posts hide the single thumbnail and clear its bitmap so an image from a
                // recycled row does not show behind the pager.
                scoopViewHolder.flAlbum.setVisibility(View.VISIBLE);
                scoopViewHolder.tvIndex.setVisibility(View.VISIBLE);
                scoopViewHolder.sdvThumb.setVisibility(View.GONE);
                scoopViewHolder.sdvThumb.setImageBitmap(null);
                // Tapping an album page opens full screen at that page index unless the post is
                // sold out on an exclusive timeline; no player or media info is cached for albums.
                final FullScreenAlbumAdapter adapter = new FullScreenAlbumAdapter(mBaseActivity, posts.getMediaResources(), index -> {
                    if (!posts.isSoldout() || !isSoldoutValid()) {
                        mCacheService.setmFullScreenPost(posts);
                        mCacheService.setmFullScreenMediaInfo(null);
                        mCacheService.setExoPlayerFullScreen(null);
                        FullScreenActivity_.intent(mContext)
                                .mInitVideoLenghtText(holder.videoScoopHolder.tvVideoLenght == null ? null : holder.videoScoopHolder.tvVideoLenght.getText().toString())
                                .mCurrentPosition(index).timeline_normal_type(timeline_normal_type).startForResult(FullScreenBaseActivity.FULLSCREEN_REQUEST_CODE);
                    }
                }, false);
                // The counter starts at page one: five resources give "1/5".
                scoopViewHolder.tvIndex.setText("1" + "/" + posts.getMediaResources().size());
                adapter.setmOnHorizontalListInViewPagerTouchListener(new OnHorizontalListInViewPagerTouchListener() {
                    @Override
                    public void onActionDown() {
                        if (mOnHorizontalListInViewPagerTouchListener != null) {
                            mOnHorizontalListInViewPagerTouchListener.onActionDown();
                        }
                        if (onViewPagerSwipingListener != null) {
                            onViewPagerSwipingListener.onSwiping();
                        }
                    }

                    @Override
                    public void onActionUp() {
                        if (mOnHorizontalListInViewPagerTouchListener != null) {
                            mOnHorizontalListInViewPagerTouchListener.onActionUp();
                        }
                        if (onViewPagerSwipingListener != null) {
                            onViewPagerSwipingListener.onStoppedSwiping();
                        }
                    }
                });
                scoopViewHolder.vpThumbs.setAdapter(adapter);
                // Each bind sets a new adapter on the pager, replacing the one from an earlier
                // post on this row.
                adapter.notifyDataSetChanged();
                scoopViewHolder.vpThumbs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // position + 1 is added as numbers before the string concatenation, so
                        // page position 2 of 5 shows "3/5".
                        scoopViewHolder.tvIndex.setText(position + 1 + "" + "/" + posts.getMediaResources().size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Swiping follows the sold-out flag alone, regardless of timeline type.
                if (posts.isSoldout()) {
                    scoopViewHolder.vpThumbs.setEnableSwipe(false);
                } else {
                    scoopViewHolder.vpThumbs.setEnableSwipe(true);
                }
            } else {
                scoopViewHolder.flAlbum.setVisibility(View.INVISIBLE);
                scoopViewHolder.tvIndex.setVisibility(View.INVISIBLE);
                scoopViewHolder.sdvThumb.setVisibility(View.VISIBLE);
                // A caller that already loaded the thumbnail sets isLoadedThumbBefore to skip this
                // load; missing media files also skip it.
                if (!isLoadedThumbBefore) {
                    if (posts.getMediaFiles() != null) {
                        ProcessImageUtils.onLoadFullThumbWithGlide(scoopViewHolder.sdvThumb, posts.getMediaFiles().getThumb(), 2);
                    }
                }
            }
        }

        if (scoopViewHolder.sdvCategoryIcon != null) {
            // The icon's parent must be a LinearLayout for this cast; both sides take the same
            // dimension resource.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scoopViewHolder.sdvCategoryIcon.getLayoutParams();
            if (posts.getCategory() != null) {
                scoopViewHolder.sdvCategoryIcon.setVisibility(View.VISIBLE);
                layoutParams.width = (int) mContext.getResources().getDimension(R.dimen.category_timeline_icon_size);
                layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.category_timeline_icon_size);
                scoopViewHolder.sdvCategoryIcon.setLayoutParams(layoutParams);
                ProcessImageUtils.loadFitImage(mContext, posts.getCategory().getIcon().getPath(), scoopViewHolder.sdvCategoryIcon);

                onAddCategoryEventClick(scoopViewHolder.sdvCategoryIcon, posts.getCategory());
            } else {
                scoopViewHolder.sdvCategoryIcon.setVisibility(View.GONE);
            }
        }


        if (holder.scoopViewHolder.ivAlbum != null) {
            if (posts.isAlbum()) {
                holder.scoopViewHolder.ivAlbum.setVisibility(View.VISIBLE);
            } else {
                holder.scoopViewHolder.ivAlbum.setVisibility(View.GONE);
            }
        }

        if (scoopViewHolder.tvCaption != null && scoopViewHolder.tvCaptionFull != null && scoopViewHolder.relCaption != null) {
            if (posts.getCaption() != null && !posts.getCaption().trim().equalsIgnoreCase("")) {
                scoopViewHolder.relCaption.setVisibility(View.VISIBLE);
                // Without hashtags the caption toggles on every tap, with no check of whether the
                // text was cut.
                if (!showHashtag) {
                    scoopViewHolder.tvCaption.setText(posts.getCaption());
                    scoopViewHolder.tvCaptionFull.setText(posts.getCaption());
                    scoopViewHolder.tvCaption.setOnClickListener(v -> {
                        scoopViewHolder.tvCaption.setVisibility(View.GONE);
                        scoopViewHolder.tvCaptionFull.setVisibility(View.VISIBLE);
                    });

                    scoopViewHolder.tvCaptionFull.setOnClickListener(v -> {
                        scoopViewHolder.tvCaption.setVisibility(View.VISIBLE);
                        scoopViewHolder.tvCaptionFull.setVisibility(View.GONE);
                    });
                } else {
                    // With hashtags the caption is turned into a spannable, and the toggle waits
                    // for layout to decide whether to apply.
                    Util.createHighlightedHashtagAndMention(posts.getCaption(), mContext, new OnGeneratedCustomText() {
                        @Override
                        public void onGeneratedCustomText(SpannableString spannableString) {

                            scoopViewHolder.tvCaption.setText(spannableString);
                            // The touch listener lets taps on highlighted hashtags and mentions
                            // inside the caption be handled.
                            scoopViewHolder.tvCaption.setOnTouchListener(new CustomSpannableStringTouch(spannableString));

                            onAddShowFullCaptionEvent(scoopViewHolder.tvCaption, scoopViewHolder.tvCaptionFull, posts, spannableString);

                            scoopViewHolder.tvCaptionFull.setOnTouchListener(new CustomSpannableStringTouch(spannableString));
                        }

                        @Override
                        public void onExistEvent(Event event) {
                        }
                    });
                }
            } else {

                // Clearing listeners and text matters for recycled rows, which would otherwise
                // keep the last post's caption behaviour.
                scoopViewHolder.tvCaption.setOnClickListener(null);
                scoopViewHolder.tvCaptionFull.setOnClickListener(null);

                scoopViewHolder.tvCaption.setText("");
                scoopViewHolder.relCaption.setVisibility(View.GONE);
            }

        } else {
            // Layouts without the full-caption views only have tvCaption

            if (scoopViewHolder.tvCaption != null) {
                if (posts.getCaption() != null && !posts.getCaption().trim().equalsIgnoreCase("")) {
                    if (showHashtag) {
                        Util.createHighlightedHashtagAndMention(posts.getCaption(), mContext, new OnGeneratedCustomText() {
                            @Override
                            public void onGeneratedCustomText(SpannableString spannableString) {
                                // When tvCaptionFull exists, that is, when relCaption is the view
                                // that's absent, the full-caption toggle is wired as well.
                                // Otherwise only tvCaption gets the spannable.
                                if (scoopViewHolder.tvCaption != null && scoopViewHolder.tvCaptionFull != null) {
                                    scoopViewHolder.tvCaption.setText(spannableString);
                                    scoopViewHolder.tvCaption.setOnTouchListener(new CustomSpannableStringTouch(spannableString));
                                    onAddShowFullCaptionEvent(scoopViewHolder.tvCaption, scoopViewHolder.tvCaptionFull, posts, spannableString);
                                    scoopViewHolder.tvCaptionFull.setOnTouchListener(new CustomSpannableStringTouch(spannableString));
                                } else {
                                    scoopViewHolder.tvCaption.setText(spannableString);
                                    scoopViewHolder.tvCaption.setOnTouchListener(new CustomSpannableStringTouch(spannableString));
                                }
                            }

                            @Override
                            public void onExistEvent(Event event) {
                            }
                        });
                    } else {
                        scoopViewHolder.tvCaption.setText(posts.getCaption());
                    }
                } else {
                    // The caption view is hidden when empty; this branch sets no VISIBLE for a
                    // non-empty caption, so visibility comes from the layout.
                    scoopViewHolder.tvCaption.setVisibility(View.GONE);
                    scoopViewHolder.tvCaption.setText("");
                }
            }
        }

        if (posts.getLocation() != null && !posts.getLocation().trim().equalsIgnoreCase("")) {

        }

        if (scoopViewHolder.tvLocation != null) {
            // An empty location hides both location views; the stored text becomes the unverified
            // string.
            if (posts.getLocation() != null && !posts.getLocation().equalsIgnoreCase("")) {
                scoopViewHolder.tvLocation.setText(posts.getLocation());
                scoopViewHolder.tvLocation.setVisibility(View.VISIBLE);
                if (scoopViewHolder.ivLocation != null)
                    scoopViewHolder.ivLocation.setVisibility(View.VISIBLE);
            } else {
                scoopViewHolder.tvLocation.setText(mContext.getResources().getString(R.string.unverified));
                scoopViewHolder.tvLocation.setVisibility(View.GONE);
                if (scoopViewHolder.ivLocation != null)
                    scoopViewHolder.ivLocation.setVisibility(View.GONE);
            }

        }
        String timeText;
        if (scoopViewHolder.tvTime != null) {
            // The age is computed from the post's creation time against the current_time value
            // carried with the post.
            timeText = CustomDateUtils.getRelativeTimeSpanString(mContext, posts.getCreatedAt(), posts.getCurrent_time());

            scoopViewHolder.tvTime.setText(timeText);

        }

        // Counts are drawn from the current post before the handlers are attached.
        onShowInteractionInfo(scoopViewHolder);

        if (scoopViewHolder.learnMoreTV != null) {
            // The learn-more view is shown only for a non-empty link; onAddLinkEvent below wires
            // its click.
            if (posts.getLink() != null && !posts.getLink().equalsIgnoreCase("")) {
                scoopViewHolder.learnMoreTV.setVisibility(View.VISIBLE);
            } else {
                scoopViewHolder.learnMoreTV.setVisibility(View.GONE);
            }
        }

        if (scoopViewHolder.relMenu != null)
            onAddMenuEvent(scoopViewHolder.relMenu, posts, posts.getUser());

        if (scoopViewHolder.ivCommentAvatar != null) {
            // The comment avatar shows the current user's picture only when the whole chain from
            // service to avatar path is present and non-empty.
            if (mAuthenticationService != null && mAuthenticationService.getCurrentUser() != null
                    && mAuthenticationService.getCurrentUser().getProfile() != null
                    && mAuthenticationService.getCurrentUser().getProfile().getuAvatar() != null
                    && !mAuthenticationService.getCurrentUser().getProfile().getuAvatar().isEmpty()) {
                ProcessImageUtils.onLoadAvatarWithGlide(scoopViewHolder.ivCommentAvatar,
                        mAuthenticationService.getCurrentUser().getProfile().getuAvatar(),
                        200);
            }
        }

        // The handlers below each test their own view for null, so rows without a given view
        // simply skip that handler.
        onShowAddFriendButton(scoopViewHolder.ivAddFriend, posts.getUser());

        onAddFavoriteButtonListener(scoopViewHolder.ivFavorite, scoopViewHolder.tvFavorite);

        onAddLocationEvent(scoopViewHolder.tvLocation, posts);

        onAddThumbEvent(holder, posts);

        onAddLinkEvent(scoopViewHolder.learnMoreTV, posts);

        onAddReplyRelEvent(scoopViewHolder.relReply, posts);

        onAddCommentEvent(scoopViewHolder.llLeaveComment, posts);

        onAddReplyEmptyRelEvent(holder, scoopViewHolder.emptyReplyRel, posts);

        // getReplyTimelines supplies the strip's items; null or empty shows the placeholder.
        onShowReplyRecyclerView(holder, scoopViewHolder.repliesRV, scoopViewHolder.emptyReplyRel, posts.getReplyTimelines(), posts);

        // The download row is set up last, after the reply views.
        onAddDownloadEvent(holder, posts);
    }

    /**
     * Shows the favorite action text built by Util.createFavoriteAction and hides the separate
     * message text.
     */
    private void onShowFavoriteAction(TextView tvUserDisplayActiveName, TextView tvMessageAction, Posts posts) {
        tvUserDisplayActiveName.setText(Util.createFavoriteAction(mContext, posts));
        tvMessageAction.setVisibility(View.GONE);

        tvUserDisplayActiveName.setOnClickListener(v -> {
            // With exactly one favorite and a non-zero active user id, the tap opens that user's
            // wall; otherwise it opens the list of favoriting users.
            if (posts.getFavorite() == 1 && posts.getUser_active() != 0)
                YourWallActivity_.intent(mContext).userId(posts.getUser_active() + "").start();
            else
                FavoritedByActivity_.intent(mContext).scoopId(posts.getId() + "").start();
        });


    }

    /**
     * The add-friend icon is hidden for the user's own post or an already followed user; user and
     * the current user must be non-null.
     */
    private void onShowAddFriendButton(ImageView ivAddFriend, User user) {
        User currentUser = mAuthenticationService.getCurrentUser();
        if (ivAddFriend == null) return;
        if (user.getId() == currentUser.getId() || user.isFollow()) {
            ivAddFriend.setVisibility(View.GONE);
        } else {
            ivAddFriend.setVisibility(View.VISIBLE);
            onAddEventAddFriendButton(user, ivAddFriend);
        }
    }

    /**
     * Written from the GIF callback and from the request continuation, and read on the UI thread.
     */
    boolean isFavoriteFinishAnimation = false;
    boolean isFavoriteFinishApi = false;

    final void enableFavoriteImageView(ImageView ivFavorite, boolean enable) {
    }

    /**
     * Flips the favorite state of the bound post and updates its count; on favorite it plays a
     * one-shot GIF and draws the new state when the GIF ends.
     */
    final void onUpdateFavoriteStatus(ImageView ivFavorite, TextView tvFavorite) {
        posts.setFavorite(!posts.isFavorite());
        // The boolean and int setFavorite overloads are used in turn: not favorite with 5 becomes
        // favorite with 6, and toggling back gives 5.
        posts.setFavorite(posts.isFavorite() ? posts.getFavorite() + 1 : posts.getFavorite() - 1);
        // The time of this change is stored on the post.
        posts.setTheLastTimeUpdatedFavorite(System.currentTimeMillis());
        if (posts.isFavorite()) {
            // The white GIF view covers the favorite icon while the animation plays.
            GifImageView newImageView = new GifImageView(mContext);
            newImageView.setBackgroundColor(Color.WHITE);

            final ViewGroup parent = (ViewGroup) ivFavorite.getParent();
            // The overlay fills the icon's parent with RelativeLayout parameters.
            parent.addView(newImageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            try {
                final GifDrawable gifDrawable = new GifDrawable(mContext.getResources(), R.drawable.favorite_animation2);

                newImageView.setImageDrawable(gifDrawable);

                // When the single loop ends, the icon and count show the new state, the drawable
                // is stopped and recycled, and the overlay is removed.
                gifDrawable.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int loopNumber) {

                        isFavoriteFinishAnimation = true;
                        if (isFavoriteFinishAnimation && isFavoriteFinishApi) {
                            enableFavoriteImageView(ivFavorite, true);
                        }
                        ivFavorite.setSelected(posts.isFavorite());
                        tvFavorite.setText(Util.getRelativeNumber(posts.getFavorite()));

                        gifDrawable.stop();
                        gifDrawable.recycle();
                        parent.removeView(newImageView);
                    }
                });

                // One loop means onAnimationCompleted runs once, after the first pass.
                gifDrawable.setLoopCount(1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Unfavoriting has no animation, so the animation flag is set and the UI updated right
            // away.
            isFavoriteFinishAnimation = true;
            ivFavorite.setSelected(posts.isFavorite());
            tvFavorite.setText(Util.getRelativeNumber(posts.getFavorite()));
        }
    }

    /**
     * Sends the favorite toggle for the post with the app socket id; the request runs after the
     * optimistic UI change.
     */
    private void onFavoriteScoop(final ImageView ivFavorite, final TextView tvFavorite) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                scoopControllerInterface.favoriteScoop("" + posts.getId(), mBaseActivity.mCoreApplication.getSocketId()).continueWith(task -> {
                    // The API flag is set when the request completes, before the UI-thread block
                    // runs.
                    isFavoriteFinishApi = true;

                    mBaseActivity.runOnUiThread(() -> {
                        if (isFavoriteFinishAnimation && isFavoriteFinishApi) {
                            enableFavoriteImageView(ivFavorite, true);
                        }
                        // On failure the error is shown and the toggle is reversed: favorited 5→6
                        // goes back to 5, through the no-animation branch.
                        if (task.isFaulted()) {
                            if (mContext instanceof BaseActivity) {
                                ((BaseActivity) mContext).showErrorMessage((ApplicationException) task.getError());
                            }
                            onUpdateFavoriteStatus(ivFavorite, tvFavorite);
                        }
                    });
                    return null;
                });
                return null;
            }
        }.execute();
    }

    private void onJumpToWall(long userId) {
        if (mAuthenticationService.getCurrentUser().getId() != userId) {
            YourWallActivity_.intent(mContext).userId(userId + "").start();
        } else {
            BaseActivity.onClearActivitiesExceptHome();
            LocalBroadcastManager.getInstance(mBaseActivity).sendBroadcast(new Intent("open_my_wall"));
        }
    }

    private void onShowLocation(TextView tvLocation, ImageView ivLocation, boolean isShowLocation) {
        if (!isShowLocation) {
            if (tvLocation != null) {
                tvLocation.setVisibility(View.GONE);
            }
            if (ivLocation != null) {
                ivLocation.setVisibility(View.GONE);
            }
        } else {
            if (tvLocation != null) {
                tvLocation.setVisibility(View.VISIBLE);
            }
            if (ivLocation != null) {
                ivLocation.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Also called by the menu dialogs; unfollowing asks for confirmation first, following happens
     * at once.
     */
    @Override
    public void onFollowUser(final User user) {
        if (user.isFollow()) {
            ConfirmUnfollowDialog dialog = new ConfirmUnfollowDialog_();
            dialog.setmUser(user);
            dialog.setOnConfirmListener(new OnConfirmListener() {
                @Override
                public void onOK() {
                    goFollowUser(user);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show(mBaseActivity.getSupportFragmentManager(), "ScoopEventManager");
        } else {
            goFollowUser(user);
        }

    }

    /**
     * The flag is flipped first, the adapter updates each of this user's scoops with the new
     * state, then the request is sent.
     */
    private void goFollowUser(User user) {
        user.setFollow(!user.isFollow());
        iManageScoopsAdapter.onUpdateUIFollowUserForScoops(user.getId(), user.isFollow());
        commonMenuRequestManager.onRequestFollowUser(user);
    }

    /**
     * The post is removed from the adapter at once while a progress dialog shows and the delete
     * request runs.
     */
    @Override
    public void onDeleteScoop(Posts posts) {
        mBaseActivity.showProgressDialog(false);
        iManageScoopsAdapter.onDeleteScoop(posts.getId());
        commonMenuRequestManager.onRequestDeleteScoop(posts);
    }

    /**
     * Report choices for a post are forwarded with the chosen report id.
     */
    @Override
    public void onReportScoop(Posts posts, long reportId) {
        commonMenuRequestManager.onRequestReportScoop(posts, reportId);
    }

    @Override
    public void onReportUser(User user, long reportId) {

    }

    /**
     * All scoops of the blocked user are removed from the adapter before the block request is
     * sent.
     */
    @Override
    public void onBlockUser(User user) {
        iManageScoopsAdapter.onDeleteScoopOfUser(user.getId());
        commonMenuRequestManager.onRequestBlockUser(user);
    }

    /**
     * Hiding removes the post locally, then sends the hide request with false as its second
     * argument.
     */
    @Override
    public void onHideScoop(Posts posts) {
        iManageScoopsAdapter.onDeleteScoop(posts.getId());
        commonMenuRequestManager.onRequestHideScoop(posts, false);
    }

    /**
     * The pin flag is flipped on the post before the request, so the request sees the new state.
     */
    @Override
    public void onPinScoop(Posts posts) {
        posts.setPin(!posts.isPin());
        commonMenuRequestManager.onRequestPinScoop(posts);
    }

    /**
     * Entry point for binding a row; setters must be called before this, because the timeline type
     * and flags are read during binding.
     */
    public void onAddAllScoopEvent() {
        if (timeline_normal_type == TIMELINE_NORMAL_TYPE.EXCLUSIVE_SENT
                || timeline_normal_type == TIMELINE_NORMAL_TYPE.EXCLUSIVE_INBOX) {
            // Only EXCLUSIVE_SENT and EXCLUSIVE_INBOX get an exclusive manager; EXCLUSIVE_MISSION
            // uses just the sold-out guard.
            exclusiveEventManager = new ExclusiveEventManager(mBaseActivity, holder, mCacheService, timeline_normal_type, posts, holder.exclusiveViewHolder, mAuthenticationService, userControllerInterface, notificationInterface, mScoopService, scoopControllerInterface);
            exclusiveEventManager.onAddAllExclusiveEvent();

            if (holder.exclusiveViewHolder.flSoldOut != null) {
                // The sold-out overlay shows only on the sent timeline for sold-out posts; the
                // inbox always hides it.
                if (timeline_normal_type == TIMELINE_NORMAL_TYPE.EXCLUSIVE_SENT) {
                    if (posts.isSoldout()) {
                        holder.exclusiveViewHolder.flSoldOut.setVisibility(View.VISIBLE);
                    } else {
                        holder.exclusiveViewHolder.flSoldOut.setVisibility(View.GONE);
                    }
                } else {
                    holder.exclusiveViewHolder.flSoldOut.setVisibility(View.GONE);
                }
            }
        }

        // Common views go first, then the video overlays, so the video click can replace the row's
        // generic setup.
        onShowCommonScoop(holder.scoopViewHolder, posts);

        // A null post or missing media files count as not video.
        onShowVideoUI(holder, posts != null && posts.getMediaFiles() != null && posts.getMediaFiles().isVideo(), posts);

        // Reply count taps are disabled for parent reply rows or when setDisableRepleTextEvent was
        // set to true.
        boolean clickable = !(timeline_item_type == TIMELINE_ITEM_TYPE.PARENT_REPLY_LAYOUT
                || isDisableRepleTextEvent);

        // The replies row opens detail on its default tab and the comment row opens it on the
        // comment tab.
        onAddTextRepliesEvent(holder.scoopViewHolder.linReplies, holder, posts, clickable, false);

        onAddTextRepliesEvent(holder.scoopViewHolder.linComment, holder, posts, clickable, true);

        // The use-this-template button appears only on the following, featured and the two wall
        // timelines.
        if (timeline_normal_type == TIMELINE_NORMAL_TYPE.FOLLOWING
                || timeline_normal_type == TIMELINE_NORMAL_TYPE.FEATURED
                || timeline_normal_type == TIMELINE_NORMAL_TYPE.MY_WALL_NORMAL
                || timeline_normal_type == TIMELINE_NORMAL_TYPE.YOUR_WALL_NORMAL) {

            if (holder.scoopViewHolder.useThisTemplateTV != null) {
                // Template ids 0, 1, 14 and 17 hide the button; any other id shows it.
                if (posts.getTemplateId() != 0
                        && posts.getTemplateId() != 1
                        && posts.getTemplateId() != 14
                        && posts.getTemplateId() != 17
                        ) {
                    holder.scoopViewHolder.useThisTemplateTV.setVisibility(View.VISIBLE);
                    holder.scoopViewHolder.useThisTemplateTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("sdsd", "sdsd" + posts.getTemplateId());
                            // The chosen camera opens as a normal post, not exclusive and not a
                            // comment, with the template id preset.
                            if (PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("use_default_camera", Constants.USE_DEF_CAM)) {
                                DefaultCameraActivity2_.intent(mContext).isExclusive(false).isComment(false).templateId(posts.getTemplateId()).start();
                            } else {
                                CameraBlankActivity_.intent(mContext).isExclusive(false).isComment(false).templateId(posts.getTemplateId()).start();
                            }
                        }
                    });
                } else {
                    holder.scoopViewHolder.useThisTemplateTV.setVisibility(View.GONE);
                }
            }
        } else {
            if (holder.scoopViewHolder.useThisTemplateTV != null) {
                holder.scoopViewHolder.useThisTemplateTV.setVisibility(View.GONE);
            }
        }

        // Avatar taps are disabled when either user has blocked the other, before UserEventManager
        // attaches its handlers.
        if (posts.getUser() != null && (posts.getUser().hasBlocked() || posts.getUser().hasBeenBlocked()))
            userEventManager.setDisableAvatarEvent(true);

        userEventManager.onAddAllUserEvent();
    }

    /**
     * Used by the reply strip and the album pager to pass touch down and up on to the caller.
     */
    public void setmOnHorizontalListInViewPagerTouchListener(OnHorizontalListInViewPagerTouchListener mOnHorizontalListInViewPagerTouchListener) {
        this.mOnHorizontalListInViewPagerTouchListener = mOnHorizontalListInViewPagerTouchListener;
    }

    /**
     * The album pager reports swipe start and stop through this listener.
     */
    public void setOnViewPagerSwipingListener(OnViewPagerSwipingListener onViewPagerSwipingListener) {
        this.onViewPagerSwipingListener = onViewPagerSwipingListener;
    }

    /**
     * Must be set before onAddAllScoopEvent, which reads it when building the reply row handlers.
     */
    public void setDisableRepleTextEvent(boolean disableRepleTextEvent) {
        isDisableRepleTextEvent = disableRepleTextEvent;
    }

    /**
     * Read while binding (search styling, exclusive manager, template button) and again inside tap
     * handlers, so set it before onAddAllScoopEvent.
     */
    public void setTimeline_normal_type(TIMELINE_NORMAL_TYPE timeline_normal_type) {
        this.timeline_normal_type = timeline_normal_type;
    }

    /**
     * Set before onShowCommonScoop to skip reloading the single-image thumbnail.
     */
    public void setLoadedThumbBefore(boolean loadedThumbBefore) {
        isLoadedThumbBefore = loadedThumbBefore;
    }

    /**
     * Takes effect only for captions bound after this call.
     */
    public void setShowHashtag(boolean showHashtag) {
        this.showHashtag = showHashtag;
    }

    /**
     * Replaces only the post read by this manager; the UserEventManager built in the constructor
     * keeps its original user.
     */
    public void setPosts(Posts posts) {
        this.posts = posts;
    }
}
