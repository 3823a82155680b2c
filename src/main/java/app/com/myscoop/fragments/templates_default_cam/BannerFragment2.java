package app.com.myscoop.fragments.templates_default_cam;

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
import app.com.myscoop.activities.camera.DefaultCameraActivity2;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.fragments.Templates.BaseTemplateFragment;
import app.com.myscoop.models.Weather;
import app.com.myscoop.utils.TextViewUtils;

import com.google.android.gms.maps.model.LatLng;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.ViewById;

/**
 * Menu Banner Fragment
 *
 * 1. This fragment allows the user to see the Banner Template
 * 2. Runs a Blink Effect if the banner EditText is empty
 * 3. Checks if the Template has sufficient data to enable the Next button
 *
 * Used by: DefaultCameraActivity2
 */
@EFragment(R.layout.fragment_menu_banner)
public class BannerFragment2 extends BaseTemplateFragment {
    @ViewById(R.id.parentView) View parentView;
    @ViewById(R.id.flBanner) FrameLayout bannerFrame;
    @ViewById(R.id.etBanner) EditText bannerEditText;
    @ViewById(R.id.flHideKeyboard) FrameLayout hideKeyboardFrame;
    @ViewById(R.id.ivHand) ImageView handImage;
    @ViewById(R.id.llHand) LinearLayout handLayout;
    @ViewById(R.id.tv_signature) TextView signatureText;

    @ViewById(R.id.flEtBanner) FrameLayout editBannerFrame;

