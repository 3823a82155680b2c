/*
 * Coverage template screen: the user types a header into etHeader, while the display name, date,
 * time and location are filled in from the parent activity. Typing tells the activity whether any
 * text exists. Losing focus trims the header and reports whether the template has enough data.
 * Location updates refresh the address and the date and time. The views come from the annotations,
 * and initializeView runs only once they are bound.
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

@EFragment(R.layout.fragment_menu_coverage)
public class CoverageFragment extends BaseTemplateFragment {

    @ViewById(R.id.parentView)      View parentView;
    @ViewById(R.id.tvDisplayName)   TextView tvDisplayName;
    @ViewById(R.id.etHeader)        EditText etHeader;
    @ViewById(R.id.flHideKeyboard)  FrameLayout  flHideKeyboard;
    @ViewById(R.id.tvDate)          TextView tvDate;
    @ViewById(R.id.tvTime)          TextView tvTime;
    @ViewById(R.id.tvLocation)      TextView tvLocation;

    /**
     * Fixed at COVERAGE; getTemplateMode returns it.
     */
    private TemplateMode templateMode = TemplateMode.COVERAGE;


    @AfterViews
    void initializeView() {
        getParentActivity().setDisplayName(tvDisplayName);
        checkMaxLengthEditext(etHeader);
        // Date and time are set once here and again on every location update.
        setDateTime();
    }

    void checkMaxLengthEditext(final EditText editText) {
        // Caps the width at the screen width and turns off horizontal scrolling, so long text
        // wraps to a second line, which the watcher below then trims back.
        editText.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
        editText.setMaxLines(4);
        editText.setHorizontallyScrolling(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character, spaces included, counts as entered data; emptying the field
                // reports false.
                getParentActivity().setEnterData(editText.getText().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable editableText) {
                // Drop the last typed character once the text wraps past a single line
                if (editText.getLayout() != null) {
                    // getLayout() is null before the first layout pass, so nothing is trimmed
                    // then. The character before the cursor is removed. The deletion fires this
                    // watcher again.
                    if (editText.getLayout().getLineCount() > 1) {
                        TextViewUtils.deleteCharBeforeCursor(editText);
                    }
                }
            }
        });
    }

    @Override
    public void resetAll() {
        // The field is null once the view is destroyed, and then nothing is reset.
        if(etHeader != null)
            etHeader.setText("");
    }

    @FocusChange(R.id.etHeader)
    void titleFocusChange() {
        if(etHeader == null) return;
        // Gaining focus shows the overlay that dismisses the keyboard and hides the activity's
        // controls. Losing focus undoes both and re-evaluates whether the template has enough
        // data.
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

    @EditorAction(R.id.etHeader)
    void doneEtHeaderClick() {
        hideKeyboard();
        // Clearing focus runs titleFocusChange through the focus listener, which restores the
        // controls. The text is then trimmed, so "  Rally " becomes "Rally".
        etHeader.clearFocus();
        etHeader.setText(etHeader.getText().toString().trim());
    }

    @Click(R.id.flHideKeyboard)
    void hideKeyboardClick() {
        hideKeyboard();
        flHideKeyboard.setVisibility(View.INVISIBLE);
        etHeader.clearFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // If the header holds focus, clearing it takes the losing-focus path, so the controls and
        // overlay are restored before the pause.
        etHeader.clearFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only while the activity is in coverage mode, so the enough-data flag reflects this
        // template only while it is the active one.
        if(getParentActivity().templateMode == TemplateMode.COVERAGE)
            checkEnoughData();
    }

    private void checkEnoughData() {
        // The text is judged as it stands: "abc" gives true, "" gives false, and a null Editable
        // also gives false.
        boolean hasValueNow = etHeader.getText() != null && etHeader.getText().toString().length() > 0;
        getParentActivity().setEnoughData(hasValueNow);
    }

    @Override
    public void blinkMissingFields() {
        super.blinkMissingFields();
        // The header is the one field this template adds to the base class's blinking.
        if (etHeader.getText().toString().isEmpty()) {
            getParentActivity().startBlinkAnimation(etHeader);
        }
    }

    public Bitmap getScreenshot() {
        return getParentActivity().getBitmapFromCacheView(parentView);
    }

    private void setDateTime() {
        // Returns early when the fragment is detached. Both views are also required, or nothing is
        // set.
        if(getParentActivity() == null)
            return;

        if (tvDate != null && tvTime != null) {
            String date = getParentActivity().getCurrentData();
            tvDate.setText(date);
            String time = getParentActivity().getCurrentTimeWithAMPM();
            tvTime.setText(time);
        }
    }

    @Override
    public void onLocationChanged(String placeName, String address, String temperature, String cityName, Weather weather, LatLng latLng, String countryCode) {
        // A null address leaves the previous value shown.
        if (tvLocation != null && address != null)
            tvLocation.setText(address);
        // Date and time are refreshed with each location update, so they show the time of the
        // latest one.
        setDateTime();
    }

    @Click(R.id.llInfo)
    void updateLocationInfo() {
        getParentActivity().updateLocationInfo();
    }

    @Override
    public TemplateMode getTemplateMode() {
        return templateMode;
    }

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        // Same constant as templateMode, returned without reading the field.
        return TemplateMode.COVERAGE;
    }
}
