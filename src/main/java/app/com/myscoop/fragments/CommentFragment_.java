/*
 * Wires CommentFragment to AndroidAnnotations. onCreate registers the fragment as a view-changed
 * listener and loads the cache service, and onViewCreated then triggers onViewChanged, which binds
 * the three views by id, attaches the load-previous click and calls onViewsReady. Parent methods
 * meant for the UI thread or for background work are overridden to hand the parent call to
 * UiThreadExecutor or BackgroundExecutor. FragmentBuilder_ creates instances carrying an argument
 * bundle.
 */
package app.com.myscoop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.models.comment.Comment;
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

public final class CommentFragment_
    extends CommentFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds at most one bean per class: putBean replaces any earlier bean, and getBean returns
     * null for a class never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    public static CommentFragment_.FragmentBuilder_ builder() {
        return new CommentFragment_.FragmentBuilder_();
    }


    @Override
    public <T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * getActivity is already set by the time onCreate calls this, which the cache service lookup
     * relies on.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null while no content view exists.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        previousCommentLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_previous_comment));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_bar));
        if (previousCommentLayout!= null) {
            previousCommentLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    loadPreviousCommentClick(view);
                }

            }
            );
        }
        // Runs after the fields are assigned, so initRecyclerView finds recyclerView bound.
        onViewsReady();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return ((T) view);
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only when the parent returns no view, and does not attach it to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_comment_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the view fields lets the parent's null checks skip views that no longer exist.
        super.onDestroyView();
        contentView_ = null;
        recyclerView = null;
        previousCommentLayout = null;
        progressBar = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Dispatches onViewChanged to the listener that init_ registered.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that registering in init_ targets this fragment's
        // notifier, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void addComment(final Comment comment) {
        // The parent call is posted to the main thread with no delay, so callers on any thread may
        // use it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CommentFragment_.super.addComment(comment);
            }

        }
        , 0);
    }

    @Override
    public void deleteComment(final int position) {
        // Runs the parent call on the background executor, and any Throwable is passed to the
        // default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    CommentFragment_.super.deleteComment(position);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void editComment(final Comment comment) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CommentFragment_.super.editComment(comment);
            }

        }
        , 0);
    }

    @Override
    public void getComment(final long postId) {
        // Only the request is started here; its result is handled in the task continuation.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    CommentFragment_.super.getComment(postId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // The fetch continuation calls this, and the override moves the parent's error display
        // onto the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CommentFragment_.super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    @Override
    public void updateCommentList(final List<Comment> result) {
        // The list is changed and the adapter notified on the main thread, matching the adapter's
        // other updates.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CommentFragment_.super.updateCommentList(result);
            }

        }
        , 0);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CommentFragment_.FragmentBuilder_, CommentFragment>
    {


        @Override
        public CommentFragment build() {
            // Returns a new instance holding the builder's argument bundle, typed as the parent
            // class.
            CommentFragment_ fragment_ = new CommentFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
