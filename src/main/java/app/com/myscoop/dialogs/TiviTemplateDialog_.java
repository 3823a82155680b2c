/*
 * Subclass of TiviTemplateDialog that binds its views and clicks: onCreate registers this fragment
 * with its own view-change notifier, onCreateView keeps or inflates the content view, and
 * onViewCreated fires that notifier so onViewChanged finds the recycler view and root layout and
 * then calls setupViews. All lookups go through internalFindViewById against the kept content
 * view, and onDestroyView drops those references. A static builder creates instances that carry
 * the builder's arguments.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TiviTemplateDialog_
    extends TiviTemplateDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Installed as the current notifier only during onCreate, so the registration in init_ lands
     * on it; it is fired once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Set in onCreateView and cleared in onDestroyView; while it is null, every lookup returns
     * null.
     */
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current before, which is restored right
        // after super.onCreate so the swap lasts only for this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it gives one; otherwise dialog_tivi_templates is inflated
        // without attaching it, because the fragment host attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_tivi_templates, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Dropped so the old view is not held after teardown; onViewChanged binds it again on the
        // next view creation.
        recyclerView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound first so it is already set when setupViews runs at the end; a root missing from
        // the layout only skips the close click.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        View view_ll_root = hasViews.internalFindViewById(R.id.ll_root);
        if (view_ll_root!= null) {
            view_ll_root.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TiviTemplateDialog_.this.onCloseClick();
                }

            }
            );
        }
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after contentView_ is set, so the lookups there can resolve.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TiviTemplateDialog_.FragmentBuilder_, TiviTemplateDialog>
    {


        @Override
        public TiviTemplateDialog build() {
            // Builds this subclass rather than the base so the binding above runs; args holds
            // whatever the builder collected.
            TiviTemplateDialog_ fragment_ = new TiviTemplateDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
