/*
 * Drives the status template screen, which holds one multi-line status field, the user's display
 * name, the date and time, and the location. The parent activity's enough-data flag follows
 * whether the status is non-empty. It is updated on each keystroke, on focus loss, and on resume
 * while STATUS is the activity's template. Focus on the field shows the flHideKeyboard overlay and
 * hides the activity's controls until focus leaves.
 */
package app.com.myscoop.fragments.Templates;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.com.myscoop.R;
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

@EFragment(R.layout.fragment_menu_status)
public class StatusFragment extends BaseTemplateFragment {

    @ViewById(R.id.parentView)
    View parentView;

    @ViewById(R.id.tvDisplayName)
    TextView tvDisplayName;

    @ViewById(R.id.tvDateTime)
    TextView tvDataTime;

    @ViewById(R.id.etStatus)
    EditText etStatus;

    @ViewById(R.id.tvTime)
    TextView tvTime;

    @ViewById(R.id.tvLocation)
    TextView tvLocation;

    @ViewById(R.id.flHideKeyboard)
    FrameLayout flHideKeyboard;

    /**
     * Set on every global layout to the field's measured width less 50 pixels.
     */
    int maxWidth;

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.STATUS;
    }

    /**
     * Returned by getTemplateMode and changeable through setTemplateMode, while
     * getTemplateModeFromFragment always returns STATUS.
     */
    private TemplateMode templateMode = TemplateMode.STATUS;

    public void setTemplateMode(TemplateMode templateMode) {
        this.templateMode = templateMode;
    }

    @Override
    public TemplateMode getTemplateMode() {
        return templateMode;
    }

    @AfterViews
    void initializeView() {

        initEditextHeader(etStatus);

        getParentActivity().setDisplayName(tvDisplayName);

        setDateTime();
    }

    private void setDateTime() {

        // Joins the date and the AM/PM time with a comma and a space. For date D and time T, the
        // text reads "D, T".
        String dateTime = getParentActivity().getCurrentData() + ", " + getParentActivity().getCurrentTimeWithAMPM();
        tvDataTime.setText(dateTime);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the active template updates the activity's flag.
        if (getParentActivity().templateMode == TemplateMode.STATUS){

            checkEnoughData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        etStatus.clearFocus();
    }

    void initEditextHeader(EditText editText) {

        // The watcher below also enforces the six-line limit for typed text.
        editText.setMaxLines(6);
        editText.setHorizontallyScrolling(false);

        // Caps the field's width at the screen width in pixels.
        editText.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
        editText.getViewTreeObserver().addOnGlobalLayoutListener(() -> maxWidth = editText.getMeasuredWidth() - 50);

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any character counts while typing, spaces included.
                getParentActivity().setEnoughData(etStatus.getText().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Drop the character before the cursor once the text goes past six lines
                if (editText.getLayout() != null && editText.getLayout().getLineCount() > 6) {
                    // The cursor follows the inserted text; at 0 (after setText) the final character goes.
                    TextViewUtils.deleteCharBeforeCursor(editText);
                }
            }
        });
    }

    @FocusChange(R.id.etStatus)
    void titleFocusChange() {

        if (etStatus != null) {
            // Losing focus restores the controls, hides the overlay and trims the text before
            // rechecking.
            if (etStatus.isFocused()) {

                flHideKeyboard.setVisibility(View.VISIBLE);
                getParentActivity().hideAllControl(true);
            } else {

                getParentActivity().hideAllControl(false);
                flHideKeyboard.setVisibility(View.INVISIBLE);
                etStatus.clearFocus();

                trimText(etStatus);
                checkEnoughData();
            }
        }
    }

    @Click(R.id.flHideKeyboard)
    void hideKeyboardClick() {

        hideKeyboard();
        flHideKeyboard.setVisibility(View.INVISIBLE);

        etStatus.clearFocus();
    }

    @Click(R.id.llInfo)
    void  updateInfo(){

        getParentActivity().updateLocationInfo();
    }

    @Override
    public void onLocationChanged(String placeName, String address, String temperature, String cityName, Weather weather, LatLng latLng, String countryCode) {

        if (tvLocation != null){
            // Shows only cityName, followed by a comma and a space.
            tvLocation.setText(cityName + ", ");
        }
    }

    @Override
    public void resetAll() {

        if (etStatus != null){

            // Clearing the text fires the watcher, which sets the enough-data flag to false.
            etStatus.setText("");

            hideKeyboard();
        }

    }

    public Bitmap getScreenshot() {

        return getParentActivity().getBitmapFromCacheView(parentView);
    }

    @EditorAction(R.id.etStatus)
    void doneEtHeaderClick(){

        hideKeyboard();

        etStatus.clearFocus();

        // Clearing focus runs titleFocusChange first; the field is then set to its trimmed text,
        // which fires the watcher again.
        etStatus.setText(etStatus.getText().toString().trim());
    }

    private void checkEnoughData(){

        // Same rule as the watcher: any text counts, and empty text does not.
        boolean isEnough = etStatus.getText() != null && etStatus.getText().length() > 0;
        getParentActivity().setEnoughData(isEnough);
    }

    @Override
    public void blinkMissingFields() {

        super.blinkMissingFields();

        // Uses the same emptiness test as checkEnoughData to decide whether the field blinks.
        if (etStatus.getText().toString().isEmpty()){
            getParentActivity().startBlinkAnimation(etStatus);
        }
    }
}
