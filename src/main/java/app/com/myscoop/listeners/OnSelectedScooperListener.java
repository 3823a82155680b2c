package app.com.myscoop.listeners;

import app.com.myscoop.models.User;

/**
 * A scooper was picked from a list.
 */
public interface OnSelectedScooperListener {
    void onSelectedScooperListener(User user);
}
