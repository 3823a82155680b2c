package app.com.myscoop.listeners;

import app.com.myscoop.models.User;

public interface OnSelectedScooperListener {
    void onSelectedScooperListener(User user);
}
