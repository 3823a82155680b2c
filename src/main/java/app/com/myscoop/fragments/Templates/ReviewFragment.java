/*
 * Runs a review template with a one-line header field and three photo slots, and reports the
 * form's state to the parent activity. Tapping a slot stores its index in clickedPosition and
 * opens the camera activity. On resume, that index selects which cached file path to read from
 * cacheService, and Glide loads it into the slot's image. Header edits and photo refreshes tell
 * the parent whether anything was entered; focus loss and resume tell it whether the header and
 * all three photos are present. resetAll clears the cache slots and the images, and deletes the
 * stored files.
 */
package app.com.myscoop.fragments.Templates;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import app.com.myscoop.activities.camera.TemplatesActivity3;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.models.Weather;
import app.com.myscoop.utils.TextViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.review_fragment)
public class ReviewFragment extends BaseTemplateFragment {
    @ViewById(R.id.parentView)
    View parentView;
    @ViewById(R.id.tv_signature)
    TextView tvSignature;

    @ViewById(R.id.etHeader)
    EditText etHeader;
    @ViewById(R.id.flHideKeyboard)
    FrameLayout flHideKeyboard;

    @ViewById(R.id.iv1)
    ImageView iv1;
    @ViewById(R.id.iv2)
    ImageView iv2;
    @ViewById(R.id.iv3)
    ImageView iv3;
    @ViewById(R.id.fl1)
    View fl1;
    @ViewById(R.id.fl2)
    View fl2;
    @ViewById(R.id.fl3)
    View fl3;

    /**
     * File paths of the photos for slots 0, 1 and 2, where null means the slot is empty;
     * updateEnterData needs any of them and checkEnoughData needs all three.
     */
    String bitmap1Path, bitmap2Path,bitmap3Path;

    @AfterViews
    void initializeView() {
        checkMaxLengthEditext(etHeader);
        // The same text is refreshed in onLocationChanged.
        tvSignature.setText(getParentActivity().getVerifyLocationTime());
    }

