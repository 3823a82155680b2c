/*
 * Binds DiscussionItemFragment's views and clicks through the AndroidAnnotations runtime. onCreate
 * registers this fragment as the view-changed listener. When the view exists, onViewCreated
 * notifies it, so onViewChanged looks up the five views, attaches the three click listeners and
 * then calls initDiscussion. onDestroyView clears the content view and every bound view, so none
 * of them outlive the fragment's view. Instances come from the constructor or from builder(),
 * which puts the builder's arguments on a new fragment.
 */
package app.com.myscoop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public final class DiscussionItemFragment_
    extends DiscussionItemFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView, this returns null, so every lookup made by
        // onViewChanged at those times yields null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers on whichever notifier is current, so this fragment's own notifier is
        // swapped in first and the previous one is restored afterwards. Without the swap, the
        // registration would land on an outer notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // cacheService is an inherited field. It is set here before super.onCreate runs, so the
        // base class can already use it there.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is kept. The layout is inflated only when that returns
        // null, with attachToRoot false because the container attaches the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(app.com.myscoop.R.layout.fragment_discussion_item, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        imageView = null;
        avatarImg = null;
        userNameTv = null;
        relAvatar = null;
        myView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.image_view));
        avatarImg = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.avatar_img));
        userNameTv = ((TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.user_name_tv));
        relAvatar = ((RelativeLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.relAvatar));
        myView = ((View) hasViews.internalFindViewById(app.com.myscoop.R.id.my_view));
        {
            // parent_layout has no field, so it is looked up only to attach the banner click. If
            // it is missing from the layout, there is no banner tap.
            View view = hasViews.internalFindViewById(app.com.myscoop.R.id.parent_layout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        DiscussionItemFragment_.this.onBannerClick();
                    }

                }
                );
            }
        }
        // The avatar and name listeners reuse the fields just bound. Both lead to gotoUserWall
        // through their click methods.
        if (relAvatar!= null) {
            relAvatar.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    DiscussionItemFragment_.this.onAvatarClick();
                }

            }
            );
        }
        if (userNameTv!= null) {
            userNameTv.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    DiscussionItemFragment_.this.onUserNameClick();
                }

            }
            );
        }
        // initDiscussion is called last, so initUI sees every bound view.
        initDiscussion();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the notifier with this fragment as the view source, which calls onViewChanged
        // above.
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

    public static DiscussionItemFragment_ .FragmentBuilder_ builder() {
        return new DiscussionItemFragment_ .FragmentBuilder_();
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posts the superclass's error display to the UI thread with zero delay, so it may be
        // called from any thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                DiscussionItemFragment_.super.showErrorMessage(e);
            }

        }, 0);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DiscussionItemFragment_.FragmentBuilder_ , DiscussionItemFragment>
    {


        @Override
        public DiscussionItemFragment build() {
            // Returns the concrete subclass, so view binding and clicks work for fragments made by
            // the builder.
            DiscussionItemFragment_ fragment_ = new DiscussionItemFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
