/*
 * Block and delete callbacks, each given the affected item's position.
 */
package app.com.myscoop.interfaces;

public interface IConversation {
    void onBlock(int pos);
    void onDelete(int pos);

}
