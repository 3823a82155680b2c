package app.com.myscoop.listeners;

/**
 * A tab with an alert badge: a new alert arrived, or the alerts were opened.
 */
public interface OnAlertNotificationListener {
    void onClickedAlertNotification();

    void onHasNewAlert();
}
