package app.com.myscoop.listeners;

public interface OnResetMethodPickedListener {
    void onResetByEmail();
}
