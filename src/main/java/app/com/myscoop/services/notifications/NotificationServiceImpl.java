/*
 * Exposes the notification endpoints as Bolts tasks. Each method reads the current user's access
 * token from the authentication service, builds the Retrofit call with it, runs the call through
 * the network provider and wraps the outcome in an already-completed Task. The request finishes
 * before the method returns, so callers must invoke these methods off the main thread. The
 * returned task never represents pending work.
 */
package app.com.myscoop.services.notifications;

import app.com.myscoop.models.Total;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.common.RestResponseMessage;
import app.com.myscoop.services.network.NetworkProviderInterface;

import bolts.Task;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class NotificationServiceImpl extends BaseAuthenticationRequiredService  implements NotificationServiceInterface {
    /**
     * Builds the HTTP calls; the network provider executes them, so no request leaves from this
     * interface directly.
     */
    RetrofitNotificationServiceInterface retrofitNotificationServiceInterface;

    public NotificationServiceImpl(NetworkProviderInterface networkProvider, AuthenticationSecurityInterface authenticationSecurityService,
                                   RetrofitNotificationServiceInterface retrofitNotificationServiceInterface) {
        // The base class keeps the network provider and authentication service that every method
        // below reads through this.
        super(networkProvider, authenticationSecurityService);
        this.retrofitNotificationServiceInterface = retrofitNotificationServiceInterface;
    }

    /**
     * The task completes with the ResponseBody of the call.
     */
    @Override
    public Task<ResponseBody> updateSeen(int id, String uuid) {
        // id is sent as the "id" query parameter and uuid as "scoop_id". The caller owns the
        // returned ResponseBody and should close it after reading.
        Task<ResponseBody> task;
        try {
            // Every request authenticates through the USER-TOKEN header, so the token is fetched
            // fresh on each call.
            String token = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<ResponseBody> apiCall = this.retrofitNotificationServiceInterface.updateSeen(token, id, uuid);
            ResponseBody result = this.networkProvider.executeResponseBodyCall(apiCall);
            task = Task.forResult(result);
        } catch (ApplicationException ex) {
            ex.printStackTrace();
            task = Task.forError(ex);
        }
        return task;
    }

    /**
     * Completes with the Total that executeDefaultResultCall unwrapped from the response envelope.
     */
    @Override
    public Task<Total> getCountMission() {
        Task<Total> task;
        try {
            String token = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<RestResponseMessage<Total>> apiCall = this.retrofitNotificationServiceInterface.getCountMission(token);
            Total result = this.networkProvider.executeDefaultResultCall(apiCall);
            task = Task.forResult(result);
        } catch (ApplicationException ex) {
            ex.printStackTrace();
            task = Task.forError(ex);
        }
        return task;
    }

    /**
     * Same flow as getCountMission, against the exclusive count endpoint.
     */
    @Override
    public Task<Total> getCountExclusive() {
        Task<Total> task;
        try {
            String token = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<RestResponseMessage<Total>> apiCall = this.retrofitNotificationServiceInterface.getCountExclusive(token);
            Total result = this.networkProvider.executeDefaultResultCall(apiCall);
            task = Task.forResult(result);
        } catch (ApplicationException ex) {
            ex.printStackTrace();
            task = Task.forError(ex);
        }
        return task;
    }

    /**
     * Each click method ignores the response body and completes with true on success; the raw Task
     * return type carries that Boolean.
     */
    @Override
    public Task clickNotification() {
        Task<Boolean> task;
        try {
            String token = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<ResponseBody> apiCall = this.retrofitNotificationServiceInterface.clickNotification(token);
            // The returned body is not needed; only success or an ApplicationException matters
            // here.
            this.networkProvider.executeResponseBodyCall(apiCall);
            task = Task.forResult(true);
        } catch (ApplicationException ex) {
            ex.printStackTrace();
            task = Task.forError(ex);
        }
        return task;
    }

    @Override
    public Task clickMission() {
        Task<Boolean> task;
        try {
            String token = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<ResponseBody> apiCall = this.retrofitNotificationServiceInterface.clickMission(token);
            this.networkProvider.executeResponseBodyCall(apiCall);
            task = Task.forResult(true);
        } catch (ApplicationException ex) {
            ex.printStackTrace();
            task = Task.forError(ex);
        }
        return task;
    }

    @Override
    public Task clickExclusive() {
        Task<Boolean> task;
        try {
            String token = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<ResponseBody> apiCall = this.retrofitNotificationServiceInterface.clickExclusive(token);
            this.networkProvider.executeResponseBodyCall(apiCall);
            task = Task.forResult(true);
        } catch (ApplicationException ex) {
            ex.printStackTrace();
            task = Task.forError(ex);
        }
        return task;
    }

    @Override
    public Task clickMessage() {
        Task<Boolean> task;
        try {
            String token = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<ResponseBody> apiCall = this.retrofitNotificationServiceInterface.clickMessage(token);
            this.networkProvider.executeResponseBodyCall(apiCall);
            task = Task.forResult(true);
        } catch (ApplicationException ex) {
            ex.printStackTrace();
            task = Task.forError(ex);
        }
        return task;
    }
}
