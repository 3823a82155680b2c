package app.com.myscoop.activities.mission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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

import com.super_rabbit.wheel_picker.WheelPicker;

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

public final class HowManyDayActivity_ extends HowManyDayActivity
    implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * These keys are shared by the builder and injectExtras_. Renaming one breaks intents built
     * elsewhere with the old key.
     */
    public final static String HOW_MANY_DAY_EXTRA = "howManyDay";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle bundle) {
        // The notifier is swapped in before anything else so that view lookups during
        // super.onCreate reach this instance's listener. It is put back afterwards so other
        // instances keep their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Services and extras are filled in before super.onCreate, because the parent's onCreate
        // may read them. Moving this after the super call would let it see unset fields.
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after extras are injected. The onViewChanged and setUpViews that
        // it triggers then already see days, scoopOrientation and fromDefaultCam.
        setContentView(R.layout.activity_how_many_day);
    }

    private void init_(Bundle bundle) {
        // This registers on whichever notifier is current, so it must run while
        // onViewChangedNotifier_ is swapped in, or no view callbacks would arrive.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Only keys that are present overwrite a field. A missing key, or a null extras bundle, leaves
     * the field at the value it already had.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The value is read back with getSerializable, so scoopOrientation must arrive as
                // the serializable Orientation put by the builder. Any other type fails this cast.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(HOW_MANY_DAY_EXTRA)) {
                days = extras_.getInt(HOW_MANY_DAY_EXTRA);
            }
        }
    }

    /**
     * This runs after every setContentView. It binds wheelPicker and the click targets, then calls
     * setUpViews. A layout without one of these ids leaves that view null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        wheelPicker = ((WheelPicker) hasViews.internalFindViewById(R.id.wheel_picker));
        View flBack = ((View) hasViews.internalFindViewById(R.id.fl_back));
        View flDone = ((View) hasViews.internalFindViewById(R.id.fl_done));
        // The null checks let a layout omit either button without crashing. The missing button
        // simply gets no listener.
        if (flBack!= null) {
            flBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HowManyDayActivity_.this.onDoneClick();
                }
            });
        }
        if (flDone!= null) {
            flDone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HowManyDayActivity_.this.onDoneClick();
                }
            });
        }
        // setUpViews runs after the lookups above, so it sees wheelPicker already bound, and it
        // runs again on each content change.
        setUpViews();
    }

    /**
     * All three setContentView variants notify the listener, so any way of replacing the content
     * re-binds the views.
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
     * Starts a builder. Extras set on it are read back by injectExtras_ under the same keys.
     */
    public static HowManyDayActivity_.IntentBuilder_ intent(Context context) {
        return new HowManyDayActivity_.IntentBuilder_(context);
    }

    public static HowManyDayActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new HowManyDayActivity_.IntentBuilder_(fragment);
    }

    public static HowManyDayActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new HowManyDayActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * One bean is kept per class. Putting a second bean of the same class replaces the first.
     */
    @Override
    public <T > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * The cast is unchecked, but putBean's signature ties each key to its own type. A class never
     * put returns null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    /**
     * The cast is unchecked. Asking for the wrong view type fails where the caller uses the
     * result.
     */
    @Override
    public <T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * A new intent re-reads the extras into the fields. The views are not set up again, so
     * setUpViews does not see the new values until the content view changes.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        injectExtras_();
    }

    /**
     * Calls wrapped like this are handed to the main thread with no delay, because they touch the
     * UI. Callers may invoke them from any thread.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HowManyDayActivity_.super.clearAllAuthorCachedData();
            }
        }, 0L);
    }

    /**
     * Calls wrapped like this run on a background executor and return at once. Callers get no
     * result and cannot assume the work is done when the call returns.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HowManyDayActivity_.super.connectXMPP();
                } catch (Throwable throwable) {
                    // Any Throwable from the background work is passed to the default uncaught
                    // exception handler, so it surfaces like a crash on that thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HowManyDayActivity_.super.deleteDraft(draftId);
            }
        }, 0L);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HowManyDayActivity_.super.deleteMediaByPath(path);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void doPostExclusive(final String postMetadata, final PostsExclusiveInfo postsExclusiveInfo, final String linkPostedId, final long publishedCollectionId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HowManyDayActivity_.super.doPostExclusive(postMetadata, postsExclusiveInfo, linkPostedId, publishedCollectionId, templateMode);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void doPostGallery(final String fileNameId, final String postMetadata, final PostsGalleryInfo postsGalleryInfo, final long id, final TemplateMode templateMode, final long publishedCollectionId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HowManyDayActivity_.super.doPostGallery(fileNameId, postMetadata, postsGalleryInfo, id, templateMode, publishedCollectionId);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void doPostPublic(final String postMetadata, final String imageUrlPosted, final PostsPublicInfo postsPublicInfo, final long id, final TemplateMode templateMode, final boolean isSendMail) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HowManyDayActivity_.super.doPostPublic(postMetadata, imageUrlPosted, postsPublicInfo, id, templateMode, isSendMail);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void doRepostExclusive(final boolean isAuction, final String content, final String hashtag, final float currentPrice, final float demandPrice, final long scoopId, final String thumbnailUrl, final long endDate, final int postType, final String drawable, final String linkInfoPostedId, final String linkPostId, final String fileName, final String mapInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HowManyDayActivity_.super.doRepostExclusive(isAuction, content, hashtag, currentPrice, demandPrice, scoopId, thumbnailUrl, endDate, postType, drawable, linkInfoPostedId, linkPostId, fileName, mapInfo);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsExclusiveInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HowManyDayActivity_.super.doRetryPostExclusive(postsExclusiveInfo);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsPublicInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HowManyDayActivity_.super.doRetryPostPublic(postsPublicInfo);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void getShareLinkResult(final String shareLinkUrl, final int errorCode) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HowManyDayActivity_.super.getShareLinkResult(shareLinkUrl, errorCode);
            }
        }, 0L);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HowManyDayActivity_.super.hideProgressDialog();
            }
        }, 0L);
    }

    @Override
    public void onGetShareLink(final int errorCode, final String shareLinkUrl) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HowManyDayActivity_.super.onGetShareLink(errorCode, shareLinkUrl);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onHandleFailed(final String authorId, final long id, final PostsPublicInfo data, final ApplicationException exception, final boolean hasPostStatus) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HowManyDayActivity_.super.onHandleFailed(authorId, id, data, exception, hasPostStatus);
            }
        }, 0L);
    }

    @Override
    public void onHandleFailed(final String authorId, final PostsExclusiveInfo data, final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HowManyDayActivity_.super.onHandleFailed(authorId, data, exception);
            }
        }, 0L);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HowManyDayActivity_.super.requestSendMail();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void saveDraftToDatabase(final long id, final long targetId, final MediaInfo media, final boolean type, final boolean isUpdate) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HowManyDayActivity_.super.saveDraftToDatabase(id, targetId, media, type, isUpdate);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HowManyDayActivity_.super.sendMessageSaveDraftSuccess();
            }
        }, 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HowManyDayActivity_.super.showErrorMessage(exception);
            }
        }, 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean needToSendMessage) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HowManyDayActivity_.super.showErrorMessage(exception, needToSendMessage);
            }
        }, 0L);
    }

    @Override
    public void showResultSendMail(final String result) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HowManyDayActivity_.super.showResultSendMail(result);
            }
        }, 0L);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HowManyDayActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HowManyDayActivity_.class);
        }

        /**
         * The context comes from fragment.getActivity(), so the fragment must be attached when the
         * builder is made.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), HowManyDayActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), HowManyDayActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Precedence is support fragment, then platform fragment, then activity context. This way
         * the result goes back to whoever started the activity.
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
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped here and the activity is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter is built from the context in every branch, even when a fragment started
            // the activity.
            return new PostActivityStarter(context);
        }

        /**
         * The value is stored under FROM_DEFAULT_CAM_EXTRA. Left unset, fromDefaultCam keeps its
         * default in the activity.
         */
        public HowManyDayActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * The value is stored under HOW_MANY_DAY_EXTRA and read back as an int into days.
         */
        public HowManyDayActivity_.IntentBuilder_ howManyDay(int howManyDay) {
            return super.extra(HOW_MANY_DAY_EXTRA, howManyDay);
        }

        public HowManyDayActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

    }

}
