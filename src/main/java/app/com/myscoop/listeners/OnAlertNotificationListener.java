package app.com.myscoop.listeners;

public interface OnAlertNotificationListener {
    void onClickedAlertNotification();

    void onHasNewAlert();
}
