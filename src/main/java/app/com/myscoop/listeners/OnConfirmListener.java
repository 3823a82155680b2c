package app.com.myscoop.listeners;

/**
 * The two answers of a confirmation dialog.
 */
public interface OnConfirmListener {
    void onOK();

    void onCancel();
}
