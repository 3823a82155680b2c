/*
 * Subclass of YourScoopMenuDialog that finds the menu layout's views, connects taps on its entries
 * to the parent's handlers, and moves some parent methods onto the UI thread or a background
 * executor. onCreate makes this instance's notifier current while init_ registers the dialog as
 * its listener. onCreateView keeps the root view in contentView_, and onViewCreated then fires the
 * notifier, which calls onViewChanged to look up views, attach click listeners and run setupViews.
 * onDestroyView clears the root and each view field that onViewChanged sets. Instances come from
 * builder(), which attaches the argument bundle.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class YourScoopMenuDialog_
        extends YourScoopMenuDialog
        implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Root view from onCreateView, and the only place internalFindViewById searches; it is null
     * before the view is created and after onDestroyView.
     */
    private View contentView_;
    /**
     * Owned by this instance; onCreate makes it current so that the registration in init_ lands
     * here, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for BeanHolder, keyed by class and filled only through putBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static YourScoopMenuDialog_.FragmentBuilder_ builder() {
        return new YourScoopMenuDialog_.FragmentBuilder_();
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier (see onCreate), or the
     * listener would be registered with a different notifier. It also sets coreApplication before
     * super.onCreate, so the parent's onCreate can already use it.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        coreApplication = CoreApplication_.getInstance();
    }

    /**
     * Hands the parent's handling to the UI thread with no delay, so code on a background thread
     * can deliver a result that touches views; shareText and copyToClipboard below follow the same
     * pattern.
     */
    @Override
    void handleReportResult(final IsResult result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                YourScoopMenuDialog_.super.handleReportResult(result);
            }
        }, 0);
    }

    @Override
    void shareText(final String link) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                YourScoopMenuDialog_.super.shareText(link);
            }
        }, 0);
    }

    @Override
    void copyToClipboard(final String link) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                YourScoopMenuDialog_.super.copyToClipboard(link);
            }
        }, 0);
    }

    /**
     * Runs the parent's checkReported on BackgroundExecutor. Any Throwable goes to the default
     * uncaught exception handler on the worker thread, so the failure is reported as it would be
     * on an ordinary thread.
     */
    @Override
    void checkReported() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    YourScoopMenuDialog_.super.checkReported();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Returns null for a class never passed to putBean; the cast is unchecked.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) (beans_.get(beanClass)));
    }

    /**
     * Returns null while there is no root view, and the null checks in onViewChanged then skip
     * wiring for that view.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) (view.findViewById(id)));
    }

    /**
     * Same background pattern as checkReported, applied to shareScoopInBackground and
     * copyScoopLinkInBackground.
     */
    @Override
    void shareScoopInBackground() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    YourScoopMenuDialog_.super.shareScoopInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void copyScoopLinkInBackground() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    YourScoopMenuDialog_.super.copyScoopLinkInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Order matters: the notifier swap must come before init_ so the registration targets this
     * dialog's notifier. Restoring the previous notifier afterwards keeps it from leaking into
     * other components created later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * A view supplied by the parent is kept. Otherwise dialog_your_scoop_menu is inflated with
     * attachToRoot false, so the fragment machinery attaches it instead of the inflater.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_your_scoop_menu, container, false);
        }
        return contentView_;
    }

    /**
     * After the parent's teardown, the references to the destroyed hierarchy are dropped so they
     * are not used again; onViewChanged binds them anew for the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        followUserText = null;
        leftDivider = null;
        rightDivider = null;
        scrollView = null;
    }

    /**
     * Each click binding is guarded by a null check, so an id missing from the layout leaves that
     * entry without a listener instead of crashing. followUserText is both kept as a field and
     * used as a click target. setupViews runs last, once every field has been assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mRootViewRel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        mDialogContentLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent));
        followUserText = ((TextView) hasViews.internalFindViewById(R.id.tvFollowUser));
        leftDivider = hasViews.internalFindViewById(R.id.view1);
        rightDivider = hasViews.internalFindViewById(R.id.view2);
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scroll_view));
        View view_cancel = hasViews.internalFindViewById(R.id.tvCancel);
        View view_block_user = hasViews.internalFindViewById(R.id.tvBlockUser);
        View view_report = hasViews.internalFindViewById(R.id.tvReport);
        View view_hide_scoop = hasViews.internalFindViewById(R.id.tvHideScoop);
        View view_share_profile = hasViews.internalFindViewById(R.id.tvShareProfile);
        View view_copy_link = hasViews.internalFindViewById(R.id.tvCopyScoop);
        View view_share_scoop = hasViews.internalFindViewById(R.id.tvShareScoop);
        if (view_cancel != null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YourScoopMenuDialog_.this.cancel();
                }
            });
        }
        if (view_block_user != null) {
            view_block_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YourScoopMenuDialog_.this.blockUser();
                }
            });
        }
        if (view_report != null) {
            view_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YourScoopMenuDialog_.this.reportScoop();
                }
            });
        }
        if (followUserText != null) {
            followUserText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YourScoopMenuDialog_.this.followUser();
                }
            });
        }
        if (view_hide_scoop != null) {
            view_hide_scoop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YourScoopMenuDialog_.this.hideScoop();
                }
            });
        }
        if (view_share_profile != null) {
            view_share_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YourScoopMenuDialog_.this.shareProfile();
                }
            });
        }
        if (view_copy_link != null) {
            view_copy_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YourScoopMenuDialog_.this.copyLink();
                }
            });
        }
        if (view_share_scoop != null) {
            view_share_scoop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YourScoopMenuDialog_.this.shareScoop();
                }
            });
        }
        setupViews();
    }

    /**
     * Fires only after super.onViewCreated, when contentView_ is already set, so the lookups in
     * onViewChanged can find the views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * A second put for the same class replaces the earlier bean.
     */
    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * build creates the concrete subclass but returns it as the parent type, handing over the
     * arguments bundle collected by FragmentBuilder.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<YourScoopMenuDialog_.FragmentBuilder_, YourScoopMenuDialog> {
        @Override
        public YourScoopMenuDialog build() {
            YourScoopMenuDialog_ fragment_ = new YourScoopMenuDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
