/*
 * Retrofit declarations for the authentication endpoints, with paths resolved against the Retrofit
 * base URL. The three POST calls send their model as the request body, and resetPassword is a GET
 * carrying the email as a query parameter; none adds a user token header.
 */
package app.com.myscoop.services_new.auth_controller;

import app.com.myscoop.models.LoginInfo;
import app.com.myscoop.models.LoginSocialInfo;
import app.com.myscoop.models.RegisterInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthControllerRetrofitInterface {
    @POST("auth/login")
    public Call<User> login(@Body LoginInfo credential);

    @POST("auth/twLogin")
    public Call<User> loginTW(@Body LoginSocialInfo credential);

    @POST("auth/register")
    public Call<User> register(@Body RegisterInfo credential);

    @GET("auth/resetPassword")
    Call<IsResult> resetPassword(@Query("email") String email);

}
