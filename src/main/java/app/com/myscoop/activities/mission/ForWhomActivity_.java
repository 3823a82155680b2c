/*
 * Extends ForWhomActivity to supply the wiring its annotations ask for: it sets the layout, finds
 * the five tappable views, binds each to its click method and then runs setUpAfterViews. onCreate
 * briefly installs this instance's own notifier so init_ registers the activity on it. After that,
 * every setContentView overload fires that notifier, which calls back into onViewChanged. Static
 * intent methods return a builder that starts the screen from an activity, a platform fragment or
 * a support fragment. A class-keyed map holds any beans put on the activity.
 */
package app.com.myscoop.activities.mission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The same object is both the view source and the listener, so onViewChanged receives this
 * activity and looks views up through internalFindViewById.
 */
public final class ForWhomActivity_
    extends ForWhomActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; the shown code registers only this activity on it, so onViewChanged
     * runs only for this screen's own setContentView calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by their exact class, so putting a second bean under the same class replaces
     * the first.
     */
    private final Map<Class<?> ,Object> beans_ = new HashMap<Class<?> ,Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the listener registered in init_ lands on it, then
        // restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mCoreApplication is already set before base-class
        // creation and before setUpAfterViews uses it for injection.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, but the overridden setContentView still notifies
        // through the instance notifier, which triggers view binding and setUpAfterViews.
        setContentView(R.layout.activity_for_whom);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Every setContentView call re-runs onViewChanged, so a second call rebinds the listeners
        // and repeats setUpAfterViews, including the injection and the entry animation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up in whatever content is current, and an id absent from the layout
        // gives null.
        View flBack = hasViews.internalFindViewById(R.id.fl_back);
        View oneScooperLayout = hasViews.internalFindViewById(R.id.one_scooper_layout);
        View allLocationLayout = hasViews.internalFindViewById(R.id.all_location_layout);
        View allCountryLayout = hasViews.internalFindViewById(R.id.all_country_layout);
        View worldwideLayout = hasViews.internalFindViewById(R.id.worldwide_layout);
        // The null checks let a layout leave out any of the five views; that view then simply gets
        // no click handler.
        if (flBack!= null) {
            flBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForWhomActivity_.this.onBackClick();
                }

            });
        }
        if (oneScooperLayout!= null) {
            oneScooperLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForWhomActivity_.this.onOneScooperClick();
                }

            });
        }
        if (allLocationLayout!= null) {
            allLocationLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForWhomActivity_.this.onAllLocationClick();
                }

            });
        }
        if (allCountryLayout!= null) {
            allCountryLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForWhomActivity_.this.onAllCountryClick();
                }

            });
        }
        if (worldwideLayout!= null) {
            worldwideLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForWhomActivity_.this.onWorldwideClick();
                }

            });
        }
        // Runs last, after every listener is attached, so the view setup code can rely on the
        // views already being bound.
        setUpAfterViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the caller's expected type differs from the real view class, the
        // ClassCastException surfaces where the result is used.
        return ((T)findViewById(id));
    }

    public static ForWhomActivity_.IntentBuilder_ intent(Context context) {
        return new ForWhomActivity_.IntentBuilder_(context);
    }

    /**
     * Fragment-based builders take the fragment's activity as context and keep the fragment, so
     * startForResult can route the result back to it.
     */
    public static ForWhomActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ForWhomActivity_.IntentBuilder_(fragment);
    }

    public static ForWhomActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ForWhomActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T_TYPE_ extends Object > void putBean(Class<T_TYPE_> beanClass, T_TYPE_ bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T_TYPE_ extends Object > T_TYPE_ getBean(Class<T_TYPE_> beanClass) {
        // Returns null for a class that was never put; lookup is by exact class, so a bean stored
        // under a subclass is not found by its parent type.
        @SuppressWarnings("unchecked")
        T_TYPE_ result = ((T_TYPE_) beans_.get(beanClass));
        return result;
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ForWhomActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ForWhomActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // getActivity is read at construction, and a fragment that is not yet attached gives a
            // null context here.
            super(fragment.getActivity(), ForWhomActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ForWhomActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment wins over platform fragment, and that over an Activity context. A
            // non-Activity context cannot receive a result, so the request code is dropped there.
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
            // Returned so the caller can chain follow-up actions, such as a transition, on the
            // same context after the start.
            return new PostActivityStarter(context);
        }

    }

}
