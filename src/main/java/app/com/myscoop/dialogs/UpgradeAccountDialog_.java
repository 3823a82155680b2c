/*
 * Wires UpgradeAccountDialog to its layout and to its threads. onCreate installs this fragment's
 * notifier, so init_ registers the fragment and sets coreApplication before the base onCreate
 * runs. onViewCreated fires onViewChanged, which binds the nine views, attaches the terms and
 * privacy links and then calls setUpViews. Both verify…InBackground methods rerun the base
 * versions on BackgroundExecutor. onPurchaseVerified and onTokenVerified post the base versions to
 * UiThreadExecutor, passing the task and the purchase or token through unchanged. onDestroyView
 * nulls the content view and every bound field.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * This subclass binds views and the terms and privacy links, moves both verifications to a worker
 * thread and their results to the UI thread, and builds instances through builder().
 */
public final class UpgradeAccountDialog_
    extends UpgradeAccountDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Class-keyed bean store behind getBean and putBean; the cast in getBean is unchecked.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Notified from onViewCreated; it reaches this fragment only because init_ registered with it
     * during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    /**
     * build() yields this subclass, which is what gives the dialog its bound views and threaded
     * verification.
     */
    public static UpgradeAccountDialog_.FragmentBuilder_ builder() {
        return new UpgradeAccountDialog_.FragmentBuilder_();
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier that onCreate has made current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // coreApplication must be set here, before setUpViews uses it for injection.
        coreApplication = CoreApplication_.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around init_ and the base onCreate, then restored so later
        // registrations don't reach this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating dialog_upgrade_account when the base class returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_upgrade_account, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, internalFindViewById returns null and base code that still holds a field
        // sees null rather than a destroyed view.
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        showAgainLayout = null;
        showAgainCheckBox = null;
        upgradeTextView = null;
        priceTextView = null;
        cancelTextView = null;
        cancelTextView2 = null;
        upgradeDetailTextView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null if the id is missing from the layout; setUpViews then meets that
        // null field.
        mRootViewRel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        mDialogContentLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent));
        showAgainLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.show_again_layout));
        showAgainCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.show_again_checkbox));
        upgradeTextView = ((TextView) hasViews.internalFindViewById(R.id.upgrade_tv));
        priceTextView = ((TextView) hasViews.internalFindViewById(R.id.price_tv));
        cancelTextView = ((TextView) hasViews.internalFindViewById(R.id.cancel_tv));
        cancelTextView2 = ((TextView) hasViews.internalFindViewById(R.id.cancel_tv_2));
        upgradeDetailTextView = ((TextView) hasViews.internalFindViewById(R.id.upgrade_detail_tv));
        View view_terms = hasViews.internalFindViewById(R.id.terms);
        View view_privacy = hasViews.internalFindViewById(R.id.privacy);

        // The terms and privacy views are wired only if the layout has them.
        if (view_terms!= null) {
            view_terms.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UpgradeAccountDialog_.this.onTermsClicked();
                }
            }
            );
        }
        if (view_privacy!= null) {
            view_privacy.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UpgradeAccountDialog_.this.onPrivacyClicked();
                }
            }
            );
        }
        // Called after every field above is assigned, since setUpViews works on them.
        setUpViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated and leads to onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    void verifyPurchaseInBackground(final VerifyPlayStorePost verifyPost, final Purchase purchase) {
        // The base purchase verification runs off the UI thread; a Throwable goes to the default
        // uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){


            @Override
            public void execute() {
                try {
                    UpgradeAccountDialog_.super.verifyPurchaseInBackground(verifyPost, purchase);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void verifyTokenInBackground(final VerifyPlayStorePost verifyPost, final String token) {
        // The token check follows the same path as the purchase check: base method off the UI
        // thread, and failures to the default handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){


            @Override
            public void execute() {
                try {
                    UpgradeAccountDialog_.super.verifyTokenInBackground(verifyPost, token);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void onPurchaseVerified(final Task<IsResult> task, final Purchase purchase) {
        // Posted with no delay, so the base method handles the finished task on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UpgradeAccountDialog_.super.onPurchaseVerified(task, purchase);
            }
        }
        , 0L);
    }

    @Override
    void onTokenVerified(final Task<IsResult> task, final String token) {
        // The token result is also handled on the UI thread, with the same token passed back.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UpgradeAccountDialog_.super.onTokenVerified(task, token);
            }
        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<UpgradeAccountDialog_.FragmentBuilder_, UpgradeAccountDialog>
    {


        @Override
        public UpgradeAccountDialog build() {
            // The arguments collected by the builder are set on the new fragment before it is
            // returned.
            UpgradeAccountDialog_ fragment_ = new UpgradeAccountDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
