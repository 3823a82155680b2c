package app.com.myscoop.customviews.Edittexts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * One line of a multi-line text sticker. Besides dropping focus on back, it reports every delete
 * key press through IOnDeleteClick, even on an empty line, so the list can merge or remove lines.
 */
public class SmartEditTextItem extends SmartEdittext {
    private IOnDeleteClick iOnDeleteClick;

    public SmartEditTextItem(Context context) {
        super(context);
    }

    public SmartEditTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartEditTextItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setiOnDeleteClick(IOnDeleteClick iOnDeleteClick) {
        this.iOnDeleteClick = iOnDeleteClick;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new DeleteInputConnection(super.onCreateInputConnection(outAttrs));
    }

    private class DeleteInputConnection extends InputConnectionWrapper {

        DeleteInputConnection(InputConnection target) {
            super(target, true);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Soft keyboards send a backspace as deleteSurroundingText(1, 0); it is turned into
            // key events so sendKeyEvent sees it.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                    && iOnDeleteClick != null) {
                iOnDeleteClick.onDelete();
            }
            return super.sendKeyEvent(event);
        }
    }

    public interface IOnDeleteClick {
        void onDelete();
    }
}
