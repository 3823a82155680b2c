/*
 * Dialog that shows a terms text and closes when the agree control is tapped; it also passes the
 * root and content views to dismissDialogWhenTouchOutside and slides in on setup and back out on
 * pause.
 */
package app.com.myscoop.dialogs;

import android.widget.TextView;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_term_of_use)
public class TermOfUseDialog extends BaseDialogFragment {
    @ViewById(R.id.content_tv)
    TextView contentText;
    /**
     * setContent must be called before the views are set up, since setupDialog copies the text
     * once; while the value is empty the layout's own text stays.
     */
    private String content = "";

    @AfterViews
    void setupDialog() {
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        dismissDialogWhenTouchOutside(mRootViewRel, mDialogContentLin);

        if (!content.isEmpty()) {
            contentText.setText(content);
        }
    }

    @Click(R.id.tvIUnderstandAndAgree)
    void onAgreeClick() {
        dismiss();
    }

    @Override
    public void onPause() {
        // The transition is the reverse of the one set in setupDialog.
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    public void setContent(String content) {
        this.content = content;
    }
}
