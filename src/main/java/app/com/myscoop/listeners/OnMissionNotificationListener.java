package app.com.myscoop.listeners;

/**
 * A tab with a mission badge: a new mission arrived, or the missions were opened.
 */
public interface OnMissionNotificationListener {
    void onClickedMissionNotification();

    void onHasNewMission();
}
