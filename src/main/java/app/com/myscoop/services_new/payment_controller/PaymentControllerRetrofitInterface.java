/*
 * Retrofit declarations for the payment endpoints, each authenticated through the USER-TOKEN
 * header.
 */
package app.com.myscoop.services_new.payment_controller;

import app.com.myscoop.models.payment_new.VerifyPlayStorePost;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PaymentControllerRetrofitInterface {

    /**
     * Cancellation is a GET with no body, so the token is the only thing sent with it.
     */
    @GET("payments/subscriptions/cancel")
    Call<IsResult> cancelSubs(
            @Header("USER-TOKEN") String userToken
    );

    /**
     * typePackage is placed into the path, so 3 requests payments/subscriptions/3/info.
     */
    @GET("payments/subscriptions/{typePackage}/info")
    Call<IsResult> getSubInfo(
            @Header("USER-TOKEN") String userToken,
            @Path("typePackage") int typePackage
    );

    @POST("payments/verifyInAppReceiptPlayStore")
    Call<IsResult> verifyPurchase(
            @Header("USER-TOKEN") String userToken,
            @Body VerifyPlayStorePost tmpRequest
    );
}
