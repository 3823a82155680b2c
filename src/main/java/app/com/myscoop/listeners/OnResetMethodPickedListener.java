package app.com.myscoop.listeners;

/**
 * The way to reset a password was picked.
 */
public interface OnResetMethodPickedListener {
    void onResetByEmail();
}
