/*
 * Full-screen notice dialog whose only action, tapping the OK text, closes it. MaintenanceDialog_
 * inflates the layout, assigns okTextView and then calls setOkClickListener.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.widget.TextView;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_maintenance)
public class MaintenanceDialog extends BaseDialogFragment {

    @ViewById(R.id.ok_tv)
    TextView okTextView;

    @AfterViews
    void setOkClickListener() {
        this.okTextView.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, so that the fullscreen,
        // no-title theme takes effect.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }
}
