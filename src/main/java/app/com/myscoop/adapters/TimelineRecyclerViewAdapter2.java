/*
 * Feeds a RecyclerView from one list that mixes Posts with UnifiedNativeAd objects, and picks one
 * of many layouts for each item. getItemViewType turns an item's timeline item type, media ratio
 * or resolution, and video flag into an int. onCreateViewHolder inflates the matching layout and
 * wraps it in a holder, and onBindViewHolder fills that holder from the item at the same position.
 * The list is the caller's own object, so every change made here is paired with a notify call.
 * onSetService must run before binding, because binding and view counting read the injected
 * services.
 */
package app.com.myscoop.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.autoplay.AAH_CustomVideoView;
import app.com.myscoop.autoplay.AAH_CustomViewHolder;
import app.com.myscoop.autoplay.AAH_VideosAdapter2;
import app.com.myscoop.autoplay.HeaderMissionViewHolder;
import app.com.myscoop.autoplay.HeaderSentMissionViewHolder;
import app.com.myscoop.autoplay.UnifiedNativeAdViewHolder;
import app.com.myscoop.autoplay.WaitingViewHolder;
import app.com.myscoop.enums.TIMELINE_ITEM_TYPE;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.listeners.IManageScoopsAdapter;
import app.com.myscoop.listeners.OnDetectVideoPlayingListener;
import app.com.myscoop.listeners.OnHorizontalListInViewPagerTouchListener;
import app.com.myscoop.manager.ScoopEventManager;
import app.com.myscoop.manager.UserEventManager;
import app.com.myscoop.models.MediaFiles;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.utils.CustomDateUtils;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Extends AAH_VideosAdapter2 and, as an IManageScoopsAdapter, takes delete, repost and follow
 * callbacks that edit the shared list in place. Item types that none of the branches in
 * getItemViewType handle fall through to the superclass's numbering.
 */
public class TimelineRecyclerViewAdapter2 extends AAH_VideosAdapter2 implements IManageScoopsAdapter {
    /**
     * Public view types for the two header rows. 22 and 23 fill the gap between the private
     * constants, so no two kinds of row share a number. RecyclerView pools holders per view type,
     * so a clash would hand a holder the wrong layout.
     */
    public static final int MISSION_HEADER_ITEM_TYPE = 22;
    public static final int SENT_MISSION_HEADER_ITEM_TYPE = 23;

    /**
     * Each layout shape comes as a pair: the plain value for images and the _VIDEO value for
     * videos. Both values of a pair inflate the same XML. The video value only adds a video view
     * and sets the holder's video flag in onCreateViewHolder.
     */
    private static final int NORMAL_LAYOUT = 0;
    private static final int TOP_LAYOUT = 1;
    private static final int BOTTOM_LAYOUT = 2;
    private static final int NORMAL_LAYOUT_VIDEO = 3;
    private static final int TOP_LAYOUT_VIDEO = 4;
    private static final int BOTTOM_LAYOUT_VIDEO = 5;
    private static final int INBOX_LAYOUT = 6;
    private static final int INBOX_LAYOUT_VIDEO = 7;
    private static final int SENT_LAYOUT = 8;
    private static final int SENT_LAYOUT_VIDEO = 9;
    private static final int PORTRAIT_NORMAL_LAYOUT = 10;
    private static final int PORTRAIT_NORMAL_LAYOUT_VIDEO = 11;
    private static final int PORTRAIT_INBOX_LAYOUT = 12;
    private static final int PORTRAIT_INBOX_LAYOUT_VIDEO = 13;
    private static final int PORTRAIT_SENT_LAYOUT = 14;
    private static final int PORTRAIT_SENT_LAYOUT_VIDEO = 15;
    private static final int PORTRAIT_BOTTOM_LAYOUT = 16;
    private static final int PORTRAIT_BOTTOM_LAYOUT_VIDEO = 17;
    private static final int MISSION_DETAIL_LAYOUT = 18;
    private static final int MISSION_DETAIL_LAYOUT_VIDEO = 19;
    private static final int PORTRAIT_MISSION_DETAIL_LAYOUT = 20;
    private static final int PORTRAIT_MISSION_DETAIL_LAYOUT_VIDEO = 21;
    private static final int SQUARE_NORMAL_LAYOUT = 24;
    private static final int SQUARE_NORMAL_LAYOUT_VIDEO = 25;
    private static final int SQUARE_BOTTOM_LAYOUT = 26;
    private static final int SQUARE_BOTTOM_LAYOUT_VIDEO = 27;
    private static final int SQUARE_INBOX_LAYOUT = 28;
    private static final int SQUARE_INBOX_LAYOUT_VIDEO = 29;
    private static final int SQUARE_SENT_LAYOUT = 30;
    private static final int SQUARE_SENT_LAYOUT_VIDEO = 31;
    private static final int SQUARE_MISSION_DETAIL_LAYOUT = 32;
    private static final int SQUARE_MISSION_DETAIL_LAYOUT_VIDEO = 33;

    /**
     * Chosen for the ratio string 15:10, or for a parsed ratio (width times 100 over height) from
     * 125 to 162.
     */
    private static final int L1510_NORMAL_LAYOUT = 34;
    private static final int L1510_NORMAL_LAYOUT_VIDEO = 35;
    private static final int L1510_BOTTOM_LAYOUT = 36;
    private static final int L1510_BOTTOM_LAYOUT_VIDEO = 37;
    private static final int L1510_INBOX_LAYOUT = 38;
    private static final int L1510_INBOX_LAYOUT_VIDEO = 39;
    private static final int L1510_SENT_LAYOUT = 40;
    private static final int L1510_SENT_LAYOUT_VIDEO = 41;
    private static final int L1510_MISSION_DETAIL_LAYOUT = 42;
    private static final int L1510_MISSION_DETAIL_LAYOUT_VIDEO = 43;

