/*
 * Wires InfoActivity up for the AndroidAnnotations runtime. On creation it fills the service
 * fields from their singletons and copies intent extras into fields. Once a content view is set,
 * it looks up the title, web view and close button and then calls loadContent. Many inherited
 * methods are overridden so that each call is handed to the parent implementation, either as a
 * BackgroundExecutor task or posted through UiThreadExecutor, and the caller returns without
 * waiting. The nested IntentBuilder_ builds the launching intent with the same four extra keys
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
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.enums.ACTIVITY_INFO_TYPE;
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

public final class InfoActivity_ extends InfoActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by the builder setters and injectExtras_. Changing a key on only one side
     * would stop that extra from reaching its field.
     */
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String M_ACTIVITY_INFO_TYPE_EXTRA = "mActivity_info_type";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public static final String URL_BROWSER_EXTRA = "urlBrowser";
    /**
     * Holds the view-change listeners. onCreate makes it the current notifier while init_
     * registers this activity, and each setContentView override fires it, so onViewChanged runs
     * only after a layout exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * BeanHolder storage keyed by class. Putting the same class twice keeps only the last bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast: returns null when nothing was put for that class, and the result is only
        // as correct as the value given to putBean.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // This notifier is made current before init_ so that the registerOnViewChangedListener
        // call inside it lands on onViewChangedNotifier_. The previous notifier is restored once
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the parent's onCreate already sees the service fields and
        // extras.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which fires onViewChangedNotifier_ and so runs
        // onViewChanged and loadContent before onCreate returns.
        setContentView(app.com.myscoop.R.layout.activity_info);
    }

    /**
     * The listener is registered before any service lookup, and extras are read last, from
     * getIntent().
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup returns null if the layout lacks that id, and only the close view is
        // null-checked before use.
        titleView = (TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.tvTitle);
        webView = (WebView) hasViews.internalFindViewById(app.com.myscoop.R.id.InfoWebView);
        View view_relClose = hasViews.internalFindViewById(app.com.myscoop.R.id.relClose);
        if (view_relClose!= null) {
            view_relClose.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCloseClicked();
                }

            });
        }
        // Called last, so loadContent runs after titleView and webView have been assigned.
        loadContent();
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Every background override here follows this pattern: the parent method runs in a task
        // with empty id and serial and zero delay. Any Throwable is passed to the default
        // uncaught-exception handler of the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    // InfoActivity_.super is needed because a plain super inside the anonymous
                    // class would refer to BackgroundExecutor.Task.
                    InfoActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        // Every UI override here follows this pattern: the parent call is wrapped in a Runnable
        // handed to UiThreadExecutor with zero delay. Arguments are captured as finals, so the
        // parent sees the values passed at call time even if it runs later.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                InfoActivity_.super.onHandleFailed(fileName,postsInfo,e);
            }
        }, 0L);
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    InfoActivity_.super.doRetryPostExclusive(postsInfo);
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
            public void execute() {
                try {
                    InfoActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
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
                    InfoActivity_.super.deleteMediaByPath(path);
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
            public void execute() {
                try {
                    InfoActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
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
            public void execute() {
                try {
                    InfoActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * All fourteen arguments, including the social tokens, are captured as finals and passed
     * through unchanged in the same order.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    InfoActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                InfoActivity_.super.showErrorMessage(exception,finishAfter);
            }
        }, 0L);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                InfoActivity_.super.hideProgressDialog();
            }
        }, 0L);
    }

    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    InfoActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * This single-argument overload is posted separately from the two-argument one, and each
     * delegates to its own parent overload.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                InfoActivity_.super.showErrorMessage(exception);
            }
        }, 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                InfoActivity_.super.onHandleFailed(fileName,draftId, postsInfo, e, isGallery);
            }
        }, 0L);
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    InfoActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    InfoActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload lets the superclass install the view first and then notifies. Calling
        // setContentView again reruns the view lookups, the click binding and loadContent.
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

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                InfoActivity_.super.showResultSendMail(message);
            }
        }, 0L);
    }

    @Override
    public void requestSendMail() {
        // The mail request runs in the background, while showResultSendMail above is posted to the
        // UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    InfoActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                InfoActivity_.super.getShareLinkResult(url,id);
            }
        }, 0L);
    }

    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                InfoActivity_.super.deleteDraft(draftId);
            }
        }, 0L);
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                InfoActivity_.super.sendMessageSaveDraftSuccess();
            }
        }, 0L);
    }

    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                InfoActivity_.super.clearAllAuthorCachedData();
            }
        }, 0L);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras from the new intent. Keys absent from it leave the values taken from
        // the earlier intent in place.
        super.setIntent(newIntent);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Each field is overwritten only when its key is present. For example, an intent carrying
        // only urlBrowser changes url and leaves infoType, scoopOrientation and fromDefaultCam as
        // they were.
        if (extras_ != null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // This cast and the infoType cast throw ClassCastException if a caller stored
                // another Serializable under these keys.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(M_ACTIVITY_INFO_TYPE_EXTRA)) {
                infoType = ((ACTIVITY_INFO_TYPE) extras_.getSerializable(M_ACTIVITY_INFO_TYPE_EXTRA));
            }
            if (extras_.containsKey(URL_BROWSER_EXTRA)) {
                url = extras_.getString(URL_BROWSER_EXTRA);
            }
        }
    }

    /**
     * The Context variant starts from any context. The fragment variants make startForResult
     * deliver the result to that fragment.
     */
    public static InfoActivity_ .IntentBuilder_ intent(Context context) {
        return new InfoActivity_ .IntentBuilder_(context);
    }

    public static InfoActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new InfoActivity_ .IntentBuilder_(supportFragment);
    }

    public static InfoActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new InfoActivity_ .IntentBuilder_(fragment);
    }

    /**
     * Fluent builder for the launching intent. The extra setters fill the intent, and start or
     * startForResult launch it through the stored fragment or context.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<InfoActivity_ .IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, InfoActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), InfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), InfoActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment first, then framework fragment, then the context if
            // it is an Activity. A non-Activity context starts the activity without a request
            // code, so no result comes back.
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
            // Any launch options set on the builder are passed through.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra under the key injectExtras_ reads and returns the builder
         * for chaining.
         */
        public InfoActivity_ .IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public InfoActivity_ .IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public InfoActivity_ .IntentBuilder_ mActivity_info_type(ACTIVITY_INFO_TYPE mActivity_info_type) {
            return super.extra(M_ACTIVITY_INFO_TYPE_EXTRA, mActivity_info_type);
        }

        public InfoActivity_ .IntentBuilder_ urlBrowser(String urlBrowser) {
            return super.extra(URL_BROWSER_EXTRA, urlBrowser);
        }

    }

}
