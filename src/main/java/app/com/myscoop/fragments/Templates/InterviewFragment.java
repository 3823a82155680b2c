/*
 * Runs the interview template screen, where the user types a name and a position below a date/time
 * caption. Each keystroke tells the parent activity whether either field holds text
 * (setEnterData). When a field loses focus, or on resume in interview mode, the parent is told
 * whether both fields are filled (setEnoughData). Focusing a field shows the flHideKeyboard
 * overlay and hides the parent's controls. Tapping that overlay, pressing the position field's
 * editor action, or pausing clears focus, which runs the trim-and-check path. getScreenshot
 * renders parentView through the parent activity.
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
import app.com.myscoop.utils.TextViewUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_menu_interview)
public class InterviewFragment extends BaseTemplateFragment {

    /**
     * Filled in initializeView with date and time; updateInfoClick rewrites it with the weekday in
     * front.
     */
    @ViewById(R.id.tvDateTime)
    TextView tvDataTime;
    @ViewById(R.id.etName)
    EditText etName;
    @ViewById(R.id.etPosition)
    EditText etPosition;
    @ViewById(R.id.flHideKeyboard)
    FrameLayout flHideKeyboard;
    @ViewById(R.id.parentView)
    View parentView;

    /**
     * Never reassigned here, so getTemplateMode and getTemplateModeFromFragment both yield
     * INTERVIEW.
     */
    private TemplateMode templateMode = TemplateMode.INTERVIEW;
    /**
     * Pixels taken off the screen width to cap each field's width; on a 1080 px wide screen the
     * cap is 1000 px.
     */
    int editextPadding = 80;

    /**
     * True only when both fields hold at least one character. Callers trim first on focus loss, so
     * input of only spaces ends up counting as empty.
     */
    private void checkEnoughData() {
        boolean hasEnoughData = false;
        if ((etName.getText() != null && etName.getText().toString().length() > 0) &&
                (etPosition.getText() != null && etPosition.getText().toString().length() > 0)) {
            hasEnoughData = true;
        }

        getParentActivity().setEnoughData(hasEnoughData);
    }

    /**
     * Blinks each empty field after the base class's own blinking; a field holding only spaces is
     * not empty here and does not blink.
     */
    @Override
    public void blinkMissingFields() {
        super.blinkMissingFields();

        if (etName.getText().toString().isEmpty()) {
            getParentActivity().startBlinkAnimation(etName);
        }
        if (etPosition.getText().toString().isEmpty()) {
            getParentActivity().startBlinkAnimation(etPosition);
        }
    }

    /**
     * The width cap plus setHorizontallyScrolling(false) make overlong text wrap instead of
     * scroll. afterTextChanged relies on that wrapping to see a second line; with horizontal
     * scrolling the line count would stay at 1.
     */
    void checkMaxLengthEditext(final EditText editText) {
        editText.setMaxWidth(getResources().getDisplayMetrics().widthPixels - editextPadding);
        editText.setMaxLines(4);
        editText.setHorizontallyScrolling(false);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads both fields, not just the edited one. Clearing the name while the position
                // still holds "CEO" keeps setEnterData true.
                boolean isEnterageData = etName.getText().length() > 0 || etPosition.getText().length() > 0;
                getParentActivity().setEnterData(isEnterageData);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keep the text on a single line: drop the character that wrapped it
                if (editText.getLayout() != null && editText.getLayout().getLineCount() > 1) {
                    TextViewUtils.deleteCharBeforeCursor(editText);
                    // The trim drops edge spaces left behind by the deletion. setText runs this
                    // watcher again, and setSelection puts the cursor back at the end of the
                    // replaced text.
                    String text = editText.getText().toString().trim();
                    editText.setText(text);
                    editText.setSelection(text.length());
                }
            }
        });
    }

    public Bitmap getScreenshot() {
        return getParentActivity().getBitmapFromCacheView(parentView);
    }

    @Override
    public TemplateMode getTemplateMode() {
        return this.templateMode;
    }

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.INTERVIEW;
    }

    /**
     * Clearing focus here fires the focus-lost handlers, which trim the text and recompute
     * setEnoughData.
     */
    @Click(R.id.flHideKeyboard)
    void hideKeyboardClick() {
        hideKeyboard();
        flHideKeyboard.setVisibility(View.INVISIBLE);
        etName.clearFocus();
        etPosition.clearFocus();
    }

    /**
     * Runs once the views are bound. The first caption has no weekday, and both fields get the
     * width and wrap setup.
     */
    @AfterViews
    void initializeView() {
        tvDataTime.setText(getParentActivity().getCurrentData() + ",  " + getParentActivity().getCurrentTimeWithAMPM());
        this.checkMaxLengthEditext(etName);
        this.checkMaxLengthEditext(etPosition);
    }


    /**
     * The position field's keyboard action closes the keyboard; losing focus then runs the
     * trim-and-check path.
     */
    @EditorAction(R.id.etPosition)
    void doneEtPositionClick() {
        hideKeyboard();
        etPosition.clearFocus();
    }

    @FocusChange(R.id.etName)
    void etNameFocusChange() {
        // The null check covers focus events arriving after onDestroyView has cleared the view
        // fields.
        if (etName != null) {
            if (etName.isFocused()) {
                flHideKeyboard.setVisibility(View.VISIBLE);
                getParentActivity().hideAllControl(true);
            } else {
                getParentActivity().hideAllControl(false);
                flHideKeyboard.setVisibility(View.INVISIBLE);
                // Trimming before checkEnoughData makes a field of only spaces count as empty.
                trimText(etName);
                checkEnoughData();
            }
        }
    }

    @FocusChange(R.id.etPosition)
    void etPositionFocusChange() {
        if (etPosition != null) {
            if (etPosition.isFocused()) {
                flHideKeyboard.setVisibility(View.VISIBLE);
                getParentActivity().hideAllControl(true);
                // Puts the cursor at the end of any existing text when the field gains focus.
                etPosition.setSelection(etPosition.getText().length());
            } else {
                trimText(etPosition);
                getParentActivity().hideAllControl(false);
                flHideKeyboard.setVisibility(View.INVISIBLE);
                checkEnoughData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing focus runs the focus-lost handlers, so text is trimmed and setEnoughData
        // updated before the screen is left.
        etName.clearFocus();
        etPosition.clearFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks only while the parent is in interview mode, so another template's data state is
        // not overwritten.
        if (getParentActivity().templateMode == TemplateMode.INTERVIEW) {
            checkEnoughData();
        }
    }

    @Override
    public void resetAll() {
        // Each setText fires the watcher. Emptying the name while the position still has text
        // reports true; emptying the position then reports false. setEnoughData is not recomputed
        // here.
        if (etName != null && etPosition != null) {
            etName.setText("");
            etPosition.setText("");
        }
    }

    @Click(R.id.llInfo)
    void updateInfoClick() {
        tvDataTime.setText(getParentActivity().getDayOfWeekShort() + ", " + getParentActivity().getCurrentData() + ",  " + getParentActivity().getCurrentTimeWithAMPM());
    }


}
