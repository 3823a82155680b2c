package app.com.myscoop.listeners;

/**
 * The signed-in account changed, so the page reloads.
 */
public interface OnSwitchAccountListener {
    void onSwitchAccountListener();
}