    void checkMaxLengthEditext(EditText edittext) {
        // Width is capped at the screen width in pixels, and horizontal scrolling is off, so
        // overflowing text wraps to a second layout line that afterTextChanged can detect.
        edittext.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
        edittext.setMaxLines(1);
        edittext.setHorizontallyScrolling(false);
        edittext.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-reports whether anything has been entered.
                updateEnterData();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // If the laid-out text wraps to a second line, the character before the cursor is removed. That
            // deletion fires this listener again, so trimming repeats until the text fits. Layout
            // is null before the first measure, so nothing is trimmed then.
            public void afterTextChanged(Editable s) {
                if (edittext.getLayout() != null && edittext.getLayout().getLineCount() > 1) {
                    TextViewUtils.deleteCharBeforeCursor(edittext);
                }
            }
        });
    }

    /**
     * Index of the last tapped slot, -1 until the first tap; refreshSmallFrames does not reset it,
     * so a later resume reloads the same slot again.
     */
    int clickedPosition = -1;
    boolean isEnableSelfieClick = true;

    public Bitmap getScreenshot() {
        return getParentActivity().getBitmapFromCacheView(parentView);
    }

    @Click(R.id.iv1)
    void iv1Click() {
        startCamera(0);
    }

    @Click(R.id.iv2)
    void iv2Click() {
        startCamera(1);
    }

    @Click(R.id.iv3)
    void iv3Click() {
        startCamera(2);
    }

    private void startCamera(int position) {
        // Ignores taps within one second of the previous launch and while the parent's camera view
        // is recording.
        if (!isEnableSelfieClick) return;
        if (getParentActivity().mCameraView.isRecording()) return;
        hideKeyboard();
        etHeader.clearFocus();
        // Stored so onResume knows which cached path to read back.
        clickedPosition = position;

        SquareCameraActivity_.intent(this)
                .templateMode(TemplateMode.REVIEW)
                .isSquare(false)
                .photoPosition(position)
                .isFrontCamera(false)
                .start();

        // Cleared here and restored by a Handler 1000 ms later, so a quick double tap cannot start
        // two camera activities.
        isEnableSelfieClick = false;
        (new Handler()).postDelayed(() -> isEnableSelfieClick = true, 1000);
    }

    @FocusChange(R.id.etHeader)
    void titleFocusChange() {
        if (etHeader != null) {
            // While editing, the overlay that dismisses the keyboard is shown and the parent's
            // controls are hidden; losing focus undoes both and re-checks completeness.
            if (etHeader.isFocused()) {
                flHideKeyboard.setVisibility(View.VISIBLE);
                getParentActivity().hideAllControl(true);
            } else {
                etHeader.clearFocus();
                trimText(etHeader);
                getParentActivity().hideAllControl(false);
                flHideKeyboard.setVisibility(View.INVISIBLE);
                checkEnoughData();
            }
        }
    }

    @Click(R.id.flHideKeyboard)
    void hideKeyboardClick() {
        hideKeyboard();
        flHideKeyboard.setVisibility(View.INVISIBLE);
        etHeader.clearFocus();
    }

    @EditorAction(R.id.etHeader)
    void doneEtHeaderClick() {
        hideKeyboard();
        etHeader.clearFocus();
        // Setting the trimmed text fires the TextWatcher again, which re-reports entered data.
        etHeader.setText(etHeader.getText().toString().trim());
    }

    @Click(R.id.llInfo)
    void updateInfo() {
        getParentActivity().updateLocationInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        etHeader.clearFocus();
    }

    private void updateEnterData() {
        // The non-short-circuit | between the path checks gives the same result as ||: true if the
        // header is non-empty or any photo path is set.
        getParentActivity().setEnterData(etHeader.getText().length() > 0 || (bitmap1Path  != null | bitmap2Path != null | bitmap3Path != null));
    }

    private void checkEnoughData() {
        // Complete only when the header is non-empty and all three photo paths are set.
        if (etHeader.getText() != null && etHeader.getText().length() > 0 &&
                bitmap1Path  != null && bitmap2Path != null && bitmap3Path != null) {
            getParentActivity().setEnoughData(true);
        } else {
            getParentActivity().setEnoughData(false);
        }
    }

    @Override
    public void resetAll() {
        if (etHeader != null) {
            etHeader.setText("");
            hideKeyboard();
        }
        // All four cache slots are cleared, including bitmap4, which this fragment never displays.
        cacheService.setBitmap1(null);
        cacheService.setBitmap2(null);
        cacheService.setBitmap3(null);
        cacheService.setBitmap4(null);
        if (iv1 != null) iv1.setImageBitmap(null);
        if (iv2 != null) iv2.setImageBitmap(null);
        if (iv3 != null) iv3.setImageBitmap(null);
        // clearBitmap deletes the file and returns null, so each path field is emptied in the same
        // statement.
        bitmap1Path  = clearBitmap(bitmap1Path);
        bitmap2Path = clearBitmap(bitmap2Path);
        bitmap3Path = clearBitmap(bitmap3Path);
    }

    @Override
    public void blinkMissingFields() {
        super.blinkMissingFields();
        // Each missing field blinks on its own, so an empty header and an empty second slot both
        // blink.
        if (etHeader.getText().toString().isEmpty())
            getParentActivity().startBlinkAnimation(etHeader);
        if (bitmap1Path  == null)
            getParentActivity().startBlinkAnimation(fl1);
        if (bitmap2Path == null)
            getParentActivity().startBlinkAnimation(fl2);
        if (bitmap3Path == null)
            getParentActivity().startBlinkAnimation(fl3);
    }

    /**
     * Null or empty paths are skipped, and the result of delete is ignored; the method always
     * returns null.
     */
    private String clearBitmap(String filename) {
        if (filename != null && !filename.isEmpty()) {
            File file = new File(filename);
            if (file.exists()) file.delete();
        }
        return null;
    }

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.REVIEW;
    }

    @Override
    public void onLocationChanged(String placeName, String address, String temperature, String cityName, Weather weather, LatLng latLng, String countryCode) {
        if (tvSignature != null)
            tvSignature.setText(getParentActivity().getVerifyLocationTime());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only while the parent's current mode is REVIEW.
        if (getParentActivity().templateMode == TemplateMode.REVIEW) {
            refreshSmallFrames();
            checkEnoughData();
        }
    }

    private void refreshSmallFrames() {
        // -1 means no slot has been tapped, so there is nothing to load; for example, after
        // tapping iv2 the value is 1, so getBitmap2 is read into bitmap2Path and shown in iv2.
        if (clickedPosition != -1) {
            switch (clickedPosition) {
                case 0:
                    bitmap1Path = cacheService.getBitmap1();
                    Glide.with(getActivity()).load(bitmap1Path).into(iv1);
                    break;
                case 1:
                    bitmap2Path = cacheService.getBitmap2();
                    Glide.with(getActivity()).load(bitmap2Path).into(iv2);
                    break;
                case 2:
                    bitmap3Path = cacheService.getBitmap3();
                    Glide.with(getActivity()).load(bitmap3Path).into(iv3);
                    break;
            }
            // A new photo may change the entered state; onResume then runs checkEnoughData for
            // completeness.
            updateEnterData();
        }
    }
}
