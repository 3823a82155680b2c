/*
 * Sets up the Twitter contact-update screen on top of its base activity. Before the base onCreate
 * runs, it loads singleton services and intent extras into base-class fields. Once a content view
 * is set, it binds views and click handlers. It also moves many base-class methods onto either a
 * background executor or the main thread. Creation runs in a fixed order: init_, then
 * super.onCreate, then setContentView, whose notification reaches onViewChanged, which finally
 * calls afterInject and init. IntentBuilder_ writes extras under the key constants below, and
 * injectExtras_ reads them back, both at creation and on every setIntent.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public final class TwitterUpdateMailOrPhoneActivity_
    extends TwitterUpdateMailOrPhoneActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Intent extra keys shared by both sides: IntentBuilder_ writes under them and injectExtras_
     * reads them. Changing one string updates both, but any code that builds an intent by hand
     * with the literal key must be changed to match.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String IS_ADD_ACCOUNT_EXTRA = "isAddAccount";
    public final static String M_BIRTHDAY_EXTRA = "mBirthday";
    public final static String M_DEVICE_TOKEN_EXTRA = "mDeviceToken";
    public final static String M_LATITUDE_EXTRA = "mLatitude";
    public final static String M_LONGITUDE_EXTRA = "mLongitude";
    public final static String M_TWITTER_SECRET_TOKEN_EXTRA = "mTwitterSecretToken";
    public final static String M_TWITTER_TOKEN_EXTRA = "mTwitterToken";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Notifier owned by this activity. onCreate installs it as the current static notifier so that
     * the registration in init_ lands here, and each setContentView override fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Store behind getBean and putBean, keyed by class, so it holds at most one bean per class; a
     * second putBean for the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Must run before super.onCreate and before any content view is set. Listener registration
     * targets the notifier that onCreate has just installed, and the service fields and extras
     * must be filled before the base class or onViewChanged reads them. Each service comes from
     * its own getInstance_ factory, called with this activity as context.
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
     * Copies extras into base-class fields one key at a time. An absent key leaves its field
     * untouched, and a missing bundle changes nothing, so after setIntent older values survive
     * wherever the new intent lacks the key. Note where each key lands: the twitter-token key
     * fills userId, the secret-token key fills userName, the device-token key fills accessToken
     * and the birthday key fills twitterId.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // getSerializable returns Object, so this cast succeeds only if the sender stored
                // an Orientation, as IntentBuilder_.scoopOrientation does. A stored null passes
                // through as null.
                scoopOrientation = ((app.com.myscoop.models.Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(M_TWITTER_TOKEN_EXTRA)) {
                userId = extras_.getString(M_TWITTER_TOKEN_EXTRA);
            }
            if (extras_.containsKey(M_TWITTER_SECRET_TOKEN_EXTRA)) {
                userName = extras_.getString(M_TWITTER_SECRET_TOKEN_EXTRA);
            }
            if (extras_.containsKey(M_DEVICE_TOKEN_EXTRA)) {
                accessToken = extras_.getString(M_DEVICE_TOKEN_EXTRA);
            }
            if (extras_.containsKey(M_BIRTHDAY_EXTRA)) {
                twitterId = extras_.getString(M_BIRTHDAY_EXTRA);
            }
            if (extras_.containsKey(M_LATITUDE_EXTRA)) {
                // The stored value must be a float, as IntentBuilder_ writes it. On a type
                // mismatch Bundle returns the default, 0.0, instead of the stored number.
                latitude = extras_.getFloat(M_LATITUDE_EXTRA);
            }
            if (extras_.containsKey(M_LONGITUDE_EXTRA)) {
                longitude = extras_.getFloat(M_LONGITUDE_EXTRA);
            }
            if (extras_.containsKey(IS_ADD_ACCOUNT_EXTRA)) {
                saveUserLocally = extras_.getBoolean(IS_ADD_ACCOUNT_EXTRA);
            }
        }
    }

    /**
     * Entry points for starting this screen. Each returns a new builder whose launch context is
     * the given Context, or, for the two fragment overloads, the fragment's host activity.
     */
    public static TwitterUpdateMailOrPhoneActivity_ .IntentBuilder_ intent(Context context) {
        return new TwitterUpdateMailOrPhoneActivity_ .IntentBuilder_(context);
    }

    public static TwitterUpdateMailOrPhoneActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new TwitterUpdateMailOrPhoneActivity_ .IntentBuilder_(supportFragment);
    }

    public static TwitterUpdateMailOrPhoneActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new TwitterUpdateMailOrPhoneActivity_ .IntentBuilder_(fragment);
    }

    /**
     * Runs the base login off the main thread and returns at once, so the caller gets no result
     * from this call. The parameters are final because the anonymous task captures them.
     */
    @Override
    void loginWithTwitter(final String userId, final String name, final String accessToken) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TwitterUpdateMailOrPhoneActivity_.super.loginWithTwitter(userId, name, accessToken);
                } catch (final Throwable e) {
                    // Any failure in the base method, checked or unchecked, goes to the
                    // process-wide default uncaught-exception handler instead of being lost inside
                    // the executor. Every background override below follows the same pattern.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The base body runs on the UI thread rather than the caller's thread, so a background task
     * may call this directly.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TwitterUpdateMailOrPhoneActivity_.super.clearAllAuthorCachedData();
            }

        }, 0);
    }

    /**
     * Moves the base connection work onto the background executor. Failures follow the
     * uncaught-handler path described above.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TwitterUpdateMailOrPhoneActivity_.super.connectXMPP();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Runs the base draft deletion on the main thread, so callers on worker threads can use it.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TwitterUpdateMailOrPhoneActivity_.super.deleteDraft(draftId);
            }

        }, 0);
    }

    /**
     * File-path deletion runs on the background executor, keeping disk work off the main thread.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TwitterUpdateMailOrPhoneActivity_.super.deleteMediaByPath(path);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Each posting method moves its base-class work off the main thread. postsInfo is passed by
     * reference into the task, so the base method sees the object's state at the moment the task
     * runs, not at the moment of this call.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TwitterUpdateMailOrPhoneActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Forwards all six arguments unchanged and in the same order to the base gallery post, on the
     * background executor.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TwitterUpdateMailOrPhoneActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Same background dispatch as the other posting methods. isGallery is passed through untouched
     * to the base method.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TwitterUpdateMailOrPhoneActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * All fourteen arguments are captured and forwarded in the same order. Reordering parameters
     * here without matching the base signature would silently swap values of the same type, for
     * example the two float coordinates or the token strings.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TwitterUpdateMailOrPhoneActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Retry of an exclusive post, run on the background executor with the info object passed by
     * reference.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TwitterUpdateMailOrPhoneActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Retry of a public post, dispatched the same way as the exclusive retry above.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TwitterUpdateMailOrPhoneActivity_.super.doRetryPostPublic(postsInfo);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Returns null when no bean has been stored for the class. The unchecked cast relies on
     * putBean having stored a value of that class.
     */
    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_ .get(clazz));
    }

    /**
     * Delivered on the main thread, while onGetShareLink is sent to the background executor.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TwitterUpdateMailOrPhoneActivity_.super.getShareLinkResult(url, id);
            }

        }, 0);
    }

    /**
     * Runs on the main thread, so background tasks above can call it directly.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TwitterUpdateMailOrPhoneActivity_.super.hideProgressDialog();
            }

        }, 0);
    }

    /**
     * Returns null when the id is not in the current content view. onViewChanged depends on this
     * to skip listeners for views the layout lacks.
     */
    @Override
    @SuppressWarnings("unchecked")
    public<T extends View >T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier so that the registration in init_ targets it. The
        // previous notifier is restored right after super.onCreate, so other components keep their
        // own.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Fields and extras are filled before super.onCreate, so the base class can already read
        // them during its own creation.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout last triggers onViewChanged. View fields, click listeners,
        // afterInject and init therefore all run only after super.onCreate has finished.
        setContentView(R.layout.activity_twitter_update_mail_or_phone);
    }

    /**
     * Runs the base share-link work on the background executor. getShareLinkResult is the
     * main-thread counterpart.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TwitterUpdateMailOrPhoneActivity_.super.onGetShareLink(id, scoopId);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * This overload handles public or gallery posts and keeps the draft id and isGallery. Both
     * onHandleFailed overloads run on the main thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TwitterUpdateMailOrPhoneActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }, 0);
    }

    /**
     * Failure path for exclusive posts. It carries no draft id, unlike the public overload above.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TwitterUpdateMailOrPhoneActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }, 0);
    }

    /**
     * Called on every setContentView override, so replacing the content view rebinds the fields
     * and runs afterInject and init again.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // These casts depend on the layout. A missing id leaves the field null, and a view of a
        // different type throws ClassCastException here.
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        edtPhoneOrEmail = ((EditText) hasViews.internalFindViewById(R.id.edtPhoneOrEmail));
        tvContinue = ((TextView) hasViews.internalFindViewById(R.id.tvContinue));
        // These three views are only needed for their click handlers, so they are kept as locals
        // rather than fields.
        View view_ivBack = hasViews.internalFindViewById(R.id.ivBack);
        View view_tvTerm = hasViews.internalFindViewById(R.id.tvTerm);
        View view_tvPrivacy = hasViews.internalFindViewById(R.id.tvPrivacy);
        if (view_ivBack!= null) {
            view_ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TwitterUpdateMailOrPhoneActivity_.this.onBackClicked();
                }
            });
        }
        // tvContinue is both a field and a click target. Its null check reads the field that was
        // just assigned above.
        if (tvContinue!= null) {
            tvContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TwitterUpdateMailOrPhoneActivity_.this.onContinueClicked();
                }
            });
        }
        if (view_tvTerm!= null) {
            view_tvTerm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TwitterUpdateMailOrPhoneActivity_.this.onTermsClicked();
                }
            });
        }
        if (view_tvPrivacy!= null) {
            view_tvPrivacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TwitterUpdateMailOrPhoneActivity_.this.onPrivacyClicked();
                }
            });
        }
        // Runs last, so afterInject and init already see every view field and click listener in
        // place.
        afterInject();
        init();
    }

    /**
     * Stores one bean per class key, replacing any earlier one.
     */
    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_ .put(clazz, bean);
    }

    /**
     * Mail request runs in the background. Its main-thread counterpart for showing the outcome is
     * showResultSendMail.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TwitterUpdateMailOrPhoneActivity_.super.requestSendMail();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Draft saving runs on the background executor. sendMessageSaveDraftSuccess is the main-thread
     * method for reporting success.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TwitterUpdateMailOrPhoneActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Posted to the main thread so the background draft save can call it safely.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TwitterUpdateMailOrPhoneActivity_.super.sendMessageSaveDraftSuccess();
            }

        }, 0);
    }

    /**
     * All three overloads notify only after the base call, once the new view tree is attached and
     * internalFindViewById can reach it.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    /**
     * Re-reads extras from the new intent, with the same rule that absent keys keep their old
     * values. View binding and init are not rerun here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Both showErrorMessage overloads run on the main thread. The second also passes finishAfter
     * through to the base method.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TwitterUpdateMailOrPhoneActivity_.super.showErrorMessage(exception);
            }

        }, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TwitterUpdateMailOrPhoneActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }, 0);
    }

    /**
     * Main-thread delivery of the mail result message.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TwitterUpdateMailOrPhoneActivity_.super.showResultSendMail(message);
            }

        }, 0);
    }

    /**
     * Collects extras for an intent to this activity and remembers which fragment, if any, should
     * launch it, so startForResult can route the result back to that fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<TwitterUpdateMailOrPhoneActivity_ .IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TwitterUpdateMailOrPhoneActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity is read here, at construction, and becomes the
            // builder's context.
            super(fragment.getActivity(), TwitterUpdateMailOrPhoneActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), TwitterUpdateMailOrPhoneActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Each setter stores its value under the key that injectExtras_ reads and returns the same
         * builder, so calls can be chained.
         */
        public TwitterUpdateMailOrPhoneActivity_ .IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public TwitterUpdateMailOrPhoneActivity_ .IntentBuilder_ isAddAccount(boolean isAddAccount) {
            return super.extra(IS_ADD_ACCOUNT_EXTRA, isAddAccount);
        }

        public TwitterUpdateMailOrPhoneActivity_ .IntentBuilder_ mBirthday(String mBirthday) {
            return super.extra(M_BIRTHDAY_EXTRA, mBirthday);
        }

        public TwitterUpdateMailOrPhoneActivity_ .IntentBuilder_ mDeviceToken(String mDeviceToken) {
            return super.extra(M_DEVICE_TOKEN_EXTRA, mDeviceToken);
        }

        /**
         * Stored as a float, which matches the getFloat read in injectExtras_.
         */
        public TwitterUpdateMailOrPhoneActivity_ .IntentBuilder_ mLatitude(float mLatitude) {
            return super.extra(M_LATITUDE_EXTRA, mLatitude);
        }

        public TwitterUpdateMailOrPhoneActivity_ .IntentBuilder_ mLongitude(float mLongitude) {
            return super.extra(M_LONGITUDE_EXTRA, mLongitude);
        }

        public TwitterUpdateMailOrPhoneActivity_ .IntentBuilder_ mTwitterSecretToken(String mTwitterSecretToken) {
            return super.extra(M_TWITTER_SECRET_TOKEN_EXTRA, mTwitterSecretToken);
        }

        public TwitterUpdateMailOrPhoneActivity_ .IntentBuilder_ mTwitterToken(String mTwitterToken) {
            return super.extra(M_TWITTER_TOKEN_EXTRA, mTwitterToken);
        }

        /**
         * Stored as a Serializable, which matches the cast in injectExtras_.
         */
        public TwitterUpdateMailOrPhoneActivity_ .IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        /**
         * Chooses the launcher in a fixed order: support fragment, then platform fragment, then an
         * Activity context. With only a non-Activity context, plain startActivity is used and
         * requestCode is ignored, so no result will come back.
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
            // The returned starter wraps the builder's context, even when a fragment did the
            // launch.
            return new PostActivityStarter(context);
        }

    }

}
