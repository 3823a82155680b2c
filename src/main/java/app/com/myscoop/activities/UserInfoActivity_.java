/*
 * Extends UserInfoActivity so that its services, intent extras and view fields are filled in
 * before use, and so that selected methods run on a background thread or on the UI thread rather
 * than on the caller's thread. onCreate swaps in this instance's notifier and runs init_, which
 * fetches the service singletons and reads the extras, before calling the parent onCreate. The
 * later setContentView call fires onViewChanged, which binds every view field and then calls
 * setupAfterViews. Each overridden worker method wraps the parent call in a BackgroundExecutor
 * task or a UiThreadExecutor runnable, and IntentBuilder_ builds the launch intent with the two
 * extras declared here.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public final class UserInfoActivity_
  extends UserInfoActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by injectExtras_, which reads them, and IntentBuilder_, which writes them;
     * renaming one side alone makes the extra quietly ignored.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";

    /**
     * Per-instance notifier; each setContentView overload uses it to deliver onViewChanged once a
     * layout exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing map for BeanHolder, keyed by class, so a second putBean with the same class replaces
     * the first bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must enclose both init_ and super.onCreate so that listeners registered during
        // them attach to this instance's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, so the view fields are still null
        // during the parent's onCreate and become usable when this call triggers onViewChanged.
        setContentView(app.com.myscoop.R.layout.activity_user_info);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the current notifier, which at this moment is onViewChangedNotifier_
        // because onCreate has just swapped it in.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Services are assigned before super.onCreate runs, so the parent can already use them in
        // its own onCreate.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // With no extras, or a missing key, the fields keep their current values; only keys that
        // are present overwrite them.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // Read back as a Serializable and cast, so the sender must store an Orientation
                // under this key, as IntentBuilder_.scoopOrientation does.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so that an intent set later also updates scoopOrientation and
        // fromDefaultCam.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Entry point for launching this screen, for example
     * intent(context).scoopOrientation(o).fromDefaultCam(true) followed by a start call on the
     * builder.
     */
    public static UserInfoActivity_ .IntentBuilder_ intent(Context context) {
        return new UserInfoActivity_ .IntentBuilder_(context);
    }

    public static UserInfoActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new UserInfoActivity_ .IntentBuilder_(fragment);
    }

    public static UserInfoActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new UserInfoActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds each view field by id; findViewById returns null for an id that is not in the
        // current layout, so that field is left null.
        userInfoScroll = hasViews.internalFindViewById(app.com.myscoop.R.id.svUserInfo);
        websiteEdit = hasViews.internalFindViewById(app.com.myscoop.R.id.activity_edit_profile_ed_website);
        emailEdit = hasViews.internalFindViewById(app.com.myscoop.R.id.activity_edit_profile_ed_email);
        phoneEdit = hasViews.internalFindViewById(app.com.myscoop.R.id.activity_edit_profile_ed_phone);
        deviceEdit = hasViews.internalFindViewById(app.com.myscoop.R.id.activity_edit_profile_ed_device);
        languageEdit = hasViews.internalFindViewById(app.com.myscoop.R.id.activity_edit_profile_ed_language);
        countryText = hasViews.internalFindViewById(app.com.myscoop.R.id.activity_edit_profile_ed_country);
        wallTopLayout = hasViews.internalFindViewById(app.com.myscoop.R.id.linWallTopLayout);
        wallMenuOverlay = hasViews.internalFindViewById(app.com.myscoop.R.id.relWallMenuOverlay);
        facebookLinkIcon = hasViews.internalFindViewById(app.com.myscoop.R.id.ivFacebookLink);
        twitterLinkIcon = hasViews.internalFindViewById(app.com.myscoop.R.id.ivTwitterLink);
        youtubeLinkIcon = hasViews.internalFindViewById(app.com.myscoop.R.id.ivYouTubeLink);
        linkedinLinkIcon = hasViews.internalFindViewById(app.com.myscoop.R.id.ivLinkedInLink);
        instagramLinkIcon = hasViews.internalFindViewById(app.com.myscoop.R.id.ivInstagramLink);
        snapchatLinkIcon = hasViews.internalFindViewById(app.com.myscoop.R.id.ivSnapchatLink);
        socialInfoScroll = hasViews.internalFindViewById(R.id.svSocialInfo);
        reviewLayout = hasViews.internalFindViewById(R.id.linReview);
        // Only this lookup is cast to LinearLayout explicitly; the others rely on the generic
        // return type of internalFindViewById.
        noReviewLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_no_review_yet);
        ratingInfoList = hasViews.internalFindViewById(R.id.rvRatingInfo);
        progressBar = hasViews.internalFindViewById(R.id.progress_bar);
        editMyWallLayout = hasViews.internalFindViewById(R.id.relEditMyWall);
        backLayout = hasViews.internalFindViewById(R.id.relBack);
        // Called after every field above has been assigned, so setupAfterViews can use any of
        // them.
        setupAfterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so view binding and setupAfterViews run again
        // whenever the content is replaced.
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
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean has been stored for the class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the view type the caller expects must match the view at that
        // id, or a ClassCastException is raised at the caller's assignment.
        return ((T) findViewById(id));
    }

    @Override
    void loadRatingInfo(final int pageNumber, final boolean is_load_more) {
        // Moves the parent loader onto a BackgroundExecutor worker; the empty strings and 0L give
        // the task no id, no delay and no serial group, and the method returns before loading has
        // started.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    UserInfoActivity_.super.loadRatingInfo(pageNumber, is_load_more);
                } catch (final Throwable e) {
                    // Any throwable is passed to the default uncaught-exception handler so it is
                    // not lost on the worker thread; every background wrapper below uses the same
                    // pattern.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void handleRatingInfoResult(final Task task, final boolean is_load_more) {
        // Posts the parent handler to the UI thread with no delay, so it can touch views even when
        // the task result arrives on a worker thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UserInfoActivity_.super.handleRatingInfoResult(task, is_load_more);
            }
        }, 0L);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Cache clearing is posted to the UI thread, so it has not happened yet when this method
        // returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UserInfoActivity_.super.clearAllAuthorCachedData();
            }
        }, 0L);
    }

    @Override
    public void connectXMPP() {
        // Runs off the UI thread; callers cannot assume the connection exists when this returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    UserInfoActivity_.super.connectXMPP();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UserInfoActivity_.super.deleteDraft(draftId);
            }
        }, 0L);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    UserInfoActivity_.super.deleteMediaByPath(path);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // The arguments are captured as finals and handed unchanged to the parent on the worker
        // thread, so the same postsInfo object is shared with that thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    UserInfoActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (final Throwable e) {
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
                    UserInfoActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (final Throwable e) {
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
                    UserInfoActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // All fourteen arguments are forwarded in declaration order; several share a
                    // type (two floats and many Strings), so reordering them would still compile
                    // while sending the wrong values.
                    UserInfoActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    UserInfoActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (final Throwable e) {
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
                    UserInfoActivity_.super.doRetryPostPublic(postsInfo);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UserInfoActivity_.super.getShareLinkResult(url, id);
            }
        }, 0L);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UserInfoActivity_.super.hideProgressDialog();
            }
        }, 0L);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // The share link is fetched on a worker thread, whereas getShareLinkResult above is always
        // posted to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    UserInfoActivity_.super.onGetShareLink(id, scoopId);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Both onHandleFailed overloads post their parent to the UI thread, so failure handling
        // can update views even when it is reported from an upload thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UserInfoActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }, 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UserInfoActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }, 0L);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    UserInfoActivity_.super.requestSendMail();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Saving the draft is done on a worker thread, whereas sendMessageSaveDraftSuccess below
        // is posted to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    UserInfoActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
                UserInfoActivity_.super.sendMessageSaveDraftSuccess();
            }
        }, 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UserInfoActivity_.super.showErrorMessage(exception);
            }
        }, 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        // finishAfter is passed through unchanged; like the one-argument overload, the message is
        // shown on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UserInfoActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }, 0L);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UserInfoActivity_.super.showResultSendMail(message);
            }
        }, 0L);
    }

    /**
     * Fluent builder for the launch intent; the fragment constructors remember their fragment so
     * that startForResult can send the result back to it.
     */
    public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, UserInfoActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity serves as the context, so the fragment must already be
            // attached when the builder is created.
            super(fragment.getActivity(), UserInfoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), UserInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Targets are tried in order: support fragment, then platform fragment, then an
            // Activity context; only a plain Context falls back to startActivity, which drops
            // requestCode so no result returns.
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
            // The returned starter wraps the same context so that the caller can continue after
            // the launch.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            // Stored as a boolean under the key that injectExtras_ reads with getBoolean.
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

    }

}
