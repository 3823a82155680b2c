/*
 * Extends PaymentDialog with the AndroidAnnotations lifecycle wiring. onCreate registers this
 * fragment with its own view notifier. onViewCreated fires that notifier, which binds the views
 * and calls initViews. The loadPacketInfo and onPacketInfoLoaded overrides move each call to a
 * background thread or to the UI thread before running the base logic. FragmentBuilder_ creates
 * instances carrying the argument bundle that initViews reads.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.models.payment.PacketInfo;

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

public final class PaymentDialog_
    extends PaymentDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * A per-instance object store keyed by class. Putting a second object under the same class
     * replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static PaymentDialog_.FragmentBuilder_ builder() {
        return new PaymentDialog_.FragmentBuilder_();
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Returns null before the content view exists or after onDestroyView, so view lookups made
     * outside that window find nothing.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set here, before super.onCreate, so coreApplication is ready by the time initViews uses
        // it for injection.
        coreApplication = CoreApplication_.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier for the duration of onCreate, so the registration in
        // init_ lands on this fragment's notifier. The previous notifier is then put back for
        // other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class returns no view, the dialog_payment layout is inflated here instead.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_payment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clears every bound view so nothing holds the old view tree. Code that runs later, such
        // as a delayed onPacketInfoLoaded, sees null fields.
        super.onDestroyView();
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        backImage = null;
        numMissionTv = null;
        descTv = null;
        moneyTv = null;
        bookNowTv = null;
    }

    /**
     * Binds the views by id and then calls initViews. Because of this order, initViews always runs
     * with its views already assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mRootViewRel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        mDialogContentLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent));
        backImage = ((ImageView) hasViews.internalFindViewById(R.id.back_image));
        numMissionTv = ((TextView) hasViews.internalFindViewById(R.id.num_mission_tv));
        descTv = ((TextView) hasViews.internalFindViewById(R.id.desc_tv));
        moneyTv = ((TextView) hasViews.internalFindViewById(R.id.money_tv));
        bookNowTv = ((TextView) hasViews.internalFindViewById(R.id.book_now_tv));
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged through the notifier registered in onCreate.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    void loadPacketInfo(final long key) {
        // Runs the base loadPacketInfo on the background executor. Any Throwable goes to the
        // default uncaught exception handler instead of being lost on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){


            @Override
            public void execute() {
                try {
                    PaymentDialog_.super.loadPacketInfo(key);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void onPacketInfoLoaded(final Task<PacketInfo> task, final long type) {
        // Posts the base handler to the UI thread with no delay, so the view updates and the
        // dialog dismissal happen on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PaymentDialog_.super.onPacketInfoLoaded(task, type);
            }
        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PaymentDialog_.FragmentBuilder_, PaymentDialog>
    {


        @Override
        public PaymentDialog build() {
            // Always builds the PaymentDialog_ subclass, so the lifecycle wiring above is in
            // place. args becomes the fragment's arguments.
            PaymentDialog_ fragment_ = new PaymentDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
