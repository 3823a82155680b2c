/*
 * An EditText that tells a listener each time delete is pressed, including deletions a soft
 * keyboard sends as text edits rather than key events. It wraps the input connection so
 * single-character backward deletes become delete key events, and each delete key-down passing
 * through sendKeyEvent fires the listener before the key is handled as usual.
 */
package app.com.myscoop.customviews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.annotation.RequiresApi;

public class DiscoveryEditText extends EditText {

    private IOnDeleteClick iOnDeleteClick;

    public DiscoveryEditText(Context context) {
        super(context);
    }

    public DiscoveryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoveryEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DiscoveryEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Each connection the editor creates is wrapped, so the hook covers every keyboard
        // connection.
        return new ZanyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public void setiOnDeleteClick(IOnDeleteClick iOnDeleteClick) {
        this.iOnDeleteClick = iOnDeleteClick;
    }

    private class ZanyInputConnection extends InputConnectionWrapper {

        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            if (beforeLength == 1 && afterLength == 0) {
                // backspace: send it as key events so sendKeyEvent sees it
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            // Longer or forward deletions go straight to the wrapped connection and never reach
            // the listener.
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
        @Override
        public boolean sendKeyEvent(KeyEvent event) {

            // Only the key-down fires, once per press, and it fires even when the field is empty;
            // the event is still passed on so the text is deleted as usual.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL &&
                    iOnDeleteClick != null) {
                iOnDeleteClick.onDelete();
            }

            return super.sendKeyEvent(event);
        }
    }

    public interface IOnDeleteClick {
        void onDelete();
    }
}
