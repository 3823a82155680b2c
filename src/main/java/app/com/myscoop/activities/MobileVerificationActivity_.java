/*
 * Subclass of MobileVerificationActivity that callers start in its place. onCreate swaps in a
 * view-change notifier, then runs init_ to fill the inherited service fields and read the intent
 * extras, then calls the base onCreate. After that it sets the layout, which makes onViewChanged
 * bind rootLayout, attach the click listeners and call applyButtonEffects. Many inherited methods
 * are overridden only to move the inherited body onto a background thread or onto the main thread.
 * IntentBuilder_ builds the launching intent with the two extras and starts it from an androidx
 * fragment, a platform fragment, an activity or a plain context.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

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

public final class MobileVerificationActivity_
    extends MobileVerificationActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Key read by injectExtras_ and written by IntentBuilder_.fromDefaultCam. Both of those use
     * the literal "fromDefaultCam" instead of this constant, so a rename must touch all three
     * places.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    /**
     * Same three-place coupling as the key above: injectExtras_ and
     * IntentBuilder_.scoopOrientation spell "scoopOrientation" out.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Holds the listeners registered during init_, which is only this activity, and tells them
     * when content is set; every setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Store behind BeanHolder, one object per class key; a putBean with an existing key replaces
     * the earlier bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public <T >T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Runs from onCreate before the base onCreate, so the inherited service fields and the extras
     * are already set when the base onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current. At this point that is
        // onViewChangedNotifier_, because onCreate swapped it in first; called at any other time,
        // this activity would land on another notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Copies scoopOrientation and fromDefaultCam from the current intent. A null extras bundle or
     * a missing key leaves the field as it was, so an intent without one of these extras keeps the
     * earlier value instead of resetting it.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("scoopOrientation")) {
                // The getSerializable result is cast to Orientation, so an extra of another
                // Serializable type throws ClassCastException during init_ or setIntent.
                scoopOrientation = ((Orientation) extras_.getSerializable("scoopOrientation"));
            }
            if (extras_.containsKey("fromDefaultCam")) {
                fromDefaultCam = extras_.getBoolean("fromDefaultCam");
            }
        }
    }

    /**
     * Re-reads the extras after the intent is replaced, so a later intent updates both fields;
     * keys absent from the new intent keep their old values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Entry points for building a launch intent. The constructor used here decides which start
     * path startForResult takes later.
     */
    public static MobileVerificationActivity_.IntentBuilder_ intent(Context context) {
        return new MobileVerificationActivity_.IntentBuilder_(context);
    }

    public static MobileVerificationActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new MobileVerificationActivity_.IntentBuilder_(supportFragment);
    }

    public static MobileVerificationActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new MobileVerificationActivity_.IntentBuilder_(fragment);
    }

    /**
     * Runs the inherited connectXMPP on a BackgroundExecutor thread with zero delay and returns at
     * once. The Throwable catch hands any failure to the default uncaught-exception handler on
     * that worker thread, so errors surface there, not to this caller.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    MobileVerificationActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread currentThread = Thread.currentThread();
                    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    uncaughtExceptionHandler.uncaughtException(currentThread, e);
                }
            }

        }
        );
    }

    /**
     * Queues the inherited method on the main thread through UiThreadExecutor with zero delay, so
     * the caller returns before it has run. Every override below that wraps its call in a Runnable
     * follows this pattern.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MobileVerificationActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0L);
    }

    /**
     * Both arguments are final so the Runnable can capture them; the flag reaches the inherited
     * overload unchanged.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MobileVerificationActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0L);
    }

    /**
     * The single-argument overload is queued on its own, apart from the two-argument one above.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MobileVerificationActivity_.super.showErrorMessage(exception);
            }

        }
        , 0L);
    }

    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MobileVerificationActivity_.super.deleteDraft(draftId);
            }

        }
        , 0L);
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MobileVerificationActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0L);
    }

    /**
     * Each override built on BackgroundExecutor.Task follows the connectXMPP pattern: inherited
     * body on a worker thread, immediate return, failures sent to the default uncaught-exception
     * handler.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    MobileVerificationActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread currentThread = Thread.currentThread();
                    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    uncaughtExceptionHandler.uncaughtException(currentThread, e);
                }
            }

        }
        );
    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    MobileVerificationActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread currentThread = Thread.currentThread();
                    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    uncaughtExceptionHandler.uncaughtException(currentThread, e);
                }
            }

        }
        );
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MobileVerificationActivity_.super.showResultSendMail(message);
            }

        }
        , 0L);
    }

    /**
     * userId, fileName, postsInfo and templateMode are not declared final but are captured by the
     * task. Java allows that only while they stay effectively final, so assigning any of them in
     * this method would stop it compiling.
     */
    @Override
    public void doPostGallery(String userId, String fileName, PostsGalleryInfo postsInfo, final long draftId, TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    MobileVerificationActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread currentThread = Thread.currentThread();
                    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    uncaughtExceptionHandler.uncaughtException(currentThread, e);
                }
            }

        }
        );
    }

    /**
     * postsInfo and templateMode are captured by the task the same way, without final.
     */
    @Override
    public void doPostExclusive(final String userId, PostsExclusiveInfo postsInfo, final String fileName, final long draftId, TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    MobileVerificationActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread currentThread = Thread.currentThread();
                    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    uncaughtExceptionHandler.uncaughtException(currentThread, e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    MobileVerificationActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread currentThread = Thread.currentThread();
                    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    uncaughtExceptionHandler.uncaughtException(currentThread, e);
                }
            }

        }
        );
    }

    /**
     * postsInfo is captured without final; all six values reach the inherited method in the same
     * order.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    MobileVerificationActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread currentThread = Thread.currentThread();
                    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    uncaughtExceptionHandler.uncaughtException(currentThread, e);
                }
            }

        }
        );
    }

    /**
     * The save runs on a worker thread, so the caller cannot assume the draft is stored when this
     * returns; mediaInfo is captured without final.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    MobileVerificationActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread currentThread = Thread.currentThread();
                    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    uncaughtExceptionHandler.uncaughtException(currentThread, e);
                }
            }

        }
        );
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MobileVerificationActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0L);
    }

    /**
     * Fourteen positional arguments, several of them Strings in a row, are forwarded in the same
     * order; tumblrSecret is captured without final.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    MobileVerificationActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread currentThread = Thread.currentThread();
                    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    uncaughtExceptionHandler.uncaughtException(currentThread, e);
                }
            }

        }
        );
    }

    /**
     * The two onHandleFailed overloads differ only in their parameter lists; both queue the
     * inherited handler on the main thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MobileVerificationActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0L);
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    MobileVerificationActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread currentThread = Thread.currentThread();
                    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    uncaughtExceptionHandler.uncaughtException(currentThread, e);
                }
            }

        }
        );
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MobileVerificationActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0L);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    MobileVerificationActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread currentThread = Thread.currentThread();
                    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    uncaughtExceptionHandler.uncaughtException(currentThread, e);
                }
            }

        }
        );
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MobileVerificationActivity_.super.hideProgressDialog();
            }

        }
        , 0L);
    }

    /**
     * Order matters. The notifier swap comes before init_ so this activity registers with
     * onViewChangedNotifier_, and the base onCreate sees the injected fields and extras. The
     * previous notifier is restored before setContentView fires onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations by other objects off this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after the base onCreate, is what triggers onViewChanged, and
        // with it the view binding and click wiring.
        setContentView(R.layout.activity_mobile_verification);
    }

    /**
     * Each overload notifies after the content is in place. Any later setContentView call
     * therefore rebinds rootLayout, replaces the click listeners and runs applyButtonEffects
     * again.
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
     * Unchecked cast of findViewById: it returns null when the id is absent, and a wrong type
     * fails with ClassCastException only where the result is assigned.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Called by onViewChangedNotifier_ with this activity as hasViews.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast expects relRoot to be a RelativeLayout; if the layout lacks relRoot, rootLayout
        // stays null.
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        View view_backView = hasViews.internalFindViewById(R.id.ivBack);
        View view_continueView = hasViews.internalFindViewById(R.id.tvContinue);
        View view_termView = hasViews.internalFindViewById(R.id.tvTerm);
        View view_dataPolicyView = hasViews.internalFindViewById(R.id.tvDataPolicy);
        View view_cookieUseView = hasViews.internalFindViewById(R.id.tvCookieUse);
        View view_privacyPolicyView = hasViews.internalFindViewById(R.id.tvPrivacyPolicy);
        View view_termOfServiceView = hasViews.internalFindViewById(R.id.tvTermOfService);
        // Each listener is attached only if its view exists in the current layout. A missing id is
        // skipped without error, and its handler never fires.
        if (view_backView!= null) {
            view_backView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MobileVerificationActivity_.this.onBackClick();
                }

            }
            );
        }
        if (view_continueView!= null) {
            view_continueView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MobileVerificationActivity_.this.onContinueClick();
                }

            }
            );
        }
        if (view_termView!= null) {
            view_termView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MobileVerificationActivity_.this.onTermClick();
                }

            }
            );
        }
        if (view_dataPolicyView!= null) {
            view_dataPolicyView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MobileVerificationActivity_.this.onDataPolicyClick();
                }

            }
            );
        }
        if (view_cookieUseView!= null) {
            view_cookieUseView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MobileVerificationActivity_.this.onCookieUseClick();
                }

            }
            );
        }
        if (view_privacyPolicyView!= null) {
            view_privacyPolicyView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MobileVerificationActivity_.this.onPrivacyPolicyClick();
                }

            }
            );
        }
        if (view_termOfServiceView!= null) {
            view_termOfServiceView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MobileVerificationActivity_.this.onTermOfServiceClick();
                }

            }
            );
        }
        // Called last, so rootLayout and all listeners are already in place when
        // applyButtonEffects passes them on.
        applyButtonEffects();
    }

    /**
     * Fluent intent builder. At most one of the two fragment fields is set, depending on the
     * constructor, and that field decides where startForResult sends the request.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MobileVerificationActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MobileVerificationActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the context and keeps the fragment, so the
         * fragment's own startActivityForResult is used later.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MobileVerificationActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MobileVerificationActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Written under the key injectExtras_ reads; setting it twice keeps the last value.
         */
        public MobileVerificationActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra("fromDefaultCam", fromDefaultCam);
        }

        /**
         * Stored as a Serializable extra, matching the getSerializable read in injectExtras_.
         */
        public MobileVerificationActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra("scoopOrientation", scoopOrientation);
        }

        /**
         * Picks the start path in priority order: androidx fragment, then platform fragment, then
         * Activity context, then any other context.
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
                        // A non-Activity context cannot receive a result, so this branch calls
                        // startActivity and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain follow-up calls on the same context.
            return new PostActivityStarter(context);
        }

    }

}
