/*
 * Lets the user edit an existing mission that arrives as JSON. setupViews parses it, fills the
 * form rows and copies the values into the activity's state fields: days, location, template ids
 * and names, budget, description and hashtag. Each row opens one shared sliding panel whose inner
 * layouts are switched on or off per editor. onPanelDone commits panel edits according to
 * actionType, and location picks commit through doneClick. Saving validates the fields, then
 * either reuses the current header file name or uploads a newly cropped image. It then detects the
 * description's language in the background, builds a Mission and sends the update, and the
 * activity finishes with the mission id as its result.
 */
package app.com.myscoop.activities.mission;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.EditVideoPhotos.CropPhotoPortraitActivity_;
import app.com.myscoop.adapters.mission.CountryAdapter;
import app.com.myscoop.adapters.mission.PlaceAdapter;
import app.com.myscoop.adapters.mission.TemplateAdapter;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.extensions.FileNameExtension;
import app.com.myscoop.interfaces.UploadSuccessInterface;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.Template;
import app.com.myscoop.models.google_direction.DetectionData;
import app.com.myscoop.models.mission.Country;
import app.com.myscoop.models.mission.Mission;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.direction.GoogleTransInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.utils.Util;

import bolts.Task;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.super_rabbit.wheel_picker.WheelPicker;
import com.warkiz.tickseekbar.TickSeekBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_create_mission)
public class EditMissionActivity extends BaseActivity {
    @ViewById(R.id.where_tv)
    TextView whereTv;
    @ViewById(R.id.expire_tv)
    TextView expireTv;
    @ViewById(R.id.budget_tv)
    TextView budgetTv;
    @ViewById(R.id.budget_ok_tv)
    TextView budgetOkTv;
    @ViewById(R.id.budget_seekbar)
    TickSeekBar budgetSeekBar;
    @ViewById(R.id.seekbar_layout)
    RelativeLayout seekbarLayout;
    @ViewById(R.id.template_tv)
    TextView templateTv;
    @ViewById(R.id.about_tv)
    TextView aboutTv;

    @ViewById(R.id.time_layout)
    LinearLayout timeLayout;
    @ViewById(R.id.template_layout)
    LinearLayout templateLayout;
    @ViewById(R.id.about_layout)
    LinearLayout aboutLayout;
    @ViewById(R.id.budget_layout)
    RelativeLayout budgetLayout;

    @ViewById(R.id.hashtag_layout)
    LinearLayout hashtagLayout;
    @ViewById(R.id.hashtag_tv)
    TextView hashtagTv;
    @ViewById(R.id.hashtag_error_tv)
    TextView hashtagErrorTv;


    @ViewById(R.id.upload_image_layout)
    FrameLayout uploadImageLayout;
    @ViewById(R.id.upload_image_view)
    ImageView uploadImageView;

