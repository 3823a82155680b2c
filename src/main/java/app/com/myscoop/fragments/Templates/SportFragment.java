/*
 * Drives the sport template screen, which holds two team names, two scores, a selfie photo, the
 * location and the date. Each keystroke updates the parent activity's enter-data flag through
 * checkIsEnterData. Focus loss, resume and photo refresh update the activity's enough-data flag
 * through checkEnoughData, which needs all four fields and a photo. Focus on any field shows the
 * flHideKeyboard overlay and hides the activity's controls until focus leaves. The photo is taken
 * in a separate camera activity and read back from cacheService in onResume, and
 * blinkMissingFields marks whatever checkEnoughData finds missing.
 */
package app.com.myscoop.fragments.Templates;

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

@EFragment(R.layout.fragment_sport)
public class SportFragment extends BaseTemplateFragment {

    @ViewById(R.id.parentView)
    View parentView;

    @ViewById(R.id.ivAddPhoto)
    ImageView ivAddPhoto;

    @ViewById(R.id.etScore1)
    EditText etScore1;
    @ViewById(R.id.etScore2)
    EditText etScore2;
    @ViewById(R.id.etTeam1)
    EditText etTeam1;
    @ViewById(R.id.etTeam2)
    EditText etTeam2;

    @ViewById(R.id.tvLocation)
    TextView tvLocation;

    @ViewById(R.id.tvDateTime)
    TextView tvDateTime;

    @ViewById(R.id.flHideKeyboard)
    FrameLayout flHideKeyboard;

