/*
 * Runs a breaking-news template editor with four overlay styles (purple, green circle, gradient
 * and square) that share one title and one selfie. AndroidAnnotations injects the views, and
 * initializeView wires the overlays, the one-line limits on the headers and the date labels. When
 * any header loses focus, its text is trimmed and copied into all four headers. onResume loads the
 * cached selfie into all four avatar views. The parent activity is kept told whether anything was
 * entered (title or photo) and whether there is enough data (title and photo). changeOverlayClick
 * cycles the visible overlay and resetAll returns everything to empty.
 */
package app.com.myscoop.fragments.Templates;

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

import app.com.myscoop.R;
import app.com.myscoop.activities.camera.SquareCameraActivity_;
import app.com.myscoop.customviews.Edittexts.SmartEdittext;
import app.com.myscoop.customviews.RoundedCornerFrameLayout;
import app.com.myscoop.enums.TemplateMode;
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

@EFragment(R.layout.fragment_menu_breaking_new)
public class BreakingNewsFragment extends BaseTemplateFragment {

    @ViewById(R.id.backgroundPurple)
    View backgroundPurple;

    @ViewById(R.id.overlay_purple)
    View overlayPurple;

    @ViewById(R.id.overlay_circle_green)
    View overlayGreen;

    @ViewById(R.id.overlay_gradient)
    View overlay_gradient;

    @ViewById(R.id.overlay_square)
    View overlay_square;

    @ViewById(R.id.parentView)
    View parentView;

    @ViewById(R.id.llUnverified)
    LinearLayout llUnverified;

    @ViewById(R.id.tvLocation)
    TextView tvLocation;

    @ViewById(R.id.tvDisplayName)
    TextView tvDisplayName;

    @ViewById(R.id.tvDisplayNameFake)
    TextView tvDisplayNameFake;

    @ViewById(R.id.tvDateTime)
    TextView tvDataTime;

    @ViewById(R.id.etHeader)
    EditText etHeader;

    @ViewById(R.id.ivSelfie)
    ImageView ivSelfie;

    @ViewById(R.id.flHideKeyboard)
    FrameLayout flHideKeyboard;

    @ViewById(R.id.flContent)
    FrameLayout flContent;

    @ViewById(R.id.flContentPurple)
    FrameLayout flContentPurple;

    @ViewById(R.id.flContentCircleGreen)
    FrameLayout flContentCircleGreen;

    // overlay green

    @ViewById(R.id.tvLocationGreen)
    TextView tvLocationGreen;

    @ViewById(R.id.tvLocationGreenFake)
    TextView tvLocationGreenFake;

    @ViewById(R.id.tvDisplayNameGreen)
    TextView tvDisplayNameGreen;

    @ViewById(R.id.tvDateGreen)
    TextView tvDateGreen;

    @ViewById(R.id.tvDateGreenFake)
    TextView tvDateGreenFake;

    @ViewById(R.id.etHeaderGreen)
    EditText etHeaderGreen;

    @ViewById(R.id.circleImageViewGreen)
    ImageView circleImageViewGreen;

    // overlay square

    @ViewById(R.id.flContentSquare)
    FrameLayout flContentSquare;

    @ViewById(R.id.tvLocationSquare)
    TextView tvLocationSquare;

    @ViewById(R.id.tvDisplayNameSquare)
    TextView tvDisplayNameSquare;

    @ViewById(R.id.tvDateTimeSquare)
    TextView tvDateTimeSquare;

    @ViewById(R.id.etHeaderSquare)
    SmartEdittext etHeaderSquare;

    @ViewById(R.id.ivAvatarSquare)
    ImageView ivAvatarSquare;

    @ViewById(R.id.yellowLine)
    View yellowLine;

    @ViewById(R.id.llInfoSquare)
    LinearLayout llInfoSquare;

    @ViewById(R.id.llRight)
    LinearLayout llRight;

    // overlay gradient

    @ViewById(R.id.flContentGradient)
    FrameLayout flContentGradient;

    @ViewById(R.id.tvLocationGradient)
    TextView tvLocationGradient;

    @ViewById(R.id.tvLocationGradientFake)
    TextView tvLocationGradientFake;

    @ViewById(R.id.tvDisplayNameGradient)
    TextView tvDisplayNameGradient;

    @ViewById(R.id.tvDateTimeGradient)
    TextView tvDateTimeGradient;

    @ViewById(R.id.tvDateTimeGradientFake)
    TextView tvDateTimeGradientFake;

