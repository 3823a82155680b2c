/*
 * Extends CompareFragment2 with the AndroidAnnotations wiring. onCreate installs this fragment's
 * own OnViewChangedNotifier while init_ registers the fragment as a listener and fetches the cache
 * service. onCreateView keeps the root view, and onViewCreated then fires onViewChanged, which
 * binds the view fields by id, attaches click handlers and shows the verify location time.
 * copyVideoForTrim runs the superclass method on a background executor, while openTrimVideo and
 * showErrorMessage run theirs on the UI thread. onDestroyView clears every bound view, and the
 * nested builder creates instances carrying a Bundle of arguments.
 */
package app.com.myscoop.fragments.templates_default_cam;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class CompareFragment2_
    extends CompareFragment2
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view returned from onCreateView; internalFindViewById searches only this view, so it is
     * null before creation and after onDestroyView.
     */
    private View contentView_;
    /**
     * Collects the listeners registered during onCreate and is fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    public CompareFragment2_() {
        super();
    }

    public static CompareFragment2_.FragmentBuilder_ builder() {
        return new CompareFragment2_.FragmentBuilder_();
    }

    /**
     * Must run while this fragment's notifier is the installed one, so that the registration lands
     * in it and not in another component's notifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    void copyVideoForTrim(final Uri uri) {
        // The empty id, zero delay and empty serial run the superclass copy at once on a worker
        // thread; any throwable is handed to the default uncaught exception handler instead of
        // being dropped by the executor.
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 0L, "") {
                @Override
                public void execute() {
                    try {
                        CompareFragment2_.super.copyVideoForTrim(uri);
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }
            }
        );
    }

    @Override
    void openTrimVideo(final String path) {
        // Posts the superclass call to the UI thread with no delay, so the trim screen can be
        // opened from a background thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompareFragment2_.super.openTrimVideo(path);
            }
        }, 0L);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // The cast is unchecked; a bean stored under the wrong class only fails where the caller
        // uses it.
        return ((T) beans_.get(beanClass));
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
        // replaceNotifier returns the notifier that was installed before; it is put back after
        // super.onCreate so later components do not register into this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If a superclass supplies its own view it is kept; otherwise the layout is inflated
        // without attaching it, because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_menu_compare, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the fields after the superclass teardown keeps the fragment from holding the
        // destroyed view hierarchy while it stays alive on the back stack.
        super.onDestroyView();
        contentView_ = null;
        parentView = null;
        selfieFrame = null;
        selfieImage = null;
        signatureText = null;
        playerView = null;
        blurImage = null;
        headsetLayout = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout gives null, and the click handlers below are attached
        // only to the views that were found.
        parentView = hasViews.internalFindViewById(R.id.parentView);
        selfieFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.flSelfie));
        selfieImage = ((ImageView) hasViews.internalFindViewById(R.id.ivSelfie));
        signatureText = ((TextView) hasViews.internalFindViewById(R.id.tv_signature));
        playerView = ((SimpleExoPlayerView) hasViews.internalFindViewById(R.id.simpleExoPlayerView));
        blurImage = ((ImageView) hasViews.internalFindViewById(R.id.ivBlur));
        headsetLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llHeadset));
        if (selfieFrame!= null) {
            selfieFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompareFragment2_.this.showActionDialog();
                }
            });
        }
        if (selfieImage!= null) {
            selfieImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompareFragment2_.this.onPlayerClick();
                }
            });
        }
        // Called last so it sees the fields bound above.
        showVerifyLocationTime();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which relies on contentView_ having been set by onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Runs the superclass error display on the UI thread, so errors raised on worker threads
        // can still touch views.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompareFragment2_.super.showErrorMessage(e);
            }
        }, 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CompareFragment2_.FragmentBuilder_ , CompareFragment2 >
    {


        @Override
        public CompareFragment2 build() {
            // The builder's argument Bundle becomes the fragment's arguments.
            CompareFragment2_ fragment_ = new CompareFragment2_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
