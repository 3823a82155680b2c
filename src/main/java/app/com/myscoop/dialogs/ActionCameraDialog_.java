/*
 * Subclass of ActionCameraDialog that performs the view lookup and click wiring its parent's
 * annotations declare. onCreate registers this fragment with its own OnViewChangedNotifier, and
 * onCreateView keeps the root view that internalFindViewById searches. onViewCreated then fires
 * the notifier, so onViewChanged binds the fields, attaches click listeners and runs setupViews
 * last. onDestroyView nulls every bound field, so the fields stay null until the next view is
 * created. Instances come from builder(), whose argument Bundle becomes the fragment's arguments.
 */
package app.com.myscoop.dialogs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.com.myscoop.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("NonConstantResourceId")
public final class ActionCameraDialog_
        extends ActionCameraDialog
        implements BeanHolder, HasViews, OnViewChangedListener {


    private View contentView_;

    /**
     * Per-instance notifier; onCreate makes it the current notifier only while init_ registers
     * this fragment, so the registration lands here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Type-keyed store for BeanHolder: it holds one object per class, and a second putBean for the
     * same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static ActionCameraDialog_.FragmentBuilder_ builder() {
        return new ActionCameraDialog_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps the static current notifier so that init_ registers with this instance, then
        // restores the previous notifier so any outer registration is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; returns null when no bean was stored for that class.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups at those
        // times return null.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent is used as is; otherwise dialog_camera_action is inflated
        // without being attached to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_camera_action, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed view hierarchy; the fields stay null until
        // onViewChanged runs again.
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        selectVideoLayout = null;
        takePhotoLayout = null;
        selectGalleryLayout = null;
        rotateLayout = null;
        viewLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired only once the view exists, so internalFindViewById can find children inside
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mRootViewRel and mDialogContentLin are declared higher in the class hierarchy. A lookup
        // returns null when the id is absent, and the listeners below are attached only to views
        // that were found.
        mRootViewRel = (RelativeLayout) hasViews.internalFindViewById(R.id.relRoot);
        mDialogContentLin = (LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent);
        selectVideoLayout = (FrameLayout) hasViews.internalFindViewById(R.id.flSelectVideo);
        takePhotoLayout = (FrameLayout) hasViews.internalFindViewById(R.id.flTakePhoto);
        selectGalleryLayout = (FrameLayout) hasViews.internalFindViewById(R.id.flSelectGallery);
        rotateLayout = (LinearLayout) hasViews.internalFindViewById(R.id.rotate_layout);
        viewLayout = (View) hasViews.internalFindViewById(R.id.view_layout);
        View view_btnCancel = hasViews.internalFindViewById(R.id.btnCancel);
        View view_rootView = hasViews.internalFindViewById(R.id.rootView);
        if (takePhotoLayout != null) {
            takePhotoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionCameraDialog_.this.takePhoto();
                }
            });
        }

        if (selectGalleryLayout != null) {
            selectGalleryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionCameraDialog_.this.selectFromGallery();
                }
            });
        }

        if (selectVideoLayout != null) {
            selectVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionCameraDialog_.this.selectVideo();
                }
            });
        }

        if (view_btnCancel != null) {
            view_btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionCameraDialog_.this.cancel();
                }
            });
        }

        if (view_rootView != null) {
            view_rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionCameraDialog_.this.dismissDialog();
                }
            });
        }

        // Runs after every field is bound, because setupViews dereferences the layouts and reads
        // enableVideo/enableCapture.
        setupViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<ActionCameraDialog_.FragmentBuilder_, ActionCameraDialog> {

        @Override
        public ActionCameraDialog build() {
            ActionCameraDialog_ fragment_ = new ActionCameraDialog_();
            // args is the Bundle collected by the FragmentBuilder, so values put on the builder
            // become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
