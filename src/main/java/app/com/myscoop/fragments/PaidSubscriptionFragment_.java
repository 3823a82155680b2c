/*
 * Adds view binding, click wiring and thread hopping to PaidSubscriptionFragment. onCreate puts
 * this instance's OnViewChangedNotifier in place while init_ registers the fragment and fills
 * application. onCreateView keeps the root view in contentView_, and onViewCreated fires the
 * notifier, which calls onViewChanged to look up the text views in that root, attach the terms and
 * privacy clicks, and start billing. The verifyPurchase overloads run the parent logic on
 * BackgroundExecutor. The onVerifyResult overloads queue it on the UI thread, so verification runs
 * off the main thread and its results come back to it.
 */
package app.com.myscoop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.models.payment_new.VerifyPlayStorePost;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import bolts.Task;

import com.android.billingclient.api.Purchase;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaidSubscriptionFragment_
    extends PaidSubscriptionFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view that internalFindViewById searches; null before onCreateView and after
     * onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one object per class key, filled through putBean and read through getBean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that the registration in init_ goes to this instance's
        // notifier; the previous one is put back after super.onCreate so later registrations
        // elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so application is already set when the parent's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes precedence; only when it returns null is the layout
        // inflated here, with attachToRoot false because the fragment host attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_paid_subscription, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView_ is already assigned at this point, so the lookups made in onViewChanged
        // resolve against the new root.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the destroyed hierarchy be released; they are bound
        // again on the next onViewChanged.
        contentView_ = null;
        upgradeText = null;
        priceText = null;
        upgradeDetailText = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById returns null when contentView_ is null, so these fields can be null
        // if the view is missing.
        upgradeText = ((TextView) hasViews.internalFindViewById(R.id.upgrade_tv));
        priceText = ((TextView) hasViews.internalFindViewById(R.id.price_tv));
        upgradeDetailText = ((TextView) hasViews.internalFindViewById(R.id.upgrade_detail_tv));
        {
            View view = hasViews.internalFindViewById(R.id.tvTerm);
            View view2 = hasViews.internalFindViewById(R.id.tvPrivacy);
            // A layout without these ids simply gets no click handler instead of failing.
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PaidSubscriptionFragment_.this.onTermsClick();
                    }

                }
                );
            }
            if (view2 != null) {
                view2 .setOnClickListener(new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PaidSubscriptionFragment_.this.onPrivacyPolicyClick();
                    }

                }
                );
            }
        }

        // Billing setup runs after the text views are bound, once for every created view.
        setUpBilling();

    }

    @Override
    public <T>
    void putBean(Class<T> className, T  bean){
        // A second bean for the same class replaces the first.
        beans_.put(className, bean);
    }

    @Override
    @SuppressWarnings(value = "unchecked")
    public <T>
    T getBean(Class<T> className){
        // Unchecked cast; returns null when no bean was stored for the class.
        return ((T)beans_.get(className));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = CoreApplication_.getInstance();
    }

    @Override
    public<T extends View>
    T internalFindViewById(int id){
        View view = contentView_;
        if (view == null) {
            return null;
        }
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // caller assigns the result.
        return ((T) view.findViewById(id));
    }

    @Override
    void verifyPurchase(final VerifyPlayStorePost purchase, final Purchase purchase_i) {
        // Moves the parent's verification off the calling thread; the task has an empty id and
        // serial and no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){


            @Override
            public void execute() {
                try {
                    PaidSubscriptionFragment_.super.verifyPurchase(purchase, purchase_i);
                } catch (Throwable throwable) {
                    // A Throwable from the background task is passed to the default uncaught
                    // handler, so it is not silently lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
        );
    }

    @Override
    void verifyPurchase(final VerifyPlayStorePost purchase, final String token) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){


            @Override
            public void execute() {
                try {
                    PaidSubscriptionFragment_.super.verifyPurchase(purchase, token);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
        );
    }

    @Override
    void onVerifyResult(final Task<IsResult> task, final Purchase purchase) {
        // Queues the parent's result handling on the UI thread with zero delay, so it can safely
        // update views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PaidSubscriptionFragment_.super.onVerifyResult(task, purchase);
            }

        }
        , 0L);
    }

    @Override
    void onVerifyResult(final Task<IsResult> task, final String token) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PaidSubscriptionFragment_.super.onVerifyResult(task, token);
            }

        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, PaidSubscriptionFragment>
    {


        @Override
        public PaidSubscriptionFragment build() {
            // Building this subclass, not the parent, ensures the wiring above applies, with the
            // builder's args set as fragment arguments.
            PaidSubscriptionFragment_ fragment_ = new PaidSubscriptionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
