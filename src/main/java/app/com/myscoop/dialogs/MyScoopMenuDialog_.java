/*
 * MyScoopMenuDialog_ is the runnable form of MyScoopMenuDialog and carries out what its
 * annotations declare. onCreate temporarily installs this instance's notifier and registers itself
 * with it, and onCreateView keeps or inflates the content view. onViewCreated fires the notifier,
 * which calls onViewChanged to look up every view, attach the click handlers and finally run
 * initViews. shareScoop and copyToClipboard are re-posted to the main thread, while the two fetch
 * methods are handed to a background executor. onDestroyView drops every view reference so no
 * stale hierarchy is kept.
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

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyScoopMenuDialog_
    extends MyScoopMenuDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Each instance owns its own notifier. Only this instance is registered on it, during
     * onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    /**
     * The builder returns a MyScoopMenuDialog_ carrying whatever arguments it collected.
     */
    public static MyScoopMenuDialog_ .FragmentBuilder_ builder() {
        return new MyScoopMenuDialog_ .FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the @App field from the application singleton before super.onCreate runs.
        coreApplication = CoreApplication_.getInstance();
    }

    @Override
    void shareScoop(final String shortLink) {
        // Posts the real method to the main thread with no delay. The body runs later, which is
        // why the base method checks getActivity first.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyScoopMenuDialog_ .super.shareScoop(shortLink);
            }
        }, 0);
    }

    @Override
    void copyToClipboard(final String shortLink) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyScoopMenuDialog_ .super.copyToClipboard(shortLink);
            }
        }, 0);
    }

    @Override
    void fetchAndShareLink() {
        // Runs the base fetch on the background executor. Any Throwable is passed to the default
        // uncaught exception handler instead of disappearing inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MyScoopMenuDialog_ .super.fetchAndShareLink();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void fetchAndCopyLink() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MyScoopMenuDialog_ .super.fetchAndCopyLink();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so every lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped so that registerOnViewChangedListener in init_ attaches to this
        // instance's notifier. Restoring the previous one afterwards keeps other components from
        // being affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class takes precedence. The layout is only inflated when
        // super supplies none.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_my_scoop_menu, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the content view and every bound view so the fragment does not hold the destroyed
        // hierarchy. The fields stay null until the next onViewChanged.
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        unpinThisScoopText = null;
        leftDivider = null;
        rightDivider = null;
        scrollView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the inherited root fields as well as this dialog's own views.
        mRootViewRel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        mDialogContentLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent));
        unpinThisScoopText = ((TextView) hasViews.internalFindViewById(R.id.tvUnpinThisScoop));
        leftDivider = ((View) hasViews.internalFindViewById(R.id.view1));
        rightDivider = ((View) hasViews.internalFindViewById(R.id.view2));
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scroll_view));
        View view_tvCancel = hasViews.internalFindViewById(R.id.tvCancel);
        View view_tvDeleteThisScoop = hasViews.internalFindViewById(R.id.tvDeleteThisScoop);
        View view_tvCopyScoop = hasViews.internalFindViewById(R.id.tvCopyScoop);
        View view_tvShareThisScoop = hasViews.internalFindViewById(R.id.tvShareThisScoop);
        View view_tvSaveToGallery = hasViews.internalFindViewById(R.id.tvSaveToGallery);
        View view_tvEditCaption = hasViews.internalFindViewById(R.id.tvEditCaption);
        // Each handler is attached only if its view exists in the layout, so a missing id silently
        // leaves that action without a handler.
        if (view_tvCancel!= null) {
            view_tvCancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    MyScoopMenuDialog_.this.close();
                }

            });
        }
        if (view_tvDeleteThisScoop!= null) {
            view_tvDeleteThisScoop.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    MyScoopMenuDialog_.this.deleteScoop();
                }

            });
        }
        if (view_tvCopyScoop!= null) {
            view_tvCopyScoop.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    MyScoopMenuDialog_.this.copyLink();
                }

            });
        }
        if (view_tvShareThisScoop!= null) {
            view_tvShareThisScoop.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    MyScoopMenuDialog_.this.shareLink();
                }

            });
        }
        if (view_tvSaveToGallery!= null) {
            view_tvSaveToGallery.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    MyScoopMenuDialog_.this.download();
                }

            });
        }
        if (view_tvEditCaption!= null) {
            view_tvEditCaption.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    MyScoopMenuDialog_.this.editCaption();
                }

            });
        }
        // The pin label is also the click target for togglePin. initViews later dereferences it
        // without a null check.
        if (unpinThisScoopText!= null) {
            unpinThisScoopText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    MyScoopMenuDialog_.this.togglePin();
                }

            });
        }
        // initViews runs last so every field it reads is already bound, giving @AfterViews its
        // guarantee.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lookups done here search contentView_, which onCreateView has already set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyScoopMenuDialog_.FragmentBuilder_, MyScoopMenuDialog>
    {


        @Override
        public MyScoopMenuDialog build() {
            MyScoopMenuDialog_ fragment_ = new MyScoopMenuDialog_();
            // The arguments gathered by the builder are attached before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

	/**
	 * Stores one object per class for the BeanHolder interface. A later putBean with the same
	 * class replaces the earlier object.
	 */
	private final Map<Class<?>, Object> beans_ = new HashMap<>();

	@Override
	public <T> void putBean(Class<T> beanClass, T bean) {
		beans_.put(beanClass, bean);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getBean(Class<T> beanClass) {
		return (T) beans_.get(beanClass);
	}

}
