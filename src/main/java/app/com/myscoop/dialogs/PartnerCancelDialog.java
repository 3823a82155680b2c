/*
 * Shows a small dialog with a back icon, a text field and a submit label. Submitting passes the
 * entered text to the ButtonClick callback and closes the dialog. The back icon closes it without
 * calling back. initViews hooks both views to this object's onClick.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_partner_cancel)
public class PartnerCancelDialog extends BaseDialogFragment implements View.OnClickListener {

    private ButtonClick mButtonClick;
    @ViewById(R.id.back_image)
    ImageView backImage;
    @ViewById(R.id.downgrade_et)
    EditText downgradeEditText;
    @ViewById(R.id.submit_tv)
    TextView submitTextView;

    @AfterViews
    void initViews() {
        backImage.setOnClickListener(this);
        submitTextView.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        // Both handled ids break out of the switch to reach dismiss. Any other id returns early
        // and leaves the dialog open.
        switch (v.getId()) {
            case R.id.back_image:
                break;

            case R.id.submit_tv:
                // If no callback is set, or the field is gone, the text is dropped but the dialog
                // still closes. Empty text is passed as "".
                if (mButtonClick != null && null!=downgradeEditText) {
                    mButtonClick.onBookNowClick(downgradeEditText.getText().toString());
                }
                break;

            default:
                return;
        }
        dismiss();
    }

    /**
     * Must be called before the user submits, or the entered text is never reported.
     */
    public void setmButtonClick(ButtonClick mButtonClick) {
        this.mButtonClick = mButtonClick;
    }

    public interface ButtonClick {
        void onBookNowClick(String comment);
    }
}
