/*
 * Callbacks for the start, success and failure stages of an upload.
 */
package app.com.myscoop.interfaces;

public interface UploadSuccessInterface {
    void uploadFailed();

    void uploadStarted();

    void uploadSuccess();

}
