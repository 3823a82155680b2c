/*
 * Shows one scoop's media full screen: a single image, an album in a ViewPager, or a video on a
 * SurfaceView, with an overlay of counts, song, link preview, menu, favorite and download
 * controls. setupContent reads the post or MediaInfo cached in mCacheService and derives the media
 * type and ratio code. It then reuses a ready cached player, shows an image or album, or prepares
 * a video player, and registers broadcast receivers that onDestroy unregisters. The overlay hides
 * itself through a shared handler and runnable: touches cancel the pending hide and schedule a new
 * one 3 s later. A player created here is released on destroy, while one borrowed from
 * mCacheService is handed back; subclasses supply surfaceView and the abstract hooks.
 */
package app.com.myscoop.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.adapters.FullScreenAlbumAdapter;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.commons.SensorOrientationChangeNotifier;
import app.com.myscoop.customviews.TouchImageView2;
import app.com.myscoop.customviews.swipe.SwipeBackLayout;
import app.com.myscoop.dialogs.BaseDialogFragment;
import app.com.myscoop.dialogs.ConfirmUnfollowDialog;
import app.com.myscoop.dialogs.ConfirmUnfollowDialog_;
import app.com.myscoop.dialogs.MyScoopMenuDialog_;
import app.com.myscoop.dialogs.YourScoopMenuDialog_;
import app.com.myscoop.enums.PURCHASE_ACTION;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.listeners.OnCommonScoopMenuListener;
import app.com.myscoop.listeners.OnConfirmListener;
import app.com.myscoop.manager.CommonMenuRequestManager;
import app.com.myscoop.manager.CommonMenuRequestResult;
import app.com.myscoop.manager.RealTimeCountInteractionForAPostReceiver;
import app.com.myscoop.manager.VideoControllerManager;
import app.com.myscoop.models.MediaFiles;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.utils.MyRichPreview;
import app.com.myscoop.utils.Util;
import app.com.myscoop.utils.VideoUtils;
import app.com.myscoop.utils.ViewUtils;
import app.com.myscoop.viewholder.InteractionViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.gms.maps.model.LatLng;
import com.ritesh.ratiolayout.RatioFrameLayout;

