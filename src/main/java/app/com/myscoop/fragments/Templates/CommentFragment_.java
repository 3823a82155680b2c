/*
 * Extends CommentFragment to bind its views, click handlers, cacheService and threading. onCreate
 * registers this fragment on its own view-change notifier and injects cacheService. onCreateView
 * inflates the layout, and onViewCreated fires the notifier, which calls onViewChanged to bind
 * fields and listeners and then initializeView. saveFile is moved to a background executor.
 * trimVideo and showErrorMessage are posted to the main thread, and each calls the base version
 * there.
 */
package app.com.myscoop.fragments.Templates;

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

public final class CommentFragment_
    extends CommentFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Bean storage keyed by class for getBean and putBean; nothing in this class fills it.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked"
    })
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_ .get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_ .put(beanClass, bean);
    }

    /**
     * Lookups return null before onCreateView and after onDestroyView, because contentView_ is
     * unset then.
     */
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_ .findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration in init_ lands on it, then
        // restores the previous notifier so other components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating fragment_menu_comment when the base class supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_menu_comment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view so the destroyed layout is not retained; the base class
        // null-checks tvSignature for this reason.
        contentView_ = null;
        parentView = null;
        flSelfie = null;
        simpleExoPlayerView = null;
        llAddVideo = null;
        flPlayer = null;
        tvSignature = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // cacheService is injected here, before the base onCreate runs.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CommentFragment>
    {


        @Override
        public CommentFragment build() {
            CommentFragment_ fragment_ = new CommentFragment_();
            // Carries any arguments set through the builder onto the new fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    /**
     * Binds all view fields first and calls initializeView last, because it writes to tvSignature.
     * Click listeners are attached only to views the layout provides.
     */
    public void onViewChanged(HasViews hasViews) {
        parentView = ((View) hasViews.internalFindViewById(R.id.parentView));
        flSelfie = ((FrameLayout) hasViews.internalFindViewById(R.id.flSelfie));
        simpleExoPlayerView = ((SimpleExoPlayerView) hasViews.internalFindViewById(R.id.simpleExoPlayerView));
        llAddVideo = ((LinearLayout) hasViews.internalFindViewById(R.id.llAddVideo));
        flPlayer = ((FrameLayout) hasViews.internalFindViewById(R.id.flPlayer));
        tvSignature = ((TextView) hasViews.internalFindViewById(R.id.tv_signature));
        {
            View view = ((View) hasViews.internalFindViewById(R.id.flSelfie));
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        CommentFragment_.this.addSefieFrameClick();
                    }

                }
                );
            }
        }
        {
            View view = ((View) hasViews.internalFindViewById(R.id.flPlayer));
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        CommentFragment_.this.flPlayClick();
                    }

                }
                );
            }
        }
        initializeView();
    }

    void saveFile(final Uri uri) {
        // Queued with an empty id, no delay and no serial key, so calls are not grouped or
        // cancelled together.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CommentFragment_.super.saveFile(uri);
                } catch (Throwable e) {
                    // Anything thrown on the worker thread goes to the default uncaught-exception
                    // handler instead of vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void showErrorMessage(final ApplicationException ex) {
        // Posted to the main thread with no delay, so callers on any thread can report errors.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CommentFragment_ .super .showErrorMessage(ex);
            }

        }
        , 0);
    }

    void trimVideo(final String path) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CommentFragment_ .super .trimVideo(path);
            }

        }
        , 0);
    }

}
