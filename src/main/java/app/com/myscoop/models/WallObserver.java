/*
 * Callbacks a WallObserver receives, each matching a WallObservable method of similar name.
 */
package app.com.myscoop.models;

public interface WallObserver {
    public void onChangedDisplayType(boolean type);
    public void onLoadDone(String count);

}
