/*
 * Retrofit definitions of the notification endpoints, with paths relative to the client's base
 * URL. Each call sends the user's access token in the USER-TOKEN header. The count endpoints
 * return a RestResponseMessage envelope that executeDefaultResultCall unwraps; the rest return raw
 * bodies.
 */
package app.com.myscoop.services.notifications;

import app.com.myscoop.models.Total;
import app.com.myscoop.services.common.RestResponseMessage;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RetrofitNotificationServiceInterface {
    /**
     * A POST that sends both values as query parameters and has no request body.
     */
    @POST("notification/updateSeen")
    Call<ResponseBody> updateSeen(@Header("USER-TOKEN") String token, @Query("id") int seen_count, @Query("scoop_id") String uuid_seen);

    @GET("notification/getCountMission")
    Call<RestResponseMessage<Total>> getCountMission(@Header("USER-TOKEN") String token);

    @GET("notification/getCountExclusive")
    Call<RestResponseMessage<Total>> getCountExclusive(@Header("USER-TOKEN") String token);

    @GET("notification/clickNotification")
    Call<ResponseBody> clickNotification(@Header("USER-TOKEN") String token);

    @GET("notification/clickExclusive")
    Call<ResponseBody> clickExclusive(@Header("USER-TOKEN") String token);

    @GET("notification/clickMission")
    Call<ResponseBody> clickMission(@Header("USER-TOKEN") String token);

    @GET("notification/clickMessage")
    Call<ResponseBody> clickMessage(@Header("USER-TOKEN") String token);
}
