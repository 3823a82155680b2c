package app.com.myscoop.customviews.Edittexts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text that gives up focus when back closes the keyboard, so screens can tell from
 * isFocused whether the user is still typing.
 */
public class SmartEdittext extends AppCompatEditText {
    public SmartEdittext(Context context) {
        super(context);
    }

    public SmartEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
