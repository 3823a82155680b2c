/*
 * Maps each category, event and hashtag operation to a Retrofit HTTP call, with paths resolved
 * against the base URL of the Retrofit instance that creates it. Every method sends the access
 * token in the USER-TOKEN header. The list endpoints decode into RestResponseMessage wrappers,
 * while the interest and selection posts return the raw ResponseBody.
 */
package app.com.myscoop.services.category;

import app.com.myscoop.models.Category;
import app.com.myscoop.models.Event;
import app.com.myscoop.models.InterestCategoryIds;
import app.com.myscoop.models.User;
import app.com.myscoop.services.common.RestResponseMessage;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitCategoryServiceInterface {
    @GET("categories/categories")
    Call<RestResponseMessage<List<Category>>> getCategories(@Header("USER-TOKEN") String accessToken);

    @GET("categories/getCategories")
    Call<RestResponseMessage<List<Category>>> getCategoriesForSelectedCategories(@Header("USER-TOKEN") String accessToken);

    @GET("event/events")
    Call<RestResponseMessage<List<Event>>> getEvents(@Header("USER-TOKEN") String accessToken);

    /**
     * The hashtag travels in the query string and Retrofit encodes it, so "#sports" is sent as
     * hashtag=%23sports.
     */
    @GET("hashtag/getTopScooper")
    Call<RestResponseMessage<List<User>>> getTopScoopersTopics(@Header("USER-TOKEN") String accessToken,
                                                               @Query("hashtag") String pTopics);

    /**
     * The int argument is sent as the page query parameter, for example page=2 for 2.
     */
    @GET("categories/{id}/getTopScooper")
    Call<RestResponseMessage<List<User>>> getTopScoopersCategory(@Header("USER-TOKEN") String accessToken,
                                                                 @Path("id") String pCatId,
                                                                 @Query("page") int pLimit);

    @GET("event/{id}/getTopScooper")
    Call<RestResponseMessage<List<User>>> getTopScoopersEvent(@Header("USER-TOKEN") String accessToken,
                                                              @Path("id") String pEventId,
                                                              @Query("page") int pLimit);

    @POST("categories/{id}/interests")
    Call<ResponseBody> interestCategory(@Header("USER-TOKEN") String accessToken,
                                               @Path("id") String pCatId);

    @POST("event/{id}/interests")
    Call<ResponseBody> interestEvent(@Header("USER-TOKEN") String accessToken,
                                               @Path("id") String pEventId);

    /**
     * Retrofit encodes path values by default, so "#sports" becomes hashtag/%23sports/interests;
     * left unencoded, the hash would start a URL fragment and cut the path short.
     */
    @POST("hashtag/{hashtag}/interests")
    Call<ResponseBody> interestTopics(@Header("USER-TOKEN") String accessToken,
                                      @Path("hashtag") String pTopics);

    /**
     * The ids object is serialized into the request body by the converter the Retrofit instance is
     * built with.
     */
    @POST("categories/selectInsterestCategories")
    Call<ResponseBody> selectInterestCategories(@Header("USER-TOKEN") String userToken,
                                                @Body InterestCategoryIds interestCategoryIds);
}
