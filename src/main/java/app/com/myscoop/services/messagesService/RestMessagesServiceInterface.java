/*
 * Retrofit declarations for the messaging endpoints. Every method takes the user's access token as
 * the USER-TOKEN header. Each response is parsed into RestResponseMessage wrapping the payload,
 * which the network provider then unwraps.
 */
package app.com.myscoop.services.messagesService;

import app.com.myscoop.models.MessageReponse;
import app.com.myscoop.models.User;
import app.com.myscoop.services.common.RestResponseMessage;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RestMessagesServiceInterface {

    /**
     * The header argument is named after multimedia uploads, but it carries the same user token as
     * the other endpoints.
     */
    @GET("message/getSuggestionChattingUsers")
    Call<RestResponseMessage<List<User>>> getSuggestionChattingUsers(@Header("USER-TOKEN") String uploadMultimediaAuthorizationToken,
                                                                     @Query("page") int page);

    /**
     * The message ids travel as a single "message_id" query string on a DELETE request, with no
     * request body.
     */
    @DELETE("message/deleteMessage")
    Call<RestResponseMessage<MessageReponse>> deleteMessages(@Header("USER-TOKEN") String token,
                                                       @Query("message_id") String message_ids);
    /**
     * This POST sends participant_id as a query parameter and declares no request body.
     */
    @POST("message/deleteConversationMessage")
    Call<RestResponseMessage<MessageReponse>> deleteConversation(@Header("USER-TOKEN") String token,
                                                       @Query("participant_id") long participant_id);

    /**
     * A GET to clickConversation marks the conversation as seen, with the id substituted into the
     * {id} path segment.
     */
    @GET("message/clickConversation/{id}")
    Call<RestResponseMessage<MessageReponse>> setSeenConversation(@Header("USER-TOKEN") String token,
                                                               @Path("id") long id);

    /**
     * Both context and page are sent as query parameters; the token is again the USER-TOKEN
     * header.
     */
    @GET("message/searchChatUser")
    Call<RestResponseMessage<List<User>>> searchChatUser(@Header("USER-TOKEN") String
                                                                            token,
                                                                    @Query("context") String context,
                                                                    @Query("page") int page);
}
