package app.com.myscoop.listeners;

/**
 * Answer to a request for runtime permissions.
 */
public interface PermissionResult {
    void permissionGranted();

    void permissionNotGranted();
}
