/*
 * Collects the fields of a new mission (header image, location or country, days until expiry,
 * capturing template, description, budget and hashtag) and submits it to the mission service. Each
 * field's click handler first requires business type 2, then records which field is open in
 * actionType and shows the matching content inside one shared sliding panel; onPanelDone later
 * reads the chosen value back according to actionType. Proceeding validates every field, then
 * either uploads the cropped header image or goes straight on, detects the description's language,
 * builds a Mission and submits it. Location choices reach the same fields (strWhere, latitude,
 * longitude, countryCode, city) through three routes: a ready-made list item, a Places lookup with
 * reverse geocoding, or the country panel. isProcessing is set while a submission is in flight so
 * repeated taps do not start a second one.
 */
package app.com.myscoop.activities.mission;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.ScrollView;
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
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.dialogs.DialogWithoutTitle_;
import app.com.myscoop.dialogs.SimpleInformDialog;
import app.com.myscoop.dialogs.SimpleInformDialog_;
import app.com.myscoop.extensions.FileNameExtension;
import app.com.myscoop.interfaces.UploadSuccessInterface;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.Template;
import app.com.myscoop.models.google_direction.DetectLanguage;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The layout is bound by the annotation processor, so views annotated with ViewById are null until
 * setupViews runs, and every handler below assumes they have been bound.
 */
@EActivity(R.layout.activity_create_mission)
public class CreateMissionActivity extends BaseActivity {