    /**
     * Set only by refreshSelfiePhoto and resetAll; it is the photo term of checkEnoughData and of
     * blinkMissingFields.
     */
    boolean isAddedPhoto = false;

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.SPORT;
    }

    /**
     * Sets the date line and gives all four fields the one-line limit and the keystroke watcher.
     */
    @AfterViews
    public void initializeView(){

        initInfo();

        checkMaxLengthEditext(etTeam1);
        checkMaxLengthEditext(etTeam2);
        checkMaxLengthEditext(etScore1);
        checkMaxLengthEditext(etScore2);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This fragment reloads its photo and updates the activity's shared flags only while the
        // activity's template is SPORT.
        if (getParentActivity().templateMode == TemplateMode.SPORT){
            refreshSelfiePhoto();

            checkEnoughData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clearing focus runs the focus handlers, so a field being edited is trimmed, defaulted
        // and rechecked when the screen is left.
        etScore1.clearFocus();
        etScore2.clearFocus();
        etTeam1.clearFocus();
        etTeam2.clearFocus();
    }

    private void initInfo() {

        tvDateTime.setText(getParentActivity().getCurrentDataTimeComma());
    }

    private void refreshSelfiePhoto() {

        // A non-empty path counts as a photo, while a null or empty path clears the image.
        String selfieImagePath = cacheService.getSmallBitmap();

        if (selfieImagePath != null && !selfieImagePath.isEmpty()) {

            Glide.with(getActivity())
                    .load(selfieImagePath)
                    .into(ivAddPhoto);

            isAddedPhoto = true;

            // A photo alone marks data as entered, whatever the fields hold.
            getParentActivity().setEnterData(true);
        } else {

            ivAddPhoto.setImageBitmap(null);

            isAddedPhoto = false;

            // Without a photo the team names and scores decide, as in checkIsEnterData.
            checkIsEnterData();

        }
    }

    @FocusChange(R.id.etTeam1)
    void team1FocusChange() {

        if (etTeam1 != null) {
            // Gaining focus shows the overlay that catches the tap to close the keyboard. Losing
            // focus trims the name, restores the controls and rechecks completeness.
            if (etTeam1.isFocused()) {

                flHideKeyboard.setVisibility(View.VISIBLE);
                getParentActivity().hideAllControl(true);
            } else {

                trimText(etTeam1);

                getParentActivity().hideAllControl(false);
                flHideKeyboard.setVisibility(View.INVISIBLE);
                checkEnoughData();
            }
        }
    }

    @FocusChange(R.id.etTeam2)
    void team2FocusChange() {

        if (etTeam2 != null) {
            if (etTeam2.isFocused()) {

                flHideKeyboard.setVisibility(View.VISIBLE);
                getParentActivity().hideAllControl(true);
            } else {

                etTeam2.clearFocus();
                trimText(etTeam2);

                getParentActivity().hideAllControl(false);
                flHideKeyboard.setVisibility(View.INVISIBLE);
                checkEnoughData();
            }
        }
    }

    @FocusChange(R.id.etScore1)
    void score1FocusChange() {

        if (etScore1 != null) {
            if (etScore1.isFocused()) {

                flHideKeyboard.setVisibility(View.VISIBLE);
                getParentActivity().hideAllControl(true);

                // Moves the cursor to the end so that typing appends to the existing score.
                etScore1.setSelection(etScore1.getText().length());
            } else {

                trimText(etScore1);

                // An empty score becomes "0" after trimming, so a cleared score still counts as
                // filled in checkEnoughData. For example, clearing "3" and leaving the field
                // leaves "0".
                if (etScore1.getText().toString().isEmpty()) {

                    etScore1.setText("0");
                }

                getParentActivity().hideAllControl(false);
                flHideKeyboard.setVisibility(View.INVISIBLE);
                checkEnoughData();
            }
        }
    }

    @FocusChange(R.id.etScore2)
    void score2FocusChange() {

        if (etScore2 != null) {
            if (etScore2.isFocused()) {

                flHideKeyboard.setVisibility(View.VISIBLE);
                getParentActivity().hideAllControl(true);

                etScore2.setSelection(etScore2.getText().length());
            } else {

                etScore2.clearFocus();
                trimText(etScore2);

                if (etScore2.getText().toString().isEmpty()) {

                    etScore2.setText("0");
                }

                getParentActivity().hideAllControl(false);
                flHideKeyboard.setVisibility(View.INVISIBLE);
                checkEnoughData();
            }
        }
    }

    /**
     * Set to false for one second after each camera launch, then set back to true by the delayed
     * Handler post.
     */
    boolean isEnableSelfieClick = true;

    @Click(R.id.flAddPhoto)
    void addPhotoClick() {

        if (!isEnableSelfieClick) return;

        // The camera is not launched while the activity's camera view is recording.
        if (getParentActivity().mCameraView.isRecording()) return;
        // Closing the keyboard first clears focus, so a field being edited is trimmed and checked
        // before the camera opens.
        hideKeyboardClick();

        // Opens a square front-camera capture for the sport template; onResume then reads the
        // result from cacheService.
        SquareCameraActivity_.intent(SportFragment.this)
                .templateMode(TemplateMode.SPORT)
                .isSquare(true)
                .isFrontCamera(true)
                .start();

        // Ignore repeated taps for a second
        isEnableSelfieClick = false;
        new Handler().postDelayed(() -> isEnableSelfieClick = true, 1000);
    }

    @Click(R.id.llInfo)
    void updateLocationInfo(){

        getParentActivity().updateLocationInfo();
    }

    @Click(R.id.flHideKeyboard)
    void hideKeyboardClick() {

        hideKeyboard();

        flHideKeyboard.setVisibility(View.INVISIBLE);

        etTeam1.clearFocus();
        etTeam2.clearFocus();
        etScore1.clearFocus();
        etScore2.clearFocus();
    }

    /**
     * Limits the field to one line and recomputes the enter-data flag on every change; the wrap
     * check below enforces the limit for typed text.
     */
    void checkMaxLengthEditext(EditText edittext) {

        edittext.setMaxLines(1);
        edittext.setHorizontallyScrolling(false);

        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                checkIsEnterData();
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Drop the character just typed once the text wraps to a second line
                if (edittext.getLayout() != null && edittext.getLayout().getLineCount() > 1) {
                    TextViewUtils.deleteCharBeforeCursor(edittext);
                }
            }
        });
    }

    @Override
    public void onLocationChanged(String placeName,
                                  String address,
                                  String temperature,
                                  String cityName,
                                  Weather weather,
                                  LatLng latLng,
                                  String countryCode) {

        super.onLocationChanged(placeName, address,temperature, cityName, weather, latLng,countryCode);

        // A null or empty address leaves the last shown location in place. The view null check
        // covers calls that arrive after the views are released.
        if (address != null && !address.isEmpty()){
            if (tvLocation != null){
                tvLocation.setText(address);
            }
        }
    }

    @Override
    public void resetAll() {

        // The null checks allow a reset when the views are gone. Clearing the text fires the
        // watchers, which update the enter-data flag.
        if (etTeam1 != null) etTeam1.setText("");
        if (etTeam2 != null) etTeam2.setText("");
        if (etScore1 != null) etScore1.setText("");
        if (etScore2 != null) etScore2.setText("");

        isAddedPhoto = false;
        if (ivAddPhoto != null) ivAddPhoto.setImageBitmap(null);
    }

    private void checkIsEnterData() {

        // True if any field holds non-blank text. For example, team1 " A " with every other field
        // empty gives true, while four blank fields give false.
        boolean isEnterData = !etScore1.getText().toString().trim().isEmpty()
                || !etScore2.getText().toString().trim().isEmpty()
                || !etTeam1.getText().toString().trim().isEmpty()
                || !etTeam2.getText().toString().trim().isEmpty();

        getParentActivity().setEnterData(isEnterData);
    }

    private void checkEnoughData(){

        // Unlike checkIsEnterData, this needs all four fields non-empty and a photo loaded. It
        // measures raw length without trimming.
        boolean isEnough = etTeam1.getText().toString().length() > 0
                && isAddedPhoto
                && etTeam2.getText().toString().length() > 0
                && etScore1.getText().toString().length() > 0
                && etScore2.getText().toString().length() > 0;

        getParentActivity().setEnoughData(isEnough);
    }

    public Bitmap getScreenshot() {

        // Renders parentView into a bitmap through the parent activity.
        return getParentActivity().getBitmapFromCacheView(parentView);
    }

    @EditorAction(R.id.etTeam2)
    void doneEtTeam2Click(){

        // Clearing focus runs team2FocusChange, which trims and rechecks. The text is then set to
        // its trimmed form again, which also fires the watcher.
        hideKeyboard();
        etTeam2.clearFocus();

        etTeam2.setText(etTeam2.getText().toString().trim());
    }

    @Override
    public void blinkMissingFields() {

        super.blinkMissingFields();

        // Each check matches one term of checkEnoughData, so only the fields that block completion
        // blink.
        if (etTeam1.getText().toString().isEmpty()){
            getParentActivity().startBlinkAnimation(etTeam1);
        }

        if (etTeam2.getText().toString().isEmpty()){
            getParentActivity().startBlinkAnimation(etTeam2);
        }

        if (etScore1.getText().toString().isEmpty()){
            getParentActivity().startBlinkAnimation(etScore1);
        }

        if (etScore2.getText().toString().isEmpty()){
            getParentActivity().startBlinkAnimation(etScore2);
        }

        if (!isAddedPhoto){
            getParentActivity().startBlinkAnimation(ivAddPhoto);
        }
    }
}
