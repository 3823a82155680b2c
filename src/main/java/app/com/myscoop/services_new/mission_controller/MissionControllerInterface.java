/*
 * Declares the mission operations the app can request, each returning a bolts Task that completes
 * with the response type or fails with an error. Paged lists take limit and offset, map lookups
 * take longitude then latitude, single-mission actions take a mission id, and the counts come back
 * as DataInt.
 */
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

import bolts.Task;

import java.util.List;

/**
 * The implementation fails the Task for an unauthenticated caller, but some of its methods can
 * still throw other exceptions directly, so errors do not arrive only through the Task.
 */
public interface MissionControllerInterface {
    Task<DataString> acceptMission(long id);

    Task<MissionResponse> addMission(Mission mission);

    Task<IsResult> checkSentScoopToMission(long id);

    Task<IsResult> deactiveMission(long id);

    Task<DataString> declineMission(long id);

    Task<IsResult> deleteMission(long id);

    Task<IsResult> deleteRecentLocation();

    Task<List<MissionResponse>> getAcceptedMissions(int limit, int offset);

    Task<List<User>> getAcceptedScoopers(long id, int limit, int offset);

    Task<List<User>> getAcceptedScoopersOfMissionForMap(long id, double longitude, double latitude);

    Task<List<CountryFlag>> getAllCountryAvailable();

    Task<List<MissionResponse>> getAllMissionsForMap(double longitude, double latitude);

    /**
     * hide_sent_missions is an int and keyword a String; the implementation forwards both without
     * checks.
     */
    Task<List<MissionResponse>> getAllPublicMissions(int limit, int mission_type, int offset, int hide_sent_missions, String keyword);

    Task<MissionResponse> getDetailMission(long id);

    Task<List<MissionResponse>> getForAllMissions(int limit, int mission_type, int offset);

    Task<List<MissionResponse>> getForYouMissions(int limit, int mission_type, int offset);

    Task<DataInt> getNumberOfAcceptedMissions();

    Task<DataInt> getNumberOfPrivateMissions();

    Task<DataInt> getNumberOfSentMissions();

    Task<List<MissionResponse>> getRecentLocation(int limit, int mission_type, int offset);

    Task<List<User>> getScoopersByLocation(double longitude, double latitude);

    Task<List<Posts>> getScoopsFromAMission(long id, int limit, int offset);

    Task<List<MissionResponse>> getSentMissions(int limit, int mission_type, int offset);

    Task<DataString> onOffMaps();

    Task<IsResult> updateCaption(MissionDesc missionDesc);

    /**
     * The order here is id then mission; the implementation passes them to the Retrofit call as
     * mission then id.
     */
    Task<MissionResponse> updateMission(long id, Mission mission);
}
