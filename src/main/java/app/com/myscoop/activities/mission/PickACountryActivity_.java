/*
 * Wires PickACountryActivity up at runtime through AndroidAnnotations. onCreate injects the
 * service singletons and intent extras before the parent's onCreate runs, then sets the layout,
 * which fires onViewChanged to bind the list, the search field and the back button and call
 * initViews. Most of the other overrides re-dispatch the parent's own implementation, either onto
 * the main thread through UiThreadExecutor or onto a worker thread through BackgroundExecutor, so
 * callers may invoke them from any thread without waiting. The nested IntentBuilder_ writes the
 * two extras that injectExtras_ later reads back, and starts this activity from a context, a
 * platform fragment or a support fragment.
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

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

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

public final class PickACountryActivity_ extends PickACountryActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Both keys are shared by IntentBuilder_, which writes them, and injectExtras_, which reads
     * them; changing one side alone breaks the hand-off of these values.
     */
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";

    /**
     * Holds the listeners registered during onCreate and notifies them after every setContentView
     * overload has set a new hierarchy.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, keyed by class; looking up a class that was never put yields
     * null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this activity's notifier first makes any listener registered by init_ or by
        // the parent's onCreate attach here; restoring the previous notifier afterwards leaves the
        // registrations of other components untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection must precede super.onCreate, because the parent's onCreate may already read
        // the service fields and the extras.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means view binding and initViews happen only after the parent's
        // onCreate has returned.
        setContentView(R.layout.activity_pick_acountry);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier that onCreate has just installed, which is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the parent's service fields from each type's instance accessor, passing this
        // activity as the context where one is taken.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // Each field is copied only when its key is present, so a missing key keeps the value the
        // field already had, and an intent with no extras changes neither field.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // A value under this key that is not an Orientation fails here with
                // ClassCastException.
                scoopOrientation = (Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA);
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id gives null; the two fields are assigned null in that case, while the click
        // listener is attached only when the back view exists.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        searchEditText = (EditText) hasViews.internalFindViewById(R.id.edtSearchContent);
        View view_fl_back = hasViews.internalFindViewById(R.id.fl_back);
        if (view_fl_back != null) {
            view_fl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pressing the back area takes the same path as the parent's close action.
                    PickACountryActivity_.this.onCloseClick();
                }
            });
        }
        // initViews runs after every binding above, so it can rely on recyclerView and
        // searchEditText already being assigned.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after the parent has set the content, so onViewChanged runs
        // again on every layout change and rebinds the fields to the new hierarchy.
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
    public void setIntent(Intent newIntent) {
        // Re-reading extras lets a replacement intent update scoopOrientation and fromDefaultCam,
        // but only for the keys it carries.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * The overload chosen decides who receives the result in startForResult: the activity context,
     * the platform fragment or the support fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast: the caller gets whatever putBean stored under that class, or null.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Posts the parent's implementation to the main thread with zero delay; the caller does
        // not wait for it to finish.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PickACountryActivity_.super.clearAllAuthorCachedData();
            }
        }, 0L);
    }

    @Override
    public void connectXMPP() {
        // Runs the parent's connectXMPP on a worker thread; any Throwable is handed to the default
        // uncaught exception handler, so a failure there is reported the same way as a crash on
        // any other thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PickACountryActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void deleteDraft(final long draftId) {
        // The draftId is captured when this is called, and the parent's deletion runs later on the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PickACountryActivity_.super.deleteDraft(draftId);
            }
        }, 0L);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // File deletion by path runs off the main thread; failures go to the default uncaught
        // exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PickACountryActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostExclusive(final String userId,
                                final PostsExclusiveInfo postsInfo,
                                final String fileName,
                                final long draftId, final TemplateMode templateMode) {
        // All five arguments are captured as final values and passed unchanged to the parent's
        // exclusive post on a worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PickACountryActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostGallery(final String userId,
                              final String fileName,
                              final PostsGalleryInfo postsInfo,
                              final long draftId, final TemplateMode templateMode,
                              final long newDraftId) {
        // Same worker-thread hand-off as doPostExclusive, with both draftId and newDraftId
        // forwarded in their original order.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PickACountryActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostPublic(final String userId,
                             final String fileName,
                             final PostsPublicInfo postsInfo, final long draftId,
                             final TemplateMode templateMode, final boolean isGallery) {
        // Forwards the public post, including the isGallery flag, to the parent on a worker
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PickACountryActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRepostExclusive(final boolean isFree,
                                  final String repostId, final String location,
                                  final float latitude, final float longitude, final long categoryId,
                                  final String countryCode, final long eventId,
                                  final int price, final String facebookToken,
                                  final String twitterToken, final String twitterTokenSecret,
                                  final String tumblrToken, final String tumblrSecret) {
        // Passes all fourteen repost arguments through in the same order, so the parameter order
        // here must stay in step with the parent's signature.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PickACountryActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // Retries an exclusive post on a worker thread with the same info object the caller
        // passed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PickACountryActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        // Retries a public post on a worker thread with the same info object the caller passed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PickACountryActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getShareLinkResult(final String url,
                                   final int id) {
        // Result delivery is moved to the main thread, so the parent can update views even when a
        // background task calls this.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PickACountryActivity_.super.getShareLinkResult(url, id);
            }
        }, 0L);
    }

    @Override
    public void hideProgressDialog() {
        // Hiding the dialog is posted to the main thread, so a worker thread may call it when its
        // work ends.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PickACountryActivity_.super.hideProgressDialog();
            }
        }, 0L);
    }

    @Override
    public void onGetShareLink(final int id,
                               final String scoopId) {
        // Fetching a share link runs on a worker thread; the parent's getShareLinkResult, called
        // from there, comes back to the main thread through the override above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PickACountryActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId,
                               final PostsPublicInfo postsInfo,
                               final ApplicationException e,
                               final boolean isGallery) {
        // Public-post failures are handled on the main thread, with the exception object passed
        // through unchanged.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PickACountryActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }, 0L);
    }

    @Override
    public void onHandleFailed(final String fileName,
                               final PostsExclusiveInfo postsInfo,
                               final ApplicationException e) {
        // Exclusive-post failures are likewise handled on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PickACountryActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }, 0L);
    }

    @Override
    public void requestSendMail() {
        // The send-mail request runs on a worker thread, and showResultSendMail below brings its
        // message back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PickACountryActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId,
                                    final MediaInfo mediaInfo, final boolean isSavedByUser,
                                    final boolean showMessage) {
        // The database save runs on a worker thread, and sendMessageSaveDraftSuccess below returns
        // to the main thread for any user-facing message.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PickACountryActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        // Posted to the main thread so a worker-thread save can report success.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PickACountryActivity_.super.sendMessageSaveDraftSuccess();
            }
        }, 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Error display always runs on the main thread, whichever thread raised the error.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PickACountryActivity_.super.showErrorMessage(exception);
            }
        }, 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception,
                                 final boolean finishAfter) {
        // Same as the one-argument form; finishAfter is passed through to the parent unchanged.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PickACountryActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }, 0L);
    }

    @Override
    public void showResultSendMail(final String message) {
        // Shows the send-mail result on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PickACountryActivity_.super.showResultSendMail(message);
            }
        }, 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong expected view type fails with ClassCastException where
        // the caller assigns the result.
        return (T) findViewById(id);
    }

    /**
     * Each constructor sets at most one of fragment_ and fragmentSupport_; a context-only builder
     * sets neither.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PickACountryActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The context comes from fragment.getActivity(), which is null for a fragment that is
            // not attached.
            super(fragment.getActivity(), PickACountryActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PickACountryActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            // Returns the builder so calls chain, as in
            // intent(ctx).fromDefaultCam(true).scoopOrientation(o).startForResult(requestCode).
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes priority, then a platform fragment, so the result goes to
            // the fragment that built the intent.
            if (fragmentSupport_ != null) {
                // lastOptions is passed here too, so options set on the builder apply when
                // starting from a support fragment.
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                // Only an Activity can receive a result; any other context starts the activity
                // plainly, and requestCode is not used.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            // The returned starter wraps the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