    /**
     * Chosen for the ratio string 10:15, or for a parsed ratio from 61 to 82.
     */
    private static final int L1015_NORMAL_LAYOUT = 44;
    private static final int L1015_NORMAL_LAYOUT_VIDEO = 45;
    private static final int L1015_BOTTOM_LAYOUT = 46;
    private static final int L1015_BOTTOM_LAYOUT_VIDEO = 47;
    private static final int L1015_INBOX_LAYOUT = 48;
    private static final int L1015_INBOX_LAYOUT_VIDEO = 49;
    private static final int L1015_SENT_LAYOUT = 50;
    private static final int L1015_SENT_LAYOUT_VIDEO = 51;
    private static final int L1015_MISSION_DETAIL_LAYOUT = 52;
    private static final int L1015_MISSION_DETAIL_LAYOUT_VIDEO = 53;
    /**
     * Used for normal and report posts whose watermark step is 1, before any ratio is checked. The
     * row gets its own WaitingViewHolder, not the video holder.
     */
    private static final int WAITING_LAYOUT = 54;
    /**
     * Returned for any list element that is a UnifiedNativeAd rather than a Posts.
     */
    private static final int NATIVE_ADS = 99;

    /**
     * Holds both Posts and UnifiedNativeAd. The constructor keeps the caller's list object itself,
     * so a change made by either side shows up in the other. Each change needs a matching notify
     * call.
     */
    private List<Object> mPosts;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * These six service fields stay null until onSetService is called. onBindViewHolder calls
     * getCurrentUser on mAuthenticationService without a null check, so binding a post row before
     * that call throws.
     */
    private AuthenticationServiceInterface mAuthenticationService;
    private UserControllerInterface userControllerInterface;
    private ScoopServiceInterface mScoopServiceInterface;
    private CacheService mCacheService;
    private NotificationInterface notificationInterface;
    private ScoopControllerInterface scoopControllerInterface;

    /**
     * The constructor overwrites this default. Only FOLLOWING changes behaviour here: it turns on
     * the divider of the item at position 0.
     */
    private TIMELINE_NORMAL_TYPE timeline_normal_type = TIMELINE_NORMAL_TYPE.UNKNOW;
    private OnHorizontalListInViewPagerTouchListener mOnHorizontalListInViewPagerTouchListener;

    /**
     * This flag and the next one are copied into each ScoopEventManager at bind time. Changing
     * them affects only rows bound afterwards, unless the caller also notifies a change.
     */
    private boolean showHashtag = true;
    private boolean isDisableRepleTextEvent;
    /**
     * Bumps the post's local view count and marks it viewed before any server call. It then
     * broadcasts the new count through LocalBroadcastManager under the action
     * new_interaction_post_info, so only receivers registered with that manager see it. Example: 4
     * views become 5, and the intent carries number 5 with is_view true.
     */
    private void onSendViewCount(Posts posts) {
        posts.setViews(posts.getViews() + 1);
        posts.setView(true);
        Intent intent = new Intent("new_interaction_post_info");
        intent.putExtra("scoop_id", posts.getId());
        intent.putExtra("type", "view");
        intent.putExtra("number", posts.getViews());
        intent.putExtra("is_view",posts.isView());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Copies the ad's assets into the views of the unified ad layout, then hands the ad itself to
     * the UnifiedNativeAdView. Optional assets set visibility both ways, because a recycled ad row
     * may still show the previous ad's values.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {

        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // When the media view adds an ImageView child for an image ad, adjustViewBounds is turned
        // on so the ImageView sizes itself to the picture's aspect ratio. Removing a child needs
        // no handling.
        adView.getMediaView().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if(child instanceof ImageView){
                    ((ImageView)child).setAdjustViewBounds(true);
                }
            }
            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        // The headline and mediaContent are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        NativeAd.Image icon = nativeAd.getIcon();

        // A missing icon, star rating or advertiser makes its view INVISIBLE, so it keeps its
        // space in the layout. A missing price or store below uses GONE instead and collapses.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Price and store are shown again when present, undoing a GONE left by an earlier ad in
        // the same recycled row.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }
    /**
     * Keeps the given list by reference and builds the inflater from the given context. That
     * context must be an Activity, because holders are created with an Activity cast. It must also
     * be a BaseActivity for view counting to reach the server. Services are not set here.
     */
    public TimelineRecyclerViewAdapter2(List<Object> posts, Context context, TIMELINE_NORMAL_TYPE timeline_normal_type) {
        mPosts = posts;
        mContext = context;
        this.timeline_normal_type = timeline_normal_type;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Scales the texture so the video fills the view, centred on the view's middle
    private void updateTextureViewSize(TextureView textureView, float videoWidth, float videoHeight, int viewWidth, int viewHeight) {
        // Picks one of four cases by comparing the video's size with the view's. Example: a
        // 2000x1000 video in a 1000x500 view is larger on both axes, giving scale 2 on each. A
        // 1920x1080 video in a 1080x1920 view reaches the last case: scaleX becomes 1920/1080
        // divided by 1080/1920, about 3.16, and scaleY is 1.
        float scaleX = 1.0f;
        float scaleY;
        if (videoWidth >= (float) viewWidth && videoHeight >= (float) viewHeight) {
            scaleX = videoWidth / (float) viewWidth;
            scaleY = videoHeight / (float) viewHeight;
        } else if (videoWidth <= (float) viewWidth && videoHeight <= (float) viewHeight) {
            scaleX = (float) viewHeight / videoHeight;
            scaleY = (float) viewWidth / videoWidth;
        } else if ((float) viewWidth >= videoWidth) {
            scaleY = (float) viewWidth / videoWidth / ((float) viewHeight / videoHeight);
        } else {
            // Here the video is wider than the view and, since the first case failed, shorter than
            // it.
            if ((float) viewHeight >= videoHeight) {
                scaleX = (float) viewHeight / videoHeight / ((float) viewWidth / videoWidth);
            }
            scaleY = 1.0f;
        }
        // The scale is applied around the view's centre. Integer division rounds odd sizes down,
        // so a 1081-pixel width pivots at 540.
        int pivotPointX = viewWidth / 2;
        int pivotPointY = viewHeight / 2;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotPointX, pivotPointY);
        textureView.setTransform(matrix);
    }

