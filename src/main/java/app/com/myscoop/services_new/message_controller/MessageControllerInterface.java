/*
 * Contract for chat operations: paged conversation lists and search, paged history with one
 * participant, a new-message check and a message update, each delivered as a Bolts task.
 */
package app.com.myscoop.services_new.message_controller;

import app.com.myscoop.models.Conversation;
import app.com.myscoop.models.chat.MessageUpdate;
import app.com.myscoop.models.chat.Messages;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import bolts.Task;

import java.util.List;

public interface MessageControllerInterface {
    Task<List<Conversation>> getConversation(int page);
    Task<List<Messages>> getHistory(String participantUserName, int page);
    Task<List<Conversation>> searchConversation(String context,int page);
    Task<IsResult> updateHasNewMessage();
    Task<IsResult> updateMessage(MessageUpdate messageUpdate);
}
