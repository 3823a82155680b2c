/*
 * Binds ExploreFragment's two view fields and its three tap targets through the AndroidAnnotations
 * runtime. onCreate registers this fragment with its own notifier. onViewCreated then triggers
 * onViewChanged, which binds addFriendIcon and contentLayout, attaches the add-friend, search and
 * setting listeners, and calls onViewsReady. The Discover child is not added here;
 * ExploreFragment.onResume adds it into fl_content. onDestroyView clears the content view and both
 * fields.
 */
package app.com.myscoop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.com.myscoop.R;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.common.ApplicationException;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExploreFragment_
    extends ExploreFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, so onViewChanged then binds nothing and attaches no
        // listeners.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is swapped in so the registration in init_ stays with this fragment,
        // and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The inherited cacheService is filled before super.onCreate.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only if the superclass returns no view, with attachToRoot false.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(app.com.myscoop.R.layout.fragment_explore, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the fields means they are null between onDestroyView and the next
        // onViewChanged, so code that runs then must not touch them.
        super.onDestroyView();
        contentView_ = null;
        addFriendIcon = null;
        contentLayout = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        addFriendIcon = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.ivAddFriend));
        contentLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.fl_content));
        // The three tap targets are kept as locals, because the base class has no fields for them.
        // A missing id simply skips its listener.
        View view_addFriend = hasViews.internalFindViewById(app.com.myscoop.R.id.fl_add_friend);
        View view_search = hasViews.internalFindViewById(app.com.myscoop.R.id.fl_search);
        View view_setting = hasViews.internalFindViewById(app.com.myscoop.R.id.fl_setting);

        if (view_addFriend!= null) {
            // Each listener calls the matching click method, which throttles its own view through
            // ViewUtils before starting the next screen.
            view_addFriend.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    ExploreFragment_.this.onAddFriendClick();
                }

            }
            );
        }

        if (view_search!= null) {
            view_search.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ExploreFragment_.this.onSearchClick();
                }

            }
            );
        }

        if (view_setting!= null) {
            view_setting.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ExploreFragment_.this.onSettingClick();
                }

            }
            );
        }
        // onViewsReady runs after the listeners are attached.
        onViewsReady();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the notifier with this fragment as the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    public static ExploreFragment_ .FragmentBuilder_ builder() {
        return new ExploreFragment_ .FragmentBuilder_();
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posts the superclass's error display to the UI thread with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ExploreFragment_.super.showErrorMessage(e);
            }

        }, 0);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ExploreFragment_.FragmentBuilder_ , ExploreFragment>
    {


        @Override
        public ExploreFragment build() {
            // The builder's arguments go onto a new instance of this subclass.
            ExploreFragment_ fragment_ = new ExploreFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
