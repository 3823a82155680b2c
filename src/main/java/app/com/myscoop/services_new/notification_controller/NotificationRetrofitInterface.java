/*
 * Retrofit declarations for the settings and notification endpoints. Each one sends the user's
 * access token in the USER-TOKEN header, and Retrofit builds the request from these annotations
 * when the returned Call runs.
 */
package app.com.myscoop.services_new.notification_controller;

import app.com.myscoop.models.Notification;
import app.com.myscoop.models.Report;
import app.com.myscoop.models.setting.ServerTime;
import app.com.myscoop.services.report.ReportInfo;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import com.myscoopapp.sdklient.japiv2.SettingResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NotificationRetrofitInterface {
    @GET("settings/reportList")
    Call<List<Report>> getAllReportCategories(
            @Header("USER-TOKEN") String userToken
    );

    /**
     * page and size become query parameters, so page 2 and size 20 request
     * notifications?page=2&size=20.
     */
    @GET("notifications")
    Call<List<Notification>> getNotification(
            @Header("USER-TOKEN") String userToken,
            @Query("page") int page,
            @Query("size") int size
    );

    @GET("settings/gmt-shift-time")
    Call<ServerTime> getServerTime(
            @Header("USER-TOKEN") String userToken
    );

    @GET("settings/user")
    Call<SettingResponse> getSettings(
            @Header("USER-TOKEN") String userToken
    );

    /**
     * The ReportInfo is serialized as the POST body, and the reply is read as an IsResult.
     */
    @POST("settings/reportMyScoop")
    Call<IsResult> report(
            @Header("USER-TOKEN") String userToken,
            @Body ReportInfo reportInfo
    );

}
