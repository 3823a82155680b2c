/*
 * Subclass of MaintenanceDialog that supplies the view and binds okTextView through the
 * AndroidAnnotations notifier. In onCreate, the dialog registers with its own notifier. In
 * onCreateView, the maintenance layout is inflated when the parent gives none. In onViewCreated,
 * the notifier fires onViewChanged, which assigns the view fields and installs the OK click. In
 * onDestroyView, the references are dropped.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.myscoop.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MaintenanceDialog_ extends MaintenanceDialog implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static MaintenanceDialog_.FragmentBuilder_ builder() {
        return new MaintenanceDialog_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this dialog's notifier is swapped
        // in first and the previous one is put back once creation is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            // Fallback used only when the parent's onCreateView returns null; the view is not
            // attached to the container here.
            this.contentView_ = inflater.inflate(R.layout.dialog_maintenance, container, false);
        }
        return this.contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView_ is already set at this point, so the notifier's call to onViewChanged can
        // resolve the IDs.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A missing or cleared view yields null, and callers then get null fields.
        return this.contentView_ == null?null:this.contentView_.findViewById(id);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) this.beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        this.beans_.put(key, value);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, internalFindViewById returns null and the old views can be collected.
        this.contentView_ = null;
        this.mRootViewRel = null;
        this.mDialogContentLin = null;
        this.okTextView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.mRootViewRel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        this.mDialogContentLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent));
        // setOkClickListener dereferences okTextView, so it runs only after this assignment.
        this.okTextView = ((TextView) hasViews.internalFindViewById(R.id.ok_tv));
        this.setOkClickListener();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<MaintenanceDialog_.FragmentBuilder_, MaintenanceDialog> {
        @Override
        public MaintenanceDialog build() {
            MaintenanceDialog_ fragment_ = new MaintenanceDialog_();
            // The builder's arguments are attached before the instance is handed out.
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
