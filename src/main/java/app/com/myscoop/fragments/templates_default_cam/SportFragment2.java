/*
 * Runs the sport template screen, where the user types two team names and two scores and adds a
 * front-camera photo. Each keystroke re-derives whether anything has been entered. Leaving a field
 * trims it and re-derives whether every required value is present. Both results go to the parent
 * activity, which also supplies the date text, location refresh, blink animation and screenshot.
 * Focusing a field shows a full-screen tap target and hides the activity's controls, and losing
 * focus undoes both. The photo path is read back from the cache service on resume, after the
 * camera activity has run.
 */
package app.com.myscoop.fragments.templates_default_cam;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.activities.camera.SquareCameraActivity_;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.fragments.Templates.BaseTemplateFragment;
import app.com.myscoop.models.Weather;
import app.com.myscoop.utils.TextViewUtils;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.ViewById;

/**
 * Holds the sport inputs and the photo flag; its view fields are bound and its handlers attached
 * by SportFragment2_, which is what the builder creates.
 */
@EFragment(R.layout.fragment_sport)
public class SportFragment2 extends BaseTemplateFragment {
    @ViewById(R.id.parentView)
    View parentView;
    @ViewById(R.id.ivAddPhoto)
    ImageView photoImage;
    @ViewById(R.id.etScore1)
    EditText score1Input;
    @ViewById(R.id.etScore2)
    EditText score2Input;
    @ViewById(R.id.etTeam1)
    EditText team1Input;
    @ViewById(R.id.etTeam2)
    EditText team2Input;
    @ViewById(R.id.tvLocation)
    TextView locationText;
    @ViewById(R.id.tvDateTime)
    TextView dateTimeText;
    @ViewById(R.id.flHideKeyboard)
    FrameLayout hideKeyboardLayout;

    /**
     * Set only by refreshSelfiePhoto and resetAll; it counts toward checkEnoughData and decides
     * whether the photo blinks.
     */
    boolean hasPhoto = false;
    /**
     * False for one second after the camera opens, so a second tap in that window does nothing.
     */
    boolean cameraEnabled = true;

    /**
     * Needs all four fields non-empty by untrimmed length plus a photo; for example teams "Lions"
     * and "Bears", scores "3" and empty, with a photo, gives false until the second score is
     * filled.
     */
    private void checkEnoughData() {
        boolean hasEnoughData = team1Input.getText().toString().length() > 0 &&
                hasPhoto &&
                team2Input.getText().toString().length() > 0 &&
                score1Input.getText().toString().length() > 0 &&
                score2Input.getText().toString().length() > 0;
        getParentActivity2().setEnoughData(hasEnoughData);
    }

    /**
     * Unlike checkEnoughData, this trims and needs only one field, so a single letter in any field
     * makes the flag true while spaces alone leave it false; the photo is not considered here.
     */
    private void checkIsEnterData() {
        boolean score1Blank = score1Input.getText().toString().trim().isEmpty();
        boolean score2Blank = score2Input.getText().toString().trim().isEmpty();
        boolean teamlBlank = team1Input.getText().toString().trim().isEmpty();
        boolean team2Blank = team2Input.getText().toString().trim().isEmpty();

        getParentActivity2().setEnterData(!score1Blank || !score2Blank || !teamlBlank || !team2Blank);
    }

    private void initInfo() {
        String dataTime = getParentActivity2().getCurrentDataTimeComma();
        dateTimeText.setText(dataTime);
    }

    /**
     * A null or empty cached image means no photo. In that case the image is cleared and
     * checkIsEnterData decides the entered flag.
     */
    private void refreshSelfiePhoto() {
        String selfieImagePath = cacheService.getSmallBitmap();
        if (selfieImagePath != null && !selfieImagePath.isEmpty()) {
            Glide.with(getActivity()).load(selfieImagePath).into(photoImage);
            hasPhoto = true;
            // With a photo present the entered flag is true whatever the text fields hold.
            getParentActivity2().setEnterData(true);
        } else {
            photoImage.setImageBitmap(null);
            hasPhoto = false;
            checkIsEnterData();
        }
    }

