/*
 * Single no-argument callback signalling that posting has finished.
 */
package app.com.myscoop.interfaces;

public interface IPostScoopCallback {
    void onPostDone();
}
