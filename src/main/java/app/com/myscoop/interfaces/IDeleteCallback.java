/*
 * Single no-argument callback through which a deletion is reported.
 */
package app.com.myscoop.interfaces;

public interface IDeleteCallback {
    void onDelete();

}
