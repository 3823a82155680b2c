package app.com.myscoop.listeners;

public interface OnConfirmListener {
    void onOK();

    void onCancel();
}
