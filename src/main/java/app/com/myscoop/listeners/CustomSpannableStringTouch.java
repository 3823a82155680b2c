/*
 * Makes ClickableSpans inside a TextView respond to touch. Each touch position is mapped to a
 * character offset, a press highlights the span under it and a release fires its onClick. Only
 * events over a span are consumed; all others return false.
 */
package app.com.myscoop.listeners;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class CustomSpannableStringTouch implements View.OnTouchListener{
    Spannable spannable;
    public CustomSpannableStringTouch(Spannable spannable){
        this.spannable = spannable;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (!(v instanceof TextView)) return false;

        TextView textView = (TextView) v;

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates. For example, a touch at x 50 with
            // 10 padding and 5 scroll gives 45.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width query returns the spans covering that offset, and only the first one is
            // used.
            ClickableSpan[] link = spannable.getSpans(off, off,
                    ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(textView);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(spannable,
                            spannable.getSpanStart(link[0]),
                            spannable.getSpanEnd(link[0]));
                }
                return true;
            } else {
                Selection.removeSelection(spannable);
            }
        }

        return false;
    }
}
