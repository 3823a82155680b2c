/*
 * Retrofit declarations for the scoop HTTP endpoints; every method sends the caller's token in the
 * USER-TOKEN header and returns an unexecuted Call. Calls typed ResponseBody carry no parsed
 * result, while RestResponseMessage calls wrap a typed payload that ScoopServiceImpl unwraps
 * through the network provider.
 */
package app.com.myscoop.services.scoop;

import app.com.myscoop.models.Posts;
import app.com.myscoop.models.RepostExclusiveInfo;
import app.com.myscoop.models.ResendExclusiveInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.services.common.RestResponseMessage;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitScoopServiceInterface {
	@DELETE("scoop/{id}/delete")
	Call<ResponseBody> deleteScoop(@Header("USER-TOKEN") String authToken,
								 @Path("id") String scoopId);

    /**
     * Returns one page of the users who downloaded the given scoop; the page number goes as a
     * query parameter.
     */
    @GET("scoop/{scoop_id}/getListUserDownloaded")
    Call<RestResponseMessage<List<User>>> getDownloaderForScoop(@Header("USER-TOKEN") String accessToken,
                                                                @Path("scoop_id") String scoopId,
                                                                @Query("page") int page);

    @GET("scoop/exclusivePublisher")
    Call<RestResponseMessage<List<User>>> getExclusivePublishers(@Header("USER-TOKEN") String accessToken);

	@GET("scoop/{id}")
	Call<RestResponseMessage<Posts>> getScoop(@Header("USER-TOKEN") String authToken,
											  @Path("id") String scoopId);

	/**
	 * Lives under the place path rather than a scoop path; page and place both travel as query
	 * parameters.
	 */
	@GET("place/all")
	Call<RestResponseMessage<List<Posts>>> getScoopOfLocation(
			@Header("USER-TOKEN") String authToken,
			@Query("page") int page, @Query("place") String place);

	@POST("scoop/{id}/hide")
	Call<ResponseBody> hideScoop(@Header("USER-TOKEN") String authToken,
								 @Path("id") String scoopId);

	/**
	 * Reposting returns the resulting post, while the reSendExclusive endpoint below returns only
	 * a raw body.
	 */
	@POST("scoop/repostExclusive")
	Call<RestResponseMessage<Posts>> repostExclusive(@Header("USER-TOKEN") String accessToken,
											 @Body RepostExclusiveInfo info);

	@POST("scoop/reSendExclusive")
	Call<ResponseBody> resendExclusive(@Header("USER-TOKEN") String accessToken,
									   @Body ResendExclusiveInfo info);

	/**
	 * The scoop id travels inside the JSON body, not in the path.
	 */
	@PUT("scoop/updateScoop")
	Call<RestResponseMessage<Posts>> updateScoopCaption(@Header("USER-TOKEN") String accessToken,
														@Body UpdateCaptionInfo info);

	/**
	 * Records a view of the scoop; the socket id is passed as a query parameter.
	 */
	@POST("scoop/{id}/view")
	Call<ResponseBody> viewScoops(@Header("USER-TOKEN") String accessToken,
								  @Path("id") String scoopId,
								  @Query("socket_id") String socketId);
}
