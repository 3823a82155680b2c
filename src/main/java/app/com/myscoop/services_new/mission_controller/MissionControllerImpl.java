/*
 * Forwards each mission operation to a Retrofit endpoint for the signed-in user and returns the
 * outcome as a bolts Task. Every method first calls the inherited isAuthenticated check. If it
 * fails, the method returns a faulted Task carrying a NOT_AUTHENTICATED_ERROR ApplicationException
 * and builds no request. Otherwise it reads the current user's access token from the inherited
 * authentication service, builds a Call through the injected Retrofit interface with the token
 * first, and runs it with the inherited network provider's executeResultCall. The result is
 * wrapped with Task.forResult, so the returned Task is already finished and the request has run on
 * the caller's thread.
 */
package app.com.myscoop.services_new.mission_controller;

import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.models.mission.CountryFlag;
import app.com.myscoop.models.mission.Mission;
import app.com.myscoop.models.mission.MissionDesc;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.common.ErrorCodes;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.scoop_controller.DataInt;
import app.com.myscoop.services_new.scoop_controller.DataString;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import bolts.Task;

import java.util.List;

import retrofit2.Call;

/**
 * The only state kept here is the Retrofit interface. The token, the authentication service and
 * the network provider come from the base class on each call, so a change of current user is seen
 * by the next request.
 */
public class MissionControllerImpl extends BaseAuthenticationRequiredService implements MissionControllerInterface {

    /**
     * Set once in the constructor and not reassigned here. Every endpoint method builds its Call
     * through it.
     */
    private MissionControllerRetrofitInterface missionControllerRetrofitInterface;

    /**
     * The first two services go to the base class, which supplies isAuthenticated, the current
     * user and executeResultCall to every method. Only the Retrofit interface is stored in this
     * class.
     */
    public MissionControllerImpl(
            NetworkProviderInterface networkProvider,
            AuthenticationSecurityInterface authenticationSecurity,
            MissionControllerRetrofitInterface missionControllerRetrofitInterface
    ) {
        super(networkProvider, authenticationSecurity);
        this.missionControllerRetrofitInterface = missionControllerRetrofitInterface;
    }

