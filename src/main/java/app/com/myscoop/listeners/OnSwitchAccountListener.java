package app.com.myscoop.listeners;

public interface OnSwitchAccountListener {
    void onSwitchAccountListener();
}
