/*
 * Shows a message with one or two buttons. A caller supplies the message, optional bold part,
 * button labels, colours and rotation through setMessage and setRotate before the view is built.
 * updateViews copies those values into the views once they are bound, and onSaveInstanceState and
 * onCreate carry them across recreation. Each button click dismisses the dialog and then reports
 * to the optional OnButtonClick listener.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.utils.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_without_title)
public class DialogWithoutTitle extends BaseDialogFragment{

    @ViewById(R.id.message_tv)
    TextView messageView;

    @ViewById(R.id.dialog_button_1)
    TextView button1;

    @ViewById(R.id.dialog_button_2)
    TextView button2;

    @ViewById(R.id.view)
    View separatorView;
    @ViewById(R.id.rotate_layout)
    LinearLayout rotateLayout;
    /**
     * Content waits here until updateViews copies it into the views; changing it after the view
     * exists does not refresh what is shown.
     */
    private String mMessage, button1Text, button2Text, boldMessage;
    private boolean isRotate;

    public interface OnButtonClick{
        void onClickButton1();
        void onClickButton2();
    }

    private OnButtonClick mOnButtonClick;

    /**
     * 0 means no colour was given, and updateViews then keeps the layout's colour, so the ARGB
     * value 0 itself cannot be applied this way.
     */
    private int button1Color, button2Color;

    public DialogWithoutTitle(){
        isRotate = false;
    }

    @AfterViews
    void updateViews(){

        // A null or empty first label hides both the first button and the separator. For example,
        // setMessage("Done?", "OK") leaves button1Text null and produces a single-button dialog.
        if (button1Text == null || button1Text.isEmpty()){
            button1.setVisibility(View.GONE);
            separatorView.setVisibility(View.GONE);
        }else {
            button1.setText(button1Text);
            if (button1Color != 0){
                button1.setTextColor(button1Color);
            }
        }

        if (button2Color != 0){
            button2.setTextColor(button2Color);
        }

        // The second button is never hidden; its label is set even when null.
        button2.setText(button2Text);

        // Every setMessage overload without a bold argument stores "", which takes this branch and
        // renders the message as HTML; otherwise the message and the bold text both go to
        // Util.setTextWithSpan.
        if (boldMessage == null || boldMessage.isEmpty()) {
            messageView.setText(Html.fromHtml(mMessage));
        } else {
            Util.setTextWithSpan(messageView, mMessage, boldMessage);
        }
        // Rotates the content by -90 degrees, a quarter turn anticlockwise; nothing resets the
        // rotation when the flag is false.
        if (isRotate)
            rotateLayout.setRotation(-90f);

    }

    @Click(R.id.dialog_button_1)
    void onButton1Click(){
        // dismiss runs before the callback, so the listener is called with the dialog already
        // dismissed.
        dismiss();
        if (mOnButtonClick != null){
            mOnButtonClick.onClickButton1();
        }
    }

    @Click(R.id.dialog_button_2)
    void onButton2Click(){
        dismiss();
        if (mOnButtonClick != null){
            mOnButtonClick.onClickButton2();
        }
    }

    /**
     * The click listener is not part of the saved state, so after recreation the buttons only
     * dismiss until setOnButtonClick is called again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the same keys onSaveInstanceState writes; a missing colour reads as 0, which
        // updateViews treats as no colour.
        if (savedInstanceState != null) {
            mMessage = savedInstanceState.getString("mMessage");
            boldMessage = savedInstanceState.getString("boldMessage");
            button1Text = savedInstanceState.getString("button1Text");
            button2Text = savedInstanceState.getString("button2Text");
            button1Color = savedInstanceState.getInt("button1Color");
            button2Color = savedInstanceState.getInt("button2Color");
            isRotate = savedInstanceState.getBoolean("isRotate");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mMessage", mMessage);
        outState.putString("boldMessage", boldMessage);
        outState.putString("button1Text", button1Text);
        outState.putString("button2Text", button2Text);
        outState.putInt("button1Color", button1Color);
        outState.putInt("button2Color", button2Color);
        outState.putBoolean("isRotate", isRotate);
    }

    /**
     * Two-argument form for a single-button dialog: button1Text becomes null, so updateViews hides
     * the first button, while both colours keep whatever was set earlier.
     */
    public void setMessage(String message,String buttonText2) {
        this.mMessage = message;
        this.boldMessage = "";

        this.button1Text = null;
        this.button2Text = buttonText2;
    }

    public void setMessage(String message, String buttonText1, String buttonText2) {
        this.mMessage = message;
        this.boldMessage = "";
        this.button1Text = buttonText1;
        this.button2Text = buttonText2;
    }

    public void setMessage(String message, String boldMessage, String buttonText1, String buttonText2) {
        this.mMessage = message;
        this.boldMessage = boldMessage;
        this.button1Text = buttonText1;
        this.button2Text = buttonText2;
    }

    /**
     * Sets only the first colour; button2Color keeps its previous value, 0 unless set before.
     */
    public void setMessage(String message, String boldMessage, String buttonText1, String buttonText2,int colorButton1) {
        this.mMessage = message;
        this.boldMessage = boldMessage;
        this.button1Text = buttonText1;
        this.button2Text = buttonText2;
        this.button1Color = colorButton1;
    }

    public void setMessage(String message, String boldMessage, String buttonText1, String buttonText2,int colorButton1,int colorButton2) {
        this.mMessage = message;
        this.boldMessage = boldMessage;
        this.button1Text = buttonText1;
        this.button2Text = buttonText2;
        this.button1Color = colorButton1;
        this.button2Color = colorButton2;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick){
        this.mOnButtonClick = onButtonClick;
    }
    public void setRotate(boolean rotate) {
        isRotate = rotate;
    }
}
