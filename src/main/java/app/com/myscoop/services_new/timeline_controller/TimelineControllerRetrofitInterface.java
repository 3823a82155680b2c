/*
 * Declares the Retrofit GET endpoints under timeline/, each sending the token in the USER-TOKEN
 * header and the page number as a query value.
 */
package app.com.myscoop.services_new.timeline_controller;

import app.com.myscoop.models.Timelines;
import app.com.myscoop.models.TimelinesReply;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface TimelineControllerRetrofitInterface {

    @GET("timeline/following")
    Call<List<Timelines>> getTimelineFollowing(@Header("USER-TOKEN") String access_token,  @Query("page") int page);


    /**
     * Replies decode into TimelinesReply rather than Timelines, so this endpoint is read with a
     * different response type.
     */
    @GET("timeline/replies")
    Call<List<TimelinesReply>> getTimelineReplies(@Header("USER-TOKEN") String access_token,  @Query("page") int page);

    @GET("timeline/reports")
    Call<List<Timelines>> getReportsScoops(@Header("USER-TOKEN") String access_token,  @Query("page") int page);
}