    @Click(R.id.flAddPhoto)
    void openCamera() {
        if (!cameraEnabled) {
            return;
        }
        // No camera while the parent activity reports that it is recording.
        if (getParentActivity2().isRecording()) {
            return;
        }
        // Closing the keyboard first also clears focus, so the focused field's leave handler trims
        // it and re-checks the data before the camera opens.
        dismissKeyboard();
        SquareCameraActivity_.intent(this).
                templateMode(TemplateMode.SPORT).
                isSquare(true).
                isFrontCamera(true).
                start();
        cameraEnabled = false;

        // The handler is created on the click's thread, the main thread, so the reset runs there
        // after 1000 ms.
        new Handler().postDelayed(() -> cameraEnabled = true,
                1000);
    }

    /**
     * Limits a field to one line and attaches a watcher whose keystroke callback refreshes the
     * entered flag; initializeView applies it to all four inputs.
     */
    void configureEditText(EditText editText) {
        editText.setMaxLines(1);
        editText.setHorizontallyScrolling(false);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including those made by setText in resetAll, the editor
                // action and the score focus handlers.
                checkIsEnterData();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps each field to one line. When an edit wraps the text, the character before
                // the cursor is removed, and that deletion runs this watcher again.
                if (editText.getLayout() != null && editText.getLayout().getLineCount() > 1) {
                    TextViewUtils.deleteCharBeforeCursor(editText);
                }
            }
        });
    }

    /**
     * Bound to taps on the overlay shown while a field has focus, and also called before the
     * camera opens. The overlay is hidden here directly because clearFocus does nothing to a field
     * that has no focus.
     */
    @Click(R.id.flHideKeyboard)
    void dismissKeyboard() {
        hideKeyboard();
        hideKeyboardLayout.setVisibility(View.INVISIBLE);
        team1Input.clearFocus();
        team2Input.clearFocus();
        score1Input.clearFocus();
        score2Input.clearFocus();
    }

    /**
     * Blinks exactly the items that make checkEnoughData false, using the same untrimmed emptiness
     * test.
     */
    @Override
    public void blinkMissingFields() {
        super.blinkMissingFields();
        if (team1Input.getText().toString().isEmpty()) {
            getParentActivity2().startBlinkAnimation(team1Input);
        }

        if (team2Input.getText().toString().isEmpty()) {
            getParentActivity2().startBlinkAnimation(team2Input);
        }

        if (score1Input.getText().toString().isEmpty()) {
            getParentActivity2().startBlinkAnimation(score1Input);
        }

        if (score2Input.getText().toString().isEmpty()) {
            getParentActivity2().startBlinkAnimation(score2Input);
        }

        if (!hasPhoto) {
            getParentActivity2().startBlinkAnimation(photoImage);
        }
    }

    @Click(R.id.llInfo)
    void onLocationClick() {
        getParentActivity2().updateLocationInfo();
    }

    /**
     * The null check covers focus events that reach the listener after onDestroyView has cleared
     * the view fields.
     */
    @FocusChange(R.id.etTeam1)
    void onTeam1FocusChanged() {
        if (team1Input != null) {
            if(team1Input.isFocused()){
                hideKeyboardLayout.setVisibility(View.VISIBLE);
                getParentActivity2().hideAllControl(true);
            } else {
                // The field is trimmed before checkEnoughData reads it, so that check sees the
                // trimmed value.
                trimText(team1Input);
                getParentActivity2().hideAllControl(false);
                hideKeyboardLayout.setVisibility(View.INVISIBLE);
                checkEnoughData();
            }
        }
    }

    @FocusChange(R.id.etTeam2)
    void onTeam2FocusChanged() {
        if (team2Input != null) {
            if (team2Input.isFocused()) {
                hideKeyboardLayout.setVisibility(View.VISIBLE);
                getParentActivity2().hideAllControl(true);
            } else {
                team2Input.clearFocus();
                trimText(team2Input);
                getParentActivity2().hideAllControl(false);
                hideKeyboardLayout.setVisibility(View.INVISIBLE);
                checkEnoughData();
            }
        }
    }

    @FocusChange(R.id.etScore1)
    void onScore1FocusChanged() {
        if (score1Input != null) {
            if (score1Input.isFocused()) {
                hideKeyboardLayout.setVisibility(View.VISIBLE);
                getParentActivity2().hideAllControl(true);

                // Puts the cursor after the existing digits, so typing appends to the score.
                score1Input.setSelection(score1Input.getText().length());
            } else {
                trimText(score1Input);

                // A blank score becomes "0" on leaving, so after a visit a score field is never
                // empty; that setText also fires the watcher and sets the entered flag true.
                if (score1Input.getText().toString().isEmpty()) {
                    score1Input.setText("0");
                }

                getParentActivity2().hideAllControl(false);
                hideKeyboardLayout.setVisibility(View.INVISIBLE);
                checkEnoughData();
            }
        }
    }

    @FocusChange(R.id.etScore2)
    void onScore2FocusChanged() {
        if (score2Input != null) {
            if (score2Input.isFocused()) {
                hideKeyboardLayout.setVisibility(View.VISIBLE);
                getParentActivity2().hideAllControl(true);

                score2Input.setSelection(score2Input.getText().length());
            } else {
	            score2Input.clearFocus();
                trimText(score2Input);

                if (score2Input.getText().toString().isEmpty()) {
                    score2Input.setText("0");
                }

                getParentActivity2().hideAllControl(false);
                hideKeyboardLayout.setVisibility(View.INVISIBLE);
	            checkEnoughData();
            }
        }
    }

    public Bitmap getScreenshot() {
        return getParentActivity2().getBitmapFromCacheView(parentView);
    }

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.SPORT;
    }

    /**
     * Triggered by the keyboard action on the second team field; the listener in SportFragment2_
     * returns true, so the action counts as handled.
     */
    @EditorAction(R.id.etTeam2)
    void onTeam2EditorAction() {
        hideKeyboard();
        team2Input.clearFocus();
        team2Input.setText(team2Input.getText().toString().trim());
    }

    /**
     * Runs once the view fields are bound, at the end of onViewChanged in SportFragment2_.
     */
    @AfterViews
    public void initializeView() {
        initInfo();
        configureEditText(team1Input);
        configureEditText(team2Input);
        configureEditText(score1Input);
        configureEditText(score2Input);
    }

    @Override
    public void onLocationChanged(String city,
                                  String adminArea,
                                  String countryCode,
                                  String address,
                                  Weather weather,
                                  LatLng latLng,
                                  String verifyLocationTime) {
        super.onLocationChanged(city, adminArea, countryCode, address, weather, latLng, verifyLocationTime);
        // A null or empty adminArea keeps the previous text. The view check covers calls that
        // arrive after the view is destroyed.
        if (adminArea != null && !adminArea.isEmpty() && locationText != null) {
            locationText.setText(adminArea);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing focus lets the focused field's leave handler trim it, fill a blank score and
        // restore the activity's controls before the fragment pauses.
        score1Input.clearFocus();
        score2Input.clearFocus();
        team1Input.clearFocus();
        team2Input.clearFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when the parent is showing another template, so that template's flags are left
        // alone; otherwise the photo is reloaded and the enough flag re-derived.
        if (getParentActivity2().templateMode == TemplateMode.SPORT) {
            refreshSelfiePhoto();
            checkEnoughData();
        }
    }

    @Override
    public void resetAll() {
        // Views are bound and cleared together, so one null check stands for all four fields;
        // after onDestroyView only the photo flag is reset.
        if (team1Input != null) {
            team1Input.setText("");
            team2Input.setText("");
            score1Input.setText("");
            score2Input.setText("");
        }
        hasPhoto = false;
        if (photoImage != null) photoImage.setImageBitmap(null);
    }
}
