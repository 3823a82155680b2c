/*
 * Declares the Retrofit GET endpoints under search/ used by SearchControllerImpl. Each sends the
 * token in the USER-TOKEN header and its arguments as query values in parameter order, with the
 * free-text context URL-encoded by Retrofit.
 */
package app.com.myscoop.services_new.search_controller;

import app.com.myscoop.models.Posts;
import app.com.myscoop.models.RecentSearch;
import app.com.myscoop.models.Topic;
import app.com.myscoop.models.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SearchControllerRetrofitInterface {
    @GET("search/recent-search")
    Call<List<RecentSearch>> getRecentSearchs(@Header("USER-TOKEN") String access_token,
                                              @Query("page") int page);

    /**
     * The flag callers name isPrivate arrives here as update and is written as true or false in
     * the query string.
     */
    @GET("search/explore/hashtag")
    Call<List<Topic>> searchHashTag(@Header("USER-TOKEN") String access_token,
                                    @Query("page") int page,
                                    @Query("size") int size,
                                    @Query("context") String context,
                                    @Query("update") boolean update);

    /**
     * searchType is an extra query value that only the people search sends.
     */
    @GET("search/explore/people")
    Call<List<User>> searchPeople(@Header("USER-TOKEN") String access_token,
                                  @Query("page") int page,
                                  @Query("size") int size,
                                  @Query("context") String context,
                                  @Query("update") boolean update,
                                  @Query("searchType") int searchType);

    /**
     * Retrofit leaves a null context out of the URL rather than sending it empty.
     */
    @GET("search/explore/scoop")
    Call<List<Posts>> searchPost(@Header("USER-TOKEN") String access_token,
                                 @Query("page") int page,
                                 @Query("size") int size,
                                 @Query("context") String context);
}
