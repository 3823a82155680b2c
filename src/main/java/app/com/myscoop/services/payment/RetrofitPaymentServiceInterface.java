/*
 * Retrofit declarations for the two payment endpoints: both send the access token in the
 * USER-TOKEN header and their arguments as query parameters, and both reply with a
 * RestResponseMessage envelope.
 */
package app.com.myscoop.services.payment;

import app.com.myscoop.models.MessageReponse;
import app.com.myscoop.models.payment.PacketInfo;
import app.com.myscoop.services.common.RestResponseMessage;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RetrofitPaymentServiceInterface {
    @POST("payment/confirmToDowngrade")
    Call<RestResponseMessage<MessageReponse>> confirmToDowngrade(@Header("USER-TOKEN") String userToken, @Query("reason") String reason);

    @GET("payment/getPackageInfo")
    Call<RestResponseMessage<PacketInfo>> getPackageInfo(@Header("USER-TOKEN") String userToken, @Query("package_id") long packageId);

}
