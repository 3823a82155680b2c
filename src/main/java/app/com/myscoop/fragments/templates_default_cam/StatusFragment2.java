/*
 * Runs the status template screen: one text field of up to six lines, plus name, date and location
 * lines filled from the parent activity. The enough-data flag is true whenever the status is
 * non-empty. It is recomputed on each keystroke from the raw text and again after focus loss trims
 * the field. Focusing the field shows a tap-to-dismiss overlay and hides the activity's controls,
 * and losing focus reverses both.
 */
package app.com.myscoop.fragments.templates_default_cam;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.com.myscoop.R;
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
 * Views and handlers are bound by StatusFragment2_.
 */
@EFragment(R.layout.fragment_menu_status)
public class StatusFragment2 extends BaseTemplateFragment {
    @ViewById(R.id.parentView)
    View parentView;
    @ViewById(R.id.etStatus)
    EditText statusInput;
    @ViewById(R.id.flHideKeyboard)
    FrameLayout hideKeyboardLayout;
    @ViewById(R.id.tvLocation)
    TextView locationText;
    @ViewById(R.id.tvDisplayName)
    TextView displayNameText;
    @ViewById(R.id.tvTime)
    TextView timeText;
    @ViewById(R.id.tvDateTime)
    TextView dateTimeText;

    /**
     * Starts as STATUS and can be changed through setTemplateMode; getTemplateModeFromFragment
     * ignores it and always reports STATUS.
     */
    private TemplateMode templateMode = TemplateMode.STATUS;
    /**
     * Rewritten on every layout pass as the field's measured width minus 50; a 1080-pixel field
     * gives 1030.
     */
    int maxTextWidth;

    /**
     * The focus handler calls this after trimming, so there it sees the trimmed text.
     */
    private void checkEnoughData() {
        if (statusInput.getText() != null && statusInput.getText().length() > 0)
            getParentActivity2().setEnoughData(true);
        else
            getParentActivity2().setEnoughData(false);
    }

    /**
     * Joins the parent's date and time with a comma and space.
     */
    private void setDateTime() {
        String dateTime = getParentActivity2().getCurrentData() + ", " + getParentActivity2().getCurrentTimeWithAMPM();
        dateTimeText.setText(dateTime);
    }

    /**
     * Runs once views are bound: configures the field, then fills the name and date lines.
     */
    @AfterViews
    void setupViews() {
        configureEditText(statusInput);

        getParentActivity2().setDisplayName(displayNameText);
        setDateTime();
    }

    void configureEditText(EditText editText) {
        // Six lines matches the limit enforced in afterTextChanged below.
        editText.setMaxLines(6);
        editText.setHorizontallyScrolling(false);
        // Caps the field at the screen's width in pixels.
        editText.setMaxWidth(getResources().getDisplayMetrics().widthPixels);

        editText.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            maxTextWidth = editText.getMeasuredWidth() - 50;
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the untrimmed length, so a single space already sets the flag true.
                boolean hasEnoughData = statusInput.getText().length() > 0;
                getParentActivity2().setEnoughData(hasEnoughData);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Beyond six lines the character before the cursor is removed, and that deletion
                // runs this watcher again.
                if (editText.getLayout() != null && editText.getLayout().getLineCount() > 6) {
                    TextViewUtils.deleteCharBeforeCursor(editText);
                }
            }
        });
    }

    /**
     * Ends editing from the keyboard action, then trims the text; that setText fires the watcher
     * and refreshes the flag.
     */
    @EditorAction(R.id.etStatus)
    void onStatusEditorAction() {
        hideKeyboard();
        statusInput.clearFocus();
        statusInput.setText(statusInput.getText().toString().trim());

    }

    @Override
    public void blinkMissingFields() {
        super.blinkMissingFields();

        if (statusInput.getText().toString().isEmpty()) {
            getParentActivity2().startBlinkAnimation(statusInput);
        }
    }

    /**
     * The null check covers focus events arriving after onDestroyView has cleared the fields.
     */
    @FocusChange(R.id.etStatus)
    void onStatusFocusChanged() {
        if (statusInput != null) {
            if (statusInput.isFocused()) {
                hideKeyboardLayout.setVisibility(View.VISIBLE);
                getParentActivity2().hideAllControl(true);
            } else {
		        getParentActivity2().hideAllControl(false);
                hideKeyboardLayout.setVisibility(View.INVISIBLE);
                statusInput.clearFocus();
                // Trimming comes before checkEnoughData so the check reads the trimmed text.
                trimText(statusInput);
                checkEnoughData();
            }
        }
    }

    @Click(R.id.flHideKeyboard)
    void dismissKeyboard() {
        hideKeyboard();

        hideKeyboardLayout.setVisibility(View.INVISIBLE);
        statusInput.clearFocus();
    }

    @Click(R.id.llInfo)
    void refreshLocation() {
        getParentActivity2().updateLocationInfo();
    }

    public Bitmap getScreenshot() {
        return getParentActivity2().getBitmapFromCacheView(parentView);
    }

    @Override
    public TemplateMode getTemplateMode() {
        return templateMode;
    }

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.STATUS;
    }

    /**
     * Only the address is shown, followed by a comma and space; the other arguments are not used
     * here.
     */
    @Override
    public void onLocationChanged(String city,
                                  String adminArea,
                                  String countryCode,
                                  String address,
                                  Weather weather,
                                  LatLng latLng,
                                  String verifyLocationTime) {
        if (locationText != null) {
            locationText.setText(address + ", ");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clearing focus runs the focus-loss handler, restoring the activity's controls before the
        // pause.
        statusInput.clearFocus();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only re-checks when the parent is in status mode, leaving another template's flag alone.
        if (getParentActivity2().templateMode == TemplateMode.STATUS) {
            checkEnoughData();
        }
    }

    @Override
    public void resetAll() {
        // After onDestroyView the field is null and nothing is reset.
        if (statusInput != null) {
            statusInput.setText("");
            hideKeyboard();
        }
    }

    public void setTemplateMode(TemplateMode templateMode) {
        this.templateMode = templateMode;
    }
}
