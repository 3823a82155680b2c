/*
 * Subclass of RatingDialog that does the view binding, threading and construction the annotated
 * base class relies on. In onCreate it registers itself for view-change notices and sets the
 * application. After onCreateView supplies the view and onViewCreated runs, onViewChanged looks up
 * the content views, wires the submit button and calls initViews. submitRating goes to a
 * background executor and handleRatingResult to the UI thread, and each then calls the base
 * method. Instances come from builder(), which attaches the argument bundle.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.models.AddRatingInfo;

import bolts.Task;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RatingDialog_
    extends RatingDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate and notifies them once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Per-instance store for getBean and putBean, keyed by class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static RatingDialog_.FragmentBuilder_ builder() {
        return new RatingDialog_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so any lookup made then gives
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init_ lands on it, then
        // restores the previous notifier so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating dialog_rating when the base class returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_rating, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the destroyed views; onViewChanged sets them again if a new view
        // is created.
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        commentView = null;
        starLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and runs initViews.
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
        // Each lookup may return null when the id is absent from the current view.
        mRootViewRel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        mDialogContentLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent));
        commentView = ((TextView) hasViews.internalFindViewById(R.id.edtComment));
        starLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linStar));
        View view_tvSubmit = hasViews.internalFindViewById(R.id.tvSubmit);
        if (view_tvSubmit!= null) {
            // The submit button delegates to submit(); no listener is set when the view is
            // missing.
            view_tvSubmit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RatingDialog_.this.submit();
                }

            }
            );
        }
        // initViews runs last, after every field is bound, since it uses starLayout and
        // mDialogContentLin.
        initViews();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier that onCreate swapped in.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = CoreApplication_.getInstance();
    }

    @Override
    void submitRating(final AddRatingInfo addRatingInfo) {
        // Runs the base submitRating off the main thread with an empty id, zero delay and empty
        // serial key; any throwable goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    RatingDialog_.super.submitRating(addRatingInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void handleRatingResult(final Task task) {
        // Posts the base handleRatingResult to the UI thread with zero delay, since it calls
        // listeners and dismisses the dialog.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RatingDialog_.super.handleRatingResult(task);
            }

        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RatingDialog_.FragmentBuilder_, RatingDialog>
    {


        @Override
        public RatingDialog build() {
            // Builds the concrete subclass so the wiring above takes effect, carrying the
            // builder's arguments.
            RatingDialog_ fragment_ = new RatingDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
