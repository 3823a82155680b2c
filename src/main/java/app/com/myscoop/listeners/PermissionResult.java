package app.com.myscoop.listeners;

public interface PermissionResult {
    void permissionGranted();

    void permissionNotGranted();
}
