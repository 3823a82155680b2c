/*
 * Concrete ThankYouActivity built for AndroidAnnotations. It copies intent extras into the
 * annotated fields, inflates the layout, then binds views, attaches the click listener and calls
 * onViewsReady. An OnViewChangedNotifier links these steps: the activity registers as a listener
 * during onCreate, and every setContentView call makes it run onViewChanged. The nested
 * IntentBuilder_ starts this screen with typed extras from a Context, a platform Fragment or a
 * support Fragment.
 */
package app.com.myscoop.activities.mission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ThankYouActivity_
    extends ThankYouActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys; they match the literal strings read in injectExtras_ and written by the builder
     * setters, so a key must change in all three places together.
     */
    public final static String TITLE_EXTRA = "title";
    public final static String MISSION_TYPE_EXTRA = "missionType";
    public final static String DO_NOT_RESTART_INTENT_EXTRA = "doNotRestartIntent";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing map for BeanHolder; getBean returns null for any class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current while init_ and super.onCreate run, so the
        // listener registration lands on it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers onViewChanged, so view binding and onViewsReady run only after
        // the extras have been injected.
        setContentView(R.layout.activity_thank_you);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // A key absent from the bundle leaves its field unchanged, which on first creation means
        // null, 0 or false.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
            if (extras_.containsKey("missionType")) {
                missionType = extras_.getInt("missionType");
            }
            if (extras_.containsKey("doNotRestartIntent")) {
                doNotRestartIntent = extras_.getBoolean("doNotRestartIntent");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras from the replacement intent; keys it lacks keep their earlier
        // values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies the listeners, so the view lookups and onViewsReady
        // run again whenever the content is replaced.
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
    public <T >T getBean(Class<T> beanClass) {
        // Unchecked cast: a bean stored under a class is returned as that class's type without a
        // runtime check here.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The lookups return whatever findViewById gives for the id; only the proceed view is
        // null-checked before use.
        callUserTv = hasViews.internalFindViewById(R.id.call_user_tv);
        descriptionTv = hasViews.internalFindViewById(R.id.tv_description);
        View view_tv_check_progress = hasViews.internalFindViewById(R.id.tv_check_progress);
        if (view_tv_check_progress!= null) {
            view_tv_check_progress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onProceedClick();
                }

            }
            );
        }
        // Called on every content change, not just the first, so onViewsReady can run more than
        // once.
        onViewsReady();
    }

    @Override
    public <T extends View >T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Entry point for launching this screen; chain title, missionType or doNotRestartIntent, then
     * start or startForResult.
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

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ThankYouActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, and keeps the fragment so
            // startForResult can route the result back to it.
            super(fragment.getActivity(), ThankYouActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ThankYouActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment, then an Activity. A plain
         * Context cannot receive a result, so it starts the activity normally and requestCode is
         * not used.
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
            // Wraps the same context so the caller can chain a follow-up step after the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores the extra under the key injectExtras_ reads and returns the builder
         * for chaining.
         */
        public IntentBuilder_ title(String title) {
            return super.extra("title", title);
        }

        public IntentBuilder_ missionType(int missionType) {
            return super.extra("missionType", missionType);
        }

        public IntentBuilder_ doNotRestartIntent(boolean doNotRestartIntent) {
            return super.extra("doNotRestartIntent", doNotRestartIntent);
        }

    }

}
