package app.com.myscoop.listeners;

import app.com.myscoop.models.User;

import java.util.List;

public interface OnDetectFolllowingChangeListener {
    void onChangedFollowingState(List<User> users);
}
