/*
 * Extends CommentFragment2 with the wiring it relies on. At creation it registers itself for
 * view-change notification and fetches the cache service. On view creation it uses the parent's
 * view, or inflates fragment_menu_comment when there is none, then binds the view fields and click
 * handlers and calls setupVerifyText. The copyVideoToTempFile override runs the parent's method on
 * a background executor, while openTrimVideo and showErrorMessage post the parent's method to the
 * UI thread. The nested builder creates instances that carry its arguments bundle.
 */
package app.com.myscoop.fragments.templates_default_cam;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.common.ApplicationException;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentFragment2_
        extends CommentFragment2
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds this fragment as a listener, registered in init_, and calls onViewChanged once
     * onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class; getBean returns null for any class never passed to putBean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;

    public static CommentFragment2_.FragmentBuilder_ builder() {
        return new CommentFragment2_.FragmentBuilder_ ();
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    public<T >T getBean(final Class<T> beanClass) {
        return((T) beans_ .get(beanClass));
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so a lookup in those
        // windows returns null instead of throwing.
        if(contentView_ == null) {
            return null;
        } else {
            return((T) contentView_ .findViewById(id));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that the registration in init_ lands on this
        // fragment's own notifier; restoring the previous one afterwards keeps later registrations
        // elsewhere from reaching this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_menu_comment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView so no field keeps the old view tree alive;
        // onViewChanged binds them again when a new view is created.
        contentView_ = null;
        parentView = null;
        selfieFrame = null;
        playerView = null;
        addVideoLayout = null;
        playerContainer = null;
        signatureText = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is absent from the current layout.
        parentView = hasViews.internalFindViewById(R.id.parentView);
        selfieFrame = hasViews.internalFindViewById(R.id.flSelfie);
        playerView = hasViews.internalFindViewById(R.id.simpleExoPlayerView);
        addVideoLayout = hasViews.internalFindViewById(R.id.llAddVideo);
        playerContainer = hasViews.internalFindViewById(R.id.flPlayer);
        signatureText = hasViews.internalFindViewById(R.id.tv_signature);
        {
            View view = ((View) hasViews.internalFindViewById(R.id.flSelfie));
            // The click handler is attached only when the view exists, so a layout without
            // flSelfie gets no handler and no error.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        pickVideoFromGallery();
                    }

                });
            }
        }
        {
            View view = ((View) hasViews.internalFindViewById(R.id.flPlayer));
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onPickVideoClicked();
                    }

                });
            }
        }
        // Runs after every field above is bound, so it can use signatureText.
        setupVerifyText();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated so contentView_ is already set when onViewChanged looks
        // views up.
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    public<T >void putBean(final Class<T> beanClass, final T bean) {
        beans_ .put(beanClass, bean);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate runs, so the parent's onCreate can already use
        // cacheService.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    void copyVideoToTempFile(final Uri uri) {
        // Empty id and serial with zero delay, so the task runs on the executor's pool as soon as
        // possible.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CommentFragment2_.super.copyVideoToTempFile(uri);
                }
                catch (Throwable e) {
                    // Any failure in the parent's copy is passed to the default uncaught exception
                    // handler instead of being lost on the background thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    void openTrimVideo(final String path) {
        // Posted to the main thread with no delay, because the parent's method starts an activity
        // and touches the UI.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CommentFragment2_.super.openTrimVideo(path);
            }

        }
                , 0);
    }

    public void showErrorMessage(final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CommentFragment2_.super.showErrorMessage(e);
            }

        }
                , 0);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<CommentFragment2_.FragmentBuilder_ , CommentFragment2 >
    {


        @Override
        public CommentFragment2 build() {
            // Creates the subclass rather than CommentFragment2, so the wiring above is present in
            // every fragment the builder returns.
            CommentFragment2_ fragment_ = new CommentFragment2_();
            fragment_ .setArguments(args);
            return fragment_;
        }

    }

}
