/*
 * Binds EditPhotoFragment's single image view and its click through the AndroidAnnotations
 * runtime. onCreate registers this fragment with its own notifier. onViewCreated then triggers
 * onViewChanged, which binds the view, attaches the click and calls loadPhoto, so a path set
 * earlier is drawn once the view exists. onDestroyView clears the content view and photoView.
 * After that, setPhotoPath only stores the path, because updateBitmap skips a null view.
 */
package app.com.myscoop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public final class EditPhotoFragment_
    extends EditPhotoFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made before the view is created or after it is destroyed return null instead of
        // failing.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in so that init_ registers here, and the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The inherited cacheService is filled before super.onCreate runs.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass returns no view, with attachToRoot
        // false.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(app.com.myscoop.R.layout.fragment_edit_photo, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        photoView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        photoView = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.imageView));
        {
            // The same imageView id is looked up a second time for the click listener; its taps
            // reach onPhotoClick, which passes the stored position to the callback.
            View view = hasViews.internalFindViewById(app.com.myscoop.R.id.imageView);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        EditPhotoFragment_.this.onPhotoClick();
                    }

                }
                );
            }
        }
        // loadPhoto runs after binding, so updateBitmap sees a non-null photoView.
        loadPhoto();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    public static EditPhotoFragment_ .FragmentBuilder_ builder() {
        return new EditPhotoFragment_ .FragmentBuilder_();
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Runs the superclass's error display on the UI thread with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                EditPhotoFragment_.super.showErrorMessage(e);
            }

        }, 0);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<EditPhotoFragment_.FragmentBuilder_ , EditPhotoFragment>
    {


        @Override
        public EditPhotoFragment build() {
            // The builder's arguments go onto a new instance of this subclass.
            EditPhotoFragment_ fragment_ = new EditPhotoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
