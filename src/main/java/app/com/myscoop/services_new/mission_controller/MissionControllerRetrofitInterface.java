package app.com.myscoop.services_new.mission_controller;

import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.models.mission.CountryFlag;
import app.com.myscoop.models.mission.Mission;
import app.com.myscoop.models.mission.MissionDesc;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services_new.scoop_controller.DataInt;
import app.com.myscoop.services_new.scoop_controller.DataString;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MissionControllerRetrofitInterface {

    /**
     * this is to fetch the countries that have missions available
     *
     * @param token       token of the logged in user
     * @return list of country flags
     */
    @GET("missions/getAllCountryAvailable")
    Call<List<CountryFlag>> getAllCountryAvailable(
            @Header("USER-TOKEN") String token
    );

    /**
     * this is to fetch all public missions available
     *
     * @param token       token of the logged in user
     * @param size        how many missions for each call
     * @return list of all public missions
     */
    @GET("missions/getAllPublicMissions")
    Call<List<MissionResponse>> getAllPublicMissions(
            @Header("USER-TOKEN") String token,
            @Query("page") int pageNum,
            @Query("size") int size,
            @Query("sort") int mission_sort,
            @Query("type") int mission_type,
            @Query("countryCode")String countryCode
    );

    /**
     * this is to fetch the missions for all users
     *
     * @param token       token of the logged in user
     * @param size        how many missions for each call
     * @return list of missions
     */
    @GET("missions/getAllMissionsForAll")
    Call<List<MissionResponse>> getForAllMissions(
            @Header("USER-TOKEN") String token,
            @Query("sort") int mission_sort,
            @Query("page") int pageNum,
            @Query("size") int size
    );

    /**
     * this is to fetch the missions for the logged in user
     *
     * @param token       token of the logged in user
     * @param size        how many missions for each call
     * @return list of missions
     */
    @GET("missions/getAllMissionsForYou")
    Call<List<MissionResponse>> getForYouMissions(
            @Header("USER-TOKEN") String token,
            @Query("sort") int mission_sort,
            @Query("page") int pageNum,
            @Query("size") int size
    );

    /**
     * this is to switch the maps on or off
     *
     * @param token token of the logged in user
     */
    @POST("missions/onOfMaps")
    Call<DataString> onOffMaps(
            @Header("USER-TOKEN") String token
    );

    /**
     * this is to fetch the accepted missions
     *
     * @param token       token of the logged in user
     * @param size        how many missions for each call
     * @return list of accepted missions
     */
    @GET("missions/accepted")
    Call<List<MissionResponse>> getAcceptedMissions(
            @Header("USER-TOKEN") String token,
            @Query("page") int pageNum,
            @Query("size") int size
    );

    /**
     * this is to fetch the sent missions
     *
     * @param token       token of the logged in user
     * @param size        how many missions for each call
     * @return list of sent missions
     */
    @GET("missions/sent")
    Call<List<MissionResponse>> getSentMissions(
            @Header("USER-TOKEN") String token,
            @Query("page") int pageNum,
            @Query("size") int size,
            @Query("type") int mission_type
    );

    /**
     * this is to fetch the number of active sent missions
     *
     * @param token       token of the logged in user
     */
    @GET("missions/sentActive")
    Call<DataInt> getNumberOfSentMissions(
            @Header("USER-TOKEN") String token
    );

    /**
     * this is to fetch the number of accepted missions
     *
     * @param token       token of the logged in user
     */
    @GET("missions/numberOfAcceptedMissions")
    Call<DataInt> getNumberOfAcceptedMissions(
            @Header("USER-TOKEN") String token
    );

    /**
     * this is to fetch the number of private missions
     *
     * @param token       token of the logged in user
     */
    @GET("missions/getNumberOfPrivateMissions")
    Call<DataInt> getNumberOfPrivateMissions(
            @Header("USER-TOKEN") String token
    );

    /**
     * this is to fetch the scoops sent to a mission
     *
     * @param token       token of the logged in user
     * @param size        how many scoops for each call
     * @return list of scoops
     */
    @GET("missions/{missionId}/getScoopsFromAMission")
    Call<List<Posts>> getScoopsFromAMission(
            @Header("USER-TOKEN") String token,
            @Path("missionId") long missionId,
            @Query("page") int pageNum,
            @Query("size") int size
    );


    /**
     * this is to fetch the missions shown on the map
     *
     * @param token  account token for requested user
     * @param lat    latitude of the location
     * @param lon    longitude of the location
     * @return list of missions
     */
    @GET("missions/getAllMissionsForMap")
    Call<List<MissionResponse>> getAllMissionsForMap(
            @Header("USER-TOKEN") String token,
            @Query("latitude") double lat,
            @Query("longitude") double lon
    );

    /**
     * this is to fetch the scoopers near a location
     *
     * @param token  account token for requested user
     * @param lat    latitude of the location
     * @param lon    longitude of the location
     * @return list of scoopers
     */
    @GET("missions/getScoopersByLocation")
    Call<List<User>> getScoopersByLocation(
            @Header("USER-TOKEN") String token,
            @Query("latitude") double lat,
            @Query("longitude") double lon
    );


    /**
     * this is to fetch the scoopers who accepted a mission
     *
     * @param token       token of the logged in user
     * @param size        how many scoopers for each call
     * @return list of scoopers
     */
    @GET("missions/{id}/acceptedScoopers")
    Call<List<User>> getAcceptedScoopers(
            @Header("USER-TOKEN") String token,
            @Path("id") long id,
            @Query("page") int pageNum,
            @Query("size") int size
    );

    /**
     * this is to fetch the scoopers who accepted a mission, for the map
     *
     * @param token       token of the logged in user
     * @return list of scoopers
     */
    @GET("missions/{id}/getAcceptedScoopersOfMissionForMap")
    Call<List<User>> getAcceptedScoopersOfMissionForMap(
            @Header("USER-TOKEN") String token,
            @Path("id") long id,
            @Query("latitude") double lat,
            @Query("longitude") double lon
    );

    /**
     * this is to check whether a scoop was sent to a mission
     *
     * @param token       token of the logged in user
     */
    @GET("missions/checkSentScoopToMission")
    Call<IsResult> checkSentScoopToMission(
            @Header("USER-TOKEN") String token,
            @Query("missionID") long missionId
    );

    /**
     * this is to delete the recent location
     *
     * @param token       token of the logged in user
     */
    @DELETE("missions/deleteRecentLocation")
    Call<IsResult> deleteRecentLocation(
            @Header("USER-TOKEN") String token
    );

    /**
     * this is to fetch the recent locations
     *
     * @param token       token of the logged in user
     * @param size        how many missions for each call
     * @return list of missions
     */
    @GET("missions/recentLocation")
    Call<List<MissionResponse>> getRecentLocation(
            @Header("USER-TOKEN") String token,
            @Query("page") int pageNum,
            @Query("size") int size,
            @Query("missionType") int mission_filter
    );

    /**
     * this is to fetch the detail of a mission
     *
     * @param token       token of the logged in user
     * @return the mission
     */
    @GET("missions/{missionId}/detail")
    Call<MissionResponse> getDetailMission(
            @Header("USER-TOKEN") String token,
            @Path("missionId") long missionId
    );


    /**
     * this is to create a mission
     *
     * @param token       token of the logged in user
     * @param mission      mission for creation
     * @return new mission created
     */
    @POST("missions/addMission")
    Call<MissionResponse> addMission(
            @Header("USER-TOKEN") String token,
            @Body Mission mission
    );

    /**
     * this is to update the caption of a mission
     *
     * @param token       token of the logged in user
     */
    @PUT("missions/update-caption")
    Call<IsResult> updateCaption(
            @Header("USER-TOKEN") String token,
            @Body MissionDesc missionDesc
    );

    /**
     * this is to update a mission
     *
     * @param token       token of the logged in user
     * @param missionId      id of the updated mission
     * @return the updated mission
     */
    @PUT("missions/{missionId}")
    Call<MissionResponse> updateMission(
            @Header("USER-TOKEN") String token,
            @Body Mission mission,
            @Path("missionId") long missionId
    );

    /**
     * this is to delete a mission
     *
     * @param token       token of the logged in user
     * @param missionId      id of the deleted mission
     */
    @POST("missions/{id}/delete")
    Call<IsResult> deleteMission(
            @Header("USER-TOKEN") String token,
            @Path("id") long missionId
    );

    /**
     * this is to decline a mission
     *
     * @param token       token of the logged in user
     * @param missionId      id of the declined mission
     */
    @POST("missions/declineMission")
    Call<DataString> declineMission(
            @Header("USER-TOKEN") String token,
            @Query("missionID") long missionId
    );

    /**
     * this is to accept a mission
     *
     * @param token       token of the logged in user
     * @param missionId      id of the accepted mission
     */
    @POST("missions/acceptMission")
    Call<DataString> acceptMission(
            @Header("USER-TOKEN") String token,
            @Query("missionID") long missionId
    );


    /**
     * this is to deactivate a mission
     *
     * @param token       token of the logged in user
     * @param missionId      id of the deactivated mission
     */
    @POST("missions/{id}/deactive")
    Call<IsResult> deactiveMission(
            @Header("USER-TOKEN") String token,
            @Path("id") long missionId
    );



}