    @ViewById(R.id.etHeaderGradient)
    SmartEdittext etHeaderGradient;

    @ViewById(R.id.circleImageViewGradient)
    ImageView circleImageViewGradient;

    // general

    @ViewById(R.id.backgroundHeader)
    RoundedCornerFrameLayout backgroundHeader;

    @ViewById(R.id.ivBackgroundHeader)
    ImageView ivBackgroundHeader;

    @ViewById(R.id.llDisplayName)
    LinearLayout llDisplayName;

    /**
     * Index into listOverlay of the one overlay currently shown; 0 is the purple overlay.
     */
    int overlayIndex = 0;

    /**
     * Filled by initListOverlay in the order purple, green, gradient, square, which is the order
     * changeOverlayClick steps through.
     */
    List<View> listOverlay = new ArrayList<>();

    /**
     * True once refreshSelfiePhoto finds a cached selfie URL; it feeds both the entered-data flag
     * and the enough-data flag.
     */
    boolean isAddedPhoto = false;

    /**
     * Fraction of the screen width a header may take, e.g. 0.59 × 1080 px = 637.2 px, passed to
     * limitTextView as maxWidth.
     */
    public static double maxTextPercent = 0.59;

    private TemplateMode templateMode = TemplateMode.BREAKING_NEWS;

    /**
     * Debounce flag for goToSquareCamera, cleared on launch and set back by a delayed handler.
     */
    boolean isEnableSelfieClick = true;

    @Override
    public void resetAll() {
        // resetAll can be called before @AfterViews has bound the views, so it returns early while
        // they are still null.
        if(etHeader == null || ivSelfie == null) {
            return;
        }

        isAddedPhoto = false;

        // isAddedPhoto is already false here, so this also reports no entered data to the
        // activity, since the title is empty.
        updateTextForAllStyle("");

        ivSelfie.setImageBitmap(null);
        circleImageViewGreen.setImageBitmap(null);
        ivAvatarSquare.setImageBitmap(null);
        circleImageViewGradient.setImageBitmap(null);

        isAddedPhoto = false;

        requestLayout();

        // Shows the purple overlay again so a reset template always starts on the first style.
        resetOverlay();
    }

    @AfterViews
    void initializeView() {
        // Must run before any overlay switching, because changeOverlayClick and resetOverlay only
        // act on views in this list.
        initListOverlay();
        getParentActivity().setDisplayName(tvDisplayName);
        getParentActivity().setDisplayName(tvDisplayNameFake);
        tvDataTime.setText(getParentActivity().getCurrentData() + ", " + getParentActivity().getCurrentTimeWithAMPM());

        // The same view is passed as both the measured view and the edited text, so the header is
        // measured against its own width.
        limitTextView(etHeader, maxTextPercent * getResources().getDisplayMetrics().widthPixels, etHeader);

        initOverlayGreen();

        initOverlaySquare();

        initOverlayGradient();

        // Registers a one-shot layout listener that sizes the yellow line of the square overlay
        // once it has been measured.
        updateFunnyLine();
    }

    void initListOverlay() {
        listOverlay.add(overlayPurple);
        listOverlay.add(overlayGreen);
        listOverlay.add(overlay_gradient);
        listOverlay.add(overlay_square);
    }

    /**
     * Keeps all four style headers holding the same title, so checkEnoughData only needs to read
     * etHeader.
     */
    private void updateTextForAllStyle(String title) {
        etHeader.setText(title);
        etHeaderGreen.setText(title);
        etHeaderSquare.setText(title);
        etHeaderGradient.setText(title);

        // Entered data means a non-empty title or an added photo; null skips the notification.
        if(title != null) {
            getParentActivity().setEnterData(title.length() > 0 || isAddedPhoto);
        }
    }

