/*
 * Interview template screen with name and position fields and a date-time line. Each field's
 * watcher reports whether either field has text and keeps the field to a single line. Focus
 * changes show or hide the keyboard overlay and the activity's controls; on losing focus a field
 * is trimmed, and the fragment reports whether both fields are filled. blinkMissingFields flags
 * the empty fields, and getScreenshot captures parentView through getParentActivity2().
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
import app.com.myscoop.utils.TextViewUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_menu_interview)
public class InterviewFragment2 extends BaseTemplateFragment {


  @ViewById(R.id.parentView)
  View parentView;
  @ViewById(R.id.tvDateTime)
  TextView dateTimeText;
  @ViewById(R.id.flHideKeyboard)
  FrameLayout hideKeyboardLayout;
  @ViewById(R.id.etName)
  EditText nameEdit;
  @ViewById(R.id.etPosition)
  EditText positionEdit;
  /**
   * Private and not reassigned here, so getTemplateMode returns INTERVIEW.
   */
  private TemplateMode templateMode = TemplateMode.INTERVIEW;
  /**
   * Pixels subtracted from the screen width when capping each field's width.
   */
  int horizontalPadding = 80;

  /**
   * Both fields must be non-empty, unlike enterData in the watcher, which needs only one.
   */
  private void checkEnoughData() {
    boolean enoughDataTop = (nameEdit.getText() != null && nameEdit.getText()
        .toString()
        .length() > 0) && (positionEdit.getText() != null) && (positionEdit.getText()
        .toString()
        .length() > 0);

    getParentActivity2().setEnoughData(enoughDataTop);
  }

  @AfterViews
  void setUpViews() {
    // The initial text is date and time; onInfoClick adds the short day of the week.
    this.dateTimeText.setText(getParentActivity2().getCurrentData() + ",  " +
        getParentActivity2().getCurrentTimeWithAMPM());
    setupEditText(nameEdit);
    setupEditText(positionEdit);
  }

  void setupEditText(EditText etParam) {
    // Example: on a 1080 px wide screen each field is capped at 1000 px, so longer text wraps and
    // the afterTextChanged check sees more than one line.
    etParam.setMaxWidth(getResources().getDisplayMetrics().widthPixels - horizontalPadding);
    etParam.setMaxLines(4);
    etParam.setHorizontallyScrolling(false);
    etParam.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Reads both fields, so the flag reflects the pair whichever field changed.
        boolean enterData = nameEdit.getText().length() > 0 || positionEdit.getText().length() > 0;
        getParentActivity2().setEnterData(enterData);
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Keeps each field on one line even though maxLines is 4. On wrapping, it drops the
        // character before the cursor, trims, and puts the cursor at the end. setText re-enters
        // this watcher.
        if (etParam.getLayout() != null && etParam.getLayout()
            .getLineCount() > 1) {
          TextViewUtils.deleteCharBeforeCursor(etParam);
          String trimText = etParam.getText().toString().trim();
          etParam.setText(trimText);
          etParam.setSelection(trimText.length());
        }
      }
    });
  }

  @FocusChange(R.id.etName)
  void onNameFocusChange() {
    if (nameEdit != null) {
      if (nameEdit.isFocused()) {
        hideKeyboardLayout.setVisibility(View.VISIBLE);
        getParentActivity2().hideAllControl(true);
      } else {
        getParentActivity2().hideAllControl(false);
        hideKeyboardLayout.setVisibility(View.INVISIBLE);
        // The field is trimmed before the check, so spaces alone do not count as filled.
        trimText(nameEdit);
        checkEnoughData();
      }
    }
  }

  @Override
  public void blinkMissingFields() {
    super.blinkMissingFields();
    if (nameEdit.getText().toString().isEmpty()) {
      getParentActivity2().startBlinkAnimation(nameEdit);
    }
    if (positionEdit.getText().toString().isEmpty()) {
      getParentActivity2().startBlinkAnimation(positionEdit);
    }
  }

  @FocusChange(R.id.etPosition)
  void onPositionFocusChange() {
    if (positionEdit != null) {
      if (positionEdit.isFocused()) {
        hideKeyboardLayout.setVisibility(View.VISIBLE);
        getParentActivity2().hideAllControl(true);
        // Puts the cursor at the end of the existing text when the field gains focus.
        positionEdit.setSelection(positionEdit.getText().length());
      } else {
        trimText(positionEdit);
        getParentActivity2().hideAllControl(false);
        hideKeyboardLayout.setVisibility(View.INVISIBLE);
        checkEnoughData();
      }
    }
  }

  /**
   * Only the position field has an editor action; the done key hides the keyboard and clears
   * focus, which then runs onPositionFocusChange.
   */
  @EditorAction(R.id.etPosition)
  void onPositionEditorAction() {
    hideKeyboard();
    positionEdit.clearFocus();
  }

  @Click(R.id.flHideKeyboard)
  void onHideKeyboardClick() {
    hideKeyboard();
    hideKeyboardLayout.setVisibility(View.INVISIBLE);
    // Focus is cleared on both fields, covering whichever one was focused.
    nameEdit.clearFocus();
    positionEdit.clearFocus();
  }

  @Click(R.id.tvDateTime)
  void onInfoClick() {
    dateTimeText.setText(getParentActivity2().getDayOfWeekShort() + ", " + getParentActivity2().getCurrentData() +
        ",  " + getParentActivity2().getCurrentTimeWithAMPM());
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
    return TemplateMode.INTERVIEW;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Clearing focus on pause runs the focus handlers, so the fields are trimmed and the data flag
    // is refreshed.
    nameEdit.clearFocus();
    positionEdit.clearFocus();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The data flag is re-sent only when the activity is in interview mode.
    if (getParentActivity2().templateMode == TemplateMode.INTERVIEW) {
      checkEnoughData();
    }
  }

  @Override
  public void resetAll() {
    // The fields are cleared only when both views are bound.
    if (nameEdit != null && positionEdit != null) {
      nameEdit.setText("");
      positionEdit.setText("");
    }
  }
}
