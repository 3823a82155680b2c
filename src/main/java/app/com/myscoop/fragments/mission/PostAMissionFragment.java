/*
 * Lets the user choose who a new mission is for. Each of four choices starts either the location
 * picker or the create-mission screen, passing a mission type and location extras, with request
 * code 101. It uses the activity_for_whom layout, hiding its action area and title.
 * onActivityResult handles only request code PICK_COUNTRY_RQ with RESULT_OK. From the picked
 * location it starts mission creation as type 3 with the country code and coordinates.
 */
package app.com.myscoop.fragments.mission;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.com.myscoop.R;
import app.com.myscoop.activities.mission.CreateMissionActivity_;
import app.com.myscoop.activities.mission.PickALocationActivity_;
import app.com.myscoop.fragments.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.activity_for_whom)
public class PostAMissionFragment extends BaseFragment {
    /**
     * Request code compared in onActivityResult.
     */
    private static int PICK_COUNTRY_RQ = 1;

    @ViewById(R.id.action_layout)
    FrameLayout actionLayout;

    @ViewById(R.id.title_tv)
    TextView titleTv;

    @AfterViews
    void initViews() {
        actionLayout.setVisibility(View.GONE);
        titleTv.setVisibility(View.GONE);
    }

    @Click(R.id.one_scooper_layout)
    void onOneScooperClick() {
        // Marks the mission as private with no preselected scooper, and goes to location picking
        // before creation.
        PickALocationActivity_.intent(this)
                .isPrivateMission(true)
                .hasPrivateScooper(false)
                .doNotRestartIntent(true)
                .isCreatePublicMission(false)
                .startForResult(101);
    }

    @Click(R.id.all_location_layout)
    void onAllLocationClick() {
        // Mission type 1, with an empty location string.
        CreateMissionActivity_.intent(this)
                .doNotRestartIntent(true)
                .strLocation("")
                .missionType(1)
                .startForResult(101);
    }

    @Click(R.id.all_country_layout)
    void onAllCountryClick() {
        // Mission type 3, with empty location and city.
        CreateMissionActivity_.intent(this)
                .doNotRestartIntent(true)
                .strLocation("")
                .city("")
                .missionType(3)
                .startForResult(101);
    }

    @Click(R.id.worldwide_layout)
    void onWorldwideClick() {
        // Mission type 2, labelled with the worldwide string, at coordinates 0.0, 0.0.
        CreateMissionActivity_.intent(this)
                .doNotRestartIntent(true)
                .strLocation(getString(R.string.worldwide))
                .latitude(0.0)
                .longitude(0.0)
                .missionType(2)
                .startForResult(101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results, and results for other request codes, are ignored.
        if (requestCode == PICK_COUNTRY_RQ && resultCode == Activity.RESULT_OK) {
            //On done
            if (data.getExtras() != null) {
                // Missing string extras come back null, and missing coordinates come back 0.0 from
                // Bundle.getDouble.
                String locationName = data.getExtras().getString("locationName");
                String countryCode = data.getExtras().getString("countryCode");
                double latitude = data.getExtras().getDouble("latitude");
                double longitude = data.getExtras().getDouble("longitude");

                // Same mission type 3 as the all-country choice, now with the picked name, country
                // code and coordinates, and an empty city.
                CreateMissionActivity_.intent(this)
                        .doNotRestartIntent(true)
                        .strLocation(locationName)
                        .countryCode(countryCode)
                        .city("")
                        .latitude(latitude)
                        .longitude(longitude)
                        .missionType(3)
                        .startForResult(101);
            }
        }
    }
}
