/*
 * Adds setup, view binding and thread routing on top of DeleteNormalAccountActivity. onCreate
 * installs this activity's own OnViewChangedNotifier while init_ runs, so the activity registers
 * itself as the view listener. init_ also pulls in the shared singletons and the launch extras.
 * setContentView then fires the notifier, and onViewChanged looks up the views, attaches click
 * handlers and calls initScreen. Each overridden superclass method is either posted to the UI
 * thread through UiThreadExecutor or run on BackgroundExecutor, which passes any Throwable to the
 * default uncaught handler. IntentBuilder_ writes extras under the same keys that injectExtras_
 * reads back.
 */
package app.com.myscoop.activities;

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

public final class DeleteNormalAccountActivity_
    extends DeleteNormalAccountActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by injectExtras_ and IntentBuilder_. If a key changes on only one
     * side, the matching field is simply never set, and nothing reports an error.
     */
    public final static String FACEBOOK_TOKEN_EXTRA = "facebook_token";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String PASSWORD_EXTRA = "password";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String TWITTER_ACCESS_TOKEN_EXTRA = "twitter_access_token";
    public final static String TWITTER_ACCESS_TOKEN_SECRET_EXTRA = "twitter_access_token_secret";
    /**
     * Holds this activity's view listeners. It is the current static notifier only while init_
     * runs inside onCreate, so registrations made at any other time go elsewhere.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean. The map is keyed by Class, so there is one bean per class, and a
     * second putBean for the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Called before super.onCreate, so the singleton fields and the extras are set before any
     * superclass code can read them. The listener registration attaches to whatever notifier is
     * current, and onCreate has made that onViewChangedNotifier_.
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
     * A field is overwritten only when its key is present. A missing key keeps the field's
     * previous value, which is its declared default on a first launch, and a null extras bundle
     * changes nothing at all. setIntent calls this again, so a new intent refreshes the fields.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // If something else was stored under this key, the cast throws ClassCastException
                // here, during startup.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(PASSWORD_EXTRA)) {
                password = extras_.getString(PASSWORD_EXTRA);
            }
            if (extras_.containsKey(FACEBOOK_TOKEN_EXTRA)) {
                facebookToken = extras_.getString(FACEBOOK_TOKEN_EXTRA);
            }
            if (extras_.containsKey(TWITTER_ACCESS_TOKEN_EXTRA)) {
                twitterAccessToken = extras_.getString(TWITTER_ACCESS_TOKEN_EXTRA);
            }
            if (extras_.containsKey(TWITTER_ACCESS_TOKEN_SECRET_EXTRA)) {
                twitterAccessTokenSecret = extras_.getString(TWITTER_ACCESS_TOKEN_SECRET_EXTRA);
            }
        }
    }

    /**
     * The three overloads differ only in where the builder sends startForResult: a platform
     * fragment, a support fragment, or a plain Context.
     */
    public static DeleteNormalAccountActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DeleteNormalAccountActivity_.IntentBuilder_(fragment);
    }

    public static DeleteNormalAccountActivity_.IntentBuilder_ intent(Context context) {
        return new DeleteNormalAccountActivity_.IntentBuilder_(context);
    }

    public static DeleteNormalAccountActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new DeleteNormalAccountActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Posts the superclass body to the UI thread with zero delay and returns at once. A caller
     * cannot assume the cache is cleared when this returns.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteNormalAccountActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    @Override
    public void connectXMPP() {
        // Runs the superclass body on a BackgroundExecutor worker. Every background task in this
        // class passes empty id and serial strings and a zero delay. Any Throwable is forwarded to
        // the default uncaught handler, so it is not silently dropped by the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteNormalAccountActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The password check runs off the UI thread. Its UI-side counterpart, onPasswordConfirmed, is
     * posted to the UI thread instead.
     */
    @Override
    void confirmPassword() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteNormalAccountActivity_.super.confirmPassword();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Draft deletion is posted to the UI thread, while deleteMediaByPath below runs in the
     * background. Any work the superclass does in either body inherits that thread.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteNormalAccountActivity_.super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteNormalAccountActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The parameters are final so the anonymous task can capture them. The superclass method runs
     * later on a worker, so postsInfo is shared with the caller until then and should not be
     * changed after this call.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteNormalAccountActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteNormalAccountActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteNormalAccountActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * All fourteen arguments are passed through in declaration order. Several adjacent parameters
     * share a type, such as the token Strings and the floats, so reordering them compiles but
     * swaps the values.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteNormalAccountActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteNormalAccountActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteNormalAccountActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Posted to the UI thread, so the superclass body may touch views even when the caller is a
     * background task such as confirmPassword.
     */
    @Override
    void onPasswordConfirmed() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteNormalAccountActivity_.super.onPasswordConfirmed();
            }

        }
        , 0);
    }

    /**
     * Returns null when no bean was stored for clazz. The unchecked cast holds because putBean
     * ties each key's type to its value's type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteNormalAccountActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteNormalAccountActivity_.super.hideProgressDialog();
            }

        }
        , 0);
    }

    /**
     * Lets the notifier find views through the HasViews interface. It returns null when the
     * current layout has no view with that id.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * The order here matters: swap the notifier, inject, run the superclass onCreate, restore the
     * notifier, then set the content view, which triggers the view binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this swap, init_'s registration would land in whichever notifier happened to be
        // current, and onViewChanged would never be called for this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later components from registering their listeners
        // with this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView below, so this single call also binds the
        // views and runs initScreen.
        setContentView(R.layout.activity_delete_normal_account);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteNormalAccountActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Both onHandleFailed overloads post to the UI thread, so failure handling can update the
     * screen even when it is reported from a background posting task.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteNormalAccountActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteNormalAccountActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    /**
     * Runs after every setContentView call. Views missing from the layout leave their fields null
     * and get no click listener. initScreen runs last, so it sees every field that was found.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.tvTitle);
        passwordEditText = hasViews.internalFindViewById(R.id.edtPassword);
        showPasswordImage = hasViews.internalFindViewById(R.id.ivShowPassword);
        rootLayout = hasViews.internalFindViewById(R.id.linRoot);
        // The back and delete-account views are kept only as locals, because they are needed just
        // for attaching click handlers.
        View view_relBack = hasViews.internalFindViewById(R.id.relBack);
        View view_deleteMyAccount = hasViews.internalFindViewById(R.id.tvDeleteMyAccount);
        if (view_relBack!= null) {
            view_relBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DeleteNormalAccountActivity_.this.onBackClicked();
                }

            }
            );
        }
        if (view_deleteMyAccount!= null) {
            view_deleteMyAccount.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DeleteNormalAccountActivity_.this.onDeleteAccountClicked();
                }

            }
            );
        }
        if (showPasswordImage!= null) {
            showPasswordImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DeleteNormalAccountActivity_.this.onTogglePasswordClicked();
                }

            }
            );
        }
        // Called after all lookups, so initScreen can rely on the bound fields.
        initScreen();
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Runs in the background. The matching result display, showResultSendMail, is posted to the UI
     * thread.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteNormalAccountActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The draft is saved on a worker thread. sendMessageSaveDraftSuccess is the UI-thread
     * counterpart.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteNormalAccountActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteNormalAccountActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    /**
     * All three setContentView overloads notify the listeners. Replacing the content therefore
     * rebinds the fields, reattaches the listeners and runs initScreen again.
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
     * Re-reads the extras, so fields change only for keys present in newIntent and the rest keep
     * their current values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Both showErrorMessage overloads post to the UI thread, so background tasks can call them
     * directly.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteNormalAccountActivity_.super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteNormalAccountActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteNormalAccountActivity_.super.showResultSendMail(message);
            }

        }
        , 0);
    }

    /**
     * A fluent builder. Each setter stores one extra and returns the builder, so calls chain, for
     * example intent(ctx).password(p).startForResult(1).
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<DeleteNormalAccountActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DeleteNormalAccountActivity_.class);
        }

        /**
         * The fragment's getActivity() becomes the builder's context, so the fragment must be
         * attached to an activity when the builder is created.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DeleteNormalAccountActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), DeleteNormalAccountActivity_.class);
            fragmentSupport_ = fragment;
        }

        public DeleteNormalAccountActivity_.IntentBuilder_ facebook_token(String facebook_token) {
            return super.extra(FACEBOOK_TOKEN_EXTRA, facebook_token);
        }

        public DeleteNormalAccountActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public DeleteNormalAccountActivity_.IntentBuilder_ password(String password) {
            return super.extra(PASSWORD_EXTRA, password);
        }

        public DeleteNormalAccountActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        /**
         * The start route is chosen in a fixed order: support fragment first, then platform
         * fragment, then an Activity context. For example, a builder made from an Activity calls
         * ActivityCompat.startActivityForResult. Any other Context takes the last branch, which
         * drops requestCode, so no result is delivered back.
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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain follow-up calls such as a transition on the same
            // context.
            return new PostActivityStarter(context);
        }

        public DeleteNormalAccountActivity_.IntentBuilder_ twitter_access_token(String twitter_access_token) {
            return super.extra(TWITTER_ACCESS_TOKEN_EXTRA, twitter_access_token);
        }

        public DeleteNormalAccountActivity_.IntentBuilder_ twitter_access_token_secret(String twitter_access_token_secret) {
            return super.extra(TWITTER_ACCESS_TOKEN_SECRET_EXTRA, twitter_access_token_secret);
        }

    }

}
