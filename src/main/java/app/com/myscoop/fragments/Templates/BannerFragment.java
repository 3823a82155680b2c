/*
 * Runs the banner template editor: an upper-case text field of at most five lines, drawn on a
 * rotated frame beside a hand image, plus a signature line with the verified location time. Layout
 * sizes come from the screen's pixel size once the views exist. The field's focus changes drive
 * the keyboard overlay, hide or restore the parent activity's controls, and report whether enough
 * data has been entered. Clearing the field's focus from pause, the overlay tap or the editor
 * action all end up in the focus-change handler.
 */
package app.com.myscoop.fragments.Templates;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.activities.camera.TemplatesActivity3;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.models.Weather;
import app.com.myscoop.utils.TextViewUtils;

import com.google.android.gms.maps.model.LatLng;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_menu_banner)
public class BannerFragment extends BaseTemplateFragment {

    @ViewById(R.id.parentView)
    View parentView;

    @ViewById(R.id.flBanner)
    FrameLayout flBanner;

    @ViewById(R.id.etBanner)
    EditText etBanner;

    @ViewById(R.id.flHideKeyboard)
    FrameLayout flHideKeyboard;

    @ViewById(R.id.ivHand)
    ImageView ivHand;

    @ViewById(R.id.llHand)
    LinearLayout llHand;

