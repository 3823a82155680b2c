/*
 * Extends WhatToScoopAboutActivity by injecting its services and launch extras, binding its views
 * and click handlers, and moving selected superclass methods onto a background executor or the UI
 * thread. onCreate swaps in this instance's OnViewChangedNotifier, runs init_ to fetch the
 * singleton services and read the extras, calls super.onCreate, and puts the previous notifier
 * back. It then sets the layout, which triggers onViewChanged to bind the fields and listeners and
 * call setupViews. Each overridden work method forwards to super inside a BackgroundExecutor task
 * or a UiThreadExecutor runnable. The nested IntentBuilder_ writes the same extra keys that
 * injectExtras_ reads and starts the screen from a Context, a platform Fragment or a support
 * Fragment.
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

public final class WhatToScoopAboutActivity_ extends WhatToScoopAboutActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the IntentBuilder_ setters that write the extras and injectExtras_
     * that reads them, so renaming one side silently leaves the matching field at its previous
     * value.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String SCOOP_ABOUT_EXTRA = "scoopAbout";
    /**
     * Per-instance notifier that collects the listener registered in init_ and fires it on each
     * setContentView call below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed bean store behind getBean and putBean; a second put for the same class replaces
     * the first, and a lookup of an absent class returns null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Registration goes to whichever notifier is currently installed, which onCreate has just set
     * to onViewChangedNotifier_, so this must run after the replaceNotifier call. The services are
     * assigned before super.onCreate so the superclass sees them already set.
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
     * getExtras returns null when the intent carries no extras, hence the guard. Each field is
     * written only when its key is present, so a missing key keeps the field's earlier value. For
     * example, an intent holding only scoopAbout = "x" sets initialText to "x" and leaves
     * scoopOrientation and fromDefaultCam untouched.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The stored Serializable must be an Orientation, otherwise this cast throws
                // ClassCastException.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(SCOOP_ABOUT_EXTRA)) {
                initialText = extras_.getString(SCOOP_ABOUT_EXTRA);
            }
        }
    }

    /**
     * Entry points for building a launch intent; each returns a fresh IntentBuilder_ bound to the
     * given launcher.
     */
    public static WhatToScoopAboutActivity_ .IntentBuilder_ intent(Context context) {
        return new WhatToScoopAboutActivity_ .IntentBuilder_(context);
    }

    public static WhatToScoopAboutActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new WhatToScoopAboutActivity_ .IntentBuilder_(fragment);
    }

    public static WhatToScoopAboutActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new WhatToScoopAboutActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * The unchecked cast matches what putBean stored, because putBean ties the key Class<T> to a
     * value of type T.
     */
    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Order matters: the own notifier is installed first so init_ registers this activity on it,
     * super.onCreate then runs with services and extras in place, and the previous notifier is
     * restored before any layout is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound only here, after super.onCreate, so editText and countText are still
        // unset while the superclass onCreate runs.
        setContentView(R.layout.activity_what_to_scoop_about);
    }

    /**
     * All three setContentView variants notify after the layout is in place, so onViewChanged
     * rebinds fields and listeners each time the content view is replaced.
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
     * Re-reading extras keeps the injected fields in line with a replacement intent, with the same
     * keep-if-absent rule as injectExtras_.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * The superclass body runs on the UI thread, so callers on background threads can report a
     * saved draft without touching views themselves.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WhatToScoopAboutActivity_.super.sendMessageSaveDraftSuccess();
            }

        }, 0);
    }

    /**
     * Parameters are final so the anonymous task can capture them. The task has an empty id, zero
     * delay and an empty serial, and the method returns before the delete runs.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WhatToScoopAboutActivity_.super.deleteMediaByPath(path);
                } catch (Throwable $t) {
                    // Any throwable is passed to the default uncaught exception handler rather
                    // than being dropped inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), $t);
                }
            }

        });
    }

    /**
     * Runs the superclass connection routine off the calling thread, with failures reported to the
     * default handler as in deleteMediaByPath.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WhatToScoopAboutActivity_.super.connectXMPP();
                } catch (Throwable $t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), $t);
                }
            }

        });
    }

    /**
     * Single-argument variant; the two-argument overload below also hands finishAfter to the
     * superclass on the UI thread.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WhatToScoopAboutActivity_.super.showErrorMessage(exception);
            }

        }, 0);
    }

    /**
     * Marshals cache clearing onto the UI thread; the caller does not wait for it to finish.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WhatToScoopAboutActivity_.super.clearAllAuthorCachedData();
            }

        }, 0);
    }

    /**
     * Unlike saveDraftToDatabase, draft deletion is dispatched to the UI thread, not the
     * background executor.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WhatToScoopAboutActivity_.super.deleteDraft(draftId);
            }

        }, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WhatToScoopAboutActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }, 0);
    }

    /**
     * Mail request runs in the background; showResultSendMail is the UI-thread counterpart that
     * receives a message string.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WhatToScoopAboutActivity_.super.requestSendMail();
                } catch (Throwable $t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), $t);
                }
            }

        });
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WhatToScoopAboutActivity_.super.showResultSendMail(message);
            }

        }, 0);
    }

    /**
     * All five arguments are captured as finals and passed unchanged; nothing is returned to the
     * caller, which cannot learn from this method when the save completes.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WhatToScoopAboutActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable $t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), $t);
                }
            }

        });
    }

    /**
     * Gallery post runs in the background with both the old and new draft ids forwarded to the
     * superclass.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WhatToScoopAboutActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable $t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), $t);
                }
            }

        });
    }

    /**
     * Retries reuse the same background dispatch and error reporting as the first public post.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WhatToScoopAboutActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable $t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), $t);
                }
            }

        });
    }

    /**
     * Exclusive post argument order here is userId, postsInfo, fileName, unlike doPostPublic,
     * where fileName comes before postsInfo.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WhatToScoopAboutActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable $t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), $t);
                }
            }

        });
    }

    /**
     * Failure overload for exclusive posts; the public overload further down also carries draftId
     * and isGallery. Both run on the UI thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WhatToScoopAboutActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }, 0);
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WhatToScoopAboutActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable $t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), $t);
                }
            }

        });
    }

    /**
     * Link lookup runs in the background; getShareLinkResult is the UI-thread method taking the
     * url and the same id.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WhatToScoopAboutActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable $t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), $t);
                }
            }

        });
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WhatToScoopAboutActivity_.super.getShareLinkResult(url, id);
            }

        }, 0);
    }

    /**
     * The fourteen arguments are forwarded in declared order, so adding or reordering one requires
     * changing both the signature and the super call.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WhatToScoopAboutActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable $t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), $t);
                }
            }

        });
    }

    /**
     * Dialog dismissal is posted to the UI thread so it can be requested from any thread.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WhatToScoopAboutActivity_.super.hideProgressDialog();
            }

        }, 0);
    }

    /**
     * isGallery is passed through to the superclass; the same flag appears on the public
     * onHandleFailed overload.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WhatToScoopAboutActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable $t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), $t);
                }
            }

        });
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WhatToScoopAboutActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }, 0);
    }

    /**
     * Unchecked cast: the type is decided by the assignment at each call site, so a view of the
     * wrong class fails where onViewChanged casts it.
     */
    @Override
    public<T extends View >T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Binds views by layout id. editText and countText are assigned even if the id is missing,
     * which leaves them null. Each click view gets a listener only when found, so a layout lacking
     * one simply has no handler.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // et_scoop_about must be an EditText and tv_count a TextView in the layout, or these casts
        // throw.
        editText = ((EditText) hasViews.internalFindViewById(R.id.et_scoop_about));
        countText = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
        View view_fl_back = hasViews.internalFindViewById(R.id.fl_back);
        View view_fl_save = hasViews.internalFindViewById(R.id.fl_save);
        View view_fl_hide_keyboard = hasViews.internalFindViewById(R.id.fl_hide_keyboard);
        if (view_fl_back!= null) {
            view_fl_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WhatToScoopAboutActivity_.this.onBackClicked();
                }

            });
        }
        if (view_fl_save!= null) {
            view_fl_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WhatToScoopAboutActivity_.this.onDoneClicked();
                }

            });
        }
        // The fl_hide_keyboard view is wired to onClearClicked, not to a separate keyboard
        // handler.
        if (view_fl_hide_keyboard!= null) {
            view_fl_hide_keyboard.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WhatToScoopAboutActivity_.this.onClearClicked();
                }

            });
        }
        // setupViews runs last, after every field and listener above is in place.
        setupViews();
    }

    /**
     * Fluent builder for launching this activity. Which constructor is used decides who receives
     * the result in startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<WhatToScoopAboutActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on the constructor; the Context constructor
         * leaves both null.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WhatToScoopAboutActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context for building the intent, while the
            // fragment itself is kept for starting it.
            super(fragment.getActivity(), WhatToScoopAboutActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), WhatToScoopAboutActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launcher precedence: support fragment, then platform fragment, then an Activity context.
         * For any other context it falls back to a plain startActivity, which drops requestCode,
         * so no result comes back.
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
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain a step after the start; it wraps the builder's
            // context.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra under the shared key and returns this builder, e.g.
         * intent(ctx).scoopAbout("x").fromDefaultCam(true), which injectExtras_ later reads back
         * into initialText and fromDefaultCam.
         */
        public WhatToScoopAboutActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public WhatToScoopAboutActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public WhatToScoopAboutActivity_.IntentBuilder_ scoopAbout(String scoopAbout) {
            return super.extra(SCOOP_ABOUT_EXTRA, scoopAbout);
        }

    }

}
