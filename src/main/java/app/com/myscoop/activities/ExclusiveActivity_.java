/*
 * Wires an ExclusiveActivity up at runtime. On creation it fetches shared service instances,
 * copies launch-intent extras into inherited fields and sets the layout, which binds views and
 * click handlers and then calls setupViews. Many inherited operations are overridden so that each
 * call returns at once and runs the superclass version later on another thread. Posting, draft
 * saving, deletion and network work go to a background executor; dialog, message and result
 * callbacks go to the main thread. IntentBuilder_ writes the launch intent under the same extra
 * keys that injectExtras_ reads back.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.customviews.ReverseEquilateralTriAngle;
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
 * Also acts as a bean holder, keyed by class, and as the listener that binds views whenever the
 * content view changes.
 */
public final class ExclusiveActivity_
    extends ExclusiveActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Keys for the launch-intent extras. injectExtras_ and the IntentBuilder_ setters repeat these
     * same literals, so a renamed key must be changed in all three places.
     */
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String IS_OPEN_SENT_TAB_EXTRA = "isOpenSentTab";
    public static final String M_CURRENT_POSITION_EXTRA = "mCurrentPosition";
    public static final String M_INIT_VIDEO_LENGHT_TEXT_EXTRA = "mInitVideoLenghtText";
    public static final String M_MEDIA_ID_EXTRA = "mMediaId";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Holds this activity as its view-change listener. onCreate makes it the current notifier only
     * for as long as init_ runs, so the registration lands here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class. A second putBean for the same class replaces the first, and getBean
     * returns null for a class never stored.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Called before super.onCreate, so the service fields and extra-backed fields are already set
     * when ExclusiveActivity.onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current. Inside onCreate that is
        // onViewChangedNotifier_; calling init_ at any other time would register with a different
        // notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each service is obtained through its getInstance_ factory, with this activity passed as
        // the context.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read last, after every service field is assigned.
        injectExtras_();
    }

    /**
     * Only keys that are present overwrite a field; absent keys keep the field's current value. A
     * null extras bundle changes nothing, so each field keeps its default.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("scoopOrientation")) {
                // The value is cast to Orientation, so a Serializable of any other type under this
                // key throws ClassCastException here.
                scoopOrientation = ((Orientation) extras_.getSerializable("scoopOrientation"));
            }
            if (extras_.containsKey("fromDefaultCam")) {
                fromDefaultCam = extras_.getBoolean("fromDefaultCam");
            }
            if (extras_.containsKey("mMediaId")) {
                mMediaId = extras_.getString("mMediaId");
            }
            if (extras_.containsKey("mInitVideoLenghtText")) {
                mInitVideoLenghtText = extras_.getString("mInitVideoLenghtText");
            }
            if (extras_.containsKey("mCurrentPosition")) {
                // Read with getLong. If the caller stored an int under this key, Bundle returns
                // the default 0 instead of the value.
                mCurrentPosition = extras_.getLong("mCurrentPosition");
            }
            if (extras_.containsKey("isOpenSentTab")) {
                // The key isOpenSentTab fills the field showSentTab, so the extra name and the
                // field name differ.
                showSentTab = extras_.getBoolean("isOpenSentTab");
            }
        }
    }

    /**
     * Entry point for launching, e.g.
     * ExclusiveActivity_.intent(ctx).mMediaId(id).startForResult(1) puts mMediaId into the intent
     * and starts this activity from ctx.
     */
    public static ExclusiveActivity_.IntentBuilder_ intent(Context context) {
        return new ExclusiveActivity_.IntentBuilder_(context);
    }

    /**
     * The framework-fragment variant launches through the fragment in startForResult, so the
     * result is delivered to that fragment.
     */
    public static ExclusiveActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ExclusiveActivity_.IntentBuilder_(fragment);
    }

    /**
     * The support-fragment variant takes priority over every other route in startForResult.
     */
    public static ExclusiveActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ExclusiveActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Runs the inherited loadExclusiveClicks on a background thread with no delay. The caller
     * returns immediately and gets no exception back.
     */
    @Override
    void loadExclusiveClicks() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ExclusiveActivity_.super.loadExclusiveClicks();
                } catch (Throwable e) {
                    // Failures are handed to the default uncaught exception handler on the
                    // background thread rather than rethrown to the original caller.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Posted to the main thread with zero delay, so the inherited broadcast runs after the current
     * main-thread work finishes, even when called from the main thread.
     */
    @Override
    void broadcastClickedExclusive() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ExclusiveActivity_.super.broadcastClickedExclusive();
            }

        }, 0);
    }

    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ExclusiveActivity_.super.clearAllAuthorCachedData();
            }

        }, 0);
    }

    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ExclusiveActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Parameters are final so the anonymous task can capture them. The draft is deleted later on
     * the main thread, not during this call.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ExclusiveActivity_.super.deleteDraft(draftId);
            }

        }, 0);
    }

    /**
     * The path is captured as passed. A null path reaches the inherited method unchanged, on the
     * background thread.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ExclusiveActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The arguments are captured by reference. If the caller changes postsInfo before the task
     * runs, the inherited post sees those changes.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ExclusiveActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Same dispatch as doPostExclusive. Note the gallery variant takes fileName before postsInfo
     * and carries an extra newDraftId.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ExclusiveActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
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
                    ExclusiveActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * All fourteen arguments are forwarded to the superclass in the same order. A reordered
     * parameter list here would silently swap values of the same type, such as latitude and
     * longitude.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ExclusiveActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Retries run on the background executor like first attempts, so a retry and an earlier post
     * may overlap.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ExclusiveActivity_.super.doRetryPostExclusive(postsInfo);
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
                    ExclusiveActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The cast is unchecked. A bean stored under a mismatched class only fails where the caller
     * uses the result.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    /**
     * Share-link results are delivered on the main thread, while onGetShareLink below runs on the
     * background executor.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ExclusiveActivity_.super.getShareLinkResult(url, id);
            }

        }, 0);
    }

    /**
     * Posting to the main thread lets background tasks call this without touching views from their
     * own thread.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ExclusiveActivity_.super.hideProgressDialog();
            }

        }, 0);
    }

    /**
     * The view is cast to whatever type the caller's assignment expects. A wrong id type therefore
     * fails with ClassCastException at the call site; a missing id gives null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * The order matters: fields are injected, the base onCreate runs, the notifier is restored,
     * and only then is the layout set, which binds the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration made in init_ goes to
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so that listeners created after this point do not
        // register with this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout triggers notifyViewChanged and so onViewChanged. View fields are
        // therefore still null while super.onCreate runs.
        setContentView(R.layout.activity_exclusive);
    }

    /**
     * The share link is fetched on a background thread. The id and scoopId are captured for the
     * inherited call.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ExclusiveActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * There are two onHandleFailed overloads, for public and for exclusive posts. Both are moved
     * to the main thread before the inherited handler runs.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ExclusiveActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }, 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ExclusiveActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }, 0);
    }

    /**
     * Runs on every setContentView call, so views are rebound and setupViews runs again each time
     * the content view changes.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view whose id is absent from the layout leaves its field null; casting null does not
        // throw.
        mInformFavoriteAddedLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linInformFavoriteAdded));
        mInformContentTv = ((TextView) hasViews.internalFindViewById(R.id.tvInformContent));
        mTriangleView = ((ReverseEquilateralTriAngle) hasViews.internalFindViewById(R.id.triangleView));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.vpExclusive));
        magicIndicator = ((MagicIndicator) hasViews.internalFindViewById(R.id.magic_indicator));
        View view_relBack = hasViews.internalFindViewById(R.id.relBack);
        View view_relBussinessAccount = hasViews.internalFindViewById(R.id.relBussinessAccount);
        // The back and account rows are optional. A click listener is attached only when the view
        // exists in the current layout.
        if (view_relBack!= null) {
            view_relBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExclusiveActivity_.this.onBackClicked();
                }

            });
        }
        if (view_relBussinessAccount!= null) {
            view_relBussinessAccount.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExclusiveActivity_.this.onWalletClicked();
                }

            });
        }
        // Called last, so setupViews sees every bound field and both click listeners.
        setupViews();
    }

    /**
     * Stores the bean under its class, replacing any earlier bean of that class.
     */
    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * The mail request runs in the background. showResultSendMail is the main-thread method
     * available for reporting back.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ExclusiveActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The draft is saved off the main thread. sendMessageSaveDraftSuccess below is moved to the
     * main thread for the follow-up.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ExclusiveActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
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
                ExclusiveActivity_.super.sendMessageSaveDraftSuccess();
            }

        }, 0);
    }

    /**
     * Each setContentView overload notifies after the superclass has installed the view, so
     * lookups in onViewChanged find the new hierarchy.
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
     * Re-reads the extras from the new intent. Keys missing from it leave values from the earlier
     * intent in place.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Both showErrorMessage overloads post to the main thread. finishAfter is captured for the
     * inherited call in the second one.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ExclusiveActivity_.super.showErrorMessage(exception);
            }

        }, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ExclusiveActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }, 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ExclusiveActivity_.super.showResultSendMail(message);
            }

        }, 0);
    }

    /**
     * Builds the launch intent. Each setter returns the same builder, so calls can be chained
     * before a start call.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ExclusiveActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, depending on which constructor ran;
         * startForResult checks them in order.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ExclusiveActivity_.class);
        }

        /**
         * The fragment's activity becomes the builder's context, and the fragment is kept for
         * startForResult.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ExclusiveActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ExclusiveActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Each setter stores its value under the key that injectExtras_ reads back on the other
         * side.
         */
        public ExclusiveActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return ((ExclusiveActivity_.IntentBuilder_) super.extra("fromDefaultCam", fromDefaultCam));
        }

        public ExclusiveActivity_.IntentBuilder_ isOpenSentTab(boolean isOpenSentTab) {
            return ((ExclusiveActivity_.IntentBuilder_) super.extra("isOpenSentTab", isOpenSentTab));
        }

        public ExclusiveActivity_.IntentBuilder_ mCurrentPosition(long mCurrentPosition) {
            return ((ExclusiveActivity_.IntentBuilder_) super.extra("mCurrentPosition", mCurrentPosition));
        }

        public ExclusiveActivity_.IntentBuilder_ mInitVideoLenghtText(String mInitVideoLenghtText) {
            return ((ExclusiveActivity_.IntentBuilder_) super.extra("mInitVideoLenghtText", mInitVideoLenghtText));
        }

        public ExclusiveActivity_.IntentBuilder_ mMediaId(String mMediaId) {
            return ((ExclusiveActivity_.IntentBuilder_) super.extra("mMediaId", mMediaId));
        }

        /**
         * Orientation is read back with getSerializable and cast, so the value passed here must be
         * an Orientation for that cast to succeed.
         */
        public ExclusiveActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return ((ExclusiveActivity_.IntentBuilder_) super.extra("scoopOrientation", scoopOrientation));
        }

        /**
         * The launch goes through the first of these that is available: the support fragment, then
         * the framework fragment, then an Activity context. Otherwise it falls back to
         * startActivity, where requestCode is dropped and no result ever comes back.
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
            // Returned whichever branch ran, including the startActivity fallback that delivers no
            // result.
            return new PostActivityStarter(context);
        }

    }

}
