/*
 * A RecyclerView adapter, built on AAH_VideosAdapter, that shows saved drafts (MediaInfo) as cards
 * and sends each card's taps to viewing, editing, posting or deleting. getItemViewType picks a
 * layout code from the draft's type, orientation and ratio, and onCreateViewHolder inflates the
 * matching layout, adding an AAH_CustomVideoView for the video codes. onBindViewHolder sends type
 * 1 drafts to onShowScoopDraftInfo2 and all other drafts to onShowScoopDraftInfo plus
 * onShowVideoUI; each of these fills captions, location, time and thumbnails, then attaches the
 * click handlers. The shared CacheService must be supplied through setmCacheService before any
 * bind, because the bind and click code reads upload state from it and puts the data for the next
 * screen into it. The context is cast to Activity, BaseActivity and, when posting a draft that is
 * not type 1, DraftActivity.
 */
package app.com.myscoop.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Layout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.DraftActivity;
import app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoLandScapeActivity_;
import app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoPortraitActivity_;
import app.com.myscoop.activities.FullScreenActivity_;
import app.com.myscoop.activities.FullScreenBaseActivity;
import app.com.myscoop.activities.InterestDetailActivity_;
import app.com.myscoop.activities.LocationDetailActivity_;
import app.com.myscoop.activities.PostScoopActivity1_;
import app.com.myscoop.activities.PostScoopActivity2_;
import app.com.myscoop.activities.ShowLinkActivity_;
import app.com.myscoop.activities.camera.QuoteLandscapeActivity_;
import app.com.myscoop.activities.camera.QuotePortraitActivity_;
import app.com.myscoop.autoplay.AAH_CustomVideoView;
import app.com.myscoop.autoplay.AAH_CustomViewHolder;
import app.com.myscoop.autoplay.AAH_VideosAdapter;
import app.com.myscoop.dialogs.AttentionLogoutWhenUploadingDialog;
import app.com.myscoop.dialogs.AttentionLogoutWhenUploadingDialog_;
import app.com.myscoop.dialogs.DeleteDialog;
import app.com.myscoop.dialogs.DeleteDialog_;
import app.com.myscoop.enums.AttentionDisturbUploadingType;
import app.com.myscoop.enums.INTEREST_DETAIL_TYPE;
import app.com.myscoop.enums.TIMELINE_ITEM_TYPE;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.listeners.OnConfirmListener;
import app.com.myscoop.listeners.OnDraftDeleteListener;
import app.com.myscoop.manager.UserEventManager;
import app.com.myscoop.models.Category;
import app.com.myscoop.models.Event;
import app.com.myscoop.models.MediaFiles;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.utils.CustomDateUtils;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.Util;
import app.com.myscoop.utils.VideoUtils;
import app.com.myscoop.utils.ViewUtils;
import app.com.myscoop.viewholder.ScoopViewHolder;
import app.com.myscoop.viewholder.TimelineViewHolder;
import app.com.myscoop.viewholder.VideoScoopHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

/**
 * Each draft card has a view-type code, built from the draft's type, orientation and ratio, and
 * that code picks its layout and says whether a video view is created.
 */
public class DraftRecyclerViewAdapter extends AAH_VideosAdapter {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder. The VIDEO
     * and IMAGE codes of the same ratio share one layout; only the VIDEO codes make the holder a
     * video holder.
     */
    public static final int DRAFT_VIDEO = 1;
    public static final int DRAFT_IMAGE = 2;
    public static final int DRAFT_VIDEO_PORTRAIT = 3;
    public static final int DRAFT_IMAGE_PORTRAIT = 4;

    /**
     * Suffixes follow the ratio strings mapped in getItemViewType: 11 for "1:1", 1015 for "10:15"
     * and 1510 for "15:10". The unsuffixed pair covers every other ratio, and PORTRAIT covers
     * "9:16".
     */
    public static final int DRAFT_VIDEO_11 = 5;
    public static final int DRAFT_IMAGE_11 = 6;
    public static final int DRAFT_VIDEO_1015 = 7;
    public static final int DRAFT_IMAGE_1015 = 8;
    public static final int DRAFT_VIDEO_1510 = 9;
    public static final int DRAFT_IMAGE_1510 = 10;

    /**
     * Tag on the inflated watermark view, so a recycled thumbnail frame can find and remove the
     * watermark from its last bind before a new one is added.
     */
    private static final String WATER_MARK_TAG = "draft_water_mark";

    /**
     * The list that backs positions, counts and view types. The constructor keeps the caller's
     * list reference, so the caller must notify this adapter after changing it.
     */
    private List<MediaInfo> mediaInfos;
    /**
     * Cast to Activity, BaseActivity or DraftActivity by the code below, so it must be an activity
     * of the matching type for those paths.
     */
    Context context;

    LayoutInflater inflater;

    AuthenticationServiceInterface authService;
    OnDraftDeleteListener onDraftDeleteListener;

    /**
     * Passed on to the post, quote and edit activities started from a draft.
     */
    private long missionId;
    /**
     * Passed to the post, quote and edit activities, like missionId.
     */
    private boolean isComment = false;

    /**
     * Not set by the constructor. It is read during every bind (for the button alpha) and in the
     * click handlers, so setmCacheService must run before the first bind.
     */
    private CacheService mCacheService;

    List<Event> events;

    /**
     * Stores the arguments and builds the layout inflater once from the given context;
     * onCreateViewHolder uses that inflater.
     */
    public DraftRecyclerViewAdapter(List<MediaInfo> mediaInfos, List<Event> events, Context context, AuthenticationServiceInterface authService, OnDraftDeleteListener onDraftDeleteListener, long missionId,boolean isComment) {
        this.mediaInfos = mediaInfos;
        this.events = events;
        this.context = context;

        this.inflater = LayoutInflater.from(context);

        this.authService = authService;
        this.onDraftDeleteListener = onDraftDeleteListener;
        this.missionId = missionId;
        this.isComment = isComment;
    }

    /**
     * Scans the list in order and returns the first category whose id equals categoryId, or null
     * when there is no match or the list is empty.
     */
    private Category getCategory(List<Category> categories,long categoryId){
        Category category = null;
        for (int i = 0; i < categories.size(); i ++){
            if (categoryId == categories.get(i).getId()){
                category = categories.get(i);
                break;
            }
        }
        return category;
    }

