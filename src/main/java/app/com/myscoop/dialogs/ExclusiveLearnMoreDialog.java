package app.com.myscoop.dialogs;

import app.com.myscoop.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

/**
 * Informational dialog whose only action, the close or the agree button, dismisses it.
 */
@EFragment(R.layout.dialog_exclusive_learn_more)
public class ExclusiveLearnMoreDialog extends  BaseDialogFragment{

    @Click({R.id.close_tv, R.id.tvIUnderstandAndAgree})
    void onCloseClicked(){
        dismiss();
    }
}
