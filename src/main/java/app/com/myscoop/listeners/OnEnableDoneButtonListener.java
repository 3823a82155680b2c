package app.com.myscoop.listeners;

/**
 * Whether enough is picked for the done button to be enabled.
 */
public interface OnEnableDoneButtonListener {
    void onEnableDoneButton(boolean enabled);
}
