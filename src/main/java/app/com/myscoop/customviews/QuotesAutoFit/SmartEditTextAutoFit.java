/*
 * Auto-fitting edit text that shows the soft keyboard whenever it gains focus and drops focus when
 * the back key is released before the input method handles it. It also reports delete key presses
 * to an optional listener. Its input connection is wrapped so that a one-character backward
 * deleteSurroundingText is replayed as DEL key down and up events. Both paths end in sendKeyEvent,
 * which fires the listener once per key down.
 */
package app.com.myscoop.customviews.QuotesAutoFit;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.com.myscoop.customviews.AutoTextSizeEditText.AutoFitEditText;

public class SmartEditTextAutoFit extends AutoFitEditText {
    /**
     * Context from the constructor, used by showKeyboard to obtain the InputMethodManager.
     */
    Context context;
    private IOnDeleteClick iOnDeleteClick;

    public SmartEditTextAutoFit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmartEditTextAutoFit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Each input connection handed to the keyboard is wrapped, so deletes pass through the
        // overrides below.
        return new ZanyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            showKeyboard(SmartEditTextAutoFit.this);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the up event clears focus, so one back press acts once. The event still goes on to
        // super, and its result is returned.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            this.clearFocus();
        }
        // Return true if you handled the event, false if you didn't.
        return super.onKeyPreIme(keyCode, event);
    }

    public void setiOnDeleteClick(IOnDeleteClick iOnDeleteClick) {
        this.iOnDeleteClick = iOnDeleteClick;
    }

    public void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Posted, so it runs once the input method serves the newly focused view.
        editText.post(() -> imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED));
    }

    private class ZanyInputConnection extends InputConnectionWrapper {

        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // deleteSurroundingText(1, 0) is treated as a backspace and forwarded as key events
            if (beforeLength == 1 && afterLength == 0) {
                // backspace
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            // Any other delete length goes straight to the wrapped connection and does not notify
            // the delete listener.
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Reacting only to key down means the synthesized down and up pair reports a single
            // delete; the key is still forwarded afterwards.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (iOnDeleteClick != null) iOnDeleteClick.onDelete();
            }

            return super.sendKeyEvent(event);
        }
    }

    public interface IOnDeleteClick {
        public void onDelete();
    }
}
