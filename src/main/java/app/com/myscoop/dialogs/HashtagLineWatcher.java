/*
 * Keeps the hashtag entry to one compact line: after each edit it strips spaces from the dialog's
 * hashtag field and toggles its placeholder. It also trims the watched field's final character
 * whenever its layout wraps past one line. Only afterTextChanged does any work.
 */
package app.com.myscoop.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class HashtagLineWatcher implements TextWatcher {
    EditText editText;
    StickerInputTextDialog dialog;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (dialog.hashtagEdit.getText().toString().contains(" ")) {
            String formattedText = dialog.hashtagEdit.getText().toString().replace(" ", "");
            // If this watcher is on that field, setText calls it again, but that pass finds no
            // spaces and stops.
            dialog.hashtagEdit.setText(formattedText);
            dialog.hashtagEdit.setSelection(formattedText.length());
        }
        if (dialog.hashtagEdit.getText().length() > 0) {
            dialog.hashtagEdit.setHint("");
        } else {
            dialog.hashtagEdit.setHint("HASHTAG");
        }

        // Keep the text on a single line by dropping the last character once it wraps
        if (editText.getLayout() != null) {
            if (editText.getLayout().getLineCount() > 1) {
                // Each pass removes one character; the delete fires the callback again, which
                // rechecks the line count.
                editText.getText().delete(editText.getText().length() - 1, editText.getText().length());
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }
}
