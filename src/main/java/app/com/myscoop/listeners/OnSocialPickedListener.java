package app.com.myscoop.listeners;

public interface OnSocialPickedListener {
    void onFacebookClicked();

    void onTwitterClicked();
}
