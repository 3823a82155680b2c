/*
 * Subject side of an observer pair: it registers WallObserver instances and announces display-type
 * changes and load completion.
 */
package app.com.myscoop.models;

public interface WallObservable {
    public void addNewObserver(WallObserver observer);
    public void changeDisplayType(boolean type);
    public void loadDone(String type);
    public void removeAllObserver();
}
