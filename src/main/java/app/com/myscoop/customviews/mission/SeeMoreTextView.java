package app.com.myscoop.customviews.mission;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.com.myscoop.R;

/**
 * Shows at most textMaxLength characters followed by a clickable label that switches between the
 * shortened and the full text.
 */
public class SeeMoreTextView extends AppCompatTextView {

    private String orignalContent;
    /**
     * Read only by setContent, so change it before calling setContent.
     */
    private Integer textMaxLength = 130;
    private String collapsedTextWithSeeMoreButton;
    private String expandedTextWithSeeMoreButton;
    private Integer seeMoreTextColor = R.color.color_b7b7bb;
    /**
     * Boxed, so expandText(null) throws when unboxed.
     */
    private Boolean isExpanded = false;
    private String seeMore = "More";
    private String seeLess = "Less";
    private SpannableString collapsedTextSpannable;
    private SpannableString expandedTextSpannable;

    public SeeMoreTextView(Context context) {
        super(context);
    }

    public SeeMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeeMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the text according to the given boolean value
     *
     * @param isExpanded
     */
    public void expandText(Boolean isExpanded) {
        // Shows the spannables built by the last setContent that reached the limit.
        SpannableString textSpannable;
        if (isExpanded) {
            this.isExpanded = true;
            textSpannable = this.expandedTextSpannable;
        } else {
            this.isExpanded = false;
            textSpannable = this.collapsedTextSpannable;
        }
        this.setText(textSpannable);
    }

    /**
     * Returns the isExpanded value.
     *
     * @return Returns the isExpanded value
     * @type: Boolean
     */
    public Boolean isExpanded() {
        return this.isExpanded;
    }

    /**
     * Sets spannable content in the text view
     *
     * @param originalContent
     */
    public void setContent(String originalContent) {
        //set original content
        this.orignalContent = originalContent;

        //enable clicks for for partial text.
        this.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence sequence;
        // Content must not be null. Text shorter than the limit is shown plain, with no label.
        if (this.orignalContent.length() >= textMaxLength) {

            //make content according to the spannable case
            this.collapsedTextWithSeeMoreButton = this.orignalContent.substring(0, textMaxLength) + "... " + seeMore;
            this.expandedTextWithSeeMoreButton = this.orignalContent + " " + seeLess;

            //make spannables from strings { collapsed and expanded}
            collapsedTextSpannable = new SpannableString(collapsedTextWithSeeMoreButton);
            expandedTextSpannable = new SpannableString(expandedTextWithSeeMoreButton);

            //set span on 'see more' string
            collapsedTextSpannable.setSpan(seeMoreClickSpan, textMaxLength + 4, collapsedTextWithSeeMoreButton.length(), 0);
            collapsedTextSpannable.setSpan(new StyleSpan(Typeface.BOLD), textMaxLength + 4, collapsedTextWithSeeMoreButton.length(), 0);
            collapsedTextSpannable.setSpan(new RelativeSizeSpan(1f), textMaxLength + 4, collapsedTextWithSeeMoreButton.length(), 0);

            //set span on 'see less' string
            expandedTextSpannable.setSpan(seeMoreClickSpan, this.orignalContent.length() + 1, expandedTextWithSeeMoreButton.length(), 0);
            expandedTextSpannable.setSpan(new StyleSpan(Typeface.BOLD), this.orignalContent.length() + 1, expandedTextWithSeeMoreButton.length(), 0);
            expandedTextSpannable.setSpan(new RelativeSizeSpan(1f), this.orignalContent.length() + 1, expandedTextWithSeeMoreButton.length(), 0);

            //decide which text to show
            sequence = isExpanded ? this.expandedTextSpannable : this.collapsedTextSpannable;
        } else {
            sequence = this.orignalContent;
        }
        this.setText(sequence);
    }

    /**
     * Applies only to the next setContent call.
     */
    public void setSeeMoreText(String seeMore, String seeLess) {
        this.seeMore = seeMore;
        this.seeLess = seeLess;
    }

    /**
     * Sets text's 'see more' color
     *
     * @param seeMoreColor
     */
    public void setSeeMoreTextColor(Integer seeMoreColor) {
        this.seeMoreTextColor = seeMoreColor;
    }

    /**
     * Sets the length of the default visible text
     *
     * @param textMaxLength
     */
    public void setTextMaxLength(Integer textMaxLength) {
        this.textMaxLength = textMaxLength;
    }

    /**
     * Toggles the text between collapsed and expanded states.
     */
    public void toggle() {
        SpannableString textSpannable;
        if (isExpanded) {
            isExpanded = false;
            textSpannable = this.collapsedTextSpannable;
        } else {
            isExpanded = true;
            textSpannable = this.expandedTextSpannable;
        }
        this.setText(textSpannable);
    }

    /**
     * On click listener for span
     */
    ClickableSpan seeMoreClickSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            toggle();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The label gets no underline and takes the configured color instead of the default
            // link style.
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(seeMoreTextColor));
        }
    };
}
