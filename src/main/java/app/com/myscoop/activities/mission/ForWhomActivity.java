/*
 * Offers four ways to scope a new mission, each a tappable layout that starts the next step for a
 * result under request code 101. Three choices open CreateMissionActivity_ directly with a fixed
 * mission type and location. The single-scooper choice goes first to PickALocationActivity_ as a
 * private mission. A country returned under PICK_COUNTRY_RQ is passed on as a type 3 mission
 * carrying the returned name, code and coordinates. The authentication service is filled in only
 * once the views are set up.
 */
package app.com.myscoop.activities.mission;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.dialogs.DialogWithoutTitle_;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

//Screen to select who a new mission is for before creating it
@EActivity(R.layout.activity_for_whom)
public class ForWhomActivity extends AppCompatActivity {

    /**
     * Null until setUpAfterViews runs the application component's inject, so earlier lifecycle
     * callbacks cannot use it.
     */
    @Inject
    AuthenticationServiceInterface mAuthenticationService;

    @App
    public CoreApplication mCoreApplication;

    /**
     * The request code that onActivityResult must see before it reads a picked country from the
     * result extras.
     */
    private static int PICK_COUNTRY_RQ = 1;

    /**
     * Builds a two-button dialog about a limited feature: the first button opens the partners web
     * page in a viewer, and the second has an empty handler, so it does nothing beyond what the
     * dialog itself does.
     */
    private void showLimitDialog(){
        DialogWithoutTitle dialogWithoutTitle = new DialogWithoutTitle_();
        dialogWithoutTitle.setMessage(
                getString(R.string.this_feature_is_limited),
                "",
                getString(R.string.learn_more),
                getString(R.string.cancel),
                ContextCompat.getColor(this, R.color.color_007aff),
                ContextCompat.getColor(this, R.color.color_ff3b30));
        dialogWithoutTitle.setOnButtonClick(new DialogWithoutTitle.OnButtonClick() {
            @Override
            public void onClickButton1() {
                // Starting a view intent throws when no installed app can handle it, so the
                // exception is caught and printed and the click does not crash the screen.
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/partners"));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClickButton2() {

            }
        });
        dialogWithoutTitle.show(getSupportFragmentManager(), "SimpleInformDialog");
    }

    @AfterViews
    void setUpAfterViews(){
        // Plays the slide-in-from-right pair on entry; onPause plays the reverse pair on exit.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Injection happens here and not in onCreate, so mAuthenticationService is set only from
        // this point on.
        mCoreApplication.getApplicationComponent().inject(this);
    }

    @Click(R.id.fl_back)
    void onBackClick(){
        onBackPressed();
    }

    @Click(R.id.one_scooper_layout)
    void onOneScooperClick(){
        // Marks the mission private with no preselected scooper, so the location step comes before
        // mission creation.
        PickALocationActivity_.intent(this)
                .isPrivateMission(true)
                .hasPrivateScooper(false)
                .doNotRestartIntent(true)
                .isCreatePublicMission(false)
                .startForResult(101);
    }

    @Click(R.id.all_location_layout)
    void onAllLocationClick(){
        // Mission type 1 with an empty location string, so no place is fixed at this step.
        CreateMissionActivity_.intent(this)
                .doNotRestartIntent(true)
                .strLocation("")
                .missionType(1)
                .startForResult(101);
    }

    @Click(R.id.all_country_layout)
    void onAllCountryClick(){
        // Type 3 with an empty location and city; onActivityResult uses the same type when a
        // specific country comes back.
        CreateMissionActivity_.intent(this)
                .doNotRestartIntent(true)
                .strLocation("")
                .city("")
                .missionType(3)
                .startForResult(101);
    }

    @Click(R.id.worldwide_layout)
    void onWorldwideClick(){
        // Worldwide passes the localized worldwide label as the location, coordinates 0, 0 and
        // mission type 2.
        CreateMissionActivity_.intent(this)
                .doNotRestartIntent(true)
                .strLocation(getString(R.string.worldwide))
                .latitude(0)
                .longitude(0)
                .missionType(2)
                .startForResult(101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result under PICK_COUNTRY_RQ that carries extras is handled; any other
        // result goes only to the superclass.
        if(requestCode == PICK_COUNTRY_RQ && resultCode == RESULT_OK && data.getExtras()!=null){
            String locationName = data.getExtras().getString("locationName");
            String countryCode = data.getExtras().getString("countryCode");
            // Bundle.getDouble gives 0.0 for a missing key, so a result without coordinates yields
            // 0, 0, while missing strings come back as null.
            double latitude = data.getExtras().getDouble("latitude");
            double longitude = data.getExtras().getDouble("longitude");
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

    @Override
    protected void onPause() {
        // Sets the exit animation before the superclass pause runs, pairing it with the entry
        // animation in setUpAfterViews.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }
}
