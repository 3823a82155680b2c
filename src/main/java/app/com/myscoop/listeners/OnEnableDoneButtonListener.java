package app.com.myscoop.listeners;

public interface OnEnableDoneButtonListener {
    void onEnableDoneButton(boolean enabled);
}
