/*
 * Subclass of VideoFromDeviceFragment that provides the threading and view binding its annotations
 * ask for. The video query and playback are re-run through BackgroundExecutor, while
 * showVideoItems and error display are posted through UiThreadExecutor, each reaching the parent
 * body via super. onCreate installs a private view-change notifier around init_, which registers
 * the fragment and fetches the cache service. After onViewCreated, onViewChanged binds the list
 * and progress bar and starts loading. builder() produces instances with their arguments attached.
 */
package app.com.myscoop.fragments.Edits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.models.VideoDeviceItem;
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

public final class VideoFromDeviceFragment_
    extends VideoFromDeviceFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives the registration made in init_, and fires once the view has been created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Beans keyed by class. getBean returns null for any class never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate runs, so the parent already sees the cache service.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    void showVideoItems(final List<VideoDeviceItem> videoItems) {
        // Posts the parent body to the main thread, since the list is delivered from the
        // background query.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoFromDeviceFragment_.super.showVideoItems(videoItems);
            }
        }
        , 0L);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public void getVideoFromDevice() {
        // Runs the query and the per-video duration reads on a background thread, and passes any
        // Throwable to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoFromDeviceFragment_.super.getVideoFromDevice();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null when there is no content view, before onCreateView and after onDestroyView.
        return ((T)(contentView_ == null?null:contentView_.findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved here and restored after super.onCreate, so the swap stays
        // local to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates this fragment's own layout only when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_video_from_device, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        recyclerView = null;
        // A null progressBar makes showVideoItems skip a list that arrives after the view is gone.
        progressBar = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        // Both views are bound before loading starts, so showVideoItems can find the progress bar.
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_bar));
        loadVideoAfterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void playMedia(final String video_url) {
        // Each call queues a separate background task that releases the previous player and starts
        // a new one.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoFromDeviceFragment_.super.playMedia(video_url);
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
        // The error is shown on the main thread, whichever thread reports it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoFromDeviceFragment_.super.showErrorMessage(e);
            }
        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<VideoFromDeviceFragment_.FragmentBuilder_, VideoFromDeviceFragment>
    {


        @Override
        public VideoFromDeviceFragment build() {
            // Builds this subclass so that the threading overrides apply, and attaches the
            // builder's arguments.
            VideoFromDeviceFragment_ fragment_ = new VideoFromDeviceFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
