/*
 * Callback pair reporting success, or failure with a reason string.
 */
package app.com.myscoop.interfaces;

public interface FirebaseAuthenticationInterface {
    void onSucess();
    void onFailed(String reason);
}
