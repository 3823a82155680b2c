/*
 * Shows the fourth camera tutorial step, using the same layout as the first step, with Glide
 * filling its ImageView with a remote picture.
 */
package app.com.myscoop.activities.CameraToturial;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.com.myscoop.R;

import com.bumptech.glide.Glide;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_camera_toturial_01)
public class CameraTutorial04Fragment extends Fragment {

    @ViewById(R.id.image_view)
    ImageView imageView;

    @AfterViews
    void loadTutorialImage() {
        // Called from onViewChanged in CameraTutorial04Fragment_ right after imageView is looked
        // up, so the target view exists when Glide starts the load.
        Glide.with(getActivity())
        .load("https://assets.example/tutorial/android/tutorial_4.png")
                .into(imageView);
    }
}
