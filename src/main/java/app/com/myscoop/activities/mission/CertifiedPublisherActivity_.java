/*
 * Extends CertifiedPublisherActivity to wire up the certified-publisher screen. onCreate first
 * injects the singleton services and the intent extras, then runs the parent's onCreate, then
 * inflates the layout. Inflating the layout makes onViewChanged bind the form's views and call
 * initViews. Most overrides do no work of their own: they re-run the parent's method either on a
 * background thread through BackgroundExecutor or on the main thread through UiThreadExecutor.
 * Background failures are handed to the default uncaught-exception handler. IntentBuilder_ builds
 * the launching Intent with the two typed extras and starts it from whichever Fragment, support
 * Fragment or Context created it.
 */
package app.com.myscoop.activities.mission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.MessageReponse;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.mission.PublisherInfo;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

import bolts.Task;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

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

public final class CertifiedPublisherActivity_
  extends CertifiedPublisherActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * IntentBuilder_ writes extras under these keys and injectExtras_ reads them back, so sharing
     * the constants keeps both sides in step.
     */
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * init_ registers this activity with this notifier, and each setContentView overload fires it,
     * which is what leads to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind getBean and putBean: one bean per class, and a later put for the
     * same class replaces the earlier one.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Runs before the parent's onCreate, so the services and extras are already set when the
     * parent code starts. The listener registration only reaches onViewChangedNotifier_ because
     * onCreate swaps that notifier in first.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read after the services are assigned. It is the same routine setIntent
        // reuses.
        injectExtras_();
    }

    /**
     * A null extras bundle or a missing key leaves the matching field at its current value. When
     * setIntent delivers a new Intent, only the keys it carries overwrite earlier values.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // Any Serializable stored under this key is cast to Orientation, so a value of
                // another type fails here with ClassCastException.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    /**
     * The three factories differ only in where the result is delivered; see startForResult.
     */
    public static CertifiedPublisherActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CertifiedPublisherActivity_.IntentBuilder_(fragment);
    }

    public static CertifiedPublisherActivity_.IntentBuilder_ intent(Context context) {
        return new CertifiedPublisherActivity_.IntentBuilder_(context);
    }

    public static CertifiedPublisherActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new CertifiedPublisherActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Returns at once, and the parent's submitInfo runs on a worker thread with no delay and no
     * serial queue, so repeated submits can overlap. The result is expected back through
     * handleSubmitResult, which is moved to the main thread.
     */
    @Override
    void submitInfo(final PublisherInfo publisherInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CertifiedPublisherActivity_.super.submitInfo(publisherInfo);
                } catch (final Throwable e) {
                    // Without this, a Throwable thrown in the worker would stay inside the
                    // executor. Passing it to the default handler makes it behave like any other
                    // uncaught exception in the app.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queued to the main thread with zero delay, so the caller can be on any thread and does not
     * wait for the parent's handling.
     */
    @Override
    void handleSubmitResult(final Task<MessageReponse> task) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CertifiedPublisherActivity_.super.handleSubmitResult(task);
            }
        }
        , 0);
    }

    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CertifiedPublisherActivity_.super.clearAllAuthorCachedData();
            }
        }
        , 0);
    }

    /**
     * Runs off the main thread like the other posting and networking overrides below. The caller
     * gets no completion signal from this wrapper.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CertifiedPublisherActivity_.super.connectXMPP();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Unlike the background overrides, draft deletion is posted to the main thread.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CertifiedPublisherActivity_.super.deleteDraft(draftId);
            }
        }
        , 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CertifiedPublisherActivity_.super.deleteMediaByPath(path);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Parameters are final so the anonymous task can capture them. Failure callbacks such as
     * onHandleFailed are themselves re-posted to the main thread, so background work like this may
     * call them directly.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CertifiedPublisherActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CertifiedPublisherActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CertifiedPublisherActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * All fourteen arguments are captured unchanged and passed to the parent in the same order.
     * Latitude and longitude stay float throughout.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CertifiedPublisherActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CertifiedPublisherActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (final Throwable e) {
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
                    CertifiedPublisherActivity_.super.doRetryPostPublic(postsInfo);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The unchecked cast trusts that putBean stored a value of beanClass. The method returns null
     * when nothing is registered for that class.
     */
    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    /**
     * Main-thread half of the share-link pair. onGetShareLink, its background half, is further
     * down.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CertifiedPublisherActivity_.super.getShareLinkResult(url, id);
            }
        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CertifiedPublisherActivity_.super.hideProgressDialog();
            }
        }
        , 0);
    }

    /**
     * The cast goes to whatever view type the caller's assignment expects. A layout id of a
     * different widget type fails with ClassCastException in onViewChanged rather than here.
     */
    @Override
    @SuppressWarnings("unchecked")
    public<T extends View >T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Order matters. Swapping the notifier lets init_ register with this instance's notifier, and
     * init_ must run before the parent's onCreate so injected fields exist. The previous notifier
     * is restored right after. setContentView comes last so view binding and initViews see a fully
     * created activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        setContentView(R.layout.activity_certified_publisher);
    }

    /**
     * The parent's share-link lookup runs on a worker thread. getShareLinkResult is the
     * main-thread entry point for delivering its outcome.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CertifiedPublisherActivity_.super.onGetShareLink(id, scoopId);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Both onHandleFailed overloads hop to the main thread, because they are called from
     * background posting work and the parent's handling may touch the UI.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CertifiedPublisherActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CertifiedPublisherActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }
        , 0);
    }

    /**
     * Each field is looked up by id in the current content view; an id missing from the layout
     * leaves that field null. initViews runs only after all fourteen are bound, so it can rely on
     * them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        backImage = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_back_image));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title_tv));
        businessDescLayout = ((TextInputLayout) hasViews.internalFindViewById(R.id.business_desc_layout));
        businessDescEt = ((TextInputEditText) hasViews.internalFindViewById(R.id.business_desc_et));
        submitText = ((TextView) hasViews.internalFindViewById(R.id.submit_tv));
        surnameEt = ((EditText) hasViews.internalFindViewById(R.id.surname_et));
        businessNameEt = ((EditText) hasViews.internalFindViewById(R.id.business_name_et));
        businessAddressEt = ((EditText) hasViews.internalFindViewById(R.id.business_address_et));
        businessWebsiteEt = ((EditText) hasViews.internalFindViewById(R.id.business_website_et));
        socialUrl1 = ((EditText) hasViews.internalFindViewById(R.id.social_url_1));
        socialUrl2 = ((EditText) hasViews.internalFindViewById(R.id.social_url_2));
        socialUrl3 = ((EditText) hasViews.internalFindViewById(R.id.social_url_3));
        businessPhoneEt = ((EditText) hasViews.internalFindViewById(R.id.business_phone_et));
        businessEmailEt = ((EditText) hasViews.internalFindViewById(R.id.business_email_et));
        initViews();
    }

    /**
     * A second put for the same class overwrites the first. There is no removal method.
     */
    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CertifiedPublisherActivity_.super.requestSendMail();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Draft saving runs on a worker thread. The success notice uses sendMessageSaveDraftSuccess,
     * which is moved back to the main thread.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CertifiedPublisherActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CertifiedPublisherActivity_.super.sendMessageSaveDraftSuccess();
            }
        }
        , 0);
    }

    /**
     * All three setContentView overloads notify after the parent sets the content. Calling any of
     * them again rebinds every view field and runs initViews again.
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
     * Replacing the intent re-reads the extras so the fields match the new Intent. Keys absent
     * from it keep their old values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Callable from any thread. The parent's display code always runs on the main thread, and the
     * two-argument overload below does the same.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CertifiedPublisherActivity_.super.showErrorMessage(exception);
            }
        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CertifiedPublisherActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CertifiedPublisherActivity_.super.showResultSendMail(message);
            }
        }
        , 0);
    }

    /**
     * Holds at most one fragment, set by the constructor that was used. The Activity context comes
     * from that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CertifiedPublisherActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CertifiedPublisherActivity_.class);
        }

        /**
         * The platform Fragment is kept so startForResult can route the result back to it rather
         * than to its Activity.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CertifiedPublisherActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CertifiedPublisherActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Returns the builder for chaining. For example,
         * intent(ctx).fromDefaultCam(true).scoopOrientation(o).start() fills both extras that
         * injectExtras_ reads.
         */
        public CertifiedPublisherActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public CertifiedPublisherActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes precedence, then a platform fragment, then an Activity, so
            // the result goes back to whichever one built the intent.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // With an Activity context, the result comes back to that Activity's
                        // onActivityResult under requestCode.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped and the screen is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context so the caller can chain follow-up
            // actions on the launch.
            return new PostActivityStarter(context);
        }

    }

}
