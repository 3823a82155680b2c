/*
 * Runs chat operations against the messaging REST API, and each method returns an
 * already-completed Bolts task. Every method follows the same path. It reads the current user's
 * access token from the inherited authenticationSecurityService and builds the Retrofit call with
 * it as the USER-TOKEN header. It then passes the call to the inherited networkProvider, whose
 * executeDefaultResultCall returns the unwrapped payload or throws. Failures are printed and
 * returned as faulted tasks rather than thrown. Only deleteMessages wraps outer failures in an
 * ApplicationException.
 */
package app.com.myscoop.services.messagesService;

import app.com.myscoop.models.MessageReponse;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.common.RestResponseMessage;
import app.com.myscoop.services.network.NetworkProviderInterface;

import bolts.Task;

import java.util.List;

import retrofit2.Call;

public class MessagesService extends BaseAuthenticationRequiredService
        implements MessagesServiceInterface{

    /**
     * Package-private and assigned once in the constructor; every method builds its call from it.
     */
    RestMessagesServiceInterface restMessagesServiceInterface;

    public MessagesService(NetworkProviderInterface networkProviderInterface
            , AuthenticationSecurityInterface authenticationSecurityService
            , RestMessagesServiceInterface restMessagesServiceInterface) {
        super(networkProviderInterface, authenticationSecurityService);
        this.restMessagesServiceInterface = restMessagesServiceInterface;

    }

    @Override
    public Task<MessageReponse> deleteConversation(long participantId) {

        try
        {
            // The result of getCurrentUser() is not null-checked; a null user raises a
            // NullPointerException here, which the outer catch turns into a faulted task.
            final String authToken = authenticationSecurityService
                    .getCurrentUser()
                    .getAccessToken();

            Call<RestResponseMessage<MessageReponse>>
                    restCall =
                    restMessagesServiceInterface.deleteConversation(authToken,
                            participantId);
            MessageReponse messageReponse;
            try {
                // executeDefaultResultCall both executes the call and extracts the payload from
                // RestResponseMessage. Its exceptions hit the inner catch, so the outer catch only
                // sees failures from getting the token or building the call.
                messageReponse = networkProvider.executeDefaultResultCall(restCall);
                return Task.forResult(messageReponse);
            } catch (Exception e) {
                e.printStackTrace();
                // The exception is returned unwrapped, so callers receive whatever type the
                // network provider threw.
                return Task.forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.forError(e);
        }
    }

    @Override
    public Task<List<User>> getSuggestionChattingUsers(int page) {

        try
        {
            // Same token lookup as deleteConversation; the page number is forwarded unchanged as a
            // query parameter.
            final String authToken = authenticationSecurityService
                    .getCurrentUser()
                    .getAccessToken();

            Call<RestResponseMessage<List<User>>>
                    restCall =
                    restMessagesServiceInterface.getSuggestionChattingUsers(authToken,
                            page);
            List<User> users;
            try {
                users = networkProvider.executeDefaultResultCall(restCall);
                return Task.forResult(users);
            } catch (Exception e) {
                e.printStackTrace();
                return Task.forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.forError(e);
        }
    }

    @Override
    public Task<MessageReponse> deleteMessages(String messages_ids) {

        try
        {
            // messages_ids is passed through as one string; its format is whatever the server
            // accepts for the "message_id" query.
            final String authToken = authenticationSecurityService
                    .getCurrentUser()
                    .getAccessToken();

            Call<RestResponseMessage<MessageReponse>>
                    restCall =
                    restMessagesServiceInterface.deleteMessages(authToken,
                            messages_ids);
            MessageReponse messageReponse;
            try {
                // Errors from executing the call go to the inner catch and come back unwrapped,
                // like the other methods.
                messageReponse = networkProvider.executeDefaultResultCall(restCall);
                return Task.forResult(messageReponse);
            } catch (Exception e) {
                e.printStackTrace();
                return Task.forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only failures before the call runs are wrapped here, with code 1000 and the original
            // exception as cause. A caller of deleteMessages can therefore receive either an
            // ApplicationException or a raw exception.
            return Task.forError(ApplicationException.from(1000, "ERROR MESSAGE OF CODE 1000", e));
        }
    }

    @Override
    public Task<MessageReponse> setSeenConversation(long id) {

        try
        {
            final String authToken = authenticationSecurityService
                    .getCurrentUser()
                    .getAccessToken();

            // The id becomes a path segment of clickConversation, not a query parameter.
            Call<RestResponseMessage<MessageReponse>>
                    restCall =
                    restMessagesServiceInterface.setSeenConversation(authToken,
                            id);
            MessageReponse messageReponse;
            try {
                messageReponse = networkProvider.executeDefaultResultCall(restCall);
                return Task.forResult(messageReponse);
            } catch (Exception e) {
                e.printStackTrace();
                return Task.forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.forError(e);
        }
    }

    @Override
    public Task<List<User>> searchChatUser(String context, int page) {

        try
        {
            final String authToken = authenticationSecurityService
                    .getCurrentUser()
                    .getAccessToken();

            // context is sent as the search text, and page selects the result page, both as query
            // parameters.
            Call<RestResponseMessage<List<User>>>
                    restCall =
                    restMessagesServiceInterface.searchChatUser(authToken,
                            context,
                            page);
            List<User> users;
            try {
                users = networkProvider.executeDefaultResultCall(restCall);
                return Task.forResult(users);
            } catch (Exception e) {
                e.printStackTrace();
                return Task.forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.forError(e);
        }
    }
}
