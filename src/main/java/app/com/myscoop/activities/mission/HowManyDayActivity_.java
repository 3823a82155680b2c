/*
 * Opens the day-count screen: on creation it fills the inherited service fields from their
 * singletons and reads the day count, scoop orientation and default-camera flag from the launching
 * intent. Setting the layout then triggers onViewChanged, which binds the wheel picker and the
 * back and done frames and calls setUpViews. Many inherited operations are overridden so that the
 * parent's version runs either on the UI thread through UiThreadExecutor or on a background thread
 * through BackgroundExecutor, whichever thread the caller is on. The nested IntentBuilder_ writes
 * the same extra keys that injectExtras_ reads and starts the screen from a support fragment,
 * platform fragment, activity or plain context.
 */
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
     * Extra keys shared by IntentBuilder_ (which writes them) and injectExtras_ (which reads
     * them), so both sides must use these constants for a value to arrive.
     */
    public final static String HOW_MANY_DAY_EXTRA = "howManyDay";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    /**
     * Notifier owned by this instance; init_ registers this activity on it and each setContentView
     * override fires it, which is what runs onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class; putting a second bean of the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's one so that the registration made
        // inside init_ lands here; the previous notifier is put back once the parent's onCreate
        // has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so the services and extras are already in place when
        // the parent's onCreate code reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Because the override below notifies after setting the layout, view binding and
        // setUpViews happen only from this line on, never during super.onCreate.
        setContentView(R.layout.activity_how_many_day);
    }

    private void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read last, after every service field is assigned.
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras at all, scoopOrientation, fromDefaultCam and days keep whatever values
        // the parent class gives them.
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The stored value must be an Orientation, or this cast throws ClassCastException
                // during onCreate.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            // Each field is set only when its key is present, so for example an intent built with
            // howManyDay(7) alone sets days to 7 and leaves the other two fields untouched.
            if (extras_.containsKey(HOW_MANY_DAY_EXTRA)) {
                days = extras_.getInt(HOW_MANY_DAY_EXTRA);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the current layout has no view with this id, so
        // wheelPicker can be null if setUpViews runs against another layout.
        wheelPicker = ((WheelPicker) hasViews.internalFindViewById(R.id.wheel_picker));
        View flBack = ((View) hasViews.internalFindViewById(R.id.fl_back));
        View flDone = ((View) hasViews.internalFindViewById(R.id.fl_done));
        // Both listeners are attached only when their view exists, so a layout without these
        // frames still reaches setUpViews.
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
        // setUpViews is called after wheelPicker is assigned, so it can use the picker; each later
        // setContentView call runs this whole method again.
        setUpViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView variant sets the layout first and then notifies, because
        // onViewChanged looks views up in the layout that has just been set.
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
     * Entry point for launching from any context; chain the extra setters below and then start or
     * startForResult.
     */
    public static HowManyDayActivity_.IntentBuilder_ intent(Context context) {
        return new HowManyDayActivity_.IntentBuilder_(context);
    }

    public static HowManyDayActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new HowManyDayActivity_.IntentBuilder_(fragment);
    }

    /**
     * Builder created from a support fragment, so a result for startForResult is delivered to that
     * fragment.
     */
    public static HowManyDayActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new HowManyDayActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T >T getBean(Class<T> beanClass) {
        // Unchecked cast; returns null when no bean of that class was put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type must match the real view type, or a
        // ClassCastException is thrown at the assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void setIntent(Intent intent) {
        // Replacing the intent re-reads the extras, but only keys present in the new intent
        // overwrite fields; the others keep their earlier values.
        super.setIntent(intent);
        injectExtras_();
    }

    @Override
    public void clearAllAuthorCachedData() {
        // The parent's method is handed to the UI thread with zero delay, so this override returns
        // before the cache clearing has run.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HowManyDayActivity_.super.clearAllAuthorCachedData();
            }
        }, 0L);
    }

    @Override
    public void connectXMPP() {
        // The parent's connectXMPP runs on a background thread with no delay; this method returns
        // at once without waiting for the connection.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HowManyDayActivity_.super.connectXMPP();
                } catch (Throwable throwable) {
                    // A failure on the background thread is passed to the default
                    // uncaught-exception handler, the same path a crash on that thread would take.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Parameters are final so the Runnable can capture them; the parent method receives exactly
     * the values given here.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HowManyDayActivity_.super.deleteDraft(draftId);
            }
        }, 0L);
    }

    /**
     * The deletion runs in the background, so the file at path may still exist when this method
     * returns.
     */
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

    /**
     * The upload runs in the background; any result or failure has to come back through other
     * callbacks, such as the UI-thread onHandleFailed overloads below.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HowManyDayActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * The two draft ids are passed through unchanged in the same order, draftId before newDraftId.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HowManyDayActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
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
                    HowManyDayActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * All fourteen arguments, including the social-network tokens, are captured and passed on in
     * the same order; a new parameter has to be added to both this signature and the forwarded
     * call.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HowManyDayActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Retries run on a background thread, the same as the first posting attempt.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HowManyDayActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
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
                    HowManyDayActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Moved to the UI thread so the parent can update views with the url and id.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HowManyDayActivity_.super.getShareLinkResult(url, id);
            }
        }, 0L);
    }

    /**
     * Hiding the dialog is a view operation, so it is always handed to the UI thread, even when
     * called from a background task.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HowManyDayActivity_.super.hideProgressDialog();
            }
        }, 0L);
    }

    /**
     * The share link is fetched on a background thread; getShareLinkResult is the UI-thread
     * override that can take its outcome.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HowManyDayActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * This overload takes public-post details and the isGallery flag; the overload below takes
     * exclusive-post details. Both run the parent's handler on the UI thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HowManyDayActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }, 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HowManyDayActivity_.super.onHandleFailed(fileName, postsInfo, e);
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

    /**
     * Draft saving runs in the background; sendMessageSaveDraftSuccess below is a UI-thread
     * override that can report the outcome.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HowManyDayActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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

    /**
     * Error display is moved to the UI thread so background tasks can call it directly.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HowManyDayActivity_.super.showErrorMessage(exception);
            }
        }, 0L);
    }

    /**
     * finishAfter is passed through unchanged; the parent decides whether to close the screen
     * after the message.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HowManyDayActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }, 0L);
    }

    /**
     * The mail result message is shown on the UI thread, so requestSendMail's background work can
     * report through this method.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HowManyDayActivity_.super.showResultSendMail(message);
            }
        }, 0L);
    }

    /**
     * Builds the launching intent with typed setters for the three extras; each setter returns the
     * builder for chaining.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<HowManyDayActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HowManyDayActivity_.class);
        }

        /**
         * The fragment's activity becomes the context; the fragment itself is kept so a
         * started-for-result screen reports back to it.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), HowManyDayActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), HowManyDayActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start route in order of preference: support fragment, then platform fragment, then
            // an Activity context, and last a plain context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain context cannot receive results, so the screen is started
                        // normally and requestCode is not passed on.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain follow-up calls on the starting context.
            return new PostActivityStarter(context);
        }

        /**
         * Value read back into fromDefaultCam by injectExtras_.
         */
        public HowManyDayActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * Stored under HOW_MANY_DAY_EXTRA; for example howManyDay(3) leads to days being 3 in the
         * new activity.
         */
        public HowManyDayActivity_.IntentBuilder_ howManyDay(int howManyDay) {
            return super.extra(HOW_MANY_DAY_EXTRA, howManyDay);
        }

        /**
         * Stored as a Serializable extra; injectExtras_ casts it back to Orientation.
         */
        public HowManyDayActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

    }

}
