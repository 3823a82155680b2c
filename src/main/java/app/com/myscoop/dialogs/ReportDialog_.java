/*
 * Subclass of ReportDialog that supplies the view binding, bean setup, threading and construction
 * its annotations call for. In onCreate it registers itself for view-change notices and sets the
 * application and cache service. Once the view is created, onViewChanged binds the list and layout
 * fields, wires cancel and calls initViews. showReports is posted to the UI thread and
 * loadReportCategories to a background executor, each then calling the base method, so the base
 * loader can call showReports from a background thread. builder() creates instances carrying
 * arguments.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.models.Report;
import app.com.myscoop.services.CacheService_;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportDialog_
    extends ReportDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects listeners registered during onCreate and notifies them once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Per-instance store for getBean and putBean, keyed by class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static ReportDialog_.FragmentBuilder_ builder() {
        return new ReportDialog_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null outside the span between onCreateView and onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is active only while init_ and the base onCreate run; the previous
        // notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates dialog_purpose_report only if the base class supplied no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_purpose_report, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references, including categoriesList, which the base showReports checks
        // to skip results that arrive after the view is gone.
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        categoriesList = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and then runs initViews.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRootViewRel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        mDialogContentLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent));
        // May be null if the id is not in the current view.
        categoriesList = ((ListView) hasViews.internalFindViewById(R.id.lvReportCategories));
        View view_tvCancel = hasViews.internalFindViewById(R.id.tvCancel);
        if (view_tvCancel!= null) {
            // Cancel is wired only when the view exists, and it delegates to cancel().
            view_tvCancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReportDialog_.this.cancel();
                }

            }
            );
        }
        // initViews runs after binding, since showReports needs categoriesList.
        initViews();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = CoreApplication_.getInstance();
        // Obtains the cache service with the host activity as its context, before initViews reads
        // its cached categories.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    void showReports(final List<Report> reportCategories) {
        // Posts the base showReports to the UI thread with zero delay, whichever thread calls it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ReportDialog_.super.showReports(reportCategories);
            }

        }
        , 0L);
    }

    @Override
    void loadReportCategories() {
        // Runs the base loader in the background with an empty id, zero delay and empty serial
        // key; any throwable goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ReportDialog_.super.loadReportCategories();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ReportDialog_.FragmentBuilder_, ReportDialog>
    {


        @Override
        public ReportDialog build() {
            // Creates the concrete subclass so its wiring applies, carrying the builder's
            // arguments.
            ReportDialog_ fragment_ = new ReportDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
