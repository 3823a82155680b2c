/*
 * Extends SearchActivity with the wiring it depends on. At creation it fills service fields from
 * singleton getters and copies optional launch extras into fields. After any setContentView call
 * it looks up the layout's views, attaches click handlers and calls setUpViews. Many overridden
 * methods hand the superclass body to a background executor or to the UI thread, so the call
 * returns at once and the work runs later. The nested IntentBuilder_ writes the same extra keys
 * that injectExtras_ reads, so a launch built with it arrives in the matching fields.
 */
package app.com.myscoop;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.customviews.ReverseEquilateralTriAngle;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.RecentSearch;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Acts as a bean store, a view lookup source and its own view-change listener, so the notifier can
 * hand itself back to onViewChanged.
 */
public final class SearchActivity_
    extends SearchActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are read by injectExtras_, while the builder setters below repeat the same
     * literal strings, so renaming one side alone stops that extra from reaching its field.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String M_MEDIA_ID_EXTRA = "mMediaId";
    public final static String M_INIT_VIDEO_LENGHT_TEXT_EXTRA = "mInitVideoLenghtText";
    public final static String M_CURRENT_POSITION_EXTRA = "mCurrentPosition";
    /**
     * Owned by this activity; the setContentView overloads fire it, and it calls back
     * onViewChanged on every registered listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so putting a second bean under the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so that the listener registration inside
        // init_ attaches to it, then restores the previous notifier after super.onCreate so later
        // registrations elsewhere are not bound to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so services and extras are already set if the superclass's
        // onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged through the overridden setContentView, so
        // the view fields stay null until this line runs.
        setContentView(R.layout.activity_search);
    }

    /**
     * The CoreApplication_ instance goes into two fields, and each service comes from its own
     * getInstance_ with this activity as the context.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        coreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Each field is copied only when its key is present, so a missing key, or no extras at all,
     * leaves the field at the value it already holds.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The cast follows getSerializable, so a value under this key that is not an
                // Orientation throws ClassCastException here.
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
                // Bundle.getLong returns 0 when the stored value under this key is not a long,
                // instead of throwing.
                mCurrentPosition = extras_.getLong(M_CURRENT_POSITION_EXTRA);
            }
        }
    }

    /**
     * Re-reads extras whenever a new intent replaces the current one; keys absent from the new
     * intent keep their earlier values rather than being reset.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Runs once per setContentView. Each lookup yields null when the current layout lacks that id,
     * and the cast assumes the layout's view type matches. Click handlers are attached next, and
     * setUpViews comes last so it sees every bound field.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mInformFavoriteAddedLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linInformFavoriteAdded));
        mInformContentTv = ((TextView) hasViews.internalFindViewById(R.id.tvInformContent));
        mTriangleView = ((ReverseEquilateralTriAngle) hasViews.internalFindViewById(R.id.triangleView));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.vpSearch));
        magicIndicator = ((MagicIndicator) hasViews.internalFindViewById(R.id.magic_indicator));
        recentSearchLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linRecentSearch));
        recentSearchList = ((RecyclerView) hasViews.internalFindViewById(R.id.lvRecentSearch));
        coordinatorLayout = ((CoordinatorLayout) hasViews.internalFindViewById(R.id.cdlSearch));
        searchEdit = ((EditText) hasViews.internalFindViewById(R.id.edtSearch));
        cancelLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.relCancel));
        {
            // The back view is not kept in a field; only its click is routed to onBackClicked, and
            // a layout without this id gets no handler.
            View view = hasViews.internalFindViewById(R.id.relBack);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener(){


                    @Override
                    public void onClick(View view) {
                        SearchActivity_.this.onBackClicked();
                    }

                }
                );
            }
        }
        // Tapping the cancel area calls clearSearchInput; no handler is set when the layout lacks
        // relCancel.
        if (cancelLayout!= null) {
            cancelLayout.setOnClickListener(new View.OnClickListener(){


                @Override
                public void onClick(View view) {
                    SearchActivity_.this.clearSearchInput();
                }

            }
            );
        }
        // Must stay after every assignment above, or setUpViews would read null views.
        setUpViews();
    }

    /**
     * Each overload notifies only after the content is in place, so lookups find the new views;
     * setting content a second time rebinds every field and attaches fresh listeners.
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

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Returns null for a class that was never put; the cast is unchecked, so a wrongly stored
     * object fails only where the result is used.
     */
    public <T>T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    /**
     * Used by onViewChanged through HasViews; the generic cast is unchecked, so asking for the
     * wrong view type fails at the caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Entry points for building a launch; the fragment overloads let startForResult deliver the
     * result to that fragment instead of its activity.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Runs the superclass body on the BackgroundExecutor pool with zero delay and returns
     * immediately. Any throwable is forwarded to the default uncaught handler rather than being
     * silently dropped.
     */
    @Override
    void loadRecentSearches(final int pPageIndex, final boolean isLoading) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SearchActivity_.super.loadRecentSearches(pPageIndex, isLoading);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Queues the superclass body on the main thread with zero delay, so a caller on any thread can
     * pass results here; the list is captured by reference, so changing it before the task runs
     * changes what is shown.
     */
    @Override
    void showRecentSearches(final List<RecentSearch> recentSearches, final boolean isLoading) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchActivity_.super.showRecentSearches(recentSearches, isLoading);
            }

        }
        , 0L);
    }

    /**
     * Posted to the main thread; the call returns before the superclass work has run.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0L);
    }

    /**
     * Runs on the background pool with the same uncaught-handler forwarding as loadRecentSearches.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SearchActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Posted to the main thread, so the draft is not yet deleted when this call returns.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchActivity_.super.deleteDraft(draftId);
            }

        }
        , 0L);
    }

    /**
     * Background task; the caller gets no signal of when the deletion finishes.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SearchActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background task. The arguments are captured by reference until it runs, so mutating
     * postsInfo after the call changes what gets posted.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SearchActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background task passing both draft ids through unchanged, in the superclass's parameter
     * order.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SearchActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background task; the isGallery flag reaches the superclass exactly as given.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SearchActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * All fourteen arguments are captured by the task and passed in the same order as the
     * superclass signature, so a reordering on either side must be mirrored here.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SearchActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background retry; postsInfo is held by reference until the task runs.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SearchActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background retry with the same capture-by-reference behaviour as the exclusive variant.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SearchActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Posted to the main thread, so a worker thread can hand over the url and id for the
     * superclass to act on.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0L);
    }

    /**
     * Posted to the main thread; calling it from a worker is allowed because the superclass body
     * never runs on the caller's thread.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchActivity_.super.hideProgressDialog();
            }

        }
        , 0L);
    }

    /**
     * Runs on the background pool and returns at once.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SearchActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Both onHandleFailed overloads are posted to the main thread, so a failure reported from a
     * worker reaches the superclass on the UI thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0L);
    }

    /**
     * Background task; nothing is returned to the caller.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SearchActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Database save runs on the background pool, so the caller does not wait for the write.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SearchActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Posted to the main thread with zero delay.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0L);
    }

    /**
     * Posted to the main thread; the exception object is captured and passed through unchanged.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchActivity_.super.showErrorMessage(exception);
            }

        }
        , 0L);
    }

    /**
     * Same as the single-argument overload, also forwarding finishAfter to the superclass.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0L);
    }

    /**
     * Posted to the main thread, so the message reaches the superclass on the UI thread.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchActivity_.super.showResultSendMail(message);
            }

        }
        , 0L);
    }

    /**
     * Builds the launch intent for this activity; the setters write the keys that injectExtras_
     * reads.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of these is set, by the matching constructor; with neither set, the launch
         * goes through the context.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SearchActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context comes from fragment.getActivity(), so the fragment has to be attached
            // when the builder is created.
            super(fragment.getActivity(), SearchActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SearchActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks who receives the result: the support fragment first, then the platform fragment,
         * then an Activity context. A plain Context cannot receive results, so it falls back to
         * startActivity and the request code is dropped.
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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the context whichever path performed the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter returns the builder for chaining; the key literal here must equal
         * SCOOP_ORIENTATION_EXTRA.
         */
        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return ((IntentBuilder_) super.extra("scoopOrientation", scoopOrientation));
        }

        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return ((IntentBuilder_) super.extra("fromDefaultCam", fromDefaultCam));
        }

        public IntentBuilder_ mMediaId(String mMediaId) {
            return ((IntentBuilder_) super.extra("mMediaId", mMediaId));
        }

        public IntentBuilder_ mInitVideoLenghtText(String mInitVideoLenghtText) {
            return ((IntentBuilder_) super.extra("mInitVideoLenghtText", mInitVideoLenghtText));
        }

        /**
         * Stored as a long, which matches the getLong read in injectExtras_; passing an int-typed
         * extra under this key elsewhere would read back as 0.
         */
        public IntentBuilder_ mCurrentPosition(long mCurrentPosition) {
            return ((IntentBuilder_) super.extra("mCurrentPosition", mCurrentPosition));
        }

    }

}
