/*
 * Subclass that binds ShowFragment's views and services at run time. onCreate registers it for
 * view-change events and injects cacheService, and onCreateView inflates fragment_menu_show.
 * onViewCreated then triggers onViewChanged, which looks up each view by id, wires the add-photo
 * click and calls initializeView. onDestroyView sets every bound view to null, which the null
 * checks in ShowFragment's delayed callbacks and in resetAll rely on. Instances come from
 * builder(), whose build attaches the collected arguments.
 */
package app.com.myscoop.fragments.Templates;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public final class ShowFragment_
    extends ShowFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @SuppressWarnings({
        "unchecked"
    })
    public<T >T getBean(Class<T> clazz) {
        // Returns whatever putBean stored for that class, or null when nothing was stored.
        return((T) beans_.get(clazz));
    }

    @SuppressWarnings({
        "unchecked"
    })
    public<T extends View > T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root view, so every lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that registration in init_ goes to this instance's
        // notifier, and is put back afterwards so other objects are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so cacheService is already set when the parent's onCreate
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout only when the parent created no view; attachToRoot is false because
        // the returned view is attached by the fragment system.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_menu_show, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        recyclerView = null;
        flSelfieSquare = null;
        tvTutorial = null;
        flSelfiePortrait = null;
        flSelfieLandscape = null;
        ivSelfieSquare = null;
        ivSelfiePortrait = null;
        ivSelfieLandscape = null;
        flSelfieSquareBitmap = null;
        flAddPhoto = null;
        llInstruction = null;
        llInstructionAddedPhoto = null;
        flDisableInstruction = null;
    }

    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up in contentView_, so all of them are null if the layout lacks the
        // id.
        recyclerView = hasViews.internalFindViewById(R.id.recycleView);
        flSelfieSquare = hasViews.internalFindViewById(R.id.flSelfieSquare);
        tvTutorial = hasViews.internalFindViewById(R.id.tvTutorial);
        flSelfiePortrait = hasViews.internalFindViewById(R.id.flSelfiePortrait);
        flSelfieLandscape = hasViews.internalFindViewById(R.id.flSelfieLandscape);
        ivSelfieSquare = hasViews.internalFindViewById(R.id.ivSelfieSquare);
        ivSelfiePortrait = hasViews.internalFindViewById(R.id.ivSelfiePortrait);
        ivSelfieLandscape = hasViews.internalFindViewById(R.id.ivSelfieLandscape);
        flSelfieSquareBitmap = hasViews.internalFindViewById(R.id.flSelfieSquareBitmap);
        flAddPhoto = hasViews.internalFindViewById(R.id.flAddPhoto);
        llInstruction = hasViews.internalFindViewById(R.id.llInstruction);
        llInstructionAddedPhoto = hasViews.internalFindViewById(R.id.llInstructionAddedPhoto);
        flDisableInstruction = hasViews.internalFindViewById(R.id.flDisableInstruction);
        // The click handler goes through addPhotoClick, so the one-second debounce applies.
        if (flAddPhoto!= null) {
            flAddPhoto.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    ShowFragment_.this.addPhotoClick();
                }

            });
        }
        // Called last because initGallery needs recyclerView and flSelfieSquare to be bound
        // already.
        initializeView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, which binds the fields and builds the gallery.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public<T > void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posts the parent's handler to the UI thread with no delay, so errors can be reported
        // from any thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShowFragment_.super.showErrorMessage(e);
            }

        }, 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ShowFragment>
    {


        @Override
        public ShowFragment build() {
            // Creates this subclass rather than ShowFragment, so the binding above happens for
            // every fragment the builder makes.
            ShowFragment_ fragment_ = new ShowFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
