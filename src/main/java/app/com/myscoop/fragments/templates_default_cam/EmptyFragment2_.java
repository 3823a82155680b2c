/*
 * Supplies the runtime behaviour behind EmptyFragment2's annotations: it inflates the layout,
 * binds the view fields, connects the five quote frames to the overlay click handlers, and routes
 * initFilterBitmap and showErrorMessage onto the main thread. During onCreate it installs its own
 * OnViewChangedNotifier so that init_ registers this fragment as a listener. onViewCreated then
 * fires onViewChanged, which binds the views and ends by calling initAfterViews. onDestroyView
 * clears the view fields until the next view is bound, and builder() creates instances carrying an
 * arguments bundle.
 */
package app.com.myscoop.fragments.templates_default_cam;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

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

public final class EmptyFragment2_
    extends EmptyFragment2
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object > beans_ = new HashMap<Class<?> , Object >();

    /**
     * The Fragment#onCreateView() will call the overridden method
     * and if the view is not null it will be returned
     *
     */
    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass gives no view, the layout is inflated with attachToRoot false, since
        // the fragment manager attaches the returned view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_menu_empty, container, false);
        }
        return contentView_;
    }

    /**
     * Find native View by given id
     *
     * @return View in contentView_ by given id
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists or after onDestroyView. The cast to the caller's
        // type is unchecked.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier and returns the old one.
        // registerOnViewChangedListener in init_ attaches to the swapped-in notifier, and the old
        // one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // cacheService is assigned here, before super.onCreate runs.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    /**
     * View references are cleared here and bound again in
     * {@link #onViewChanged(HasViews)}.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        landscapeRecycler = null;
        portraitRecycler = null;
        quoteLandscapeLayout = null;
        selectedCircle1 = null;
        selectedCircle2 = null;
        selectedCircle3 = null;
        selectedCircle4 = null;
        selectedCircle5 = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after super.onViewCreated, when contentView_ is set and can be
        // searched.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static EmptyFragment2_.FragmentBuilder_ builder() {
        return new EmptyFragment2_.FragmentBuilder_();
    }

    @Override
    public void initFilterBitmap() {
        // @UiThread(REUSE): a caller on the main thread runs it at once, any other posts it there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            EmptyFragment2_.super.initFilterBitmap();
            return;
        }
        // Calls from other threads are posted to the main thread with no delay and an empty id.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EmptyFragment2_.super.initFilterBitmap();
            }
        }, 0L);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that has never been put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is missing from the layout, and that null is then
        // stored in the field.
        landscapeRecycler = (RecyclerView) hasViews.internalFindViewById(R.id.recycleView);
        portraitRecycler = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerViewPortrait);
        quoteLandscapeLayout = (FrameLayout) hasViews.internalFindViewById(R.id.flQuoteLandscape);
        selectedCircle1 = (ImageView) hasViews.internalFindViewById(R.id.iv_quote_selected_01);
        selectedCircle2 = (ImageView) hasViews.internalFindViewById(R.id.iv_quote_selected_02);
        selectedCircle3 = (ImageView) hasViews.internalFindViewById(R.id.iv_quote_selected_03);
        selectedCircle4 = (ImageView) hasViews.internalFindViewById(R.id.iv_quote_selected_04);
        selectedCircle5 = (ImageView) hasViews.internalFindViewById(R.id.iv_quote_selected_05);
        View view_quote1 = hasViews.internalFindViewById(R.id.fl_quote_1);
        View view_quote2 = hasViews.internalFindViewById(R.id.fl_quote_2);
        View view_quote3 = hasViews.internalFindViewById(R.id.fl_quote_3);
        View view_quote4 = hasViews.internalFindViewById(R.id.fl_quote_4);
        View view_quote5 = hasViews.internalFindViewById(R.id.fl_quote_5);

        // A click listener is attached only when its frame exists in the layout.
        if (view_quote1!= null) {
            view_quote1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOverlay1Click();
                }
            });
        }

        if (view_quote2!= null) {
            view_quote2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOverlay2Click();
                }
            });
        }

        if (view_quote3!= null) {
            view_quote3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOverlay3Click();
                }
            });
        }

        if (view_quote4!= null) {
            view_quote4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOverlay4Click();
                }
            });
        }

        if (view_quote5!= null) {
            view_quote5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOverlay5Click();
                }
            });
        }
        // initAfterViews runs last, after every field it uses is bound. It runs again on each new
        // view, which replaces both adapters.
        initAfterViews();
    }

    /**
     * A convenience method for running commands in the UI thread
     *
     */
    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Unlike initFilterBitmap, this posts every time, even from the main thread, so the
        // message appears after the current work finishes.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EmptyFragment2_.super.showErrorMessage(e);
            }
        }, 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<EmptyFragment2_.FragmentBuilder_, EmptyFragment2> {


        @Override
        public EmptyFragment2 build() {
            // Builds the annotated subclass rather than EmptyFragment2 itself, so the binding
            // above is in place, and attaches the arguments collected by the builder.
            EmptyFragment2_ fragment_ = new EmptyFragment2_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
