/*
 * Subclass that carries out the activity's annotations at runtime. onCreate makes its own notifier
 * current, and init_ fills in the shared services and intent extras before the base onCreate runs.
 * setContentView then fires onViewChanged, which binds the views, attaches the back click, and
 * calls setupViews. Each annotated method is overridden to run the base version on a background
 * executor or on the UI thread. IntentBuilder_ writes extras under the same key constants that
 * injectExtras_ reads, and starts the activity from a support fragment, a framework fragment or a
 * context.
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
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

import bolts.Task;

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

public final class LocationDetailActivity_ extends LocationDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the builder methods, which write them, and by injectExtras_, which
     * reads them; for example, mPlace("Paris") stores the value under "mPlace", and injectExtras_
     * copies it into place.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String M_CURRENT_POSITION_EXTRA = "mCurrentPosition";
    public final static String M_INIT_VIDEO_LENGHT_TEXT_EXTRA = "mInitVideoLenghtText";
    public final static String M_LATITUDE_EXTRA = "mLatitude";
    public final static String M_LONGITUDE_EXTRA = "mLongitude";
    public final static String M_MEDIA_ID_EXTRA = "mMediaId";
    public final static String M_PLACE_EXTRA = "mPlace";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Collects the listeners registered during init_; every setContentView override notifies them
     * after the layout is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean storage keyed by class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current means that registerOnViewChangedListener in init_ attaches
        // to onViewChangedNotifier_. The previous notifier is restored after super.onCreate, so
        // other objects created afterwards don't register here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the services and extras are already set when the
        // base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged and then setupViews, so the views and the injected
        // extras such as place are both ready when setupViews reads them.
        setContentView(R.layout.activity_location_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // setupViews uses mCoreApplication to run injection, so it has to be assigned here, before
        // the views notify.
        mCoreApplication = ((CoreApplication_) CoreApplication_.getInstance());
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Each field is copied only when its key is present; otherwise it keeps its current value. On
     * a first launch without "mPlace" or "mLatitude", place stays null and latitude stays 0.0. If
     * the bundle itself is null, nothing is copied.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                this.scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                this.fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(M_MEDIA_ID_EXTRA)) {
                this.mMediaId = extras_.getString(M_MEDIA_ID_EXTRA);
            }
            if (extras_.containsKey(M_INIT_VIDEO_LENGHT_TEXT_EXTRA)) {
                this.mInitVideoLenghtText = extras_.getString(M_INIT_VIDEO_LENGHT_TEXT_EXTRA);
            }
            if (extras_.containsKey(M_CURRENT_POSITION_EXTRA)) {
                // mCurrentPosition is read with getLong, so a value stored as an int under this
                // key is not returned as that number.
                this.mCurrentPosition = extras_.getLong(M_CURRENT_POSITION_EXTRA);
            }
            if (extras_.containsKey(M_PLACE_EXTRA)) {
                this.place = extras_.getString(M_PLACE_EXTRA);
            }
            if (extras_.containsKey(M_LONGITUDE_EXTRA)) {
                this.longitude = extras_.getDouble(M_LONGITUDE_EXTRA);
            }
            if (extras_.containsKey(M_LATITUDE_EXTRA)) {
                this.latitude = extras_.getDouble(M_LATITUDE_EXTRA);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up by id in the layout just set; an id missing from the layout
        // leaves its field null.
        mInformFavoriteAddedLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linInformFavoriteAdded));
        mInformContentTv = ((TextView) hasViews.internalFindViewById(R.id.tvInformContent));
        mTriangleView = ((ReverseEquilateralTriAngle) hasViews.internalFindViewById(R.id.triangleView));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.replyRV));
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.mReplySwl));
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.replySV));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_bar));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        {
            View view = hasViews.internalFindViewById(R.id.relBack);
            // Without a relBack view no listener is attached, and the back action then has no
            // click handler.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // The click goes to onBackClick, which finishes the activity.
                        LocationDetailActivity_.this.onBackClick();
                    }


                });
            }
        }
        // setupViews runs last, after every field above is bound, because it writes to titleView.
        setupViews();
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // A replacement intent has its extras re-read, so the fields take the new values; keys
        // missing from the new bundle leave the old values in place.
        injectExtras_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // The cast is unchecked; a bean stored under a different class key would only fail where
        // the result is used.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so setting content again reruns onViewChanged and
        // setupViews, including another loadPosts from id 0.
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
     * Entry point for launching from a Context; the chained builder methods add extras before the
     * start.
     */
    public static LocationDetailActivity_ .IntentBuilder_ intent(Context context) {
        return new LocationDetailActivity_ .IntentBuilder_(context);
    }

    public static LocationDetailActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new LocationDetailActivity_ .IntentBuilder_(fragment);
    }

    public static LocationDetailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new LocationDetailActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // View lookup used by onViewChanged through the HasViews interface.
        return findViewById(id);
    }

    @Override
    void loadPosts(final int lastId, final String place, final boolean isRefresh) {
        // The base loadPosts runs on a BackgroundExecutor thread queued with zero delay, so the
        // service call stays off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LocationDetailActivity_.super.loadPosts(lastId, place, isRefresh);
                } catch (Throwable e) {
                    // Errors are not swallowed; they go to the default uncaught exception handler
                    // as though the background thread had thrown them.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Posted to the main thread with zero delay, so the base method touches the UI whatever
        // thread the caller is on.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LocationDetailActivity_.super.clearAllAuthorCachedData();
            }

        }, 0L);
    }

    @Override
    public void connectXMPP() {
        // connectXMPP runs its base version on a background thread, and errors go to the default
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LocationDetailActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void deleteDraft(final long draftId) {



            // deleteDraft runs its base version on the UI thread.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    LocationDetailActivity_.super.deleteDraft(draftId);
                }

            }, 0L);




    }

    @Override
    public void deleteMediaByPath(final String path) {
        // The media deletion for the given path runs off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LocationDetailActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // The three post-upload methods below each run their base version on a background thread
        // with identical error forwarding.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LocationDetailActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LocationDetailActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LocationDetailActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // Every argument is final, so the background task captures the values that existed at call
        // time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LocationDetailActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // Both retry methods run their base versions on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LocationDetailActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LocationDetailActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // The share-link result is delivered on the UI thread, while onGetShareLink below requests
        // it on a background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LocationDetailActivity_.super.getShareLinkResult(url, id);
            }

        }, 0L);
    }

    @Override
    public void hideProgressDialog() {
        // Hiding the progress dialog is posted to the UI thread because dialogs must be changed
        // there.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LocationDetailActivity_.super.hideProgressDialog();
            }

        }, 0L);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LocationDetailActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Both onHandleFailed overloads post their base versions to the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LocationDetailActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }, 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LocationDetailActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }, 0L);
    }

    @Override
    public void onShowResult(final Task task, final boolean isLoadMore) {
        // loadPosts calls this from its task continuation, which is off the main thread; posting
        // it lets the base update the list safely. The parameter named isLoadMore receives the
        // isRefresh value that loadPosts passes.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LocationDetailActivity_.super.onShowResult(task, isLoadMore);
            }

        }, 0L);
    }

    @Override
    public void requestSendMail() {
        // requestSendMail runs in the background, and showResultSendMail below reports on the UI
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LocationDetailActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Saving the draft to the database runs on a background thread;
        // sendMessageSaveDraftSuccess posts to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LocationDetailActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
                LocationDetailActivity_.super.sendMessageSaveDraftSuccess();
            }

        }, 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Both showErrorMessage overloads run on the UI thread, so they can be called from
        // background work.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LocationDetailActivity_.super.showErrorMessage(exception);
            }

        }, 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LocationDetailActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }, 0L);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LocationDetailActivity_.super.showResultSendMail(message);
            }

        }, 0L);
    }

    /**
     * Builds the launch Intent. Whichever constructor is used records its source, and
     * startForResult uses that source to choose how to start the activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<LocationDetailActivity_ . IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LocationDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context, which is used for the Intent
            // and for the returned PostActivityStarter.
            super(fragment.getActivity(), LocationDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), LocationDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        public LocationDetailActivity_ .IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            // Each setter stores one extra under its key constant and returns the builder for
            // chaining.
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public LocationDetailActivity_ .IntentBuilder_ mCurrentPosition(long mCurrentPosition) {
            return super.extra(M_CURRENT_POSITION_EXTRA, mCurrentPosition);
        }

        public LocationDetailActivity_ .IntentBuilder_ mInitVideoLenghtText(String mInitVideoLenghtText) {
            return super.extra(M_INIT_VIDEO_LENGHT_TEXT_EXTRA, mInitVideoLenghtText);
        }

        public LocationDetailActivity_ .IntentBuilder_ mLatitude(double latitude) {
            // Stored under "mLatitude", which injectExtras_ reads into latitude, and from there
            // the map marker position.
            return super.extra(M_LATITUDE_EXTRA, latitude);
        }

        public LocationDetailActivity_ .IntentBuilder_ mLongitude(double longitude) {
            return super.extra(M_LONGITUDE_EXTRA, longitude);
        }

        public LocationDetailActivity_ .IntentBuilder_ mMediaId(String mMediaId) {
            return super.extra(M_MEDIA_ID_EXTRA, mMediaId);
        }

        public LocationDetailActivity_ .IntentBuilder_ mPlace(String place) {
            return super.extra(M_PLACE_EXTRA, place);
        }

        public LocationDetailActivity_ .IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first, then the framework fragment, then an Activity
            // context, so the fragment that built the intent receives the result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive results, so the activity is started
                        // without the request code. For example, a builder made from an
                        // application context ignores requestCode.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // A PostActivityStarter on the same context is returned so the caller can chain
            // further steps after the start.
            return new PostActivityStarter(context);
        }

    }

}
