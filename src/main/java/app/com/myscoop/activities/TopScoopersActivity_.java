/*
 * Wires TopScoopersActivity up at runtime and moves many of its calls onto the right thread.
 * onCreate installs the services and intent extras before the parent's onCreate runs. Setting the
 * content view then fires onViewChanged, which binds the pager, the tab layout and the back
 * button, and then calls setupViews. Most overridden methods only reroute the parent's body,
 * either to a BackgroundExecutor worker or to the main thread through UiThreadExecutor, so callers
 * may invoke them from any thread. The nested IntentBuilder_ writes extras under the same keys
 * that injectExtras_ reads back.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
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

import com.google.android.material.tabs.TabLayout;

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

public final class TopScoopersActivity_
    extends TopScoopersActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by the IntentBuilder_ setters and injectExtras_, so changing a string here
     * changes both sides together. Each key is named after a parameter, not the field it fills;
     * for example, mCategoryId fills categoryId.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String M_CATEGORY_ID_EXTRA = "mCategoryId";
    public final static String M_EVENT_ID_EXTRA = "mEventId";
    public final static String M_EVENT_NAME_EXTRA = "mEventName";
    public final static String M_HASH_TAG_EXTRA = "mHashTag";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Per-instance notifier. onCreate installs it as the current notifier so that the registration
     * in init_ attaches this activity to it, and every setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class, so it holds at most one bean per
     * class.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    /**
     * Runs before super.onCreate, so the service fields and the extras are already set when the
     * parent's onCreate reads them. The listener registration only reaches onViewChangedNotifier_
     * because onCreate installs that notifier first.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * A field is overwritten only when its key is present; otherwise it keeps its current value,
     * which is the field's initial value on first launch or the previous value when setIntent runs
     * this again. A null extras bundle changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The stored object is cast to Orientation, so anything else put under this key
                // fails here with a ClassCastException.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(M_CATEGORY_ID_EXTRA)) {
                categoryId = extras_.getLong(M_CATEGORY_ID_EXTRA);
            }
            if (extras_.containsKey(M_EVENT_ID_EXTRA)) {
                eventId = extras_.getLong(M_EVENT_ID_EXTRA);
            }
            if (extras_.containsKey(M_EVENT_NAME_EXTRA)) {
                eventName = extras_.getString(M_EVENT_NAME_EXTRA);
            }
            if (extras_.containsKey(M_HASH_TAG_EXTRA)) {
                hashTag = extras_.getString(M_HASH_TAG_EXTRA);
            }
        }
    }

    /**
     * Builder entry points; the three overloads differ only in which object later starts the
     * activity, as chosen in IntentBuilder_.startForResult.
     */
    public static TopScoopersActivity_.IntentBuilder_ intent(Context context) {
        return new TopScoopersActivity_.IntentBuilder_(context);
    }

    public static TopScoopersActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TopScoopersActivity_.IntentBuilder_(fragment);
    }

    public static TopScoopersActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new TopScoopersActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    void loadCategories() {
        // The parent's loadCategories runs on a background worker and this call returns at once.
        // Anything it throws goes to the default uncaught exception handler, so it is not silently
        // lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    TopScoopersActivity_.super.loadCategories();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void onCategoriesLoaded() {
        // Queued to the main thread, so the parent's view updates run there even when a background
        // task calls this method.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TopScoopersActivity_.super.onCategoriesLoaded();
            }
        }, 0L);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // The parent body runs on the main thread whatever thread calls this.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TopScoopersActivity_.super.clearAllAuthorCachedData();
            }
        }, 0L);
    }

    @Override
    public void connectXMPP() {
        // Runs the parent's connectXMPP off the main thread; the caller gets no result or
        // completion signal.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    TopScoopersActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Parameters are declared final so the Runnable can capture them. The parent's deleteDraft
        // therefore runs later on the main thread with the values given here.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TopScoopersActivity_.super.deleteDraft(draftId);
            }
        }, 0L);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // Deleting the media runs on a background worker, so the caller cannot rely on the file
        // being gone when this returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    TopScoopersActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // Posting runs on a background worker with every argument captured as given. The upload's
        // outcome has to come back through other callbacks such as onHandleFailed or
        // showErrorMessage, which hop back to the main thread themselves.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    TopScoopersActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        // Same background dispatch as doPostExclusive; draftId and newDraftId are passed through
        // unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    TopScoopersActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        // Background dispatch of the public post; isGallery is forwarded as given.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    TopScoopersActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // All fourteen arguments are captured as given and handed to the parent on a background
        // worker, in the same order.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    TopScoopersActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // A retry takes only the earlier info object and runs on a background worker like the
        // first attempt.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    TopScoopersActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        // Background dispatch of the public-post retry.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    TopScoopersActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put. The unchecked cast holds only because
        // putBean ties each key to a value of that class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // The share-link result is delivered on the main thread, for example after
        // onGetShareLink's background work finishes.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TopScoopersActivity_.super.getShareLinkResult(url, id);
            }
        }, 0L);
    }

    @Override
    public void hideProgressDialog() {
        // Dismissing the dialog is queued to the main thread, so background tasks may call this.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TopScoopersActivity_.super.hideProgressDialog();
            }
        }, 0L);
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        // onViewChanged looks views up through this. It returns null when the id is not in the
        // current layout, and a wrong view type only fails at the caller's cast.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier for the duration of init_ and super.onCreate, and
        // keeps the previous one to restore afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored so that objects created later do not register with
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged through the override below, so setupViews
        // runs only after the parent's onCreate has finished.
        setContentView(R.layout.activity_top_scoopers);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    // The network or data work for the share link runs on a background worker;
                    // results arrive later via getShareLinkResult.
                    TopScoopersActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Failure handling for the public post is moved to the main thread so the parent can
        // update the UI.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TopScoopersActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }, 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        // Failure handling for the exclusive post, also on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TopScoopersActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views come from the current content view. viewPager and tabLayout are assigned even when
        // missing (null), while the back listener is attached only when ivBack exists.
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.vpTopScooper));
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tabLayout));
        View view_ppBack = hasViews.internalFindViewById(R.id.ivBack);
        if (view_ppBack!= null) {
            view_ppBack.setOnClickListener(new View.OnClickListener() {


                public void onClick(android.view.View view) {
                    onBackClicked();
                }
            }
            );
        }
        // Called after the fields are bound so setupViews can use them. Every setContentView call
        // repeats this whole method, rebinding the views and calling setupViews again.
        setupViews();
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    @Override
    public void requestSendMail() {
        // Sending the mail request runs on a background worker; showResultSendMail brings the
        // message back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    TopScoopersActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Saving the draft runs on a background worker; sendMessageSaveDraftSuccess is the
        // main-thread path for reporting success.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    TopScoopersActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TopScoopersActivity_.super.sendMessageSaveDraftSuccess();
            }
        }, 0L);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each of the three overloads notifies after the view is set, so any replacement of the
        // content view rebinds the fields.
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

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again from the new intent. Keys missing from it leave the old field
        // values in place; for example, a new intent carrying only mEventId leaves hashTag
        // unchanged.
        injectExtras_();
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Error display is queued to the main thread so background tasks may report failures.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TopScoopersActivity_.super.showErrorMessage(exception);
            }
        }, 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        // Same main-thread dispatch, also passing finishAfter to the parent.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TopScoopersActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }, 0L);
    }

    @Override
    public void showResultSendMail(final String message) {
        // The mail result message is shown on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TopScoopersActivity_.super.showResultSendMail(message);
            }
        }, 0L);
    }

    /**
     * Fluent builder for launching this activity. Its setters store extras under the keys that
     * injectExtras_ reads.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<TopScoopersActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two is set, depending on the constructor used; the Context
         * constructor leaves both null.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TopScoopersActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), TopScoopersActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), TopScoopersActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the starter in this order: support fragment, then platform fragment, then an
            // Activity context, then any other context. In the last case the request code is
            // dropped; for example, a builder made from an application context with code 7 just
            // calls startActivity, and no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter returns this builder so calls can be chained, such as
         * intent(ctx).mCategoryId(3).mHashTag(tag).
         */
        public TopScoopersActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public TopScoopersActivity_.IntentBuilder_ mCategoryId(long mCategoryId) {
            return super.extra(M_CATEGORY_ID_EXTRA, mCategoryId);
        }

        public TopScoopersActivity_.IntentBuilder_ mEventId(long mEventId) {
            return super.extra(M_EVENT_ID_EXTRA, mEventId);
        }

        public TopScoopersActivity_.IntentBuilder_ mEventName(String mEventName) {
            return super.extra(M_EVENT_NAME_EXTRA, mEventName);
        }

        public TopScoopersActivity_.IntentBuilder_ mHashTag(String mHashTag) {
            return super.extra(M_HASH_TAG_EXTRA, mHashTag);
        }

        public TopScoopersActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Read back by injectExtras_ with getSerializable and a cast to Orientation.
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

    }

}
