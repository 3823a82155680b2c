/*
 * Supplies view binding and threading for SearchLocationDialog. onCreate installs this fragment's
 * own notifier, so init_ registers the fragment and sets coreApplication before the base onCreate
 * runs. onViewCreated then fires onViewChanged, which finds the views, wires the two close views
 * and only then calls setUpViews. searchPlaces and resolveLocation run the base methods off the UI
 * thread, while showPlaces, onLocationResolved and onLocationNotFound post theirs to the UI
 * thread. onDestroyView nulls the bound views, and showPlaces relies on that to drop late results.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * This subclass binds views and the close buttons, moves the search and the geocoding to a worker
 * thread and their results to the UI thread, and builds instances through builder().
 */
public final class SearchLocationDialog_
    extends SearchLocationDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Class-keyed store behind getBean and putBean; getBean's cast is unchecked, so a wrong type
     * fails only where the bean is used.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Belongs to this fragment; onViewCreated notifies it, which reaches this fragment because
     * init_ registered the fragment while this notifier was current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    /**
     * build() returns this subclass, so callers get the bound views and threaded methods defined
     * here.
     */
    public static SearchLocationDialog_.FragmentBuilder_ builder() {
        return new SearchLocationDialog_.FragmentBuilder_();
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
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // coreApplication must be set here, before setUpViews uses it for injection.
        coreApplication = CoreApplication_.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap covers only init_ and the base onCreate; the previous notifier is put back
        // afterwards so later registrations don't land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating activity_pick_alocation when the base class returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.activity_pick_alocation, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the views nulled, showPlaces returns early for results that arrive after the view
        // is gone.
        contentView_ = null;
        searchEditText = null;
        placeRecyclerView = null;
        recentLayout = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null, and setUpViews reads these three
        // fields directly.
        searchEditText = ((EditText) hasViews.internalFindViewById(R.id.edtSearchContent));
        placeRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.place_recycler_view));
        recentLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_recent));
        View view_fl_back = hasViews.internalFindViewById(R.id.fl_back);
        View view_relCancel = hasViews.internalFindViewById(R.id.relCancel);

        // A missing close view is simply left unwired.
        if (view_fl_back!= null) {
            view_fl_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchLocationDialog_.this.onCloseClicked();
                }
            }
            );
        }
        if (view_relCancel!= null) {
            view_relCancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchLocationDialog_.this.onCloseClicked();
                }
            }
            );
        }
        // Runs last, after every field is bound, because setUpViews uses them.
        setUpViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Comes after the base onViewCreated and leads to onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    void searchPlaces(final String query) {
        // The base searchPlaces runs off the UI thread, and any Throwable goes to the default
        // uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){


            @Override
            public void execute() {
                try {
                    SearchLocationDialog_.super.searchPlaces(query);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showPlaces(final String query, final List<HashMap<String, String>> result) {
        // Posted to the UI thread with no delay, so the base method can change places and the
        // adapter there.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchLocationDialog_.super.showPlaces(query, result);
            }
        }
        , 0L);
    }

    @Override
    void resolveLocation(final HashMap<String, String> place) {
        // Geocoding runs off the UI thread; the base method reports success or failure through the
        // two overrides below.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){


            @Override
            public void execute() {
                try {
                    SearchLocationDialog_.super.resolveLocation(place);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void onLocationResolved(final HashMap<String, String> place) {
        // The listener call and dismiss run on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchLocationDialog_.super.onLocationResolved(place);
            }
        }
        , 0L);
    }

    @Override
    void onLocationNotFound() {
        // The toast is shown from the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchLocationDialog_.super.onLocationNotFound();
            }
        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SearchLocationDialog_.FragmentBuilder_, SearchLocationDialog>
    {


        @Override
        public SearchLocationDialog build() {
            // The arguments collected by the builder are set before the fragment is returned.
            SearchLocationDialog_ fragment_ = new SearchLocationDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
