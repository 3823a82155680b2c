/*
 * Contract for the chat operations; each returns a Bolts Task holding the server's payload or the
 * error that stopped it, and the implementation supplies the user token itself.
 */
package app.com.myscoop.services.messagesService;

import app.com.myscoop.models.MessageReponse;
import app.com.myscoop.models.User;

import bolts.Task;

import java.util.List;

public interface MessagesServiceInterface {

    Task<MessageReponse> deleteConversation(long participant_id);
    Task<List<User>> getSuggestionChattingUsers(int page);
    Task<MessageReponse> deleteMessages(String messages_ids);
    Task<MessageReponse> setSeenConversation(long id);
    Task<List<User>> searchChatUser(String context , int page);
}
