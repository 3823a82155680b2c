/*
 * Declares the HTTP endpoints under users/ from which Retrofit generates a client. Each method
 * returns a Call that UserControllerImpl hands to the network provider to execute. Paths are
 * relative to the base URL of the Retrofit instance that creates this interface. Authenticated
 * endpoints carry the session token in the USER-TOKEN header. The no-auth confirmation, the
 * no-auth verification email and the phone-number check send no header at all.
 */
package app.com.myscoop.services_new.new_user_controller;

import app.com.myscoop.models.EditProfileRequest;
import app.com.myscoop.models.MessageReponse;
import app.com.myscoop.models.User;
import app.com.myscoop.models.payment_new.UploadLogoInfo;
import app.com.myscoop.models.user.ConfirmVerifyEmail;
import app.com.myscoop.models.user.HasNew;
import app.com.myscoop.models.user.SendVerifyEmail;
import app.com.myscoop.services_new.scoop_controller.DataString;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserControllerRetrofitInterface {

    /**
     * A GET that sends the new address as a query parameter, which Retrofit URL-encodes.
     */
    @GET("users/change-email")
    Call<DataString> changeEmail(@Header("USER-TOKEN") String accessToken, @Query("email") String email);

    @POST("users/confirm-email-verification-code")
    Call<DataString> confirmEmailVerification(@Header("USER-TOKEN") String accessToken, @Body ConfirmVerifyEmail request);

    @POST("users/confirm-email-verification-code-no-auth")
    Call<MessageReponse> confirmEmailVerificationNoAuth(@Body ConfirmVerifyEmail request);

    @PUT("users/update-profile")
    Call<User> editProfile(@Header("USER-TOKEN") String accessToken, @Body EditProfileRequest request);

    @POST("users/follow/{userId}")
    Call<IsResult> followUser(@Header("USER-TOKEN") String accessToken, @Path("userId") long userId);

    /**
     * The scoop id fills the path segment, while page and size select which slice of the
     * favoriting users is returned.
     */
    @GET("users/scoop/{scoopId}/favorite")
    Call<List<User>> getFavoritedByListUsers(@Header("USER-TOKEN") String accessToken, @Path("scoopId") int scoopId,
                                             @Query("page") int page, @Query("size") int size);

    @GET("users/{userId}/follower")
    Call<List<User>> getFollower(@Header("USER-TOKEN") String accessToken, @Path("userId") long userId,
                                 @Query("page") int page, @Query("size") int size);

    @GET("users/{userId}/following")
    Call<List<User>> getFollowing(@Header("USER-TOKEN") String accessToken, @Path("userId") long userId,
                                  @Query("page") int page, @Query("size") int size);

    /**
     * The Java parameter is named scoopId, but it fills the {id} path segment.
     */
    @GET("users/{id}/share-link")
    Call<DataString> getShareLink(@Header("USER-TOKEN") String accessToken, @Path("id") int scoopId);

    @GET("users/suggest-scoopers")
    Call<List<User>> getSuggestScoopers(@Header("USER-TOKEN") String accessToken, @Query("page") int page, @Query("size") int size);

    @GET("users/top-scoopers")
    Call<List<User>> getTopScoopers(@Header("USER-TOKEN") String accessToken, @Query("page") int page, @Query("size") int size);

    @GET("users/{id}")
    Call<User> getUser(@Header("USER-TOKEN") String accessToken, @Path("id") long id);

    @GET("users/{username}/user")
    Call<User> getUserByUserName(@Header("USER-TOKEN") String accessToken, @Path("username") String username);

    @GET("users/has-new")
    Call<HasNew> hasNew(@Header("USER-TOKEN") String accessToken);

    /**
     * No USER-TOKEN header, so this can be called before sign-in. Retrofit leaves out a query
     * parameter whose value is null.
     */
    @GET("users/phone-number")
    Call<IsResult> isExistPhoneNumber(@Query("phone") String phone, @Query("country") String country);

    @POST("users/remove-suggest-friend/{userId}")
    Call<IsResult> removeSuggestFriend(@Header("USER-TOKEN") String accessToken, @Path("userId") long userId);

    @GET("users/send-email-verification")
    Call<SendVerifyEmail> sendEmailVerification(@Header("USER-TOKEN") String accessToken);

    /**
     * Shares its path with the overload above and differs only by the added email query parameter.
     */
    @GET("users/send-email-verification")
    Call<SendVerifyEmail> sendEmailVerification(@Header("USER-TOKEN") String accessToken, @Query("email") String email);

    /**
     * A separate path from the authenticated variant, taking only the email and no header.
     */
    @GET("users/send-email-verification-no-auth")
    Call<SendVerifyEmail> sendEmailVerificationNoAuth(@Query("email") String email);

    @POST("users/upload/logo")
    Call<DataString> uploadLogo(@Header("USER-TOKEN") String accessToken, @Body UploadLogoInfo request);

    /**
     * The userId path value is the user being checked, sent with the caller's token.
     */
    @GET("users/CheckUserIsFollowingYou/{userId}")
    Call<IsResult> userIsFollowingYou(@Header("USER-TOKEN") String accessToken, @Path("userId") long userId);

}
