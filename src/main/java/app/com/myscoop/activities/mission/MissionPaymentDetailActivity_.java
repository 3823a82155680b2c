/*
 * Extends MissionPaymentDetailActivity with its dependency, extra and view wiring and its
 * threading. In onCreate, init_ fetches the shared service instances and copies intent extras into
 * parent fields before the parent's onCreate runs. setContentView then fires onViewChanged, which
 * binds the views, attaches the cancel and accept handlers and calls setupViews. Overridden parent
 * methods are rerouted either to the main thread via UiThreadExecutor or to a worker via
 * BackgroundExecutor, whose tasks hand any Throwable to the default uncaught exception handler.
 * IntentBuilder_ builds the launching Intent using the same extra keys that injectExtras_ reads.
 */
package app.com.myscoop.activities.mission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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

public final class MissionPaymentDetailActivity_
    extends MissionPaymentDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The same constants serve IntentBuilder_, which writes them, and injectExtras_, which reads
     * them, so sender and receiver always agree on names; TITLE_EXTRA fills userName and
     * IS_HIRE_ALL_EXTRA fills forAll.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String PRICE_EXTRA = "price";
    public final static String TITLE_EXTRA = "title";
    public final static String IS_HIRE_ALL_EXTRA = "isHireAll";
    /**
     * Holds listeners registered in init_; each setContentView overload notifies it, and since
     * this activity registers itself, onViewChanged reruns on every content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean; putting a second bean for the same class replaces the first, and
     * getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one while init_ and the parent's onCreate
        // run, so listener registrations made then land here; the previous notifier is restored
        // right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Called before super.onCreate so the services and extras are already in the fields when
        // the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The view fields stay null until this call, which triggers onViewChanged to fill them.
        setContentView(R.layout.activity_mission_payment_detail);
    }

    /**
     * Registers this activity for view-change callbacks, then takes the application instance and
     * the per-context service instances from their getInstance methods before reading extras.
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
     * Copies only keys that are present, so an absent key keeps the field's current value and a
     * null bundle changes nothing. The orientation is cast from getSerializable, so a
     * non-Orientation value under that key throws ClassCastException.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                userName = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(IS_HIRE_ALL_EXTRA)) {
                forAll = extras_.getBoolean(IS_HIRE_ALL_EXTRA);
            }
            if (extras_.containsKey(PRICE_EXTRA)) {
                price = extras_.getFloat(PRICE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Storing the new intent first matters because injectExtras_ reads getIntent(); keys
        // missing from the new intent keep their old values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying only after the parent has set the layout lets findViewById in onViewChanged
        // see the new views; the other two overloads do the same.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast lets onViewChanged assign lookups straight to typed fields; a wrong
        // type fails at that assignment, and an unknown id returns null.
        return ((T) findViewById(id));
    }

    @Override
    public void hideProgressDialog() {
        // Posts the parent's method to the main thread with an empty id and no delay, so any
        // thread may call it; the call returns before the dialog is hidden. The other
        // UiThreadExecutor wrappers follow this pattern.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionPaymentDetailActivity_.super.hideProgressDialog();
            }

        }
        , 0);
    }

    @Override
    public void deleteDraft(final long draftId) {
        // draftId is final so the Runnable can capture it; the parent's deletion runs later on the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionPaymentDetailActivity_.super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionPaymentDetailActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // Queues the parent's repost as a BackgroundExecutor task with an empty id and serial and
        // no delay, and returns at once; every argument is final so the task can capture it. Any
        // Throwable is sent to the default uncaught exception handler rather than staying inside
        // the executor. The other BackgroundExecutor wrappers follow this pattern.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionPaymentDetailActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // Results reach the parent on the main thread whichever thread calls this.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionPaymentDetailActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    @Override
    public void requestSendMail() {
        // Mail sending runs on a worker and this returns immediately; any on-screen report from it
        // belongs on the main thread, which showResultSendMail provides.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionPaymentDetailActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        // postsInfo is captured by reference, so changes the caller makes after this returns may
        // be seen by the running task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionPaymentDetailActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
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
                MissionPaymentDetailActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Both showErrorMessage overloads are posted to the main thread, so error UI can be
        // requested straight from a failing worker task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionPaymentDetailActivity_.super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionPaymentDetailActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionPaymentDetailActivity_.super.showResultSendMail(message);
            }

        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        // The two onHandleFailed overloads, for exclusive and for public posts, each forward to
        // the matching parent method on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionPaymentDetailActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionPaymentDetailActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // Deleting by path happens on a worker, so the media may still be present when this method
        // returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionPaymentDetailActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Draft saving runs on a worker; mediaInfo is captured by reference like the other
        // arguments.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionPaymentDetailActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
                MissionPaymentDetailActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionPaymentDetailActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        // Retrying reuses the given postsInfo on a worker thread; both retry methods, public and
        // exclusive, follow the same background pattern.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionPaymentDetailActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // The share link is fetched off the main thread; getShareLinkResult, by contrast, runs on
        // the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionPaymentDetailActivity_.super.onGetShareLink(id, scoopId);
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
                    MissionPaymentDetailActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void connectXMPP() {
        // The XMPP connection attempt runs on a worker thread, and this method returns before it
        // completes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionPaymentDetailActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null when the layout lacks the id; the fields take that null as
        // is, while the two click handlers below are attached only when their views exist.
        callUserText = ((TextView) hasViews.internalFindViewById(R.id.call_user_tv));
        descriptionText = ((TextView) hasViews.internalFindViewById(R.id.tv_description));
        perMissionText = ((TextView) hasViews.internalFindViewById(R.id.tv_per_mission));
        fundToBeSentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_fund_to_be_sent));
        forAllLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_for_all));
        priceText = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        View view_cancel = hasViews.internalFindViewById(R.id.tv_cancel);
        View view_payment = hasViews.internalFindViewById(R.id.tv_accept_payment);
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Clicks go through this activity instance, so onCloseClicked and
                    // onProceedClicked run on the main thread as ordinary parent calls.
                    MissionPaymentDetailActivity_.this.onCloseClicked();
                }

            }
            );
        }
        if (view_payment!= null) {
            view_payment.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MissionPaymentDetailActivity_.this.onProceedClicked();
                }

            }
            );
        }
        // Called last, after all view fields and click handlers are set, so setupViews can rely on
        // them and on the extras read earlier.
        setupViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T>T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T>void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * The three factories match the three IntentBuilder_ constructors; starting from a fragment
     * makes startForResult deliver the result to that fragment.
     */
    public static MissionPaymentDetailActivity_.IntentBuilder_ intent(Context context) {
        return new MissionPaymentDetailActivity_.IntentBuilder_(context);
    }

    public static MissionPaymentDetailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new MissionPaymentDetailActivity_.IntentBuilder_(supportFragment);
    }

    public static MissionPaymentDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MissionPaymentDetailActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MissionPaymentDetailActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MissionPaymentDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity at construction time becomes the builder's context, so the
            // fragment should already be attached.
            super(fragment.getActivity(), MissionPaymentDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MissionPaymentDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the result receiver in order: support fragment, platform fragment, Activity
            // context; any other context cannot get results, so it falls back to startActivity and
            // requestCode is ignored.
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
         * Each setter stores one extra under the key injectExtras_ reads and returns the builder
         * for chaining; for example intent(ctx).price(9.5f).isHireAll(true).startForResult(7)
         * arrives with price 9.5 and forAll true.
         */
        public MissionPaymentDetailActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * Orientation is stored as a serializable extra, matching the getSerializable cast on the
         * receiving side.
         */
        public MissionPaymentDetailActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        /**
         * Stored as a float and read back with getFloat, so a price of 12.5f arrives as 12.5 in
         * the price field.
         */
        public MissionPaymentDetailActivity_.IntentBuilder_ price(float price) {
            return super.extra(PRICE_EXTRA, price);
        }

        /**
         * The title extra is read into userName, not into a field called title.
         */
        public MissionPaymentDetailActivity_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public MissionPaymentDetailActivity_.IntentBuilder_ isHireAll(boolean isHireAll) {
            return super.extra(IS_HIRE_ALL_EXTRA, isHireAll);
        }

    }

}
