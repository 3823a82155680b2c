/*
 * Two no-argument callbacks for an accepted or a declined permission request.
 */
package app.com.myscoop.interfaces;

public interface RequestPermissionInterface {
    void onPermissionAccepted();
    void onPermissionNotAccepted();

}
