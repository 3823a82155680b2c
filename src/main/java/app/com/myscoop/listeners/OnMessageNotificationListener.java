package app.com.myscoop.listeners;

public interface OnMessageNotificationListener {
    void onClickedMessageNotification();

    void onHasNewMessage();
}
