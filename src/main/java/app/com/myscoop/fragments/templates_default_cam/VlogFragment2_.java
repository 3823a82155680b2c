/*
 * Subclass that carries out the view binding and click wiring declared by VlogFragment2's
 * annotations. onCreate swaps in this instance's notifier while init_ registers the fragment as a
 * listener and fetches CacheService, then restores the old notifier. onViewCreated fires that
 * notifier, which calls onViewChanged to look up each view field, attach the llInfo click handler
 * and run initAfterViews. onDestroyView clears the content view and every view field.
 * FragmentBuilder_ creates instances that carry its arguments.
 */
package app.com.myscoop.fragments.templates_default_cam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.common.ApplicationException;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.droidsonroids.gif.GifImageView;

public final class VlogFragment2_
    extends VlogFragment2
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that collects listeners registered during onCreate and is fired once
     * from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Class-keyed bean store for BeanHolder; each class maps to one bean, and putBean replaces any
     * earlier one.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    public static VlogFragment2_.FragmentBuilder_ builder() {
        return new VlogFragment2_.FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating fragment_menu_vlog when the parent returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_menu_vlog, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Returns null before onCreateView or after onDestroyView, so lookups made then leave the
     * fields null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // CacheService is fetched with the host activity as context.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed layout; the next onViewChanged binds them again.
        contentView_ = null;
        parentView = null;
        locationText = null;
        timeText = null;
        dateText = null;
        overlayImage = null;
        infoFrame = null;
        gifView = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ land on this instance's notifier; restoring the
        // old one afterwards leaves the shared static notifier as other components expect.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by ID, and an ID missing from the layout leaves that field null.
        parentView = hasViews.internalFindViewById(R.id.parentView);
        locationText = ((TextView) hasViews.internalFindViewById(R.id.tv_location));
        timeText = ((TextView) hasViews.internalFindViewById(R.id.tvTime));
        dateText = ((TextView) hasViews.internalFindViewById(R.id.tvDate));
        overlayImage = ((ImageView) hasViews.internalFindViewById(R.id.ivOverlay));
        infoFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.flInfo));
        gifView = ((GifImageView) hasViews.internalFindViewById(R.id.gif));
        {
            View view = hasViews.internalFindViewById(R.id.llInfo);
            // The click handler is attached only when the llInfo view exists.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        VlogFragment2_.this.onInfoClick();
                    }

                }
                );
            }
        }
        // Runs last, after every field above is bound, because initAfterViews uses them.
        initAfterViews();
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posts to the UI thread with an empty ID and no delay, so it may be called from any
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VlogFragment2_.super.showErrorMessage(e);
            }

        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<VlogFragment2_.FragmentBuilder_, VlogFragment2>
    {


        @Override
        public VlogFragment2 build() {
            // Each build returns a new instance carrying the builder's argument bundle.
            VlogFragment2_ fragment_ = new VlogFragment2_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
