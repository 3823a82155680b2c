package app.com.myscoop.listeners;

public interface OnMissionNotificationListener {
    void onClickedMissionNotification();

    void onHasNewMission();
}
