/*
 * Final camera tutorial step: tapping the done image sets a boolean flag in the default shared
 * preferences to record that the tutorial was shown, then closes the host activity.
 */
package app.com.myscoop.activities.CameraToturial;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.com.myscoop.R;
import app.com.myscoop.fragments.BaseFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_camera_toturial_07)
public class CameraTutorial07Fragment extends BaseFragment {

    @Click(R.id.done_image_view)
    void markTutorialShownAndFinish() {
        // The flag is written before finish() so it is recorded even though the activity closes
        // right after.
        updateShowedTutorial();
        getActivity().finish();
    }

    private void updateShowedTutorial() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        editor.putBoolean("IS_SHOWED_CAMERA_TUTORIAL_2", true);
        // apply() saves in the background, so the finish() that follows does not wait for the disk
        // write.
        editor.apply();
    }
}
