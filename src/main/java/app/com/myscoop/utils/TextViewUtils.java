/*
 * Styles and animates text views. It can show a tab as selected or plain, show a follow button in
 * its following or follow state, slide a view up into place, and remove one character from an edit
 * field.
 */
package app.com.myscoop.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import app.com.myscoop.R;

public class TextViewUtils {
    /**
     * Both branches set the text color, background and typeface, so a view switched either way
     * keeps no part of its old look. The caller supplies both typefaces.
     */
    public static void onTimelineTabBarBackGround(TextView view, Context context, boolean isSelected, Typeface boldTypeFace, Typeface regularTypeFace) {
        if(isSelected) {
            view.setTextColor(Color.WHITE);
            view.setBackgroundResource(R.drawable.bg_red_17dot2_no_opacity);
            view.setTypeface(boldTypeFace);
        } else {
            view.setTextColor(context.getResources().getColor(R.color.light_red));
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setTypeface(regularTypeFace);
        }
    }

    /**
     * Deletes the character before the cursor: after an insert, the last one typed. With the cursor
     * at 0, as after setText, the text's last character goes. Line limits call this when an edit
     * makes the text wrap; the deletion runs their watcher again.
     */
    public static void deleteCharBeforeCursor(EditText editText) {
        int end = editText.getSelectionEnd() > 0 ? editText.getSelectionEnd() : editText.getText().length();
        editText.getText().delete(end - 1, end);
    }

    // Slides the text view up from below its own height
    public static void animationEmationTextChanged(final TextView textView) {
        // The Y offset runs from the view's current height down to 0 over 350 ms. getHeight() is 0
        // before layout, so on a view that has not been measured nothing moves.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE,
                0,
                Animation.ABSOLUTE,
                0,
                Animation.ABSOLUTE,
                textView.getHeight(),
                Animation.ABSOLUTE,
                0);
        translateAnimation.setDuration(350);

        textView.startAnimation(translateAnimation);

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Following shows white text on a filled red background; follow shows light_red text on a
     * bordered background. All three properties are set in both states, so a reused view shows
     * only the current state.
     */
    public static void initFollowState(TextView followTextView, boolean isFollow) {
        if (isFollow) {
            followTextView.setText(followTextView.getResources().getString(R.string.following));
            followTextView.setTextColor(Color.WHITE);
            followTextView.setBackground(followTextView.getContext().getResources().getDrawable(R.drawable.bg_red_14dot4_no_opacity));
        } else {
            followTextView.setText(followTextView.getResources().getString(R.string.follow));
            followTextView.setTextColor(followTextView.getResources().getColor(R.color.light_red));
            followTextView.setBackground(followTextView.getContext().getResources().getDrawable(R.drawable.bg_f83f4b_14dot4_border_no_opacity));
        }
    }
}
