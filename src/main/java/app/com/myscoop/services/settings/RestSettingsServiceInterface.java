/*
 * Declares the settings endpoints as Retrofit methods, each a POST whose relative path is resolved
 * against the client's base URL, and each sending the user's access token in the USER-TOKEN
 * header. The two search methods declare a RestResponseMessage<ContactFriend> response for the
 * converter to parse, while the rest return the raw ResponseBody. SettingsService builds a Call
 * from each method and hands it to the network provider to run.
 */
package app.com.myscoop.services.settings;

import app.com.myscoop.models.ContactFriend;
import app.com.myscoop.services.common.RestResponseMessage;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RestSettingsServiceInterface {
    @POST("settings/clearSearch")
    Call<ResponseBody> clearSearch(@Header("USER-TOKEN") String userToken);

    @POST("settings/findFacebook")
    Call<RestResponseMessage<ContactFriend>> findFacebookFriends(@Header("USER-TOKEN") String userToken, @Body FacebookTokenInfo info, @Query("page") int page);

    @POST("settings/linkFacebook")
    Call<ResponseBody> linkWithFacebook(@Header("USER-TOKEN") String userToken, @Body FacebookTokenInfo info);

    @POST("settings/linkTwitter")
    Call<ResponseBody> linkWithTwitter(@Header("USER-TOKEN") String userToken, @Body TwitterTokenInfo info);

    @POST("settings/findContact")
    Call<RestResponseMessage<ContactFriend>> findContacts(@Header("USER-TOKEN") String userToken, @Body ContactInfo contactInfo, @Query("page") int page);

    /**
     * The int is put into the path, so id 3 posts to settings/alerts/3; this differs from
     * setMentionSetting, where the int is a query value.
     */
    @POST("settings/alerts/{id}")
    Call<ResponseBody> setAlerts(@Header("USER-TOKEN") String userToken, @Path("id") int id);

    @POST("settings/autoPlay")
    Call<ResponseBody> setAutoPlay(@Header("USER-TOKEN") String userToken);

    @POST("settings/autoPlayType")
    Call<ResponseBody> setAutoPlayType(@Header("USER-TOKEN") String userToken);

    @POST("settings/{id}/defaultTemplate")
    Call<ResponseBody> setDefaultTemplate(@Header("USER-TOKEN") String userToken, @Path("id") String templateId);

    @POST("settings/mention")
    Call<ResponseBody> setMentionSetting(@Header("USER-TOKEN") String userToken, @Query("value") int value);

    @POST("settings/receiveEmail")
    Call<ResponseBody> setReceiveEmailUpdates(@Header("USER-TOKEN") String userToken);

    /**
     * Both longs become query parameters, for example ?type=5&value=1, and no range is enforced by
     * this declaration.
     */
    @POST("settings/updateSettingGeneral")
    Call<ResponseBody> updateSettingGeneral(@Header("USER-TOKEN") String userToken, @Query("type") long type, @Query("value") long value);

    /**
     * The path is spelled deactiveAccount, and it must stay that way to reach the same endpoint.
     */
    @POST("settings/deactiveAccount")
    Call<ResponseBody> deActivateAccount(@Header("USER-TOKEN") String userToken);

    @POST("settings/deleteAccount")
    Call<ResponseBody> deleteAccount(@Header("USER-TOKEN") String userToken, @Body DeleteAccountInfo deleteAccountInfo);

    @POST("settings/confirmCurrentPassword")
    Call<ResponseBody> confirmCurrentPassword(@Header("USER-TOKEN") String userToken, @Body ConfirmCurrentPasswordInfo confirmCurrentPasswordInfo);

    @POST("settings/changePhone")
    Call<ResponseBody> changeVerificationMobileNumber(@Header("USER-TOKEN") String userToken, @Body PhoneNumberInfo phoneNumberInfo);


}
