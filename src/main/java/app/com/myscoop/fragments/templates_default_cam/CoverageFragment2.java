/*
 * Drives the coverage template, where the user types a header over a view showing display name,
 * date, time and location. initViews runs after the views are bound: it sets the display name,
 * configures the header EditText and fills in the date and time. Every header edit reports
 * setEnterData to the parent activity. setEnoughData is reported when the header loses focus and
 * on resume. Focus on the header shows a keyboard-hiding overlay and hides the parent's controls,
 * and losing focus reverses this. Location updates refresh the area text and the date and time.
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

@EFragment(R.layout.fragment_menu_coverage)
public class CoverageFragment2 extends BaseTemplateFragment
{
    @ViewById(R.id.parentView)
    View parentView;

    @ViewById(R.id.tvDisplayName)
    TextView displayNameView;

    @ViewById(R.id.etHeader)
    EditText headerEdit;

    @ViewById(R.id.flHideKeyboard)
    FrameLayout hideKeyboardLayout;

    @ViewById(R.id.tvDate)
    TextView dateView;

    @ViewById(R.id.tvTime)
    TextView timeView;

    @ViewById(R.id.tvLocation)
    TextView locationView;


    /**
     * Fixed at COVERAGE and never reassigned here.
     */
    private TemplateMode templateMode = TemplateMode.COVERAGE;


    /**
     * Only the header is required: null or empty text gives false. For example "" gives false and
     * "a" gives true, while "  " has length 2 and gives true unless it was trimmed first.
     */
    private void checkEnoughData()
    {
        boolean enough = true;
        if (headerEdit.getText() == null || headerEdit.getText().toString().length() <= 0)
        {
            enough = false;
        }

        getParentActivity2().setEnoughData(enough);
    }

    private void setDateTime()
    {
        // Returns early when there is no parent activity; the views are checked separately because
        // they may not be bound yet.
        if (getParentActivity2() == null)
        {
            return;
        }

        if (dateView != null && timeView != null)
        {
            dateView.setText(getParentActivity2().getCurrentData());
            timeView.setText(getParentActivity2().getCurrentTimeWithAMPM());
        }
    }


    @AfterViews
    void initViews()
    {
        // Views are already bound here, so headerEdit is non-null whenever the layout contains it.
        getParentActivity2().setDisplayName(displayNameView);

        setupHeaderEditText(headerEdit);

        setDateTime();
    }

    void setupHeaderEditText(EditText editText)
    {
        // Wrapping is left on, so text that overflows moves onto a second line, which the watcher
        // below detects and undoes; in effect the header stays on one line at most one screen
        // wide.
        editText.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
        editText.setMaxLines(4);
        editText.setHorizontallyScrolling(false);

        editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Fires on every change, independent of the setEnoughData check, which runs only
                // on focus loss and resume.
                getParentActivity2().setEnterData(editText.getText().length() > 0 ? true : false);
            }


            @Override
            public void afterTextChanged(Editable editable)
            {
                // Keep the header to a single line by removing the character that wrapped it
                if (editText.getLayout() != null && editText.getLayout().getLineCount() > 1){
                    // The character removed is the one before the cursor, the last one typed.
                    TextViewUtils.deleteCharBeforeCursor(editText);
                }
            }
        });


    }

    @Click(R.id.flHideKeyboard)
    void onHideKeyboardClicked()
    {
        // Clearing focus runs the focus-lost branch of onHeaderFocusChanged when the header had
        // focus, which restores the parent controls.
        hideKeyboard();
        hideKeyboardLayout.setVisibility(View.INVISIBLE);
        headerEdit.clearFocus();
    }

    @Override
    public void blinkMissingFields()
    {
        super.blinkMissingFields();

        // Blinks the header only when it is empty.
        if (headerEdit.getText().toString().isEmpty())
        {
            getParentActivity2().startBlinkAnimation(headerEdit);
        }
    }

    @EditorAction(R.id.etHeader)
    void onHeaderEditorAction()
    {
        hideKeyboard();
        headerEdit.clearFocus();
        // Trims the header; setText fires the text watcher, so setEnterData is sent again with the
        // trimmed length.
        headerEdit.setText(headerEdit.getText().toString().trim());
    }

    @FocusChange(R.id.etHeader)
    void onHeaderFocusChanged()
    {
        // Focus gained shows the overlay that catches taps outside the field and hides the parent
        // controls; focus lost trims first, so checkEnoughData sees the trimmed text.
        if(headerEdit != null && headerEdit.isFocused())
        {
            hideKeyboardLayout.setVisibility(View.VISIBLE);
            getParentActivity2().hideAllControl(true);
        }
        else if(headerEdit != null)
        {
            headerEdit.clearFocus();
            trimText(headerEdit);
            getParentActivity2().hideAllControl(false);
            hideKeyboardLayout.setVisibility(View.INVISIBLE);
            checkEnoughData();
        }
    }

    @Click(R.id.llInfo)
    void onLocationClicked()
    {
        getParentActivity2().updateLocationInfo();
    }

    @Override
    public void resetAll()
    {
        if (headerEdit != null)
        {
            // Clearing the text fires the watcher, which sends setEnterData(false).
            headerEdit.setText("");
        }
    }

    @Override
    public TemplateMode getTemplateMode()
    {
        return templateMode;
    }

    @Override
    protected TemplateMode getTemplateModeFromFragment()
    {
        return TemplateMode.COVERAGE;
    }

    @Override
    public void onLocationChanged(String city, String adminArea, String countryCode, String address, Weather weather, final LatLng latLng, String verifyLocationTime)
    {
        // Only the admin area is shown; a null value leaves the previous text in place, and the
        // other arguments are not used.
        if (locationView != null && adminArea != null)
        {
            locationView.setText(adminArea);
        }
        setDateTime();
    }


    @Override
    public void onPause()
    {
        super.onPause();

        // Dropping focus on pause runs the focus-lost branch, so the overlay is hidden and the
        // parent controls come back.
        headerEdit.clearFocus();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Updates the flag only while the parent is in coverage mode, so this fragment does not
        // overwrite another template's state.
        if(getParentActivity2().templateMode == TemplateMode.COVERAGE)
        {
            checkEnoughData();
        }
    }

    public Bitmap getScreenshot() {
        // Captures parentView through the parent activity's cache-view helper.
        return getParentActivity2().getBitmapFromCacheView(parentView);
    }
}
