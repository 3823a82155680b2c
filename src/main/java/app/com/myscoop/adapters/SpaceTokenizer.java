/*
 * Splits MultiAutoCompleteTextView text into space-separated words so that completion works word
 * by word. findTokenStart and findTokenEnd bound the word around the cursor, and terminateToken
 * appends a space after a chosen completion.
 */
package app.com.myscoop.adapters;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public class SpaceTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        // Scans forward to the next space, or returns the text length if no space follows.
        int i = cursor;
        int len = text.length();

        while (i < len) {
            if (text.charAt(i) == ' ') {
                return i;
            } else {
                i++;
            }
        }

        return len;
    }

    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        // Walks back until a space or line break; for "foo  bar" with the cursor at 8 it stops at
        // 5, the start of "bar".
        int i = cursor;

        while (i > 0 && text.charAt(i - 1) != ' ' && text.charAt(i - 1) !='\n') {
            i--;
        }
        while (i < cursor && text.charAt(i) == ' ') {
            i++;
        }

        return i;
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        int i = text.length();

        while (i > 0 && text.charAt(i - 1) == ' ') {
            i--;
        }

        if (i > 0 && text.charAt(i - 1) == ' ') {
            return text;
        } else {
            // Spanned input is rebuilt as a SpannableString, so its spans survive the added space.
            if (text instanceof Spanned) {
                SpannableString sp = new SpannableString(text + " ");
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(),
                        Object.class, sp, 0);
                return sp;
            } else {
                return text + " ";
            }
        }
    }
}
