/*
 * Subclass of FullScreenActivity that fills in its services, intent extras and view fields, and
 * moves many superclass methods onto a background thread or the UI thread. In onCreate, init_
 * looks up the services and reads the extras before super.onCreate runs. Then setContentView
 * inflates the layout, which fires onViewChanged: it binds the view fields, attaches click
 * handlers and finally calls setupContent. Most other overrides wrap the matching super call in a
 * BackgroundExecutor task or a UiThreadExecutor runnable. The nested IntentBuilder_ writes launch
 * extras under the same keys that injectExtras_ later reads back.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.customviews.ReverseEquilateralTriAngle;
import app.com.myscoop.customviews.TouchImageView2;
import app.com.myscoop.customviews.swipe.SwipeBackLayout;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

import com.ritesh.ratiolayout.RatioFrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FullScreenActivity_
    extends FullScreenActivity
    implements
        BeanHolder,
        HasViews,
        OnViewChangedListener
{

    /**
     * Extra keys shared by IntentBuilder_ and injectExtras_. Renaming one without the other means
     * the value is written under a key that is never read, and the field keeps its previous value.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String M_MEDIA_ID_EXTRA = "mMediaId";
    public final static String M_INIT_VIDEO_LENGHT_TEXT_EXTRA = "mInitVideoLenghtText";
    public final static String M_CURRENT_POSITION_EXTRA = "mCurrentPosition";
    public final static String TIMELINE_NORMAL_TYPE_EXTRA = "timeline_normal_type";
    /**
     * Per-activity notifier that receives this activity's view-change listener during onCreate and
     * fires it each time a setContentView overload runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds beans stored with putBean, keyed by their class, so each class maps to at most one
     * bean at a time.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Called from onCreate while onViewChangedNotifier_ is the active notifier, so the
     * registration below attaches this activity to its own notifier rather than to another one.
     */
    private void init_(Bundle savedInstanceState) {
        // Makes onViewChanged run when setContentView later calls notifyViewChanged on
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service fields are filled before super.onCreate, so the superclass onCreate can
        // already use them. Views are not bound yet at that point.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Gets the same getInstance_(this) result that was assigned to cacheService two lines
        // above.
        mCacheService = CacheService_.getInstance_(this);
        // Extras are read here, before super.onCreate, so the superclass sees the launch values in
        // its own onCreate.
        injectExtras_();
    }

    /**
     * Copies launch extras into superclass fields, one key at a time. Each field is written only
     * when its key is present. For example, if an intent carries only mMediaId, then
     * scoopOrientation, mCurrentPosition and the others keep whatever value they already had.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras bundle at all, none of the fields is touched.
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // Read as a Serializable and cast. A value of another type stored under this key
                // would fail here with a ClassCastException.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(M_MEDIA_ID_EXTRA)) {
                mMediaId = extras_.getString(M_MEDIA_ID_EXTRA);
            }
            if (extras_.containsKey(M_INIT_VIDEO_LENGHT_TEXT_EXTRA)) {
                mInitVideoLenghtText = extras_.getString(M_INIT_VIDEO_LENGHT_TEXT_EXTRA);
            }
            if (extras_.containsKey(M_CURRENT_POSITION_EXTRA)) {
                // Read as a long. IntentBuilder_.mCurrentPosition stores a long, so the types
                // match when the builder is used.
                mCurrentPosition = extras_.getLong(M_CURRENT_POSITION_EXTRA);
            }
            if (extras_.containsKey(TIMELINE_NORMAL_TYPE_EXTRA)) {
                timelineType = ((TIMELINE_NORMAL_TYPE) extras_.getSerializable(TIMELINE_NORMAL_TYPE_EXTRA));
            }
        }
    }

    /**
     * Builder for launching from an AndroidX fragment. With startForResult, the result is
     * delivered back to that fragment.
     */
    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Builder for launching from a platform fragment. Its hosting activity supplies the context.
     */
    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Builder for launching from any Context. startForResult asks for a result only if the context
     * is an Activity.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Posts the superclass method to the UI thread through UiThreadExecutor with zero delay, so
     * callers on any thread can invoke it. The work runs later, not before this method returns.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FullScreenActivity_.super.clearAllAuthorCachedData();
            }

        }, 0);
    }

    /**
     * Runs the superclass connect logic on a BackgroundExecutor thread, so it does not block the
     * caller. The call returns before the connection work starts.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FullScreenActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    // Any Throwable from the superclass call is passed to the process-wide default
                    // handler. It is not swallowed inside the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Package-private override that runs the superclass recordViewScoop on a background thread,
     * with the same error forwarding as connectXMPP.
     */
    @Override
    void recordViewScoop() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FullScreenActivity_.super.recordViewScoop();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The final parameter is captured by the runnable, so the superclass method receives the same
     * draftId later on the UI thread.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FullScreenActivity_.super.deleteDraft(draftId);
            }

        }, 0);
    }

    /**
     * Deletes on a background thread. The caller gets no signal of when the deletion has finished
     * or whether it failed, apart from errors reaching the default handler.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FullScreenActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * All five arguments are captured as final values and passed unchanged to the superclass on a
     * background thread. Changes the caller makes later to postsInfo before the task runs are
     * visible to it, because the object itself is shared, not duplicated here.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FullScreenActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Background version of the gallery post. Note that fileName comes before postsInfo here,
     * while doPostExclusive takes them the other way round. The order is passed through to super
     * as received.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FullScreenActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Background version of the public post. isGallery is forwarded unchanged along with the draft
     * id and template mode.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FullScreenActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Forwards all fourteen arguments, in order, to the superclass on a background thread.
     * Arguments that sit next to each other and share a type, such as the String tokens or
     * latitude and longitude, are matched by position only.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FullScreenActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Retries the exclusive post on a background thread with the same info object.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FullScreenActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Retries the public post on a background thread with the same info object.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FullScreenActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Returns null when no bean was stored for clazz. The unchecked cast relies on putBean having
     * stored a value of type T under that key.
     */
    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    /**
     * Hands the share link result to the UI thread, so the superclass can update views even when
     * it is called from a background task such as onGetShareLink.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FullScreenActivity_.super.getShareLinkResult(url, id);
            }

        }, 0);
    }

    /**
     * Posted to the UI thread, so it can be called from background tasks. It runs after any UI
     * tasks already queued.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FullScreenActivity_.super.hideProgressDialog();
            }

        }, 0);
    }

    /**
     * Lookup used by onViewChanged. The caller's expected type decides the cast, so a layout view
     * of a different class fails at the assignment site.
     */
    @SuppressWarnings("unchecked")
    @Override
    public<T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Sets up in a fixed order: services and extras, then the superclass onCreate, then layout
     * inflation and view binding. Inside the superclass onCreate the view fields are still unset.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's own notifier the active one while init_ registers listeners, and
        // keeps the previous notifier to put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Runs after init_, so services and extras are already in place, but before
        // setContentView, so the bound view fields are still null.
        super.onCreate(savedInstanceState);
        // Restores the notifier that was active before, so registrations made by other activities
        // are not routed to this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflates the layout. The overridden setContentView then notifies onViewChangedNotifier_,
        // which runs onViewChanged and so setupContent.
        setContentView(R.layout.activity_fullscreen);
    }

    /**
     * Requests the share link on a background thread. The superclass presumably reports back
     * through getShareLinkResult, which that override moves to the UI thread.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FullScreenActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Failure callback for exclusive posts. It is moved to the UI thread so the superclass can
     * show errors from any thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FullScreenActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }, 0);
    }

    /**
     * Failure callback for public or gallery posts. It has a different parameter list from the
     * exclusive overload and is likewise run on the UI thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FullScreenActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }, 0);
    }

    /**
     * Called once per setContentView call. It rebinds every view field and attaches new click
     * listeners each time, then calls setupContent, so setupContent sees the fields of the latest
     * layout.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id missing from the layout leaves its field null. The later null checks only
        // protect click listener setup; other code reading these fields gets null.
        mInformFavoriteAddedLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linInformFavoriteAdded));
        mInformContentTv = ((TextView) hasViews.internalFindViewById(R.id.tvInformContent));
        mTriangleView = ((ReverseEquilateralTriAngle) hasViews.internalFindViewById(R.id.triangleView));
        swipeBackLayout = ((SwipeBackLayout) hasViews.internalFindViewById(R.id.swipeBackLayout));
        thumbImage = ((TouchImageView2) hasViews.internalFindViewById(R.id.sdvThumb));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.vpThumbs));
        flAlbum = ((FrameLayout) hasViews.internalFindViewById(R.id.flAlbum));
        tvIndex = ((TextView) hasViews.internalFindViewById(R.id.tvIndex));
        flThumb = ((RatioFrameLayout) hasViews.internalFindViewById(R.id.flThumb));
        flThumb2 = ((RatioFrameLayout) hasViews.internalFindViewById(R.id.flThumb2));
        relClose = ((RelativeLayout) hasViews.internalFindViewById(R.id.relClose));
        relSound = ((ImageView) hasViews.internalFindViewById(R.id.relSound));
        tvVideoLength = ((TextView) hasViews.internalFindViewById(R.id.tvVideoLenght));
        relOverlay = ((RelativeLayout) hasViews.internalFindViewById(R.id.relOverlay));
        relRoot = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        linLink = ((LinearLayout) hasViews.internalFindViewById(R.id.ivLink));
        linLink2 = ((LinearLayout) hasViews.internalFindViewById(R.id.ivLink2));
        linkLayout2 = ((RelativeLayout) hasViews.internalFindViewById(R.id.link_layout2));
        linFavorite = ((LinearLayout) hasViews.internalFindViewById(R.id.linFavorite));
        ivFavorite = ((ImageView) hasViews.internalFindViewById(R.id.ivFavorite));
        tvFavorite = ((TextView) hasViews.internalFindViewById(R.id.tvFavorite));
        relMenu = ((RelativeLayout) hasViews.internalFindViewById(R.id.relMenu));
        tvViews = ((TextView) hasViews.internalFindViewById(R.id.tvViews));
        tvReplies = ((TextView) hasViews.internalFindViewById(R.id.tvReplies));
        tvComment = ((TextView) hasViews.internalFindViewById(R.id.tvComment));
        tvDownload = ((TextView) hasViews.internalFindViewById(R.id.tvDownload));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        flWaterMark = ((FrameLayout) hasViews.internalFindViewById(R.id.flWaterMark));
        relTextureView = ((RelativeLayout) hasViews.internalFindViewById(R.id.relTextureView));
        flEventOverlay = ((FrameLayout) hasViews.internalFindViewById(R.id.flEventOverlay));
        sbFullscreen = ((SeekBar) hasViews.internalFindViewById(R.id.sbFullscreen));
        ivPlay = ((ImageView) hasViews.internalFindViewById(R.id.ivPlay));
        ivReplay = ((ImageView) hasViews.internalFindViewById(R.id.ivReplay));
        linPlayAgain = ((LinearLayout) hasViews.internalFindViewById(R.id.linPlayAgain));
        linVideoSeekBarLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linVideoSeekBarLayout));
        linScoopInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.linScoopInfo));
        linVideoFullScreenOverlay = ((LinearLayout) hasViews.internalFindViewById(R.id.linVideoFullScreenOverlay));
        linSongInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.linSongInfo));
        tvSongName = ((TextView) hasViews.internalFindViewById(R.id.tvSongName));
        linDownload = ((LinearLayout) hasViews.internalFindViewById(R.id.linDownload));
        lmLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.lm_layout));
        lmImageView = ((ImageView) hasViews.internalFindViewById(R.id.lm_image_view));
        lmLinkTv = ((TextView) hasViews.internalFindViewById(R.id.lm_link_tv));
        lmTitleTv = ((TextView) hasViews.internalFindViewById(R.id.lm_title_tv));
        indexFrame = ((RatioFrameLayout) hasViews.internalFindViewById(R.id.flIndex));
        // These six views only get click handlers, so they are held in locals and not stored in
        // fields.
        View view_linReplies = hasViews.internalFindViewById(R.id.linReplies);
        View view_linComment = hasViews.internalFindViewById(R.id.linComment);
        View view_textureView = hasViews.internalFindViewById(R.id.textureView);
        View view_lm_action_close = hasViews.internalFindViewById(R.id.lm_action_close);
        View view_lm_view_layout = hasViews.internalFindViewById(R.id.lm_view_layout);
        View view_lm_visit_tv = hasViews.internalFindViewById(R.id.lm_visit_tv);
        // Each listener is attached only if its view exists in the inflated layout. A layout
        // without that id simply has no handler for it.
        if (relRoot!= null) {
            relRoot.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FullScreenActivity_.this.onPlayClick();
                }

            });
        }
        if (relClose!= null) {
            relClose.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FullScreenActivity_.this.onBackClick();
                }

            });
        }
        if (relSound!= null) {
            relSound.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FullScreenActivity_.this.onSoundClick();
                }

            });
        }
        if (ivReplay!= null) {
            ivReplay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FullScreenActivity_.this.onReplayClick();
                }

            });
        }
        if (linPlayAgain!= null) {
            linPlayAgain.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FullScreenActivity_.this.onReplayAgainClick();
                }

            });
        }
        if (view_linReplies!= null) {
            view_linReplies.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FullScreenActivity_.this.onReplyClick();
                }

            });
        }
        if (view_linComment!= null) {
            view_linComment.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FullScreenActivity_.this.onCommentClick();
                }

            });
        }
        if (view_textureView!= null) {
            view_textureView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FullScreenActivity_.this.onOverlayClick();
                }

            });
        }
        if (linDownload!= null) {
            linDownload.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FullScreenActivity_.this.onDownloadClick();
                }

            });
        }
        // The close action and the surrounding view layout both call onHideLayoutClick, so tapping
        // either one hides the same layout.
        if (view_lm_action_close!= null) {
            view_lm_action_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FullScreenActivity_.this.onHideLayoutClick();
                }

            });
        }
        if (view_lm_view_layout!= null) {
            view_lm_view_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FullScreenActivity_.this.onHideLayoutClick();
                }

            });
        }
        // The visit text is the only view here that calls onLinkClick.
        if (view_lm_visit_tv!= null) {
            view_lm_visit_tv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FullScreenActivity_.this.onLinkClick();
                }

            });
        }
        // Runs last, after every field is bound and every click handler attached, so setupContent
        // can rely on both.
        setupContent();
    }

    /**
     * Replaces any bean already stored under the same class.
     */
    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Sends the mail request on a background thread. The result path, showResultSendMail, is moved
     * back to the UI thread.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FullScreenActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Saves the draft on a background thread. The success notice, sendMessageSaveDraftSuccess, is
     * moved to the UI thread.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FullScreenActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Posted to the UI thread so it can be called from the background saveDraftToDatabase task.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FullScreenActivity_.super.sendMessageSaveDraftSuccess();
            }

        }, 0);
    }

    /**
     * Each setContentView overload calls notifyViewChanged after the superclass has installed the
     * view. That call is what binds fields and runs setupContent again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Must come after super.setContentView, otherwise the view lookups in onViewChanged would
        // run against the old content.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same notify step when content is supplied as a View rather than a layout id.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same notify step when the View comes with explicit layout params.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Stores the new intent and then reads its extras again. Only keys present in the new intent
     * overwrite fields; the rest keep their earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Error display is moved to the UI thread so background tasks can report an
     * ApplicationException directly.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FullScreenActivity_.super.showErrorMessage(exception);
            }

        }, 0);
    }

    /**
     * Same as the one-argument overload, with finishAfter forwarded unchanged on the UI thread.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FullScreenActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }, 0);
    }

    /**
     * Shows the mail result on the UI thread. This is the counterpart of the background
     * requestSendMail.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FullScreenActivity_.super.showResultSendMail(message);
            }

        }, 0);
    }

    /**
     * Builds the launch intent for this activity. The setters store extras under the same keys
     * that injectExtras_ reads, and startForResult picks the launcher based on how the builder was
     * created.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, depending on which constructor was used.
         * Both are null when the builder was made from a Context.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FullScreenActivity_.class);
        }

        /**
         * Uses the fragment's hosting activity as the context and keeps the fragment, so
         * startForResult can deliver the result to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FullScreenActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), FullScreenActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Each setter returns the builder from extra(...), so calls can be chained before starting
         * the activity.
         */
        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public IntentBuilder_ mCurrentPosition(long mCurrentPosition) {
            return super.extra(M_CURRENT_POSITION_EXTRA, mCurrentPosition);
        }

        public IntentBuilder_ mInitVideoLenghtText(String mInitVideoLenghtText) {
            return super.extra(M_INIT_VIDEO_LENGHT_TEXT_EXTRA, mInitVideoLenghtText);
        }

        public IntentBuilder_ mMediaId(String mMediaId) {
            return super.extra(M_MEDIA_ID_EXTRA, mMediaId);
        }

        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        /**
         * Picks the launcher in priority order: AndroidX fragment, platform fragment, Activity
         * context, and finally a plain Context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity can receive a result. ActivityCompat forwards the request
                    // code and options for it.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context starts the activity without a request code, so no
                        // result comes back. Depending on the context and the intent flags, the
                        // platform may also refuse the start.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain a follow-up step, such as a transition, on the same
            // context after starting.
            return new PostActivityStarter(context);
        }

        /**
         * Stores the timeline type as a Serializable under the key that injectExtras_ reads back
         * into timelineType.
         */
        public IntentBuilder_ timeline_normal_type(TIMELINE_NORMAL_TYPE timeline_normal_type) {
            return super.extra(TIMELINE_NORMAL_TYPE_EXTRA, timeline_normal_type);
        }

    }

}
