/*
 * Sets up the screen that sends an exclusive separately, around its parent
 * SendExclusiveSeparately. In onCreate, it swaps in its own view-change notifier, fills the
 * service fields from singletons and reads the intent extras, all before the parent's onCreate
 * runs. Setting the layout then triggers onViewChanged, which binds the search field and view
 * pager, attaches the back click and calls initViews. The overridden action methods only change
 * threads: some re-enter the parent method on the UI thread, others on a background executor that
 * passes any Throwable to the default uncaught-exception handler. The nested IntentBuilder_ starts
 * this screen with its two extras from a context or either kind of fragment.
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

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.customviews.NonSwipeableViewPager;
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

public final class SendExclusiveSeparately_
    extends SendExclusiveSeparately
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * Extra keys shared by the writing side (IntentBuilder_) and the reading side (injectExtras_);
     * changing one string without the other leaves the field at its prior value.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Per-instance notifier; onCreate installs it as the current notifier so that the registration
     * in init_ attaches this activity to it rather than to whichever notifier was current before.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class; a second putBean for the same class
     * replaces the first, and getBean for a class never put returns null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Runs before super.onCreate, so these service fields and the extras are already set when the
     * parent's onCreate and later initViews read them.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier current at this moment, which is onViewChangedNotifier_
        // because onCreate swapped it in just before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Overwrites a field only when its key is present, so a null extras bundle or a missing key
     * leaves scoopOrientation and fromDefaultCam unchanged; setIntent calls this again so a
     * replacement intent updates them.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // getSerializable returns a Serializable; the stored value must be an Orientation,
                // as IntentBuilder_.scoopOrientation puts it, or this cast throws
                // ClassCastException.
                this.scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                this.fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap both init_ and super.onCreate so registrations made in that window go
        // to this activity's notifier; restoring the previous one afterwards leaves the shared
        // current notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after super.onCreate because the overridden setContentView fires onViewChanged,
        // and initViews there needs the services and extras already in place.
        setContentView(R.layout.activity_send_exclusive_separately);
    }

    /**
     * Every setContentView overload notifies only after the parent has installed the layout, so
     * each call reruns view binding and initViews against the new views.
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
     * Plain findViewById; returns null when the current layout has no view with that id.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        searchEditText = ((EditText) hasViews.internalFindViewById(R.id.edtSearch));
        sendExclusiveViewPager = ((NonSwipeableViewPager) hasViews.internalFindViewById(R.id.vpSendExclusiveSeparately));
        View view_relBack = hasViews.internalFindViewById(R.id.relBack);
        if (view_relBack!= null) {
            view_relBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SendExclusiveSeparately_.this.onBackClick();
                }

            }
            );
        }
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Stores the new intent first so that injectExtras_ reads its extras, not the old ones.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Entry points for starting this screen; the overload chosen decides which object
     * IntentBuilder_ later launches from.
     */
    public static SendExclusiveSeparately_.IntentBuilder_ intent(Context context) {
        return new SendExclusiveSeparately_.IntentBuilder_(context);
    }

    public static SendExclusiveSeparately_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new SendExclusiveSeparately_.IntentBuilder_(fragment);
    }

    public static SendExclusiveSeparately_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SendExclusiveSeparately_.IntentBuilder_(supportFragment);
    }

    /**
     * Hands the parent method to the UI thread with no delay and returns at once. deleteDraft,
     * getShareLinkResult, hideProgressDialog, both onHandleFailed overloads,
     * sendMessageSaveDraftSuccess, both showErrorMessage overloads and showResultSendMail follow
     * the same pattern, so callers on a background thread can use them.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendExclusiveSeparately_.super.clearAllAuthorCachedData();
            }

        }
        , 0L);
    }

    /**
     * Runs the parent method on the background executor and returns at once. A Throwable is caught
     * and passed to the thread's default uncaught-exception handler, so it is not rethrown to the
     * caller. deleteMediaByPath, the doPost and doRetryPost methods, doRepostExclusive,
     * onGetShareLink, requestSendMail and saveDraftToDatabase use the same wrapper.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SendExclusiveSeparately_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendExclusiveSeparately_.super.deleteDraft(draftId);
            }

        }
        , 0L);
    }

    @Override
    public void deleteMediaByPath(final  String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SendExclusiveSeparately_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SendExclusiveSeparately_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SendExclusiveSeparately_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SendExclusiveSeparately_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SendExclusiveSeparately_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SendExclusiveSeparately_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SendExclusiveSeparately_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public <T extends Object> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendExclusiveSeparately_.super.getShareLinkResult(url, id);
            }

        }
        , 0L);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendExclusiveSeparately_.super.hideProgressDialog();
            }

        }
        , 0L);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SendExclusiveSeparately_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendExclusiveSeparately_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendExclusiveSeparately_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0L);
    }

    @Override
    public <T extends Object> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SendExclusiveSeparately_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SendExclusiveSeparately_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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


            @Override
            public void run() {
                SendExclusiveSeparately_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendExclusiveSeparately_.super.showErrorMessage(exception);
            }

        }
        , 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendExclusiveSeparately_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0L);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendExclusiveSeparately_.super.showResultSendMail(message);
            }

        }
        , 0L);
    }

    /**
     * Holds at most one fragment reference, set by the constructor used; with the context
     * constructor both stay null and launching falls to the context.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SendExclusiveSeparately_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SendExclusiveSeparately_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity is read at construction, so the fragment must already be attached; a
            // detached fragment gives the builder a null context.
            super(fragment.getActivity(), SendExclusiveSeparately_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SendExclusiveSeparately_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch precedence is the support fragment, then the framework fragment, then an Activity
         * context. A non-Activity context falls back to startActivity, so requestCode is ignored
         * and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            // Returned whichever branch launched, wrapping the builder's context.
            return new PostActivityStarter(context);
        }

        /**
         * Returns this builder for chaining; the boolean is read back by injectExtras_ with
         * getBoolean.
         */
        public SendExclusiveSeparately_ .IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * Stored so that injectExtras_ can read it back with getSerializable and cast it to
         * Orientation.
         */
        public SendExclusiveSeparately_ .IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

    }

}