    /**
     * Uses the doubly guarded form. The inner catch turns any Exception from executeResultCall
     * into a faulted Task. The outer catch handles Exceptions raised earlier, such as a
     * NullPointerException when there is no current user, and prints the stack trace first. Either
     * way no Exception escapes to the caller.
     */
    @Override
    public Task<DataString> acceptMission(long id) {
        try {
            // Here isAuthenticated runs inside the outer try, so even an exception thrown by it
            // becomes a faulted Task.
            if(!isAuthenticated())
            {
                // The message text is fixed, so the error code is what identifies this case. No
                // network request is made on this path.
                return Task.<DataString>forError(
                        ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
            }
            // The token is read again on every call rather than cached, and it is the first
            // argument to every Retrofit method used in this class.
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<DataString> call = this.missionControllerRetrofitInterface.acceptMission(token, id);
            try {
                // executeResultCall returns the response value directly, so the request has
                // finished before this line returns and Task.forResult only wraps a known value.
                // Exceptions it throws are caught just below, without printing a stack trace.
                return Task.forResult(this.networkProvider.executeResultCall(call));
            } catch (Exception e) {
                return Task.<DataString>forError(e);
            }
        }  catch (Exception e) {
            // Reached only for failures outside the inner try, because the inner catch returns
            // before control gets here.
            e.printStackTrace();
            return Task.<DataString>forError(e);
        }
    }

    /**
     * Same doubly guarded flow as acceptMission. The MissionResponse in the Task is whatever
     * executeResultCall produces from the reply.
     */
    @Override
    public Task<MissionResponse> addMission(Mission mission) {
        try {
            if(!isAuthenticated())
            {
                return Task.<MissionResponse>forError(
                        ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
            }
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            // mission is sent exactly as passed; nothing here inspects or validates it.
            Call<MissionResponse> call = this.missionControllerRetrofitInterface.addMission(token, mission);
            try {
                return Task.forResult(this.networkProvider.executeResultCall(call));
            } catch (Exception e) {
                return Task.<MissionResponse>forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.<MissionResponse>forError(e);
        }
    }


    /**
     * Uses the narrower form: isAuthenticated runs outside any try, and only ApplicationException
     * becomes a faulted Task. Any other exception, such as a NullPointerException when there is no
     * current user, is thrown to the caller instead of being returned in the Task, and nothing is
     * printed.
     */
    @Override
    public Task<IsResult> checkSentScoopToMission(long id) {
        if(!isAuthenticated())
        {
            return Task.<IsResult>forError(
                    ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        // Reading the token, creating the Call and executing it share one try, so an
        // ApplicationException from any of these steps ends as a faulted Task.
        try {
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<IsResult> call = this.missionControllerRetrofitInterface.checkSentScoopToMission(token, id);
            return Task.forResult(this.networkProvider.executeResultCall(call));
        } catch (ApplicationException applicationException) {
            return Task.<IsResult>forError(applicationException);
        }
    }

    @Override
    public Task<IsResult> deactiveMission(long id) {
        // The isAuthenticated check runs first; the token is then read from getCurrentUser().
        // Only the request is guarded, so anything thrown while reading the token or building the
        // call reaches the caller as an exception instead of a failed Task.
        if(!isAuthenticated())
        {
            return Task.<IsResult>forError(
                    ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
        Call<IsResult> call = this.missionControllerRetrofitInterface.deactiveMission(token, id);
        try {
            return Task.forResult(this.networkProvider.executeResultCall(call));
        } catch (Exception e) {
            // Every Exception from executeResultCall is caught here, not only ApplicationException
            // as in checkSentScoopToMission.
            return Task.<IsResult>forError(e);
        }
    }

    /**
     * Mirrors acceptMission step for step, with the same DataString result type; only the Retrofit
     * method called differs.
     */
    @Override
    public Task<DataString> declineMission(long id) {
        try {
            if(!isAuthenticated())
            {
                return Task.<DataString>forError(
                        ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
            }
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<DataString> call = this.missionControllerRetrofitInterface.declineMission(token, id);
            try {
                return Task.forResult(this.networkProvider.executeResultCall(call));
            } catch (Exception e) {
                return Task.<DataString>forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.<DataString>forError(e);
        }
    }

    @Override
    public Task<IsResult> deleteMission(long id) {
        // As in deactiveMission, the authentication check runs first and only executeResultCall is
        // guarded. A failure while reading the token is thrown, not returned in the Task.
        if(!isAuthenticated())
        {
            return Task.<IsResult>forError(
                    ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
        // The id is forwarded unchecked, so zero or negative values reach the endpoint as given.
        Call<IsResult> call = this.missionControllerRetrofitInterface.deleteMission(token, id);
        try {
            return Task.forResult(this.networkProvider.executeResultCall(call));
        } catch (Exception e) {
            return Task.<IsResult>forError(e);
        }
    }

    /**
     * Sends only the token; which records are affected is decided by the endpoint, not here. Error
     * handling follows the ApplicationException-only form of checkSentScoopToMission.
     */
    @Override
    public Task<IsResult> deleteRecentLocation() {
        if(!isAuthenticated())
        {
            return Task.<IsResult>forError(
                    ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        try {
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<IsResult> call = this.missionControllerRetrofitInterface.deleteRecentLocation(token);
            return Task.forResult(this.networkProvider.executeResultCall(call));
        } catch (ApplicationException applicationException) {
            return Task.<IsResult>forError(applicationException);
        }
    }

    /**
     * limit and offset are passed through unchanged with no range check. Zero or negative values
     * reach the endpoint as given, and the resulting list arrives in an already finished Task.
     */
    @Override
    public Task<List<MissionResponse>> getAcceptedMissions(int limit, int offset) {
        try {
            if(!isAuthenticated())
            {
                return Task.<List<MissionResponse>>forError(
                        ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
            }
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<List<MissionResponse>> call = this.missionControllerRetrofitInterface.getAcceptedMissions(token, limit, offset);
            try {
                return Task.forResult(this.networkProvider.executeResultCall(call));
            } catch (Exception e) {
                return Task.<List<MissionResponse>>forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.<List<MissionResponse>>forError(e);
        }
    }

    /**
     * The mission id goes before limit and offset, matching the Retrofit method's order. All three
     * are forwarded without checks.
     */
    @Override
    public Task<List<User>> getAcceptedScoopers(long id, int limit, int offset) {
        try {
            if(!isAuthenticated())
            {
                return Task.<List<User>>forError(
                        ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
            }
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<List<User>> call = this.missionControllerRetrofitInterface.getAcceptedScoopers(token, id, limit,offset);
            try {
                return Task.forResult(this.networkProvider.executeResultCall(call));
            } catch (Exception e) {
                return Task.<List<User>>forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.<List<User>>forError(e);
        }
    }


    /**
     * longitude comes before latitude both here and in the Retrofit call. Both are double, so a
     * call site that swaps them still compiles and sends the wrong coordinates.
     */
    @Override
    public Task<List<User>> getAcceptedScoopersOfMissionForMap(long id, double longitude, double latitude) {
        try {
            if(!isAuthenticated())
            {
                return Task.<List<User>>forError(
                        ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
            }
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<List<User>> call = this.missionControllerRetrofitInterface.getAcceptedScoopersOfMissionForMap(token, id,  longitude,  latitude );
            try {
                return Task.forResult(this.networkProvider.executeResultCall(call));
            } catch (Exception e) {
                return Task.<List<User>>forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.<List<User>>forError(e);
        }
    }

    /**
     * Needs only the token. The rest follows the doubly guarded form of acceptMission.
     */
    @Override
    public Task<List<CountryFlag>> getAllCountryAvailable() {
        try {
            if(!isAuthenticated())
            {
                return Task.<List<CountryFlag>>forError(
                        ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
            }
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());

            Call<List<CountryFlag>> call = this.missionControllerRetrofitInterface.getAllCountryAvailable(token);
            try {
                return Task.forResult(this.networkProvider.executeResultCall(call));
            } catch (Exception e) {
                return Task.<List<CountryFlag>>forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.<List<CountryFlag>>forError(e);
        }
    }

    /**
     * Uses the same longitude-then-latitude order as getAcceptedScoopersOfMissionForMap. The
     * doubles are not range checked, so NaN or out-of-range values are sent as given.
     */
    @Override
    public Task<List<MissionResponse>> getAllMissionsForMap(double longitude, double latitude) {
        try {
            if(!isAuthenticated())
            {
                return Task.<List<MissionResponse>>forError(
                        ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
            }
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<List<MissionResponse>> call = this.missionControllerRetrofitInterface.getAllMissionsForMap(token, longitude, latitude);
            try {
                return Task.forResult(this.networkProvider.executeResultCall(call));
            } catch (Exception e) {
                return Task.<List<MissionResponse>>forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.<List<MissionResponse>>forError(e);
        }
    }

    /**
     * After the token, arguments reach the Retrofit call in the same order as this signature:
     * limit, mission_type, offset, hide_sent_missions, keyword. hide_sent_missions is an int and
     * keyword a String, and neither is checked here, so a null or empty keyword is forwarded as
     * is.
     */
    @Override
    public Task<List<MissionResponse>> getAllPublicMissions(int limit, int mission_type, int offset, int hide_sent_missions, String keyword) {
        try {
            if(!isAuthenticated())
            {
                return Task.<List<MissionResponse>>forError(
                        ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
            }
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<List<MissionResponse>> call = this.missionControllerRetrofitInterface.getAllPublicMissions(token, limit, mission_type,  offset,  hide_sent_missions,  keyword);
            try {
                return Task.forResult(this.networkProvider.executeResultCall(call));
            } catch (Exception e) {
                return Task.<List<MissionResponse>>forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.<List<MissionResponse>>forError(e);
        }
    }

    /**
     * Returns a single MissionResponse for id through the doubly guarded form. Whatever
     * executeResultCall throws comes back as the Task's error rather than as a null result.
     */
    @Override
    public Task<MissionResponse> getDetailMission(long id) {
        try {
            if(!isAuthenticated())
            {
                return Task.<MissionResponse>forError(
                        ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
            }
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<MissionResponse> call = this.missionControllerRetrofitInterface.getDetailMission(token, id);
            try {
                return Task.forResult(this.networkProvider.executeResultCall(call));
            } catch (Exception e) {
                return Task.<MissionResponse>forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.<MissionResponse>forError(e);
        }
    }

    /**
     * Note the order limit, mission_type, offset: the type sits between the two paging values. All
     * three are int, so a call site that swaps them compiles without warning.
     */
    @Override
    public Task<List<MissionResponse>> getForAllMissions(int limit, int mission_type, int offset) {
        try {
            if(!isAuthenticated())
            {
                return Task.<List<MissionResponse>>forError(
                        ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
            }
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<List<MissionResponse>> call = this.missionControllerRetrofitInterface.getForAllMissions(token, limit, mission_type, offset);
            try {
                return Task.forResult(this.networkProvider.executeResultCall(call));
            } catch (Exception e) {
                return Task.<List<MissionResponse>>forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.<List<MissionResponse>>forError(e);
        }
    }


    /**
     * Same shape and argument order as getForAllMissions; only the Retrofit endpoint differs.
     */
    @Override
    public Task<List<MissionResponse>> getForYouMissions(int limit, int mission_type, int offset) {
        try {
            if(!isAuthenticated())
            {
                return Task.<List<MissionResponse>>forError(
                        ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
            }
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<List<MissionResponse>> call = this.missionControllerRetrofitInterface.getForYouMissions(token, limit, mission_type, offset);
            try {
                return Task.forResult(this.networkProvider.executeResultCall(call));
            } catch (Exception e) {
                return Task.<List<MissionResponse>>forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.<List<MissionResponse>>forError(e);
        }
    }

    /**
     * Fetches a DataInt using only the token. getNumberOfPrivateMissions and
     * getNumberOfSentMissions below follow the same steps with their own endpoints.
     */
    @Override
    public Task<DataInt> getNumberOfAcceptedMissions() {
        try {
            if(!isAuthenticated())
            {
                return Task.<DataInt>forError(
                        ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
            }
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<DataInt> call = this.missionControllerRetrofitInterface.getNumberOfAcceptedMissions(token);
            try {
                return Task.forResult(this.networkProvider.executeResultCall(call));
            } catch (Exception e) {
                return Task.<DataInt>forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.<DataInt>forError(e);
        }

    }

    @Override
    public Task<DataInt> getNumberOfPrivateMissions() {
        try {
            if(!isAuthenticated())
            {
                return Task.<DataInt>forError(
                        ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
            }
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<DataInt> call = this.missionControllerRetrofitInterface.getNumberOfPrivateMissions(token);
            try {
                return Task.forResult(this.networkProvider.executeResultCall(call));
            } catch (Exception e) {
                return Task.<DataInt>forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.<DataInt>forError(e);
        }
    }

    @Override
    public Task<DataInt> getNumberOfSentMissions() {
        try {
            if(!isAuthenticated())
            {
                return Task.<DataInt>forError(
                        ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
            }
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<DataInt> call = this.missionControllerRetrofitInterface.getNumberOfSentMissions(token);
            try {
                return Task.forResult(this.networkProvider.executeResultCall(call));
            } catch (Exception e) {
                return Task.<DataInt>forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.<DataInt>forError(e);
        }
    }

    /**
     * Returns a list of MissionResponse and takes the same limit, mission_type, offset order as
     * getForAllMissions.
     */
    @Override
    public Task<List<MissionResponse>> getRecentLocation(int limit, int mission_type, int offset) {
        try {
            if(!isAuthenticated())
            {
                return Task.<List<MissionResponse>>forError(
                        ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
            }
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<List<MissionResponse>> call = this.missionControllerRetrofitInterface.getRecentLocation(token, limit, mission_type, offset);
            try {
                return Task.forResult(this.networkProvider.executeResultCall(call));
            } catch (Exception e) {
                return Task.<List<MissionResponse>>forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.<List<MissionResponse>>forError(e);
        }
    }

    /**
     * Returns users rather than missions for a point, again with longitude before latitude and no
     * range check.
     */
    @Override
    public Task<List<User>> getScoopersByLocation(double longitude, double latitude) {
        try {
            if(!isAuthenticated())
            {
                return Task.<List<User>>forError(
                        ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
            }
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<List<User>> call = this.missionControllerRetrofitInterface.getScoopersByLocation(token, longitude, latitude);
            try {
                return Task.forResult(this.networkProvider.executeResultCall(call));
            } catch (Exception e) {
                return Task.<List<User>>forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.<List<User>>forError(e);
        }
    }

    /**
     * Returns Posts for mission id, paged by limit and offset, all forwarded unchecked in that
     * order.
     */
    @Override
    public Task<List<Posts>> getScoopsFromAMission(long id, int limit, int offset) {
        try {
            if(!isAuthenticated())
            {
                return Task.<List<Posts>>forError(
                        ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
            }
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<List<Posts>> call = this.missionControllerRetrofitInterface.getScoopsFromAMission(token, id, limit, offset);
            try {
                return Task.forResult(this.networkProvider.executeResultCall(call));
            } catch (Exception e) {
                return Task.<List<Posts>>forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.<List<Posts>>forError(e);
        }
    }

    /**
     * Same shape and argument order as getForAllMissions and getForYouMissions; only the endpoint
     * differs.
     */
    @Override
    public Task<List<MissionResponse>> getSentMissions(int limit, int mission_type, int offset) {
        try {
            if(!isAuthenticated())
            {
                return Task.<List<MissionResponse>>forError(
                        ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
            }
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<List<MissionResponse>> call = this.missionControllerRetrofitInterface.getSentMissions(token, limit, mission_type, offset);
            try {
                return Task.forResult(this.networkProvider.executeResultCall(call));
            } catch (Exception e) {
                return Task.<List<MissionResponse>>forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.<List<MissionResponse>>forError(e);
        }
    }

    /**
     * Sends only the token and returns a DataString. It uses the ApplicationException-only form:
     * isAuthenticated runs outside the try, and exceptions other than ApplicationException inside
     * it are thrown to the caller.
     */
    @Override
    public Task<DataString> onOffMaps() {
        if(!isAuthenticated())
        {
            return Task.<DataString>forError(
                    ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        try {

            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<DataString> call = this.missionControllerRetrofitInterface.onOffMaps(token);
            return Task.forResult(this.networkProvider.executeResultCall(call));
        } catch (ApplicationException applicationException) {
            return Task.<DataString>forError(applicationException);
        }
    }

    /**
     * Sends the MissionDesc body with the token. Handling is ApplicationException-only, so a null
     * current user surfaces as a thrown NullPointerException rather than a faulted Task.
     */
    @Override
    public Task<IsResult> updateCaption(MissionDesc missionDesc) {
        if(!isAuthenticated())
        {
            return Task.<IsResult>forError(
                    ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        try {
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<IsResult> call = this.missionControllerRetrofitInterface.updateCaption(token, missionDesc);
            return Task.forResult(this.networkProvider.executeResultCall(call));
        } catch (ApplicationException applicationException) {
            return Task.<IsResult>forError(applicationException);
        }
    }

    /**
     * id comes first in this signature but last in the Retrofit call, after token and mission.
     * Keep that mapping in step if either signature changes.
     */
    @Override
    public Task<MissionResponse> updateMission(long id, Mission mission) {

        try {
            if(!isAuthenticated())
            {
                return Task.<MissionResponse>forError(
                        ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
            }
            String token = (this.authenticationSecurityService.getCurrentUser().getAccessToken());
            Call<MissionResponse> call = this.missionControllerRetrofitInterface.updateMission(token, mission, id);
            try {
                return Task.forResult(this.networkProvider.executeResultCall(call));
            } catch (Exception e) {
                return Task.<MissionResponse>forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.<MissionResponse>forError(e);
        }
    }
}
