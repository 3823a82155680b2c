/*
 * Click callback that passes the position of the clicked item.
 */
package app.com.myscoop.interfaces;

public interface IClickCallback {
    void onClick(int pos);
}
