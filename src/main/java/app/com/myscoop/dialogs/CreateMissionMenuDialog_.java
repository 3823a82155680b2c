/*
 * Adds view binding, click wiring and thread dispatch on top of CreateMissionMenuDialog. onCreate
 * installs this instance's OnViewChangedNotifier while init_ and the parent onCreate run, then
 * restores the previous one. onCreateView keeps or inflates the content view, and onViewCreated
 * fires the notifier, which calls onViewChanged to bind fields, attach the three click handlers
 * and then call setupMissionCounts. onDestroyView drops every view reference. loadPublisherInfo
 * sends the parent method to a background executor, and onPublisherInfoLoaded sends the parent
 * method back to the UI thread. Instances come from builder().build().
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
import app.com.myscoop.models.mission.PublisherInfo;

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

public final class CreateMissionMenuDialog_
    extends CreateMissionMenuDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the view from onCreateView; it is null before that call and after onDestroyView, and
     * internalFindViewById relies on this.
     */
    private View contentView_;
    /**
     * Owned by this fragment, so listeners registered during onCreate are notified only for this
     * instance's views, once per onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Lookup table for getBean and putBean; a class that was never put yields null.
     */
    private final Map<Class<?> , Object > beans_ = ((new HashMap< >()));

    public static CreateMissionMenuDialog_ .FragmentBuilder_ builder() {
        return new CreateMissionMenuDialog_ .FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whatever notifier is current, which is onViewChangedNotifier_ only
        // because onCreate swaps it in before calling init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        coreApplication = CoreApplication_.getInstance();
    }

    @Override
    void onPublisherInfoLoaded(final Task<PublisherInfo> publisherInfoTask) {
        // Runs the parent implementation on the UI thread with zero delay, so it can touch views
        // even when the task finishes on a worker thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CreateMissionMenuDialog_.super.onPublisherInfoLoaded(publisherInfoTask);
            }

        }
        , 0);
    }

    @Override
    void loadPublisherInfo() {
        // Runs the parent loader off the main thread; any Throwable is handed to the default
        // uncaught exception handler instead of staying inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CreateMissionMenuDialog_.super.loadPublisherInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // The unchecked cast holds because putBean's signature pairs each key class with a value
        // of that type.
        return ((T) beans_ .get(beanClass));
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View > T internalFindViewById(int id) {
        // Lookups before the view exists or after it is destroyed return null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_ .findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order is fixed: swap in this notifier, register in init_, run the parent onCreate,
        // then restore the previous notifier so that later fragments register with their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view; only a null result triggers inflation, and the
        // inflater does not attach it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_create_mission_menu, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the parent teardown so that the destroyed hierarchy is not retained;
        // onViewChanged rebinds all of them when a new view is created.
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        missionPrivateText = null;
        missionPublicText = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is absent, and the cast passes null through, so these
        // fields can end up null.
        mRootViewRel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        mDialogContentLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent));
        missionPrivateText = ((TextView) hasViews.internalFindViewById(R.id.num_private_tv));
        missionPublicText = ((TextView) hasViews.internalFindViewById(R.id.num_public_tv));
        {
            View view = hasViews.internalFindViewById(R.id.for_one_tv);
            View view_ = hasViews.internalFindViewById(R.id.for_all_tv);
            View view__ = hasViews.internalFindViewById(R.id.cancel_tv);
            // A listener is attached only to views that were found; a missing id silently gets no
            // handler.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CreateMissionMenuDialog_ .this.onCreateForYouClick2();
                    }

                }
                );
            }
            if (view_!= null) {
                view_.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CreateMissionMenuDialog_ .this.onCreateForAllClick2();
                    }

                }
                );
            }
            if (view__!= null) {
                view__.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CreateMissionMenuDialog_ .this.onCancelClick();
                    }

                }
                );
            }
        }
        // Called last, after every field and listener is bound, so it can use the text views.
        setupMissionCounts();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated; contentView_ is already set by then, so the
        // lookups in onViewChanged succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_ .put(beanClass, bean);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CreateMissionMenuDialog_ .FragmentBuilder_, CreateMissionMenuDialog>
    {


        @Override
        public CreateMissionMenuDialog build() {
            CreateMissionMenuDialog_ fragment_ = new CreateMissionMenuDialog_();
            // args holds the Bundle collected by the builder; the result is this subclass, typed
            // as the parent.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
