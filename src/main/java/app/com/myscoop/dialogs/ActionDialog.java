/*
 * A confirm dialog with a message and two text buttons, built by hand from the dialog_action
 * layout in onCreateDialog. Its text comes from the messages, yesBt and naBt fields, which default
 * to empty, YES and NO. setMessages and setTextButton update the fields and, once the dialog
 * exists, the views. Either button dismisses first and then calls the IActions listener if one is
 * set.
 */
package app.com.myscoop.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.com.myscoop.R;

public class ActionDialog extends BaseDialogFragment {
  
  Dialog dialog;
  private IActions mEvent;
  TextView tvMessages, tvOk,tvCancel;
  String messages = "", yesBt = "YES", naBt = "NO";

  public void ActionDialog() {

  }
  public void ActionDialog(String mes, String yes, String no) {
    messages = mes;
    yesBt = yes;
    naBt = no;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    dialog = new Dialog(getActivity());
    // Color 0 makes the window background fully transparent. requestFeature must come before
    // setContentView, or Android throws.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    dialog.setContentView(R.layout.dialog_action);
    setButtonEffects(new int[]{ R.id.okButton, R.id.cancelButton},dialog);
    tvOk = (TextView) dialog.findViewById(R.id.okButton);
    tvCancel = (TextView) dialog.findViewById(R.id.cancelButton);
    tvMessages = (TextView) dialog.findViewById(R.id.tvMessages);
    tvMessages.setText(messages);
    tvOk.setText(yesBt);
    tvCancel.setText(naBt);
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        if (mEvent != null) {
          mEvent.onCancel();
        }
      }
    });
    tvOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        if (mEvent != null) {
          mEvent.onOK();
        }
      }
    });
    return dialog;
  }

  public void setActions(IActions actions) {
    mEvent = actions;
  }

  public void setMessages(String messages) {
    this.messages = messages;
    // Before onCreateDialog the view is null, so only the field is stored, and onCreateDialog
    // applies it when it builds the dialog.
    if(tvMessages !=null){
      tvMessages.setText(messages);
    }
  }

  public void setTextButton(String yes, String no) {
    yesBt = yes;
    naBt = no;
    if(tvOk!=null)
      tvOk.setText(yesBt);
    if(tvCancel!=null)
      tvCancel.setText(naBt);
  }

  /**
   * Callbacks for the two buttons: okButton calls onOK and cancelButton calls onCancel, each after
   * dismiss.
   */
  public interface IActions {
    abstract void onCancel();

    abstract void onOK();
  }

}
