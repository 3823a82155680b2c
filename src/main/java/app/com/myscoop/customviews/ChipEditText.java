/*
 * EditText that keeps one TextWatcher reference so it can be detached later; setTextWatcher only
 * stores the watcher, and removeTextWatcher unregisters the stored watcher and forgets it.
 */
package app.com.myscoop.customviews;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class ChipEditText extends EditText {

    private TextWatcher textWatcher;

    public ChipEditText(Context context) {
        super(context);
    }

    public ChipEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChipEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void removeTextWatcher() {
        removeTextChangedListener(textWatcher);
        if (textWatcher != null) {
            textWatcher = null;
        }
    }

    /**
     * Only keeps the reference; this does not call addTextChangedListener.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

}