    /**
     * Dims the delete button to half opacity and ignores its taps while the cache service reports
     * that this same draft (same id) is being processed and uploaded. Otherwise a tap opens a
     * confirmation dialog.
     */
    private void onAddDeleteScoopEvent(LinearLayout linearLayout, final MediaInfo mediaInfo){
        // The alpha is worked out at bind time only, so disablePostAndDeleteLayout has to rebind
        // the item when the upload state changes.
        linearLayout.setAlpha(mCacheService.isProcessingAndUploading() && mCacheService.getDraftId() == mediaInfo.id ? 0.5f : 1.0f);
        linearLayout.setOnClickListener(v -> {
            // Checked again at tap time because the upload may have started after the card was
            // bound.
            if (mCacheService.isProcessingAndUploading() && mCacheService.getDraftId() == mediaInfo.id) {
                return;
            }
            DeleteDialog dialog = new DeleteDialog_();
            dialog.setTimeline_normal_type(TIMELINE_NORMAL_TYPE.EXCLUSIVE_SENT);
            dialog.setOnConfirmListener(new OnConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onOK() {
                    // Only type 0 drafts have their file at path removed from disk. A failed
                    // delete is logged and does not stop the listener call that follows.
                    if (mediaInfo.getType() == 0){
                        File filePath = new File(mediaInfo.path);
                        if (!filePath.delete()){
                            Log.d(DraftActivity.class.getSimpleName(),filePath.getName() + " is not deleted yet.");
                        }
                    }
                    // The listener is told about the deletion whatever happened with the file, so
                    // the caller can drop the item from its list.
                    onDraftDeleteListener.onDelete(mediaInfo);
                }
            });
            // The dialog is shown through the support fragment manager, which requires the context
            // to be a BaseActivity.
            dialog.show(((BaseActivity)context).getSupportFragmentManager(), dialog.getClass().getSimpleName());
        });
    }

    /**
     * Does nothing when the view is absent. For a null or blank location the old listener is
     * cleared, so a recycled view does not keep the previous draft's handler.
     */
    private void onAddLocationEvent(TextView tvLocation,MediaInfo mediaInfo){
        if (tvLocation != null){
            if (mediaInfo.location == null || mediaInfo.location.trim().equalsIgnoreCase("")){
                tvLocation.setOnClickListener(null);
            }else{
                // Opens the location screen with the place text and the draft's coordinates.
                tvLocation.setOnClickListener(v -> LocationDetailActivity_.intent(context).mPlace(mediaInfo.location).mLongitude(mediaInfo.longitude).mLatitude(mediaInfo.latitude).start());
            }
        }
    }

    /**
     * Attaches a link-opening handler only when both the view and the draft's link are non-null.
     */
    private void onAddLinkEvent(TextView textView,MediaInfo mediaInfo){
        if (textView != null && mediaInfo.link != null){
            textView.setOnClickListener(v -> ShowLinkActivity_.intent(context).attachLink(mediaInfo.link).start());
        }
    }

    /**
     * Tapping the category icon opens the interest detail screen in CATEGORY mode. The id goes in
     * as a string, e.g. 42 becomes "42".
     */
    private void onAddCategoryEventClick(ImageView ivCategory,long categoryId,String mCategoryName){
        if (ivCategory != null){
            ivCategory.setOnClickListener(v -> {
                ViewUtils.onAddDelayTimeForClick(v);
                InterestDetailActivity_.intent(context).categoryId(categoryId + "").categoryName(mCategoryName).interest_detail_type(INTEREST_DETAIL_TYPE.CATEGORY).start();
            });
        }
    }

        /**
         * Tapping the event icon opens the interest detail screen in EVENT mode, keyed by the
         * event id as a string and named by its hashtag.
         */
        private void onAddEventEventClick(ImageView ivEvent,Event event){
        if (ivEvent != null){
            ivEvent.setOnClickListener(v -> InterestDetailActivity_.intent(context).eventId(event.getId()+"").eventName(event.getHashTag()).interest_detail_type(INTEREST_DETAIL_TYPE.EVENT).start());
        }
    }

    /**
     * Tapping the video view opens the full-screen activity for result. The holder's player is put
     * in the cache service only while the play-again overlay is not visible; otherwise null is
     * stored.
     */
    private void onAddVideoEventClick(AAH_CustomViewHolder holder, final MediaInfo mediaInfo){
        VideoScoopHolder videoScoopHolder = holder.videoScoopHolder;
        if (videoScoopHolder.aah_customVideoView != null){
            videoScoopHolder.aah_customVideoView.setOnClickListener(v -> {
                if (holder.videoScoopHolder.linPlayAgain.getVisibility() != View.VISIBLE) {
                    mCacheService.setExoPlayerFullScreen(holder.getPlayer());
                } else {
                    mCacheService.setExoPlayerFullScreen(null);
                }
                // The post slot is cleared and the draft's MediaInfo is set, so the cache service
                // carries this draft to the full-screen screen.
                mCacheService.setmFullScreenPost(null);
                mCacheService.setmFullScreenMediaInfo(mediaInfo);
                // The video length text (null when the holder has no length view) and the holder's
                // current position are passed as extras.
                FullScreenActivity_.intent(context).mInitVideoLenghtText(videoScoopHolder.tvVideoLenght != null ? videoScoopHolder.tvVideoLenght.getText().toString() : null).mCurrentPosition(holder.getCurrentPosition()).timeline_normal_type(TIMELINE_NORMAL_TYPE.UNKNOW).startForResult(FullScreenBaseActivity.FULLSCREEN_REQUEST_CODE);

            });
        }
    }

    /**
     * A thumbnail tap does two different things. Type 1 drafts open their edit screen, unless this
     * draft is uploading. Other drafts open full screen, following the same steps as
     * onAddVideoEventClick.
     */
    private void onAddThumbEvent(AAH_CustomViewHolder holder,ImageView sdvThumb,final MediaInfo mediaInfo){
        sdvThumb.setOnClickListener(v -> {
            if (mediaInfo.getType() == 1){
                if (mCacheService.isProcessingAndUploading() && mCacheService.getDraftId() == mediaInfo.id) {
                    return;
                }
                startEditActivity(mediaInfo);
            }
            else{
                // This branch reads holder.videoScoopHolder.linPlayAgain, so it depends on the
                // holder having a video sub-holder for drafts that are not type 1.
                if (holder.videoScoopHolder.linPlayAgain.getVisibility() != View.VISIBLE) {
                    mCacheService.setExoPlayerFullScreen(holder.getPlayer());
                } else {
                    mCacheService.setExoPlayerFullScreen(null);
                }
                mCacheService.setmFullScreenPost(null);
                mCacheService.setmFullScreenMediaInfo(mediaInfo);
                FullScreenActivity_.intent(context).mInitVideoLenghtText(holder.videoScoopHolder.tvVideoLenght != null ? holder.videoScoopHolder.tvVideoLenght.getText().toString() : null).mCurrentPosition(holder.getCurrentPosition()).timeline_normal_type(TIMELINE_NORMAL_TYPE.UNKNOW).startForResult(FullScreenBaseActivity.FULLSCREEN_REQUEST_CODE);
            }

        });
    }

    /**
     * Shows or hides both location views together. Only when they are shown is the tap-to-open
     * handler set, and it is cleared there again for a blank location.
     */
    private void onShowLocation(final TextView tvLocation, ImageView ivLocation, final MediaInfo mediaInfo, boolean isCanShowLocation){
        if (!isCanShowLocation){
            if (tvLocation != null){
                tvLocation.setVisibility(View.GONE);
            }
            if (ivLocation != null){
                ivLocation.setVisibility(View.GONE);
            }
        }else{
            if (tvLocation != null){
                tvLocation.setVisibility(View.VISIBLE);
            }
            if (ivLocation != null){
                ivLocation.setVisibility(View.VISIBLE);
            }
            onAddLocationEvent(tvLocation,mediaInfo);
        }
    }

    /**
     * The ellipsis check waits for a global layout pass because getLayout() is null until the text
     * has been measured. The listener is added on every bind and removes itself once the text has
     * been laid out and the caption's state decided.
     */
    private void onAddShowFullCaptionEvent(final TextView textView, final TextView textViewFull, final MediaInfo mediaInfo, final String caption){
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            // Layout stays null until the TextView has been measured, so the callback does nothing
            // until a pass with a layout arrives.
            Layout layout = textView.getLayout();
            if (layout != null) {
                // Removed before any other work, so the check runs only once per registration.
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int lineCount = textView.getLayout().getLineCount();
                if (lineCount > 0) {
                    // Only the last visible line is checked. A non-zero ellipsis count there means
                    // the caption was cut, e.g. a caption longer than the view's line limit ends
                    // in an ellipsis on its last line.
                    int ellipsisCount = textView.getLayout().getEllipsisCount(lineCount - 1);
                    if (ellipsisCount > 0) {
                        // When the caption is cut, tapping the short view swaps in the full view
                        // with the whole caption, and tapping the full view swaps back.
                        textView.setOnClickListener(v -> {
                            textView.setVisibility(View.GONE);
                            textViewFull.setVisibility(View.VISIBLE);
                            textViewFull.setText(caption);
                        });
                        textViewFull.setOnClickListener(v -> {
                            textView.setVisibility(View.VISIBLE);
                            textViewFull.setVisibility(View.GONE);

                        });
                        return;
                    }
                }
                // When the caption fits, the listeners from a recycled bind are cleared and the
                // short view is shown alone.
                textView.setOnClickListener(null);
                textViewFull.setOnClickListener(null);
                textView.setVisibility(View.VISIBLE);
                textViewFull.setVisibility(View.GONE);
            }
            }
        });
    }

    /**
     * Binds a draft that is not type 1, using fields read straight from MediaInfo. An exception
     * anywhere in the body is only printed, and the steps after the throwing line are skipped for
     * that bind.
     */
    private void onShowScoopDraftInfo(final AAH_CustomViewHolder holder, final MediaInfo mediaInfo){
        try {
            ScoopViewHolder scoopViewHolder = holder.scoopViewHolder;

            if (scoopViewHolder.overlayImage != null) {
                scoopViewHolder.overlayImage.setVisibility(View.GONE);
            }

            if (scoopViewHolder.playLayout != null){
                scoopViewHolder.playLayout.setVisibility(View.GONE);
            }

            String strCaption = "";
            // Layouts with the expandable caption views get the toggle logic. Layouts without them
            // only set or hide the single caption TextView.
            if (scoopViewHolder.tvCaption != null && scoopViewHolder.tvCaptionFull != null && scoopViewHolder.relCaption != null){
                if (mediaInfo.caption != null && !mediaInfo.caption.trim().equalsIgnoreCase("")) {
                    scoopViewHolder.relCaption.setVisibility(View.VISIBLE);
                    strCaption = mediaInfo.caption;
                    scoopViewHolder.tvCaption.setText(strCaption);
                    onAddShowFullCaptionEvent(scoopViewHolder.tvCaption,scoopViewHolder.tvCaptionFull, mediaInfo,strCaption);
                } else {
                    scoopViewHolder.tvCaption.setOnClickListener(null);
                    scoopViewHolder.tvCaptionFull.setOnClickListener(null);
                    scoopViewHolder.tvCaption.setText("");
                    scoopViewHolder.relCaption.setVisibility(View.GONE);
                }
            }else{
                if (scoopViewHolder.tvCaption != null){
                    String caption = "";
                    if (mediaInfo.caption != null && !mediaInfo.caption.trim().equalsIgnoreCase("")) {
                        scoopViewHolder.tvCaption.setVisibility(View.VISIBLE);
                        caption = mediaInfo.caption;
                    } else {
                        scoopViewHolder.tvCaption.setVisibility(View.GONE);
                    }
                    scoopViewHolder.tvCaption.setText(caption);
                }
            }
            boolean isCanShowLocation = false;

            // A location counts as present only when it is non-null and not blank after trimming.
            if (mediaInfo.location != null && !mediaInfo.location.trim().equalsIgnoreCase("")){
                isCanShowLocation = true;
            }

            onShowLocation(scoopViewHolder.tvLocation, scoopViewHolder.ivLocation, mediaInfo, isCanShowLocation);

            if (isCanShowLocation){
                if (scoopViewHolder.tvLocation != null){
                    scoopViewHolder.tvLocation.setText(mediaInfo.location);
                }
            }

            if (scoopViewHolder.tvTime != null) {
                long currentTime = System.currentTimeMillis();
                // The time shown is relative to the moment of binding, so it changes only when the
                // item is bound again.
                String relativeTimeStr = CustomDateUtils.getRelativeTimeSpanString(context, new DateTime(mediaInfo.createdTime), new DateTime(currentTime));
                scoopViewHolder.tvTime.setText(relativeTimeStr);
            }

            if (scoopViewHolder.sdvThumb != null){
                // A path containing ".mp4" is treated as video. Its first frame is extracted
                // during the bind to use as the thumbnail, and an extraction failure is printed
                // and leaves the old bitmap in place.
                if (mediaInfo.path.contains(".mp4")){
                    try {
                        Bitmap bmThumb = VideoUtils.getFirstFrameVideo(mediaInfo.path,0,null);
                        scoopViewHolder.sdvThumb.setImageBitmap(bmThumb);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    scoopViewHolder.flAlbum.setVisibility(View.GONE);
                    scoopViewHolder.tvIndex.setVisibility(View.GONE);
                } else {
                    // A non-empty album name switches the card to the paged album view in place of
                    // the single thumbnail.
                    if (mediaInfo.album_name != null && !mediaInfo.album_name.equalsIgnoreCase("")) {
                        scoopViewHolder.flAlbum.setVisibility(View.VISIBLE);
                        scoopViewHolder.tvIndex.setVisibility(View.VISIBLE);
                        scoopViewHolder.sdvThumb.setVisibility(View.GONE);
                        // Each photo id from the draft is wrapped in a MediaFiles object for the
                        // album adapter.
                        List<MediaFiles> listPhotos = new ArrayList<>();
                        for (int i = 0; i < mediaInfo.getListPhotos().size(); i++) {
                            MediaFiles mediaFile = new MediaFiles();
                            mediaFile.setMedia_id(mediaInfo.getListPhotos().get(i));
                            listPhotos.add(mediaFile);
                        }
                        // The counter starts on the first page. onPageSelected adds one to the
                        // zero-based position, e.g. position 2 of 5 shows "3/5".
                        scoopViewHolder.tvIndex.setText("1/" + listPhotos.size());

                        // Tapping an album page opens full screen at that page index with no
                        // player handed over, and reads the holder's video length view if one
                        // exists.
                        FullScreenAlbumAdapter adapter = new FullScreenAlbumAdapter(context, listPhotos, position -> {
                            mCacheService.setmFullScreenPost(null);
                            mCacheService.setmFullScreenMediaInfo(mediaInfo);
                            mCacheService.setExoPlayerFullScreen(null);
                            FullScreenActivity_.intent(context).mInitVideoLenghtText(holder.videoScoopHolder.tvVideoLenght != null ? holder.videoScoopHolder.tvVideoLenght.getText().toString() : null).mCurrentPosition(position).startForResult(FullScreenBaseActivity.FULLSCREEN_REQUEST_CODE);
                        }, false);
                        scoopViewHolder.vpThumbs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                scoopViewHolder.tvIndex.setText(position + 1 + "/" + listPhotos.size());
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        scoopViewHolder.vpThumbs.setAdapter(adapter);
                    } else {
                        scoopViewHolder.flAlbum.setVisibility(View.GONE);
                        scoopViewHolder.tvIndex.setVisibility(View.GONE);
                        scoopViewHolder.sdvThumb.setVisibility(View.VISIBLE);
                        // Single-image drafts load the path into the thumbnail with Glide.
                        Glide.with(context).load(mediaInfo.path).into(scoopViewHolder.sdvThumb);
                    }
                }
            }

                // Every template except QUOTE gets the username watermark drawn over the thumbnail
                // frame.
                if (scoopViewHolder.flThumb != null && mediaInfo.templateId != TemplateMode.QUOTE.getTemplateIndex()) {
                    onShowWaterMark(scoopViewHolder.flThumb,mediaInfo);

                }

                if (scoopViewHolder.sdvCategoryIcon != null){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)   scoopViewHolder.sdvCategoryIcon.getLayoutParams();
                // A non-zero categoryId sizes the icon to the category icon dimension, loads the
                // category image and makes it open the category screen.
                if (mediaInfo.categoryId != 0L){
                    scoopViewHolder.sdvCategoryIcon.setVisibility(View.VISIBLE);
                    layoutParams.width = (int) context.getResources().getDimension(R.dimen.category_timeline_icon_size);
                    layoutParams.height = (int) context.getResources().getDimension(R.dimen.category_timeline_icon_size);
                    scoopViewHolder.sdvCategoryIcon.setLayoutParams(layoutParams);
                        ProcessImageUtils.loadFitImage(context, mediaInfo.category, scoopViewHolder.sdvCategoryIcon);
                        onAddCategoryEventClick(scoopViewHolder.sdvCategoryIcon,mediaInfo.categoryId,mediaInfo.categoryName);
                }else{
                    // With no category, the pending Glide load and the click handler are cleared.
                    // The icon is hidden only when eventsId is also 0; otherwise its visibility is
                    // left as it was.
                    Glide.with(context).clear(scoopViewHolder.sdvCategoryIcon);
                    scoopViewHolder.sdvCategoryIcon.setOnClickListener(null);
                    if (mediaInfo.eventsId == 0L){
                        scoopViewHolder.sdvCategoryIcon.setVisibility(View.GONE);
                    }
                }
            }

            // The learn-more view is shown only for a non-null, non-empty link, and onAddLinkEvent
            // below then sets its handler.
            if (scoopViewHolder.learnMoreTV != null){
                if (mediaInfo.link != null && !mediaInfo.link.equalsIgnoreCase("")){
                    scoopViewHolder.learnMoreTV.setVisibility(View.VISIBLE);
                }else{
                    scoopViewHolder.learnMoreTV.setVisibility(View.GONE);
                }
            }

            // Click handlers are attached after the content is bound, and they read the same
            // MediaInfo.
            onAddThumbEvent(holder,scoopViewHolder.sdvThumb,mediaInfo);
            onAddVideoEventClick(holder,mediaInfo);
            onAddLinkEvent(scoopViewHolder.learnMoreTV,mediaInfo);
            onAddDeleteScoopEvent(scoopViewHolder.linDelete,mediaInfo);
            onAddPostScoop(scoopViewHolder.linPost,holder,mediaInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the post button. It is dimmed while this draft uploads, and its tap is ignored in
     * that state. Type 1 drafts go to their edit screen, and other drafts start the post flow with
     * a snapshot of the card's media.
     */
    private void onAddPostScoop(LinearLayout linearLayout,TimelineViewHolder timelineViewHolder, final MediaInfo mediaInfo) {
        linearLayout.setAlpha(mCacheService.isProcessingAndUploading() && mCacheService.getDraftId() == mediaInfo.id ? 0.5f : 1.0f);
        linearLayout.setOnClickListener(v -> {
            ViewUtils.onAddDelayTimeForClick(v);
            if (mCacheService.isProcessingAndUploading() && mCacheService.getDraftId() == mediaInfo.id) {
                return;
            }

            if (mediaInfo.getType() == 1) {
                startEditActivity(mediaInfo);
            } else {
                DraftActivity mDraftActivity = (DraftActivity)context;
                // While the cache service reports processing, a CREATE_SCOOP attention dialog is
                // shown and no post screen is opened.
                if (mCacheService.isProcessing()) {
                    AttentionLogoutWhenUploadingDialog dialog = new AttentionLogoutWhenUploadingDialog_();
                    dialog.setAttentionDisturbUploadingType(AttentionDisturbUploadingType.CREATE_SCOOP);
                    dialog.show(mDraftActivity.getSupportFragmentManager(), "");
                    return;
                }

                // The snapshot comes from the video view's current frame for video holders, or
                // from the thumbnail view otherwise. A copy in ARGB_8888 is stored as the cache
                // service's main bitmap, and nothing is stored when the snapshot is null.
                Bitmap bitmapScoop = null;
                if (timelineViewHolder.isVideo) {
                    bitmapScoop = (timelineViewHolder.videoScoopHolder.aah_customVideoView).getBitmap();
                } else {
                    bitmapScoop = Util.getViewBitmap(timelineViewHolder.scoopViewHolder.sdvThumb);
                }
                if (bitmapScoop != null) {
                    mCacheService.setMainBitmap(bitmapScoop.copy(Bitmap.Config.ARGB_8888, false));
                }
                int ratio;

                // Maps the ratio string to the code PostScoopActivity1_ takes: "1:1" gives 11,
                // "10:15" or "15:10" gives 1015, and anything else, e.g. "9:16", gives 169. The
                // comparison is case-sensitive.
                if (mediaInfo.mediaRatio.equals("1:1")) {
                    ratio = 11;
                } else if (mediaInfo.mediaRatio.equals("10:15") || mediaInfo.mediaRatio.equals("15:10")){
                    ratio = 1015;
                } else {
                    ratio = 169;
                }
                    // The post screen gets the draft id, the mission and comment flags, and the
                    // template mode looked up from the draft's template id.
                    PostScoopActivity1_.
                            intent(context).
                            draftId(mediaInfo.id).
                            mMissionId(missionId).
                            ratio(ratio).
                            isComment(isComment).
                            templateMode(TemplateMode.getTemplateMode(mediaInfo.templateId)).
                            start();
                            }
        });
    }

    /**
     * Resets the video overlay for a recycled holder: the play-again layer is hidden and the
     * thumbnail is shown. isShowPlay comes from the holder's isVideo flag and picks between the
     * video controls and hiding all of them.
     */
    private void onShowVideoUI(final AAH_CustomViewHolder holder, boolean isShowPlay, MediaInfo mediaInfo) {
        VideoScoopHolder videoScoopHolder = holder.videoScoopHolder;
        if (videoScoopHolder != null) {

            if (videoScoopHolder.linPlayAgain != null) {
                videoScoopHolder.linPlayAgain.setVisibility(View.INVISIBLE);
            }
            if (holder.scoopViewHolder.sdvThumb != null) {
                holder.scoopViewHolder.sdvThumb.setVisibility(View.VISIBLE);
            }
            if (isShowPlay) {
                if (videoScoopHolder.tvVideoLenght != null) {
                    videoScoopHolder.tvVideoLenght.setVisibility(View.VISIBLE);
                }
                if (videoScoopHolder.tvVideoLenght != null) {
                    // A null or empty length leaves whatever text the view already had.
                    if (mediaInfo.videoLenght != null && !mediaInfo.videoLenght.equalsIgnoreCase("")) {
                        videoScoopHolder.tvVideoLenght.setText(mediaInfo.videoLenght);
                    }

                    if (videoScoopHolder.ivSound != null) {
                        videoScoopHolder.ivSound.setVisibility(View.INVISIBLE);
                    }
                }
                if (videoScoopHolder.aah_customVideoView != null && videoScoopHolder.aah_customVideoView.getContext() != null) {
                    // Asks the holder's video helper whether playback can start, using the video
                    // view's own context.
                    holder.getAah_vi().isCanPlay(videoScoopHolder.aah_customVideoView.getContext());
                }
                if (videoScoopHolder.progressBar != null) {
                    videoScoopHolder.progressBar.setVisibility(View.VISIBLE);
                }
            } else {
                // For image holders every video control, including the play icon, is made
                // invisible rather than gone, so the layout keeps its space.
                if (videoScoopHolder.tvVideoLenght != null) {
                    videoScoopHolder.tvVideoLenght.setVisibility(View.INVISIBLE);
                }
                if (videoScoopHolder.ivSound != null) {
                    videoScoopHolder.ivSound.setVisibility(View.INVISIBLE);
                }
                if (videoScoopHolder.relSound2 != null) {
                    videoScoopHolder.relSound2.setVisibility(View.INVISIBLE);
                }
                if (videoScoopHolder.progressBar != null) {
                    videoScoopHolder.progressBar.setVisibility(View.INVISIBLE);
                }
                if (videoScoopHolder.ivPlay != null) {
                    videoScoopHolder.ivPlay.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Builds a fresh username watermark and places it in the thumbnail frame. The portrait layout
     * is used for "9:16" (any case) and the landscape layout for every other ratio.
     */
    private void onShowWaterMark(final FrameLayout mFlThumb, MediaInfo mediaInfo) {
        View layoutWaterMark;
        if (mediaInfo.mediaRatio.equalsIgnoreCase("9:16")) {
            layoutWaterMark = LayoutInflater.from(context).inflate(R.layout.water_mark_portrait, null, false);
        } else {
            layoutWaterMark = LayoutInflater.from(context).inflate(R.layout.water_mark_landscape, null, false);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // VLOG drafts place the watermark at the end edge, centred vertically. All others place it
        // at the frame's top end.
        if (mediaInfo.templateId == TemplateMode.VLOG.getTemplateIndex()) {
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        } else {
            params.gravity = Gravity.END;
        }
        // All three margins use the same right-margin dimension.
        params.rightMargin = (int)context.getResources().getDimension(R.dimen.water_mark_margin_right);
        params.topMargin = (int)context.getResources().getDimension(R.dimen.water_mark_margin_right);
        params.bottomMargin = (int)context.getResources().getDimension(R.dimen.water_mark_margin_right);
        // Any watermark left from a previous bind of this recycled frame is removed first, so only
        // one is shown.
        View oldWaterMark = mFlThumb.findViewWithTag(WATER_MARK_TAG);
        if (oldWaterMark != null) {
            mFlThumb.removeView(oldWaterMark);
        }
        layoutWaterMark.setTag(WATER_MARK_TAG);
        mFlThumb.addView(layoutWaterMark, params);

        //Show User Name
        TextView tvUsername = layoutWaterMark.findViewById(R.id.tvUserName);
        // The text is the signed-in user's username from the auth service, not a name stored with
        // the draft.
        if (tvUsername != null) {
            tvUsername.setText(authService.getCurrentUser().getUsername());
        }
    }

    /**
     * Opens the screen that matches the draft's template. The data the editor needs (paths,
     * photos, compare video, music) is put in the activity's cache service first. While the cache
     * service reports processing, a dialog is shown and no screen is opened.
     */
    private void startEditActivity(MediaInfo mediaInfo) {
        if (mCacheService.isProcessing()) {
            AttentionLogoutWhenUploadingDialog dialog = new AttentionLogoutWhenUploadingDialog_();
            dialog.setAttentionDisturbUploadingType(AttentionDisturbUploadingType.CREATE_SCOOP);
            dialog.show(((BaseActivity)context).getSupportFragmentManager(), "");
            return;
        }

        // GALLERY drafts go to the second post screen with their photo path and draft id, marked
        // as coming from drafts.
        if (mediaInfo.getMyDraftItem().templateMode == TemplateMode.GALLERY) {
            PostScoopActivity2_.intent(context).
                    path(mediaInfo.getMyDraftItem().photoPath).
                    isVideo(mediaInfo.getMyDraftItem().isVideoMode).
                    fromDraft(true).
                    newDraftId(mediaInfo.getMyDraftItem().id).
                    start();

        } else {
            // QUOTE drafts open the quote camera screen for their orientation, and only video-mode
            // quotes put their list of paths in the cache.
            if (mediaInfo.getMyDraftItem().templateMode == TemplateMode.QUOTE ){

                if (mediaInfo.getMyDraftItem().isVideoMode) {
                    ((BaseActivity)(context)).cacheService.setListPath(mediaInfo.getMyDraftItem().getListPaths());
                }

                if (mediaInfo.getMyDraftItem().scoopOrientation == Orientation.PORTRAIT) {
                    QuotePortraitActivity_.intent(context).
                            isVideoMode(mediaInfo.getMyDraftItem().isVideoMode).
                            isComment(isComment).
                            mGroupSocial(mediaInfo.getMyDraftItem().mGroupSocial).
                            scoopOrientation(mediaInfo.getMyDraftItem().scoopOrientation).
                            photoPath(mediaInfo.getMyDraftItem().photoPath).
                            newDraftId(mediaInfo.getMyDraftItem().id).
                            mMissionId(missionId).
                            start();
                } else {
                    QuoteLandscapeActivity_.intent(context).
                            isVideoMode(mediaInfo.getMyDraftItem().isVideoMode).
                            isComment(isComment).
                            mGroupSocial(mediaInfo.getMyDraftItem().mGroupSocial).
                            scoopOrientation(mediaInfo.getMyDraftItem().scoopOrientation).
                            photoPath(mediaInfo.getMyDraftItem().photoPath).
                            newDraftId(mediaInfo.getMyDraftItem().id).
                            mMissionId(missionId).
                            start();
                }

            } else {

                // For the remaining templates, MULTIPLE_SHOT puts its photos in the cache, and
                // COMPARE and COMMENT put their selected compare video there.
                if (mediaInfo.getMyDraftItem().templateMode == TemplateMode.MULTIPLE_SHOT) {
                    ((BaseActivity)(context)).cacheService.setPhotos(mediaInfo.getMyDraftItem().getPhotos());
                } else if (mediaInfo.getMyDraftItem().templateMode == TemplateMode.COMPARE || mediaInfo.getMyDraftItem().templateMode == TemplateMode.COMMENT) {
                    ((BaseActivity)(context)).cacheService.setSelectedCompareVideo(mediaInfo.getMyDraftItem().selectedCompareVideo);
                }
                if (mediaInfo.getMyDraftItem().isVideoMode) {
                    ((BaseActivity)(context)).cacheService.setListPath(mediaInfo.getMyDraftItem().getListPaths());
                }
                // The music item is put in the cache only when getMusicItem2() is non-null. The
                // isAddedMusic extra below is derived from getMusicItem(), a different getter.
                if (mediaInfo.getMyDraftItem().getMusicItem2() != null) {
                    ((BaseActivity)(context)).cacheService.setMusicItem(mediaInfo.getMyDraftItem().getMusicItem2());
                }

                // Portrait drafts open the portrait editor and all others the landscape editor,
                // each with the draft's template, paths, ratio, mission and comment flags.
                if (mediaInfo.getMyDraftItem().scoopOrientation == Orientation.PORTRAIT) {
                    EditPhotoVideoPortraitActivity_.intent(context).
                            isVideoMode(mediaInfo.getMyDraftItem().isVideoMode).
                            templateMode(mediaInfo.getMyDraftItem().templateMode).
                            mGroupSocial(mediaInfo.getMyDraftItem().mGroupSocial).
                            scoopOrientation(mediaInfo.getMyDraftItem().scoopOrientation).
                            strVerityLocationTime(mediaInfo.getMyDraftItem().strVerityLocationTime).
                            overlayPath(mediaInfo.getMyDraftItem().overlayPath).
                            newDraftId(mediaInfo.getMyDraftItem().id).
                            photoPath(mediaInfo.getMyDraftItem().photoPath).
                            isFromDraft(true).
                            mMissionId(missionId).
                            isComment(isComment).
                            fromDefaultCam(mediaInfo.getMyDraftItem().fromDefaultCam).
                            ratio(mediaInfo.getMyDraftItem().mediaRatio).
                            isAddedMusic((mediaInfo.getMyDraftItem().getMusicItem() == null ? false : true)).
                                    isAnonymousMode(mediaInfo.getMyDraftItem().isAnonyMouse).
                                    start();
                }
                else {
                    // The landscape editor also gets the headphone flag, which the portrait call
                    // does not pass.
                    EditPhotoVideoLandScapeActivity_.intent(context).
                            isVideoMode(mediaInfo.getMyDraftItem().isVideoMode).
                            templateMode(mediaInfo.getMyDraftItem().templateMode).
                            mGroupSocial(mediaInfo.getMyDraftItem().mGroupSocial).
                            scoopOrientation(mediaInfo.getMyDraftItem().scoopOrientation).
                            strVerityLocationTime(mediaInfo.getMyDraftItem().strVerityLocationTime).
                            isHeadPhonePlugged(mediaInfo.getMyDraftItem().isHeadphonePlugged).
                            newDraftId(mediaInfo.getMyDraftItem().id).
                            photoPath(mediaInfo.getMyDraftItem().photoPath).
                            isFromDraft(true).
                            mMissionId(missionId).
                            isComment(isComment).
                            fromDefaultCam(mediaInfo.getMyDraftItem().fromDefaultCam).
                            ratio(mediaInfo.getMyDraftItem().mediaRatio).
                            overlayPath(mediaInfo.getMyDraftItem().overlayPath).
                            isAnonymousMode(mediaInfo.getMyDraftItem().isAnonyMouse).
                            isAddedMusic((mediaInfo.getMyDraftItem().getMusicItem() == null ? false : true)).
                            start();
                }
            }

        }
    }

    /**
     * Binds a type 1 draft, whose media fields come from getMyDraftItem() rather than MediaInfo.
     * It handles the compare, comment, album and overlay variants, and like onShowScoopDraftInfo
     * it catches and prints any exception.
     */
    private void onShowScoopDraftInfo2(final AAH_CustomViewHolder holder, final MediaInfo mediaInfo){
        try {
            ScoopViewHolder scoopViewHolder = holder.scoopViewHolder;

            if (scoopViewHolder.overlayImage != null){
                scoopViewHolder.overlayImage.setVisibility(View.GONE);
            }

            // The comment and overlay layers are hidden first and turned back on below only for
            // drafts that use them, so a recycled holder does not show the last draft's layers.
            if (scoopViewHolder.commentLayout != null){
                scoopViewHolder.commentLayout.setVisibility(View.GONE);

            }

            if (scoopViewHolder.playLayout != null){
                scoopViewHolder.playLayout.setVisibility(View.GONE);
            }

            String strCaption = "";
            if (scoopViewHolder.tvCaption != null && scoopViewHolder.tvCaptionFull != null && scoopViewHolder.relCaption != null){
                if (mediaInfo.caption != null && !mediaInfo.caption.trim().equalsIgnoreCase("")) {
                    scoopViewHolder.relCaption.setVisibility(View.VISIBLE);
                    strCaption = mediaInfo.caption;
                    scoopViewHolder.tvCaption.setText(strCaption);
                    onAddShowFullCaptionEvent(scoopViewHolder.tvCaption,scoopViewHolder.tvCaptionFull,mediaInfo,strCaption);
                } else {
                    scoopViewHolder.tvCaption.setOnClickListener(null);
                    scoopViewHolder.tvCaptionFull.setOnClickListener(null);
                    scoopViewHolder.tvCaption.setText("");
                    scoopViewHolder.relCaption.setVisibility(View.GONE);
                }
            }else{
                if (scoopViewHolder.tvCaption != null){
                    String caption = "";
                    if (mediaInfo.caption != null && !mediaInfo.caption.trim().equalsIgnoreCase("")) {
                        scoopViewHolder.tvCaption.setVisibility(View.VISIBLE);
                        caption = mediaInfo.caption;
                    } else {
                        scoopViewHolder.tvCaption.setVisibility(View.GONE);
                    }
                    scoopViewHolder.tvCaption.setText(caption);
                }
            }

            boolean isCanShowLocation = false;

            if (mediaInfo.location != null && !mediaInfo.location.trim().equalsIgnoreCase("")){
                isCanShowLocation = true;
            }

            onShowLocation(scoopViewHolder.tvLocation, scoopViewHolder.ivLocation, mediaInfo, isCanShowLocation);

            if (isCanShowLocation){
                if (scoopViewHolder.tvLocation != null){
                    scoopViewHolder.tvLocation.setText(mediaInfo.location);
                }
            }

            if (scoopViewHolder.tvTime != null) {
                long currentTime = System.currentTimeMillis();
                String relativeTimeStr = CustomDateUtils.getRelativeTimeSpanString(context, new DateTime(mediaInfo.createdTime), new DateTime(currentTime));
                scoopViewHolder.tvTime.setText(relativeTimeStr);
            }

            if (scoopViewHolder.sdvThumb != null){
                // For video-mode drafts the thumbnail is a still image loaded with Glide, and the
                // play layout is shown over it as a marker. No video view is bound.
                if (mediaInfo.getMyDraftItem().isVideoMode){
                    try {
                        scoopViewHolder.sdvThumb.setVisibility(View.VISIBLE);

                        if (mediaInfo.getMyDraftItem().templateMode == TemplateMode.COMPARE) {
                            if (scoopViewHolder.compareLayout != null){
                                scoopViewHolder.compareLayout.setVisibility(View.VISIBLE);
                            }

                            // The first compare image is the selected compare video when it is
                            // non-empty; otherwise overlayPath is used.
                            if (mediaInfo.getMyDraftItem().selectedCompareVideo != null && !mediaInfo.getMyDraftItem().selectedCompareVideo.isEmpty()) {
                                Glide.with(context).load(mediaInfo.getMyDraftItem().selectedCompareVideo).into(scoopViewHolder.compareImage1);
                            } else {
                                Glide.with(context).load(mediaInfo.getMyDraftItem().overlayPath).into(scoopViewHolder.compareImage1);
                            }
                            Glide.with(context).load(mediaInfo.getMyDraftItem().photoPath).into(scoopViewHolder.compareImage2);

                        } else if(mediaInfo.getMyDraftItem().templateMode == TemplateMode.COMMENT) {
                            if (scoopViewHolder.compareLayout != null){
                                scoopViewHolder.compareLayout.setVisibility(View.GONE);
                            }
                            Glide.with(context).load(mediaInfo.getMyDraftItem().photoPath).into(scoopViewHolder.sdvThumb);

                            // COMMENT drafts show the main photo as the thumbnail and the selected
                            // compare video in the comment inset.
                            if (scoopViewHolder.commentLayout != null) {
                                scoopViewHolder.commentLayout.setVisibility(View.VISIBLE);
                                Glide.with(context).load(mediaInfo.getMyDraftItem().selectedCompareVideo).into(scoopViewHolder.commentImage);
                            }

                        } else {
                            if (scoopViewHolder.compareLayout != null){
                                scoopViewHolder.compareLayout.setVisibility(View.GONE);
                            }
                            // Other video templates load the photo path centre-cropped into the
                            // thumbnail.
                            Glide.with(context).load(mediaInfo.getMyDraftItem().photoPath).apply(new RequestOptions().centerCrop()).into(scoopViewHolder.sdvThumb);
                        }

                        if (scoopViewHolder.playLayout != null){
                            scoopViewHolder.playLayout.setVisibility(View.VISIBLE);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    scoopViewHolder.flAlbum.setVisibility(View.GONE);
                    scoopViewHolder.tvIndex.setVisibility(View.GONE);

                } else {
                    // A non-empty photo list turns a still draft into a paged album, with the same
                    // "1/N" counter as in onShowScoopDraftInfo.
                    if (mediaInfo.getMyDraftItem().getPhotos() != null && !(mediaInfo.getMyDraftItem().getPhotos().size() == 0)) {
                        if (scoopViewHolder.compareLayout != null){
                            scoopViewHolder.compareLayout.setVisibility(View.GONE);
                        }
                        scoopViewHolder.flAlbum.setVisibility(View.VISIBLE);
                        scoopViewHolder.tvIndex.setVisibility(View.VISIBLE);
                        scoopViewHolder.sdvThumb.setVisibility(View.GONE);
                        List<MediaFiles> listPhotos = new ArrayList<>();
                        for (int i = 0; i < mediaInfo.getMyDraftItem().getPhotos().size(); i++) {
                            MediaFiles mediaFile = new MediaFiles();
                            mediaFile.setMedia_id(mediaInfo.getMyDraftItem().getPhotos().get(i));
                            listPhotos.add(mediaFile);
                        }
                        scoopViewHolder.tvIndex.setText("1/" + listPhotos.size());

                        FullScreenAlbumAdapter adapter = new FullScreenAlbumAdapter(context, listPhotos, position -> {
                            // Unlike the album in onShowScoopDraftInfo, a page tap here opens the
                            // edit screen, and not while this draft is uploading.
                            if (mCacheService.isProcessingAndUploading() && mCacheService.getDraftId() == mediaInfo.id) {
                                return;
                            }
                            startEditActivity(mediaInfo);
                        }, false);

                        scoopViewHolder.vpThumbs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                scoopViewHolder.tvIndex.setText(position + 1 + "/" + listPhotos.size());
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        scoopViewHolder.vpThumbs.setAdapter(adapter);
                    } else {
                        scoopViewHolder.flAlbum.setVisibility(View.GONE);
                        scoopViewHolder.tvIndex.setVisibility(View.GONE);
                        scoopViewHolder.sdvThumb.setVisibility(View.VISIBLE);

                        // A single still COMPARE draft shows overlayPath and photoPath side by
                        // side.
                        if (mediaInfo.getMyDraftItem().templateMode == TemplateMode.COMPARE) {
                            if (scoopViewHolder.compareLayout != null){
                                scoopViewHolder.compareLayout.setVisibility(View.VISIBLE);
                            }
                            Glide.with(context).load(mediaInfo.getMyDraftItem().overlayPath).into(scoopViewHolder.compareImage1);
                            Glide.with(context).load(mediaInfo.getMyDraftItem().photoPath).into(scoopViewHolder.compareImage2);

                        } else {
                            if (scoopViewHolder.compareLayout != null){
                                scoopViewHolder.compareLayout.setVisibility(View.GONE);
                            }
                            Glide.with(context).load(mediaInfo.getMyDraftItem().photoPath).into(scoopViewHolder.sdvThumb);

                            // The overlay layer is shown only when overlayPath is non-empty, drawn
                            // above the photo thumbnail.
                            if (mediaInfo.getMyDraftItem().overlayPath != null && !mediaInfo.getMyDraftItem().overlayPath.isEmpty()) {
                                if (scoopViewHolder.overlayImage != null) {
                                    scoopViewHolder.overlayImage.setVisibility(View.VISIBLE);
                                    Glide.with(context).load(mediaInfo.getMyDraftItem().overlayPath).into(scoopViewHolder.overlayImage);
                                }
                            }
                        }
                    }

                }
            }

            // The post and delete buttons are set up for every type 1 draft, including the dimmed
            // state while this draft uploads.
            onAddDeleteScoopEvent(scoopViewHolder.linDelete,mediaInfo);
            onAddPostScoop(scoopViewHolder.linPost, holder,mediaInfo);
            onAddThumbEvent(holder,scoopViewHolder.sdvThumb,mediaInfo);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebinds every position whose draft id matches, so the post and delete buttons recompute
     * their dimmed state. It notifies each duplicate, and does nothing when no draft matches.
     */
    public void disablePostAndDeleteLayout(long draftId) {
        int i = 0;
        for (MediaInfo mediaInfo: mediaInfos) {
            if (mediaInfo.id == draftId) {
                notifyItemChanged(i);
            }
            ++i;
        }
    }

    @Override
    public int getItemCount() {
        return mediaInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 drafts return only image codes, even in video mode, so their holders never get a
        // video view.
        if (mediaInfos.get(position).getType() == 1) {
            if ( mediaInfos.get(position).getMyDraftItem().scoopOrientation == Orientation.PORTRAIT) {
                // The draft item's ratio is an int here: 11 gives the square layout. 1015 gives
                // the 10:15 layout for portrait and the 15:10 layout otherwise. Any other value
                // gives the portrait or default layout.
                if (mediaInfos.get(position).getMyDraftItem().mediaRatio == 11) {
                    return DRAFT_IMAGE_11;
                } else if (mediaInfos.get(position).getMyDraftItem().mediaRatio == 1015) {
                    return DRAFT_IMAGE_1015;
                } else {
                    return DRAFT_IMAGE_PORTRAIT;
                }
            } else {
                if (mediaInfos.get(position).getMyDraftItem().mediaRatio == 11) {
                    return DRAFT_IMAGE_11;
                } else if (mediaInfos.get(position).getMyDraftItem().mediaRatio == 1015) {
                    return DRAFT_IMAGE_1510;
                } else {
                    return DRAFT_IMAGE;
                }
            }
        } else {
            // Other drafts are video only when the path ends in ".mp4". The ratio string is then
            // matched ignoring case, e.g. "9:16" gives DRAFT_VIDEO_PORTRAIT and an unmatched ratio
            // gives DRAFT_VIDEO.
            if (mediaInfos.get(position).path.endsWith(".mp4")) {
                if (mediaInfos.get(position).mediaRatio.equalsIgnoreCase("9:16")) {
                    return DRAFT_VIDEO_PORTRAIT;
                } else if (mediaInfos.get(position).mediaRatio.equalsIgnoreCase("1:1")) {
                    return DRAFT_VIDEO_11;
                } else if (mediaInfos.get(position).mediaRatio.equalsIgnoreCase("10:15")) {
                    return DRAFT_VIDEO_1015;
                } else if (mediaInfos.get(position).mediaRatio.equalsIgnoreCase("15:10")) {
                    return DRAFT_VIDEO_1510;
                } else {
                    return DRAFT_VIDEO;
                }
            } else {
                if (mediaInfos.get(position).mediaRatio.equalsIgnoreCase("9:16")) {
                    return DRAFT_IMAGE_PORTRAIT;
                } else if (mediaInfos.get(position).mediaRatio.equalsIgnoreCase("1:1")) {
                    return DRAFT_IMAGE_11;
                } else if (mediaInfos.get(position).mediaRatio.equalsIgnoreCase("10:15")) {
                    return DRAFT_IMAGE_1015;
                } else if (mediaInfos.get(position).mediaRatio.equalsIgnoreCase("15:10")) {
                    return DRAFT_IMAGE_1510;
                } else {
                    return DRAFT_IMAGE;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NotNull AAH_CustomViewHolder customViewHolder, int position) {
        UserEventManager userEventManager;
        // Type 1 drafts skip onShowVideoUI and the video URL, so their holders play nothing.
        if (mediaInfos.get(position).getType() == 1) {
            onShowScoopDraftInfo2(customViewHolder,mediaInfos.get(position));
            userEventManager = new UserEventManager(customViewHolder.userViewHolder,authService.getCurrentUser(), authService);
        } else {
            onShowScoopDraftInfo(customViewHolder,mediaInfos.get(position));
            // The video overlay state follows the isVideo flag set when the holder was created,
            // not the draft's path.
            onShowVideoUI(customViewHolder, (customViewHolder).isVideo, mediaInfos.get(position));
            // The URL and length are handed to the holder only for video holders, after the card
            // content is bound.
            if (customViewHolder.isVideo) {
                customViewHolder.setVideoUrl(mediaInfos.get(position).path);
            }
            if (customViewHolder.isVideo) {
                customViewHolder.setVideoLenght(mediaInfos.get(position).videoLenght);
            }
            userEventManager = new UserEventManager(customViewHolder.userViewHolder,authService.getCurrentUser(), authService);
        }
        // Every card gets user event handling built from the holder's user views and the current
        // signed-in user, whatever the draft's type.
        userEventManager.setScoopViewHolder(customViewHolder.scoopViewHolder);
        userEventManager.onAddAllUserEvent();
    }

        @NotNull
    @Override
    public AAH_CustomViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        // Each ratio has one layout shared by its image and video codes; the video codes also set
        // isVideo. A view type outside these ten codes leaves the view null.
        View view = null;
        boolean isVideo = false;
        switch (viewType){
            case DRAFT_IMAGE:
                view = inflater.inflate(R.layout.item_draft, viewGroup, false);
                break;

            case DRAFT_IMAGE_PORTRAIT:
                view = inflater.inflate(R.layout.item_draft_portrait, viewGroup, false);
                break;

            case DRAFT_IMAGE_11:
                view = inflater.inflate(R.layout.item_draft_11, viewGroup, false);
                break;

            case DRAFT_IMAGE_1015:
                view = inflater.inflate(R.layout.item_draft_1015, viewGroup, false);
                break;

            case DRAFT_IMAGE_1510:
                view = inflater.inflate(R.layout.item_draft_1510, viewGroup, false);
                break;

            case DRAFT_VIDEO:
                view = inflater.inflate(R.layout.item_draft, viewGroup, false);
                isVideo = true;
                break;

            case DRAFT_VIDEO_PORTRAIT:
                view = inflater.inflate(R.layout.item_draft_portrait, viewGroup, false);
                isVideo = true;
                break;

            case DRAFT_VIDEO_11:
                view = inflater.inflate(R.layout.item_draft_11, viewGroup, false);
                isVideo = true;
                break;

            case DRAFT_VIDEO_1015:
                view = inflater.inflate(R.layout.item_draft_1015, viewGroup, false);
                isVideo = true;
                break;

            case DRAFT_VIDEO_1510:
                view = inflater.inflate(R.layout.item_draft_1510, viewGroup, false);
                isVideo = true;
                break;
        }
        // The video view is created only for video codes whose layout has the texture frame, and
        // it is added into that frame.
        if (isVideo && (view != null) && view.findViewById(R.id.fl_texture_view) != null) {
            AAH_CustomVideoView aah_customVideoView = new AAH_CustomVideoView(context);

            // The view's id is set to the resource value R.dimen.aah_video_normal.
            aah_customVideoView.setId(R.dimen.aah_video_normal);
            ((FrameLayout) view.findViewById(R.id.fl_texture_view)).addView(aah_customVideoView);
        }
        // The holder is built as a NORMAL_LAYOUT timeline item, with the isVideo flag that later
        // drives onShowVideoUI and the video URL setup.
        return new AAH_CustomViewHolder((Activity)context, view, TIMELINE_ITEM_TYPE.NORMAL_LAYOUT, isVideo, authService,null, null);
    }

    /**
     * Must be called before the first bind; the bind code and click handlers read upload state
     * from this service and put the data for the next screen into it.
     */
    public void setmCacheService(CacheService mCacheService) {
        this.mCacheService = mCacheService;
    }
}
