/*
 * Shows a titled message with up to two buttons from the dialog_with_title layout, and reports
 * taps through OnButtonClick. setData fills the fields, updateViews copies them into the views
 * once they are bound, and onSaveInstanceState and onCreate keep the fields across recreation
 * under matching keys. Each button dismisses the dialog before calling back.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_with_title)
public class DialogWithTitle extends BaseDialogFragment {
    @ViewById(R.id.title_tv) TextView titleView;
    @ViewById(R.id.message_tv) TextView messageView;
    @ViewById(R.id.dialog_button_1) TextView button1View;
    @ViewById(R.id.dialog_button_2) TextView button2View;
    private String mTitle;
    private String mMessage;
    private OnButtonClick mOnButtonClick;
    private String button1Text;
    private String button2Text;
    /**
     * Colour resource ids, where 0 means the layout colour is kept.
     */
    private int button1TextColor;
    private int button2TextColor;
    @AfterViews
    void updateViews() {
        // Needs button1Text to be non-null, so setData or restored state must come first; an empty
        // string hides the first button.
        if (button1Text.isEmpty()) {
            button1View.setVisibility(View.GONE);
        } else {
            button1View.setVisibility(View.VISIBLE);
            button1View.setText(button1Text);
        }
        button2View.setText(button2Text);

        // Without a context no colour can be resolved, so both buttons keep their layout colours.
        if (getContext() != null) {
            // A non-zero value is treated as a colour resource id and resolved through the
            // context.
            if (button1TextColor != 0) {
                button1View.setTextColor(ContextCompat.getColor(getContext(), button1TextColor));
            }
            if (button2TextColor != 0) {
                button2View.setTextColor(ContextCompat.getColor(getContext(), button2TextColor));
            }
        }

        messageView.setText(mMessage);
        titleView.setText(mTitle);

    }

    @Click(R.id.dialog_button_1)
    void onPositiveClicked() {
        // Dismisses first, and the callback is optional.
        dismiss();
        if (mOnButtonClick != null) mOnButtonClick.onPositiveBtnClick();
    }

    @Click(R.id.dialog_button_2)
    void onNegativeClicked() {
        dismiss();
        if (mOnButtonClick != null) mOnButtonClick.onNegativeBtnClick();
    }

    public interface OnButtonClick {
        void onPositiveBtnClick();
        void onNegativeBtnClick();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only after recreation; the keys match those written in onSaveInstanceState, and
        // a missing int key reads as 0.
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString("title");
            mMessage = savedInstanceState.getString("message");
            button1Text = savedInstanceState.getString("button1Text");
            button2Text = savedInstanceState.getString("button2Text");
            button1TextColor = savedInstanceState.getInt("button1TextColor");
            button2TextColor = savedInstanceState.getInt("button2TextColor");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving these fields is needed because setData values exist only in memory and would
        // otherwise be lost after recreation.
        outState.putString("title", mTitle);
        outState.putString("message", mMessage);
        outState.putString("button1Text", button1Text);
        outState.putString("button2Text", button2Text);
        outState.putInt("button1TextColor", button1TextColor);
        outState.putInt("button2TextColor", button2TextColor);
    }


    public void setData(String title, String message, String positiveBtnText, String negativeBtnText) {
        this.mTitle = title;
        this.mMessage = message;
        this.button1Text = positiveBtnText;
        this.button2Text = negativeBtnText;
        // Resets both colours to 0 so that a reused instance drops colours from an earlier
        // six-argument call.
        this.button1TextColor = 0;
        this.button2TextColor = 0;
    }

    public void setData(String title, String message, String positiveBtnText, String negativeBtnText, int button1TextColor, int button2TextColor) {
        this.mTitle = title;
        this.mMessage = message;
        this.button1Text = positiveBtnText;
        this.button2Text = negativeBtnText;
        // These must be colour resource ids, because updateViews passes them to
        // ContextCompat.getColor.
        this.button1TextColor = button1TextColor;
        this.button2TextColor = button2TextColor;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.mOnButtonClick = onButtonClick;
    }
}
