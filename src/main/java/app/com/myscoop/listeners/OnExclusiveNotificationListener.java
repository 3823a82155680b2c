package app.com.myscoop.listeners;

public interface OnExclusiveNotificationListener {
    void onClickedExclusive();

    void onHasNewExclusive();
}
