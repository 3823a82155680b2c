/*
 * Subclass of EmptyFragment that injects cacheService, binds the view fields and quote click
 * handlers, and runs initFilterBitmap on a background executor. onCreate makes its own notifier
 * current while it registers itself. onViewCreated then fires that notifier, which calls
 * onViewChanged to look up each view by id, attach the five click listeners and finally call
 * initializeView. onDestroyView clears the bound fields so that the next view creation binds them
 * again.
 */
package app.com.myscoop.fragments.Templates;

import android.os.Bundle;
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

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EmptyFragment_
    extends EmptyFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives this fragment's registration in init_ and is fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Null before onCreateView and after onDestroyView; internalFindViewById returns null in both
     * cases.
     */
    private View contentView_;

    /**
     * Creates the builder used to instantiate this Fragment.
     */
    public static EmptyFragment_.FragmentBuilder_ builder() {
        return new EmptyFragment_.FragmentBuilder_();
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, so the registration goes to
     * it.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so cacheService is ready for any code that runs in the
        // superclass's creation.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public void initFilterBitmap() {
        // Runs the superclass body off the UI thread; anything it throws is passed to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EmptyFragment_.super.initFilterBitmap();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View > T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so that it can be put back once this fragment's setup is
        // done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the old notifier back keeps later registrations elsewhere from landing on this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass supplies no view, the layout is inflated with attachToRoot false, so
        // the container attaches it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_menu_empty, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The fields are cleared after super.onDestroyView, so views from the destroyed layout are
        // not kept; using them before the next bind fails.
        super.onDestroyView();
        contentView_ = null;
        recyclerView = null;
        recyclerViewPortrait = null;
        flQuoteLandscape = null;
        ivQuoteSelected01 = null;
        ivQuoteSelected02 = null;
        ivQuoteSelected03 = null;
        ivQuoteSelected04 = null;
        ivQuoteSelected05 = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is absent from the layout or contentView_ is null.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycleView);
        recyclerViewPortrait = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerViewPortrait);
        flQuoteLandscape = (FrameLayout) hasViews.internalFindViewById(R.id.flQuoteLandscape);
        ivQuoteSelected01 = (ImageView) hasViews.internalFindViewById(R.id.iv_quote_selected_01);
        ivQuoteSelected02 = (ImageView) hasViews.internalFindViewById(R.id.iv_quote_selected_02);
        ivQuoteSelected03 = (ImageView) hasViews.internalFindViewById(R.id.iv_quote_selected_03);
        ivQuoteSelected04 = (ImageView) hasViews.internalFindViewById(R.id.iv_quote_selected_04);
        ivQuoteSelected05 = (ImageView) hasViews.internalFindViewById(R.id.iv_quote_selected_05);
        View view_fl_quote_1 = hasViews.internalFindViewById(R.id.fl_quote_1);
        View view_fl_quote_2 = hasViews.internalFindViewById(R.id.fl_quote_2);
        View view_fl_quote_3 = hasViews.internalFindViewById(R.id.fl_quote_3);
        View view_fl_quote_4 = hasViews.internalFindViewById(R.id.fl_quote_4);
        View view_fl_quote_5 = hasViews.internalFindViewById(R.id.fl_quote_5);
        // A listener is attached only when the view exists, so a missing id just leaves that quote
        // without a click handler.
        if (view_fl_quote_1 != null) {
            view_fl_quote_1 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    quoteOneClick();
                }
            });
        }
        if (view_fl_quote_2 != null) {
            view_fl_quote_2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    quoteTwoClick();
                }
            });
        }
        if (view_fl_quote_3 != null) {
            view_fl_quote_3 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    quoteThreeClick();
                }
            });
        }
        if (view_fl_quote_4 != null) {
            view_fl_quote_4 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    quoteFourClick();
                }
            });
        }
        if (view_fl_quote_5 != null) {
            view_fl_quote_5 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    quoteFiveClick();
                }
            });
        }
        // Runs after every field above is bound, on each view creation.
        initializeView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This call runs onViewChanged, so binding and initializeView happen after the
        // superclass's onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posted to the UI thread so that background tasks can report errors through this method.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EmptyFragment_.super.showErrorMessage(e);
            }
        }, 0L);
    }

    /**
     * A compilation safe helper class to build the right Fragment instance.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, EmptyFragment>
    {


        @Override
        public EmptyFragment build() {
            EmptyFragment_ fragment_ = new EmptyFragment_();
            // The builder's arguments become the fragment's arguments before it is returned.
            fragment_.setArguments(args);

            return fragment_;
        }

    }

}
