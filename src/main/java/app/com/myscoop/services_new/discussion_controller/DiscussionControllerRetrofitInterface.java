/*
 * Retrofit declaration for the discussion request: a GET on the relative path banners, sending the
 * user token as the USER-TOKEN header and page and size as query parameters.
 */
package app.com.myscoop.services_new.discussion_controller;

import app.com.myscoop.models.discussion.Discussion;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface DiscussionControllerRetrofitInterface {
    @GET("banners")
    Call<List<Discussion>> getDiscussion(@Header("USER-TOKEN") String accessToken,
                                          @Query("page") int page,
                                          @Query("size") int size);
}
