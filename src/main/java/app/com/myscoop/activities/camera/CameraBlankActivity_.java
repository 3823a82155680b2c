/*
 * Adds the wiring AndroidAnnotations needs on top of the blank camera activity. At creation it
 * fetches shared service instances and copies intent extras into fields. Once the layout is set,
 * its view-changed callback calls scheduleTemplateLaunch. It also overrides many inherited methods
 * so each runs on a background worker or on the main thread instead of the caller's thread. An
 * intent builder offers one setter per extra, so callers start this activity with keys that match
 * what it reads.
 */
package app.com.myscoop.activities.camera;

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

/**
 * Implements the three AndroidAnnotations hooks: bean storage, view lookup, and the view-changed
 * callback that drives the delayed launch.
 */
public final class CameraBlankActivity_ extends CameraBlankActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These extra keys are shared by injectExtras_ and the builder setters. Two keys differ from
     * the fields they fill: M_COMMENT_TEMPLATE_ID_EXTRA fills commentTemplateId, and
     * M_MISSION_ID_EXTRA fills missionId.
     */
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String IS_COMMENT_EXTRA = "isComment";
    public static final String IS_EXCLUSIVE_EXTRA = "isExclusive";
    public static final String M_COMMENT_TEMPLATE_ID_EXTRA = "mCommentTemplateId";
    public static final String M_GROUP_SOCIAL_EXTRA = "mGroupSocial";
    public static final String M_MISSION_ID_EXTRA = "mMissionId";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public static final String TEMPLATE_ID_EXTRA = "templateId";
    /**
     * Collects the listeners registered while it is installed and tells them when the content view
     * changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity bean store keyed by class, holding at most one bean per class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier while init_ and the parent onCreate run. Any listener
        // registered during that time, including this activity itself, attaches here rather than
        // to whichever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the service fields and extras are already set when the
        // parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so that registrations made later elsewhere do not land on
        // this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier swap is undone. The override below still notifies
        // onViewChanged, which schedules the launch, so each further setContentView call would
        // schedule another launch.
        setContentView(R.layout.activity_camera_blank);
    }

    private void init_(Bundle savedInstanceState) {
        // Fills service fields inherited from the parent activity with shared instances looked up
        // for this context.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read here, before super.onCreate, so the fields already hold the intent's
        // values by the time @AfterViews code runs.
        injectExtras_();
        // Registers this activity with the notifier installed in onCreate. This registration is
        // what lets setContentView reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void injectExtras_() {
        // With no extras bundle at all, every field keeps its declared default: commentTemplateId
        // stays -1 and missionId stays 0.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Each key is copied only if present, so a partial intent leaves the other fields
            // untouched. For example, if only mCommentTemplateId 7 and isComment true are passed,
            // commentTemplateId becomes 7 and isComment true, while isExclusive stays false,
            // templateId 0 and mGroupSocial null.
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The cast throws ClassCastException if this key holds a serializable of another
                // type.
                this.scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                this.fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(M_COMMENT_TEMPLATE_ID_EXTRA)) {
                this.commentTemplateId = extras_.getInt(M_COMMENT_TEMPLATE_ID_EXTRA);
            }
            if (extras_.containsKey(IS_EXCLUSIVE_EXTRA)) {
                this.isExclusive = extras_.getBoolean(IS_EXCLUSIVE_EXTRA);
            }
            if (extras_.containsKey(IS_COMMENT_EXTRA)) {
                this.isComment = extras_.getBoolean(IS_COMMENT_EXTRA);
            }
            if (extras_.containsKey(M_GROUP_SOCIAL_EXTRA)) {
                this.mGroupSocial = extras_.getString(M_GROUP_SOCIAL_EXTRA);
            }
            if (extras_.containsKey(M_MISSION_ID_EXTRA)) {
                this.missionId = extras_.getLong(M_MISSION_ID_EXTRA);
            }
            if (extras_.containsKey(TEMPLATE_ID_EXTRA)) {
                this.templateId = extras_.getInt(TEMPLATE_ID_EXTRA);
            }
        }
    }

    /**
     * All three setContentView overloads notify listeners after the view is set, so the views
     * exist when onViewChanged runs.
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
     * Re-reads extras from the new intent. Fields whose keys are absent keep their previous
     * values, and no new launch is scheduled.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Called by the notifier after setContentView. Of the code shown, this is the only path that
     * starts the delayed launch.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        scheduleTemplateLaunch();
    }

    /**
     * There are three entry points, for starting this activity from a context, a support fragment
     * or a platform fragment. The fragment forms let a result go back to that fragment.
     */
    public static CameraBlankActivity_.IntentBuilder_ intent(Context context) {
        return new CameraBlankActivity_.IntentBuilder_(context);
    }

    public static CameraBlankActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new CameraBlankActivity_.IntentBuilder_(supportFragment);
    }

    public static CameraBlankActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CameraBlankActivity_.IntentBuilder_(fragment);
    }

    /**
     * Each background override wraps the parent method in a task with zero delay and returns at
     * once, before the parent method has run. Anything the method throws is handed to the
     * process's default uncaught exception handler, so errors surface through that handler.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CameraBlankActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Each main-thread override hands the parent call to the main thread with zero delay. The
     * caller does not wait for the call, and the arguments are captured as final values for the
     * runnable.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CameraBlankActivity_.super.getShareLinkResult(url, id);
            }

        }, 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CameraBlankActivity_.super.hideProgressDialog();
            }

        }, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CameraBlankActivity_.super.showErrorMessage(exception);
            }

        }, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CameraBlankActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }, 0);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CameraBlankActivity_.super.requestSendMail();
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
                CameraBlankActivity_.super.showResultSendMail(message);
            }

        }, 0);
    }

    /**
     * Draft saving runs off the calling thread. The mediaInfo object is passed by reference, so
     * any change the caller makes before the task runs is seen by the save.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CameraBlankActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Moved to the main thread, unlike the posting and draft-saving methods, which run in the
     * background.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CameraBlankActivity_.super.clearAllAuthorCachedData();
            }

        }, 0);
    }

    /**
     * Runs in the background, whereas getShareLinkResult above is moved to the main thread.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CameraBlankActivity_.super.onGetShareLink(id, scoopId);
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
                    CameraBlankActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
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
                    CameraBlankActivity_.super.doRetryPostExclusive(postsInfo);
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
                    CameraBlankActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Runs on the main thread, whereas deleteMediaByPath below runs in the background.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CameraBlankActivity_.super.deleteDraft(draftId);
            }

        }, 0);
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CameraBlankActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
                CameraBlankActivity_.super.sendMessageSaveDraftSuccess();
            }

        }, 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CameraBlankActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Both onHandleFailed overloads are moved to the main thread. Which one runs depends on
     * whether a PostsExclusiveInfo is passed, or a draft id with a PostsPublicInfo and a gallery
     * flag.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CameraBlankActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }, 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CameraBlankActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }, 0);
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CameraBlankActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * All fourteen arguments, including the social tokens, are captured into the task unchanged.
     * The call returns before the repost runs.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CameraBlankActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast. Returns null when no bean of that class was stored; putBean replaces any
        // earlier bean for the same class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Unchecked cast, so a wrong target type shows up as a ClassCastException where the result is
     * assigned. An id with no matching view gives null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Each setter stores one extra under the key constant that injectExtras_ reads, then returns
     * the builder for chaining.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CameraBlankActivity_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, depending on which constructor was used.
         * Both stay null for the context constructor.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CameraBlankActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context and keeps the fragment, so startForResult
         * can deliver the result back to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CameraBlankActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CameraBlankActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the first available starter in this order: support fragment, then platform
         * fragment, then the context if it is an activity. For example, when built from a
         * non-activity context, the intent is started with no request code, so no result comes
         * back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        // Starts the activity for a result from the context activity, passing
                        // along the last options bundle.
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        // Fallback for a context that is not an activity; the request code is
                        // dropped here.
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
            // Returned whichever branch ran, built from the builder's context.
            return new PostActivityStarter(context);
        }

        /**
         * The scoopOrientation and fromDefaultCam setters fill fields of the parent activity. The
         * launch runnable in CameraBlankActivity passes neither of them on.
         */
        public CameraBlankActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return ((CameraBlankActivity_.IntentBuilder_) super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation));
        }

        public CameraBlankActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return ((CameraBlankActivity_.IntentBuilder_) super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam));
        }

        /**
         * Stored under mCommentTemplateId, which injectExtras_ copies into commentTemplateId. If
         * this setter is not called, commentTemplateId stays -1.
         */
        public CameraBlankActivity_.IntentBuilder_ mCommentTemplateId(int mCommentTemplateId) {
            return ((CameraBlankActivity_.IntentBuilder_) super.extra(M_COMMENT_TEMPLATE_ID_EXTRA, mCommentTemplateId));
        }

        public CameraBlankActivity_.IntentBuilder_ isExclusive(boolean isExclusive) {
            return ((CameraBlankActivity_.IntentBuilder_) super.extra(IS_EXCLUSIVE_EXTRA, isExclusive));
        }

        public CameraBlankActivity_.IntentBuilder_ isComment(boolean isComment) {
            return ((CameraBlankActivity_.IntentBuilder_) super.extra(IS_COMMENT_EXTRA, isComment));
        }

        public CameraBlankActivity_.IntentBuilder_ mGroupSocial(String mGroupSocial) {
            return ((CameraBlankActivity_.IntentBuilder_) super.extra(M_GROUP_SOCIAL_EXTRA, mGroupSocial));
        }

        /**
         * Stored as a long and read back with getLong into missionId, which the launch then passes
         * on to the template screen as its mMissionId.
         */
        public CameraBlankActivity_.IntentBuilder_ mMissionId(long mMissionId) {
            return ((CameraBlankActivity_.IntentBuilder_) super.extra(M_MISSION_ID_EXTRA, mMissionId));
        }

        public CameraBlankActivity_.IntentBuilder_ templateId(int templateId) {
            return ((CameraBlankActivity_.IntentBuilder_) super.extra(TEMPLATE_ID_EXTRA, templateId));
        }

    }

}