    /**
     * Overridden Method: Gets the TemplateMode of this template
     * @see app.com.myscoop.fragments.Templates.BaseTemplateFragment#getTemplateModeFromFragment()
     */
    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.BANNER;
    }

    /**
     * A callback for any location change
     *
     * {@inheritDoc}
     */
    @Override
    public void onLocationChanged(String city, String adminArea,
                                  String countryCode, String address, Weather weather,
                                  LatLng latLng, String verifyLocationTime) {
        super.onLocationChanged(city, adminArea, countryCode,
                address, weather, latLng,verifyLocationTime);

        // The view fields are nulled when the view is destroyed, and location updates can still
        // arrive after that.
        if(signatureText!=null) {
            signatureText.setText(getParentActivity2().getVerifyLocationTime());
        }
    }

    /**
     * Initialize position of images and textviews on layout
     */
    private void initMarginTextView() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Screens wider than 16:9 are treated as 16:9 by deriving the width from the height. For
        // example, 2400x1080 gives a ratio of 2.22, above 1.78, so newwidth becomes 16*1080/9 =
        // 1920.
        float ratio_window = (float) width / (float) height;
        float ratio_standard_16_9 = 16.0f / 9.0f;
        int newwidth = width;
        if (ratio_window > ratio_standard_16_9) {

            // Multiplying before dividing keeps the integer result exact enough; 16/9 alone would
            // truncate to 1.
            newwidth = 16 * height / 9;
        }

        // Size and margins of the banner as ratios of the screen size
        int w = (int) (0.4334375f * newwidth);
        int h = (int) (0.60f * height);
        int marginleft = (int) (newwidth * 0.060156250f);
        int marginbottom = (int) (height * 0.177777778f);

        // This cast assumes the banner's parent is a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerFrame
                .getLayoutParams();
        params.width = w;
        params.height = h;
        params.gravity = Gravity.BOTTOM
                | Gravity.START;

        params.setMargins(marginleft, 0, 0, marginbottom);
        bannerFrame.setLayoutParams(params);
        // The banner is tilted 8 degrees counterclockwise, so the margins above place the
        // unrotated box.
        bannerFrame.setRotation(-8);

        // For a height of 1080, the minimum height is 207.
        editBannerFrame.setMinimumHeight((int) (height * 0.191944444f));
    }

    /**
     * Initialize position of images and textviews on layout
     */
    private void initImageHandPosition() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        float ratio_window = (float) width / (float) height;
        float ratio_standard_16_9 = 16.0f / 9.0f;

        // Make the size of the image a ratio of the screen size
        int newwidth = width;
        // Same 16:9 width cap as initMarginTextView, so the hand scales with the banner. At
        // 1920x1080 the hand is 228 by 345.
        if (ratio_window > ratio_standard_16_9) {
            newwidth = 16 * height / 9;
        }
        int w = (int) (0.11921875f * newwidth);

        int h = (int) (height * 0.319444445f);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) handImage
                .getLayoutParams();
        params.width = w;
        params.height = h;
        params.gravity = Gravity.BOTTOM;

        handImage.setLayoutParams(params);
    }

    /**
     * Performs once all the setters have been executed
     * [This is a special annotated method for AndroidAnnotations
     * which will be executed once the injections are completed]
     */
    @AfterViews
    void setupViews() {
        // Initialize margins of images and Edittext
        initMarginTextView();

        // Initialize the DefaultEditText for banner
        configureEditText(bannerEditText);

        // Position the Hand image at the right place
        initImageHandPosition();

        // Initialize the Signature Time
        signatureText.setText(getParentActivity2().getVerifyLocationTime());
    }

    /*
     * Utility
     */

    /**
     * Pass an EditText View to override the behaviour
     * Makes all chars Caps and allows only 5 lines
     * @param editText
     */
    void configureEditText(final EditText editText) {
        // setFilters replaces every filter already on the view, including any set in the layout.
        editText.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        editText.setMaxLines(5);
        editText.setHorizontallyScrolling(false);
        editText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // limit user to only 5 lines of text
                if(editText.getLayout() != null && editText.getLayout().getLineCount() > 5) {
                    TextViewUtils.deleteCharBeforeCursor(editText);
                }
            }
        });
    }

    /**
     * Called to hide the keyboard
     * [This an annotated method for AndroidAnnotations
     * which will be called when a ViewById is clicked]
     */
    @Click (R.id.flHideKeyboard)
    void onHideKeyboardClicked() {
        hideKeyboard();
        hideKeyboardFrame.setVisibility(View.INVISIBLE);
        // Clearing focus runs onEditTextFocusChange, which restores the controls and re-checks the
        // data.
        bannerEditText.clearFocus();
    }

    /**
     * {@inheritDoc}
     * Called on Template MissingFields to inform user
     * Blinks the editText (If Empty)
     */
    @Override
    public void blinkMissingFields() {
        super.blinkMissingFields();
        // Only an empty string counts as missing; spaces are not empty here.
        if(bannerEditText.getText().toString().isEmpty()) {
            getParentActivity2().startBlinkAnimation(bannerEditText);
        }
    }

    /**
     * Called to hide keyboard on an editor action
     * Also trims the EditText
     * [This an annotated method for AndroidAnnotations
     * which will be called on an editor action of a ViewById]
     */
    @EditorAction(R.id.etBanner)
    void onEditorDone() {
        hideKeyboard();
        // Clearing focus first runs the focus handler, which checks the data before this setText.
        // setText then fires the text watcher.
        bannerEditText.clearFocus();
        bannerEditText.setText(bannerEditText.getText().toString().trim());
    }

    /**
     * Called to handle focus change on EditText
     * [This an annotated method for AndroidAnnotations
     * which will be called when the focus of a ViewById changes]
     */
    @FocusChange(R.id.etBanner)
    void onEditTextFocusChange() {
        if (bannerEditText != null) {
            if (bannerEditText.isFocused()) {
                // While typing, the hide-keyboard overlay is shown and the activity controls are
                // hidden. The else branch reverses both.
                hideKeyboardFrame.setVisibility(View.VISIBLE);
                getParentActivity2().hideAllControl(true);
            } else {
                bannerEditText.clearFocus();
                trimText(bannerEditText);
                getParentActivity2().hideAllControl(false);
                hideKeyboardFrame.setVisibility(View.INVISIBLE);
                // This runs after trimText, so the Next state reflects the text left after
                // trimText.
                checkEnoughData();
            }
        }
    }

    /**
     * Validates the Template to show 'Next' based upon minimum data-provision criteria
     */
    private void checkEnoughData() {
        DefaultCameraActivity2 defaultCameraActivity = getParentActivity2();
        // Any non-zero length enables Next. An empty or null text disables it.
        if( bannerEditText.getText() != null && bannerEditText.getText().length() > 0)
        {
            defaultCameraActivity.setEnoughData(true);
        }
        else
            defaultCameraActivity.setEnoughData(false);
    }

    /*
     * Lifecycle
     */

    /**
     * {@inheritDoc}
     */
    @Override
    public void resetAll() {
        // This may be called after the view is destroyed, when the field is null. Setting "" fires
        // the text watcher.
        if (bannerEditText != null) {
            bannerEditText.setText("");
            hideKeyboard();
        }
    }

    /**
     * Returns a screenshot of the template's parent view
     */
    public Bitmap getScreenshot() {
        return getParentActivity2().getBitmapFromCacheView(parentView);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPause() {
        super.onPause();
        // Clearing focus runs the focus handler, so the controls come back when the fragment
        // pauses mid-edit.
        bannerEditText.clearFocus();
    }
}
