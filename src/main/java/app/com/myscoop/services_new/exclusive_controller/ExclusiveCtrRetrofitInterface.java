/*
 * Retrofit declarations for the exclusive-scoop endpoints; each one sends the user token in the
 * USER-TOKEN header.
 */
package app.com.myscoop.services_new.exclusive_controller;

import app.com.myscoop.models.MessageReponse;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.RepostExclusiveInfo;
import app.com.myscoop.services.posts.PostsExclusiveInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ExclusiveCtrRetrofitInterface {
    /**
     * The received and sent lists share the same paging: the page number goes in the page query
     * parameter and the items per page go in size.
     */
    @GET("scoops/exclusives/received")
    Call<List<Posts>> getInboxExclusive(@Header("USER-TOKEN") String accessToken,
                                        @Query("page") int page,
                                  @Query("size") int size);

    @GET("scoops/exclusives/sent")
    Call<List<Posts>> getSentExclusive(@Header("USER-TOKEN") String accessToken,
                                        @Query("page") int page,
                                        @Query("size") int size);

    /**
     * Both POST requests carry their info object as the request body, encoded by the converter
     * configured on the Retrofit instance. The post returns a message response and the repost
     * returns a single post.
     */
    @POST("scoops/post-exclusive-scoop")
    Call<MessageReponse> postExclusiveScoop(@Header("USER-TOKEN") String accessToken,
                                            @Body PostsExclusiveInfo postsInfo);

    @POST("scoops/repostExclusiveScoop")
    Call<Posts> repostExclusiveScoop(@Header("USER-TOKEN") String accessToken,
                                     @Body RepostExclusiveInfo postsInfo);

}
