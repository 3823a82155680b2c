/*
 * Fragment that shows a recording GL camera view inside a frame. The frame's width is set from
 * screen height at 16:9. Camera setup, pause and resume are handed to the host activity, which
 * must be a DefaultCameraActivity2 or the casts fail.
 */
package app.com.myscoop.activities.camera;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.wysaid.view.CameraRecordGLSurfaceView;

@EFragment(R.layout.fragment_default_cam_2)
public class DefaultCamFragment2 extends Fragment {
    @ViewById(R.id.surfaceView)
    CameraRecordGLSurfaceView cameraView;
    @ViewById(R.id.flContent)
    FrameLayout contentFrame;

    /**
     * Makes the frame wider than its height at 16:9, whatever the screen's own ratio.
     */
    private void fixLayoutNot16x9() {
        // Skips resizing when the frame was not bound.
        if (contentFrame == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = contentFrame.getLayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // For example, a heightPixels of 1080 gives 1080 × 16 / 9 = 1920 pixels of width.
        float w = metrics.heightPixels * 16.f / 9.f;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = (int) (w);
        contentFrame.setLayoutParams(layoutParams);
    }

    @AfterViews
    void setupCamera() {
        // The frame is resized before the camera is started on cameraView.
        fixLayoutNot16x9();
        ((DefaultCameraActivity2) getActivity()).initCamera(cameraView, true);
    }

    @Override
    public void onPause() {
        // The pause and resume calls follow the fragment's own lifecycle.
        super.onPause();
        ((DefaultCameraActivity2) getActivity()).pauseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DefaultCameraActivity2) getActivity()).resumeCamera();
    }


}
