/*
 * Subclass that supplies SplashScreenActivity's annotation-driven behaviour. Before onCreate it
 * assigns the application and the cache bean. After onCreate it sets the splash layout, and the
 * view-changed notification that follows calls initScreen. Methods marked for background work are
 * sent to BackgroundExecutor, and methods marked for the UI thread to UiThreadExecutor; each then
 * calls the parent's version. A static builder starts this activity from a Context, a platform
 * fragment or a support fragment.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.models.User;
import app.com.myscoop.models.payment_new.VerifyPlayStorePost;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services_new.scoop_controller.IsResult;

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

public final class SplashScreenActivity_ extends SplashScreenActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * A per-instance bean store keyed by class. getBean returns null for any class that was never
     * put.
     */
    private final Map<Class<?> , Object>  beans_ = new HashMap<Class<?> , Object>();

    @Override
    public<T >T getBean(Class<T> clazz) {
        T result = ((T) beans_.get(clazz));
        return result;
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Runs before super.onCreate so the fields exist during the parent's lifecycle code. It
     * registers this activity with whichever notifier is installed at that moment, which onCreate
     * has swapped to this instance's notifier.
     */
    private void init_(Bundle savedInstanceState) {
        this.mCoreApplication = CoreApplication_.getInstance();
        this.cacheService = CacheService_.getInstance_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Each overload wraps its caller in an IntentBuilder_, and that builder decides where results
     * are delivered.
     */
    public static SplashScreenActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new SplashScreenActivity_.IntentBuilder_(fragment);
    }

    public static SplashScreenActivity_.IntentBuilder_ intent(Context context) {
        return new SplashScreenActivity_.IntentBuilder_(context);
    }

    public static SplashScreenActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SplashScreenActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    void fetchSettings(final User user) {
        // An empty id and serial with zero delay: the task runs as soon as the background executor
        // can take it, with no grouping or cancel key.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SplashScreenActivity_.super.fetchSettings(user);
                } catch (Throwable e) {
                    // Throwables from the parent method go to the default uncaught-exception
                    // handler instead of being swallowed on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void verifyPurchase(final VerifyPlayStorePost user, final String purchaseId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SplashScreenActivity_.super.verifyPurchase(user, purchaseId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void handleVerification(final Task<IsResult> task, final String purchaseId) {
        // Runs the parent method on the main thread with no delay. No try block is used, so
        // exceptions propagate on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SplashScreenActivity_.super.handleVerification(task, purchaseId);
            }

        }, 0L);
    }

    @Override
    void checkUser() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SplashScreenActivity_.super.checkUser();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void goToHome() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SplashScreenActivity_.super.goToHome();
            }

        }, 0L);
    }

    /**
     * Every setContentView variant notifies the listeners, so each call runs onViewChanged and
     * therefore initScreen again.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is installed only while init_ and super.onCreate run, so
        // registrations made then go to it. The previous notifier is restored before
        // setContentView triggers initScreen.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.splash_screen);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initScreen();
    }

    /**
     * Remembers which fragment, if any, created the builder, so startForResult can return the
     * result to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SplashScreenActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SplashScreenActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SplashScreenActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SplashScreenActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the support fragment, then the platform fragment, then an Activity context. A
         * plain Context cannot receive results, so the activity is only started and the request
         * code is dropped.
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
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
