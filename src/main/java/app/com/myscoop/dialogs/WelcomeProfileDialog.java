package app.com.myscoop.dialogs;

import android.os.Bundle;
import androidx.preference.PreferenceManager;
import android.widget.TextView;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Greets a user on their own wall. It keeps appearing until OK is tapped, which stores
 * "<username>_IS_FIRST_PROFILE" as false. It uses the plain message layout of SucceedDialog.
 */
@EFragment(R.layout.dialog_succeed)
public class WelcomeProfileDialog extends BaseDialogFragment {

    @ViewById(R.id.tvContent)
    TextView messageView;

    private static final String KEY_USER_NAME = "userName";

    private String userName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            userName = savedInstanceState.getString(KEY_USER_NAME, userName);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_USER_NAME, userName);
    }

    @AfterViews
    void showMessage() {
        messageView.setText("Welcome to your profile, @" + userName + "! Your scoops, favorites and followers are all here.");
    }

    @Click(R.id.tvOK)
    void onOkClicked() {
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                .putBoolean(userName + "_IS_FIRST_PROFILE", false).apply();
        this.dismiss();
    }

    /**
     * Must be called before the dialog is shown.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
