/*
 * Subclasses InterestDetailActivity to wire it up at runtime: onCreate installs a per-instance
 * view notifier, injects service singletons and intent extras, runs the parent's onCreate, then
 * inflates the layout. Inflating fires onViewChanged, which binds view fields, attaches click
 * handlers and finally calls initializeScreen. Most overrides below keep the parent's logic but
 * move it onto BackgroundExecutor or the main thread through UiThreadExecutor. IntentBuilder_
 * writes the same eleven keys that injectExtras_ reads, so the key constants are the contract
 * between whoever launches the screen and the fields the parent sees.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.customviews.ReverseEquilateralTriAngle;
import app.com.myscoop.enums.INTEREST_DETAIL_TYPE;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.Category;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.Topic;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

import com.google.android.material.appbar.AppBarLayout;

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

public final class InterestDetailActivity_ extends InterestDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Keys shared by IntentBuilder_ (writing) and injectExtras_ (reading); renaming one side alone
     * silently drops the value, because injectExtras_ skips absent keys. Note that
     * CATEGORY_NAME_EXTRA is stored into the parent field interestName, not a field named after
     * the key.
     */
    public static final String CATEGORY_ID_EXTRA = "categoryId";
    public static final String CATEGORY_NAME_EXTRA = "categoryName";
    public static final String EVENT_ID_EXTRA = "eventId";
    public static final String EVENT_NAME_EXTRA = "eventName";
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String HASHTAG_EXTRA = "hashtag";
    public static final String INTEREST_DETAIL_TYPE_EXTRA = "interest_detail_type";
    public static final String M_CURRENT_POSITION_EXTRA = "mCurrentPosition";
    public static final String M_INIT_VIDEO_LENGHT_TEXT_EXTRA = "mInitVideoLenghtText";
    public static final String M_MEDIA_ID_EXTRA = "mMediaId";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Collects the listener registered in init_ and calls onViewChanged on it each time a
     * setContentView override runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for BeanHolder; one object per Class key, so putBean with an existing type
     * replaces the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registerOnViewChangedListener call in init_ attaches to whatever notifier is
        // current, so this instance's notifier is swapped in first and the previous one is put
        // back after the parent's onCreate, keeping later registrations elsewhere off this
        // activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so services and extras are already assigned if the parent's
        // onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Placed after the notifier is restored; the overridden setContentView then triggers
        // onViewChanged, so view fields are only bound once super.onCreate has returned.
        setContentView(R.layout.interest_detail_activity);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on the notifier swapped in by onCreate, which is onViewChangedNotifier_ when
        // called from there.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Services come from shared getInstance accessors rather than new objects, so state held
        // in them is shared with other screens that use the same accessors.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are injected last in init_, after the services are set.
        injectExtras_();
    }

    private void injectExtras_() {
        // getExtras yields null for an intent with no extras; then no field is touched and each
        // keeps its declared or previous value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Every key is guarded by containsKey, so a missing key leaves the field unchanged;
            // after setIntent this means a value from an earlier intent survives when the new
            // intent omits that key.
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // Read back through getSerializable and cast, so the stored object must be an
                // Orientation or the cast throws ClassCastException here during onCreate.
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
                // IntentBuilder_ stores this with the long overload, so getLong reads it directly;
                // a value put under this key with another type would make Bundle return the
                // default 0 instead.
                mCurrentPosition = extras_.getLong(M_CURRENT_POSITION_EXTRA);
            }
            if (extras_.containsKey(INTEREST_DETAIL_TYPE_EXTRA)) {
                // Same cast rule as the orientation: the serialized value must be an
                // INTEREST_DETAIL_TYPE.
                detailType = ((INTEREST_DETAIL_TYPE) extras_.getSerializable(INTEREST_DETAIL_TYPE_EXTRA));
            }
            if (extras_.containsKey(EVENT_ID_EXTRA)) {
                eventId = extras_.getString(EVENT_ID_EXTRA);
            }
            if (extras_.containsKey(EVENT_NAME_EXTRA)) {
                eventName = extras_.getString(EVENT_NAME_EXTRA);
            }
            if (extras_.containsKey(HASHTAG_EXTRA)) {
                hashTag = extras_.getString(HASHTAG_EXTRA);
            }
            if (extras_.containsKey(CATEGORY_ID_EXTRA)) {
                categoryId = extras_.getString(CATEGORY_ID_EXTRA);
            }
            if (extras_.containsKey(CATEGORY_NAME_EXTRA)) {
                // The category name extra feeds interestName, the field the parent uses for this
                // value.
                interestName = extras_.getString(CATEGORY_NAME_EXTRA);
            }
        }
    }

    /**
     * Each of the three setContentView variants notifies after inflating, so replacing the content
     * view at any time rebinds every view field, re-attaches click handlers and calls
     * initializeScreen again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Unchecked cast; a view of the wrong type only fails where the result is assigned, with
     * ClassCastException in onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Entry point for launching the screen: build the intent with the setter methods, then call
     * start or startForResult.
     */
    public static InterestDetailActivity_.IntentBuilder_ intent(Context context) {
        return new InterestDetailActivity_.IntentBuilder_(context);
    }

    /**
     * Uses the support fragment so that startForResult delivers the result to that fragment rather
     * than to its activity.
     */
    public static InterestDetailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new InterestDetailActivity_.IntentBuilder_(supportFragment);
    }

    public static InterestDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new InterestDetailActivity_.IntentBuilder_(fragment);
    }

    /**
     * Binds fields by ID from the inflated layout; a missing ID leaves the field null without
     * error, so parent code must tolerate null views for layouts that omit them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mInformFavoriteAddedLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linInformFavoriteAdded));
        mInformContentTv = ((TextView) hasViews.internalFindViewById(R.id.tvInformContent));
        mTriangleView = ((ReverseEquilateralTriAngle) hasViews.internalFindViewById(R.id.triangleView));
        interestIcon = ((ImageView) hasViews.internalFindViewById(R.id.iconInterest));
        favoriteIcon = ((ImageView) hasViews.internalFindViewById(R.id.ivFavorite));
        listGridIcon = ((ImageView) hasViews.internalFindViewById(R.id.ivListGrid));
        interestNameText = ((TextView) hasViews.internalFindViewById(R.id.tvInterestName));
        detailViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.vpInterestDetailList));
        anyConcernText = ((TextView) hasViews.internalFindViewById(R.id.tvInterestAnyConcern));
        anyConcernLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linInterestAnyConcern));
        favoriteLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.relFavorite));
        topLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.relTop));
        topInfoLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.relTopInfo));
        hashtagNameText = ((TextView) hasViews.internalFindViewById(R.id.tvHashtagName));
        topInterestLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llTopInterest));
        topHashtagLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llTopHastag));
        appBarLayout = ((AppBarLayout) hasViews.internalFindViewById(R.id.appbar));
        cameraDraftLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.camera_draft_layout));
        cameraDraftText = ((TextView) hasViews.internalFindViewById(R.id.camera_draft_tv));
        // These four views are only needed for their click handlers, so they stay local instead of
        // becoming fields.
        View linEventImages = hasViews.internalFindViewById(R.id.linTopScoopers);
        View linTakePhoto = hasViews.internalFindViewById(R.id.linScoop);
        View relBack = hasViews.internalFindViewById(R.id.relBack);
        View relListGrid = hasViews.internalFindViewById(R.id.relListGrid);
        // Each listener is attached only when its view exists, so a layout without the ID simply
        // has no handler instead of a NullPointerException.
        if (linEventImages!= null) {
            linEventImages.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Qualified with InterestDetailActivity_.this because a bare call inside the
                    // anonymous listener would resolve against the listener first.
                    InterestDetailActivity_.this.openTopScoopers();
                }

            });
        }
        if (linTakePhoto!= null) {
            linTakePhoto.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InterestDetailActivity_.this.openCamera();
                }

            });
        }
        if (relBack!= null) {
            relBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InterestDetailActivity_.this.onBackClick();
                }

            });
        }
        // favoriteLayout is both a bound field and a click target; it was assigned above, so this
        // check uses the field.
        if (favoriteLayout!= null) {
            favoriteLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InterestDetailActivity_.this.toggleFavorite();
                }

            });
        }
        if (relListGrid!= null) {
            relListGrid.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InterestDetailActivity_.this.toggleGridList();
                }

            });
        }
        // Called last so every field above is bound before the parent's setup code runs.
        initializeScreen();
    }

    /**
     * Returns at once; the parent's body runs later on BackgroundExecutor, so callers cannot rely
     * on the category being loaded when this call returns.
     */
    @Override
    void loadCategoryDetail(final int catId) {
        // Task arguments are an empty id, zero delay and an empty serial.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // The super-qualified call reaches the parent's implementation; calling
                    // loadCategoryDetail plainly would re-enter this override and schedule tasks
                    // endlessly.
                    InterestDetailActivity_.super.loadCategoryDetail(catId);
                } catch (Throwable e) {
                    // Failures are forwarded to the default uncaught handler so they surface as
                    // uncaught errors instead of being lost inside the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Runs the parent's UI update on the main thread so that it can be invoked from a background
     * task such as loadCategoryDetail.
     */
    @Override
    void showTopicFavorite(final Topic topic) {
        // Unlike the background wrappers, there is no try/catch here; an exception from the parent
        // propagates on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InterestDetailActivity_.super.showTopicFavorite(topic);
            }

        }, 0);
    }

    /**
     * Runs the parent's check off the main thread; the parameter is final so the anonymous task
     * can capture it.
     */
    @Override
    void checkHashtagFavorite(final String hashtag) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    InterestDetailActivity_.super.checkHashtagFavorite(hashtag);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Moved onto the main thread; callers on any thread may invoke it.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InterestDetailActivity_.super.clearAllAuthorCachedData();
            }

        }, 0);
    }

    /**
     * Runs on BackgroundExecutor, so the parent's connection work does not block the main thread.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    InterestDetailActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Unlike deleteMediaByPath, deleting a draft by id runs on the main thread, not on the
     * background executor.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InterestDetailActivity_.super.deleteDraft(draftId);
            }

        }, 0);
    }

    /**
     * Runs the parent's deletion off the main thread; callers get no completion signal from this
     * method.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    InterestDetailActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Every doPost and doRetry variant below follows the same pattern: arguments are captured as
     * finals and the parent's upload logic runs on BackgroundExecutor, with failures reported
     * through the onHandleFailed overloads, which hop back to the main thread.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    InterestDetailActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Captures both draftId and newDraftId unchanged for the parent; this wrapper does not
     * validate or transform them.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    InterestDetailActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * isGallery is passed through so the parent can distinguish gallery posts; the matching
     * onHandleFailed overload also receives it.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    InterestDetailActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * All fourteen arguments are captured as finals and forwarded in the same order; reordering
     * parameters here must match the parent's signature exactly.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    InterestDetailActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Retries run on the background executor like the first attempt.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    InterestDetailActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    InterestDetailActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * followCategory, followEvent and followHashtag each run on the background executor, so any UI
     * change they cause must go through a main-thread method such as showTopicFavorite.
     */
    @Override
    void followCategory() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    InterestDetailActivity_.super.followCategory();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Returns null when no bean of that type was put.
     */
    @Override
    public <T> T getBean(Class<T> type) {
        return ((T) beans_.get(type));
    }

    @Override
    public <T> void putBean(Class<T> type, T bean) {
        beans_.put(type, bean);
    }

    /**
     * Main-thread half of the share-link flow: onGetShareLink fetches in the background and this
     * shows the result.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InterestDetailActivity_.super.getShareLinkResult(url, id);
            }

        }, 0);
    }

    @Override
    void followEvent() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    InterestDetailActivity_.super.followEvent();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Safe to call from background tasks because the parent's dismissal is run on the main thread.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InterestDetailActivity_.super.hideProgressDialog();
            }

        }, 0);
    }

    @Override
    void followHashtag() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    InterestDetailActivity_.super.followHashtag();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Background half of the share-link flow; the id is passed along untouched, for the parent to
     * hand to getShareLinkResult.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    InterestDetailActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Two onHandleFailed overloads exist, one for public posts with draft and gallery data and one
     * for exclusive posts; both run on the main thread so they can update views.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InterestDetailActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }, 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InterestDetailActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }, 0);
    }

    /**
     * Lets the background loadCategoryDetail deliver its Category to the UI on the main thread.
     */
    @Override
    public void onShowCategoryDetail(final Category category) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InterestDetailActivity_.super.onShowCategoryDetail(category);
            }

        }, 0);
    }

    /**
     * Runs the parent's mail request in the background; showResultSendMail is the matching
     * main-thread method.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    InterestDetailActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Database write runs off the main thread; showMessage and isSavedByUser are forwarded as
     * given for the parent to act on.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    InterestDetailActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Main-thread notification paired with saveDraftToDatabase.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InterestDetailActivity_.super.sendMessageSaveDraftSuccess();
            }

        }, 0);
    }

    /**
     * Replacing the intent re-reads extras into the fields, but only keys present in the new
     * intent overwrite; views are not refreshed by this call.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Both showErrorMessage overloads run on the main thread; the second also forwards
     * finishAfter.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InterestDetailActivity_.super.showErrorMessage(exception);
            }

        }, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InterestDetailActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }, 0);
    }

    /**
     * Shows the mail result on the main thread, after requestSendMail's background work.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InterestDetailActivity_.super.showResultSendMail(message);
            }

        }, 0);
    }

    /**
     * Fluent builder for the launch intent; each setter returns this builder so calls can be
     * chained before start or startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<InterestDetailActivity_.IntentBuilder_> {

        /**
         * At most one of the two fragment fields is set, depending on which constructor was used;
         * startForResult checks them in order.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, InterestDetailActivity_.class);
        }

        /**
         * The fragment's activity is used as the context; getActivity returns null for a detached
         * fragment, so the builder must be created while the fragment is attached.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), InterestDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), InterestDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses who receives the result: a support fragment first, then a platform fragment,
         * then an Activity context; a context that is not an Activity falls back to a plain
         * startActivity, where requestCode is ignored and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            }
            else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
                else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    }
                    else {
                        // Starting an activity from a non-Activity context generally requires
                        // FLAG_ACTIVITY_NEW_TASK on the intent.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context as the builder.
            return new PostActivityStarter(context);
        }

        /**
         * Orientation is stored as a Serializable, matching the getSerializable read in
         * injectExtras_.
         */
        public InterestDetailActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public InterestDetailActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public InterestDetailActivity_.IntentBuilder_ mMediaId(String mMediaId) {
            return super.extra(M_MEDIA_ID_EXTRA, mMediaId);
        }

        public InterestDetailActivity_.IntentBuilder_ mInitVideoLenghtText(String mInitVideoLenghtText) {
            return super.extra(M_INIT_VIDEO_LENGHT_TEXT_EXTRA, mInitVideoLenghtText);
        }

        /**
         * Uses the long overload, which injectExtras_ reads back with getLong; passing an int
         * literal still widens to long here.
         */
        public InterestDetailActivity_.IntentBuilder_ mCurrentPosition(long mCurrentPosition) {
            return super.extra(M_CURRENT_POSITION_EXTRA, mCurrentPosition);
        }

        /**
         * The enum goes in as a Serializable and is cast back to INTEREST_DETAIL_TYPE on the
         * receiving side.
         */
        public InterestDetailActivity_.IntentBuilder_ interest_detail_type(INTEREST_DETAIL_TYPE interestDetailType) {
            return super.extra(INTEREST_DETAIL_TYPE_EXTRA, interestDetailType);
        }

        public InterestDetailActivity_.IntentBuilder_ eventId(String eventId) {
            return super.extra(EVENT_ID_EXTRA, eventId);
        }

        public InterestDetailActivity_.IntentBuilder_ eventName(String eventName) {
            return super.extra(EVENT_NAME_EXTRA, eventName);
        }

        public InterestDetailActivity_.IntentBuilder_ hashtag(String hashtag) {
            return super.extra(HASHTAG_EXTRA, hashtag);
        }

        public InterestDetailActivity_.IntentBuilder_ categoryId(String categoryId) {
            return super.extra(CATEGORY_ID_EXTRA, categoryId);
        }

        /**
         * Stored under the category name key, which the activity reads into interestName.
         */
        public InterestDetailActivity_.IntentBuilder_ categoryName(String categoryName) {
            return super.extra(CATEGORY_NAME_EXTRA, categoryName);
        }

    }

}
