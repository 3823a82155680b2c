/*
 * Single no-argument callback invoked to request a retry.
 */
package app.com.myscoop.interfaces;

public interface StorageRetryInterface {
    void onRetry();

}