    /**
     * Filled by the component's inject call in setupViews, not by AndroidAnnotations, so it stays
     * null until that call has run.
     */
    @Inject
    MissionControllerInterface missionController;
    @ViewById(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;
    @ViewById(R.id.dim_layout)
    View dimLayout;
    @ViewById(R.id.action_tv)
    TextView actionTv;

    /**
     * Tells onPanelDone which editor's value to commit. It holds one of the *_RESULT values set by
     * the show methods. Its initial value of 0 matches none of them, so onPanelDone then only
     * hides the panel.
     */
    private int actionType;
    @ViewById(R.id.action_done_tv)
    TextView actionDoneTv;
    @ViewById(R.id.recycle_view)
    RecyclerView recycleView;

    @ViewById(R.id.what_to_scoop_layout)
    FrameLayout whatToScoopLayout;
    @ViewById(R.id.et_scoop_about)
    EditText scoopAboutEdit;
    @ViewById(R.id.tv_count)
    TextView countTv;

    @ViewById(R.id.fl_content)
    FrameLayout contentLayout;
    @ViewById(R.id.wheel_picker)
    WheelPicker wheelPicker;
    @ViewById(R.id.pick_location_layout)
    LinearLayout pickLocationLayout;
    @ViewById(R.id.place_recycler_view)
    RecyclerView placeRecyclerView;
    @ViewById(R.id.edtSearchContent)
    EditText searchContentEdit;
    @ViewById(R.id.relCancel)
    FrameLayout cancelLayout;

    @ViewById(R.id.input_hashtag_layout)
    FrameLayout inputHashtagLayout;
    @ViewById(R.id.et_hashtag)
    EditText hashtagEdit;
    @ViewById(R.id.hashtag_title_tv)
    TextView hashtagTitleTv;

    @ViewById(R.id.title_tv)
    TextView titleTv;
    @ViewById(R.id.submit_tv)
    TextView submitTv;

    @ViewById(R.id.pick_country_layout)
    LinearLayout pickCountryLayout;
    @ViewById(R.id.country_recycler_view)
    RecyclerView countryRecyclerView;
    @ViewById(R.id.edtSearchCountry)
    EditText countrySearchEdit;

    @Inject
    GoogleTransInterface translateService;

    /**
     * Gson text of a MissionResponse, read from the starting Intent and parsed once in setupViews.
     */
    @Extra
    String missionJson;

    private CountryAdapter countryAdapter;

    /**
     * Copied from the loaded mission. 0 marks a private mission, which hides the hashtag rows. 3
     * makes the location picker show countries instead of place search.
     */
    int missionType;
    double latitude;
    double longitude;
    /**
     * Whole days until expiry, as shown on the expire row and sent in the Mission. setupViews
     * leaves it at least 1, and checkToEnableProceedButton rejects 0.
     */
    int days;

    /**
     * Kept after parsing because saving needs its id for the update call and its bgUrl when the
     * header image is unchanged.
     */
    private MissionResponse missionResponse;
    @ViewById(R.id.where_layout)
    LinearLayout whereLayout;

    private PlaceAdapter placeAdapter;
    private PlacesClient placesClient;
    /**
     * Comma-separated template ids, in the same form setupViews splits. It is replaced by
     * TemplateAdapter.getIdSelected when the template panel is confirmed.
     */
    private String templateIdSelected;


    /**
     * These six values only serve as actionType markers inside this activity. The
     * startActivityForResult calls use 116 and 117 instead.
     */
    public int SCOOP_ABOUT_RESULT = 1;
    public int CAMERA_STYLE_RESULT = 2;
    public int HOW_MANY_DAY_RESULT = 3;
    public int WHERE_RESULT = 4;
    public int PAYMENT_RESULT = 5;
    public int HASHTAG_RESULT = 6;

    /**
     * Set from the loaded mission and overwritten by the place or country pickers. They are sent
     * as-is in the Mission built in onLanguageDetected.
     */
    String city = "";
    String countryCode = "";

    /**
     * Nothing in this activity changes it, so the Mission is built with 0 here.
     */
    long createdTime = 0;
    /**
     * -1 means no budget, which checkToEnableProceedButton treats as invalid. setupViews and
     * enableBudget replace it with a real price.
     */
    int maxPrice = -1;
    /**
     * Set when a save starts so repeated taps on submit are ignored. It is cleared when language
     * detection is handled, when the upload fails and when the update returns.
     */
    private boolean isProcessing = false;
    /**
     * True when missionType is 0. It is handed to PlaceAdapter and turns the flag in the
     * recent-location query to 0.
     */
    private boolean isPrivateMission = false;

    String description = "";
    private String strWhere = "";
    String templateNames = "";
    String hashtag = "";
    /**
     * Starts true for a loaded mission because it already has a header image at bgUrl. It is also
     * set after a crop returns.
     */
    private boolean hasHeaderImage = false;

    /**
     * Stays empty while the header is unchanged. editMission uses that to choose between reusing
     * the existing file name and uploading a new image.
     */
    private String croppedBitmapPath = "";

    /**
     * Last search text typed into either search box, read later by whichever filter runnable
     * fires.
     */
    private String keyword = "";

    /**
     * Runs 300 ms after the last change to the place search box, because each change removes the
     * pending run before posting a new one. Keywords of one character are skipped. For example,
     * "P" filters nothing while "Pa" asks the adapter to filter.
     */
    private Runnable placeFilterRunnable = new Runnable() {
        public void run() {

            if (keyword.length() > 1) {
                placeAdapter.getFilter().filter(keyword);
            }
        }
    };

    /**
     * Created during construction on the main thread, so the posted filter runnables run on the
     * main looper, where touching the adapters is allowed.
     */
    private Handler handler = new Handler();

    /**
     * Same debounce as the place filter but with no length check, so an emptied box also reaches
     * the country adapter's filter.
     */
    private Runnable countryFilterRunnable = new Runnable() {
        public void run() {
            countryAdapter.getFilter().filter(keyword);
        }
    };

    /**
     * A suggestion with place id "-99" already carries its own coordinates, country code and city,
     * so it is committed at once. Any other suggestion needs a Places details lookup first. The
     * progress dialog shown here is hidden by doneClick or by showPlaceNotFound.
     */
    private PlaceAdapter.ClickListener mAutocompleteClickListener = pos -> {
        showProgressDialog(false);
        PlaceAdapter.PlaceAutocomplete item = placeAdapter.getItem(pos);
        if (item != null) {
            if (item.getPlaceId().equals("-99")) {
                strWhere = item.toString();
                latitude = item.getLatitude();
                longitude = item.getLongitude();
                countryCode = item.getCountryCode();
                city = item.getCity();
                doneClick();
            } else {
                fetchPlaceDetails(item);
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @AfterViews
    void setupViews() {
            // Plays the entering slide animation; onPause plays the reverse one when leaving.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            // Must run before anything touches missionController or translateService, which only
            // this injection fills.
            mCoreApplication.getApplicationComponent().inject(this);
            titleTv.setText(getString(R.string.edit_mission));
            submitTv.setText(getString(R.string.save));

            // Every form value below depends on this parse. If the JSON yields null, the rows keep
            // their layout defaults.
            missionResponse = new Gson().fromJson(missionJson, MissionResponse.class);

            if (missionResponse != null) {
                isPrivateMission = (missionResponse.getMissionType() == 0);
                // Pattern XXX reads an ISO 8601 zone offset such as "+07:00" or "Z". Locale.US
                // keeps digit parsing independent of the device language.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
                try {
                    Date d = format.parse(missionResponse.getExpireTime());
                    // TimeUnit.convert truncates toward zero, and 1 is then added. An expiry 36
                    // hours ahead gives 1 + 1 = 2 days, and 10 hours ahead gives 0 + 1 = 1. An
                    // expiry 30 hours in the past gives -1 + 1 = 0, which the next check raises to
                    // 1.
                    days = (int) TimeUnit.DAYS.convert(d.getTime() - Calendar.getInstance().getTime().getTime(), TimeUnit.MILLISECONDS) + 1;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Also covers a failed parse, which leaves days at its default 0.
                if (days <= 0){
                    days = 1;
                }
                strWhere = missionResponse.getLocationName();
                countryCode = missionResponse.getCountryCode();
                city = missionResponse.getCity();
                latitude = missionResponse.getLatitude();
                longitude = missionResponse.getLongitude();
                templateIdSelected = missionResponse.getTemplates();
                maxPrice = missionResponse.getMaxPrice();
                missionType = missionResponse.getMissionType();
                description = missionResponse.getDescription();
                hashtag = missionResponse.getHashtag();
                hasHeaderImage = true;
                Glide.with(this).load(missionResponse.getBgUrl()).into(uploadImageView);

                // private missions have no hashtag
                if (missionType == 0)
                {
                    hashtagLayout.setVisibility(View.GONE);
                    hashtagTitleTv.setVisibility(View.GONE);
                }

                whereTv.setText(strWhere);
                // The location of an existing mission cannot be reopened.
                // checkToEnableProceedButton keeps this grey background while the row is disabled
                // instead of the normal border.
                whereLayout.setEnabled(false);
                whereLayout.setBackground(ContextCompat.getDrawable(EditMissionActivity.this, R.drawable.bg_d8d8d8_9dot4));

                // Appends the singular or plural word, so 1 gives "1 day" and 3 gives "3 days".
                expireTv.setText(getString(R.string.expires, days + (days == 1 ? " day" : " days")));
                budgetTv.setText(getString(R.string.budget_usd2, maxPrice));
                // The seekbar starts at the loaded budget's step (postType 0 holds the 10, 50, 100
                // and 250 steps of hardcodeProgress), so closing it unmoved keeps the budget.
                budgetSeekBar.setProgress(Util.priceToProgress(maxPrice, 0));

                // Each non-empty part must parse as an int. Ids with no entry in MISSION_TEMPLATES
                // are skipped. For example, "1,,3" splits into "1", "" and "3", and the empty part
                // is ignored.
                String[] templateIds = missionResponse.getTemplates().split(",");

                StringBuilder templateTexts = new StringBuilder();
                for (int i = 0; i < templateIds.length; i++) {
                    if (!templateIds[i].isEmpty()) {
                        String templateName = Constants.MISSION_TEMPLATES.get(Integer.parseInt(templateIds[i]));
                        if (templateName != null) {
                            // A separator goes before every name but the first, so two names
                            // become "A, B".
                            templateTexts.append(templateTexts.length() > 0 ? ", " : "");
                            templateTexts.append(Constants.MISSION_TEMPLATES.get(Integer.parseInt(templateIds[i])));
                        }
                    }
                }
                if (templateTexts.length() > 0) {
                    // The closing period becomes part of templateNames. showTemplatePicker matches
                    // names with contains, so the period does not stop a match.
                    templateTexts.append(".");
                }

                templateTv.setText(templateTexts.toString());
                // templateNames both marks the template row as valid in checkToEnableProceedButton
                // and preselects entries in showTemplatePicker.
                templateNames = templateTexts.toString();

                aboutTv.setText(description);
                hashtagTv.setText(hashtag);
            }

            // Sets the collapsed panel height used by the days and template panels to half the
            // screen plus 300 px. On a 2000 px tall screen that is 1300 px.
            slidingLayout.setPanelHeight(getResources().getDisplayMetrics().heightPixels / 2 + 300);
            //recycle view
            initRecyclerView();
            initEdittext();

            // With both flags off, the picker's position is neither saved nor restored with the
            // activity. showHowManyDaysPicker scrolls it to days every time it opens.
            wheelPicker.setSaveFromParentEnabled(false);
            wheelPicker.setSaveEnabled(false);

    }

    @Click(R.id.submit_tv)
    void onProceedClick() {
        // Validation runs on every tap and marks each invalid row, even when it returns false.
        if (checkToEnableProceedButton()) {
            editMission();
        }
    }

    private void editMission() {
        try {
            // A tap while a save is running is ignored until isProcessing is cleared.
            if (!isProcessing) {
                isProcessing = true;
                showProgressDialog(false);
                if (croppedBitmapPath.isEmpty()) {
                    // header image unchanged: reuse the file name of the current one
                    String[] urlParts = missionResponse.getBgUrl().split("/");
                    // Sends the device's zone ID, such as "Europe/Paris", not an offset.
                    createMission(Calendar.getInstance().getTimeZone().getID(), urlParts[urlParts.length - 1]);
                } else {
                    uploadHeaderImage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.back_tv)
    void closeScreen() {
        finish();
    }

    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
    }

    private void initEdittext() {
        scoopAboutEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Only updates the counter, shown as "n/350". The text itself is not shortened
                // here.
                int textlength = scoopAboutEdit.getText().length();
                countTv.setText(textlength + "/350");

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initEdittextCountry() {
        countrySearchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Shares keyword with the place search. The country runnable reads it when it
                // fires 300 ms after the last change.
                keyword = cs.toString();
                handler.removeCallbacks(countryFilterRunnable);
                handler.postDelayed(countryFilterRunnable, 300);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initEdittextSearch() {
        searchContentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                keyword = cs.toString();
                // Removing before posting makes fast typing cause a single filter run, 300 ms
                // after the final keystroke.
                handler.removeCallbacks(placeFilterRunnable);
                handler.postDelayed(placeFilterRunnable, 300);

                // The clear button is visible only while the box holds text.
                if (searchContentEdit.getText() != null && !searchContentEdit.getText().toString().equalsIgnoreCase("")) {
                    cancelLayout.setVisibility(View.VISIBLE);
                } else {
                    cancelLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initPlaceRecyclerView() {
        //Initialize Places
        Places.initialize(getApplicationContext(), getString(R.string.google_play_api_key));
        //Create new place client instance
        placesClient = Places.createClient(this);

        placeAdapter = new PlaceAdapter(this, placesClient, isPrivateMission);
        placeAdapter.setClickListener(mAutocompleteClickListener);
        placeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        placeRecyclerView.setAdapter(placeAdapter);
    }

    private void initCountryRecyclerView() {
        ArrayList<Country> countries = initData();

        countryAdapter = new CountryAdapter(countries);
        // A chosen country sets the location name, code and coordinates directly, with no lookup,
        // and then commits through doneClick.
        countryAdapter.setClickListener(country -> {
            strWhere = country.getCountryName();
            countryCode = country.getCountryCode();
            latitude = country.getLatitude();
            longitude = country.getLongitude();
            doneClick();
        });
        countryRecyclerView.setHasFixedSize(true);
        countryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        countryRecyclerView.setAdapter(countryAdapter);
    }

    private ArrayList<Country> initData() {
        ArrayList<Country> countries = new ArrayList<>();
        // Each entry has four comma-separated parts: code, latitude, longitude and name. A comma
        // inside a name would shift the split and break the parsing below.
        String[] rawCountriesList = {"AD, 42.546245, 1.601554, Andorra", "AE, 23.424076, 53.847818, United Arab Emirates", "AF, 33.939110, 67.709953, Afghanistan",
                "AG, 17.060816, -61.796428, Antigua and Barbuda", "AI, 18.220554, -63.068615, Anguilla", "AL, 41.153332, 20.168331, Albania", "AM, 40.069099, 45.038189, Armenia", "AN, 12.226079, -69.060087, Netherlands Antilles",
                "AO, -11.202692, 17.873887, Angola", "AQ, -75.250973, -0.071389, Antarctica", "AR, -38.416097, -63.616672, Argentina", "AS, -14.270972, -170.132217, American Samoa", "AT, 47.516231, 14.550072, Austria",
                "AU, -25.274398, 133.775136, Australia", "AW, 12.521110, -69.968338, Aruba", "AZ, 40.143105, 47.576927, Azerbaijan", "BA, 43.915886, 17.679076, Bosnia and Herzegovina", "BB, 13.193887, -59.543198, Barbados",
                "BD, 23.684994, 90.356331, Bangladesh", "BE, 50.503887, 4.469936, Belgium", "BF, 12.238333, -1.561593, Burkina Faso", "BG, 42.733883, 25.485830, Bulgaria", "BH, 25.930414, 50.637772, Bahrain",
                "BI, -3.373056, 29.918886, Burundi", "BJ, 9.307690, 2.315834, Benin", "BM, 32.321384, -64.757370, Bermuda", "BN, 4.535277, 114.727669, Brunei", "BO, -16.290154, -63.588653, Bolivia",
                "BR, -14.235004, -51.925280, Brazil", "BS, 25.034280, -77.396280, Bahamas", "BT, 27.514162, 90.433601, Bhutan", "BV, -54.423199, 3.413194, Bouvet Island", "BW, -22.328474, 24.684866, Botswana",
                "BY, 53.709807, 27.953389, Belarus", "BZ, 17.189877, -88.497650, Belize", "CA, 56.130366, -106.346771, Canada", "CC, -12.164165, 96.870956, Cocos [Keeling] Islands",
                "CD, -4.038333, 21.758664, Congo [DRC]", "CF, 6.611111, 20.939444, Central African Republic", "CG, -0.228021, 15.827659, Congo [Republic]", "CH, 46.818188, 8.227512, Switzerland",
                "CI, 7.539989, -5.547080, Côte dIvoire", "CK, -21.236736, -159.777671, Cook Islands", "CL, -35.675147, -71.542969, Chile", "CM, 7.369722, 12.354722, Cameroon", "CN, 35.861660, 104.195397, China",
                "CO, 4.570868, -74.297333, Colombia", "CR, 9.748917, -83.753428, Costa Rica", "CU, 21.521757, -77.781167, Cuba", "CV, 16.002082, -24.013197, Cape Verde", "CX, -10.447525, 105.690449, Christmas Island",
                "CY, 35.126413, 33.429859, Cyprus", "CZ, 49.817492, 15.472962, Czech Republic", "DE, 51.165691, 10.451526, Germany", "DJ, 11.825138, 42.590275, Djibouti", "DK, 56.263920, 9.501785, Denmark",
                "DM, 15.414999, -61.370976, Dominica", "DO, 18.735693, -70.162651, Dominican Republic", "DZ, 28.033886, 1.659626, Algeria", "EC, -1.831239, -78.183406, Ecuador", "EE, 58.595272, 25.013607, Estonia",
                "EG, 26.820553, 30.802498, Egypt", "EH, 24.215527, -12.885834, Western Sahara", "ER, 15.179384, 39.782334, Eritrea", "ES, 40.463667, -3.749220, Spain", "ET, 9.145000, 40.489673, Ethiopia",
                "FI, 61.924110, 25.748151, Finland", "FJ, -16.578193, 179.414413, Fiji", "FK, -51.796253, -59.523613, Falkland Islands [Islas Malvinas]", "FM, 7.425554, 150.550812, Micronesia",
                "FO, 61.892635, -6.911806, Faroe Islands", "FR, 46.227638, 2.213749, France", "GA, -0.803689, 11.609444, Gabon", "GB, 55.378051, -3.435973, United Kingdom", "GD, 12.262776, -61.604171, Grenada",
                "GE, 42.315407, 43.356892, Georgia", "GF, 3.933889, -53.125782, French Guiana", "GG, 49.465691, -2.585278, Guernsey", "GH, 7.946527, -1.023194, Ghana", "GI, 36.137741, -5.345374, Gibraltar",
                "GL, 71.706936, -42.604303, Greenland", "GM, 13.443182, -15.310139, Gambia", "GN, 9.945587, -9.696645, Guinea", "GP, 16.995971, -62.067641, Guadeloupe", "GQ, 1.650801, 10.267895, Equatorial Guinea",
                "GR, 39.074208, 21.824312, Greece", "GS, -54.429579, -36.587909, South Georgia and the South Sandwich Islands", "GT, 15.783471, -90.230759, Guatemala", "GU, 13.444304, 144.793731, Guam",
                "GW, 11.803749, -15.180413, Guinea-Bissau", "GY, 4.860416, -58.930180, Guyana", "GZ, 31.354676, 34.308825, Gaza Strip", "HK, 22.396428, 114.109497, Hong Kong",
                "HM, -53.081810, 73.504158, Heard Island and McDonald Islands", "HN, 15.199999, -86.241905, Honduras", "HR, 45.100000, 15.200000, Croatia", "HT, 18.971187, -72.285215, Haiti",
                "HU, 47.162494, 19.503304, Hungary", "ID, -0.789275, 113.921327, Indonesia", "IE, 53.412910, -8.243890, Ireland", "IL, 31.046051, 34.851612, Israel", "IM, 54.236107, -4.548056, Isle of Man",
                "IN, 20.593684, 78.962880, India", "IO, -6.343194, 71.876519, British Indian Ocean Territory", "IQ, 33.223191, 43.679291, Iraq", "IR, 32.427908, 53.688046, Iran", "IS, 64.963051, -19.020835, Iceland",
                "IT, 41.871940, 12.567380, Italy", "JE, 49.214439, -2.131250, Jersey", "JM, 18.109581, -77.297508, Jamaica", "JO, 30.585164, 36.238414, Jordan", "JP, 36.204824, 138.252924, Japan",
                "KE, -0.023559, 37.906193, Kenya", "KG, 41.204380, 74.766098, Kyrgyzstan", "KH, 12.565679, 104.990963, Cambodia", "KI, -3.370417, -168.734039, Kiribati", "KM, -11.875001, 43.872219, Comoros",
                "KN, 17.357822, -62.782998, Saint Kitts and Nevis", "KP, 40.339852, 127.510093, North Korea", "KR, 35.907757, 127.766922, South Korea", "KW, 29.311660, 47.481766, Kuwait",
                "KY, 19.513469, -80.566956, Cayman Islands", "KZ, 48.019573, 66.923684, Kazakhstan", "LA, 19.856270, 102.495496, Laos", "LB, 33.854721, 35.862285, Lebanon", "LC, 13.909444, -60.978893, Saint Lucia",
                "LI, 47.166000, 9.555373, Liechtenstein", "LK, 7.873054, 80.771797, Sri Lanka", "LR, 6.428055, -9.429499, Liberia", "LS, -29.609988, 28.233608, Lesotho", "LT, 55.169438, 23.881275, Lithuania",
                "LU, 49.815273, 6.129583, Luxembourg", "LV, 56.879635, 24.603189, Latvia", "LY, 26.335100, 17.228331, Libya", "MA, 31.791702, -7.092620, Morocco", "MC, 43.750298, 7.412841, Monaco",
                "MD, 47.411631, 28.369885, Moldova", "ME, 42.708678, 19.374390, Montenegro", "MG, -18.766947, 46.869107, Madagascar", "MH, 7.131474, 171.184478, Marshall Islands",
                "MK, 41.608635, 21.745275, Macedonia [FYROM]", "ML, 17.570692, -3.996166, Mali", "MM, 21.913965, 95.956223, Myanmar [Burma]", "MN, 46.862496, 103.846656, Mongolia", "MO, 22.198745, 113.543873, Macau",
                "MP, 17.330830, 145.384690, Northern Mariana Islands", "MQ, 14.641528, -61.024174, Martinique", "MR, 21.007890, -10.940835, Mauritania", "MS, 16.742498, -62.187366, Montserrat", "MT, 35.937496, 14.375416, Malta",
                "MU, -20.348404, 57.552152, Mauritius", "MV, 3.202778, 73.220680, Maldives", "MW, -13.254308, 34.301525, Malawi", "MX, 23.634501, -102.552784, Mexico", "MY, 4.210484, 101.975766, Malaysia",
                "MZ, -18.665695, 35.529562, Mozambique", "NA, -22.957640, 18.490410, Namibia", "NC, -20.904305, 165.618042, New Caledonia", "NE, 17.607789, 8.081666, Niger", "NF, -29.040835, 167.954712, Norfolk Island",
                "NG, 9.081999, 8.675277, Nigeria", "NI, 12.865416, -85.207229, Nicaragua", "NL, 52.132633, 5.291266, Netherlands", "NO, 60.472024, 8.468946, Norway", "NP, 28.394857, 84.124008, Nepal",
                "NR, -0.522778, 166.931503, Nauru", "NU, -19.054445, -169.867233, Niue", "NZ, -40.900557, 174.885971, New Zealand", "OM, 21.512583, 55.923255, Oman", "PA, 8.537981, -80.782127, Panama",
                "PE, -9.189967, -75.015152, Peru", "PF, -17.679742, -149.406843, French Polynesia", "PG, -6.314993, 143.955550, Papua New Guinea", "PH, 12.879721, 121.774017, Philippines",
                "PK, 30.375321, 69.345116, Pakistan", "PL, 51.919438, 19.145136, Poland", "PM, 46.941936, -56.271110, Saint Pierre and Miquelon", "PN, -24.703615, -127.439308, Pitcairn Islands",
                "PR, 18.220833, -66.590149, Puerto Rico", "PS, 31.952162, 35.233154, Palestinian Territories", "PT, 39.399872, -8.224454, Portugal", "PW, 7.514980, 134.582520, Palau",
                "PY, -23.442503, -58.443832, Paraguay", "QA, 25.354826, 51.183884, Qatar", "RE, -21.115141, 55.536384, Réunion", "RO, 45.943161, 24.966760, Romania", "RS, 44.016521, 21.005859, Serbia",
                "RU, 61.524010, 105.318756, Russia", "RW, -1.940278, 29.873888, Rwanda", "SA, 23.885942, 45.079162, Saudi Arabia", "SB, -9.645710, 160.156194, Solomon Islands", "SC, -4.679574, 55.491977, Seychelles",
                "SD, 12.862807, 30.217636, Sudan", "SE, 60.128161, 18.643501, Sweden", "SG, 1.352083, 103.819836, Singapore", "SH, -24.143474, -10.030696, Saint Helena", "SI, 46.151241, 14.995463, Slovenia",
                "SJ, 77.553604, 23.670272, Svalbard and Jan Mayen", "SK, 48.669026, 19.699024, Slovakia", "SL, 8.460555, -11.779889, Sierra Leone", "SM, 43.942360, 12.457777, San Marino",
                "SN, 14.497401, -14.452362, Senegal", "SO, 5.152149, 46.199616, Somalia", "SR, 3.919305, -56.027783, Suriname", "ST, 0.186360, 6.613081, São Tomé and Príncipe",
                "SV, 13.794185, -88.896530, El Salvador", "SY, 34.802075, 38.996815, Syria", "SZ, -26.522503, 31.465866, Swaziland", "TC, 21.694025, -71.797928, Turks and Caicos Islands",
                "TD, 15.454166, 18.732207, Chad", "TF, -49.280366, 69.348557, French Southern Territories", "TG, 8.619543, 0.824782, Togo", "TH, 15.870032, 100.992541, Thailand",
                "TJ, 38.861034, 71.276093, Tajikistan", "TK, -8.967363, -171.855881, Tokelau", "TL, -8.874217, 125.727539, Timor-Leste", "TM, 38.969719, 59.556278, Turkmenistan", "TN, 33.886917, 9.537499, Tunisia",
                "TO, -21.178986, -175.198242, Tonga", "TR, 38.963745, 35.243322, Turkey", "TT, 10.691803, -61.222503, Trinidad and Tobago", "TV, -7.109535, 177.649330, Tuvalu",
                "TW, 23.697810, 120.960515, Taiwan", "TZ, -6.369028, 34.888822, Tanzania", "UA, 48.379433, 31.165580, Ukraine", "UG, 1.373333, 32.290275, Uganda", "US, 37.090240, -95.712891, United States",
                "UY, -32.522779, -55.765835, Uruguay", "UZ, 41.377491, 64.585262, Uzbekistan", "VA, 41.902916, 12.453389, Vatican City", "VC, 12.984305, -61.287228, Saint Vincent and the Grenadines",
                "VE, 6.423750, -66.589730, Venezuela", "VG, 18.420695, -64.639968, British Virgin Islands", "VI, 18.335765, -64.896335, U.S. Virgin Islands", "VN, 14.058324, 108.277199, Vietnam",
                "VU, -15.376706, 166.959158, Vanuatu", "WF, -13.768752, -177.156097, Wallis and Futuna", "WS, -13.759029, -172.104629, Samoa", "XK, 42.602636, 20.902977, Kosovo",
                "YE, 15.552727, 48.516388, Yemen", "YT, -12.827500, 45.166244, Mayotte", "ZA, -30.559482, 22.937506, South Africa", "ZM, -13.133897, 27.849332, Zambia", "ZW, -19.015438, 29.154857, Zimbabwe"};

        for (String rawCountry : rawCountriesList) {
            // The parts keep the space that follows each comma. Double.valueOf ignores surrounding
            // whitespace, but the name keeps its leading space, for example " Andorra".
            String[] countryProps = rawCountry.split(",");
            // format: country code, latitude, longitude, country name
            Country country = new Country(countryProps[0], Double.valueOf(countryProps[1]), Double.valueOf(countryProps[2]), countryProps[3]);
            countries.add(country);
        }

        return countries;
    }


    //get recent places
    @Background
    void loadRecentLocations() {
        // Passes 1 as the last argument for public missions and 0 for private ones. The
        // continuation runs off the main thread, and onRecentLocationsLoaded, being @UiThread,
        // moves the result back to it.
        missionController
                .getRecentLocation(1, 5, !isPrivateMission ? 1 : 0)
                .continueWith(task -> {
                    onRecentLocationsLoaded(task);
                    return null;
                });
    }

    @UiThread
    void onRecentLocationsLoaded(Task<List<MissionResponse>> task) {
        // A faulted task or any exception leaves the adapter as it was, with only a printed stack
        // trace.
        try {
            if (!task.isFaulted()) {
                ArrayList<MissionResponse> missionResponses = new ArrayList<>(task.getResult());
                // The adapter gets data only when the list is non-empty.
                if (missionResponses.size() > 0) {
                    placeAdapter.addData(missionResponses);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Fetch Place Detail
    @Background
    void fetchPlaceDetails(PlaceAdapter.PlaceAutocomplete item) {
        // The location name comes from the suggestion text at once, before the coordinates are
        // known.
        strWhere = item.toString();
        Log.e("sdsd", item.getPlaceTypes().toString());
        //Specify the fields to return
        final List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.LAT_LNG);
        //construct placeID request
        final FetchPlaceRequest request = FetchPlaceRequest.builder(item.getPlaceId(), placeFields).build();

        //Send the request here
        placesClient.fetchPlace(request).addOnSuccessListener(AsyncTask.THREAD_POOL_EXECUTOR, (response) -> {
            Place place = response.getPlace();

            if (place.getLatLng() != null) {
                latitude = place.getLatLng().latitude;
                longitude = place.getLatLng().longitude;

                try {
                    Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                    // Asks for at most one address. An empty list makes get(0) throw, which lands
                    // in the catch and clears country and city.
                    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    countryCode = addresses.get(0).getCountryCode();
                    // If the geocoder returns a numeric country code, the country name with its
                    // spaces removed is mapped through Util.getCountryCode instead. For example,
                    // "United States" is looked up as "UnitedStates".
                    if (TextUtils.isDigitsOnly(countryCode)) {
                        countryCode = Util.getCountryCode(addresses.get(0).getCountryName().replace(" ", ""));
                    }
                    // Falls back to the administrative area when the address has no locality.
                    city = addresses.get(0).getLocality() != null ? addresses.get(0).getLocality() : addresses.get(0).getAdminArea();
                    runOnUiThread(this::doneClick);
                } catch (Exception e) {
                    e.printStackTrace();
                    countryCode = "";
                    city = "";
                    runOnUiThread(this::doneClick);
                }
            }

        }).addOnFailureListener((error) -> showPlaceNotFound(error.getMessage()));
    }



    //Show Error
    @UiThread
    void showPlaceNotFound(String message) {
        // Hides the dialog opened by the suggestion click before showing the message.
        hideProgressDialog();
        Toast.makeText(EditMissionActivity.this, "Place not found: " + message, Toast.LENGTH_SHORT).show();
    }

    // send the edited mission to the server
    @Background
    void updateMission(Mission mission) {
        // Uses the loaded mission's id, so the server updates the existing mission instead of
        // creating one.
        missionController.updateMission(missionResponse.getId(), mission).continueWith(task -> {
            onMissionUpdated(task);
            return null;
        });
    }

    @UiThread
    void onMissionUpdated(Task<MissionResponse> task) {
        // Cleared before the result is inspected, so a failed update lets the user submit again.
        isProcessing = false;
        try {
            hideProgressDialog();
            if (!task.isFaulted()) {
                Intent intent = new Intent();
                // The caller receives the mission id narrowed to int under the key "missionId".
                intent.putExtra("missionId", (int) missionResponse.getId());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // The error is cast to ApplicationException. Any other error type throws here, is
                // caught below and only printed.
                showErrorMessage(((ApplicationException) task.getError()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createMission(String timezone, String filename) {
        // Detects the language of the text shown in aboutTv. setupViews and onPanelDone keep that
        // text equal to description.
        detectLanguage(aboutTv.getText().toString().trim(), timezone, filename);
    }

    /**
     * detect language in background thread
     * @param query Text to detect language
     */
    @Background
    void detectLanguage(String query, String timezone, String filename) {
        // The key is joined from a string resource and a constant; it is passed as-is to the
        // detection service.
        final String trans_dect_k = getString(R.string.trans_dect_k) + Constants.TRANS_DECT_K;
        translateService.detectLanguage(trans_dect_k, query)
                .continueWith(task -> {
                    onLanguageDetected(task, timezone, filename);
                    return null;
                });
    }

    /**
     * called when finished detect language
     * @param task Detect language result task
     */
    @UiThread
    void onLanguageDetected(Task<DetectionData> task, String timezone, String filename) {
        try {
            if (!task.isFaulted()) {
                // Takes the first detection of the first result. An empty result throws, which the
                // catch handles by printing and hiding the dialog.
                String lang = task.getResult().getData().getDetections().get(0)[0].getLanguage();
                // Builds the Mission from the activity's current state fields, together with the
                // timezone and header file name passed down from editMission or uploadSuccess.
                Mission data = new Mission(days, timezone, strWhere, countryCode, city, latitude, longitude, templateIdSelected, maxPrice,
                        aboutTv.getText().toString().trim(), createdTime, 0, missionType, filename, lang, hashtag);
                updateMission(data);
            } else {
                showErrorMessage(((ApplicationException) task.getError()));
            }
            // Cleared once the detection result is handled, on both the success and error
            // branches.
            isProcessing = false;
        } catch (Exception e) {
            e.printStackTrace();
            isProcessing = false;
            hideProgressDialog();
        }
    }

    private void uploadHeaderImage() {
        // The generated name includes a "missions/" prefix. uploadSuccess strips it so that the
        // Mission receives only the bare file name.
        String fileName = FileNameExtension.createFileNameMission();
        UploadSuccessInterface uploadSuccessInterface = new UploadSuccessInterface() {
            @Override
            public void uploadStarted() {

            }

            @Override
            public void uploadSuccess() {
                // Removes the folder prefix so the name matches the form reused from bgUrl in
                // editMission.
                String filename = fileName.replace("missions/", "");
                Calendar cal = Calendar.getInstance();
                TimeZone tz = cal.getTimeZone();
                createMission(tz.getID(), filename);
            }

            @Override
            public void uploadFailed() {
                // Resets the guard and hides the dialog so the user can retry. The cropped path is
                // kept, so the next save tries the upload again.
                isProcessing = false;
                hideProgressDialog();
            }
        };
        // mGoogleService comes from BaseActivity. It uploads the file at croppedBitmapPath under
        // fileName and reports back through the callbacks above.
        mGoogleService.uploadMissionHeader(croppedBitmapPath, fileName, EditMissionActivity.this, uploadSuccessInterface);
    }

    @Click(R.id.upload_image_layout)
    void openGallery() {
        Intent intentGallery = new Intent();
        // GET_CONTENT with the openable category asks for images that can be opened as a stream.
        // The chooser lets the user pick which app provides one.
        intentGallery.setType("image/*");
        intentGallery.setAction(Intent.ACTION_GET_CONTENT);
        intentGallery.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            // 116: pick header image
            startActivityForResult(Intent.createChooser(intentGallery, getResources().getString(R.string.gallery)), 116);
        } catch (ActivityNotFoundException ex) {
            // Thrown when no installed app handles the request; the user only sees a toast.
            Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    private void onSelectFromGalleryResult(Uri uri) {
        // Hands the picked URI to the crop screen through cacheService instead of an extra. The
        // crop screen writes its output path back there, and case 117 reads it.
        cacheService.setCroppedBitmapPath(uri.toString()); //just pass in the uri string and proceed to CropActivity
        // 117: crop header image
        CropPhotoPortraitActivity_
                .intent(this)
                .scoopOrientation(Orientation.PORTRAIT)
                .fromCreateMission(true)
                .aspectRatioX(16)
                .aspectRatioY(9)
                .startForResult(117);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or crop is ignored and leaves the current header as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 116:
                    // Only a non-null URI moves on to cropping.
                    if (data != null) {
                        final Uri selectedUri = data.getData();
                        if (selectedUri != null) {
                            onSelectFromGalleryResult(selectedUri);
                        }
                    }
                    break;
                case 117:
                    // From here on, editMission uploads this file instead of reusing the old
                    // header name.
                    croppedBitmapPath = cacheService.getCroppedBitmapPath();
                    Glide.with(this).load(croppedBitmapPath)
                            .apply(new RequestOptions()
                                    .signature(new ObjectKey(Long.toString(System.currentTimeMillis()))))
                            .into(uploadImageView);
                    hasHeaderImage = true;
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the file at the path cacheService holds when the activity is destroyed.
        deletePhotoFile(cacheService.getCroppedBitmapPath());
    }

    /**
     * Bound to the dim layer and to one more view given by its numeric id.
     */
    @Click({R.id.dim_layout, 2131296337})
    void hideEditPanel() {
        // Hides the keyboard first. The panel is hidden 200 ms later, and touch on it is turned
        // back on.
        hideKeyboard();

        new Handler().postDelayed(() -> {
            // The delayed runnable checks the view before using it.
            if (dimLayout !=null) {
                dimLayout.setVisibility(View.GONE);
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                slidingLayout.setTouchEnabled(true);
            }
        }, 200L);
    }

    private void doneClick() {
        // Common end of every location selection path: it shows the chosen name, hides the
        // progress dialog and closes the panel through onPanelDone.
        whereTv.setText(strWhere);
        hideProgressDialog();
        onPanelDone();
    }

    @Click(R.id.where_layout)
    void showLocationPicker() {
        // Hides every other inner layout first so only the location picker is visible in the
        // shared panel.
        recycleView.setVisibility(View.GONE);
        whatToScoopLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        inputHashtagLayout.setVisibility(View.GONE);

        // mission type 3 is picked by country
        if (missionType == 3) {
            pickLocationLayout.setVisibility(View.GONE);
            pickCountryLayout.setVisibility(View.VISIBLE);
            actionTv.setText(getString(R.string.countries));
        } else {
            pickLocationLayout.setVisibility(View.VISIBLE);
            pickCountryLayout.setVisibility(View.GONE);
            actionTv.setText(getString(R.string.location));
        }

        // Leaves the action text blank because a location is committed by tapping a result, not by
        // a done button.
        actionDoneTv.setText("");

        dimLayout.setVisibility(View.VISIBLE);
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        // Turning touch off stops the user from dragging the panel. It closes only through a
        // selection, the done text or the dim layer.
        slidingLayout.setTouchEnabled(false);
    }

    @Click(R.id.time_layout)
    void showHowManyDaysPicker() {
        actionType = HOW_MANY_DAY_RESULT;
        recycleView.setVisibility(View.GONE);
        whatToScoopLayout.setVisibility(View.GONE);

        contentLayout.setVisibility(View.VISIBLE);
        pickLocationLayout.setVisibility(View.GONE);
        pickCountryLayout.setVisibility(View.GONE);
        inputHashtagLayout.setVisibility(View.GONE);
        // Guards the wheel so it never scrolls to 0.
        if (days == 0) days = 1;
        // Puts the wheel on the current days value so an unchanged confirm keeps it.
        wheelPicker.scrollToValue(String.valueOf(days));
        actionTv.setText(getString(R.string.how_many_day));
        actionDoneTv.setText(getString(R.string.OK));
        dimLayout.setVisibility(View.VISIBLE);
        // Collapsed uses the panel height set in setupViews, which is enough for the wheel.
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        slidingLayout.setTouchEnabled(false);
    }

    boolean budgetEnabled = false;
    @Click(R.id.budget_seekbar)
    void toggleBudget() {
        // Each tap on the seek bar toggles it between open and closed.
        budgetEnabled = !budgetEnabled;
        enableBudget(budgetEnabled);
    }



    private void enableBudget(boolean open) {
        budgetOkTv.setVisibility(open ? View.VISIBLE : View.GONE);
        seekbarLayout.setVisibility(open ? View.VISIBLE : View.GONE);
        // The price is read only when the bar closes, through Util.hardcodeProgress. While it is
        // open, maxPrice keeps its previous value.
        if (!open) maxPrice = Util.hardcodeProgress(budgetSeekBar.getProgress());
        // An open bar shows no amount text; a closed one shows the price in USD.
        budgetTv.setText(open ? "" : getString(R.string.budget_usd2, maxPrice));
    }

    @Click(R.id.template_layout)
    void showTemplatePicker() {
        actionType = CAMERA_STYLE_RESULT;

        ArrayList<Template> templates = new ArrayList<>();

        // Rebuilds the list from MISSION_TEMPLATES every time the panel opens. Selection is
        // restored from templateNames.
        for (Map.Entry<Integer, String> entry : Constants.MISSION_TEMPLATES.entrySet()) {
            Template template;
            if (templateNames != null && !templateNames.isEmpty()) {
                String name = Constants.MISSION_TEMPLATES.get(entry.getKey());
                // Preselects entries whose name appears anywhere in the joined templateNames text.
                if (name != null && templateNames.contains(name)) {
                    templates.add(new Template(entry.getKey(), entry.getValue(), true));
                } else {
                    template = new Template(entry.getKey(), entry.getValue(), false);
                    templates.add(template);
                }
            } else {
                // With no saved names, only the template with key 0 starts out selected.
                template = new Template(entry.getKey(), entry.getValue(), (entry.getKey() == 0));
                templates.add(template);
            }
        }

        //create adapter
        TemplateAdapter templateAdapter = new TemplateAdapter(templates);
        // onPanelDone checks for this adapter type before reading the selection, so another
        // adapter on the same view commits nothing.
        recycleView.setAdapter(templateAdapter);
        recycleView.setVisibility(View.VISIBLE);
        whatToScoopLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        pickLocationLayout.setVisibility(View.GONE);
        pickCountryLayout.setVisibility(View.GONE);
        inputHashtagLayout.setVisibility(View.GONE);
        actionTv.setText(getString(R.string.capturing_tip));

        actionDoneTv.setText(getString(R.string.done));
        dimLayout.setVisibility(View.VISIBLE);
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

    }

    @Click(R.id.about_layout)
    void showScoopAboutEditor() {
        actionType = SCOOP_ABOUT_RESULT;
        recycleView.setVisibility(View.GONE);
        whatToScoopLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        pickLocationLayout.setVisibility(View.GONE);
        pickCountryLayout.setVisibility(View.GONE);
        inputHashtagLayout.setVisibility(View.GONE);
        // Touch stays off so the expanded panel cannot be dragged while typing.
        slidingLayout.setTouchEnabled(false);

        // Prefills the saved description and puts the cursor after its last character.
        if (description != null && !description.isEmpty()) {
            scoopAboutEdit.setText(description);
            scoopAboutEdit.setSelection(description.length());
        }
        actionTv.setText(getString(R.string.what_to_scoop_about));
        actionDoneTv.setText(getString(R.string.save));
        dimLayout.setVisibility(View.VISIBLE);
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

        // Focus and keyboard come 250 ms after the panel is expanded. The null check covers a view
        // gone by the time the runnable runs.
        new Handler().postDelayed(() -> {
            if (scoopAboutEdit != null) {
                scoopAboutEdit.requestFocus();
                showKeyboard(scoopAboutEdit);
            }
        }, 250);
    }

    @Click(R.id.hashtag_layout)
    void showHashtagEditor() {
        actionType = HASHTAG_RESULT;
        recycleView.setVisibility(View.GONE);
        whatToScoopLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        pickLocationLayout.setVisibility(View.GONE);
        pickCountryLayout.setVisibility(View.GONE);
        inputHashtagLayout.setVisibility(View.VISIBLE);
        slidingLayout.setTouchEnabled(false);

        // Prefills the current hashtag, with the cursor at its end.
        if (hashtag != null && !hashtag.isEmpty()) {
            hashtagEdit.setText(hashtag);
            hashtagEdit.setSelection(hashtag.length());
        }

        actionTv.setText(getString(R.string.hashtag));
        actionDoneTv.setText(getString(R.string.save));
        dimLayout.setVisibility(View.VISIBLE);
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

        // Same delayed focus and keyboard as the description editor.
        new Handler().postDelayed(() -> {
            if (hashtagEdit != null) {
                hashtagEdit.requestFocus();
                showKeyboard(hashtagEdit);
            }
        }, 250);
    }


    @Click(R.id.action_done_tv)
    void onPanelDone() {
        // Commits only the value of the editor named by actionType. Then the panel closes.
        if (actionType == CAMERA_STYLE_RESULT) {
            if (recycleView.getAdapter() instanceof TemplateAdapter) {
                // templateNames and templateIdSelected must change together, because validation
                // reads the names while the Mission sends the ids.
                templateNames = ((TemplateAdapter) recycleView.getAdapter()).getSelected();
                templateIdSelected = ((TemplateAdapter) recycleView.getAdapter()).getIdSelected();
                templateTv.setText(templateNames.isEmpty() ? "" : templateNames);
            }
        } else if (actionType == SCOOP_ABOUT_RESULT) {
            // The trimmed text becomes the description. An all-space entry becomes empty and fails
            // validation.
            description = scoopAboutEdit.getText().toString().trim();
            aboutTv.setText(description);
        } else if (actionType == HOW_MANY_DAY_RESULT) {
            // The wheel items are numeric strings, so parseInt gives the chosen day count, for
            // example "7" gives 7.
            days = Integer.parseInt(wheelPicker.getCurrentItem());
            expireTv.setText(getString(R.string.expires, days + (days == 1 ? " day" : " days")));
        } else if (actionType == HASHTAG_RESULT) {
            // Stored trimmed; validation does not check it.
            hashtag = hashtagEdit.getText().toString().trim();
            hashtagTv.setText(hashtag);
        }
        hideEditPanel();
    }

    @Click(R.id.relCancel)
    void clearSearch() {
        // Clearing goes through the text watcher, which hides the clear button and schedules a
        // filter. The place filter then skips because the keyword is empty.
        searchContentEdit.setText("");
        searchContentEdit.requestFocus();
    }

    private boolean checkToEnableProceedButton() {
        // Checks every row without stopping early, so all invalid rows get the red border at once.
        // Valid rows are set back to their normal background.
        boolean canProceed = true;
        if (!hasHeaderImage) {
            uploadImageLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_edecec_border_ff6565));
            canProceed = false;
        } else {
            uploadImageLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_edecec_9dot4));
        }
        if (strWhere == null || strWhere.isEmpty()) {
            whereLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_ff6565_border_9dot4));
            canProceed = false;
        } else
        {
            // A disabled location row keeps the grey look that setupViews gave it.
            if (whereLayout.isEnabled()){
                whereLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_d6d6d6_border_9dot4));
            } else {
                whereLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_d8d8d8_9dot4));
            }
        }
        if (days == 0) {
            timeLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_ff6565_border_9dot4));
            canProceed = false;
        } else {
            timeLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_d6d6d6_border_9dot4));
        }
        if (templateNames == null || templateNames.isEmpty()) {
            templateLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_ff6565_border_9dot4));
            canProceed = false;
        } else {
            templateLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_d6d6d6_border_9dot4));
        }
        if (description == null || description.isEmpty()) {
            aboutLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_ff6565_border_9dot4));
            canProceed = false;
        } else {
            aboutLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_d6d6d6_border_9dot4));
        }
        // -1 is the no-budget value; any price set by setupViews or enableBudget passes.
        if (maxPrice == -1) {
            budgetLayout.setBackground(ContextCompat.getDrawable(EditMissionActivity.this, R.drawable.bg_ff6565_border_9dot4));
            canProceed = false;
        } else {
            budgetLayout.setBackground(ContextCompat.getDrawable(EditMissionActivity.this, R.drawable.bg_d6d6d6_border_9dot4));
        }
        return canProceed;
    }
}
