/*
 * Shows missions on a map inside a fragment and offers a toolbar switch that turns the current
 * user's show_maps setting on or off. setupViews runs after the views are bound. It injects the
 * services, syncs the switch with the stored user, wires the listeners and adds the map fragment.
 * Turning the switch on first asks for confirmation through AllowDialog. Confirming, or turning
 * the switch off, sends requestOnOffMaps to a background thread, and its result comes back on the
 * UI thread in onOnOffMapsResult. Activity results and permission results are forwarded to the
 * fragment.
 */
package app.com.myscoop.activities.mission_new;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.dialogs.mission.AllowDialog;
import app.com.myscoop.dialogs.mission.AllowDialog_;
import app.com.myscoop.fragments.mission.MissionOnMapFragment;
import app.com.myscoop.fragments.mission.MissionOnMapFragment_;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.services_new.scoop_controller.DataString;
import app.com.myscoop.utils.ViewUtils;

import bolts.Task;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_map_mission)
public class MapMissionActivity extends BaseActivity {

    @ViewById(R.id.toolbar_swc)
    SwitchCompat showMapsSwitch;
    @Inject
    AuthenticationServiceInterface authenticationServiceInterface;
    @App
    CoreApplication application;
    @Inject
    MissionControllerInterface missionControllerInterface;
    @ViewById(R.id.toolbar_private_image)
    FrameLayout privateImageLayout;
    @ViewById(R.id.hello_tv)
    TextView helloText;
    private MissionOnMapFragment missionOnMapFragment;

    /**
     * Puts a new fragment in place of whatever occupies fragment_container, under the tag
     * "MissionOnMapFragment". The field keeps the reference that the result callbacks below use.
     * Exceptions are printed and not rethrown.
     */
    private void initFragment() {
        try {
            missionOnMapFragment = new MissionOnMapFragment_();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, missionOnMapFragment, "MissionOnMapFragment");
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    void setupViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Must run before authenticationServiceInterface or missionControllerInterface is used below; until then both fields
        // are null.
        application.getApplicationComponent().inject(this);
        // The switch gets its initial state before the listener is attached, so this call does not
        // trigger a request.
        showMapsSwitch.setChecked(authenticationServiceInterface.getCurrentUser().isShow_maps());
        final MapMissionActivity activity = this;
        showMapsSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Acts only when the new state differs from the stored flag. This lets code set the
            // switch back without side effects. For example, after a cancel the switch is set to
            // false while the stored flag is still false, so the listener does nothing.
            if (isChecked != activity.authenticationServiceInterface.getCurrentUser().isShow_maps()) {
                if (isChecked) {
                    final AllowDialog dialog = new AllowDialog_();
                    dialog.setOnClickBtnListener(new AllowDialog.OnClickBtnListener() {
                        @Override
                        public void onClickAllow() {
                            activity.showProgressDialog(false);
                            activity.requestOnOffMaps(true);
                        }

                        @Override
                        public void onClickCancel() {
                            // Undoes the user's tap. The stored flag is unchanged, so the guard
                            // above stops this from sending a request.
                            activity.showMapsSwitch.setChecked(false);
                        }
                    });
                    dialog.show(activity.getSupportFragmentManager(), "AllowDialog");
                } else {
                    // Turning the setting off needs no confirmation dialog.
                    activity.showProgressDialog(false);
                    activity.requestOnOffMaps(false);
                }
            }
        });
        showMapsSwitch.setOnClickListener(view -> ViewUtils.onAddDelayTimeForClick(view));
        privateImageLayout.setOnClickListener(view -> activity.onBackPressed());
        // Falls back to the username when the display name is null or empty. For example, a name
        // of "" shows the username instead.
        String name = authenticationServiceInterface.getCurrentUser().getProfile().getDisplayName();
        helloText.setText(getString(R.string.hello, name == null || name.isEmpty() ? authenticationServiceInterface.getCurrentUser().getUsername() : name));
        initFragment();
    }

    /**
     * Runs on the main thread because the Bolts continuation that calls it may run elsewhere. On
     * success it shows the returned text, saves the requested flag on the current user and updates
     * the fragment's info windows. On failure it resets the switch to the stored flag, which the
     * listener's guard ignores, and shows the error. Exceptions are printed and not rethrown.
     */
    @UiThread
    void onOnOffMapsResult(Task<DataString> task, boolean show) {
        try {
            hideProgressDialog();
            if (!task.isFaulted()) {
                Toast.makeText(this, task.getResult().getData(), Toast.LENGTH_SHORT).show();
                User user = authenticationServiceInterface.getCurrentUser();
                user.setShow_maps(show);
                authenticationServiceInterface.setCurrentUser(user);
                if (missionOnMapFragment != null) {
                    missionOnMapFragment.showMarkerInfoWindow(show);
                }
            } else {
                showMapsSwitch.setChecked(authenticationServiceInterface.getCurrentUser().isShow_maps());
                showErrorMessage((ApplicationException) task.getError());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onOffMaps takes no argument. The requested state travels only to the result handler, which
     * stores it locally once the call succeeds.
     */
    @Background
    void requestOnOffMaps(boolean show) {
        missionControllerInterface.onOffMaps().continueWith(task -> {
            onOnOffMapsResult(task, show);
            return null;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Traced case: requestCode 104, resultCode 1, missionType 1 and missionId 55 make the
            // fragment update mission 55. A missionType of 2 does nothing. A missing missionId
            // defaults to 0. Code 92 is forwarded as is, and any other code is ignored.
            if (requestCode == 104) {
                if (resultCode == 1) {
                    if (data.getExtras() != null) {
                        if (data.getExtras().getInt("missionType", 0) != 2) {
                            if (missionOnMapFragment != null) {
                                missionOnMapFragment.updateDataAfterAccept(data.getExtras().getLong("missionId", 0));
                            }
                        }
                    }
                }
            } else if (requestCode == 92 && missionOnMapFragment != null) {
                missionOnMapFragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // Plays the reverse of the slide animation set in setupViews.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Forwards every permission result, whatever its request code, once the fragment
            // reference exists.
            if (missionOnMapFragment != null) {
                missionOnMapFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
