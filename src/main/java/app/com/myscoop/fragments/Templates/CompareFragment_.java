/*
 * Extends CompareFragment with the runtime wiring its annotations call for. It inflates
 * fragment_menu_compare when the base class supplies no view, binds the selfie, blur, signature,
 * headset and player views, attaches the two selfie click handlers, and then calls initializeView.
 * onCreate registers the fragment on its own view-change notifier, onViewCreated fires that
 * notifier, and onViewChanged reads the views out of contentView_, so onCreateView must have run
 * first. saveFile runs off the main thread, while trimVideo and showErrorMessage are posted to the
 * UI thread.
 */
package app.com.myscoop.fragments.Templates;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public final class CompareFragment_
    extends CompareFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view returned by onCreateView. Every view lookup goes through it, and it is cleared in
     * onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class. getBean does an unchecked cast and gives null for a class that
     * was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static CompareFragment_.FragmentBuilder_ builder() {
        return new CompareFragment_.FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        // This runs while onCreate has this fragment's notifier installed, so the listener is
        // registered on onViewChangedNotifier_ and not on any other notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        View view = contentView_;
        // Before onCreateView or after onDestroyView there is no root, so lookups give null and
        // onViewChanged leaves the view fields null.
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this fragment's own and put back afterwards.
        // Registration in init_ therefore lands on onViewChangedNotifier_, and the previous
        // notifier is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback when the base class returns no view. attachToRoot is false because the
            // fragment manager adds the view to container itself.
            contentView_ = inflater.inflate(app.com.myscoop.R.layout.fragment_menu_compare, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping every view reference lets the old hierarchy be released while the fragment
        // instance lives on. onViewChanged fills the fields again for the next view.
        contentView_ = null;
        parentView = null;
        flSelfie = null;
        ivSelfie = null;
        tvSignature = null;
        simpleExoPlayerView = null;
        ivBlur = null;
        llHeadset = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        parentView = ((View) hasViews.internalFindViewById(app.com.myscoop.R.id.parentView));
        flSelfie = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flSelfie));
        ivSelfie = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.ivSelfie));
        tvSignature = ((TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.tv_signature));
        simpleExoPlayerView = ((SimpleExoPlayerView) hasViews.internalFindViewById(app.com.myscoop.R.id.simpleExoPlayerView));
        ivBlur = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.ivBlur));
        llHeadset = ((LinearLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.llHeadset));
        // A listener is attached only when its view is found in the layout.
        if (flSelfie!= null) {
            flSelfie.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompareFragment_.this.addSefieFrameClick();
                }

            }
            );
        }
        if (ivSelfie!= null) {
            ivSelfie.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompareFragment_.this.ivSelfieClick();
                }

            }
            );
        }
        // Called last, so initializeView sees every view field already set.
        initializeView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment after the base class has handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    void saveFile(final Uri videoUri) {
        // super.saveFile runs on a background thread, so the caller returns at once. Any Throwable
        // is handed to the default uncaught exception handler instead of reaching the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CompareFragment_.super.saveFile(videoUri);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posted to the UI thread with no delay, so the base method can touch views whatever
        // thread reports the error.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CompareFragment_.super.showErrorMessage(e);
            }

        }
        , 0L);
    }

    @Override
    void trimVideo(final String path) {
        // trimVideo is likewise run on the UI thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CompareFragment_.super.trimVideo(path);
            }

        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CompareFragment_.FragmentBuilder_, CompareFragment>
    {


        @Override
        public CompareFragment build() {
            // Building the subclass, and not CompareFragment itself, is what makes the wiring
            // above run; the arguments gathered by the builder are attached to it.
            CompareFragment_ fragment_ = new CompareFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
