/*
 * Turns the notification, report-category, server-time, settings and report endpoints of
 * NotificationRetrofitInterface into Bolts Tasks. Each method reads the access token from the
 * current user held by authenticationSecurityService, builds the Retrofit call, and runs it
 * through networkProvider.executeResultCall before returning. The Task it hands back is therefore
 * already completed, holding either the result or the caught exception. Every method except
 * getSettings first requires isAuthenticated(). The report categories from the last successful
 * fetch are kept in a field, so getReports can return them without another request.
 */
package app.com.myscoop.services_new.notification_controller;

import app.com.myscoop.models.Notification;
import app.com.myscoop.models.Report;
import app.com.myscoop.models.User;
import app.com.myscoop.models.setting.ServerTime;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.common.ErrorCodes;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.report.ReportInfo;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import bolts.Task;

import com.myscoopapp.sdklient.japiv2.SettingResponse;

import java.util.List;

import retrofit2.Call;

public class NotificationControllerImpl extends BaseAuthenticationRequiredService implements NotificationInterface {

    private NotificationRetrofitInterface notificationRetrofitInterface;

    /**
     * Null until getAllReportCategories succeeds once. A failed fetch keeps the previous list,
     * because the assignment only runs after executeResultCall returns.
     */
    private List<Report> reports;

    public NotificationControllerImpl(NetworkProviderInterface networkProvider, AuthenticationSecurityInterface authenticationSecurityService, NotificationRetrofitInterface notificationRetrofitInterface) {
        super(networkProvider, authenticationSecurityService);
        this.notificationRetrofitInterface = notificationRetrofitInterface;
    }

    @Override
    public Task<List<Report>> getAllReportCategories() {

        // Fails fast without building a request; the Task carries
        // ErrorCodes.NOT_AUTHENTICATED_ERROR.
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        Task<List<Report>> res;
        try {

            String accessToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<List<Report>> call = notificationRetrofitInterface.getAllReportCategories(accessToken);
            // Cached before wrapping, so getReports later returns the same list this Task holds.
            reports = networkProvider.executeResultCall(call);
            res = Task.forResult(reports);

        } catch (ApplicationException applicationException) {
            // Only ApplicationException becomes a failed Task here; any other exception thrown
            // while building or running the call propagates to the caller.
            res = Task.forError(applicationException);
        }
        return res;
    }

    @Override
    public Task<List<Notification>> getNotification(int page, int size) {

        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        Task<List<Notification>> res;
        try {
            String accessToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            // page and size are forwarded unchanged as query parameters; no range check is done
            // here.
            Call<List<Notification>> call = notificationRetrofitInterface.getNotification(accessToken, page, size);
            res = Task.forResult(networkProvider.executeResultCall(call));

        } catch (ApplicationException applicationException) {
            res = Task.forError(applicationException);
        }
        return res;
    }

    /**
     * Makes no request, so it returns null until getAllReportCategories has succeeded at least
     * once.
     */
    @Override
    public List<Report> getReports() {
        return reports;
    }

    @Override
    public Task<ServerTime> getServerTime() {

        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        Task<ServerTime> res;
        try {
            String accessToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<ServerTime> call = notificationRetrofitInterface.getServerTime(accessToken);
            res = Task.forResult(networkProvider.executeResultCall(call));

        } catch (ApplicationException applicationException) {
            res = Task.forError(applicationException);
        }

        return res;
    }

    /**
     * Skips the isAuthenticated check. If no user is stored yet, tmpRequest is saved as the
     * current user so that its access token is used for the request. With isSimpleGet false, the
     * fetched settings are also attached to the stored user, which is then saved again; with true,
     * the response is only returned. Any Exception, from the network or from saving, ends up in a
     * failed Task.
     */
    @Override
    public Task<SettingResponse> getSettings(boolean isSimpleGet, User tmpRequest) {
        try {
            if (authenticationSecurityService.getCurrentUser() == null) {
                authenticationSecurityService.saveCurrentUser(tmpRequest);
            }
            Task<SettingResponse> res = null;
            try {

                String accessToken = authenticationSecurityService.getCurrentUser().getAccessToken();
                Call<SettingResponse> call = notificationRetrofitInterface.getSettings(accessToken);
                SettingResponse result = networkProvider.executeResultCall(call);
                if (!isSimpleGet) {
                    //save current user
                    User user = authenticationSecurityService.getCurrentUser();
                    // The current user is read again so that the settings are written onto the
                    // stored object before saveCurrentUser persists it.
                    user.setSettings(result);
                    authenticationSecurityService.saveCurrentUser(user);
                }
                res = Task.forResult(result);
            } catch (Exception e) {
                res = Task.forError(e);
            }

            return res;
        } catch (Exception e) {
            // Reached when the first getCurrentUser or saveCurrentUser call throws, since those
            // calls sit outside the inner try.
            e.printStackTrace();
            return Task.forError(e);
        }
    }

    @Override
    public Task<IsResult> report(ReportInfo reportInfo) {

        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        Task<IsResult> res;
        try {

            String accessToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<IsResult> call = notificationRetrofitInterface.report(accessToken, reportInfo);
            res = Task.forResult(networkProvider.executeResultCall(call));

        } catch (ApplicationException applicationException) {
            res = Task.forError(applicationException);
        }
        return res;
    }
}