    /**
     * Values stored in actionType to record which panel is open; onPanelDone compares actionType
     * against them to decide which input to read, so each panel handler must set actionType before
     * the panel is shown.
     */
    public int SCOOP_ABOUT_RESULT = 1;
    public int CAMERA_STYLE_RESULT = 2;
    public int HOW_MANY_DAY_RESULT = 3;
    public int WHERE_RESULT = 4;
    public int PAYMENT_RESULT = 5;
    public int HASHTAG_RESULT = 6;
    @ViewById(R.id.scroll_view)
    ScrollView scrollView;
    @ViewById(R.id.upload_image_view)
    ImageView uploadImageView;
    @ViewById(R.id.where_layout)
    LinearLayout whereLayout;
    @ViewById(R.id.template_layout)
    LinearLayout templateLayout;
    @ViewById(R.id.about_layout)
    LinearLayout aboutLayout;
    @ViewById(R.id.time_layout)
    LinearLayout timeLayout;
    @ViewById(R.id.budget_layout)
    RelativeLayout budgetLayout;
    @ViewById(R.id.hashtag_layout)
    LinearLayout hashtagLayout;
    @ViewById(R.id.pick_location_layout)
    LinearLayout pickLocationLayout;
    @ViewById(R.id.pick_country_layout)
    LinearLayout pickCountryLayout;
    @ViewById(R.id.seekbar_layout)
    RelativeLayout seekbarLayout;
    @ViewById(R.id.budget_seekbar)
    TickSeekBar budgetSeekBar;
    @ViewById(R.id.budget_ok_tv)
    TextView budgetOkTv;
    @ViewById(R.id.fl_send_mission)
    FrameLayout sendMissionLayout;
    @ViewById(R.id.tv_count)
    TextView countTv;
    @ViewById(R.id.upload_image_layout)
    FrameLayout uploadImageLayout;
    @ViewById(R.id.action_tv)
    TextView actionTv;
    @ViewById(R.id.action_done_tv)
    TextView actionDoneTv;
    @ViewById(R.id.recycle_view)
    RecyclerView recycleView;
    @ViewById(R.id.et_scoop_about)
    EditText scoopAboutEdit;
    @ViewById(R.id.hashtag_title_tv)
    TextView hashtagTitleTv;
    @ViewById(R.id.hashtag_tv)
    TextView hashtagTv;
    @ViewById(R.id.et_hashtag)
    EditText hashtagEdit;
    @ViewById(R.id.hashtag_error_tv)
    TextView hashtagErrorTv;
    @ViewById(R.id.relCancel)
    FrameLayout cancelLayout;
    @ViewById(R.id.edtSearchContent)
    EditText searchContentEdit;
    @ViewById(R.id.edtSearchCountry)
    EditText searchCountryEdit;
    @ViewById(R.id.template_tv)
    TextView templateTv;
    @ViewById(R.id.about_tv)
    TextView aboutTv;
    @ViewById(R.id.wheel_picker)
    WheelPicker wheelPicker;
    @ViewById(R.id.expire_tv)
    TextView expireTv;
    @ViewById(R.id.budget_tv)
    TextView budgetTv;
    @ViewById(R.id.where_tv)
    TextView whereTv;
    @ViewById(R.id.fl_content)
    FrameLayout contentLayout;
    @ViewById(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;
    @ViewById(R.id.dim_layout)
    View dimLayout;
    @ViewById(R.id.place_recycler_view)
    RecyclerView placeRecyclerView;
    @ViewById(R.id.country_recycler_view)
    RecyclerView countryRecyclerView;
    @ViewById(R.id.what_to_scoop_layout)
    FrameLayout whatToScoopLayout;
    @ViewById(R.id.input_hashtag_layout)
    FrameLayout inputHashtagLayout;
    /**
     * Both services are filled by the inject call in setupViews, so nothing may use them before
     * that method has run.
     */
    @Inject
    MissionControllerInterface missionControllerInterface;
    @Inject
    GoogleTransInterface googleTransInterface;
    /**
     * Starts as the value passed in and is overwritten by whichever location route the user takes
     * last; it goes into the Mission unchanged.
     */
    @Extra
    double latitude;
    @Extra
    double longitude;
    /**
     * When non-empty, setupViews shows it and copies it into strWhere, so the location check
     * passes without the user opening the location panel.
     */
    @Extra
    String presetWhere = "";
    /**
     * Together with missionId this decides the mode: a zero missionId with an empty targetName
     * gives an open mission, anything else a private one whose title names the target.
     */
    @Extra
    String targetName = "";
    @Extra
    String city = "";
    @Extra
    String countryCode = "";
    /**
     * Type 3 swaps the place search for the country list; type 2 with a preset location locks the
     * location row; a private mission is forced to type 0 just before the Mission is built.
     */
    @Extra
    int missionType;

    /**
     * Passed into the Mission as is; its only other use is the open or private check in
     * setupViews.
     */
    @Extra
    long missionId = 0;
    /**
     * Only forwarded to the thank-you screen when the mission is created.
     */
    @Extra
    boolean doNotRestart;
    /**
     * Holds one of the result codes above while a panel is open; it is not cleared when the panel
     * closes, so onPanelDone always acts on the last panel opened.
     */
    private int actionType;
    private float price;
    /**
     * -1 means the budget has never been chosen; it gets a real value only when the budget row is
     * closed again, and 0 is a valid choice meaning an unpaid mission.
     */
    private int budget = -1;
    private PlaceAdapter placeAdapter;
    private CountryAdapter countryAdapter;
    private PlacesClient placesClient;
    /**
     * Set in createMission before any async work and cleared on upload failure, after language
     * detection and after the server reply, so repeated taps meanwhile are ignored.
     */
    private boolean isProcessing = false;
    private String scoopAbout = "";
    private String strWhere = "";
    private String cameraStyle = "";
    /**
     * Stays null until a template is confirmed in the template panel; it is passed into the
     * Mission as is.
     */
    private String templateIdSelected;
    private String hashtag = "";
    /**
     * 0 means no expiry chosen and fails validation; opening the expiry panel raises it to at
     * least 1.
     */
    private int expireDay;
    /**
     * Private missions start with this true and a default header drawable, so they pass the image
     * check without an upload.
     */
    private boolean hasHeaderImage = false;
    private boolean isPrivateMission;
    /**
     * Empty means no custom header was cropped, in which case createMission submits with an empty
     * image name instead of uploading.
     */
    private String croppedBitmapPath = "";
    /**
     * Built in setupViews from the create-mission string plus either the all-scoopers text or
     * targetName, and only shown on the thank-you screen.
     */
    private String title = "";
    /**
     * Shared by both search watchers; setupViews installs only one of them per mission type, so
     * the two never write it at the same time.
     */
    private String keyword = "";
    /**
     * Runs the place filter only for keywords of two or more characters: typing "L" leaves the
     * list untouched, "Lo" filters it.
     */
    private Runnable placeFilterRunnable = new Runnable() {
        @Override
        public void run() {
            if (keyword.length() > 1) {
                placeAdapter.getFilter().filter(keyword);
            }
        }
    };
    /**
     * Created with the constructing thread's looper, so the debounced filter runnables run on the
     * main thread.
     */
    private Handler handler = new Handler();
    /**
     * Unlike the place filter there is no minimum length here, so even an empty keyword is passed
     * to the country filter.
     */
    private Runnable countryFilterRunnable = new Runnable() {
        @Override
        public void run() {
            countryAdapter.getFilter().filter(keyword);
        }
    };
    /**
     * Flipped on every tap of the budget row; true means the seek bar is open and the budget text
     * is cleared.
     */
    boolean budgetEnabled = false;

    /**
     * Checks every required field and paints its row with a red border when missing or the normal
     * border when filled; it does not stop at the first failure, so all missing rows are marked in
     * one pass. The hashtag is not checked, so it may be left empty.
     */
    private boolean checkToEnableProceedButton() {
        boolean result = true;
        if (!hasHeaderImage) {
            uploadImageLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_edecec_border_ff6565));
            result = false;
        } else {
            uploadImageLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_edecec_9dot4));
        }

        if (this.strWhere == null || this.strWhere.isEmpty()) {
            this.whereLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_ff6565_border_9dot4));
            result = false;
        } else {
            // A location row disabled in setupViews because of a preset location keeps its flat
            // grey fill instead of the bordered look.
            if (this.whereLayout.isEnabled()) {
                this.whereLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_d6d6d6_border_9dot4));
            } else {
                this.whereLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_d8d8d8_9dot4));
            }
        }

        // expireDay stays 0 until the expiry panel has been opened at least once.
        if (expireDay == 0) {
            timeLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_ff6565_border_9dot4));
            result = false;
        } else {
            timeLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_d6d6d6_border_9dot4));
        }

        if (cameraStyle == null || cameraStyle.isEmpty()) {
            templateLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_ff6565_border_9dot4));
            result = false;
        } else {
            templateLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_d6d6d6_border_9dot4));
        }

        if (scoopAbout == null || scoopAbout.isEmpty()) {
            aboutLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_ff6565_border_9dot4));
            result = false;
        } else {
            aboutLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_d6d6d6_border_9dot4));
        }

        // Only -1 fails here; a budget of 0 passes as an unpaid mission.
        if (budget == -1) {
            budgetLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_ff6565_border_9dot4));
            result = false;
        } else {
            budgetLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_d6d6d6_border_9dot4));
        }

        return result;

    }

    /**
     * Checks template and description again on their trimmed values, so a description of only
     * spaces is refused with a dialog even though the earlier emptiness check passed. Any
     * exception is only printed, and nothing is submitted.
     */
    private void createMission() {
        try {

            if (cameraStyle.trim().isEmpty()) {
                SimpleInformDialog dialog = new SimpleInformDialog_();
                String errorMessage = getString(R.string.please_choose_template);
                dialog.setmInformError(getString(R.string.oops), errorMessage);
                dialog.show(getSupportFragmentManager(), "SimpleInformDialog");
                return;
            } else if (scoopAbout.trim().isEmpty()) {
                SimpleInformDialog dialog = new SimpleInformDialog_();
                String errorMessage = getString(R.string.please_write_description);
                dialog.setmInformError(getString(R.string.oops), errorMessage);
                dialog.show(getSupportFragmentManager(), "SimpleInformDialog");
                return;
            } else if (mAuthenticationService.getCurrentUser().getBusinessType() != 2) {
                showLimitDialog();
            } else if (!isProcessing) {
                // Set before the progress dialog and async work start, so a second tap while
                // uploading or submitting falls through every branch and does nothing.
                isProcessing = true;
                showProgressDialog(false);
                // Without a cropped image the mission is created at once with an empty image name
                // and the device time zone ID, for example "Europe/Paris"; with one, the upload
                // runs first and its success callback continues with the same call.
                if (croppedBitmapPath.isEmpty()) {
                    Calendar cal = Calendar.getInstance();
                    TimeZone tz = cal.getTimeZone();
                    String timezone = tz.getID();
                    createMission(timezone, "");
                } else {
                    uploadHeaderImage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second step of submission: forces a private mission to type 0, then hands the description to
     * language detection, which builds and sends the Mission. The description is read from
     * aboutTv, which onPanelDone fills with the trimmed text.
     */
    private void createMission(String timezone, String imageName) {

        if (isPrivateMission) {
            // This overwrites the field, so the forced type is also what the thank-you screen
            // receives.
            missionType = 0;
        }

        detectLanguage(aboutTv.getText().toString().trim(), timezone, imageName);
    }

    /**
     * Shared end of the location routes: shows the chosen text, hides the progress dialog opened
     * by the list click, and closes the panel through onPanelDone, which reads nothing more for a
     * place selection and just hides the panel.
     */
    private void doneClick() {
        whereTv.setText(strWhere);
        hideProgressDialog();
        onPanelDone();
    }

    /**
     * Opening the budget clears the text and shows the seek bar; closing maps the seek bar
     * position through Util.hardcodeProgress into budget, so the budget is only committed when the
     * row is tapped a second time.
     */
    private void enableBudget(boolean isEnabled) {
        budgetOkTv.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        seekbarLayout.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        if (isEnabled) {
            budgetTv.setText("");
        } else {
            budget = Util.hardcodeProgress(budgetSeekBar.getProgress());
            // A budget of 0 shows the unpaid text; any other value is formatted into the budget
            // string.
            if (budget == 0) {
                budgetTv.setText(getString(R.string.unpaid_mission));
            } else {
                budgetTv.setText(getString(R.string.budget_usd2, budget));
            }
        }
    }

    /**
     * Builds the country list from the fixed table in initData and attaches a fresh
     * CountryAdapter, which onPanelDone later asks for the selected country.
     */
    private void initCountryRecyclerView() {

        // The table is parsed on every call, and setupViews calls this only once.
        ArrayList<Country> countries = initData();
        countryAdapter = new CountryAdapter(countries);
        countryRecyclerView.setHasFixedSize(true);
        LinearLayoutManager cLayoutManager = new LinearLayoutManager(this);
        countryRecyclerView.setLayoutManager(cLayoutManager);
        countryRecyclerView.setAdapter(countryAdapter);
    }

    @SuppressLint("ClickableViewAccessibility")
    @AfterViews
    void setupViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Injection must happen before anything below uses missionControllerInterface or googleTransInterface.
        mCoreApplication.getApplicationComponent().inject(this);
        // Private missions get a default header and no hashtag row, so the hashtag stays empty for
        // them.
        if (missionId == 0 && targetName.isEmpty()) {
            title = getString(R.string.hire_create_mission) + " " + getString(R.string.all_scoopers);
            isPrivateMission = false;
        } else {
            title = getString(R.string.hire_create_mission) + " " + targetName;
            isPrivateMission = true;
            hasHeaderImage = true;
            uploadImageView.setImageResource(R.drawable.default_header_mission);
            hashtagLayout.setVisibility(View.GONE);
            hashtagTitleTv.setVisibility(View.GONE);
        }
        // A preset location fills strWhere directly; it is locked (row disabled and greyed) when
        // the mission is private or of type 2.
        if (!presetWhere.isEmpty()) {
            this.whereTv.setText(presetWhere);

            if (isPrivateMission || missionType == 2) {
                this.whereLayout.setEnabled(false);
                this.whereLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_d8d8d8_9dot4));
            }
            this.strWhere = presetWhere;
        }

        // The collapsed panel height is half the screen height plus 300 pixels: on a screen 2000
        // pixels high, 1000 + 300 = 1300.
        int height = getResources().getDisplayMetrics().heightPixels / 2;
        slidingLayout.setPanelHeight(height + 300);

        initRecyclerView();
        initEdittext();
        // Type 3 builds only the country list, other types only the place search and recent
        // locations, so placeAdapter or countryAdapter stays null depending on the type.
        if (missionType == 3) {
            initCountryRecyclerView();
            initEdittextCountry();
        } else {
            initPlaceRecyclerView();
            initEdittextSearch();
            // Recent locations are loaded after initPlaceRecyclerView because their result is
            // added to placeAdapter.
            loadRecentLocations();
        }

        // Turning off state saving means the wheel does not restore a saved position itself;
        // onExpireClicked scrolls it to expireDay each time the panel opens.
        wheelPicker.setSaveFromParentEnabled(false);
        wheelPicker.setSaveEnabled(false);
    }

    @Background
    void fetchPlaceDetails(PlaceAdapter.PlaceAutocomplete placeAutocomplete) {
        strWhere = placeAutocomplete.toString();
        Log.e("sdsd", placeAutocomplete.getPlaceTypes().toString());
        // Specify the fields to return.
        final List<Place.Field> placeFields = Arrays.asList(Place.Field.ID,
                Place.Field.LAT_LNG);
        // Construct a request object, passing the place ID and fields array.
        final FetchPlaceRequest request = FetchPlaceRequest.builder(placeAutocomplete.getPlaceId(), placeFields)
                .build();
        // The success listener runs on a pool thread, not the main thread, which is why each
        // completion goes through runOnUiThread.
        placesClient.fetchPlace(request).addOnSuccessListener(AsyncTask.THREAD_POOL_EXECUTOR, response -> {
            Place place = response.getPlace();
            // A place returned without coordinates updates nothing, and doneClick is not called.
            if (place.getLatLng() != null) {
                latitude = place.getLatLng().latitude;
                longitude = place.getLatLng().longitude;
                try {

                    // Reverse geocoding keeps only the first address found for the place's
                    // coordinates.
                    Geocoder geocoder = new Geocoder(CreateMissionActivity.this, Locale.getDefault());
                    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    countryCode = addresses.get(0).getCountryCode();
                    // A country code made only of digits is replaced by a lookup on the country
                    // name with spaces removed, so "United States" is passed as "UnitedStates" to
                    // Util.getCountryCode.
                    if (TextUtils.isDigitsOnly(countryCode)) {
                        countryCode = Util.getCountryCode(addresses.get(0).getCountryName().replace(" ", ""));
                    }

                    // Uses the locality as the city and falls back to the administrative area when
                    // the address has no locality.
                    city = addresses.get(0).getLocality() != null ? addresses.get(0).getLocality() : addresses.get(0).getAdminArea();
                    runOnUiThread(this::doneClick);
                } catch (Exception e) {
                    e.printStackTrace();
                    countryCode = "";
                    city = "";
                    runOnUiThread(this::doneClick);
                }
            }
        }).addOnFailureListener(exception -> showPlaceNotFound(exception.getMessage()));
    }

    @UiThread
    void showPlaceNotFound(String message) {
        hideProgressDialog();
        Toast.makeText(CreateMissionActivity.this, "Place not found: " + message, Toast.LENGTH_SHORT).show();
    }

    @Background
    void detectLanguage(String content, String timezone, String imageName) {

        Task<DetectionData> detectionDataTask = googleTransInterface.detectLanguage((getString(R.string.trans_dect_k)) + Constants.TRANS_DECT_K, content);
        detectionDataTask.continueWith(task -> {
            onLanguageDetected(task, timezone, imageName);
            return null;
        });
    }

    @UiThread
    void onLanguageDetected(Task<DetectionData> task, String timezone, String imageName) {
        try {
            if (!task.isFaulted()) {
                DetectionData detectionData = task.getResult();
                // Only the first detection of the first result is used. An empty result throws,
                // and the catch below ends the attempt, so nothing is submitted.
                DetectLanguage[] detections = detectionData.getData().getDetections().get(0);
                // Collects every chosen field into the Mission in constructor order, with the
                // language code of the first detection as its language.
                Mission mission = new Mission(expireDay, timezone, strWhere, countryCode, city, latitude, longitude, templateIdSelected, budget,
                        aboutTv.getText().toString().trim(), missionId, 0, missionType, imageName, detections[0].getLanguage(), hashtag);
                submitMission(mission);
            } else {
                // The failure is assumed to be an ApplicationException. Any other type fails the
                // cast and ends in the catch.
                ApplicationException exception = (ApplicationException) task.getError();
                showErrorMessage(exception);
            }
            // Cleared as soon as the Mission is handed to submitMission, before the server
            // replies; onMissionCreated clears it again.
            isProcessing = false;
        } catch (Exception ex) {
            ex.printStackTrace();
            isProcessing = false;
            hideProgressDialog();
        }
    }

    @Background
    void submitMission(Mission mission) {
        missionControllerInterface.addMission(mission).continueWith(task -> {
            onMissionCreated(task);
            return null;
        });
    }

    @UiThread
    void onMissionCreated(Task<MissionResponse> missionResponseTask) {
        isProcessing = false;
        try {
            hideProgressDialog();
            if (!missionResponseTask.isFaulted()) {
                MissionResponse missionResponse = missionResponseTask.getResult();
                Intent result = new Intent();
                result.putExtra("data", new Gson().toJson(missionResponse));
                setResult(Activity.RESULT_OK, result);
                ThankYouActivity_.intent(CreateMissionActivity.this).title(title).missionType(missionType).doNotRestartIntent(doNotRestart).start();
                finish();

            } else {
                // A failure whose error is not an ApplicationException fails this cast and is only
                // printed by the catch below.
                ApplicationException exception = (ApplicationException) missionResponseTask.getError();
                showErrorMessage(exception);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initEdittext() {
        // Keeps the counter showing the current length out of 350; 12 characters display as
        // "12/350". The length comes from the field itself, not from the callback arguments.
        scoopAboutEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int textLength = scoopAboutEdit.getText().length();
                countTv.setText(textLength + "/350");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void initEdittextCountry() {
        // Debounces the country filter: each keystroke cancels the pending filter and schedules a
        // new one 300 ms later, so typing "Fra" quickly filters once, on "Fra".
        searchCountryEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                keyword = charSequence.toString();
                handler.removeCallbacks(countryFilterRunnable);
                handler.postDelayed(countryFilterRunnable, 300);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Only the layout manager is set here; the template adapter is attached each time the template
     * panel opens.
     */
    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(mLayoutManager);
    }

    private void initEdittextSearch() {
        // Same 300 ms debounce for the place filter, plus the clear button, which is shown only
        // while the search text is non-empty.
        searchContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                keyword = charSequence.toString();
                handler.removeCallbacks(placeFilterRunnable);
                handler.postDelayed(placeFilterRunnable, 300);
                if (searchContentEdit.getText() == null || searchContentEdit.getText().toString().equalsIgnoreCase("")) {
                    cancelLayout.setVisibility(View.GONE);
                } else {
                    cancelLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Sets up the Places client and the adapter of the place search list.
     */
    private void initPlaceRecyclerView() {
        // Places must be initialized with the key before a client can be created, and placesClient
        // is shared with fetchPlaceDetails.
        Places.initialize(getApplicationContext(), getString(R.string.google_play_api_key));
        // Create a new Places client instance.
        placesClient = Places.createClient(this);
        // isPrivateMission must already be set when the adapter is built, which setupViews does
        // before calling this method.
        placeAdapter = new PlaceAdapter(this, placesClient,
                isPrivateMission);
        placeAdapter.setClickListener(mAutocompleteClickListener);
        placeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        placeRecyclerView.setAdapter(placeAdapter);
    }

    /**
     * Listener that handles selections from the place recycler view.
     */
    private PlaceAdapter.ClickListener mAutocompleteClickListener = position -> {
        // The progress dialog opened here is closed by doneClick on success or by
        // showPlaceNotFound on failure.
        showProgressDialog(false);
        final PlaceAdapter.PlaceAutocomplete item = placeAdapter.getItem(position);
        if (item != null) {
            if (item.getPlaceId().equals("-99")) {
                // the item already carries its coordinates, no place lookup needed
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

    /**
     * Saves the picked image's URI in the cache service for the crop screen and opens the crop
     * screen in portrait with a 16:9 ratio; its result comes back as request 117.
     */
    private void onSelectFromGalleryResult(Uri selectedUri) {
        cacheService.setCroppedBitmapPath(selectedUri.toString());
        CropPhotoPortraitActivity_.intent(CreateMissionActivity.this).scoopOrientation(Orientation.PORTRAIT).fromCreateMission(true).aspectRatioX(16).aspectRatioY(9).startForResult(117);
    }

    /**
     * Tells users without business type 2 that the feature is limited; the first button opens a
     * web page in an external viewer and the second only closes the dialog.
     */
    private void showLimitDialog() {
        DialogWithoutTitle dialogWithoutTitle = new DialogWithoutTitle_();
        dialogWithoutTitle.setMessage(getString(R.string.this_feature_is_limited), "", getString(R.string.learn_more), getString(R.string.cancel)
                , ContextCompat.getColor(this, R.color.color_007aff), ContextCompat.getColor(this, R.color.color_ff3b30));
        dialogWithoutTitle.setOnButtonClick(new DialogWithoutTitle.OnButtonClick() {
            @Override
            public void onClickButton1() {
                // A failure to open the page is only printed.
                try {
                    String url = "https://company.example/partners";
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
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

    @Click(R.id.upload_image_layout)
    void pickFromGallery() {
        if (mAuthenticationService.getCurrentUser().getBusinessType() != 2) {
            showLimitDialog();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.gallery)), 116);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(CreateMissionActivity.this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    @UiThread
    void onRecentLocations(Task<List<MissionResponse>> locationTask) {
        try {
            if (!locationTask.isFaulted()) {
                // The result is copied into a new ArrayList before being handed to the adapter.
                ArrayList<MissionResponse> list = new ArrayList(locationTask.getResult());
                if (list.size() > 0) {
                    placeAdapter.addData(list);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Click(R.id.where_layout)
    void onWhereClicked() {
        if (mAuthenticationService.getCurrentUser().getBusinessType() != 2) {
            showLimitDialog();
            return;
        }

        actionType = WHERE_RESULT;
        this.recycleView.setVisibility(View.GONE);
        whatToScoopLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        inputHashtagLayout.setVisibility(View.GONE);

        if (missionType == 3) {
            pickLocationLayout.setVisibility(View.GONE);
            pickCountryLayout.setVisibility(View.VISIBLE);
            this.actionTv.setText(getString(R.string.countries));
        } else {
            pickLocationLayout.setVisibility(View.VISIBLE);
            pickCountryLayout.setVisibility(View.GONE);
            this.actionTv.setText(getString(R.string.location));
        }
        this.actionDoneTv.setText(getString(R.string.done));
        dimLayout.setVisibility(View.VISIBLE);
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        slidingLayout.setTouchEnabled(false);
    }

    @Click(R.id.time_layout)
    void onExpireClicked() {
        if (mAuthenticationService.getCurrentUser().getBusinessType() != 2) {
            showLimitDialog();
            return;
        }
        actionType = HOW_MANY_DAY_RESULT;
        this.recycleView.setVisibility(View.GONE);
        whatToScoopLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        pickLocationLayout.setVisibility(View.GONE);
        pickCountryLayout.setVisibility(View.GONE);
        inputHashtagLayout.setVisibility(View.GONE);
        if (expireDay == 0) {
            expireDay = 1;
        }
        this.wheelPicker.scrollToValue(String.valueOf(expireDay));
        this.actionTv.setText(getString(R.string.how_many_day));

        this.actionDoneTv.setText(getString(R.string.OK));
        dimLayout.setVisibility(View.VISIBLE);
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        slidingLayout.setTouchEnabled(false);
    }

    @Click(R.id.template_layout)
    void onCameraStyleClicked() {
        if (mAuthenticationService.getCurrentUser().getBusinessType() != 2) {
            showLimitDialog();
            return;
        }
        actionType = CAMERA_STYLE_RESULT;
        ArrayList<Template> templates = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : Constants.MISSION_TEMPLATES.entrySet()) {
            if (this.cameraStyle != null && !this.cameraStyle.isEmpty()) {
                // The lookup by key returns the same value as entry.getValue().
                String currentCode = Constants.MISSION_TEMPLATES.get(entry.getKey());
                if (currentCode != null && this.cameraStyle.contains(currentCode)) {
                    templates.add(new Template(entry.getKey(), entry.getValue(), true));
                } else {
                    templates.add(new Template(entry.getKey(), entry.getValue(), false));

                }
            } else {
                templates.add(new Template(entry.getKey(), entry.getValue(), entry.getKey() == 0));
            }
        }
        TemplateAdapter templateAdapter = new TemplateAdapter(templates);
        this.recycleView.setAdapter(templateAdapter);
        this.recycleView.setVisibility(View.VISIBLE);
        whatToScoopLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        pickLocationLayout.setVisibility(View.GONE);
        pickCountryLayout.setVisibility(View.GONE);
        inputHashtagLayout.setVisibility(View.GONE);
        this.actionTv.setText(getString(R.string.capturing_tip));
        this.actionDoneTv.setText(getString(R.string.done));
        dimLayout.setVisibility(View.VISIBLE);
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @Click(R.id.budget_layout)
    void onBudgetClicked() {
        if (mAuthenticationService.getCurrentUser().getBusinessType() != 2) {
            showLimitDialog();
            return;
        }
        budgetEnabled = !budgetEnabled;
        enableBudget(budgetEnabled);
    }

    @Click(R.id.about_layout)
    void onScoopAboutClicked() {
        if (mAuthenticationService.getCurrentUser().getBusinessType() != 2) {
            showLimitDialog();
            return;
        }
        actionType = SCOOP_ABOUT_RESULT;
        this.recycleView.setVisibility(View.GONE);
        whatToScoopLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        pickLocationLayout.setVisibility(View.GONE);
        pickCountryLayout.setVisibility(View.GONE);
        inputHashtagLayout.setVisibility(View.GONE);
        slidingLayout.setTouchEnabled(false);
        if (scoopAbout != null && !scoopAbout.isEmpty()) {
            scoopAboutEdit.setText(scoopAbout);
            scoopAboutEdit.setSelection(scoopAbout.length());
        }
        this.actionTv.setText(getString(R.string.what_to_scoop_about));
        this.actionDoneTv.setText(getString(R.string.save));
        dimLayout.setVisibility(View.VISIBLE);
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

        new Handler().postDelayed(() -> {
            // The delayed runnable checks for null because it may run after the views are gone.
            if (scoopAboutEdit != null) {
                scoopAboutEdit.requestFocus();
                showKeyboard(scoopAboutEdit);
            }
        }, 250);
    }

    @Click(R.id.hashtag_layout)
    void onHashtagClicked() {
        if (mAuthenticationService.getCurrentUser().getBusinessType() != 2) {
            showLimitDialog();
            return;
        }
        actionType = HASHTAG_RESULT;
        recycleView.setVisibility(View.GONE);
        whatToScoopLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        pickLocationLayout.setVisibility(View.GONE);
        pickCountryLayout.setVisibility(View.GONE);
        inputHashtagLayout.setVisibility(View.VISIBLE);
        slidingLayout.setTouchEnabled(false);

        if (hashtag != null && !hashtag.isEmpty()) {
            hashtagEdit.setText(hashtag);
            hashtagEdit.setSelection(hashtag.length());
        }
        this.actionTv.setText(getString(R.string.hashtag));
        this.actionDoneTv.setText(getString(R.string.save));
        dimLayout.setVisibility(View.VISIBLE);
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        new Handler().postDelayed(() -> {
            if (hashtagEdit != null) {
                hashtagEdit.requestFocus();
                showKeyboard(hashtagEdit);
            }
        }, 250);
    }

    @Click(2131296977)
    void onBackClicked() {
        finish();
    }

    @Click(R.id.fl_send_mission)
    void onProceedClicked() {
        if (mAuthenticationService.getCurrentUser().getBusinessType() != 2) {
            showLimitDialog();
            return;
        }
        if (checkToEnableProceedButton()) {
            createMission();
        }
    }

    @Click({2131296686, 2131296337})
    void hidePanel() {
        hideKeyboard();
        new Handler().postDelayed(() -> {
            if (dimLayout != null) {
                dimLayout.setVisibility(View.GONE);
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                slidingLayout.setTouchEnabled(true);
            }
        }, 200);
    }

    @Click(R.id.action_done_tv)
    void onPanelDone() {
        if (actionType == CAMERA_STYLE_RESULT) {
            if (recycleView.getAdapter() instanceof TemplateAdapter) {
                // Both template name and ID are read from the adapter that onCameraStyleClicked
                // attached; the instanceof check guards against any other adapter being set.
                cameraStyle = ((TemplateAdapter) recycleView.getAdapter()).getSelected();
                templateIdSelected = ((TemplateAdapter) recycleView.getAdapter()).getIdSelected();

                if (cameraStyle.isEmpty()) {
                    templateTv.setText("");
                } else {
                    templateTv.setText(cameraStyle);
                }
            }
        } else if (actionType == SCOOP_ABOUT_RESULT) {
            scoopAbout = scoopAboutEdit.getText().toString().trim();
            aboutTv.setText(scoopAbout);
        } else if (actionType == HOW_MANY_DAY_RESULT) {
            // The wheel's current item is parsed as a whole number, and the text reads "1 day" for
            // 1 and, for example, "3 days" for 3.
            expireDay = Integer.parseInt(wheelPicker.getCurrentItem());
            this.expireTv.setText(getString(R.string.expires, expireDay + (expireDay == 1 ? " day" : " days")));
        } else if (actionType == HASHTAG_RESULT) {
            hashtag = hashtagEdit.getText().toString().trim();
            hashtagTv.setText(hashtag);
        } else if (actionType == WHERE_RESULT && missionType == 3) {
            // The country panel writes name, code and coordinates from the adapter's current
            // selection; city is left as it was.
            if (countryAdapter != null) {
                strWhere = countryAdapter.getCountryName();
                countryCode = countryAdapter.getCountryCode();
                latitude = countryAdapter.getLat();
                longitude = countryAdapter.getLong();
                this.whereTv.setText(strWhere);
            }
        }
        hidePanel();
    }

    @Click(R.id.relCancel)
    void onClearSearchClicked() {
        searchContentEdit.setText("");
        searchContentEdit.requestFocus();
    }

    /*
        begin Search Location
     */
    @Background
    void loadRecentLocations() {
        // Passes 1, 5 and then 0 for private missions or 1 otherwise; the result is handed to
        // onRecentLocations, which runs on the main thread.
        Task<List<MissionResponse>> locationTask = missionControllerInterface.getRecentLocation(1, 5, isPrivateMission ? 0 : 1);
        locationTask.continueWith(task -> {
            onRecentLocations(task);
            return null;
        });
    }

    /*
        end Search Location
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled: 116 sends the picked image to cropping, 117 loads the cropped
        // image as the header, and 5 retries createMission after one second with the progress
        // dialog shown.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 116:
                    if (data != null) {
                        Uri selectedUri = data.getData();
                        if (selectedUri != null) {
                            onSelectFromGalleryResult(selectedUri);
                        }
                    }
                    break;
                case 117:
                    // The crop screen leaves its output path in the cache service, which is also
                    // where onDestroy finds the file to delete.
                    croppedBitmapPath = cacheService.getCroppedBitmapPath();
                    // A fresh timestamp signature stops Glide from reusing a cached image when a
                    // new crop is saved under the same path.
                    Glide.with(CreateMissionActivity.this).load(croppedBitmapPath).apply(new RequestOptions().signature(new ObjectKey(Long.toString(System.currentTimeMillis())))).into(uploadImageView);
                    hasHeaderImage = true;
                    break;
                case 5:
                    showProgressDialog(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            createMission();
                        }
                    }, 1000);
                    break;
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deletePhotoFile(cacheService.getCroppedBitmapPath());
    }

    /**
     * Uploads the cropped header under a generated name; on success the name without its
     * "missions/" prefix, for example "missions/abc.jpg" to "abc.jpg", is passed to createMission
     * with the device time zone. On failure processing is reset and the dialog hidden, so the user
     * can try again.
     */
    private void uploadHeaderImage() {
        String filename = FileNameExtension.createFileNameMission();

        UploadSuccessInterface callback = new UploadSuccessInterface() {
            @Override
            public void uploadStarted() {

            }

            @Override
            public void uploadFailed() {
                isProcessing = false;
                hideProgressDialog();
            }

            @Override
            public void uploadSuccess() {
                String imageUrl = filename.replace("missions/", "");
                Calendar cl = Calendar.getInstance();
                TimeZone tz = cl.getTimeZone();
                String timezone = tz.getID();
                createMission(timezone, imageUrl);
            }
        };
        mGoogleService.uploadMissionHeader(croppedBitmapPath, filename, this, callback);
    }

    /**
     * Parses the fixed table of country code, latitude, longitude and name into Country objects in
     * table order.
     */
    private ArrayList<Country> initData() {
        ArrayList<Country> countries = new ArrayList<>();
        Country country;
        String[] lines = {
                "AD, 42.546245, 1.601554, Andorra",
                "AE, 23.424076, 53.847818, United Arab Emirates",
                "AF, 33.93911, 67.709953, Afghanistan",
                "AG, 17.060816, -61.796428, Antigua and Barbuda",
                "AI, 18.220554, -63.068615, Anguilla",
                "AL, 41.153332, 20.168331, Albania",
                "AM, 40.069099, 45.038189, Armenia",
                "AN, 12.226079, -69.060087, Netherlands Antilles",
                "AO, -11.202692, 17.873887, Angola",
                "AQ, -75.250973, -0.071389, Antarctica",
                "AR, -38.416097, -63.616672, Argentina",
                "AS, -14.270972, -170.132217, American Samoa",
                "AT, 47.516231, 14.550072, Austria",
                "AU, -25.274398, 133.775136, Australia",
                "AW, 12.52111, -69.968338, Aruba",
                "AZ, 40.143105, 47.576927, Azerbaijan",
                "BA, 43.915886, 17.679076, Bosnia and Herzegovina",
                "BB, 13.193887, -59.543198, Barbados",
                "BD, 23.684994, 90.356331, Bangladesh",
                "BE, 50.503887, 4.469936, Belgium",
                "BF, 12.238333, -1.561593, Burkina Faso",
                "BG, 42.733883, 25.48583, Bulgaria",
                "BH, 25.930414, 50.637772, Bahrain",
                "BI, -3.373056, 29.918886, Burundi",
                "BJ, 9.30769, 2.315834, Benin",
                "BM, 32.321384, -64.75737, Bermuda",
                "BN, 4.535277, 114.727669, Brunei",
                "BO, -16.290154, -63.588653, Bolivia",
                "BR, -14.235004, -51.92528, Brazil",
                "BS, 25.03428, -77.39628, Bahamas",
                "BT, 27.514162, 90.433601, Bhutan",
                "BV, -54.423199, 3.413194, Bouvet Island",
                "BW, -22.328474, 24.684866, Botswana",
                "BY, 53.709807, 27.953389, Belarus",
                "BZ, 17.189877, -88.49765, Belize",
                "CA, 56.130366, -106.346771, Canada",
                "CC, -12.164165, 96.870956, Cocos [Keeling] Islands",
                "CD, -4.038333, 21.758664, Congo [DRC]",
                "CF, 6.611111, 20.939444, Central African Republic",
                "CG, -0.228021, 15.827659, Congo [Republic]",
                "CH, 46.818188, 8.227512, Switzerland",
                "CI, 7.539989, -5.54708, Côte dIvoire",
                "CK, -21.236736, -159.777671, Cook Islands",
                "CL, -35.675147, -71.542969, Chile",
                "CM, 7.369722, 12.354722, Cameroon",
                "CN, 35.86166, 104.195397, China",
                "CO, 4.570868, -74.297333, Colombia",
                "CR, 9.748917, -83.753428, Costa Rica",
                "CU, 21.521757, -77.781167, Cuba",
                "CV, 16.002082, -24.013197, Cape Verde",
                "CX, -10.447525, 105.690449, Christmas Island",
                "CY, 35.126413, 33.429859, Cyprus",
                "CZ, 49.817492, 15.472962, Czech Republic",
                "DE, 51.165691, 10.451526, Germany",
                "DJ, 11.825138, 42.590275, Djibouti",
                "DK, 56.26392, 9.501785, Denmark",
                "DM, 15.414999, -61.370976, Dominica",
                "DO, 18.735693, -70.162651, Dominican Republic",
                "DZ, 28.033886, 1.659626, Algeria",
                "EC, -1.831239, -78.183406, Ecuador",
                "EE, 58.595272, 25.013607, Estonia",
                "EG, 26.820553, 30.802498, Egypt",
                "EH, 24.215527, -12.885834, Western Sahara",
                "ER, 15.179384, 39.782334, Eritrea",
                "ES, 40.463667, -3.74922, Spain",
                "ET, 9.145, 40.489673, Ethiopia",
                "FI, 61.92411, 25.748151, Finland",
                "FJ, -16.578193, 179.414413, Fiji",
                "FK, -51.796253, -59.523613, Falkland Islands [Islas Malvinas]",
                "FM, 7.425554, 150.550812, Micronesia",
                "FO, 61.892635, -6.911806, Faroe Islands",
                "FR, 46.227638, 2.213749, France",
                "GA, -0.803689, 11.609444, Gabon",
                "GB, 55.378051, -3.435973, United Kingdom",
                "GD, 12.262776, -61.604171, Grenada",
                "GE, 42.315407, 43.356892, Georgia",
                "GF, 3.933889, -53.125782, French Guiana",
                "GG, 49.465691, -2.585278, Guernsey",
                "GH, 7.946527, -1.023194, Ghana",
                "GI, 36.137741, -5.345374, Gibraltar",
                "GL, 71.706936, -42.604303, Greenland",
                "GM, 13.443182, -15.310139, Gambia",
                "GN, 9.945587, -9.696645, Guinea",
                "GP, 16.995971, -62.067641, Guadeloupe",
                "GQ, 1.650801, 10.267895, Equatorial Guinea",
                "GR, 39.074208, 21.824312, Greece",
                "GS, -54.429579, -36.587909, South Georgia and the South Sandwich Islands",
                "GT, 15.783471, -90.230759, Guatemala",
                "GU, 13.444304, 144.793731, Guam",
                "GW, 11.803749, -15.180413, Guinea-Bissau",
                "GY, 4.860416, -58.93018, Guyana",
                "GZ, 31.354676, 34.308825, Gaza Strip",
                "HK, 22.396428, 114.109497, Hong Kong",
                "HM, -53.08181, 73.504158, Heard Island and McDonald Islands",
                "HN, 15.199999, -86.241905, Honduras",
                "HR, 45.1, 15.2, Croatia",
                "HT, 18.971187, -72.285215, Haiti",
                "HU, 47.162494, 19.503304, Hungary",
                "ID, -0.789275, 113.921327, Indonesia",
                "IE, 53.41291, -8.24389, Ireland",
                "IL, 31.046051, 34.851612, Israel",
                "IM, 54.236107, -4.548056, Isle of Man",
                "IN, 20.593684, 78.96288, India",
                "IO, -6.343194, 71.876519, British Indian Ocean Territory",
                "IQ, 33.223191, 43.679291, Iraq",
                "IR, 32.427908, 53.688046, Iran",
                "IS, 64.963051, -19.020835, Iceland",
                "IT, 41.87194, 12.56738, Italy",
                "JE, 49.214439, -2.13125, Jersey",
                "JM, 18.109581, -77.297508, Jamaica",
                "JO, 30.585164, 36.238414, Jordan",
                "JP, 36.204824, 138.252924, Japan",
                "KE, -0.023559, 37.906193, Kenya",
                "KG, 41.20438, 74.766098, Kyrgyzstan",
                "KH, 12.565679, 104.990963, Cambodia",
                "KI, -3.370417, -168.734039, Kiribati",
                "KM, -11.875001, 43.872219, Comoros",
                "KN, 17.357822, -62.782998, Saint Kitts and Nevis",
                "KP, 40.339852, 127.510093, North Korea",
                "KR, 35.907757, 127.766922, South Korea",
                "KW, 29.31166, 47.481766, Kuwait",
                "KY, 19.513469, -80.566956, Cayman Islands",
                "KZ, 48.019573, 66.923684, Kazakhstan",
                "LA, 19.85627, 102.495496, Laos",
                "LB, 33.854721, 35.862285, Lebanon",
                "LC, 13.909444, -60.978893, Saint Lucia",
                "LI, 47.166, 9.555373, Liechtenstein",
                "LK, 7.873054, 80.771797, Sri Lanka",
                "LR, 6.428055, -9.429499, Liberia",
                "LS, -29.609988, 28.233608, Lesotho",
                "LT, 55.169438, 23.881275, Lithuania",
                "LU, 49.815273, 6.129583, Luxembourg",
                "LV, 56.879635, 24.603189, Latvia",
                "LY, 26.3351, 17.228331, Libya",
                "MA, 31.791702, -7.09262, Morocco",
                "MC, 43.750298, 7.412841, Monaco",
                "MD, 47.411631, 28.369885, Moldova",
                "ME, 42.708678, 19.37439, Montenegro",
                "MG, -18.766947, 46.869107, Madagascar",
                "MH, 7.131474, 171.184478, Marshall Islands",
                "MK, 41.608635, 21.745275, Macedonia [FYROM]",
                "ML, 17.570692, -3.996166, Mali",
                "MM, 21.913965, 95.956223, Myanmar [Burma]",
                "MN, 46.862496, 103.846656, Mongolia",
                "MO, 22.198745, 113.543873, Macau",
                "MP, 17.33083, 145.38469, Northern Mariana Islands",
                "MQ, 14.641528, -61.024174, Martinique",
                "MR, 21.00789, -10.940835, Mauritania",
                "MS, 16.742498, -62.187366, Montserrat",
                "MT, 35.937496, 14.375416, Malta",
                "MU, -20.348404, 57.552152, Mauritius",
                "MV, 3.202778, 73.22068, Maldives",
                "MW, -13.254308, 34.301525, Malawi",
                "MX, 23.634501, -102.552784, Mexico",
                "MY, 4.210484, 101.975766, Malaysia",
                "MZ, -18.665695, 35.529562, Mozambique",
                "NA, -22.95764, 18.49041, Namibia",
                "NC, -20.904305, 165.618042, New Caledonia",
                "NE, 17.607789, 8.081666, Niger",
                "NF, -29.040835, 167.954712, Norfolk Island",
                "NG, 9.081999, 8.675277, Nigeria",
                "NI, 12.865416, -85.207229, Nicaragua",
                "NL, 52.132633, 5.291266, Netherlands",
                "NO, 60.472024, 8.468946, Norway",
                "NP, 28.394857, 84.124008, Nepal",
                "NR, -0.522778, 166.931503, Nauru",
                "NU, -19.054445, -169.867233, Niue",
                "NZ, -40.900557, 174.885971, New Zealand",
                "OM, 21.512583, 55.923255, Oman",
                "PA, 8.537981, -80.782127, Panama",
                "PE, -9.189967, -75.015152, Peru",
                "PF, -17.679742, -149.406843, French Polynesia",
                "PG, -6.314993, 143.95555, Papua New Guinea",
                "PH, 12.879721, 121.774017, Philippines",
                "PK, 30.375321, 69.345116, Pakistan",
                "PL, 51.919438, 19.145136, Poland",
                "PM, 46.941936, -56.27111, Saint Pierre and Miquelon",
                "PN, -24.703615, -127.439308, Pitcairn Islands",
                "PR, 18.220833, -66.590149, Puerto Rico",
                "PS, 31.952162, 35.233154, Palestinian Territories",
                "PT, 39.399872, -8.224454, Portugal",
                "PW, 7.51498, 134.58252, Palau",
                "PY, -23.442503, -58.443832, Paraguay",
                "QA, 25.354826, 51.183884, Qatar",
                "RE, -21.115141, 55.536384, Réunion",
                "RO, 45.943161, 24.96676, Romania",
                "RS, 44.016521, 21.005859, Serbia",
                "RU, 61.52401, 105.318756, Russia",
                "RW, -1.940278, 29.873888, Rwanda",
                "SA, 23.885942, 45.079162, Saudi Arabia",
                "SB, -9.64571, 160.156194, Solomon Islands",
                "SC, -4.679574, 55.491977, Seychelles",
                "SD, 12.862807, 30.217636, Sudan",
                "SE, 60.128161, 18.643501, Sweden",
                "SG, 1.352083, 103.819836, Singapore",
                "SH, -24.143474, -10.030696, Saint Helena",
                "SI, 46.151241, 14.995463, Slovenia",
                "SJ, 77.553604, 23.670272, Svalbard and Jan Mayen",
                "SK, 48.669026, 19.699024, Slovakia",
                "SL, 8.460555, -11.779889, Sierra Leone",
                "SM, 43.94236, 12.457777, San Marino",
                "SN, 14.497401, -14.452362, Senegal",
                "SO, 5.152149, 46.199616, Somalia",
                "SR, 3.919305, -56.027783, Suriname",
                "ST, 0.18636, 6.613081, São Tomé and Príncipe",
                "SV, 13.794185, -88.89653, El Salvador",
                "SY, 34.802075, 38.996815, Syria",
                "SZ, -26.522503, 31.465866, Swaziland",
                "TC, 21.694025, -71.797928, Turks and Caicos Islands",
                "TD, 15.454166, 18.732207, Chad",
                "TF, -49.280366, 69.348557, French Southern Territories",
                "TG, 8.619543, 0.824782, Togo",
                "TH, 15.870032, 100.992541, Thailand",
                "TJ, 38.861034, 71.276093, Tajikistan",
                "TK, -8.967363, -171.855881, Tokelau",
                "TL, -8.874217, 125.727539, Timor-Leste",
                "TM, 38.969719, 59.556278, Turkmenistan",
                "TN, 33.886917, 9.537499, Tunisia",
                "TO, -21.178986, -175.198242, Tonga",
                "TR, 38.963745, 35.243322, Turkey",
                "TT, 10.691803, -61.222503, Trinidad and Tobago",
                "TV, -7.109535, 177.64933, Tuvalu",
                "TW, 23.69781, 120.960515, Taiwan",
                "TZ, -6.369028, 34.888822, Tanzania",
                "UA, 48.379433, 31.16558, Ukraine",
                "UG, 1.373333, 32.290275, Uganda",
                "US, 37.09024, -95.712891, United States",
                "UY, -32.522779, -55.765835, Uruguay",
                "UZ, 41.377491, 64.585262, Uzbekistan",
                "VA, 41.902916, 12.453389, Vatican City",
                "VC, 12.984305, -61.287228, Saint Vincent and the Grenadines",
                "VE, 6.42375, -66.58973, Venezuela",
                "VG, 18.420695, -64.639968, British Virgin Islands",
                "VI, 18.335765, -64.896335, U.S. Virgin Islands",
                "VN, 14.058324, 108.277199, Vietnam",
                "VU, -15.376706, 166.959158, Vanuatu",
                "WF, -13.768752, -177.156097, Wallis and Futuna",
                "WS, -13.759029, -172.104629, Samoa",
                "XK, 42.602636, 20.902977, Kosovo",
                "YE, 15.552727, 48.516388, Yemen",
                "YT, -12.8275, 45.166244, Mayotte",
                "ZA, -30.559482, 22.937506, South Africa",
                "ZM, -13.133897, 27.849332, Zambia",
                "ZW, -19.015438, 29.154857, Zimbabwe"
        };
        // Each line is split on commas, so every entry must have exactly four fields and names
        // must contain no comma. The coordinates keep a leading space, which Double.valueOf
        // ignores, while the name keeps its leading space, for example " Andorra".
        for (String line : lines) {
            String[] countryData = line.split(",");
            country = new Country(countryData[0], Double.valueOf(countryData[1]), Double.valueOf(countryData[2]), countryData[3]);
            countries.add(country);
        }

        return countries;
    }

    @Override
    protected void onPause() {
        // Plays the reverse of the slide used on entry whenever the screen pauses.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }
}
