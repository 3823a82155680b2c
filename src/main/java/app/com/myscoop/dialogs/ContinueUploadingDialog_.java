/*
 * Subclass of ContinueUploadingDialog that inflates dialog_continue_uploading and sends taps on
 * tvSaveInDrafts and tvUploadNow to onSaveInDraftClick and onUploadNowClick. Instances come from
 * builder(). onCreate registers the fragment with its own notifier, and onViewCreated fires it.
 * onViewChanged binds the root and content views, attaches both listeners and finally calls
 * setupViews. onDestroyView clears the held views.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.com.myscoop.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContinueUploadingDialog_ extends ContinueUploadingDialog implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root for internalFindViewById lookups; set by onCreateView and cleared by onDestroyView.
     */
    private View contentView_;
    /**
     * Notifier private to this instance, on which onCreate registers the fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class key.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    public static ContinueUploadingDialog_.FragmentBuilder_ builder() {
        return new ContinueUploadingDialog_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped so init_ registers with this fragment's own notifier,
        // then swapped back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only when the parent gives no view, and the result is not attached to
        // the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_continue_uploading, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Only the base class's root and content views are held here, so those two plus
        // contentView_ are cleared after super.
        super.onDestroyView();
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes onViewChanged run on this fragment now that the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ContinueUploadingDialog_.FragmentBuilder_, ContinueUploadingDialog> {

        @Override
        public ContinueUploadingDialog build() {
            // Builds this subclass and attaches the arguments gathered by the builder.
            ContinueUploadingDialog_ fragment_ = new ContinueUploadingDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRootViewRel = (RelativeLayout) hasViews.internalFindViewById(R.id.relRoot);
        mDialogContentLin = (LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent);
        View view_save_to_draft = hasViews.internalFindViewById(R.id.tvSaveInDrafts);
        View view_upload_now = hasViews.internalFindViewById(R.id.tvUploadNow);

        // Missing buttons get no listener and cause no error.
        if (view_save_to_draft!= null) {
            view_save_to_draft.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    ContinueUploadingDialog_.this.onSaveInDraftClick();
                }
            });
        }
        if (null != view_upload_now) {
            view_upload_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContinueUploadingDialog_.this.onUploadNowClick();
                }
            });
        }
        // Called after both listeners are set.
        setupViews();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller must request the widget type that the id actually holds.
        return contentView_ == null?null:(T) contentView_.findViewById(id);
    }

    @Override
    public <T> void putBean(Class<T> aClass, T t) {
        // A repeated class key replaces the stored object.
        beans_.put(aClass, t);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> aClass) {
        // Null when the class has no entry.
        return (T) beans_.get(aClass);
    }
}
