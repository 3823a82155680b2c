/*
 * Subclass of YourProfileMenuDialog that does its view binding: it inflates the layout, finds the
 * root, content and five action views, attaches click listeners that forward to the parent's
 * action methods, and then runs injectDependencies. onCreate registers this object with its own
 * OnViewChangedNotifier. onCreateView produces the content view, and onViewCreated fires the
 * notifier, which calls onViewChanged. Instances are made directly or through builder(), which
 * attaches fragment arguments, and a class-keyed bean map serves the BeanHolder contract.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class YourProfileMenuDialog_
        extends YourProfileMenuDialog
        implements BeanHolder, HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration in init_ lands on it, then
        // restores the previous one so a notifier held by an enclosing component is not lost.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application singleton is assigned before super.onCreate, so it is already set for
        // everything that runs from the base onCreate onward.
        coreApplication = CoreApplication_.getInstance();
    }

    /**
     * Root view returned from onCreateView; every view lookup goes through it, and it is cleared
     * in onDestroyView.
     */
    private View contentView_;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the dialog layout, not attached to the container, when the base
        // class supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_your_profile_menu, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the destroyed view hierarchy be released while the
        // fragment instance itself survives.
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this object as the view source, so binding happens once per
        // created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, YourProfileMenuDialog> {

        @Override
        public YourProfileMenuDialog build() {
            YourProfileMenuDialog_ fragment_ = new YourProfileMenuDialog_();
            // args is the bundle accumulated on the builder; it becomes the new fragment's
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null when no bean was stored for the class; the cast is unchecked.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView or after onDestroyView, which onViewChanged tolerates by
        // null-checking each view.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRootViewRel = hasViews.internalFindViewById(R.id.relRoot);
        mDialogContentLin = hasViews.internalFindViewById(R.id.linDialogContent);
        View view_tvCopyProfile = hasViews.internalFindViewById(R.id.tvCopyProfile);
        View view_tvShareProfile = hasViews.internalFindViewById(R.id.tvShareProfile);
        View view_tvBlockUser = hasViews.internalFindViewById(R.id.tvBlockUser);
        View view_tvReport = hasViews.internalFindViewById(R.id.tvReport);
        View view_tvCancel = hasViews.internalFindViewById(R.id.tvCancel);

        // Each listener is attached only when its view exists in the layout; a missing id is
        // skipped silently.
        if (view_tvCopyProfile != null) {
            view_tvCopyProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YourProfileMenuDialog_.this.copyProfile();
                }
            });
        }
        if (view_tvShareProfile != null) {
            view_tvShareProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YourProfileMenuDialog_.this.shareProfile();
                }
            });
        }
        if (view_tvBlockUser != null) {
            view_tvBlockUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YourProfileMenuDialog_.this.blockUser();
                }
            });
        }
        if (view_tvReport != null) {
            view_tvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YourProfileMenuDialog_.this.reportUser();
                }
            });
        }
        if (view_tvCancel != null) {
            view_tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YourProfileMenuDialog_.this.cancel();
                }
            });
        }
        // Injection comes last, after every listener is wired, matching the @AfterViews method in
        // the parent.
        injectDependencies();
    }

}
