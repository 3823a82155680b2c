package app.com.myscoop.listeners;

/**
 * A social network was picked to sign up with.
 */
public interface OnSocialPickedListener {
    void onFacebookClicked();

    void onTwitterClicked();
}
