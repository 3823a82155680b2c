/*
 * Binds ShowFragment2 to its layout and services. onCreate registers the instance as a view-change
 * listener and sets cacheService before the base onCreate runs. onCreateView inflates
 * fragment_menu_show when the base returns no view. onViewCreated then fires onViewChanged, which
 * looks up every view field, attaches openGalleryChooser to both add-photo frames and calls
 * onViewsReady to build the gallery. onDestroyView nulls the content view and every view field,
 * which is what the base class's null checks test for.
 */
package app.com.myscoop.fragments.templates_default_cam;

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

public final class ShowFragment2_ extends ShowFragment2 implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Creates a builder that produces a configured instance of this subclass with arguments.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init_ attaches to it, then
        // restores the previous notifier after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to inflating the layout here when the base class supplies no view.
            contentView_ = inflater.inflate(R.layout.fragment_menu_show, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only once the view exists, so field binding and onViewsReady follow
        // inflation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Obtained through CacheService_.getInstance_ before super.onCreate runs, so the base
        // class can use it from creation on.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets delayed callbacks in the base class detect a destroyed view by
        // finding a null field.
        contentView_ = null;
        recyclerView = null;
        selfieSquareLayout = null;
        tutorialText = null;
        selfiePortraitLayout = null;
        selfieLandscapeLayout = null;
        selfieSquareImage = null;
        selfiePortraitImage = null;
        selfieLandscapeImage = null;
        selfieSquareBitmapLayout = null;
        addPhotoLayout = null;
        addPhoto2Layout = null;
        instructionLayout = null;
        instructionAddedPhotoLayout = null;
        disableInstructionLayout = null;
        previewLayout = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycleView);
        selfieSquareLayout = (FrameLayout) hasViews.internalFindViewById(R.id.flSelfieSquare);
        tutorialText = (TextView) hasViews.internalFindViewById(R.id.tvTutorial);
        selfiePortraitLayout = (FrameLayout) hasViews.internalFindViewById(R.id.flSelfiePortrait);
        selfieLandscapeLayout = (FrameLayout) hasViews.internalFindViewById(R.id.flSelfieLandscape);
        selfieSquareImage = (ImageView) hasViews.internalFindViewById(R.id.ivSelfieSquare);
        selfiePortraitImage = (ImageView) hasViews.internalFindViewById(R.id.ivSelfiePortrait);
        selfieLandscapeImage = (ImageView) hasViews.internalFindViewById(R.id.ivSelfieLandscape);
        selfieSquareBitmapLayout = (FrameLayout) hasViews.internalFindViewById(R.id.flSelfieSquareBitmap);
        addPhotoLayout = (FrameLayout) hasViews.internalFindViewById(R.id.flAddPhoto);
        addPhoto2Layout = (FrameLayout) hasViews.internalFindViewById(R.id.flAddPhoto2);
        instructionLayout = (LinearLayout) hasViews.internalFindViewById(R.id.llInstruction);
        instructionAddedPhotoLayout = (LinearLayout) hasViews.internalFindViewById(R.id.llInstructionAddedPhoto);
        disableInstructionLayout = (FrameLayout) hasViews.internalFindViewById(R.id.flDisableInstruction);
        previewLayout = (LinearLayout) hasViews.internalFindViewById(R.id.preview_layout);
        {
            // Both add-photo frames get the same handler; a frame missing from the layout is
            // skipped.
            View view = hasViews.internalFindViewById(R.id.flAddPhoto);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShowFragment2_.this.openGalleryChooser();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.flAddPhoto2);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShowFragment2_.this.openGalleryChooser();
                    }
                });
            }
        }
        // Runs last, after every field is bound, because initGallery uses recyclerView.
        onViewsReady();
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posts the base handler to the UI thread with no delay, so callers may be on any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShowFragment2_.super.showErrorMessage(e);
            }
        }, 0L);
    }

    /**
     * Beans keyed by class; getBean returns null for a class that was never put.
     */
    private Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @SuppressWarnings("unchecked")
    public <T_ extends Object> T_ getBean(final Class<T_> clazz_) {
        return (T_) beans_.get(clazz_);
    }

    @SuppressWarnings("unchecked")
    public <T_ extends Object> void putBean(final Class<T_> clazz_, T_ bean_) {
        beans_.put(clazz_, bean_);
    }

    @SuppressWarnings("unchecked")
    public <T_ extends View> T_ internalFindViewById(int id_) {
        // Returns null before onCreateView and after onDestroyView, when contentView_ is unset.
        return (contentView_ == null)? null : (T_) contentView_.findViewById(id_);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ShowFragment2> {

        @Override
        public ShowFragment2 build() {
            // Builds this subclass rather than ShowFragment2, so the binding above takes effect.
            ShowFragment2_ fragment_ = new ShowFragment2_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