    /**
     * Counts a view only when the current user is not the post's author and the post is not yet
     * marked viewed. onSendViewCount sets that mark synchronously, so repeated play callbacks for
     * one post send just one request. Any exception is printed and the view goes uncounted, for
     * example a null current user or a context that is not a BaseActivity.
     */
    private void viewPost(Posts post, boolean isVisible){
        try {
            boolean isCountView = mAuthenticationService.getCurrentUser().getId() != post.getUser().getId();
            BaseActivity baseActivity = (BaseActivity)mContext;
            if (isCountView && !post.isView()) {
                onSendViewCount(post);
                // The server request starts on a new thread, with the socket id from the
                // activity's core application. A faulted task is reported through
                // showErrorMessage, with its error cast to ApplicationException.
                new Thread(() -> {
                    mScoopServiceInterface.viewScoops(post.getId() + "", baseActivity.mCoreApplication.getSocketId()).continueWith(task -> {
                        if (task.isFaulted()) {
                            baseActivity.showErrorMessage((ApplicationException) task.getError());
                        }
                        return null;
                    });
                }).start();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the new posts and announces only the new range, starting at the old size. Example:
     * with 10 items and 5 more, positions 10 to 14 are reported as inserted. An empty batch
     * reports a zero-length range. The list must not be null here.
     */
    public void addMoreData(ArrayList<Posts> more){
        mPosts.addAll(more);
        notifyItemRangeInserted(mPosts.size() - more.size(), more.size());
    }

    /**
     * Does nothing on a null or empty list, so no full refresh is triggered for nothing.
     */
    public void clearData(){
        if(mPosts != null && mPosts.size() > 0) {
            mPosts.clear();
            notifyDataSetChanged();
        }
    }
    /**
     * Keeps the item at position 0 and removes the rest as one range. Example: 6 items leave 1,
     * and positions 1 to 5 are reported removed. With a single item nothing is cleared, and a
     * zero-length range is reported.
     */
    public void clearDataExceptHeader(){
        if(mPosts != null && mPosts.size() > 0) {
            int count = mPosts.size();
            if(mPosts.size() > 1) {
                mPosts.subList(1, count).clear();
            }
            notifyItemRangeRemoved(1, count - 1);
        }
    }
    @Override
    public int getItemCount() {
        return mPosts.size();
    }

    /**
     * Native ads are checked first. Every other element is cast to Posts, so anything else in the
     * list throws here. The result depends on the timeline item type, then on the video flag, and
     * for most types on the media ratio.
     */
    @Override
    public int getItemViewType(int position) {
        if(mPosts.get(position) instanceof UnifiedNativeAd){
            return NATIVE_ADS;
        }
        Posts post = (Posts) mPosts.get(position);
        TIMELINE_ITEM_TYPE type = post.getTimeline_item_type();
        // A post counts as video only when it has media files flagged as video. A post with no
        // media gets the image layouts.
        boolean isVideo = post.getMediaFiles() != null && post.getMediaFiles().isVideo();
        if (type == TIMELINE_ITEM_TYPE.NORMAL_LAYOUT || type == TIMELINE_ITEM_TYPE.REPORTS_LAYOUT) {
            // A watermark step of 1 beats every ratio, so such posts always get the waiting row.
            if(post.getWatermarkStep() == 1){
                return WAITING_LAYOUT;
            }
            // Ratio strings are matched exactly after trimming. 9:16 matches, but any other
            // spelling of the same ratio falls through to parsing the resolution.
            if(post.getMediaRatio() != null && post.getMediaRatio().trim().equals("9:16")){
                if (isVideo)
                    return PORTRAIT_NORMAL_LAYOUT_VIDEO;
                else
                    return PORTRAIT_NORMAL_LAYOUT;
            }
            else if(post.getMediaRatio() != null && post.getMediaRatio().trim().equals("1:1")){
                if (isVideo)
                    return SQUARE_NORMAL_LAYOUT_VIDEO;
                else
                    return SQUARE_NORMAL_LAYOUT;
            }
            else if(post.getMediaRatio() != null && post.getMediaRatio().trim().equals("15:10")){
                if (isVideo)
                    return L1510_NORMAL_LAYOUT_VIDEO;
                else
                    return L1510_NORMAL_LAYOUT;
            }
            else if(post.getMediaRatio() != null && post.getMediaRatio().trim().equals("10:15")){
                if (isVideo)
                    return L1015_NORMAL_LAYOUT_VIDEO;
                else
                    return L1015_NORMAL_LAYOUT;
            }
            else if(post.getMediaRatio() != null && post.getMediaRatio().trim().equals("16:9")){
                if (isVideo)
                    return NORMAL_LAYOUT_VIDEO;
                else
                    return NORMAL_LAYOUT;
            }else {
                try {
                    String[] splStrings = post.getMediaResolution().split("x");
                    if (splStrings.length < 2) {
                        splStrings = post.getMediaResolution().split(":");
                    }
                    int width = Integer.parseInt(splStrings[0]);
                    int height = Integer.parseInt(splStrings[1]);

                    // Integer percentage of width over height. Example: 1080x1920 gives
                    // 108000/1920 = 56, a portrait row. 1200x1200 gives 100, square. 1920x1080
                    // gives 177, the plain NORMAL row.
                    int ratio = width * 100 / height;
                    // The cut-offs fall between the ratios of the known shapes: 56 for 9:16, 66
                    // for 10:15, 100 for 1:1, 150 for 15:10 and 177 for 16:9.
                    if (ratio < 61) {
                        if (isVideo)
                            return PORTRAIT_NORMAL_LAYOUT_VIDEO;
                        else
                            return PORTRAIT_NORMAL_LAYOUT;
                    } else if (ratio < 83) {
                        if (isVideo)
                            return L1015_NORMAL_LAYOUT_VIDEO;
                        else
                            return L1015_NORMAL_LAYOUT;
                    } else if (ratio < 125) {
                        if (isVideo)
                            return SQUARE_NORMAL_LAYOUT_VIDEO;
                        else
                            return SQUARE_NORMAL_LAYOUT;
                    } else if (ratio < 163) {
                        if (isVideo)
                            return L1510_NORMAL_LAYOUT_VIDEO;
                        else
                            return L1510_NORMAL_LAYOUT;
                    } else {
                        if (isVideo)
                            return NORMAL_LAYOUT_VIDEO;
                        else
                            return NORMAL_LAYOUT;
                    }
                }catch (Exception ex){
                    // Reached when the resolution is null, is not a number, has only one part, or
                    // has a zero height. All of these throw, and the post gets the square row.
                    if(isVideo)
                        return SQUARE_NORMAL_LAYOUT_VIDEO;
                    else
                        return SQUARE_NORMAL_LAYOUT;
                }
            }
        } else if (type == TIMELINE_ITEM_TYPE.TOP_LAYOUT) {
            // Top rows ignore the ratio and only choose between image and video.
            if (isVideo)
                return TOP_LAYOUT_VIDEO;
            else
                return TOP_LAYOUT;
        } else if (type == TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT) {
            // Bottom rows check the same four ratio strings as the inbox, sent and mission detail
            // rows below. None of these branches parses the resolution. Any other string,
            // including null, takes that kind's default layout.
            if(post.getMediaRatio() != null && post.getMediaRatio().trim().equals("9:16")){
                if (isVideo)
                    return PORTRAIT_BOTTOM_LAYOUT_VIDEO;
                else
                    return PORTRAIT_BOTTOM_LAYOUT;
            }
            else if(post.getMediaRatio() != null && post.getMediaRatio().trim().equals("1:1")){
                if (isVideo)
                    return SQUARE_BOTTOM_LAYOUT_VIDEO;
                else
                    return SQUARE_BOTTOM_LAYOUT;
            }
            else if(post.getMediaRatio() != null && post.getMediaRatio().trim().equals("15:10")){
                if (isVideo)
                    return L1510_BOTTOM_LAYOUT_VIDEO;
                else
                    return L1510_BOTTOM_LAYOUT;
            }
            else if(post.getMediaRatio() != null && post.getMediaRatio().trim().equals("10:15")){
                if (isVideo)
                    return L1015_BOTTOM_LAYOUT_VIDEO;
                else
                    return L1015_BOTTOM_LAYOUT;
            }else {
                if (isVideo)
                    return BOTTOM_LAYOUT_VIDEO;
                else
                    return BOTTOM_LAYOUT;
            }
        } else if (type == TIMELINE_ITEM_TYPE.INBOX_LAYOUT) {
            if(post.getMediaRatio() != null && post.getMediaRatio().trim().equals("9:16")){
                if(isVideo)
                    return PORTRAIT_INBOX_LAYOUT_VIDEO;
                else
                    return PORTRAIT_INBOX_LAYOUT;
            }
            else if(post.getMediaRatio() != null && post.getMediaRatio().trim().equals("1:1")){
                if(isVideo)
                    return SQUARE_INBOX_LAYOUT_VIDEO;
                else
                    return SQUARE_INBOX_LAYOUT;
            }
            else if(post.getMediaRatio() != null && post.getMediaRatio().trim().equals("15:10")){
                if(isVideo)
                    return L1510_INBOX_LAYOUT_VIDEO;
                else
                    return L1510_INBOX_LAYOUT;
            }
            else if(post.getMediaRatio() != null && post.getMediaRatio().trim().equals("10:15")){
                if(isVideo)
                    return L1015_INBOX_LAYOUT_VIDEO;
                else
                    return L1015_INBOX_LAYOUT;
            }else {
                if(isVideo)
                    return INBOX_LAYOUT_VIDEO;
                else
                    return INBOX_LAYOUT;
            }
        }else if (type == TIMELINE_ITEM_TYPE.SENT_LAYOUT) {
            // For sent posts, a sold-out post drops to the image layout only in the 9:16 and
            // default branches. The square, 15:10 and 10:15 branches look at isVideo alone.
            boolean isSoldout = post.isSoldout();
            if(post.getMediaRatio() != null && post.getMediaRatio().trim().equals("9:16")){
                if(isVideo && !isSoldout)
                    return PORTRAIT_SENT_LAYOUT_VIDEO;
                else
                    return PORTRAIT_SENT_LAYOUT;
            }
            else if(post.getMediaRatio() != null && post.getMediaRatio().trim().equals("1:1")){
                if(isVideo)
                    return SQUARE_SENT_LAYOUT_VIDEO;
                else
                    return SQUARE_SENT_LAYOUT;
            }
            else if(post.getMediaRatio() != null && post.getMediaRatio().trim().equals("15:10")){
                if(isVideo)
                    return L1510_SENT_LAYOUT_VIDEO;
                else
                    return L1510_SENT_LAYOUT;
            }
            else if(post.getMediaRatio() != null && post.getMediaRatio().trim().equals("10:15")){
                if(isVideo)
                    return L1015_SENT_LAYOUT_VIDEO;
                else
                    return L1015_SENT_LAYOUT;
            }else {
                if(isVideo && !isSoldout)
                    return SENT_LAYOUT_VIDEO;
                else
                    return SENT_LAYOUT;
            }
        } else if (type == TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT) {
            // Applies the same sold-out rule as the sent rows, in the same branches.
            boolean isSoldout = post.isSoldout();
            if(post.getMediaRatio() != null && post.getMediaRatio().trim().equals("9:16")){
                if(isVideo && !isSoldout)
                    return PORTRAIT_MISSION_DETAIL_LAYOUT_VIDEO;
                else
                    return PORTRAIT_MISSION_DETAIL_LAYOUT;
            }
            else if(post.getMediaRatio() != null && post.getMediaRatio().trim().equals("1:1")){
                if(isVideo)
                    return SQUARE_MISSION_DETAIL_LAYOUT_VIDEO;
                else
                    return SQUARE_MISSION_DETAIL_LAYOUT;
            }
            else if(post.getMediaRatio() != null && post.getMediaRatio().trim().equals("15:10")){
                if(isVideo)
                    return L1510_MISSION_DETAIL_LAYOUT_VIDEO;
                else
                    return L1510_MISSION_DETAIL_LAYOUT;
            }
            else if(post.getMediaRatio() != null && post.getMediaRatio().trim().equals("10:15")){
                if(isVideo)
                    return L1015_MISSION_DETAIL_LAYOUT_VIDEO;
                else
                    return L1015_MISSION_DETAIL_LAYOUT;
            }else {
                if(isVideo && !isSoldout)
                    return MISSION_DETAIL_LAYOUT_VIDEO;
                else
                    return MISSION_DETAIL_LAYOUT;
            }
        } else if (type == TIMELINE_ITEM_TYPE.MISSION_HEADER_ITEM) {
            // Header rows ignore media, so their view type is fixed.
            return MISSION_HEADER_ITEM_TYPE;
        } else if (type == TIMELINE_ITEM_TYPE.SENT_MISSION_HEADER_ITEM) {
            return SENT_MISSION_HEADER_ITEM_TYPE;
        } else
            return super.getItemViewType(position);
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // type starts as NORMAL_LAYOUT and every media case overwrites it. The two header cases
        // return before setting it, so their holders receive NORMAL_LAYOUT.
        TIMELINE_ITEM_TYPE type = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
        View itemView = null;
        boolean isVideo = false;
        // Ad and waiting rows are inflated with the parent's context and return early. They skip
        // the video view and the play listener.
        if(viewType == NATIVE_ADS){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
            return new UnifiedNativeAdViewHolder(itemView);
        }else if(viewType == WAITING_LAYOUT){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_waiting, parent, false);
            return new WaitingViewHolder(view);
        }else{
            // Every view type that reaches this switch must have a case. Otherwise itemView stays
            // null and the findViewById call after the switch throws.
            switch (viewType) {
                case NORMAL_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_normal, parent, false);
                    break;
                case TOP_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.TOP_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_interest_top, parent, false);
                    break;
                case BOTTOM_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_interest_bottom, parent, false);
                    break;
                case NORMAL_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_normal, parent, false);
                    isVideo = true;
                    break;
                case TOP_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.TOP_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_interest_top, parent, false);
                    isVideo = true;
                    break;
                case BOTTOM_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_interest_bottom, parent, false);
                    isVideo = true;
                    break;
                case INBOX_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.INBOX_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_inbox_exclusive, parent, false);
                    break;
                case INBOX_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.INBOX_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_inbox_exclusive, parent, false);
                    isVideo = true;
                    break;
                case SENT_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.SENT_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_sent_exclusive, parent, false);
                    break;
                case SENT_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.SENT_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_sent_exclusive, parent, false);
                    isVideo = true;
                    break;
                case PORTRAIT_NORMAL_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_portrait_normal, parent, false);
                    break;
                case PORTRAIT_NORMAL_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_portrait_normal, parent, false);
                    isVideo = true;
                    break;
                case PORTRAIT_INBOX_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.INBOX_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_inbox_exclusive_portrait, parent, false);
                    break;
                case PORTRAIT_INBOX_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.INBOX_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_inbox_exclusive_portrait, parent, false);
                    isVideo = true;
                    break;
                case PORTRAIT_SENT_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.SENT_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_sent_exclusive_portrait, parent, false);
                    break;
                case PORTRAIT_SENT_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.SENT_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_sent_exclusive_portrait, parent, false);
                    isVideo = true;
                    break;
                case PORTRAIT_BOTTOM_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_portrait_interest_bottom, parent, false);
                    break;
                case PORTRAIT_BOTTOM_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_portrait_interest_bottom, parent, false);
                    isVideo = true;
                    break;
                case MISSION_DETAIL_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_mission_detail_exclusive, parent, false);
                    break;
                case MISSION_DETAIL_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_mission_detail_exclusive, parent, false);
                    isVideo = true;
                    break;
                case PORTRAIT_MISSION_DETAIL_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_mission_detail_exclusive_portrait, parent, false);
                    break;
                case PORTRAIT_MISSION_DETAIL_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_mission_detail_exclusive_portrait, parent, false);
                    isVideo = true;
                    break;
                case MISSION_HEADER_ITEM_TYPE:
                    // Header rows get their own holder classes and return directly, so they never
                    // receive a video view or the play listener.
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_mission_item, parent, false);
                    return new HeaderMissionViewHolder((Activity) mContext, itemView, type, false, mAuthenticationService);
                case SENT_MISSION_HEADER_ITEM_TYPE:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_sent_mission_item, parent, false);
                    return new HeaderSentMissionViewHolder((Activity) mContext, itemView, type, false, mAuthenticationService, null);
                case SQUARE_NORMAL_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_square_normal, parent, false);
                    break;
                case SQUARE_NORMAL_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_square_normal, parent, false);
                    isVideo = true;
                    break;
                case SQUARE_BOTTOM_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_square_interest_bottom, parent, false);
                    break;
                case SQUARE_BOTTOM_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_square_interest_bottom, parent, false);
                    isVideo = true;
                    break;
                case SQUARE_INBOX_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.INBOX_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_inbox_exclusive_square, parent, false);
                    break;
                case SQUARE_INBOX_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.INBOX_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_inbox_exclusive_square, parent, false);
                    isVideo = true;
                    break;
                case SQUARE_SENT_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.SENT_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_sent_exclusive_square, parent, false);
                    break;
                case SQUARE_SENT_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.SENT_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_sent_exclusive_square, parent, false);
                    isVideo = true;
                    break;
                case SQUARE_MISSION_DETAIL_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_mission_detail_exclusive_square, parent, false);
                    break;
                case SQUARE_MISSION_DETAIL_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_mission_detail_exclusive_square, parent, false);
                    isVideo = true;
                    break;
                case L1510_NORMAL_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_1510_normal, parent, false);
                    break;
                case L1510_NORMAL_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_1510_normal, parent, false);
                    isVideo = true;
                    break;
                case L1510_BOTTOM_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_1510_interest_bottom, parent, false);
                    break;
                case L1510_BOTTOM_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_1510_interest_bottom, parent, false);
                    isVideo = true;
                    break;
                case L1510_INBOX_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.INBOX_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_inbox_exclusive_1510, parent, false);
                    break;
                case L1510_INBOX_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.INBOX_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_inbox_exclusive_1510, parent, false);
                    isVideo = true;
                    break;
                case L1510_SENT_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.SENT_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_sent_exclusive_1510, parent, false);
                    break;
                case L1510_SENT_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.SENT_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_sent_exclusive_1510, parent, false);
                    isVideo = true;
                    break;
                case L1510_MISSION_DETAIL_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_mission_detail_exclusive_1510, parent, false);
                    break;
                case L1510_MISSION_DETAIL_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_mission_detail_exclusive_1510, parent, false);
                    isVideo = true;
                    break;

                case L1015_NORMAL_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_1015_normal, parent, false);
                    break;
                case L1015_NORMAL_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_1015_normal, parent, false);
                    isVideo = true;
                    break;
                case L1015_BOTTOM_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_1015_interest_bottom, parent, false);
                    break;
                case L1015_BOTTOM_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_timeline_1015_interest_bottom, parent, false);
                    isVideo = true;
                    break;
                case L1015_INBOX_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.INBOX_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_inbox_exclusive_1015, parent, false);
                    break;
                case L1015_INBOX_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.INBOX_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_inbox_exclusive_1015, parent, false);
                    isVideo = true;
                    break;
                case L1015_SENT_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.SENT_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_sent_exclusive_1015, parent, false);
                    break;
                case L1015_SENT_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.SENT_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_sent_exclusive_1015, parent, false);
                    isVideo = true;
                    break;
                case L1015_MISSION_DETAIL_LAYOUT:
                    type = TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_mission_detail_exclusive_1015, parent, false);
                    break;
                case L1015_MISSION_DETAIL_LAYOUT_VIDEO:
                    type = TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT;
                    itemView = mLayoutInflater.inflate(R.layout.item_mission_detail_exclusive_1015, parent, false);
                    isVideo = true;
                    break;
            }

            // Only video rows whose layout has the fl_texture_view frame get an
            // AAH_CustomVideoView added to that frame. The new view takes the resource value
            // R.dimen.aah_video_normal as its view id.
            if (itemView.findViewById(R.id.fl_texture_view) != null && isVideo){
                AAH_CustomVideoView customVideoView = new AAH_CustomVideoView(mContext);
                customVideoView.setId(R.dimen.aah_video_normal);

                FrameLayout textureFrame = itemView.findViewById(R.id.fl_texture_view);
                textureFrame.addView(customVideoView);
            }

            // Every media row gets the same holder class. Its listener maps a playing video's
            // scoop id back to a post and counts a view for it through viewPost.
            AAH_CustomViewHolder baseViewHolder = new AAH_CustomViewHolder((Activity) mContext, itemView, type, isVideo, mAuthenticationService, null, new OnDetectVideoPlayingListener() {
                @Override
                public void onVideoStartPlaying(String scoop_id, boolean isPlaying) {
                    // The search runs over the list as it is at playback time, not as it was when
                    // the holder was made, so it still finds the post after inserts or removals.
                    // It skips ads and stops at the first match. A scoop id that is not a number
                    // makes parseLong throw.
                    for (int i = 0; i < mPosts.size(); i++) {
                        if(mPosts.get(i) instanceof Posts ) {
                            Posts postItem = (Posts) mPosts.get(i);
                            if (Long.parseLong(scoop_id.trim()) == postItem.getId()) {
                                viewPost(postItem, isPlaying);
                                break;
                            }
                        }
                    }
                }
            });
            baseViewHolder.set_act((Activity) this.mContext);
            return baseViewHolder;
        }

    }


    /**
     * Method called when binding view holder,
     * binds data
     * @param holder recycled view holder
     * @param position from dataset
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the item rather than read from the holder, so it must
        // give the same answer as when the holder was created.
        if(getItemViewType(position) == NATIVE_ADS){
            // Holders made for NATIVE_ADS are UnifiedNativeAdViewHolder instances, which supply
            // the ad view to fill.
            UnifiedNativeAd nativeAd = (UnifiedNativeAd) mPosts.get(position);
            UnifiedNativeAdViewHolder nativeAdViewHolder = (UnifiedNativeAdViewHolder)holder;
            UnifiedNativeAdView adView = nativeAdViewHolder.getAdView();
            populateNativeAdView(nativeAd, adView);
        }else if(getItemViewType(position) == WAITING_LAYOUT){
            Posts post = (Posts) mPosts.get(position);
            WaitingViewHolder baseViewHolder = (WaitingViewHolder) holder;
            // A new UserEventManager is built on every bind. Avatar events are disabled when the
            // post's user has blocked the viewer or has been blocked.
            UserEventManager userEventManager = new UserEventManager(baseViewHolder.userViewHolder, post.getUser(), mAuthenticationService);
            if (post.getUser() != null && (post.getUser().hasBlocked() || post.getUser().hasBeenBlocked()))
                userEventManager.setDisableAvatarEvent(true);
            userEventManager.onAddAllUserEvent();
            if (baseViewHolder.viewDivider != null) {
                // The divider shows only on the first row of the FOLLOWING timeline. Every other
                // row hides it, which also resets recycled holders.
                if (position == 0 && timeline_normal_type == TIMELINE_NORMAL_TYPE.FOLLOWING)
                    baseViewHolder.viewDivider.setVisibility(View.VISIBLE);
                else
                    baseViewHolder.viewDivider.setVisibility(View.GONE);
            }

            //location
            if (baseViewHolder.tvLocation != null) {
                // A null or empty location hides both the label and its icon. The text is still
                // replaced, so a recycled row never keeps another post's place.
                if (post.getLocation() != null && !post.getLocation().equalsIgnoreCase("")) {
                    baseViewHolder.tvLocation.setText(post.getLocation());
                    baseViewHolder.tvLocation.setVisibility(View.VISIBLE);
                    if (baseViewHolder.ivLocation != null)
                        baseViewHolder.ivLocation.setVisibility(View.VISIBLE);
                }
                else {
                    baseViewHolder.tvLocation.setText(mContext.getResources().getString(R.string.unverified));
                    baseViewHolder.tvLocation.setVisibility(View.GONE);
                    if (baseViewHolder.ivLocation != null)
                        baseViewHolder.ivLocation.setVisibility(View.GONE);
                }
            }

            //time
            if (baseViewHolder.tvTime != null) {
                String relativeTime = CustomDateUtils.getRelativeTimeSpanString(mContext, post.getCreatedAt(), post.getCurrent_time());
                baseViewHolder.tvTime.setText(relativeTime);
            }

            //caption
            if (baseViewHolder.tvCaption != null && baseViewHolder.tvCaptionFull != null && baseViewHolder.relCaption != null) {
                // Waiting rows never show a caption. The click listeners are dropped and the text
                // is emptied, so nothing from an earlier post remains, and the caption block is
                // hidden.
                baseViewHolder.tvCaption.setOnClickListener(null);
                baseViewHolder.tvCaptionFull.setOnClickListener(null);

                baseViewHolder.tvCaption.setText("");
                baseViewHolder.relCaption.setVisibility(View.GONE);
            }
        }else{
            Posts post = (Posts) mPosts.get(position);
            AAH_CustomViewHolder baseViewHolder = (AAH_CustomViewHolder) holder;
            // A new ScoopEventManager is built on each bind. It receives the post, this adapter,
            // the holder and every service, and its flags are set before onAddAllScoopEvent runs.
            ScoopEventManager scoopEventManager = new ScoopEventManager(mContext, post, this, baseViewHolder, mAuthenticationService, userControllerInterface, mScoopServiceInterface, mCacheService, notificationInterface, scoopControllerInterface);
            scoopEventManager.setTimeline_normal_type(timeline_normal_type);
            scoopEventManager.setShowHashtag(showHashtag);
            scoopEventManager.setDisableRepleTextEvent(isDisableRepleTextEvent);
            scoopEventManager.onAddAllScoopEvent();

            scoopEventManager.setmOnHorizontalListInViewPagerTouchListener(mOnHorizontalListInViewPagerTouchListener);

            User postUser= post.getUser();
            User currentUser=mAuthenticationService.getCurrentUser();
            // The count-view flag is set only when both users are known. Otherwise the holder
            // keeps whatever an earlier bind left.
            if(currentUser!=null&&postUser!=null){
                if(currentUser.getId()!=postUser.getId()){
                    baseViewHolder.setCountView(true);
                }else {
                    baseViewHolder.setCountView(false);
                }
            }
            if (mPosts != null) {
                // A video links to its q2000k file and an image to its media id. A post without
                // media files gets an empty link.
                String mediaFullLink = "";
                MediaFiles mediaFiles = post.getMediaFiles();
                if(mediaFiles==null)
                {
                }
                else {
                    if ( mediaFiles.isVideo()) {
                        mediaFullLink = mediaFiles.getQ2000k();

                    } else {
                        mediaFullLink = mediaFiles.getMedia_id();
                    }
                }
                baseViewHolder.setMediaFullLink(mediaFullLink);

                baseViewHolder.setScoopId(post.getId() + "");
                baseViewHolder.setLink(post.getLink());
                baseViewHolder.setmLatitudeEvent(post.getEventLatitude());
                baseViewHolder.setmLongitudeEvent(post.getEventLongitude());
                baseViewHolder.setMyCaptionTV(post.getCaption(), mContext, showHashtag);

                try {
                    // Header holders are recognised by their stored view type. When isJustView is
                    // set, they are stretched to fill the list in both directions. Exceptions here
                    // are printed so the rest of the bind still runs.
                    if (baseViewHolder.getItemViewType() == MISSION_HEADER_ITEM_TYPE) {
                        HeaderMissionViewHolder headerMissionViewHolder = (HeaderMissionViewHolder) baseViewHolder;
                        if(post.isJustView()){
                            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
                            baseViewHolder.itemView.setLayoutParams(params);
                        }
                        headerMissionViewHolder.setMissionResponse(post.getMissionResponse(), post.isAccepted(), post.isJustView());
                    } else if (baseViewHolder.getItemViewType() == SENT_MISSION_HEADER_ITEM_TYPE) {
                        HeaderSentMissionViewHolder headerSentMissionViewHolder = (HeaderSentMissionViewHolder) baseViewHolder;
                        if(post.isJustView()){
                            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
                            baseViewHolder.itemView.setLayoutParams(params);
                        }
                        headerSentMissionViewHolder.setMissionResponse(post.getMissionResponse());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // The video length goes only to holders created as video rows.
            if(baseViewHolder.isVideo){
                baseViewHolder.setVideoLenght(post.getLengthVideo());
            }

            // Follows the same divider rule as the waiting rows, applied to the scoop view inside
            // the holder when it has one.
            if (baseViewHolder.scoopViewHolder != null) {
                if (baseViewHolder.scoopViewHolder.viewDivider != null) {
                    if (position == 0 && timeline_normal_type == TIMELINE_NORMAL_TYPE.FOLLOWING) {
                        baseViewHolder.scoopViewHolder.viewDivider.setVisibility(View.VISIBLE);
                    } else {
                        baseViewHolder.scoopViewHolder.viewDivider.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    /**
     * The listener is handed to each ScoopEventManager at bind time. Rows already bound keep the
     * previous listener until they are bound again.
     */
    public void setmOnHorizontalListInViewPagerTouchListener(OnHorizontalListInViewPagerTouchListener mOnHorizontalListInViewPagerTouchListener) {
        this.mOnHorizontalListInViewPagerTouchListener = mOnHorizontalListInViewPagerTouchListener;
    }

    /**
     * Removes the first post with the given id. A BOTTOM_LAYOUT post also takes the item just
     * above it, which sits at i - 1 after the first removal. A broadcast named
     * swipe_refresh_timeline then carries the position. It goes through Context.sendBroadcast, not
     * LocalBroadcastManager, so receivers must register with the context. Exceptions are printed.
     */
    @Override
    public void onDeleteScoop(long scoopID) {
        try {
            for (int i = 0; i < mPosts.size(); i++) {
                if (mPosts.get(i) instanceof Posts) {
                    if (scoopID == ((Posts) mPosts.get(i)).getId()) {
                        TIMELINE_ITEM_TYPE type = ((Posts) mPosts.get(i)).getTimeline_item_type();
                        mPosts.remove(i);
                        notifyItemRemoved(i);
                        if (type == TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT) {
                            mPosts.remove(i - 1);
                            notifyItemRemoved(i - 1);
                        }

                        Intent intent = new Intent("swipe_refresh_timeline");
                        intent.putExtra("POSITION", i);
                        mContext.sendBroadcast(intent);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the index of every post by the given user. It then removes them from the highest
     * index down, so the indices still to be used stay valid, and refreshes the whole list once.
     * Each removal is by value, so remove takes out the first element equal to the one at that
     * index. A post with a null user throws while indices are collected, so nothing is removed.
     */
    @Override
    public void onDeleteScoopOfUser(long userID) {
        try {
            List<Integer> listIndex = new ArrayList<Integer>();

            for (int i = 0; i < mPosts.size(); i++) {
                if (mPosts.get(i) instanceof Posts) {
                    if ((userID == ((Posts) mPosts.get(i)).getUser().getId()))
                        listIndex.add(i);
                }
            }

            for (int i = listIndex.size() - 1; i >= 0; i--) {
                mPosts.remove(mPosts.get(listIndex.get(i)));
            }

            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateUIFollowUserForScoops(long userID, boolean isFollow) {
    }

    /**
     * Disables reposting on the first post with this id and rebinds only that row. A null list is
     * ignored.
     */
    public void onRepostedScoop(long scoopID) {
        if (mPosts != null)
            for (int i = 0; i < mPosts.size(); i++) {
                if (mPosts.get(i) instanceof Posts) {
                    if (scoopID == ((Posts) mPosts.get(i)).getId()) {
                        ((Posts) mPosts.get(i)).setDisableRepost(true);
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
    }

    /**
     * Marks the first post with this id as purchased and rebinds only that row, so its bind can
     * reflect the purchase.
     */
    public void updateItem(long scoopID){
        for (int i = 0; i < mPosts.size(); i++) {
            if (mPosts.get(i) instanceof Posts) {
                if (((Posts) mPosts.get(i)).getId() == scoopID) {
                    ((Posts) mPosts.get(i)).setPurchased(true);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }
    /**
     * Takes effect on the next bind of each row, because the flag is read in onBindViewHolder.
     */
    public void setShowHashtag(boolean showHashtag) {
        this.showHashtag = showHashtag;
    }

    public void setDisableRepleTextEvent(boolean disableRepleTextEvent) {
        isDisableRepleTextEvent = disableRepleTextEvent;
    }

    /**
     * Must be called before the first bind. The references are stored as given and passed to every
     * ScoopEventManager created at bind time. Header holders created before this call keep a null
     * authentication service.
     */
    public void onSetService(AuthenticationServiceInterface mAuthenticationService,
                             UserControllerInterface userControllerInterface,
                             ScoopServiceInterface mScoopServiceInterface,
                             CacheService mCacheService,
                             NotificationInterface notificationInterface,
                             ScoopControllerInterface scoopControllerInterface) {
        this.mAuthenticationService = mAuthenticationService;
        this.userControllerInterface = userControllerInterface;
        this.mScoopServiceInterface = mScoopServiceInterface;
        this.mCacheService = mCacheService;
        this.notificationInterface = notificationInterface;
        this.scoopControllerInterface = scoopControllerInterface;
    }

    /**
     * Gives each view found under rootView by id a press effect. Ids that are not found are
     * skipped. Any touch listener already set on those views is replaced.
     */
    public void setButtonEffects(int[] ids, View rootView) {
        View button = null;
        for (int id : ids) {
            button = rootView.findViewById(id);

            if (button != null) {
                (button).setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent me) {
                        // A zero-length animation with fillAfter works as an instant alpha change
                        // that stays. Alpha is 0.5 while pressed and returns to 1 on release or
                        // cancel.
                        switch (me.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                Animation fadeOut = new AlphaAnimation(1, 0.5f);
                                fadeOut.setDuration(0);
                                fadeOut.setFillAfter(true);
                                view.startAnimation(fadeOut);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                Animation fadeIn = new AlphaAnimation(0.5f, 1);
                                fadeIn.setDuration(0);
                                fadeIn.setFillAfter(true);
                                view.startAnimation(fadeIn);
                        }
                        // Returning false leaves the touch unconsumed, so the view's own click
                        // handling still runs.
                        return false;
                    }
                });
            }
        }
    }
}
