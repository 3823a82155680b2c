package app.com.myscoop.listeners;

import android.text.SpannableString;

import app.com.myscoop.models.Event;

/**
 * Result of styling text with hashtags and mentions, and an event found in it.
 */
public interface OnGeneratedCustomText {
    void onGeneratedCustomText(SpannableString spannableString);

    void onExistEvent(Event event);
}
