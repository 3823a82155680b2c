/*
 * Serves the chat features as Bolts tasks: listing and searching conversations, loading message
 * history with one participant, checking for new messages and updating a message. Each method
 * takes the signed-in user's access token and builds the Retrofit call from the proxy given to the
 * constructor. The network provider executes the call, and the value is wrapped in an already
 * completed task. Every method catches all exceptions, so any failure, including one from reading
 * the current user, reaches the caller only as a faulted task.
 */
package app.com.myscoop.services_new.message_controller;

import app.com.myscoop.models.Conversation;
import app.com.myscoop.models.chat.MessageUpdate;
import app.com.myscoop.models.chat.Messages;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import bolts.Task;

import java.util.List;

import retrofit2.Call;

public class MessageControllerImpl extends BaseAuthenticationRequiredService implements MessageControllerInterface {
    /**
     * Package-private Retrofit proxy, assigned once in the constructor and shared by all five
     * requests.
     */
    MessageControllerRetrofitInterface messageControllerRetrofitInterface;

    public MessageControllerImpl(NetworkProviderInterface networkProvider, AuthenticationSecurityInterface authenticationSecurityService, MessageControllerRetrofitInterface messageControllerRetrofitInterface) {
        super(networkProvider, authenticationSecurityService);
        this.messageControllerRetrofitInterface = messageControllerRetrofitInterface;
    }

    @Override
    public Task<List<Conversation>> getConversation(int page) {
        // Only a page number is sent; unlike the exclusive and discussion lists, no size parameter
        // goes with it.
        try{
            Call<List<Conversation>> call = messageControllerRetrofitInterface.getConversation(
                    authenticationSecurityService.getCurrentUser().getAccessToken(),
                    page);
            List<Conversation> conversations = networkProvider.<List<Conversation>>executeResultCall(call);
            return Task.forResult(conversations);
        }catch (Exception e){
            return Task.forError(e);
        }
    }

    @Override
    public Task<List<Messages>> getHistory(String participantUserName, int page) {
        // The participant's user name selects whose conversation history is loaded and is sent as
        // participant_username.
        try{
            Call<List<Messages>> call = messageControllerRetrofitInterface.getHistory(
                    authenticationSecurityService.getCurrentUser().getAccessToken(),
                    participantUserName, page);
            List<Messages> messages = networkProvider.<List<Messages>>executeResultCall(call);
            return Task.forResult(messages);
        }catch (Exception e){
            return Task.forError(e);
        }
    }

    @Override
    public Task<List<Conversation>> searchConversation(String context, int nextPage) {
        // The search text is sent as the context query parameter and nextPage as page, so callers
        // page through matches the same way as through conversations.
        try{
            Call<List<Conversation>> call = messageControllerRetrofitInterface.searchConversation(
                    authenticationSecurityService.getCurrentUser().getAccessToken(),
                    context, nextPage);
            List<Conversation> conversations = networkProvider.<List<Conversation>>executeResultCall(call);
            return Task.forResult(conversations);
        }catch (Exception e){
            return Task.forError(e);
        }
    }

    @Override
    public Task<IsResult> updateHasNewMessage() {
        // Despite the update name, this is a GET that carries only the token; the IsResult from
        // the server is returned unchanged.
        try{
            Call<IsResult> call = messageControllerRetrofitInterface.updateHasNewMessage(
                    authenticationSecurityService.getCurrentUser().getAccessToken());
            IsResult result = networkProvider.<IsResult>executeResultCall(call);
            return Task.forResult(result);
        }catch (Exception e){
            return Task.forError(e);
        }
    }

    @Override
    public Task<IsResult> updateMessage(MessageUpdate messageUpdate) {
        // The MessageUpdate is sent as the body of a PUT, and the resulting IsResult is the task
        // value.
        try{
            Call<IsResult> call = messageControllerRetrofitInterface.updateMessage(
                    authenticationSecurityService.getCurrentUser().getAccessToken(),
                    messageUpdate);
            IsResult result = networkProvider.<IsResult>executeResultCall(call);
            return Task.forResult(result);
        }catch (Exception e){
            return Task.forError(e);
        }
    }
}