    /**
     * Forces the background snapshot image to fill its frame; the cast assumes ivBackgroundHeader
     * sits directly in a FrameLayout.
     */
    private void requestLayout() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                ivBackgroundHeader.getLayoutParams();
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        ivBackgroundHeader.setLayoutParams(params);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping focus on pause runs the focus-change handlers, which trim the text and copy it
        // to every style.
        clearFocus();
    }

    private void clearFocus() {
        etHeader.clearFocus();
        etHeaderGreen.clearFocus();
        etHeaderGradient.clearFocus();
        etHeaderSquare.clearFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        TemplateMode mode = getParentActivity().templateMode;
        // The fragment may stay resumed while another template is active, so the selfie and data
        // flags are only refreshed for breaking news.
        if(mode == TemplateMode.BREAKING_NEWS) {
            refreshSelfiePhoto();
            checkEnoughData();
        }
    }


    public int getOverlayIndex() {
        return overlayIndex;
    }

    public void changeOverlayClick() {
        // Wraps after the last overlay: with four overlays, index 3 (square) goes back to 0
        // (purple).
        if(overlayIndex < listOverlay.size() - 1) {
            overlayIndex++;
        } else {
            overlayIndex = 0;
        }

        // Uses INVISIBLE rather than GONE, so hidden overlays keep their layout space and
        // measurements.
        for(int i = 0 ; i < listOverlay.size(); i++) {
            if(i == overlayIndex) {
                listOverlay.get(i).setVisibility(View.VISIBLE);
            } else {
                listOverlay.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    public void resetOverlay() {
        overlayIndex = 0;

        for(int i = 0 ; i < listOverlay.size(); i++) {
            if(i == overlayIndex) {
                listOverlay.get(i).setVisibility(View.VISIBLE);
            } else {
                listOverlay.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Keeps a header on a single line and no wider than maxWidth by trimming characters from the
     * end. It also swaps the hint and reports entered data on every change. getHint() is
     * dereferenced, so the edit text needs a hint.
     */
    public void limitTextView(final View view, final double maxWidth, final EditText editText) {
        editText.setMaxLines(1);
        editText.setHorizontallyScrolling(false);

        final String defaultHint = editText.getHint().toString();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reported per keystroke, so the activity's entered-data state follows typing
                // without waiting for focus loss.
                boolean isHaveData = editText.getText().length() > 0 || isAddedPhoto;

                getParentActivity().setEnterData(isHaveData);
            }

            @Override
            public void afterTextChanged(Editable s) {
                      // Trimming only starts once the measured view is wider than maxWidth; it
                      // then removes characters until the layout reports one line or the text is
                      // empty.
                      if(view.getWidth() > maxWidth){
                    if( editText.getLayout() != null && editText.getLayout().getLineCount() > 1 && (editText.getText().length() > 0))
                        while( editText.getLayout() != null && editText.getLayout().getLineCount() > 1 && (editText.getText().length()>0) ) {
                            removeLastCharacter(editText);
                            Log.d("EDITTEXT", editText.getText().length() + "" + " " + editText.getText().toString());
                        }
                }

                // Shows the hint only for blank text: "   " brings the hint back, "A" clears it so
                // it can't show beside the text.
                if(editText.getText().toString().trim().isEmpty()) {
                    editText.setHint(defaultHint);
                } else {
                    editText.setHint("");
                }
            }
        });

        // This listener stays registered and runs on every layout pass. A wrapped layout is
        // trimmed down to one line. Otherwise, a view still wider than maxWidth loses one
        // character per pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if( editText.getLayout() != null && editText.getLayout().getLineCount() > 1) {
                while (editText.getLayout() != null && editText.getLayout().getLineCount() > 1) {
                    removeLastCharacter(editText);
                    Log.d("EDITTEXT", editText.getText().length() + "" + " " + editText.getText().toString());
                }
            } else {
                if (editText.getLayout() != null
                        && view.getWidth() > maxWidth && (editText.getText().length() > 0)) {
                    removeLastCharacter(editText);
                }
            }
        });
    }

    @Click(R.id.flHideKeyboard)
    void hideKeyboardClick() {
        hideKeyboard();

        // The full-screen catcher is only needed while a header is focused; it is shown again by
        // the focus handlers.
        flHideKeyboard.setVisibility(View.INVISIBLE);

        etHeader.clearFocus();
        etHeaderGreen.clearFocus();
        etHeaderSquare.clearFocus();
        etHeaderGradient.clearFocus();
    }

    private void refreshSelfiePhoto() {
        // The cached selfie URL is the only source of the photo, set after the square camera
        // returns; a null or empty URL means no photo.
        String url = cacheService.getSmallBitmap();
        if(url != null && !url.isEmpty()) {
            // The same image goes into the avatar of each style, so switching overlays keeps the
            // selfie.
            Glide.with(this).load(url).into(ivSelfie);
            Glide.with(this).load(url).into(circleImageViewGreen);
            Glide.with(this).load(url).into(ivAvatarSquare);
            Glide.with(this).load(url).into(circleImageViewGradient);

            isAddedPhoto = true;

            getParentActivity().setEnterData(true);
        } else {
            ivSelfie.setImageBitmap(null);
            circleImageViewGreen.setImageBitmap(null);
            ivAvatarSquare.setImageBitmap(null);
            circleImageViewGradient.setImageBitmap(null);

            isAddedPhoto = false;

            // With no photo, entered data depends only on the title; etHeader holds the title
            // shared by all styles.
            getParentActivity().setEnterData(etHeader.getText().toString().length() > 0);
        }
    }

    @FocusChange(R.id.etHeader)
    void titleFocusChange() {
        if(etHeader == null) {
            return;
        }

        // While focused, the keyboard catcher is shown and the activity's controls are hidden;
        // only this header also marks the template as tapped.
        if(etHeader.isFocused()) {
            flHideKeyboard.setVisibility(View.VISIBLE);
            getParentActivity().hideAllControl(true);

            getParentActivity().setIsTapped(true);
        } else {
            etHeader.clearFocus();
            // On focus loss the header is trimmed, then its text is copied to every style before
            // enough-data is checked, so the check sees the final title.
            trimText(etHeader);
            updateTextForAllStyle(etHeader.getText().toString());
            getParentActivity().hideAllControl(false);
            flHideKeyboard.setVisibility(View.INVISIBLE);

            checkEnoughData();
        }
    }

    @Click(R.id.circleImageViewGreen)
    void circleImageViewGreenClick() {
        goToSquareCamera();
    }

    private void goToSquareCamera() {
        // The tap is recorded even when the guards below block opening the camera.
        getParentActivity().setIsTapped(true);

        if(!isEnableSelfieClick) {
            return;
        }

        // Opening the camera is refused while the activity's camera view is recording.
        if(getParentActivity().mCameraView.isRecording()) {
            return;
        }

        // Clears focus from every header first, so pending title edits are trimmed and copied
        // before the camera activity covers the fragment.
        hideKeyboardClick();
        getParentActivity().showTapToChangeStyle(false);
        SquareCameraActivity_.intent(this)
                .templateMode(TemplateMode.BREAKING_NEWS)
                .isSquare(true)
                .isFrontCamera(true)
                .start();

        // block repeated taps for a second
        isEnableSelfieClick = false;

        // The no-argument Handler posts to the current thread's looper, so after 1000 ms the flag
        // is reset on the thread that handled the click.
        new Handler().postDelayed(() -> {
            isEnableSelfieClick = true;
        }, 1000);
    }

    @Click(R.id.flSelfie)
    void flSelfieClick() {
        goToSquareCamera();
    }

    @Click(R.id.circleImageViewGradient)
    void circleImageViewGradient() {
        goToSquareCamera();
    }

    @EditorAction(R.id.etHeader)
    void doneEtHeaderClick() {
        hideKeyboard();
        // Clearing focus first lets titleFocusChange copy the title to the other styles; the
        // trimmed text is then written back.
        etHeader.clearFocus();
        etHeader.setText(etHeader.getText().toString().trim());
    }

    @FocusChange(R.id.etHeaderGreen)
    void titleGreenFocusChange() {
        if(etHeaderGreen == null) {
            return;
        }

        // Same focus rules as etHeader, but the green header does not mark the template as tapped.
        if(etHeaderGreen.isFocused()) {
            flHideKeyboard.setVisibility(View.VISIBLE);
            getParentActivity().hideAllControl(true);
        } else {
            etHeaderGreen.clearFocus();
            trimText(etHeaderGreen);
            // The green header's text becomes the title of all four styles on focus loss.
            updateTextForAllStyle(etHeaderGreen.getText().toString());
            getParentActivity().hideAllControl(false);
            flHideKeyboard.setVisibility(View.INVISIBLE);

            checkEnoughData();
        }
    }

    @EditorAction(R.id.etHeaderGreen)
    void doneEtHeaderGreenClick() {
        hideKeyboard();
        etHeaderGreen.clearFocus();
        etHeaderGreen.setText(etHeaderGreen.getText().toString().trim());
    }

    @FocusChange(R.id.etHeaderSquare)
    void tetHeaderSquareFocusChange() {
        if(etHeaderSquare == null) {
            return;
        }

        if(etHeaderSquare.isFocused()) {
            flHideKeyboard.setVisibility(View.VISIBLE);
            getParentActivity().hideAllControl(true);
        } else {
            etHeaderSquare.clearFocus();
            trimText(etHeaderSquare);
            // Copies the square header's trimmed text into every style, so the last header to lose
            // focus sets the shared title.
            updateTextForAllStyle(etHeaderSquare.getText().toString());
            getParentActivity().hideAllControl(false);
            flHideKeyboard.setVisibility(View.INVISIBLE);

            checkEnoughData();
        }
    }

    @EditorAction(R.id.etHeaderSquare)
    void doneEtHeaderSquareClick() {
        hideKeyboard();
        etHeaderSquare.clearFocus();
        etHeaderSquare.setText(etHeaderSquare.getText().toString().trim());
    }

    @FocusChange(R.id.etHeaderGradient)
    void etHeaderGradientFocusChange() {
        if(etHeaderGradient == null) {
            return;
        }

        if(etHeaderGradient.isFocused()) {
            flHideKeyboard.setVisibility(View.VISIBLE);
            getParentActivity().hideAllControl(true);

            // Only the gradient header also hides the "tap to change style" hint while editing.
            getParentActivity().showTapToChangeStyle(false);

        } else {
            etHeaderGradient.clearFocus();
            trimText(etHeaderGradient);
            // As with the other headers, this trimmed text becomes the shared title of all four
            // styles.
            updateTextForAllStyle(etHeaderGradient.getText().toString());
            getParentActivity().hideAllControl(false);
            flHideKeyboard.setVisibility(View.INVISIBLE);

            checkEnoughData();
        }
    }

    @EditorAction(R.id.etHeaderGradient)
    void doneEtHeaderGradientClick() {
        hideKeyboard();
        etHeaderGradient.clearFocus();
        etHeaderGradient.setText(etHeaderGradient.getText().toString().trim());
    }

    @Click(R.id.ivAvatarSquare)
    void ivAvatarSquare() {
        goToSquareCamera();
    }

    @Click(R.id.llInfoGreen)
    void llInfoGreenClick() {
        // Each overlay's info area asks the parent activity for a location update, which arrives
        // through onLocationChanged.
        getParentActivity().updateLocationInfo();
    }

    @Click(R.id.llInfoSquare)
    void llInfoSquareClick() {
        getParentActivity().updateLocationInfo();
    }

    @Click(R.id.flInfoGradient)
    void flInfoGradientClick() {
        getParentActivity().updateLocationInfo();
    }

    public Bitmap getScreenshot() {
        // The screenshot is taken from parentView, so it holds whichever overlay is visible at
        // that moment.
        return getParentActivity().getBitmapFromCacheView(parentView);
    }

    @Override
    public void onLocationChanged(String placeName, String address, String temperature, String cityName, Weather weather, LatLng latLng, String countryCode) {
        // Registers a fresh one-shot listener, so the yellow line is sized again on the next
        // layout after the new location text is set.
        updateFunnyLine();
        // Location callbacks can arrive after the activity is destroyed; in that case no view is
        // touched.
        if(getParentActivity() != null && !getParentActivity().isDestroyed()) {
            // address is uppercased without a check, so it must be non-null whenever
            // cityName is.
            if (tvLocation != null && llUnverified != null && cityName != null) {
                tvLocation.setText(address.toUpperCase());
                tvLocationGreen.setText(address.toUpperCase());
                tvLocationGreenFake.setText(address.toUpperCase());
                tvLocationSquare.setText(address.toUpperCase());
                tvLocationGradient.setText(address.toUpperCase());
                tvLocationGradientFake.setText(address.toUpperCase());

                // A known city replaces the unverified indicator with the location text, and the
                // date and time are refreshed with it.
                tvLocation.setVisibility(View.VISIBLE);

                llUnverified.setVisibility(View.GONE);

                tvDataTime.setText(getParentActivity().getCurrentData() + ", "
                        + getParentActivity().getCurrentTimeWithAMPM());
            }
        }
    }

    @Override
    public void blinkMissingFields() {
        super.blinkMissingFields();
        // Each header is checked on its own, so an empty header blinks even if another style's
        // header holds text.
        if(etHeader.getText().toString().isEmpty()) {
            getParentActivity().startBlinkAnimation(etHeader);
        }

        if(etHeaderGreen.getText().toString().isEmpty()) {
            getParentActivity().startBlinkAnimation(etHeaderGreen);
        }

        if(etHeaderSquare.getText().toString().isEmpty()) {
            getParentActivity().startBlinkAnimation(etHeaderSquare);
        }

        if(etHeaderGradient.getText().toString().isEmpty()) {
            getParentActivity().startBlinkAnimation(etHeaderGradient);
        }

        // With no photo, every style's avatar blinks, since the user may be looking at any
        // overlay.
        if(!isAddedPhoto) {
            getParentActivity().startBlinkAnimation(ivSelfie);
            getParentActivity().startBlinkAnimation(circleImageViewGreen);
            getParentActivity().startBlinkAnimation(ivAvatarSquare);
            getParentActivity().startBlinkAnimation(circleImageViewGradient);
        }
    }

    private void initOverlayGreen() {
        getParentActivity().setDisplayName(tvDisplayNameGreen);

        limitTextView(etHeaderGreen, maxTextPercent * getResources().getDisplayMetrics().widthPixels, etHeaderGreen);
        // The green and gradient overlays show the same date and time in a label and its fake
        // copy, set once when the view is created.
        tvDateGreen.setText(getParentActivity().getCurrentDataTimeComma());
        tvDateGreenFake.setText(getParentActivity().getCurrentDataTimeComma());
    }

    private void initOverlaySquare() {
        getParentActivity().setDisplayName(tvDisplayNameSquare);

        limitTextView(etHeaderSquare, maxTextPercent * getResources().getDisplayMetrics().widthPixels, etHeaderSquare);

        tvDateTimeSquare.setText(getParentActivity().getCurrentDataTimeComma());
    }

    // stretches the yellow line over the free width of the square overlay once laid out
    private void updateFunnyLine() {
        if(llInfoSquare == null) {
            return;
        }

        llInfoSquare.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Worked example at a density of 3 and a 1080 px wide square frame: parentWidth =
                // 1080 − 36 = 1044. With llInfoSquare 600 px and llRight 200 px, textDisplayWidth
                // = 1044 − 600 + 200 = 644.
                int parentWidth = BreakingNewsFragment.this.flContentSquare.getWidth() - DensityUtils.dpToPx(12);
                int textDisplayWidth = parentWidth - BreakingNewsFragment.this.llInfoSquare.getWidth() + BreakingNewsFragment.this.llRight.getWidth();

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) BreakingNewsFragment.this.yellowLine.getLayoutParams();
                // Continuing the example: 644 − 54 − 60 = 530 px. A zero or negative result leaves
                // the line's current width unchanged.
                int yellowLineWidth = textDisplayWidth - DensityUtils.dpToPx(18) - DensityUtils.dpToPx(20);
                if(yellowLineWidth > 0) {
                    params.width = yellowLineWidth;
                    BreakingNewsFragment.this.yellowLine.setLayoutParams(params);
                }

                // Removing the listener after the first layout keeps later layout passes from
                // resizing the line again.
                BreakingNewsFragment.this.llInfoSquare.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initOverlayGradient() {
        getParentActivity().setDisplayName(tvDisplayNameGradient);

        limitTextView(etHeaderGradient, maxTextPercent * getResources().getDisplayMetrics().widthPixels, etHeaderGradient);

        tvDateTimeGradient.setText(getParentActivity().getCurrentDataTimeComma());
        tvDateTimeGradientFake.setText(getParentActivity().getCurrentDataTimeComma());
    }

    private void checkEnoughData() {
        boolean isEnoughData = false;

        // Enough data needs both a title and a photo, unlike entered data, which needs either one.
        if(etHeader.getText() != null
                && etHeader.getText().toString().length() > 0
                && isAddedPhoto) {
            isEnoughData = true;
        }

        getParentActivity().setEnoughData(isEnoughData);
    }

    /**
     * Pass true to replace the live rounded header background with a bitmap snapshot of it; if the
     * snapshot is null, the image view keeps its previous bitmap. Pass false to show the live view
     * again and drop the bitmap.
     */
    public void generalCornerBackground(boolean isCorner) {
        if (isCorner) {
            Bitmap bitmap = getParentActivity().getBitmapFromCacheView(backgroundHeader);
            if(bitmap != null) {
                ivBackgroundHeader.setImageBitmap(bitmap);
            }

            requestLayout();

            ivBackgroundHeader.setVisibility(View.VISIBLE);
            backgroundHeader.setVisibility(View.GONE);
        } else {
            ivBackgroundHeader.setVisibility(View.INVISIBLE);
            backgroundHeader.setVisibility(View.VISIBLE);
            ivBackgroundHeader.setImageBitmap(null);
        }
    }

    @Click(2131297385)
    void updateInfoClick() {
        // Asks the parent activity for a location update, like the other info clicks.
        getParentActivity().updateLocationInfo();
    }

    @Override
    public TemplateMode getTemplateMode() {
        // Returns the field set to BREAKING_NEWS at construction; the method below returns the
        // constant directly.
        return templateMode;
    }

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.BREAKING_NEWS;
    }
}
