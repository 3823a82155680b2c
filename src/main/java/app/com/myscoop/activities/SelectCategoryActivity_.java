/*
 * Subclass that carries out SelectCategoryActivity's annotations: it reads intent extras into
 * fields, finds views and attaches click listeners once a content view is set, then calls
 * initViews. Methods meant for the main thread or a worker thread are overridden to hand their
 * super implementation to UiThreadExecutor or BackgroundExecutor, so callers never wait for them.
 * The nested IntentBuilder_ writes extras under the same keys that injectExtras_ reads and starts
 * the screen from a context, a fragment or a support fragment. onCreate fixes the order: fields
 * are injected before super.onCreate, and views are bound only after setContentView.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.customviews.StaticGridView;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.Category;
import app.com.myscoop.models.InterestCategoryIds;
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
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectCategoryActivity_
    extends SelectCategoryActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys must equal the literal strings used in IntentBuilder_'s setters; renaming one
     * side leaves the field at its default.
     */
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String IS_ADD_ACCOUNT_EXTRA = "isAddAccount";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public static final String USER_TOKEN_EXTRA = "userToken";
    /**
     * Per-activity notifier; every setContentView overload calls onViewChanged through it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds beans keyed by class for putBean and getBean; getBean returns null for a class never
     * stored, as HashMap.get does.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap around init_ and super.onCreate makes listeners registered in that window
        // attach to this activity's notifier; restoring the previous one afterwards keeps later
        // registrations off it. setContentView comes last, so views are looked up only once the
        // layout exists.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_select_category);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is installed, which is onViewChangedNotifier_ because
        // onCreate swapped it in.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills inherited fields with shared instances before super.onCreate, so code run from the
        // parent's onCreate can use them.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Only keys present in the bundle overwrite a field; a missing key or a null bundle leaves the
     * field as it was, false or null on first launch.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                scoopOrientation =((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(IS_ADD_ACCOUNT_EXTRA)) {
                isAddAccount = extras_.getBoolean(IS_ADD_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(USER_TOKEN_EXTRA)) {
                userToken = extras_.getString(USER_TOKEN_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras when a new intent is set; because absent keys are skipped, a field set
        // by an earlier intent keeps its value if the new intent lacks that key.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after the super call, so onViewChanged always sees the newly
        // attached view hierarchy.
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
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Runs once a layout is set; an id missing from the layout yields null, and listeners go only
     * on views that were found. initViews is called last because loadCategories and
     * onEnableDoneButton need the bound fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        categoriesGrid = (StaticGridView) hasViews.internalFindViewById(R.id.gvCategories);
        loadingLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.relLoadingCategory);
        doneButton = (TextView) hasViews.internalFindViewById(R.id.tvDone);
        View ivBack = hasViews.internalFindViewById(R.id.ivBack);
        if (doneButton != null) {
            doneButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Routes the tap to the annotated handler in the parent class.
                    SelectCategoryActivity_.this.onDoneClicked();
                }
            });
        }
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SelectCategoryActivity_.this.onBackClicked();
                }
            });
        }
        initViews();
    }

    /**
     * The super method runs on the main thread through UiThreadExecutor; this override returns
     * without waiting for it.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCategoryActivity_.super.showErrorMessage(exception);
            }
        }
        , 0);

    }

    @Override
    public void showResultSendMail(final String message) {
        // The remaining UI-thread overrides follow the same pattern: arguments are final so the
        // Runnable can capture them, and the parent method runs later on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCategoryActivity_.super.showResultSendMail(message);
            }
        }
        , 0);

    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCategoryActivity_.super.sendMessageSaveDraftSuccess();
            }
        }
        , 0);

    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCategoryActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }
        , 0);

    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCategoryActivity_.super.getShareLinkResult(url, id);
            }
        }
        , 0);

    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCategoryActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }
        , 0);

    }

    /**
     * When called from handleSaveResult, the hide is queued and so runs only after that method has
     * returned, including any finish() it made.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCategoryActivity_.super.hideProgressDialog();
            }
        }
        , 0);

    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCategoryActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }
        , 0);

    }

    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCategoryActivity_.super.deleteDraft(draftId);
            }
        }
        , 0);

    }

    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCategoryActivity_.super.clearAllAuthorCachedData();
            }
        }
        , 0);

    }

    /**
     * The save continuation can complete on any thread; posting here lets handleSaveResult touch
     * views, show dialogs and start activities on the main thread.
     */
    @Override
    void handleSaveResult(final Task task) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCategoryActivity_.super.handleSaveResult(task);
            }
        }
        , 0);

    }

    /**
     * loadCategories' continuation delivers the list here, and the adapter and grid are touched
     * only inside the posted Runnable.
     */
    @Override
    void showCategories(final List<Category> categories) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCategoryActivity_.super.showCategories(categories);
            }
        }
        , 0);

    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // Worker dispatch: this and each override below that uses BackgroundExecutor wraps the
        // super call in a task and returns at once; any Throwable is passed to the default
        // uncaught exception handler instead of being dropped with the worker.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SelectCategoryActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SelectCategoryActivity_.super.deleteMediaByPath(path);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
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
                    SelectCategoryActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SelectCategoryActivity_.super.connectXMPP();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SelectCategoryActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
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
                    SelectCategoryActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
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
                    SelectCategoryActivity_.super.requestSendMail();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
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
                    SelectCategoryActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    /**
     * Entered from onDoneClicked on the main thread; the request and its continuation run from the
     * worker task.
     */
    @Override
    void saveInterests(final InterestCategoryIds data) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SelectCategoryActivity_.super.saveInterests(data);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    /**
     * Called from initViews; the list arrives later through showCategories, so the grid stays
     * behind the loading overlay until then.
     */
    @Override
    void loadCategories() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SelectCategoryActivity_.super.loadCategories();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SelectCategoryActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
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
                    SelectCategoryActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SelectCategoryActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    /**
     * Entry points for callers: build the intent with the setters, then call start or
     * startForResult.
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

    /**
     * Each setter stores its value under the key that injectExtras_ reads and returns the builder
     * for chaining.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SelectCategoryActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context but keeps the fragment, so startForResult
         * can deliver the result to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SelectCategoryActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SelectCategoryActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes precedence, so the result goes to its onActivityResult.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // A context that is not an activity cannot receive a result, so the intent is
                    // started plainly and requestCode is dropped.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context for follow-up calls after the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Stored under the key that IS_ADD_ACCOUNT_EXTRA names; true sends this screen down the
         * add-account save path.
         */
        public IntentBuilder_ isAddAccount(boolean isAddAccount) {
            return super.extra("isAddAccount", isAddAccount);
        }

        /**
         * Only read when isAddAccount is true, where it is sent with the save request.
         */
        public IntentBuilder_ userToken(String userToken) {
            return super.extra("userToken", userToken);
        }

        /**
         * Read by injectExtras_ into inherited fields rather than into fields of
         * SelectCategoryActivity.
         */
        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra("fromDefaultCam", fromDefaultCam);
        }

        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra("scoopOrientation", scoopOrientation);
        }

    }

}
