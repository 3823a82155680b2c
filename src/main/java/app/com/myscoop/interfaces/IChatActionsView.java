/*
 * Callbacks for the reply, delete and copy actions a view can raise.
 */
package app.com.myscoop.interfaces;

public interface IChatActionsView {
    void onReply();
    void onDelete();
    void onCopy();

}
