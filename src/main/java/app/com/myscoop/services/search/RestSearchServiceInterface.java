/*
 * Retrofit declarations for user search; each returns an unexecuted Call whose RestResponseMessage
 * wraps a list of users, with the token sent in the USER-TOKEN header. Most take a context query
 * and a page number, and the follower and following searches for a given user put that user's id
 * in the path.
 */
package app.com.myscoop.services.search;

import app.com.myscoop.models.User;
import app.com.myscoop.services.common.RestResponseMessage;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RestSearchServiceInterface {
	/**
	 * No user id is sent; only the token accompanies the context and page.
	 */
	@GET("search/following")
	Call<RestResponseMessage<List<User>>> searchMyFollowings(@Header("USER-TOKEN") String accessToken,
															 @Query("context") String context,
															 @Query("page") int page);

	@GET("search/follower")
	Call<RestResponseMessage<List<User>>> searchMyFollowers(@Header("USER-TOKEN") String accessToken,
															@Query("context") String context,
															@Query("page") int page);

	/**
	 * The id goes in the path, while context and page go in the query.
	 */
	@GET("search/{id}/following")
	Call<RestResponseMessage<List<User>>> searchYourFollowings(@Header("USER-TOKEN") String accessToken,
															   @Path("id") String userId,
															   @Query("context") String context,
                                                               @Query("page") int page);

	@GET("search/{id}/follower")
	Call<RestResponseMessage<List<User>>> searchYourFollowers(@Header("USER-TOKEN") String accessToken,
															  @Path("id") String userId,
															  @Query("context") String context,
															  @Query("page") int page);

	/**
	 * The update flag goes as a boolean query parameter; searchPeopleWithType uses this same path.
	 */
	@GET("search/explore/people")
	Call<RestResponseMessage<List<User>>> searchPeople(@Header("USER-TOKEN") String accessToken,
													   @Query("context") String context,
													   @Query("update") boolean isUpdate,
                                                       @Query("page") int page);

	@GET("search/userExclusive")
	Call<RestResponseMessage<List<User>>> searchUserExclusive(@Header("USER-TOKEN") String accessToken,
															  @Query("context") String context,
                                                              @Query("page") int page);

	/**
	 * Takes only the token, so no page or context is sent.
	 */
	@GET("search/explore/recentUserExclusive")
    Call<RestResponseMessage<List<User>>> getRecentUsersExclusive(@Header("USER-TOKEN") String accessToken);

	/**
	 * Paged, but it carries no context text.
	 */
	@GET("search/explore/getSuggestionUsersExclusive")
    Call<RestResponseMessage<List<User>>> getSuggestionUsersExclusive(@Header("USER-TOKEN") String accessToken,
                                                                      @Query("page") int page);

    /**
     * Uses the same explore/people path as searchPeople, adding an integer searchType query
     * parameter.
     */
    @GET("search/explore/people")
    Call<RestResponseMessage<List<User>>> searchPeopleWithType(@Header("USER-TOKEN") String accessToken,
                                                               @Query("context") String context,
                                                               @Query("update") boolean isUpdate,
                                                               @Query("searchType") int searchType,
                                                               @Query("page") int page);
}
