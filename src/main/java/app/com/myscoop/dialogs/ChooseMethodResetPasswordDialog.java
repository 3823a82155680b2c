/*
 * Dialog asking the user to reset the password by email. Both btnReset and tvByEmail report
 * onResetByEmail to the optional listener and dismiss, while tvCancel dismisses without notifying.
 * The window animation is set once the activity is created.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;

import app.com.myscoop.R;
import app.com.myscoop.listeners.OnResetMethodPickedListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.dialog_choose_method_reset_password)
/**
 * Ask user agree to reset password by email.
 */
public class ChooseMethodResetPasswordDialog extends BaseDialogFragment {
  private OnResetMethodPickedListener onResetMethodPickedListener;
  
  @AfterViews
  void setUpViews() {
  }
  
  @Click({R.id.btnReset, R.id.tvByEmail})
  void resetByEmail() {
    // With no listener set, the button only dismisses the dialog.
    if (onResetMethodPickedListener != null) {
      onResetMethodPickedListener.onResetByEmail();
    }
    
    dismiss();
  }

  @Click(R.id.tvCancel)
  void cancelReset() {
    dismiss();
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    
    // Set dialog animation
    getDialog().getWindow().getAttributes().windowAnimations = R.style.MenuAnimation;
  }

  public void setOnResetMethodPickedListener(OnResetMethodPickedListener onResetMethodPickedListener) {
    this.onResetMethodPickedListener = onResetMethodPickedListener;
  }
}
