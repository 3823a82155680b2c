/*
 * Intermediate screen offering to add music before editing. Cancel simply finishes; add-music
 * first makes sure external storage can be read, asking at runtime on Android M and later, then
 * opens a landscape or portrait music picker for result PICK_MUSIC. When that picker returns, only
 * its result code is passed on to this activity's caller and the screen closes. The
 * layout-specific subclasses trigger setupViews, and the showMessages extra decides whether the
 * default texts are replaced.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.models.Orientation;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity
public class LandingMusic extends BaseActivity {
    /**
     * Request code matched in onRequestPermissionsResult to resume navigation after the permission
     * dialog.
     */
    public static final int PERMISSIONS_REQUEST_READ_EXTERNAL = 9349;

    @ViewById(R.id.tv_messages)
    TextView messagesText;

    @ViewById(R.id.tv_add_music)
    TextView addMusicText;

    /**
     * With the default false the layout's own texts stay; true swaps both texts for the audio
     * lip-sync wording.
     */
    @Extra
    boolean showMessages = false;

    //region View OnClick handlers
    @Click(R.id.tv_cancel)
    void onCancelClicked() {
        finish();
    }

    @Click(R.id.tv_add_music)
    void onAddMusicClicked() {
        // A false return means a permission request is pending; the picker is then opened from
        // onRequestPermissionsResult only if the user grants it.
        if (requestReadExternalPermissions()) {
            gotoAddMusicScreen();
        }
    }
    //endregion

    //region Activity Callback Overrides
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picker variants are started with PICK_MUSIC, so either one lands here; the returned
        // data intent is dropped and only resultCode reaches the caller.
        if (requestCode == EditPhotoVideoActivity2.PICK_MUSIC) {
            //propagate the result
            setResult(resultCode);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Zero animation ids suppress the transition when this screen is paused or leaves.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_EXTERNAL: {
                // Only one permission is requested, so only the first result is checked; an empty
                // array from an interrupted request leaves the screen open.
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gotoAddMusicScreen();
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        windowFocusChanged(hasFocus);
    }
    //endregion

    //region UI Helpers
    // Invoked after view injection by the layout-specific subclasses
    void setupViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        hideNavigationBar();
        initTextMessages(showMessages);
    }

    private void initTextMessages(boolean showMessages) {
        if (showMessages) {
            addMusicText.setText(getResources().getString(R.string.add_audio));
            messagesText.setText(getResources().getString(R.string.choose_any_audio_from_your_device_for_lip_sync_recording));
        }
    }
    //endregion

    //region Permissions
    public boolean requestReadExternalPermissions() {
        // Below Android M storage permission is granted at install time, so the method returns
        // true straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_READ_EXTERNAL);
                return false;
            }
        }
        return true;
    }
    //endregion

    //region Helpers
    private void gotoAddMusicScreen() {
        // Any orientation other than LANDSCAPE, null included, opens the portrait picker; the
        // orientation is forwarded as an extra.
        if (scoopOrientation == Orientation.LANDSCAPE) {
            AddMusicLandingActivity2_.intent(this).scoopOrientation(scoopOrientation).startForResult(EditPhotoVideoActivity2.PICK_MUSIC);
        } else {
            AddMusicPortraitActivity2_.intent(this).scoopOrientation(scoopOrientation).startForResult(EditPhotoVideoActivity2.PICK_MUSIC);
        }
    }
    //endregion
}
