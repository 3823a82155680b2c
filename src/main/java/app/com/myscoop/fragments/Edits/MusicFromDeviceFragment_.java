/*
 * Subclass of MusicFromDeviceFragment that provides the threading and view binding asked for by
 * its annotations. Background methods are re-run through BackgroundExecutor and UI-thread methods
 * through UiThreadExecutor, and each wrapper calls the parent body via super. During onCreate it
 * installs its own view-change notifier, and init_ registers the fragment with it and fetches the
 * cache service. After onViewCreated, that notifier calls onViewChanged, which looks up the
 * RecyclerView and starts audio loading. Instances are made through builder(), which attaches the
 * arguments.
 */
package app.com.myscoop.fragments.Edits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.models.MusicItem;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.common.ApplicationException;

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

public final class MusicFromDeviceFragment_
    extends MusicFromDeviceFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. It is installed only for the duration of onCreate, so only this
     * fragment's registration lands on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Beans keyed by class. putBean replaces any earlier bean for the same class, and getBean
     * returns null for a class never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The cache service is assigned before super.onCreate, so it is already set when the
        // parent's lifecycle code runs.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    void notifyAdapterChanged() {
        // A delay of 0L posts the parent's adapter refresh to the main thread without waiting.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MusicFromDeviceFragment_.super.notifyAdapterChanged();
            }
        }
        , 0L);
    }

    @Override
    public void getAudioFromDevice() {
        // Runs the parent's media-store query on a background thread. Any Throwable is passed to
        // the process's default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MusicFromDeviceFragment_.super.getAudioFromDevice();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public void getMusicThumbnail() {
        // Moves thumbnail decoding off the caller's thread, with the same error forwarding as
        // getAudioFromDevice.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MusicFromDeviceFragment_.super.getMusicThumbnail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void initAdapter(final List<MusicItem> musicItems) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MusicFromDeviceFragment_.super.initAdapter(musicItems);
            }
        }
        , 0L);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when there is no content view, that is, before onCreateView or after
        // onDestroyView.
        return ((T)(contentView_ == null?null:contentView_.findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the registration in init_ goes to it. The
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment's own layout is inflated only when the parent returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_music_from_device, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references means later lookups through internalFindViewById return
        // null.
        contentView_ = null;
        recyclerView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the list view first, so that the load it then starts finds recyclerView set when
        // initRecyclerView runs.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        loadAudioAfterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the view exists, which is what lets the lookups above
        // succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void playMedia(final String music_url) {
        // Each call queues a separate background task. The parent body releases any earlier player
        // before creating a new one.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MusicFromDeviceFragment_.super.playMedia(music_url);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Shows the parent's error message on the main thread, whatever thread reported it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MusicFromDeviceFragment_.super.showErrorMessage(e);
            }
        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MusicFromDeviceFragment_.FragmentBuilder_, MusicFromDeviceFragment>
    {


        @Override
        public MusicFromDeviceFragment build() {
            // Builds this subclass rather than the parent, so the threading overrides apply. The
            // arguments collected by the builder are attached before the fragment is returned.
            MusicFromDeviceFragment_ fragment_ = new MusicFromDeviceFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
