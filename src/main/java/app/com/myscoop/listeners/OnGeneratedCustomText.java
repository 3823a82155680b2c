package app.com.myscoop.listeners;

import android.text.SpannableString;

import app.com.myscoop.models.Event;

public interface OnGeneratedCustomText {
    void onGeneratedCustomText(SpannableString spannableString);

    void onExistEvent(Event event);
}
