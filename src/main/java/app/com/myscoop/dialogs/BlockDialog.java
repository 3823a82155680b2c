/*
 * Confirmation dialog for blocking a user. Once views are bound, it injects its dependencies and
 * shows the user's name in quotes followed by a fixed string. The block and cancel buttons call
 * the listener's onOK or onCancel and then dismiss. The listener must be set before either button
 * is tapped, since neither handler checks it for null. setmUser must be called before views are
 * bound for the text to appear.
 */
package app.com.myscoop.dialogs;

import android.widget.TextView;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.listeners.OnConfirmListener;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Blocking dialog.
 */
@EFragment(R.layout.dialog_block)
public class BlockDialog extends BaseDialogFragment {
  private OnConfirmListener mOnBlockUserListener;
  private User mUser;
  
  @ViewById(R.id.tvContentBlock)
  TextView contentTextView;
  
  @App
  CoreApplication app;
  @Inject
  AuthenticationServiceInterface mAuthenticationService;
  
  @AfterViews
  void loadContent() {
    // Injection happens here, so mAuthenticationService stays null until views are bound; it runs
    // again each time the view is recreated.
    app.getApplicationComponent().inject(this);
    
    if (mUser != null) {
      // Get profile name, else user username
      String profileName = mUser.getProfile() != null && mUser.getProfile().getDisplayName() != null
          && !mUser.getProfile().getDisplayName().equalsIgnoreCase("") ?
          mUser.getProfile().getDisplayName() : mUser.getUsername();
      String content = "\"" + profileName + "\"" + " " + getResources().getString(R.string.content_block);
      
      contentTextView.setText(content);
    }
  }
  
  @Click(R.id.tvBlock)
  void confirmBlock() {
    mOnBlockUserListener.onOK();
    dismiss();
  }
  
  @Click(R.id.tvCancel)
  void cancelBlock() {
    mOnBlockUserListener.onCancel();
    dismiss();
  }
  
  public void setmOnBlockUserListener(OnConfirmListener mOnBlockUserListener) {
    this.mOnBlockUserListener = mOnBlockUserListener;
  }
  
  public void setmUser(User user) {
    mUser = user;
  }
  
}
