/*
 * Extends AddMusicActivity2 to carry out what its annotations ask for. It fills service fields
 * from singletons, reads the scoopOrientation and fromDefaultCam extras, binds views and click
 * handlers after each setContentView, and sends many inherited methods to a background executor or
 * to the main thread. onCreate runs init_ before the parent's onCreate with this activity's
 * view-change notifier installed, then sets the layout, which triggers onViewChanged. Methods sent
 * to the background return at once and pass any throwable to the thread's default
 * uncaught-exception handler; main-thread methods are queued with no delay. IntentBuilder_ builds
 * the start intent and launches it from a support fragment, a framework fragment or a context.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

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

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddMusicActivity2_
        extends AddMusicActivity2
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Keys shared by injectExtras_ and the builder setters; changing a key on one side only would
     * make the extra be ignored.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    /**
     * Collects the listeners registered while it is the installed notifier in onCreate; each
     * setContentView then tells them the views have changed.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing map for putBean and getBean, keyed by the exact class; getBean returns null for a
     * class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * When the context is an Activity, startForResult delivers the result to that Activity.
     */
    public static AddMusicActivity2_ .IntentBuilder_ intent(Context context) {
        return new AddMusicActivity2_ .IntentBuilder_(context);
    }

    /**
     * The fragment's activity supplies the context, and startForResult delivers the result to the
     * fragment itself.
     */
    public static AddMusicActivity2_ .IntentBuilder_ intent(Fragment fragment) {
        return new AddMusicActivity2_ .IntentBuilder_(fragment);
    }

    /**
     * Support-library variant of the fragment overload, with the same result routing.
     */
    public static AddMusicActivity2_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new AddMusicActivity2_ .IntentBuilder_(supportFragment);
    }

    /**
     * Runs before super.onCreate, so the parent's onCreate already finds the services and extras
     * in place.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // processVideoService is this class's own @Bean field; it is filled by the same
        // getInstance_ call as the inherited mProcessVideoService.
        processVideoService = ProcessVideoService_.getInstance_(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // Each key is read only when present, so a missing extra leaves the field at its prior
        // value; a scoopOrientation left null sends gotoTrimMusic down the landscape branch.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The cast assumes the extra holds an Orientation; any other serializable value
                // throws ClassCastException here.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With this notifier installed, beans created in init_ register with it; the previous
        // notifier is restored after super.onCreate so the swap stays local to this creation.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout fires onViewChanged, which fills the view fields and attaches the
        // click handlers.
        setContentView(R.layout.activity_add_music3);
    }

    /**
     * All three setContentView overloads notify after the view is set, so replacing the content
     * again binds the fields to the new views.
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
     * Re-reads the extras so scoopOrientation and fromDefaultCam follow the newest intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Background-routed: the inherited call runs on the background executor with no delay, the
     * caller gets control back at once, and any throwable goes to the default uncaught-exception
     * handler instead of to the caller.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    AddMusicActivity2_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null for IDs absent from the layout, and each cast assumes the view has
        // the declared type.
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.viewpager);
        magicIndicator = (MagicIndicator) hasViews.internalFindViewById(R.id.magic_indicator);
        addButtonContainer = (FrameLayout) hasViews.internalFindViewById(R.id.flAdd);
        {
            // The flBack and flAdd handlers are attached only when those views exist; flAdd leads
            // to onNextClicked.
            View view = hasViews.internalFindViewById(R.id.flBack);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AddMusicActivity2_.this.onBackClicked();
                    }
                });
            }
        }
        if (addButtonContainer!= null) {
            addButtonContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddMusicActivity2_.this.onNextClicked();
                }
            });
        }
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        // One bean per class; a second put for the same class replaces the first.
        beans_.put(beanClass, bean);
    }

    @Override
    public<T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast to the caller's expected type is unchecked, so a mismatch fails where the
        // result is used, not here.
        return ((T) findViewById(id));
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Main-thread routed: the inherited call is queued on the UI thread executor with zero
        // delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddMusicActivity2_.super.clearAllAuthorCachedData();
            }
        }, 0);
    }

    @Override
    public void connectXMPP() {
        // Connection work stays off the main thread; its failures show up only through the
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    AddMusicActivity2_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        // The post work starts after this method has returned, so callers cannot see its outcome
        // from the call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    AddMusicActivity2_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Draft deletion is queued on the main thread, like the other UI-routed methods.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddMusicActivity2_.super.deleteDraft(draftId);
            }
        }, 0);
    }

    @Override
    public void hideProgressDialog() {
        // Because it is queued, the dialog can be hidden from any thread, including from onResume
        // in the parent.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddMusicActivity2_.super.hideProgressDialog();
            }
        }, 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // File deletion by path runs on the background executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    AddMusicActivity2_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // Exclusive posting, like public and gallery posting, goes through the background
        // executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    AddMusicActivity2_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddMusicActivity2_.super.showResultSendMail(message);
            }
        }, 0);
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // The retry variants take only the info object and are routed exactly like the first
        // attempts.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    AddMusicActivity2_.super.doRetryPostExclusive(postsInfo);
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
                    AddMusicActivity2_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Both showErrorMessage overloads queue the inherited call on the main thread, so
        // background tasks can call them directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddMusicActivity2_.super.showErrorMessage(exception);
            }
        }, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddMusicActivity2_.super.showErrorMessage(exception, finishAfter);
            }
        }, 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        // Failure handling for exclusive posts runs on the main thread; the public-post overload
        // below does the same.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddMusicActivity2_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }, 0);
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Database work for drafts is kept off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    AddMusicActivity2_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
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
                    AddMusicActivity2_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        // The success notice is queued on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddMusicActivity2_.super.sendMessageSaveDraftSuccess();
            }
        }, 0);
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // The share-link result is delivered on the main thread, while onGetShareLink above runs
        // its request in the background.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddMusicActivity2_.super.getShareLinkResult(url, id);
            }
        }, 0);
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // All fourteen arguments are captured as finals and passed through unchanged to the
        // inherited method.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    AddMusicActivity2_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    AddMusicActivity2_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void playMedia(final String path) {
        // Uses the serial playMedia, so queued track loads run one after another in call order and
        // two prepares never overlap.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "playMedia") {
            @Override
            public void execute() {
                try {
                    AddMusicActivity2_.super.playMedia(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddMusicActivity2_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }, 0);
    }

    /**
     * Each constructor sets at most one of the fragment fields; startForResult uses them to pick
     * who launches the activity and receives the result.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<AddMusicActivity2_ .IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddMusicActivity2_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddMusicActivity2_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AddMusicActivity2_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order of preference is support fragment, framework fragment, then an Activity
            // context; a non-Activity context starts the activity without a request code, so no
            // result comes back.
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
         * Setters return the builder for chaining, and they store values under the same keys that
         * injectExtras_ reads.
         */
        public AddMusicActivity2_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public AddMusicActivity2_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

    }

}
