package app.com.myscoop.listeners;

/**
 * A tab with a message badge: a new message arrived, or the messages were opened.
 */
public interface OnMessageNotificationListener {
    void onClickedMessageNotification();

    void onHasNewMessage();
}