    @ViewById(R.id.tv_signature)
    TextView tvSignature;
    @ViewById(R.id.flEtBanner)
    FrameLayout flEtBanner;

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.BANNER;
    }

    @Override
    public void resetAll() {
        // The view fields are null once the view is destroyed, so a reset arriving then does
        // nothing.
        if (etBanner != null) {
            etBanner.setText("");
            hideKeyboard();
        }
    }

    /**
     * Returns the parent activity's bitmap of the whole template view, banner text and signature
     * included.
     */
    public Bitmap getScreenshot() {
        return this.getParentActivity().getBitmapFromCacheView(parentView);
    }

    @Override
    public void blinkMissingFields() {
        super.blinkMissingFields();

        // Only the banner text is checked here; any other missing fields are left to the base
        // class call above.
        if (this.etBanner.getText().toString().isEmpty()) {
            getParentActivity().startBlinkAnimation(this.etBanner);
        }
    }

    /**
     * Tells the parent activity whether the banner has at least one character, so a field that is
     * empty or has a null Editable counts as not enough data.
     */
    private void checkEnoughData() {
        TemplatesActivity3 parentActivity = getParentActivity();
        if (this.etBanner.getText() != null && this.etBanner.getText().length() > 0) {

            parentActivity.setEnoughData(true);

        } else {

            parentActivity.setEnoughData(false);

        }
    }

    /**
     * Runs once the view fields are bound, so every view used below is already non-null at this
     * point.
     */
    @AfterViews
    void initializeView() {
        initMarginTextView();
        initEditextHeader(this.etBanner);

        initImageHandPosition();
        this.tvSignature.setText(getParentActivity().getVerifyLocationTime());
    }

    @Override
    public void onLocationChanged(String placeName, String address, String temperature, String cityName, Weather weather, LatLng latLng, String countryCode) {
        super.onLocationChanged(placeName, address, temperature, cityName, weather, latLng, countryCode);
        // Location updates can arrive after the view is destroyed, when tvSignature is null.
        if (tvSignature != null) {
            tvSignature.setText(getParentActivity().getVerifyLocationTime());
        }
    }

    /**
     * Sizes the hand image from the 16:9-limited width and the full height. For example, on
     * 2400x1080 the width becomes 1080*16/9 = 1920, giving 228 by 345 pixels, pinned to the
     * bottom.
     */
    private void initImageHandPosition() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        float ratio = width * 1.0f / height;

        // limit the usable width to a 16:9 area
        if (ratio > 16f / 9f) {
            width = height * 16 / 9;
        }

        int widthHand = (int) (width * 0.11921875f);
        int heightHand = (int) (height * 46f / 144f);

        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) ivHand.getLayoutParams();
        layoutParams.width = widthHand;
        layoutParams.height = heightHand;
        layoutParams.gravity = Gravity.BOTTOM;
        ivHand.setLayoutParams(layoutParams);

    }

    /**
     * Sizes, places and tilts the banner frame. On 2400x1080 the width limited to 1920 gives 832
     * by 648 pixels, a left margin of 115 and a bottom margin of 192, with the frame rotated 8
     * degrees counter-clockwise. The inner frame gets a minimum height of about 0.19 of the screen
     * height, 207 pixels here.
     */
    private void initMarginTextView() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        float ratio = width * 1.0f / height;

        // limit the usable width to a 16:9 area
        if (ratio > 16f / 9f) {
            width = height * 16 / 9;
        }
        int textWidth = (int) (width * 0.4334375f);
        int textHeight = (int) (height * 216f / 360f);

        int marginLeft = (int) (width * 0.06015625f);
        int marginBottom = (int) (height * 64f / 360f);

        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) flBanner.getLayoutParams();
        layoutParams.width = textWidth;
        layoutParams.height = textHeight;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
        layoutParams.setMargins(marginLeft, 0, 0, marginBottom);
        flBanner.setLayoutParams(layoutParams);
        flBanner.setRotation(-8);

        flEtBanner.setMinimumHeight((int) (height * 0.19194444f));
    }

    void initEditextHeader(final EditText edittext) {
        // setFilters replaces any filters already on the field, leaving upper-casing as the only
        // filter.
        edittext.setFilters(new InputFilter[]{
                new InputFilter.AllCaps()
        });
        // setMaxLines only caps the visible height and does not stop input, so the watcher below
        // enforces the limit on the text itself; turning horizontal scrolling off makes long text
        // wrap so that it adds lines.
        edittext.setMaxLines(5);
        edittext.setHorizontallyScrolling(false);

        // drop the last typed character once the text exceeds five lines
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before the first layout pass getLayout returns null and no line check is
                // possible.
                if (edittext.getLayout() != null) {
                    int lineCount = edittext.getLayout().getLineCount();
                    if (lineCount > 5) {
                        // The character before the cursor is removed, or the final one when the
                        // cursor is at 0. The deletion re-triggers this callback, so one pass
                        // removes one character at a time. With more than five lines the text
                        // cannot be empty, so end - 1 is never negative.
                        TextViewUtils.deleteCharBeforeCursor(edittext);
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing focus runs the unfocused branch of titleFocusChange, which hides the keyboard
        // overlay, restores the parent's controls and updates the enough-data flag before the
        // fragment pauses.
        this.etBanner.clearFocus();
    }

    @Click(R.id.flHideKeyboard)
    void hideKeyboardClick() {
        hideKeyboard();
        flHideKeyboard.setVisibility(View.INVISIBLE);
        this.etBanner.clearFocus();
    }

    /**
     * While the field has focus, the full-screen overlay is shown to catch taps that close the
     * keyboard, and the parent's controls are hidden; on losing focus the text goes through
     * trimText before checkEnoughData judges it.
     */
    @FocusChange(R.id.etBanner)
    void titleFocusChange() {
        if (this.etBanner != null) {
            if (this.etBanner.isFocused()) {
                flHideKeyboard.setVisibility(View.VISIBLE);
                getParentActivity().hideAllControl(true);
            } else {
                this.etBanner.clearFocus();
                trimText(etBanner);
                getParentActivity().hideAllControl(false);
                flHideKeyboard.setVisibility(View.INVISIBLE);
                checkEnoughData();
            }
        }

    }

    @EditorAction(R.id.etBanner)
    void doneEtHeaderClick() {
        hideKeyboard();
        this.etBanner.clearFocus();
        // Trimming runs after the focus loss has already reported the enough-data state.
        this.etBanner.setText(etBanner.getText().toString().trim());
    }
}
