/*
 * Subclass of FollowerFollowingActivity that wires the screen up through the AndroidAnnotations
 * runtime: it fills in service fields and intent extras, binds views and click handlers once a
 * layout is set, and sends many superclass methods to a background executor or to the main thread.
 * In onCreate, services and extras are filled in before the superclass onCreate runs, and views
 * are bound only after the layout is set; onViewChanged then calls initViews. IntentBuilder_ is
 * how callers start this screen: its extra keys match the ones injectExtras_ reads back. Each
 * thread-switching override wraps one super call in a task, so callers never block on it.
 */
package app.com.myscoop.activities;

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

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.DISCOVER_PEOPLE_MODE;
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

public final class FollowerFollowingActivity_
    extends FollowerFollowingActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys read by injectExtras_; the IntentBuilder_ setters use the same strings as
     * literals, so renaming a key means changing it in both places or the value is silently never
     * read.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String DISCOVER_PEOPLE_MODE_EXTRA = "discover_people_mode";
    public final static String M_USER_ID_EXTRA = "mUserId";
    /**
     * Per-instance notifier that onViewChanged is registered with during init_; setContentView
     * fires it so views are bound each time a layout is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean cache keyed by class for getBean and putBean; a second putBean for the same class
     * replaces the earlier bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Each intent overload returns a fresh builder; callers chain extra setters and then start the
     * activity.
     */
    public static FollowerFollowingActivity_.IntentBuilder_ intent(Context context) {
        return new FollowerFollowingActivity_.IntentBuilder_(context);
    }

    public static FollowerFollowingActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FollowerFollowingActivity_.IntentBuilder_(fragment);
    }

    public static FollowerFollowingActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new FollowerFollowingActivity_.IntentBuilder_(fragment);
    }

    /**
     * Must run before the superclass onCreate so the services and extras are set when its code
     * uses them; the listener registration goes to whichever notifier is current, which onCreate
     * sets beforehand.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read last, after the services are in place.
        injectExtras_();
    }

    /**
     * Only keys present in the extras overwrite fields, so a missing key leaves the field at its
     * current value instead of clearing it; a null Bundle leaves all four untouched. For example,
     * an intent built with mUserId("42") alone sets userId to "42" and keeps mode as it was.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(DISCOVER_PEOPLE_MODE_EXTRA)) {
                mode = ((DISCOVER_PEOPLE_MODE) extras_.getSerializable(DISCOVER_PEOPLE_MODE_EXTRA));
            }
            if (extras_.containsKey(M_USER_ID_EXTRA)) {
                userId = extras_.getString(M_USER_ID_EXTRA);
            }
        }
    }

    @SuppressWarnings({
        "unchecked"
    })
    public<T >T getBean(Class<T> beanClass) {
        // Returns null for a class never stored; the unchecked cast trusts that putBean stored a
        // matching type.
        return ((T) beans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration done inside init_ attaches to it,
        // then puts the previous notifier back so later activities are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate triggers notifyViewChanged, which binds the view
        // fields and calls initViews.
        setContentView(R.layout.activity_following_follower);
    }

    /**
     * Every setContentView overload notifies after the layout is in place so view lookups find the
     * new views.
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
     * Re-reads the extras when a new intent replaces the old one; as above, keys absent from the
     * new intent keep their previous values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Hands the superclass call to the main thread with zero delay, so it can be called from a
     * worker thread.
     */
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FollowerFollowingActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    /**
     * Runs the superclass call on the background executor; any Throwable is passed to the default
     * uncaught handler on that worker thread instead of being lost inside the executor.
     */
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FollowerFollowingActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Main-thread wrapper: the draft id is captured as a final value and passed through unchanged.
     */
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FollowerFollowingActivity_.super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    /**
     * Background wrapper; the path is handed to the superclass unchanged and failures go to the
     * default uncaught handler.
     */
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FollowerFollowingActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Posting runs off the main thread; the caller returns at once and learns of failure only
     * through whatever the superclass reports, such as onHandleFailed.
     */
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FollowerFollowingActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FollowerFollowingActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FollowerFollowingActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background wrapper for a repost; all fourteen arguments are captured as finals and passed in
     * the same order.
     */
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FollowerFollowingActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FollowerFollowingActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FollowerFollowingActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Result of onGetShareLink is delivered on the main thread through this wrapper, so UI updates
     * in the superclass are allowed.
     */
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FollowerFollowingActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FollowerFollowingActivity_.super.hideProgressDialog();
            }

        }
        , 0);
    }

    /**
     * Fetches the share link off the main thread.
     */
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FollowerFollowingActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Two onHandleFailed overloads, public and exclusive, both move the failure report to the main
     * thread.
     */
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FollowerFollowingActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FollowerFollowingActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FollowerFollowingActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Saving a draft runs on the background executor; sendMessageSaveDraftSuccess is the
     * main-thread wrapper for reporting it.
     */
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FollowerFollowingActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FollowerFollowingActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    /**
     * Error display is always routed to the main thread so background tasks can call it directly.
     */
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FollowerFollowingActivity_.super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FollowerFollowingActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    /**
     * Main-thread wrapper for the outcome of requestSendMail.
     */
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FollowerFollowingActivity_.super.showResultSendMail(message);
            }

        }
        , 0);
    }

    /**
     * Called through the notifier after each setContentView; it looks up the views, attaches click
     * handlers and then calls initViews so the superclass sees bound fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        searchEdit = ((EditText) hasViews.internalFindViewById(R.id.edtSearch));
        cancelLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.relCancel));
        rootLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.rootView));
        View view_relBack = hasViews.internalFindViewById(R.id.relBack);
        // A view missing from the layout yields null, and its click handler is simply not
        // attached.
        if (cancelLayout!= null) {
            // Tapping the cancel area clears the search.
            cancelLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FollowerFollowingActivity_.this.clearSearch();
                }

            }
            );
        }
        if (view_relBack!= null) {
            // Tapping the back area closes the activity; this view is not kept in a field.
            view_relBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FollowerFollowingActivity_.this.closeActivity();
                }

            }
            );
        }
        initViews();
    }

    /**
     * Unchecked cast: a wrong target type fails with ClassCastException where the result is used,
     * not here.
     */
    public<T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Builder for launch intents; extras set here are the ones injectExtras_ reads back in the new
     * activity.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<FollowerFollowingActivity_.IntentBuilder_> {

        /**
         * At most one of the two fragment fields is set, by the matching constructor;
         * startForResult uses it to choose how to launch.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FollowerFollowingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), FollowerFollowingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), FollowerFollowingActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch order is support fragment, framework fragment, activity, then a plain context.
         * For example, from an Activity context with requestCode 7 the ActivityCompat path is
         * used; from a non-Activity context startActivity is used and the request code is dropped,
         * so no result comes back.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // The support-fragment path passes lastOptions, so any launch options are kept.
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
         * Each setter stores one extra under the key read by injectExtras_ and returns the builder
         * for chaining.
         */
        public FollowerFollowingActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra("scoopOrientation", scoopOrientation);
        }

        public FollowerFollowingActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra("fromDefaultCam", fromDefaultCam);
        }

        public FollowerFollowingActivity_.IntentBuilder_ discover_people_mode(DISCOVER_PEOPLE_MODE discover_people_mode) {
            return super.extra("discover_people_mode", discover_people_mode);
        }

        public FollowerFollowingActivity_.IntentBuilder_ mUserId(String mUserId) {
            return super.extra("mUserId", mUserId);
        }

    }

}
