package app.com.myscoop.listeners;

import app.com.myscoop.models.User;

/**
 * A scooper was added to or removed from the search box, or the pick was refused.
 */
public interface OnIncludeSearchCheckedListener {
    void addNewChipNameToSearchBox(User user);

    void removeScoopersInSearchBox(User receiver);

    void errorHandler();
}
