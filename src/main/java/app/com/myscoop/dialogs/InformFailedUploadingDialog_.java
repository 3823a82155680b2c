/*
 * Subclass of InformFailedUploadingDialog that builds the dialog's view and wires it to the
 * parent's fields and handlers through the AndroidAnnotations notifier. In onCreate, this dialog
 * registers itself as a listener on its own notifier. In onCreateView, the layout is inflated if
 * the parent supplies no view. In onViewCreated, the notifier fires, which calls onViewChanged.
 * That method looks up the views by ID, connects the retry and save-in-drafts clicks, and finally
 * calls updateViews. In onDestroyView, every view reference is cleared again.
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

public final class InformFailedUploadingDialog_ extends InformFailedUploadingDialog implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static InformFailedUploadingDialog_.FragmentBuilder_ builder() {
        return new InformFailedUploadingDialog_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registerOnViewChangedListener call inside init_ attaches to whichever
        // notifier is current, so this dialog's notifier is made current first. Restoring the
        // previous notifier afterwards leaves the process-wide current notifier unchanged for
        // whatever is created next.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent is used as is. Only a null result falls back to inflating
        // the dialog layout, with attachToRoot false because the fragment framework attaches the
        // returned view itself.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.dialog_inform_failed_uploading, container, false);
        }
        return this.contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By this point onCreateView has stored contentView_, so the lookups in onViewChanged find
        // real views instead of null.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when no view exists yet or after onDestroyView has
        // cleared it.
        return this.contentView_ == null?null:this.contentView_.findViewById(id);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // The unchecked cast holds because putBean only stores a value under its own class key.
        return (T) this.beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        this.beans_.put(key, value);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references releases the destroyed view hierarchy; lookups then return
        // null until a new view is created.
        this.contentView_ = null;
        this.mRootViewRel = null;
        this.mDialogContentLin = null;
        this.retryButton = null;
        this.saveInDraftsButton = null;
        this.contentBlockText = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.mRootViewRel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        this.mDialogContentLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent));
        this.retryButton = ((TextView) hasViews.internalFindViewById(R.id.tvRetry));
        this.saveInDraftsButton = ((TextView) hasViews.internalFindViewById(R.id.tvSaveInDrafts));
        this.contentBlockText = ((TextView) hasViews.internalFindViewById(R.id.tvContentBlock));
        // A listener is attached only if its ID exists in the inflated layout; a missing ID leaves
        // the field null and binding is skipped.
        if(this.retryButton != null) {
            this.retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InformFailedUploadingDialog_.this.onRetryClicked();
                }
            });
        }

        if(this.saveInDraftsButton != null) {
            this.saveInDraftsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InformFailedUploadingDialog_.this.onSaveInDraftsClicked();
                }
            });
        }

        // updateViews runs last, so it sees every view field already assigned.
        this.updateViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<InformFailedUploadingDialog_.FragmentBuilder_, InformFailedUploadingDialog> {
        @Override
        public InformFailedUploadingDialog build() {
            // The builder's collected arguments are set before the fragment is returned, so the
            // fragment framework can restore them when it recreates the fragment.
            InformFailedUploadingDialog_ fragment_ = new InformFailedUploadingDialog_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
