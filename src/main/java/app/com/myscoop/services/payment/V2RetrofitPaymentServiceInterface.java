/*
 * Retrofit declarations for the version-two payment endpoints. Each one takes the access token in
 * the USER-TOKEN header and returns a call typed directly with the response model or a raw
 * ResponseBody, with no envelope wrapper.
 */
package app.com.myscoop.services.payment;

import app.com.myscoop.models.paymentv2.EarningResult;
import app.com.myscoop.models.paymentv2.EarningSummary;
import app.com.myscoop.models.paymentv2.PaymentUrl;
import app.com.myscoop.models.paymentv2.PayoutRequest;
import app.com.myscoop.models.paymentv2.PayoutResponse;
import app.com.myscoop.models.paymentv2.ScoopFeeDetail;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface V2RetrofitPaymentServiceInterface {

    @POST("paypal/payment/execute")
    Call<ResponseBody> execute(@Header("USER-TOKEN") String userToken, @Query("payerId") String paymentId, @Query("paymentId") String payerId);


    /**
     * The scoop id is substituted into the {scoop_id} segment of the path.
     */
    @GET("paypal/payment/detail/{scoop_id}")
    Call<ScoopFeeDetail> getDetail(@Header("USER-TOKEN") String userToken, @Path("scoop_id") long scoopId);


    @GET("earning")
    Call<EarningResult> getEarning(@Header("USER-TOKEN") String userToken, @Query("page") int page, @Query("size") int size);



    @POST("paypal/payment/scoop/{scoop_id}")
    Call<PaymentUrl> getLink(@Header("USER-TOKEN") String userToken, @Path("scoop_id") long scoopId );

    /**
     * Returns the same EarningResult shape as getEarning, from a different path.
     */
    @GET("purchased")
    Call<EarningResult> getPayments(@Header("USER-TOKEN") String userToken, @Query("page") int page, @Query("size") int size);

    @GET("earning/summary")
    Call<EarningSummary> getSummary(@Header("USER-TOKEN") String userToken);

    @POST("paypal/payout")
    Call<PayoutResponse> payout(@Header("USER-TOKEN") String userToken, @Body PayoutRequest payoutRequest);

    /**
     * Uses the same body type as payout but returns the unparsed response.
     */
    @POST("paypal/email")
    Call<ResponseBody> updateReceiverEmail(@Header("USER-TOKEN") String userToken, @Body PayoutRequest payoutRequest);

}