import io.github.ponnamkarthik.richlinkpreview.MetaData;
import io.github.ponnamkarthik.richlinkpreview.ResponseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@EActivity
public abstract class FullScreenBaseActivity extends ScoopActivity
    implements View.OnTouchListener,
    SensorOrientationChangeNotifier.Listener,
    OnCommonScoopMenuListener {
  /**
   * Tag for the verbose player-event logs written in initHLSPlayer.
   */
  private static final String TAG = "FullScreenActivity";
  private CommonMenuRequestManager commonMenuRequestManager;
  private CommonMenuRequestResult commonMenuRequestResult;
  public static final int FULLSCREEN_REQUEST_CODE = 9999;

  @ViewById(R.id.sdvThumb) TouchImageView2 thumbImage;
  @ViewById(R.id.vpThumbs) ViewPager viewPager;
  @ViewById(R.id.flAlbum) FrameLayout flAlbum;
  @ViewById(R.id.tvIndex) TextView tvIndex;

  @ViewById(R.id.flThumb) RatioFrameLayout flThumb;
  @ViewById(R.id.flThumb2) RatioFrameLayout flThumb2;

  /**
   * Set once in setupContent from onCheckVideoOrImage and passed to swipeBackLayout. It also
   * decides whether the close button finishes directly or goes through onBackPressed.
   */
  private boolean isVideo;

  @ViewById(R.id.relClose) RelativeLayout relClose;
  @ViewById(R.id.relSound) ImageView relSound;
  @ViewById(R.id.tvVideoLenght) TextView tvVideoLength;
  @ViewById(R.id.relOverlay) RelativeLayout relOverlay;
  @ViewById(R.id.ivLink) LinearLayout linLink;
  @ViewById(R.id.ivLink2) LinearLayout linLink2;
  @ViewById(R.id.link_layout2) RelativeLayout linkLayout2;
  @ViewById(R.id.linFavorite) LinearLayout linFavorite;
  @ViewById(R.id.ivFavorite) ImageView ivFavorite;
  @ViewById(R.id.tvFavorite) TextView tvFavorite;
  @ViewById(R.id.relMenu) RelativeLayout relMenu;

  @ViewById(R.id.tvViews) TextView tvViews;
  @ViewById(R.id.tvReplies) TextView tvReplies;
  @ViewById(R.id.tvComment) TextView tvComment;
  @ViewById(R.id.tvDownload) TextView tvDownload;

  @ViewById(R.id.progressBar) ProgressBar progressBar;
  @ViewById(R.id.flWaterMark) FrameLayout flWaterMark;
  @ViewById(R.id.relTextureView) RelativeLayout relTextureView;

  @ViewById(R.id.flEventOverlay) FrameLayout flEventOverlay;
  @ViewById(R.id.sbFullscreen) SeekBar sbFullscreen;
  @ViewById(R.id.ivPlay) ImageView ivPlay;

  /**
   * Never assigned in this class. setupContent starts video playback only when it is non-null.
   */
  protected SurfaceView surfaceView;

  /**
   * Created once by onCheckInitVideoControllerManager around whatever player is set at that
   * moment. Later calls only refresh its progress.
   */
  VideoControllerManager videoControllerManager;
  /**
   * Both are loaded in setupContent. The slide-in end schedules the auto-hide and the slide-out
   * end hides relOverlay, so together they form one show/hide cycle of the overlay.
   */
  Animation slideInAnimation;
  Animation slideOutAnimation;

  @Bean CacheService mCacheService;

  //use for hide over play
  Handler handler;
  /**
   * Created lazily together with handler in onCloseOverlayAfterTime and cleared with it in
   * onCancelHandler. A null handler means no hide is pending.
   */
  Runnable hideOverlayRunnable;
  /**
   * Last dialog shown by the menu or follow flow. It is dismissed before another opens and in
   * onPause.
   */
  BaseDialogFragment currentDialog;

  /**
   * Either taken from mCacheService or created by initHLSPlayer, and isInitPlayer records which.
   * onDestroy releases a created player and returns a borrowed one to the cache.
   */
  private SimpleExoPlayer player;
  /**
   * Kept only so onDestroy can detach this screen's size listener before the borrowed player goes
   * back to mCacheService.
   */
  private SimpleExoPlayer.VideoListener cachedPlayerVideoListener;
  /**
   * Captured in setupContent before the post is marked viewed. That way recordViewScoop, which
   * runs in the background, still sees whether the server has to be told.
   */
  private boolean isViewPendingRecord;

  @ViewById(R.id.ivReplay) ImageView ivReplay;
  @ViewById(R.id.linPlayAgain) LinearLayout linPlayAgain;

  /**
   * The exclusive timeline types hide the scoop info row and skip the interaction receiver.
   */
  @Extra TIMELINE_NORMAL_TYPE timelineType;
  @ViewById(R.id.linVideoSeekBarLayout) LinearLayout linVideoSeekBarLayout;
  @ViewById(R.id.linScoopInfo) LinearLayout linScoopInfo;
  @ViewById(R.id.linVideoFullScreenOverlay) LinearLayout linVideoFullScreenOverlay;


  @ViewById(R.id.linSongInfo) LinearLayout linSongInfo;
  @ViewById(R.id.tvSongName) TextView tvSongName;

  @ViewById(R.id.linDownload) LinearLayout linDownload;

  //Learn more layout.
  @ViewById(R.id.lm_layout) LinearLayout lmLayout;
  @ViewById(R.id.lm_image_view) ImageView lmImageView;
  @ViewById(R.id.lm_link_tv) TextView lmLinkTv;
  @ViewById(R.id.lm_title_tv) TextView lmTitleTv;

  /**
   * String form of the post id, compared by DeleteScoopReceiver and used for the view and reply
   * requests. It stays null when the screen opens from a MediaInfo.
   */
  String postId;
  public static final String VIEW_NAME_HEADER_IMAGE = "detail:header:image";
  String mediaUrl;
  /**
   * Defaults to "9:16". Only an unrecognised ratio overwrites it, and mediaRatioCode is then -1.
   */
  String mediaRatio = "9:16";
  /**
   * Holds the digits of a known ratio (916, 11, 1015, 1510 or 169), -1 for any other text, and 169
   * when a post has no ratio. Only 169 is tested here, to choose the second link layout.
   */
  int mediaRatioCode;
  /**
   * Stays false when the post has no user or the screen shows a MediaInfo, and a false value turns
   * off view counting.
   */
  boolean isNotOwnPost;
  String link;

  /**
   * When both values are 0 there is no event, so no map overlay is added.
   */
  float eventLatitude;
  float eventLongitude;
  String songName;
  boolean isAlbum;
  /**
   * Cleared in onDestroy. onCreate sets the flag through FullScreenActivity.
   */
  public static boolean isOpen = false;

  Posts post;
  MediaInfo mediaInfo;
  /**
   * Volume restored when sound is unmuted. The player factory callback in initHLSPlayer overwrites
   * the default of 1.
   */
  private float mCurrentSound = 1;
  /**
   * Looping source passed back by the player factory in initHLSPlayer.
   */
  LoopingMediaSource loopingMediaSource;

  @ViewById(R.id.swipeBackLayout) SwipeBackLayout swipeBackLayout;

  @ViewById(R.id.relRoot) RelativeLayout relRoot;
  /**
   * Registered for "delete_intent" in setupContent and unregistered in onDestroy.
   */
  private BroadcastReceiver mDeleteReceiver = new DeleteScoopReceiver(this);
  /**
   * Built on first registration, then reused. onDestroy unregisters it only if it exists.
   */
  RealTimeCountInteractionForAPostReceiver interactionReceiver;

  /**
   * Makes sure the play button is selected only on the first READY state that arrives with
   * playWhenReady set.
   */
  boolean isPlayerStarted = false;

  /**
   * Builds the whole screen from mCacheService state, so it must run after the views are bound; it
   * dereferences most injected views without checks. When both the post and the MediaInfo are
   * missing, mediaUrl stays null, the media counts as a non-video, and the media-info hook runs.
   */
  void setupContent() {
    mCoreApplication.getApplicationComponent().inject(this);

    // Both are read, but when a post is present the post branch below wins and the MediaInfo is
    // not used for setup.
    post = mCacheService.getmFullScreenPost();
    mediaInfo = mCacheService.getmFullScreenMediaInfo();

    if (post != null) {
      isAlbum = post.isAlbum();
      postId = post.getId() + "";

      if (post.getUser() != null) {
        isNotOwnPost = mAuthenticationService.getCurrentUser().getId() != post.getUser().getId();
      }

      // Only the ending of this value decides image versus video, in onCheckVideoOrImage.
      mediaUrl = post.getMediaFiles().getMedia_id();

      // The match ignores case: "1:1" gives 11 and "16:9" gives 169, while "4:5" keeps the text in
      // mediaRatio and sets -1.
      if (post.getMediaRatio() != null) {
        if (post.getMediaRatio().equalsIgnoreCase("9:16")) {
          mediaRatioCode = 916;
        } else if (post.getMediaRatio().equalsIgnoreCase("1:1")) {
          mediaRatioCode = 11;
        } else if (post.getMediaRatio().equalsIgnoreCase("10:15")) {
          mediaRatioCode = 1015;
        } else if (post.getMediaRatio().equalsIgnoreCase("15:10")) {
          mediaRatioCode = 1510;
        } else if (post.getMediaRatio().equalsIgnoreCase("16:9")) {
          mediaRatioCode = 169;
        } else {
          mediaRatio = post.getMediaRatio();
          mediaRatioCode = -1;
        }
      } else {

        // A post without a ratio is treated as 16:9, which also picks linkLayout2 for its link.
        mediaRatioCode = 169;
      }

      link = post.getLink();

      eventLatitude = post.getEventLatitude();
      eventLongitude = post.getEventLongitude();
    } else if (mediaInfo != null) {
      // Any non-null album name marks an album, even an empty one.
      isAlbum = mediaInfo.album_name != null ? true : false;
      songName = mediaInfo.songName;
      mediaUrl = mediaInfo.path;
      // Unlike the post branch there is no null check, so a MediaInfo must carry a ratio. The
      // mapping is the same.
      if (mediaInfo.mediaRatio.equalsIgnoreCase("9:16")) {
        mediaRatioCode = 916;
      } else if (mediaInfo.mediaRatio.equalsIgnoreCase("1:1")) {
        mediaRatioCode = 11;
      } else if (mediaInfo.mediaRatio.equalsIgnoreCase("10:15")) {
        mediaRatioCode = 1015;
      } else if (mediaInfo.mediaRatio.equalsIgnoreCase("15:10")) {
        mediaRatioCode = 1510;
      } else if (mediaInfo.mediaRatio.equalsIgnoreCase("16:9")) {
        mediaRatioCode = 169;
      } else {
        mediaRatio = mediaInfo.mediaRatio;
        mediaRatioCode = -1;
      }

      link = mediaInfo.link;
      eventLatitude = mediaInfo.eventLatitude;
      eventLongitude = mediaInfo.eventLongitude;
    }

    slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
    slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);

    slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        if (relOverlay != null) {
          relOverlay.setVisibility(View.GONE);
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {

        onCloseOverlayAfterTime();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    // Menu actions (report, block, hide, delete, pin and follow) go through
    // commonMenuRequestManager, which reports outcomes to commonMenuRequestResult built on this
    // activity.
    commonMenuRequestResult = new CommonMenuRequestResult(this);
    commonMenuRequestManager =
        new CommonMenuRequestManager(mAuthenticationService, userControllerInterface, notificationInterface,
            mScoopService, commonMenuRequestResult);

    // Besides returning the type, this call shows or hides the length label and the seek bar.
    isVideo = onCheckVideoOrImage(mediaUrl);

    swipeBackLayout.setVideo(isVideo);

    // Only images get the shared-element name, and the download screen uses the same name for its
    // transition.
    if (!isVideo) {
      //set custom transition to image view.
      ViewCompat.setTransitionName(thumbImage, VIEW_NAME_HEADER_IMAGE);
    }

    swipeBackLayout.setSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {
      @Override
      public void onViewPositionChanged(View mView, float swipeBackFraction, float swipeBackFactor) {
        // Any position change while dragging hides a visible overlay. Only a swipe that reaches
        // the end closes the screen.
        if (relOverlay.isShown()) {
          onHideOverlay();
        }
      }

      @Override
      public void onViewSwipeFinished(View mView, boolean isEnd) {
        if (isEnd) {
          FullScreenBaseActivity.this.finish();
        }
      }
    });

    // Read here because the post is marked viewed further down in this method. recordViewScoop
    // then relies on this saved value.
    isViewPendingRecord = post != null && !post.isView();
    recordViewScoop();

    setupOverlayLayout(relOverlay);

    // A null or blank preset leaves the length label unchanged.
    if (mInitVideoLenghtText != null && !mInitVideoLenghtText.trim().equalsIgnoreCase("")) {
      tvVideoLength.setText(mInitVideoLenghtText);
    }

    if (link != null && !link.equalsIgnoreCase("")) {

      // A 16:9 post with a link shows linkLayout2 and wires linLink2. A 9:16 or unknown (-1) ratio
      // uses linLink instead, and both open the learn-more panel for the same link.
      if (mediaRatioCode == 169) {
        linLink.setVisibility(View.GONE);
        linkLayout2.setVisibility(View.VISIBLE);

        linLink2.setOnClickListener(v -> FullScreenBaseActivity.this.showLearnMoreLayout(link));
      } else {
        linkLayout2.setVisibility(View.GONE);
        linLink.setVisibility(View.VISIBLE);

        linLink.setOnClickListener(v -> FullScreenBaseActivity.this.showLearnMoreLayout(link));
      }
    } else {
      linkLayout2.setVisibility(View.GONE);
      linLink.setVisibility(View.GONE);
    }

    if (linPlayAgain != null) {
      linPlayAgain.setVisibility(View.GONE);
    }

    if (ivReplay != null) {
      ivReplay.setVisibility(View.GONE);
    }

    // This branch runs only when mCacheService holds a player that is already READY. That player is
    // reused as is; the thumbnail is still loaded but kept hidden and untouchable.
    if (mCacheService.getExoPlayerFullScreen() != null && (mCacheService.getExoPlayerFullScreen() == null
        || mCacheService.getExoPlayerFullScreen().getPlaybackState()
        == Player.STATE_READY)) {

      // The adopted player is neither seeked nor restarted here. The controller is attached at
      // once because the player is already ready.
      player = mCacheService.getExoPlayerFullScreen();
      onCheckInitVideoControllerManager();

      if (ivPlay != null) {
        ivPlay.setVisibility(View.VISIBLE);
        ivReplay.setVisibility(View.GONE);
        ivPlay.setSelected(true);
      }

      if (thumbImage != null) {
        RequestOptions requestOptions =
            new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).centerCrop();
        Glide.with(getApplicationContext())
            .load(mediaUrl)
            .apply(requestOptions)
            .into(thumbImage);

        // Touch is turned off and the thumbnail stays hidden; onShowUIPlayAgain or onPause can
        // reveal it later.
        thumbImage.setEnableTouch(false);
        thumbImage.setVisibility(View.GONE);
      }
    } else {

      // Only a non-video URL shows an image. A video URL, or no URL at all, takes the else branch.
      if (mediaUrl != null && !isVideo) {
        if (!isAlbum) {

          relTextureView.setVisibility(View.GONE);
          flAlbum.setVisibility(View.GONE);

          thumbImage.setVisibility(View.VISIBLE);
          tvIndex.setVisibility(View.GONE);

          // The enter transition waits for Glide. Both listener callbacks restart it, so a failed
          // load does not leave the screen waiting, and returning false lets Glide continue its
          // normal handling.
          supportPostponeEnterTransition();

          // isVideo is false in this branch, so the image loads at its original size without
          // center crop.
          RequestOptions requestOptions =
              isVideo ? new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                  .centerCrop()
                  : new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

          Glide.with(getApplicationContext())
              .load(mediaUrl)
              .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                    Target<Drawable> target, boolean isFirstResource) {

                  FullScreenBaseActivity.this.supportStartPostponedEnterTransition();

                  return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                    Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                  FullScreenBaseActivity.this.supportStartPostponedEnterTransition();
                  return false;
                }
              })
              .apply(requestOptions)
              .into(thumbImage);
        } else {

          relTextureView.setVisibility(View.GONE);
          flAlbum.setVisibility(View.VISIBLE);

          thumbImage.setVisibility(View.GONE);
          tvIndex.setVisibility(View.VISIBLE);

          // Reaching here means mediaUrl was set, so the post or the MediaInfo is present and an
          // adapter is created. Tapping any page toggles the overlay.
          FullScreenAlbumAdapter fullScreenAlbumAdapter = null;

          List<MediaFiles> mediaFilesList = new ArrayList<>();
          if (post != null) {
            fullScreenAlbumAdapter = new FullScreenAlbumAdapter(FullScreenBaseActivity.this, post.getMediaResources(),
                position -> FullScreenBaseActivity.this.onAddOverPlayEvent(), true);
            // mCurrentPosition is zero based, so item 0 of 4 photos shows "1/4". The pager then
            // opens at that item, cast to int.
            tvIndex.setText(
                "" + (mCurrentPosition + 1) + "/" + post.getMediaResources().size());
          } else if (mediaInfo != null) {
            // MediaInfo photos are plain paths, so each is wrapped in a MediaFiles for the same
            // adapter.
            for (int i = 0; i < mediaInfo.getListPhotos().size(); i++) {
              MediaFiles mediaFiles = new MediaFiles();
              mediaFiles.setMedia_id(mediaInfo.getListPhotos().get(i));

              mediaFilesList.add(mediaFiles);
            }

            tvIndex.setText("" + (mCurrentPosition + 1) + "/" + mediaFilesList.size());
            fullScreenAlbumAdapter = new FullScreenAlbumAdapter(FullScreenBaseActivity.this, mediaFilesList,
                position -> FullScreenBaseActivity.this.onAddOverPlayEvent(), true);
          }

          viewPager.setAdapter(fullScreenAlbumAdapter);
          fullScreenAlbumAdapter.notifyDataSetChanged();
          viewPager.setCurrentItem((int) mCurrentPosition);

          viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

              // The label follows the selected page with the same 1-based numbering, counted from
              // whichever list fed the adapter.
              if (post != null) {
                tvIndex.setText(position + 1 + "/" + post.getMediaResources().size());
              } else {
                tvIndex.setText(position + 1 + "/" + mediaFilesList.size());
              }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
          });
        }
      } else {

        // For a video or a missing URL the thumbnail cannot be zoomed. The cached thumbnail bitmap
        // is shown only if it exists, is not recycled, and no processing or upload is running.
        thumbImage.setEnableTouch(false);

        if (mCacheService.getmFullScreenThumb() != null && !mCacheService.getmFullScreenThumb()
            .isRecycled()
            && !mCacheService.isProcessingAndUploading()) {
          thumbImage.setImageBitmap(mCacheService.getmFullScreenThumb());
        }
      }

      // A cached player that is not yet ready is still adopted, with the progress bar shown. If it
      // had ended, it restarts from 0; this runs only when the ready-player branch above was not
      // taken.
      if (mCacheService.getExoPlayerFullScreen() != null
          && mCacheService.getExoPlayerFullScreen().getPlaybackState() != Player.STATE_READY) {

        player = mCacheService.getExoPlayerFullScreen();
        progressBar.setVisibility(View.VISIBLE);

        if (mCacheService.getExoPlayerFullScreen().getPlaybackState() == Player.STATE_ENDED) {
          onReplay();
        }
      }
    }

    if (post != null) {

      // Counts a view locally, once. The count and flag change here and a
      // "new_interaction_post_info" broadcast of type "view" informs other screens, while
      // recordViewScoop informs the server.
      if (isNotOwnPost && !post.isView()) {
        post.setViews(post.getViews() + 1);
        post.setView(true);

        Intent intent = new Intent("new_interaction_post_info");
        intent.putExtra("scoop_id", post.getId());
        intent.putExtra("type", "view");
        intent.putExtra("number", post.getViews());
        intent.putExtra("is_view", post.isView());
        LocalBroadcastManager.getInstance(FullScreenBaseActivity.this).sendBroadcast(intent);
      }

      // Exclusive timelines hide the info row and never register the interaction receiver.
      if (timelineType == TIMELINE_NORMAL_TYPE.EXCLUSIVE_INBOX
          || timelineType == TIMELINE_NORMAL_TYPE.EXCLUSIVE_SENT
          || timelineType == TIMELINE_NORMAL_TYPE.REPOST_EXCLUSIVE
          || timelineType == TIMELINE_NORMAL_TYPE.DOWNLOAD_EXCLUSIVE) {
        linScoopInfo.setVisibility(View.GONE);
      } else {
        onShowCommonInfo();

        registerInteractionPostInfoReceiver(new InteractionViewHolder(linScoopInfo));
      }

      if (post.getSong_name() != null && !post.getSong_name().equalsIgnoreCase("")) {

        if (linSongInfo != null) {
          linSongInfo.setVisibility(View.VISIBLE);
          tvSongName.setText(post.getSong_name());
        }
      } else {
        if (linSongInfo != null) {
          linSongInfo.setVisibility(View.GONE);
        }
      }
      showPostInfo();
    } else if (songName != null && !songName.equalsIgnoreCase("")) {

      if (linSongInfo != null) {
        linSongInfo.setVisibility(View.VISIBLE);
        tvSongName.setText(songName);
      }
    } else {
      if (linSongInfo != null) {
        linSongInfo.setVisibility(View.GONE);
      }
    }

    // Without a post, the subclass shows the MediaInfo details and the info row is hidden.
    if (post == null) {
      showMediaInfo();

      linScoopInfo.setVisibility(View.GONE);
    }

    // While the seek bar is touched, swipeBackLayout may not intercept, scrolling is off and the
    // auto-hide is cancelled. Release or cancel turns scrolling back on and reschedules the hide.
    sbFullscreen.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        swipeBackLayout.requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
          case MotionEvent.ACTION_MOVE:
            setScrollEnabled(false);
            onCancelHandler();
            break;
          case MotionEvent.ACTION_CANCEL:
          case MotionEvent.ACTION_UP:
            setScrollEnabled(true);
            onCloseOverlayAfterTime();
            break;
        }

        return false; // pass on to other listeners.
      }
    });

    onCheckEventTemplate();

    // Schedules the first auto-hide, 3 s after setup.
    onCloseOverlayAfterTime();

    registerDeleteReceiver();
    if (player != null) {
      player.setVolume(1);
    }

    // The type check is repeated and reapplies the same view states. A video starts only when the
    // replay UI is hidden and surfaceView exists: with no cached player a new one is built,
    // otherwise the cached one is bound to this surface, unmuted and played.
    if (onCheckVideoOrImage(mediaUrl)) {

      if (!(linPlayAgain.getVisibility() == View.VISIBLE)) {
        if (surfaceView != null) {
          if (mCacheService.getExoPlayerFullScreen() == null) {
            initHLSPlayer();
          } else {
            player = mCacheService.getExoPlayerFullScreen();
            player.setVideoSurfaceView(surfaceView);
            if (ivPlay != null) {
              ivPlay.setSelected(true);
            }

            player.setVolume(1);
            player.setPlayWhenReady(true);

            // Stored so onDestroy can remove it. It resizes the surface whenever the video size
            // changes, and errors are printed rather than thrown.
            player.addVideoListener(cachedPlayerVideoListener = new SimpleExoPlayer.VideoListener() {
              @Override
              public void onVideoSizeChanged(int videoWidth, int videoHeight,
                  int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                try {
                  FullScreenBaseActivity.this.adjustAspectRatio(surfaceView, videoWidth, videoHeight,
                      surfaceView.getWidth(), surfaceView.getHeight());


                } catch (Exception e) {
                  e.printStackTrace();
                }
              }

              @Override
              public void onRenderedFirstFrame() {

              }
            });

            onCheckInitVideoControllerManager();
          }
        }
      }
    }

    // Widens the seek bar's touch area once layout is done.
    increaseClickArea(sbFullscreen);
  }

  /**
   * Hook for subclasses to set up the overlay; it does nothing here.
   */
  protected void setupOverlayLayout(RelativeLayout relOverlay) {

  }

  /**
   * Largest movement in pixels, on each axis, between down and up for a touch to count as a tap.
   */
  private int CLICK_ACTION_THRESHOLD = 200;

  /**
   * Posted to the parent so the hit rect is read after layout. The rect grows by 600 px on each
   * side, so a 1000x40 bar becomes 2200x1240. A parent holds a single TouchDelegate, so this
   * replaces any it had, and the cast requires the parent to be a View.
   */
  public static void increaseClickArea(View mView) {
    View parent = (View) mView.getParent();  //button: the view you want to enlarge hit area
    parent.post(() -> {
      Rect rect = new Rect();
      mView.getHitRect(rect);
      rect.top -= 600;
      rect.bottom += 600;
      rect.left -= 600;
      rect.right += 600;
      TouchDelegate touchDelegate = new TouchDelegate(rect, mView);
      if (mView.getParent() instanceof View) {
        ((View) mView.getParent()).setTouchDelegate(touchDelegate);
      }
    });
  }

  // Fits the video into the view while keeping its aspect ratio, centered.
  private void adjustAspectRatio(SurfaceView surface, float videoWidth, float videoHeight,
      int screenWidth, int screenHeight) {

    // fitHeight is the height the video would take at full view width. For example, 1920x1080 video in
    // a 1080x1920 view gives a ratio of 0.5625 and fitHeight = 607. That is below 1920, so the result
    // is 1080x607 with offset (0,656). A 1080x1920 video in the same view takes the else branch
    // and fills 1080x1920.
    double aspectRatio = (double) videoHeight / videoWidth;
    int fitHeight = (int) (screenWidth * aspectRatio);

    int newWidth;
    int newHeight;
    if (screenHeight > fitHeight) {
      newWidth = screenWidth;
      newHeight = fitHeight;
    } else {
      //In case of the screenHeight <= fitHeight
      newWidth = (int) (screenHeight / aspectRatio);
      newHeight = screenHeight;
    }

    Log.e("ahihi",
        "video=" + videoWidth + "x" + videoHeight + " view=" + screenWidth + "x" + screenHeight +
            " newView=" + newWidth + "x" + newHeight + " off=" + (screenWidth - newWidth) / 2 + ","
            + (screenHeight - newHeight) / 2);

    RelativeLayout.LayoutParams params =
        (RelativeLayout.LayoutParams) surface.getLayoutParams();

    params.width = newWidth;
    params.height = newHeight;
    // The result is centered through CENTER_IN_PARENT, so the logged offsets are never set as
    // margins. The surface must sit in a RelativeLayout for the cast above to work.
    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

    surface.setLayoutParams(params);
  }

  @Background void recordViewScoop() {

    if (isNotOwnPost && post != null) {
      if (post != null && isViewPendingRecord) {

        mScoopService.viewScoops(postId + "", mCoreApplication.getSocketId())
            .continueWith(task -> {
              if (task.isFaulted()) {
                FullScreenBaseActivity.this.showErrorMessage(
                    (ApplicationException) task.getError());
              }

              return null;
            });
      }
    }
  }

  /**
   * Listens for local "delete_intent" broadcasts and pairs with unregisterDeleteReceiver in
   * onDestroy.
   */
  protected void registerDeleteReceiver() {
    LocalBroadcastManager.getInstance(this)
        .registerReceiver(mDeleteReceiver, new IntentFilter("delete_intent"));
  }

  protected void unregisterDeleteReceiver() {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(mDeleteReceiver);
  }

  /**
   * The play button only toggles the overlay in this method.
   */
  @Click(R.id.ivPlay) void onPlayClick() {

    onAddOverPlayEvent();
  }

  /**
   * A video finishes right away, with no exit animation, after onFinishActivity sets the result
   * with the current position. An image goes through onBackPressed, which also disables the
   * pending transition before finishing.
   */
  @Click(R.id.relClose) void onBackClick() {

    if (isVideo) {

      onFinishActivity();
      finish();
      overridePendingTransition(0, 0);
    } else {
      onBackPressed();
    }
  }

  /**
   * Selected means muted, and unmuting restores mCurrentSound. The player must be non-null when
   * this is clicked.
   */
  @Click(R.id.relSound) void onSoundClick() {
    relSound.setSelected(!relSound.isSelected());
    player.setVolume(relSound.isSelected() ? 0f : mCurrentSound);
  }

  /**
   * Both replay controls hide the replay UI, then restart from 0.
   */
  @Click(R.id.ivReplay) void onReplayClick() {
    onShowUIPlayAgain(false);
    onReplay();
  }

  @Click(R.id.linPlayAgain) void onReplayAgainClick() {
    onShowUIPlayAgain(false);
    onReplay();
  }

  /**
   * Clears any reply-detail player so the next screen does not reuse one, and caches the post for
   * it. A nonzero parentId opens the screen for replies that have a parent. The comment click
   * below does the same but opens the comment tab.
   */
  @Click(R.id.tvReplies) void onReplyClick() {
    mCacheService.setExoPlayerReplyDetail(null);
    mCacheService.setmReplyDetailPost(post);
    if (post.getParentId() != 0) {

      ReplyDetailHasParentActivity_.intent(FullScreenBaseActivity.this)
          .isCountView(isNotOwnPost)
          .mPostId(postId)
          .start();
    } else {

      ReplyDetailActivity_.intent(FullScreenBaseActivity.this)
          .isCountView(isNotOwnPost)
          .mPostId(postId)
          .start();
    }
  }

  @Click(R.id.tvComment) void onCommentClick() {
    mCacheService.setExoPlayerReplyDetail(null);
    mCacheService.setmReplyDetailPost(post);

    if (post.getParentId() != 0) {

      ReplyDetailHasParentActivity_.intent(FullScreenBaseActivity.this)
          .isCountView(isNotOwnPost)
          .isOpenCommentTab(true)
          .mPostId(postId)
          .start();
    } else {

      ReplyDetailActivity_.intent(FullScreenBaseActivity.this)
          .isCountView(isNotOwnPost)
          .isOpenCommentTab(true)
          .mPostId(postId)
          .start();
    }
  }

  @Click(R.id.relOverlay) void onOverlayClick() {
    onAddOverPlayEvent();
  }


  //VIDEO

  private void onAddOverPlayEvent() {
    // Cancelling first stops an earlier timer from hiding an overlay that is about to be shown.
    // isShown is true only when relOverlay and every ancestor are visible and it is attached.
    onCancelHandler();
    if (relOverlay.isShown()) {
      onHideOverlay();
    } else {
      onShowOverlay();
    }
  }

  /**
   * An event is any location other than exactly (0,0). The template is inflated without a parent,
   * and its direction view is hidden but keeps its space. Tapping its background opens maps at
   * that point. Each call adds one more view, and setupContent calls it once.
   */
  private void onCheckEventTemplate() {
    if (eventLatitude != 0 || eventLongitude != 0) {
      LayoutInflater layoutInflater = LayoutInflater.from(FullScreenBaseActivity.this);
      View eventView = layoutInflater.inflate(R.layout.template_event_overlay_direction, null, false);

      if (eventView.findViewById(R.id.flDirection) != null) {
        eventView.findViewById(R.id.flDirection).setVisibility(View.INVISIBLE);
      }

      if (eventView.findViewById(R.id.flBackground) != null) {
        eventView.findViewById(R.id.flBackground)
            .setOnClickListener(v -> openMaps(new LatLng(eventLatitude, eventLongitude)));
      }

      flEventOverlay.addView(eventView);
    }
  }

  /**
   * Creates the controller only the first time, bound to the player set at that moment. Its end
   * callback stops the timer and shows the replay UI, and its seek-bar events pause and reschedule
   * the auto-hide. Every call refreshes the progress bar.
   */
  private void onCheckInitVideoControllerManager() {
    if (videoControllerManager == null) {
      videoControllerManager =
              new VideoControllerManager(FullScreenBaseActivity.this, player, sbFullscreen, ivPlay, ivReplay, tvVideoLength,
                      progressBar, linPlayAgain, thumbImage, () -> {
                videoControllerManager.videoTimerManager.onCancelTimer();
                onShowUIPlayAgain(true);
              }, mAuthenticationService);

      videoControllerManager.setOnSeekBarEventListener(new VideoControllerManager.OnSeekBarEventListener() {

        @Override
        public void onStartTrackingTouch() {
          FullScreenBaseActivity.this.onCancelHandler();
        }

        @Override
        public void onStopTrackingTouch() {
          FullScreenBaseActivity.this.onCloseOverlayAfterTime();
        }
      });
    }

    if (videoControllerManager != null) {
      videoControllerManager.videoTimerManager.updateProgressBar();
    }
  }

  /**
   * Needs a non-null player. It seeks to 0, plays, and makes sure the controller exists.
   */
  private void onReplay() {
    player.seekTo(0);
    player.setPlayWhenReady(true);

    onCheckInitVideoControllerManager();
  }
  //END VIDEO

  private void onShowUIPlayAgain(boolean isEndVideo) {
    // At the end of a video, the replay controls and the thumbnail are shown. Otherwise the play
    // button returns and the thumbnail keeps whatever visibility it has.
    if (isEndVideo) {
      ivPlay.setVisibility(View.GONE);
      ivReplay.setVisibility(View.VISIBLE);
      linPlayAgain.setVisibility(View.VISIBLE);
      thumbImage.setVisibility(View.VISIBLE);
    } else {
      ivPlay.setVisibility(View.VISIBLE);
      ivReplay.setVisibility(View.GONE);
      linPlayAgain.setVisibility(View.GONE);
    }
  }

  /**
   * Subclass hook for showing details when the screen opened from a MediaInfo.
   */
  abstract void showMediaInfo();

  /**
   * Subclass hook that runs after the post's song info is set.
   */
  abstract void showPostInfo();

  /**
   * Handler() uses the current thread's looper, so this must be called on the UI thread. Each call
   * posts the runnable again; removeCallbacks in onCancelHandler drops every queued copy, but two
   * calls without a cancel mean two hides.
   */
  private void onCloseOverlayAfterTime() {
    try {
      if (handler == null) {
        handler = new Handler();
      }

      if (hideOverlayRunnable == null) {

        hideOverlayRunnable = this::onHideOverlay;
      }

      handler.postDelayed(hideOverlayRunnable, 3000L);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * A non-empty URL that does not end with Constants.JPG counts as video, and the ending check is
   * case-sensitive; null or empty means not a video. The sound button is hidden in both cases,
   * while the length label and seek bar show only for video.
   */
  private boolean onCheckVideoOrImage(String mediaUrl) {

    if (mediaUrl != null && !mediaUrl.equalsIgnoreCase("")) {
      if (mediaUrl.endsWith(Constants.JPG)) {
        relSound.setVisibility(View.GONE);
        tvVideoLength.setVisibility(View.GONE);

        linVideoSeekBarLayout.setVisibility(View.GONE);
        return false;
      } else {
        relSound.setVisibility(View.GONE);
        tvVideoLength.setVisibility(View.VISIBLE);

        linVideoSeekBarLayout.setVisibility(View.VISIBLE);

        return true;
      }
    }

    return false;
  }

  /**
   * When the panel is visible it slides out, and the slide-out end hides relOverlay; a slide
   * already under way is not restarted. When the panel is gone, relOverlay hides at once.
   */
  public void onHideOverlay() {
    if (linVideoFullScreenOverlay.getVisibility() != View.GONE) {
      if (linVideoFullScreenOverlay.getAnimation() == null || !linVideoFullScreenOverlay.getAnimation().hasStarted()) {
        linVideoFullScreenOverlay.startAnimation(slideOutAnimation);
      }
    } else {
      relOverlay.setVisibility(View.GONE);
    }
  }

  /**
   * The slide-in end schedules the next auto-hide, so with the panel gone no hide is scheduled
   * from here.
   */
  private void onShowOverlay() {
    relOverlay.setVisibility(View.VISIBLE);
    if (linVideoFullScreenOverlay.getVisibility() != View.GONE) {
      linVideoFullScreenOverlay.startAnimation(slideInAnimation);
    }
  }

  /**
   * Nulling both makes the next onCloseOverlayAfterTime start fresh and marks that nothing is
   * pending.
   */
  private void onCancelHandler() {
    if (handler != null) {
      handler.removeCallbacks(hideOverlayRunnable);

      handler = null;
      hideOverlayRunnable = null;
    }
  }

  abstract void setScrollEnabled(boolean enabled);

  /**
   * Content transitions are requested on API 21 and up. requestFeature has to run before the
   * content view is set, which is why it sits in onCreate.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FullScreenActivity.isOpen = true;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS);
    }
  }

  /**
   * Back navigation runs without a pending transition animation.
   */
  @Override public void onBackPressed() {
    overridePendingTransition(0, 0);

    super.onBackPressed();
  }

  /**
   * Pauses the player unless the replay UI is showing, in which case the thumbnail is made visible
   * instead. Any open dialog is dismissed.
   */
  @Override protected void onPause() {
    super.onPause();
    if (player != null && !(linPlayAgain.getVisibility() == View.VISIBLE)) {
      player.setPlayWhenReady(false);
    } else if (linPlayAgain.getVisibility() == View.VISIBLE) {
      thumbImage.setVisibility(View.VISIBLE);
    }

    if (currentDialog != null) {
      currentDialog.dismiss();
    }
  }

  /**
   * The surface is set again because the player may be shared with other screens through
   * mCacheService. An ended video restarts from 0 unless the replay UI is showing.
   */
  @Override protected void onResume() {
    super.onResume();

    if (player != null) {
      player.setVideoSurfaceView(surfaceView);

      if (!(linPlayAgain.getVisibility() == View.VISIBLE)) {

        if (player.getPlaybackState() != Player.STATE_ENDED) {
          player.setPlayWhenReady(true);
        } else {
          onShowUIPlayAgain(false);
          onReplay();
        }
      }

      player.setVolume(1);
    }
  }

  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }

  /**
   * A player this screen created (isInitPlayer) is released here. A player taken from mCacheService
   * is handed back to it, so the screen that opened this one can keep using it.
   */
  @Override public void onDestroy() {
    if (player != null) {
      if (this.isInitPlayer) {
        player.release();
        player = null;
      } else {
        if (cachedPlayerVideoListener != null) {
          player.removeVideoListener(cachedPlayerVideoListener);
        }
        mCacheService.setExoPlayerFullScreen(player);
      }
    }

    if (videoControllerManager != null) {
      videoControllerManager.videoTimerManager.onCancelTimer();
    }

    unregisterInteractionAPostReceiver();
    unregisterDeleteReceiver();

    FullScreenBaseActivity.isOpen = false;

    super.onDestroy();
  }

  /**
   * Returns the playback position in milliseconds under "current_video_position". Without a player
   * the result is still RESULT_OK, with no extra.
   */
  public void onFinishActivity() {
    Intent intent = new Intent();
    if (player != null) {
      intent.putExtra("current_video_position", player.getCurrentPosition());
    }

    setResult(RESULT_OK, intent);
  }

  /**
   * Touch-down position, kept between ACTION_DOWN and ACTION_UP in onTouch.
   */
  private float startX;
  private float startY;

  /**
   * Down at (100,100) and up at (250,180) moves 150 and 80, both within 200, so it is a tap. Up at
   * (350,100) moves 250 and is not.
   */
  private boolean isAClick(float startX, float endX, float startY, float endY) {
    float differenceX = Math.abs(startX - endX);
    float differenceY = Math.abs(startY - endY);
    if (differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD) {
      return false;
    }
    return true;
  }

  /**
   * In portrait, only a visible thumbnail whose zoom is not exactly 1 stops swipeBackLayout from
   * intercepting; in landscape interception is always blocked. The mask strips the pointer index.
   * Down cancels the pending hide, and up toggles the overlay for a tap and then reschedules the
   * hide. Returning true consumes every event, so the view's own touch handling does not run.
   */
  @Override public boolean onTouch(View v, MotionEvent event) {

    int orientation = FullScreenBaseActivity.this.getResources().getConfiguration().orientation;
    if ((orientation != Configuration.ORIENTATION_LANDSCAPE)) {
      if (thumbImage != null && thumbImage.getVisibility() == View.VISIBLE
          && Float.compare(thumbImage.getCurrentZoom(), 1f) != 0) {
        swipeBackLayout.requestDisallowInterceptTouchEvent(true);
      }
    } else {
      swipeBackLayout.requestDisallowInterceptTouchEvent(true);
    }

    switch (event.getAction() & MotionEvent.ACTION_MASK) {

      case MotionEvent.ACTION_DOWN:

        startX = event.getX();
        startY = event.getY();

        onCancelHandler();
        break;
      case MotionEvent.ACTION_UP:
        float endX = event.getX();
        float endY = event.getY();
        if (isAClick(startX, endX, startY, endY)) {

          onAddOverPlayEvent();
        }

        onCloseOverlayAfterTime();

        break;
    }

    return true;
  }

  @Override public void onOrientationChange(int orientation) {

  }

  /**
   * Stops swipeBackLayout from intercepting the current gesture.
   */
  public void resetLayout() {

    swipeBackLayout.requestDisallowInterceptTouchEvent(true);
  }


  /**
   * True only once initHLSPlayer gets past its guards.
   */
  private boolean isInitPlayer = false;

  /**
   * The play button is unselected and the progress bar shown before the guard. With no URL or
   * surface the method therefore returns with the progress bar still showing and no player. The
   * factory starts at position 0 and passes back a looping source and a volume, which are stored.
   */
  private void initHLSPlayer() {
    if (ivPlay != null) {
      ivPlay.setSelected(false);
    }

    if (progressBar != null) {
      progressBar.setVisibility(View.VISIBLE);
    }

    if (mediaUrl == null || surfaceView == null) return;

    isInitPlayer = true;

    player = VideoUtils.getMyExoPlayer(Uri.parse(mediaUrl),
        surfaceView, 0, true, (createdSource, volume) -> {
          loopingMediaSource = createdSource;
          mCurrentSound = volume;
        });

    player.addListener(new ExoPlayer.EventListener() {
      boolean loading = false;

      @Override
      public void onTimelineChanged(Timeline timeline, Object manifest) {
        loading = false;
      }

      @Override public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Log.v(TAG, "Listener-onTracksChanged...");
        loading = false;
      }

      @Override public void onLoadingChanged(boolean isLoading) {
        Log.v(TAG, "Listener-onLoadingChanged...isLoading:" + isLoading);
        loading = false;
      }

      @Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.v(TAG, "Listener-onPlayerStateChanged..." + playbackState);
        // READY hides the thumbnail and the progress bar. The play button is selected once, on the
        // first ready state while playWhenReady is set.
        if (playbackState == Player.STATE_READY) {
          if (thumbImage != null) {
            thumbImage.setVisibility(View.GONE);
          }
          if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
          }

          if (ivPlay != null && !isPlayerStarted && player.getPlayWhenReady()) {
            ivPlay.setSelected(true);

            isPlayerStarted = true;
          }

          try {
            if (FullScreenBaseActivity.this == null) {
              player.setPlayWhenReady(false);
              player.release();
              player = null;
              mCacheService.setExoPlayerFullScreen(null);
            }
          } catch (Exception ex) {
          }
        }
      }

      @Override public void onRepeatModeChanged(int repeatMode) {
        Log.v(TAG, "Listener-onRepeatModeChanged...");
      }

      @Override public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

      }

      @Override
      public void onPlayerError(ExoPlaybackException error) {

      }

      @Override public void onPositionDiscontinuity(int reason) {

      }

      @Override
      public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.v(TAG, "Listener-onPlaybackParametersChanged...");
      }

      @Override public void onSeekProcessed() {

      }
    });

    // Fits the surface to each new video size using the surface's current size, and prints any
    // errors.
    player.addVideoListener(new SimpleExoPlayer.VideoListener() {
      @Override public void onVideoSizeChanged(int videoWidth, int videoHeight,
          int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        try {
          FullScreenBaseActivity.this.adjustAspectRatio(surfaceView, videoWidth, videoHeight,
              surfaceView.getWidth(), surfaceView.getHeight());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override public void onRenderedFirstFrame() {

      }
    });

    // The controller is created before playback is requested.
    onCheckInitVideoControllerManager();
    player.setPlayWhenReady(true);
  }

  @Override public void onReportUser(User user, long reason) {

  }

  /**
   * A null post, or one already reported, shows a toast and sends nothing.
   */
  @Override public void onReportScoop(Posts posts, long reason) {
    if (posts == null || posts.isReportScoop()) {
      Toast.makeText(FullScreenBaseActivity.this, this.getResources().getString(R.string.already_reported),
          Toast.LENGTH_LONG).show();

      return;
    }

    commonMenuRequestManager.onRequestReportScoop(posts, reason);
  }

  @Override public void onBlockUser(User user) {
    commonMenuRequestManager.onRequestBlockUser(user);
  }

  /**
   * Closes the screen right after sending the request, without waiting for its result.
   */
  @Override public void onHideScoop(Posts posts) {
    commonMenuRequestManager.onRequestHideScoop(posts, false);

    finish();
  }

  /**
   * The screen stays open here. DeleteScoopReceiver finishes it if a "delete_intent" broadcast
   * carries this post's id.
   */
  @Override public void onDeleteScoop(Posts posts) {
    commonMenuRequestManager.onRequestDeleteScoop(posts);
  }

  /**
   * Any open dialog is dismissed first. A followed user needs confirmation and is unfollowed only
   * on OK, while cancel does nothing. A user not yet followed is followed at once.
   */
  @Override public void onFollowUser(User user) {
    onDimissCommondialog();

    if (user.isFollow()) {
      ConfirmUnfollowDialog confirmUnfollowDialog = new ConfirmUnfollowDialog_();
      confirmUnfollowDialog.setmUser(user);
      confirmUnfollowDialog.setOnConfirmListener(new OnConfirmListener() {
        @Override public void onCancel() { }

        @Override public void onOK() {
          goFollowUser(user);
        }
      });
      confirmUnfollowDialog.show(getSupportFragmentManager(), "ScoopEventManager");

      currentDialog = confirmUnfollowDialog;
    } else {
      goFollowUser(user);
    }
  }

  /**
   * The pin flag flips before the request, so the manager receives the wanted state.
   */
  @Override public void onPinScoop(Posts posts) {
    posts.setPin(!posts.isPin());

    commonMenuRequestManager.onRequestPinScoop(posts);
  }

  private void onDimissCommondialog() {
    if (currentDialog != null) {
      currentDialog.dismiss();
    }
  }

  /**
   * The follow flag flips first, so the manager receives the wanted state.
   */
  private void goFollowUser(User user) {

    user.setFollow(!user.isFollow());

    commonMenuRequestManager.onRequestFollowUser(user);
  }

  /**
   * The view-count container is hidden, reply and comment counts are formatted by
   * Util.getRelativeNumber, and the menu and favorite controls are wired. When price_is_off is
   * set, the download row is dimmed to half opacity and whatever click listener it holds is
   * cleared.
   */
  private void onShowCommonInfo() {
    if (tvViews != null) {
      ((View) tvViews.getParent()).setVisibility(View.GONE);
    }

    if (tvReplies != null) {

      String reply = Util.getRelativeNumber(post.getReply());
      tvReplies.setText(reply);
    }

    if (tvComment != null) {
      String comment = Util.getRelativeNumber(post.getComment());
      tvComment.setText(comment);
    }

    if (relMenu != null) {
      onAddMenuEvent(relMenu, post, post.getUser());
    }

    onAddFavoriteButtonListener(linFavorite, ivFavorite, tvFavorite);

    if (post.isPrice_is_off()) {
      linDownload.setAlpha(0.5f);
      linDownload.setOnClickListener(null);
    }
  }

  /**
   * Without an authentication service no listener is set. The current user is read once here, but
   * the choice between own and other menu happens on each tap: the owner gets MyScoopMenuDialog_,
   * anyone else YourScoopMenuDialog_, and both report back to this activity. user must be
   * non-null.
   */
  private void onAddMenuEvent(RelativeLayout relMenu, Posts post, User user) {

    if (mAuthenticationService == null) return;

    User currentUser = mAuthenticationService.getCurrentUser();
    relMenu.setOnClickListener(v -> {
      onDimissCommondialog();

      BaseDialogFragment commonMenuDialog;
      if (currentUser.getId() == user.getId()) {
        MyScoopMenuDialog_ myBottomSheetDialogFragment = new MyScoopMenuDialog_();

        commonMenuDialog = myBottomSheetDialogFragment;
        myBottomSheetDialogFragment.setOnCommonScoopMenuListener(FullScreenBaseActivity.this);
        myBottomSheetDialogFragment.setData(post);
        myBottomSheetDialogFragment.show(getSupportFragmentManager(), "MyScoopMenuDialog");
      } else {
        YourScoopMenuDialog_ yourScoopMenuDialog = new YourScoopMenuDialog_();

        commonMenuDialog = yourScoopMenuDialog;
        yourScoopMenuDialog.setOnYourScoopMenuListener(FullScreenBaseActivity.this);
        yourScoopMenuDialog.setData(post, user);
        yourScoopMenuDialog.show(getSupportFragmentManager(), "YourScoopMenuDialog");

      }

      currentDialog = commonMenuDialog;
    });
  }

  /**
   * Returns without wiring if any view is missing. The owner's tap opens the list of users who
   * favorited the post. Anyone else's tap updates the UI first, broadcasts the new state on
   * "new_interaction_post_info" and "favorite_scoop_added", caches the post, and only then sends
   * the request; FavoriteScoopTask flips the state back if it fails.
   */
  private void onAddFavoriteButtonListener(LinearLayout linFavorite, final ImageView imageView,
      TextView textViewNumber) {

    if (linFavorite == null || imageView == null || textViewNumber == null) {
      return;
    }

    imageView.setSelected(post.isFavorite());

    textViewNumber.setText(post.getFavorite() + "");

    linFavorite.setOnClickListener(v -> {

      ViewUtils.onAddDelayTimeForClick(v, 1000);
      if (post.getUser() != null
          && mAuthenticationService.getCurrentUser() != null
          && post.getUser().getId() == mAuthenticationService.getCurrentUser().getId()) {
        FavoritedByActivity_.intent(FullScreenBaseActivity.this).scoopId(post.getId() + "").start();
      } else {
        enableFavoriteImageView(imageView, false);
        onUpdateFavoriteStatus(imageView, textViewNumber);

        Intent intent = new Intent("new_interaction_post_info");
        intent.putExtra("scoop_id", post.getId());
        intent.putExtra("type", "favorite_highlight");
        intent.putExtra("bool", post.isFavorite());
        intent.putExtra("number", post.getFavorite());
        LocalBroadcastManager.getInstance(FullScreenBaseActivity.this).sendBroadcast(intent);

        mCacheService.setFavoritedPost(post);
        Intent favoriteIntent = new Intent("favorite_scoop_added");
        favoriteIntent.putExtra("is_favorite_scoop", post.isFavorite());
        LocalBroadcastManager.getInstance(FullScreenBaseActivity.this)
            .sendBroadcast(favoriteIntent);

        onFavoriteScoop(imageView, textViewNumber);
      }
    });
  }

  final void enableFavoriteImageView(ImageView imageView, boolean isEnable) {
  }

  /**
   * setFavorite is overloaded: the boolean flag flips first, then the int count moves by one in
   * the new direction. A non-favorite with 5 becomes a favorite with 6. A favorite with 0 becomes
   * a non-favorite with -1, and the label is left unchanged because negative counts are not shown.
   */
  final void onUpdateFavoriteStatus(ImageView imageView, TextView textView) {

    post.setFavorite(!post.isFavorite());
    int favoriteNumber = post.isFavorite() ? post.getFavorite() + 1 : post.getFavorite() - 1;
    post.setFavorite(favoriteNumber);

    if (post.getFavorite() >= 0) {
      textView.setText(post.getFavorite() + "");
    }

    // For a new favorite, a one-shot GIF plays in R.id.relFavorite, looked up inside the icon's
    // parent, while the icon is hidden. When the GIF loop ends, the icon returns with its selected
    // state and the GIF view is removed.
    if (post.isFavorite()) {
      final GifImageView gifImageView = new GifImageView(FullScreenBaseActivity.this);
      gifImageView.setBackgroundColor(Color.TRANSPARENT);
      final ViewGroup parent = (ViewGroup) imageView.getParent();
      final ViewGroup rootView = (ViewGroup) parent.findViewById(R.id.relFavorite);
      rootView.addView(gifImageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
      try {
        imageView.setVisibility(View.INVISIBLE);
        GifDrawable gifFromResource = new GifDrawable(getResources(), R.drawable.favorite_animation2);

        gifImageView.setImageDrawable(gifFromResource);
        gifFromResource.addAnimationListener(loopNumber -> {
          imageView.setVisibility(View.VISIBLE);
          imageView.setSelected(post.isFavorite());
          rootView.removeView(gifImageView);
        });
        // With one loop, the completion listener runs once.
        gifFromResource.setLoopCount(1);
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else {
      // Unfavoriting only updates the icon's selected state.
      imageView.setSelected(post.isFavorite());
    }
  }

  private void onFavoriteScoop(ImageView imageView, TextView tvFavorite) {
    new FavoriteScoopTask(this, imageView, tvFavorite).execute();
  }

  /**
   * This activity also sends on "new_interaction_post_info", so its own view and favorite
   * broadcasts reach this receiver too. A second registration reuses the existing receiver.
   */
  private void registerInteractionPostInfoReceiver(InteractionViewHolder interactionViewHolder) {
    if (interactionReceiver == null) {
      interactionReceiver =
          new RealTimeCountInteractionForAPostReceiver(post, interactionViewHolder, this);
    }

    LocalBroadcastManager.getInstance(this)
        .registerReceiver(interactionReceiver, new IntentFilter("new_interaction_post_info"));
  }

  private void unregisterInteractionAPostReceiver() {
    if (interactionReceiver != null) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(interactionReceiver);
    }
  }

  /**
   * The owner opens the downloaders list. Anyone else gets the visible media copied as an
   * immutable ARGB_8888 bitmap into mCacheService for the next screen. The player is passed on
   * unless the replay UI shows. The transition name matches VIEW_NAME_HEADER_IMAGE; the request
   * code is 993.
   */
  @Click(R.id.linDownload) void onDownloadClick() {
    ViewUtils.onAddDelayTimeForClick(findViewById(R.id.linDownload));
    if (post.getUser() != null
        && mAuthenticationService.getCurrentUser() != null
        && post.getUser().getId() == mAuthenticationService.getCurrentUser().getId()) {
      DownloadersActivity_.intent(FullScreenBaseActivity.this).scoopId(post.getId() + "").start();
    } else {
      // The snapshot comes from the surface for video media and from the thumbnail otherwise. If
      // no bitmap is produced, the previously cached thumbnail stays.
      View targetView = post.getMediaFiles() != null && post.getMediaFiles().isVideo()
          ? surfaceView
          : thumbImage;
      Bitmap bMap = Util.getViewBitmap(targetView);
      if (bMap != null) {
        Bitmap bitmap = bMap.copy(Bitmap.Config.ARGB_8888, false);

        mCacheService.setmFullScreenThumb(bitmap);
      }

      mCacheService.setmReplyDetailPost(post);
      if (!(linPlayAgain.getVisibility() == View.VISIBLE)) {
        mCacheService.setExoPlayerReplyDetail(player);
      } else {
        mCacheService.setExoPlayerReplyDetail(null);
      }
      // For video the shared element is flThumb rather than the image view.
      ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
          FullScreenBaseActivity.this, new Pair<View, String>(
              post.getMediaFiles().isVideo()
                  ? flThumb
                  : thumbImage, "detail:header:image"));

      // The next screen receives the length text, the player's content position (0 without a
      // player), the media and post ids, and the timeline type.
      PurchaseActivity_.intent(FullScreenBaseActivity.this)
          .purchase_action(PURCHASE_ACTION.DOWNLOAD)
          .mInitVideoLenghtText(tvVideoLength != null ? tvVideoLength.getText().toString() : null)
          .mCurrentPosition(player != null ? player.getContentPosition() : 0)
          .mMediaId(post.getMediaId())
          .mPostId(post.getId() + "")
          .mTimeline_normal_type(timelineType)
          .withOptions(options.toBundle())
          .startForResult(993);
    }
  }

  @Click({ R.id.linCloseLearnMore, R.id.lm_arrow_close }) void onHideLayoutClick() {
    lmLayout.setVisibility(View.GONE);
  }

  @Click(R.id.lm_hahaha_layout) void onLinkClick() {
    if (link != null && !link.isEmpty()) {
      ShowLinkActivity_.intent(FullScreenBaseActivity.this).attachLink(this.link).start();
    }
  }

  private void showLearnMoreLayout(String linkUrl) {
    // A preview is fetched only while both title and link text are empty, so after one success
    // later taps reuse the filled panel. An error leaves them empty, and the next tap tries again.
    if (lmTitleTv.getText().toString().isEmpty() && lmLinkTv.getText().toString().isEmpty()) {
      MyRichPreview richPreview = new MyRichPreview(new ResponseListener() {
        @Override public void onData(MetaData preExtractedData) {
          // The favicon is tried first, then the page image, then a fixed default logo for a URL
          // that passes the check. The chosen image gets 12 px rounded corners.
          String imgUrl = preExtractedData.getFavicon();
          if (imgUrl.isEmpty()) {
            imgUrl = preExtractedData.getImageurl();
          }
          if (imgUrl.isEmpty() && preExtractedData.getUrl().contains("google")) {
            //Default logo image
            imgUrl = "https://www.google.com/images/branding/googlelogo/2x/googlelogo_color_272x92dp.png";
          }
          Glide.with(FullScreenBaseActivity.this).load(imgUrl)
              .apply(RequestOptions.bitmapTransform(new RoundedCorners(12)))
              .into(lmImageView);
          lmTitleTv.setText(preExtractedData.getTitle());
          lmLinkTv.setText(preExtractedData.getUrl());
        }

        @Override public void onError(Exception e) {
        }
      });
      richPreview.getPreview(linkUrl);
    }

    // The panel is shown at once and filled in when the preview data arrives.
    lmLayout.setVisibility(View.VISIBLE);
  }
}
