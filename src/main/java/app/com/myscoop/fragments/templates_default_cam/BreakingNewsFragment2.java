/*
 * Drives a breaking-news photo template with four overlay styles (purple, circle green, gradient,
 * square). Each style has its own header field, avatar image, location label and date label. After
 * the views are bound, setupViews registers the overlays in a fixed order, fills the name and date
 * labels, and attaches limitTextView to each header so its text stays on one line. When any header
 * loses focus, its trimmed text is copied to all four headers. checkEnoughData then tells the
 * parent activity whether both header text and a selfie exist. The shared hasSelfie flag is set in
 * onResume from the cached bitmap path and cleared by resetAll.
 */
package app.com.myscoop.fragments.templates_default_cam;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.myscoop.activities.camera.SquareCameraActivity_;
import app.com.myscoop.customviews.Edittexts.SmartEdittext;
import app.com.myscoop.customviews.RoundedCornerFrameLayout;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.fragments.Templates.BaseTemplateFragment;
import app.com.myscoop.models.Weather;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.rd.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.ViewById;

@EFragment(resName = "fragment_menu_breaking_new")
public class BreakingNewsFragment2 extends BaseTemplateFragment {

    @ViewById(resName = "tvLocationGradient")
    TextView locationGradientText;

    @ViewById(resName = "tvLocationGradientFake")
    TextView locationGradientFake;

    @ViewById(resName = "tvDateTimeGradient")
    TextView dateTimeGradient;

    @ViewById(resName = "tvDateTimeGradientFake")
    TextView dateTimeGradientFake;

    @ViewById(resName = "etHeaderGradient")
    SmartEdittext headerGradient;

    @ViewById(resName = "overlay_gradient")
    View gradientOverlay;

    @ViewById(resName = "circleImageViewGradient")
    ImageView gradientCircleImage;

    @ViewById(resName = "backgroundHeader")
    RoundedCornerFrameLayout backgroundHeader;

    @ViewById(resName = "ivBackgroundHeader")
    ImageView backgroundHeaderImage;

    @ViewById(resName = "flContentPurple")
    FrameLayout purpleContent;

    @ViewById(resName = "flContentGradient")
    FrameLayout gradientContent;

    @ViewById(resName = "flContentCircleGreen")
    FrameLayout circleGreenContent;

    @ViewById(resName = "flContentSquare")
    FrameLayout squareContent;

    @ViewById(resName = "llInfoSquare")
    LinearLayout squareInfo;

    @ViewById(resName = "yellowLine")
    View yellowLine;

    @ViewById(resName = "llRight")
    LinearLayout rightLayout;

    @ViewById(resName = "llDisplayName")
    LinearLayout displayNameLayout;

    @ViewById(resName = "backgroundPurple")
    View purpleBackground;
    @ViewById(resName = "parentView")
    View parentView;
    @ViewById(resName = "flContent")
    FrameLayout contentFrame;

    @ViewById(resName = "tvLocation")
    TextView location;

    @ViewById(resName = "tvDateTime")
    TextView dateTime;

    @ViewById(resName = "tvDisplayName")
    TextView displayName;

    @ViewById(resName = "tvDisplayNameFake")
    TextView displayNameFake;

    @ViewById(resName = "flHideKeyboard")
    FrameLayout hideKeyboardLayout;

    @ViewById(resName = "etHeader")
    EditText header;

    @ViewById(resName = "llUnverified")
    LinearLayout unverifiedLayout;

    @ViewById(resName = "ivSelfie")
    ImageView selfieImage;
    @ViewById(resName = "overlay_purple")
    View purpleOverlay;
    @ViewById(resName = "overlay_circle_green")
    View circleGreenOverlay;

    /**
     * Index into overlayViews of the one visible overlay: 0 purple, 1 circle green, 2 gradient, 3
     * square.
     */
    int overlayIndex = 0;

    @ViewById(resName = "tvDisplayNameGreen")
    TextView displayNameGreen;

    @ViewById(resName = "etHeaderGreen")
    EditText headerGreen;

    @ViewById(resName = "circleImageViewGreen")
    ImageView greenCircleImage;

    @ViewById(resName = "tvLocationGreen")
    TextView locationGreen;

    @ViewById(resName = "tvDateGreen")
    TextView dateGreen;

    @ViewById(resName = "tvLocationGreenFake")
    TextView locationGreenFake;

    @ViewById(resName = "tvDateGreenFake")
    TextView dateGreenFake;


