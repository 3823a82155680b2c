/*
 * Holds string constants for the app's message permission and the flashlight permission.
 */
package app.com.myscoop;

public final class Manifest {
  public final static class permission {
    public static final String C2D_MESSAGE="app.com.myscoop.permission.C2D_MESSAGE";

    public static final String FLASHLIGHT="android.permission.FLASHLIGHT";
  }
}
