/*
 * Subclass that wires SwitchAccountDialog at run time: it inflates the layout, looks up views by
 * id and attaches the two button click listeners. Once the view exists it calls setupViews.
 * onCreate installs this fragment's notifier around the super call so the registration in init_
 * targets it, and onViewCreated fires it. The two background methods run their base bodies on
 * BackgroundExecutor, passing any throwable to the default uncaught-exception handler, and
 * FragmentBuilder_ builds instances carrying the builder's arguments.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.models.UpdateTokenInfo;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SwitchAccountDialog_
        extends SwitchAccountDialog
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Storage for BeanHolder; getBean returns null for any class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = (new HashMap<> ());

    public static SwitchAccountDialog_.FragmentBuilder_ builder() {
        return (new SwitchAccountDialog_.FragmentBuilder_ ());
    }

    /**
     * Registers this fragment with the current notifier and fills coreApplication from the
     * CoreApplication_ singleton before the base onCreate runs.
     */
    private void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        coreApplication = CoreApplication_.getInstance();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T)beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T t) {
        beans_.put(clazz, t);
    }

    /**
     * Returns null before onCreateView and after onDestroyView, when contentView_ is null; the
     * null checks in onViewChanged cover that case.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        } else {
            return ((T)contentView_.findViewById(id));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier only for init_ and super.onCreate, then restores the
        // previous one so later registrations don't land on this fragment.
        OnViewChangedNotifier onviewchangednotifier1 =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier1);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // Keeps a view the base class supplies; otherwise it inflates dialog_switch_account
        // without attaching it to the container.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null) {
            contentView_ = layoutinflater.inflate(R.layout.dialog_switch_account, viewgroup, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Every view reference is cleared so a destroyed view is not held; the next onViewChanged
        // fills them again.
        super.onDestroyView();
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        accountList = null;
        cancelButton = null;
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        // Views are looked up before setupViews is called at the end, because setupViews uses
        // accountList.
        mRootViewRel = ((RelativeLayout) hasviews.internalFindViewById(R.id.relRoot));
        mDialogContentLin = ((LinearLayout) hasviews.internalFindViewById(R.id.linDialogContent));
        accountList = ((RecyclerView) hasviews.internalFindViewById(R.id.dialog_switch_account_gv_list_account));
        cancelButton = ((Button) hasviews.internalFindViewById(R.id.dialog_more_my_profile_btn_cancel));
        View addAccountButton = hasviews.internalFindViewById(R.id.dialog_switch_account_btn_add_account);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCancelClick();
                }
            });
        }
        if (addAccountButton != null) {
            addAccountButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAddAccountClick();
                }
            });
        }
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // This is what triggers onViewChanged, and through it setupViews, after the base
        // onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<SwitchAccountDialog_.FragmentBuilder_ , SwitchAccountDialog>
    {

        @Override
        public SwitchAccountDialog build() {
            SwitchAccountDialog_ switchaccountd_ = new SwitchAccountDialog_();
            // Arguments collected by FragmentBuilder are attached before the fragment is returned.
            switchaccountd_.setArguments(args);
            return switchaccountd_;
        }
    }

    @Override
    void sendTokenInfo(final UpdateTokenInfo info) {
        // Queues the base method with an empty id and serial and zero delay; a throwable is
        // forwarded to the default handler rather than lost on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SwitchAccountDialog_.super.sendTokenInfo(info);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void authenticateFirebase() {
        // Same wrapping as sendTokenInfo, so the base method's Firebase request starts off the UI
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SwitchAccountDialog_.super.authenticateFirebase();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
