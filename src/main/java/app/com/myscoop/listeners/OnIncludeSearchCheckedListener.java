package app.com.myscoop.listeners;

import app.com.myscoop.models.User;

public interface OnIncludeSearchCheckedListener {
    void addNewChipNameToSearchBox(User user);

    void removeScoopersInSearchBox(User receiver);

    void errorHandler();
}