    @ViewById(resName = "tvDisplayNameSquare")
    TextView displayNameSquare;

    @ViewById(resName = "tvLocationSquare")
    TextView locationSquare;

    @ViewById(resName = "tvDateTimeSquare")
    TextView dateTimeSquare;

    @ViewById(resName = "etHeaderSquare")
    SmartEdittext headerSquare;

    @ViewById(resName = "overlay_square")
    View squareOverlay;

    @ViewById(resName = "ivAvatarSquare")
    ImageView squareAvatar;

    @ViewById(resName = "tvDisplayNameGradient")
    TextView displayNameGradient;

    /**
     * Read by the text watchers, blinkMissingFields, checkEnoughData and updateTextForAllStyle, so
     * it must be current before text changes are reported.
     */
    boolean hasSelfie = false;

    /**
     * Fraction of the screen width a header may take; on a 1080 px wide screen the limit passed to
     * limitTextView is 0.59 × 1080 = 637.2 px.
     */
    public static double maxTextPercent = 0.59;

    /**
     * List order fixes what each overlayIndex value means; it is filled by collectOverlayViews.
     */
    List<View> overlayViews = new ArrayList<>();

    private TemplateMode templateMode = TemplateMode.BREAKING_NEWS;

    @Override
    public TemplateMode getTemplateMode() {
        return templateMode;
    }


    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.BREAKING_NEWS;
    }

    /**
     * collectOverlayViews must run first so changeOverlayClick and resetOverlay have views to
     * toggle.
     */
    @AfterViews
    void setupViews() {

        collectOverlayViews();

        getParentActivity2().setDisplayName(displayName);

        getParentActivity2().setDisplayName(displayNameFake);

        // Builds the date label as the date, a comma, then the time with AM/PM.
        dateTime.setText(getParentActivity2().getCurrentData() + ", " + getParentActivity2().getCurrentTimeWithAMPM());

        // The header is both holder and edit text, so the width compared against the limit is the
        // field's own width.
        limitTextView(header, maxTextPercent * getResources().getDisplayMetrics().widthPixels, header);

        initOverlayGreen();

        initOverlaySquare();

        initOverlayGradient();

        // Runs last; it only registers a listener, and the yellow line is sized on the next layout
        // pass.
        updateFunnyLine();


    }

    /**
     * Debounce flag for goToSquareCamera; it is false for one second after a launch.
     */
    boolean cameraReady = true;

    /**
     * setIsTapped is reported even when the launch is then skipped. Hiding the keyboard clears
     * focus on every header, so the header focus handlers copy the text across the styles before
     * the camera opens.
     */
    private void goToSquareCamera() {
        getParentActivity2().setIsTapped(true);

        if (!cameraReady) {
            return;
        }
        if (getParentActivity2().isRecording()) {
            return;
        }
        onHideKeyboardClick();
        getParentActivity2().showTapToChangeStyle(false);
        // Opens the camera in square mode on the front camera, tagged with the BREAKING_NEWS
        // template.
        SquareCameraActivity_.intent(BreakingNewsFragment2.this).templateMode(TemplateMode.BREAKING_NEWS).isSquare(true).isFrontCamera(true).start();
        cameraReady = false;
        // Debounce: allow opening the camera again after a second
        final BreakingNewsFragment2 fragment = this;
        // The no-argument Handler posts to the looper of the calling thread, here the click's UI
        // thread.
        new Handler().postDelayed(() -> fragment.cameraReady = true, 1000);
    }

    /**
     * A non-empty cached path loads the same image into all four avatar views. Otherwise all four
     * are cleared, and whether data was entered depends only on the main header text.
     */
    private void refreshSelfiePhoto() {
        String bitmapPath = cacheService.getSmallBitmap();
        if (bitmapPath != null && !bitmapPath.isEmpty()) {
            Glide.with(this).load(bitmapPath).into(selfieImage);
            Glide.with(this).load(bitmapPath).into(greenCircleImage);
            Glide.with(this).load(bitmapPath).into(squareAvatar);
            Glide.with(this).load(bitmapPath).into(gradientCircleImage);
            hasSelfie = true;
            getParentActivity2().setEnterData(true);
        } else {
            selfieImage.setImageBitmap(null);

            greenCircleImage.setImageBitmap(null);
            squareAvatar.setImageBitmap(null);
            gradientCircleImage.setImageBitmap(null);
            hasSelfie = false;
            getParentActivity2().setEnterData(header.getText().toString().length() > 0);

        }

    }

    /**
     * Same width limit as the main header, plus the square style's name and date label.
     */
    private void initOverlaySquare() {
        getParentActivity2().setDisplayName(displayNameSquare);
        limitTextView(headerSquare, maxTextPercent * getResources().getDisplayMetrics().widthPixels, headerSquare);
        dateTimeSquare.setText(getParentActivity2().getCurrentDataTimeComma());
    }

    /**
     * Gradient and green styles write the same date text into both a label and its fake twin.
     */
    private void initOverlayGradient() {
        getParentActivity2().setDisplayName(displayNameGradient);
        limitTextView(headerGradient, maxTextPercent * getResources().getDisplayMetrics().widthPixels, headerGradient);
        dateTimeGradient.setText(getParentActivity2().getCurrentDataTimeComma());
        dateTimeGradientFake.setText(getParentActivity2().getCurrentDataTimeComma());
    }

    private void initOverlayGreen() {
        getParentActivity2().setDisplayName(displayNameGreen);
        limitTextView(headerGreen, maxTextPercent * getResources().getDisplayMetrics().widthPixels, headerGreen);
        dateGreen.setText(getParentActivity2().getCurrentDataTimeComma());
        dateGreenFake.setText(getParentActivity2().getCurrentDataTimeComma());
    }

    @Click(resName = "cameraIcon")
    void onCameraIconClick() {
        goToSquareCamera();
    }

    /**
     * Each empty header blinks on its own check; when there is no selfie, all four avatar views
     * blink together.
     */
    @Override
    public void blinkMissingFields() {
        super.blinkMissingFields();
        if (header.getText().toString().isEmpty()) {
            getParentActivity2().startBlinkAnimation(header);
        }
        if (headerGreen.getText().toString().isEmpty()) {
            getParentActivity2().startBlinkAnimation(headerGreen);
        }
        if (headerSquare.getText().toString().isEmpty()) {
            getParentActivity2().startBlinkAnimation(headerSquare);
        }
        if (headerGradient.getText().toString().isEmpty()) {
            getParentActivity2().startBlinkAnimation(headerGradient);
        }

        if (!hasSelfie) {
            getParentActivity2().startBlinkAnimation(selfieImage);
            getParentActivity2().startBlinkAnimation(greenCircleImage);
            getParentActivity2().startBlinkAnimation(squareAvatar);
            getParentActivity2().startBlinkAnimation(gradientCircleImage);
        }
    }

    @Click(resName = "tvCamera")
    void onCameraLabelClick() {
        goToSquareCamera();
    }

    /**
     * Insertion order defines overlay indices; purpleOverlay at index 0 is the one resetOverlay
     * shows.
     */
    void collectOverlayViews() {
        overlayViews.add(purpleOverlay);
        overlayViews.add(circleGreenOverlay);
        overlayViews.add(gradientOverlay);
        overlayViews.add(squareOverlay);
    }

    /**
     * Advances the index and wraps: with four overlays, 1 becomes 2 and shows the gradient
     * overlay, while 3 returns to 0. Hidden overlays are INVISIBLE, not GONE, so they keep their
     * layout space.
     */
    public void changeOverlayClick() {
        if (overlayIndex < overlayViews.size() - 1) {
            overlayIndex++;
        } else {
            overlayIndex = 0;
        }

        for (int i = 0; i < overlayViews.size(); i++) {
            if (i == overlayIndex) {
                overlayViews.get(i).setVisibility(View.VISIBLE);
            } else {
                overlayViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    // Stretches the yellow line over the free width of the square overlay once it is laid out
    private void updateFunnyLine() {
        // Nothing to size if the square info row was not bound.
        if (squareInfo == null) {
            return;
        }

        ViewTreeObserver viewTreeObserver = squareInfo.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Free width is the square content width minus padding and the info row, plus the
                // right column, minus two more margins. For example, with squareContent 1000 px,
                // squareInfo 600 px, rightLayout 200 px, and 12, 18 and 20 dp converting to 36, 54
                // and 60 px, the result is 1000 − 36 − 600 + 200 − 54 − 60 = 450 px.
                int lineWidth = squareContent.getWidth() - DensityUtils.dpToPx(12) - squareInfo.getWidth();
                lineWidth += rightLayout.getWidth();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) yellowLine.getLayoutParams();
                lineWidth -= DensityUtils.dpToPx(18);
                lineWidth -= DensityUtils.dpToPx(20);

                // A zero or negative result leaves the line's current width unchanged.
                if (lineWidth > 0) {
                    layoutParams.width = lineWidth;
                    yellowLine.setLayoutParams(layoutParams);
                }

                // Removes itself, so each updateFunnyLine call sizes the line once;
                // onLocationChanged calls it again because the location text can change the row
                // width.
                squareInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });
    }

    public int getOverlayIndex() {
        return overlayIndex;
    }

    /**
     * With showImage, a bitmap of the live header is copied into the image view, which fills its
     * parent and replaces the header (now GONE). Without it, the live header returns and the
     * bitmap is dropped. If no bitmap is captured, the image view keeps whatever it already
     * showed.
     */
    public void generalCornerBackground(boolean showImage) {
        if (showImage) {
            Bitmap screenBitmap = getParentActivity2().getBitmapFromCacheView(backgroundHeader);
            if (screenBitmap != null) {
                backgroundHeaderImage.setImageBitmap(screenBitmap);
            }

            requestLayout();

            backgroundHeaderImage.setVisibility(View.VISIBLE);
            backgroundHeader.setVisibility(View.GONE);
        } else {
            backgroundHeaderImage.setVisibility(View.INVISIBLE);
            backgroundHeader.setVisibility(View.VISIBLE);
            backgroundHeaderImage.setImageBitmap(null);
        }
    }

    /**
     * Resets the header image view to MATCH_PARENT in both directions; resetAll also calls it.
     */
    private void requestLayout() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backgroundHeaderImage.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        backgroundHeaderImage.setLayoutParams(layoutParams);
    }

    /**
     * Captures the whole template view through the parent activity, as it is shown at the time of
     * the call.
     */
    public Bitmap getScreenshot() {
        return getParentActivity2().getBitmapFromCacheView(parentView);
    }

    @Click(resName = "cameraCard")
    void onCameraCardClick() {
        goToSquareCamera();
    }

    @Click(resName = "cameraArea")
    void onCameraAreaClick() {
        goToSquareCamera();
    }

    /**
     * Clearing focus runs the focus handler, which trims the text and copies it to every style.
     * The trimmed text is then written back to this field.
     */
    @EditorAction(resName = "etHeaderGradient")
    void onGradientHeaderEditorAction() {
        hideKeyboard();
        headerGradient.clearFocus();

        headerGradient.setText(headerGradient.getText().toString().trim());

    }

    @EditorAction(resName = "etHeader")
    void onMainHeaderEditorAction() {
        // Same sequence as the other editor actions, plus a log line.
        Log.e("doneEtHeaderClick", "here");
        hideKeyboard();
        header.clearFocus();
        header.setText(header.getText().toString().trim());
    }

    /**
     * Gaining focus shows the full-screen hideKeyboardLayout, which calls onHideKeyboardClick when
     * tapped, and hides the activity controls. Losing focus reverses this and syncs the text.
     */
    @FocusChange(resName = "etHeaderGradient")
    void onGradientHeaderFocusChange() {
        if (headerGradient != null) {
            if (headerGradient.isFocused()) {
                hideKeyboardLayout.setVisibility(View.VISIBLE);
                getParentActivity2().hideAllControl(true);
                getParentActivity2().showTapToChangeStyle(false);
            } else {
                headerGradient.clearFocus();

                trimText(headerGradient);

                // setText on the other headers fires their text watchers, so each recomputes the
                // enter-data state and applies its width limit.
                updateTextForAllStyle(headerGradient.getText().toString());
                getParentActivity2().hideAllControl(false);
                hideKeyboardLayout.setVisibility(View.INVISIBLE);
                checkEnoughData();


            }
        }

    }

    @FocusChange(resName = "etHeader")
    void onMainHeaderFocusChange() {
        // The main header also reports a tap to the activity on focus, which the other styles do
        // not.
        if (header != null) {
            if (header.isFocused()) {
                hideKeyboardLayout.setVisibility(View.VISIBLE);
                getParentActivity2().hideAllControl(true);
                getParentActivity2().setIsTapped(true);
            } else {
                header.clearFocus();

                trimText(header);

                updateTextForAllStyle(header.getText().toString());
                getParentActivity2().hideAllControl(false);
                hideKeyboardLayout.setVisibility(View.INVISIBLE);
                checkEnoughData();


            }
        }

    }


    @FocusChange(resName = "etHeaderSquare")
    void onSquareHeaderFocusChange() {
        if (headerSquare != null) {
            if (headerSquare.isFocused()) {
                hideKeyboardLayout.setVisibility(View.VISIBLE);
                getParentActivity2().hideAllControl(true);
            } else {
                headerSquare.clearFocus();

                trimText(headerSquare);

                updateTextForAllStyle(headerSquare.getText().toString());
                getParentActivity2().hideAllControl(false);
                hideKeyboardLayout.setVisibility(View.INVISIBLE);
                checkEnoughData();


            }
        }

    }

    /**
     * Forces one line without horizontal scrolling, so long text wraps and can be detected by line
     * count. Both the watcher and the layout listener then trim trailing characters until the text
     * fits.
     */
    public void limitTextView(View holder, double maxWidth, EditText editText) {
        editText.setMaxLines(1);
        editText.setHorizontallyScrolling(false);

        // The original hint is captured once so it can be restored whenever the field becomes
        // blank.
        final String defaultHint = editText.getHint().toString();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enter-data is true when this field has any text or a selfie exists, using
                // hasSelfie as it is at the time of the change.
                getParentActivity2().setEnterData(editText.getText().length() > 0 || hasSelfie);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // trim only once the holder is wider than the limit
                if (holder.getWidth() > maxWidth) {
                    // The length check ends the loop on empty text even if the layout still
                    // reports more than one line.
                    while (editText.getLayout() != null && editText.getLayout().getLineCount() > 1
                            && editText.getText().length() > 0) {
                        removeLastCharacter(editText);
                        Log.d("EDITTEXT", editText.getText().length() + " " + editText.getText().toString());
                    }
                }

                // Whitespace-only text such as three spaces shows the hint again; any visible
                // character clears it.
                editText.setHint(editText.getText().toString().trim().isEmpty() ? defaultHint : "");

            }
        });

        // Lets the lambda below call removeLastCharacter on this fragment explicitly.
        final BreakingNewsFragment2 fragment = this;

        // This layout listener is never removed, so it runs on every layout pass of the holder. If
        // the text wraps, it drops trailing characters until the text fits on one line. Otherwise
        // it drops one per layout pass while the holder is still wider than maxWidth.
        holder.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (editText.getLayout() != null && editText.getLayout().getLineCount() > 1) {
                while (editText.getLayout() != null && editText.getLayout().getLineCount() > 1) {
                    fragment.removeLastCharacter(editText);
                    Log.d("EDITTEXT", editText.getText().length() + " " + editText.getText().toString());
                }
            } else {
                if (editText.getLayout() != null && holder.getWidth() > maxWidth && editText.getText().length() > 0) {
                    fragment.removeLastCharacter(editText);
                }
            }
        });
    }


    /**
     * Checks only the main header, which holds the shared text after any style loses focus. For
     * example, header "Fire" with no selfie gives false.
     */
    private void checkEnoughData() {
        boolean enoughData = header.getText() != null && header.getText().toString().length() > 0 && hasSelfie;
        getParentActivity2().setEnoughData(enoughData);
    }

    /**
     * Used on pause so each focused header runs its focus-lost handler and syncs its text before
     * the fragment leaves the screen.
     */
    private void clearFocus() {
        Log.e("clearFocus", "here");
        header.clearFocus();
        headerGreen.clearFocus();
        headerGradient.clearFocus();
        headerSquare.clearFocus();
    }

    /**
     * The green style's focus handling mirrors the square style: show the keyboard dismiss layer,
     * or sync the text on focus loss.
     */
    @FocusChange(resName = "etHeaderGreen")
    void onGreenHeaderFocusChange() {
        if (headerGreen != null) {
            if (headerGreen.isFocused()) {
                hideKeyboardLayout.setVisibility(View.VISIBLE);
                getParentActivity2().hideAllControl(true);
            } else {
                headerGreen.clearFocus();

                trimText(headerGreen);

                updateTextForAllStyle(headerGreen.getText().toString());
                getParentActivity2().hideAllControl(false);
                hideKeyboardLayout.setVisibility(View.INVISIBLE);
                checkEnoughData();


            }
        }

    }

    @EditorAction(resName = "etHeaderSquare")
    void onSquareHeaderEditorAction() {
        hideKeyboard();
        headerSquare.clearFocus();

        // Text is trimmed again after the focus handler has already propagated it.
        headerSquare.setText(headerSquare.getText().toString().trim());
    }

    @EditorAction(resName = "etHeaderGreen")
    void onGreenHeaderEditorAction() {
        hideKeyboard();

        headerGreen.clearFocus();

        headerGreen.setText(headerGreen.getText().toString().trim());
    }

    /**
     * Also called before opening the camera, so every header is synced and the dismiss layer is
     * hidden first.
     */
    @Click(resName = "flHideKeyboard")
    void onHideKeyboardClick() {
        Log.e("flHideKeyboard", "here");
        hideKeyboard();
        hideKeyboardLayout.setVisibility(View.INVISIBLE);

        header.clearFocus();
        headerGreen.clearFocus();
        headerSquare.clearFocus();
        headerGradient.clearFocus();
    }

    /**
     * Four click targets (label, pin, row and button) all ask the parent activity to refresh the
     * location.
     */
    @Click(resName = "tvLocation")
    void onLocationLabelClick() {
        getParentActivity2().updateLocationInfo();
    }

    @Click(resName = "ivLocationPin")
    void onLocationPinClick() {
        getParentActivity2().updateLocationInfo();
    }

    @Click(resName = "flLocation")
    void onLocationRowClick() {
        getParentActivity2().updateLocationInfo();
    }

    @Click(resName = "getLocationBtn")
    void onLocationButtonClick() {
        getParentActivity2().updateLocationInfo();
    }

    @Override
    public void onLocationChanged(String city, String adminArea, String countryCode, String address, Weather weather, LatLng latLng, String verifyLocationTime) {
        // Runs before the activity check, so the yellow line is re-measured even when the labels
        // are not updated.
        updateFunnyLine();

        if (getParentActivity2() == null || getParentActivity2().isDestroyed()) return;
        // Location texts are updated only when an address is known and the main views are bound.
        boolean canUpdate = address != null
                && location != null
                && unverifiedLayout != null;

        if (canUpdate) {
            // adminArea is shown upper-cased in all six location labels.
            location.setText(adminArea.toUpperCase());
            locationGreen.setText(adminArea.toUpperCase());
            locationGreenFake.setText(adminArea.toUpperCase());
            locationSquare.setText(adminArea.toUpperCase());
            locationGradientText.setText(adminArea.toUpperCase());
            locationGradientFake.setText(adminArea.toUpperCase());

            location.setVisibility(View.VISIBLE);
            unverifiedLayout.setVisibility(View.GONE);
            // The main date label is refreshed alongside the location, in the same "date, time"
            // form as setupViews.
            dateTime.setText(getParentActivity2().getCurrentData() + ", " + getParentActivity2().getCurrentTimeWithAMPM());
        }
    }

    /**
     * Skips entirely if the views are not bound. hasSelfie is cleared before the text so the
     * enter-data report becomes "".length() > 0 || false, which is false. Images are then cleared,
     * the header image size restored and the first overlay shown.
     */
    @Override
    public void resetAll() {
        if (header == null || selfieImage == null) return;

        hasSelfie = false;
        updateTextForAllStyle("");

        selfieImage.setImageBitmap(null);
        greenCircleImage.setImageBitmap(null);
        squareAvatar.setImageBitmap(null);
        gradientCircleImage.setImageBitmap(null);

        requestLayout();

        resetOverlay();
    }

    /**
     * Shows overlay 0 (purple) and makes the rest INVISIBLE, the same toggle loop that
     * changeOverlayClick uses.
     */
    public void resetOverlay() {

        overlayIndex = 0;

        for (int i = 0; i < overlayViews.size(); i++) {
            if (i == overlayIndex) {
                overlayViews.get(i).setVisibility(View.VISIBLE);
            } else {
                overlayViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Writes one text to all four headers. The enter-data report is skipped for null text but
     * still made for an empty string.
     */
    private void updateTextForAllStyle(String text) {
        header.setText(text);
        headerGreen.setText(text);
        headerSquare.setText(text);
        headerGradient.setText(text);

        if (text != null) {
            getParentActivity2().setEnterData(text.length() > 0 || hasSelfie);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        clearFocus();
    }

    /**
     * Refreshes only while the activity is in the BREAKING_NEWS template, for example after
     * returning from the square camera with a new selfie, and then re-evaluates whether enough
     * data exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getParentActivity2().templateMode == TemplateMode.BREAKING_NEWS) {
            refreshSelfiePhoto();
            checkEnoughData();
        }
    }
}
