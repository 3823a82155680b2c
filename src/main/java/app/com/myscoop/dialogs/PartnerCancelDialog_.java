/*
 * PartnerCancelDialog_ is the runnable form of PartnerCancelDialog. It inflates
 * dialog_partner_cancel when the base class returns no view. When the view is created, its
 * notifier calls onViewChanged, which looks up the back icon, text field and submit view and then
 * runs initViews. No click handlers are bound here, because the base class registers itself as
 * listener in initViews. There are no thread overrides either. onDestroyView drops all view
 * references, and the builder supplies instances with their arguments attached.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class PartnerCancelDialog_
    extends PartnerCancelDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static PartnerCancelDialog_ .FragmentBuilder_ builder() {
        return new PartnerCancelDialog_ .FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped so the registration in init_ targets this instance, then
        // restored so other components keep their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the base class is kept. Inflation only happens when it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_partner_cancel, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference so the destroyed hierarchy is not retained. onViewChanged
        // rebinds them if the view is created again.
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        backImage = null;
        downgradeEditText = null;
        submitTextView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRootViewRel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        mDialogContentLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent));
        backImage = ((ImageView) hasViews.internalFindViewById(R.id.back_image));
        downgradeEditText = ((EditText) hasViews.internalFindViewById(R.id.downgrade_et));
        submitTextView = ((TextView) hasViews.internalFindViewById(R.id.submit_tv));
        // initViews runs after the three fields are bound. It calls setOnClickListener on
        // backImage and submitTextView, so both ids must be present in the layout.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged now that contentView_ is set, so lookups find the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PartnerCancelDialog_.FragmentBuilder_, PartnerCancelDialog>
    {


        @Override
        public PartnerCancelDialog build() {
            PartnerCancelDialog_ fragment_ = new PartnerCancelDialog_();
            // The arguments gathered by the builder travel with the new fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

	/**
	 * Stores one object per class for the BeanHolder interface. A later putBean with the same
	 * class replaces the earlier entry.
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
