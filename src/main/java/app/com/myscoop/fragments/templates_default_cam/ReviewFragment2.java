/*
 * Review template screen with a one-line header field, a signature line showing the parent
 * activity's location-verification time, and three photo slots. Tapping a slot opens the camera
 * for that slot. When the fragment resumes in REVIEW mode, that slot's photo path is read from
 * cacheService and shown with Glide. Header edits and photo paths drive two flags on the parent
 * activity: setEnterData is set when anything has been entered, and setEnoughData when the header
 * and all three photos are present. resetAll clears the text, the cached paths and the photo
 * files.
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

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.review_fragment)
public class ReviewFragment2 extends BaseTemplateFragment {

    @ViewById(R.id.parentView)
    View parentView;

    @ViewById(R.id.tv_signature)
    TextView signatureText;

    @ViewById(R.id.etHeader)
    EditText headerField;

    @ViewById(R.id.flHideKeyboard)
    FrameLayout hideKeyboardLayout;

    @ViewById(R.id.iv1)
    ImageView frame1Image;

    @ViewById(R.id.iv2)
    ImageView frame2Image;

    @ViewById(R.id.iv3)
    ImageView frame3Image;

    @ViewById(R.id.fl1)
    View frame1Layout;

    @ViewById(R.id.fl2)
    View frame2Layout;

    @ViewById(R.id.fl3)
    View frame3Layout;

    /**
     * Photo file paths for slots 0, 1 and 2. A null path means that slot has no photo yet.
     */
    String bitmap1Path;
    String bitmap2Path;
    String bitmap3Path;

    /**
     * Slot the camera was last started for, from 0 to 2. It stays at -1 until the first tap, so
     * onResume refreshes nothing before then.
     */
    int selectedFrame = -1;

    /**
     * Stays false for one second after a camera launch, so several quick taps open only one
     * camera.
     */
    boolean cameraReady = true;

    @AfterViews
    void setUpViews() {
        configureHeaderField(headerField);
        signatureText.setText(getParentActivity2().getVerifyLocationTime());
    }

    void configureHeaderField(final EditText headerField) {
        // Caps the width at the screen width and turns off horizontal scrolling so that long text
        // wraps instead. The line-count check below depends on that wrapping.
        headerField.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
        headerField.setMaxLines(1);
        headerField.setHorizontallyScrolling(false);
        headerField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluates setEnterData on every change to the text.
                updateEnterData();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (headerField.getLayout() != null) {
                    if (headerField.getLayout().getLineCount() > 1) {
                        // Removes the character before the cursor once the text wraps onto a second
                        // line, so the header stays on one line.
                        TextViewUtils.deleteCharBeforeCursor(headerField);
                    }
                }
            }


        });
    }

    @Click(R.id.llInfo)
    void onInfoClick() {
        getParentActivity2().updateLocationInfo();
    }

    @Override
    public void blinkMissingFields() {
        super.blinkMissingFields();
        // Blinks each missing item: the header when its text is empty, and each frame whose path
        // is still null.
        if (headerField.getText().toString().isEmpty())
            getParentActivity2().startBlinkAnimation(headerField);
        if (bitmap1Path == null)
            getParentActivity2().startBlinkAnimation(frame1Layout);
        if (bitmap2Path == null)
            getParentActivity2().startBlinkAnimation(frame2Layout);
        if (bitmap3Path == null)
            getParentActivity2().startBlinkAnimation(frame3Layout);
    }

    @Click(R.id.iv1)
    void onFrame1Click() {
        startCamera(0);
    }

    @Click(R.id.iv2)
    void onFrame2Click() {
        startCamera(1);
    }

    @Click(R.id.iv3)
    void onFrame3Click() {
        startCamera(2);
    }

    @Click(R.id.flHideKeyboard)
    void onHideKeyboardClick() {
        hideKeyboard();
        // Hides the layer shown during editing and drops focus. If the field had focus, this runs
        // the unfocused branch of onHeaderFocusChange.
        hideKeyboardLayout.setVisibility(View.INVISIBLE);
        headerField.clearFocus();
    }

    @EditorAction(R.id.etHeader)
    void onHeaderEditorAction() {
        hideKeyboard();
        headerField.clearFocus();
        // Setting the trimmed text runs the TextWatcher, so setEnterData is updated again.
        headerField.setText(headerField.getText().toString().trim());
    }

    public Bitmap getScreenshot() {
        return getParentActivity2().getBitmapFromCacheView(parentView);
    }

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.REVIEW;
    }

    @FocusChange(R.id.etHeader)
    void onHeaderFocusChange() {
        if (headerField != null) {
            // Gaining focus shows the hide-keyboard layer and asks the parent to hide its
            // controls. Losing focus trims the text, restores the controls, hides the layer and
            // checks whether all the data is present.
            if (headerField.isFocused()) {
                hideKeyboardLayout.setVisibility(View.VISIBLE);
                getParentActivity2().hideAllControl(true);
            } else {
                headerField.clearFocus();
                trimText(headerField);
                getParentActivity2().hideAllControl(false);
                hideKeyboardLayout.setVisibility(View.INVISIBLE);
                checkEnoughData();
            }
        }
    }

    @Override
    public void onLocationChanged(String city, String adminArea, String countryCode, String address, Weather weather, LatLng latLng, String verifyLocationTime) {
        // Ignores the passed values and reads the time from the parent activity. The null check
        // covers calls that arrive while no view is bound.
        if (signatureText != null)
            signatureText.setText(getParentActivity2().getVerifyLocationTime());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping focus here also runs the unfocused branch of onHeaderFocusChange if the field
        // was focused.
        headerField.clearFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the parent is in REVIEW mode, the same mode that startCamera launches
        // the camera with.
        if (getParentActivity2().templateMode == TemplateMode.REVIEW) {
            refreshSmallFrames();
            checkEnoughData();
        }
    }

    @Override
    public void resetAll() {
        if (headerField != null) {
            headerField.setText("");
            hideKeyboard();

        }

        // Clears all four cached bitmap entries, including the fourth, which this fragment does
        // not otherwise read.
        cacheService.setBitmap1(null);
        cacheService.setBitmap2(null);
        cacheService.setBitmap3(null);
        cacheService.setBitmap4(null);

        if (frame1Image != null) frame1Image.setImageBitmap(null);
        if (frame2Image != null) frame2Image.setImageBitmap(null);
        if (frame3Image != null) frame3Image.setImageBitmap(null);

        // clearBitmap deletes the file and always returns null, so each path field ends up null.
        bitmap1Path = clearBitmap(bitmap1Path);
        bitmap2Path = clearBitmap(bitmap2Path);
        bitmap3Path = clearBitmap(bitmap3Path);
    }

    private String clearBitmap(String bitmapPath) {
        // Null or empty paths and files that do not exist are skipped, and the result of delete is
        // not checked.
        if(bitmapPath != null && !bitmapPath.isEmpty()) {
            File bitmapFile = new File(bitmapPath);
            if(bitmapFile.exists()) {
                bitmapFile.delete();
            }
        }

        return null;
    }

    private void checkEnoughData() {
        // All four conditions must hold. For example, a header of "News" with photos in slots 0
        // and 1 but not slot 2 gives false.
        if (headerField.getText() != null &&
                headerField.getText().length() > 0
                && bitmap1Path != null
                && bitmap2Path != null
                && bitmap3Path != null) {
            getParentActivity2().setEnoughData(true);
        } else {
            getParentActivity2().setEnoughData(false);
        }
    }

    private void refreshSmallFrames() {
        // selectedFrame is not cleared afterwards, so every later resume reloads the same slot
        // from the cache.
        if (selectedFrame != -1) {
            switch (selectedFrame) {
                case 0:
                    bitmap1Path = cacheService.getBitmap1();
                    Glide.with(getActivity()).load(bitmap1Path).into(frame1Image);
                    break;
                case 1:
                    bitmap2Path = cacheService.getBitmap2();
                    Glide.with(getActivity()).load(bitmap2Path).into(frame2Image);
                    break;
                case 2:
                    bitmap3Path = cacheService.getBitmap3();
                    Glide.with(getActivity()).load(bitmap3Path).into(frame3Image);
                    break;
                default:
                    break;
            }
            updateEnterData();
        }
    }

    private void startCamera(int selectedPhotoTag) {
        // For example, taps at 0 ms and 400 ms launch only one camera. A tap at 1200 ms launches
        // again, because the Handler re-enables the camera after 1000 ms.
        if (!cameraReady) return;

        // No camera is opened while the parent activity is recording.
        if (getParentActivity2().isRecording()) return;

        hideKeyboard();
        headerField.clearFocus();

        // Stored so that onResume knows which slot's path to read from cacheService.
        selectedFrame = selectedPhotoTag;

        SquareCameraActivity_
                .intent(this)
                .templateMode(TemplateMode.REVIEW)
                .isSquare(false)
                .photoPosition(selectedPhotoTag)
                .isFrontCamera(false)
                .start();

        cameraReady = false;

        // The Handler is tied to the calling thread's looper, which is the UI thread for these
        // click handlers.
        new Handler().postDelayed(() -> {
            cameraReady = true;
        }, 1000);
    }

    private void updateEnterData() {
        // True unless the header and all three paths are empty. For example, an empty header with
        // only bitmap2Path set still gives true.
        getParentActivity2().setEnterData(
                !(headerField.getText().length() <= 0
                        && bitmap1Path == null
                        && bitmap2Path == null
                        && bitmap3Path == null));
    }
}
