package app.com.myscoop.listeners;

import app.com.myscoop.models.User;

import java.util.List;

/**
 * The follow state of a shown user list changed; the whole list is passed.
 */
public interface OnDetectFolllowingChangeListener {
    void onChangedFollowingState(List<User> users);
}
