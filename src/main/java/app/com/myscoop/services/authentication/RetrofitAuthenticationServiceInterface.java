/*
 * Retrofit declarations of the member endpoints; each path is resolved against the base URL of the
 * Retrofit instance that creates this proxy. Authenticated endpoints take the access token in the
 * USER-TOKEN header. Methods returning RestResponseMessage carry a typed payload, while those
 * returning ResponseBody are used only to tell whether the request succeeded.
 */
package app.com.myscoop.services.authentication;

import app.com.myscoop.models.AddRatingInfo;
import app.com.myscoop.models.BlockedUser;
import app.com.myscoop.models.ChangePasswordInfo;
import app.com.myscoop.models.ChangePasswordResult;
import app.com.myscoop.models.CheckExistInfo;
import app.com.myscoop.models.ConfirmResetPassword;
import app.com.myscoop.models.CountryCodeInfo;
import app.com.myscoop.models.FollowAllInfo;
import app.com.myscoop.models.LoginInfo;
import app.com.myscoop.models.LoginSocialInfo;
import app.com.myscoop.models.LogoutAllInfo;
import app.com.myscoop.models.MessageReponse;
import app.com.myscoop.models.NewFireBaseToken;
import app.com.myscoop.models.PhotoRequest;
import app.com.myscoop.models.RatingInfo;
import app.com.myscoop.models.RegisterInfo;
import app.com.myscoop.models.UpdateTokenInfo;
import app.com.myscoop.models.UploadPhotoResult;
import app.com.myscoop.models.User;
import app.com.myscoop.models.mission.PublisherInfo;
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

public interface RetrofitAuthenticationServiceInterface {
    /**
     * Needs no token header, because this call is what yields the user and the token.
     */
    @POST("member/login")
    public Call<RestResponseMessage<User>> login(@Body LoginInfo loginInfo);

    /**
     * Both social endpoints take the same LoginSocialInfo body and return a user in the same form
     * as the plain login.
     */
    @POST("member/socials/associateFB")
    public Call<RestResponseMessage<User>> loginFacebook(@Body LoginSocialInfo loginSocialInfo);

    @POST("member/socials/associateTwitter")
    public Call<RestResponseMessage<User>> loginTwitter(@Body LoginSocialInfo loginSocialInfo);

    /**
     * Needs no token; returns the newly created user.
     */
    @POST("member/register")
    public Call<RestResponseMessage<User>> register(@Body RegisterInfo registerInfo);

    @POST("member/changePassword")
    public Call<RestResponseMessage<ChangePasswordResult>> changePassword(@Header("USER-TOKEN") String token, @Body ChangePasswordInfo changePasswordInfo);

    /**
     * Needs no token, so a user who is not logged in can complete a password reset.
     */
    @POST("member/confirmResetPassword")
    public Call<ResponseBody> confirmResetPassword(@Body ConfirmResetPassword confirmResetPassword);

    @POST("member/updateToken")
    public Call<ResponseBody> updateToken(@Header("USER-TOKEN") String token, @Body UpdateTokenInfo updateTokenInfo);

    @POST("member/uploadAvatar")
    public Call<RestResponseMessage<UploadPhotoResult>> uploadAvatar(@Header("USER-TOKEN") String token,
                                                                     @Body PhotoRequest photoRequest);

    @POST("member/uploadCover")
    public Call<RestResponseMessage<UploadPhotoResult>> uploadCover(@Header("USER-TOKEN") String token,
                                                                    @Body PhotoRequest photoRequest);

    @POST("member/logoutAll")
    public Call<ResponseBody> logoutAll(@Header("USER-TOKEN") String token, @Body LogoutAllInfo logoutAllInfo);

    /**
     * Uses GET with only the token header, so there is no request body.
     */
    @GET("member/logout")
    public Call<RestResponseMessage<MessageReponse>> logOut(@Header("USER-TOKEN") String token);

    @GET("member/newFirebaseToken")
    public Call<RestResponseMessage<NewFireBaseToken>> newFireBaseToken(@Header("USER-TOKEN") String token);

    /**
     * Despite the method name, this posts to member/updateLocation.
     */
    @POST("member/updateLocation")
    public Call<ResponseBody> updateCountryCode(@Header("USER-TOKEN") String token, @Body CountryCodeInfo countryCodeInfo);

    /**
     * user_id is filled from userId and page becomes the query string, for example user 42, page 2
     * gives member/42/getRatingList?page=2.
     */
    @GET("member/{user_id}/getRatingList")
    public Call<RestResponseMessage<List<RatingInfo>>> getRatingInfoList(@Header("USER-TOKEN") String token, @Path("user_id") long userId, @Query("page") int page);

    /**
     * The body is an AddRatingInfo.
     */
    @POST("member/addRating")
    public Call<ResponseBody> addRating(@Header("USER-TOKEN") String token, @Body AddRatingInfo username);

    /**
     * Needs no token and returns a raw body; callers judge the result by whether the request
     * succeeds.
     */
    @POST("member/checkExist")
    public Call<ResponseBody> checkExist(@Body CheckExistInfo checkExistInfo);

    @POST("member/followAll")
    public Call<ResponseBody> followAll(@Header("USER-TOKEN") String token, @Body FollowAllInfo followAllInfo);

    /**
     * The id path value is inserted into the URL, which Retrofit URL-encodes by default.
     */
    @POST("member/block/{id}")
    public Call<RestResponseMessage<MessageReponse>> blockUser(@Header("USER-TOKEN") String token, @Path("id") String id);

    @GET("member/getblock")
    public Call<RestResponseMessage<BlockedUser>> getBlockedUsers(@Header("USER-TOKEN") String token, @Query("page") int page);

    @GET("member/getPublisherInfo")
    public Call<RestResponseMessage<PublisherInfo>> getPublisherInfo(@Header("USER-TOKEN") String token);

    @POST("member/submitPublisherInfo")
    public Call<RestResponseMessage<MessageReponse>> submitPublisherInfo(@Header("USER-TOKEN") String token, @Body PublisherInfo publisherInfo);

    /**
     * Adds the given id under member/portfolio; only success or failure is used.
     */
    @POST("member/portfolio/{id}")
    public Call<ResponseBody> addPortfolilo(@Header("USER-TOKEN") String token, @Path("id") String id);
}
