package app.com.myscoop.listeners;

/**
 * A tab with an exclusive badge: a new exclusive arrived, or the exclusives were opened.
 */
public interface OnExclusiveNotificationListener {
    void onClickedExclusive();

    void onHasNewExclusive();
}
