/*
 * Retrofit declarations for the messaging endpoints. Each passes the user's token in the
 * USER-TOKEN header, and the paged calls send a page query parameter but no size.
 */
package app.com.myscoop.services_new.message_controller;

import app.com.myscoop.models.Conversation;
import app.com.myscoop.models.chat.MessageUpdate;
import app.com.myscoop.models.chat.Messages;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface MessageControllerRetrofitInterface {
    @GET("messages/conversations")
    Call<List<Conversation>> getConversation(@Header("USER-TOKEN") String accessToken,
                                             @Query("page") int page);

    /**
     * History is keyed by the other user's name in participant_username.
     */
    @GET("messages/history")
    Call<List<Messages>> getHistory(@Header("USER-TOKEN") String accessToken,
                                    @Query("participant_username") String participantUserName,
                                    @Query("page") int page);

    /**
     * The search text travels in the context query parameter.
     */
    @GET("messages/search-conversations")
    Call<List<Conversation>> searchConversation(@Header("USER-TOKEN") String accessToken,
                                                @Query("context") String context,
                                                @Query("page") int page);

    /**
     * A GET with only the token header; the answer is decoded into IsResult.
     */
    @GET("messages/has-new-message-update")
    Call<IsResult> updateHasNewMessage(@Header("USER-TOKEN") String accessToken);
    /**
     * A PUT with the MessageUpdate as the request body.
     */
    @PUT("messages/message")
    Call<IsResult> updateMessage(@Header("USER-TOKEN") String accessToken,
                                 @Body MessageUpdate messageUpdate);
}
