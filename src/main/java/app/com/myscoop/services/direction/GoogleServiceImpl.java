/*
 * Fetches a route between two places from the directions endpoint and returns it as an
 * already-completed Bolts task. Although it extends the authentication-requiring base, it reads no
 * user token; the caller's API key is sent as a query parameter. The call runs through the
 * inherited networkProvider.
 */
package app.com.myscoop.services.direction;

import app.com.myscoop.models.google_direction.DirectionRoute;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.network.NetworkProviderInterface;

import bolts.Task;

import retrofit2.Call;

public class GoogleServiceImpl extends BaseAuthenticationRequiredService implements GoogleServiceInterface {
    private RetrofitGoogleServiceInterface retrofitGoogleServiceInterface;

    public GoogleServiceImpl(NetworkProviderInterface networkProviderInterface, AuthenticationSecurityInterface authenticationSecurityInterface,
                             RetrofitGoogleServiceInterface retrofitGoogleServiceInterface) {
        super(networkProviderInterface, authenticationSecurityInterface);
        this.retrofitGoogleServiceInterface = retrofitGoogleServiceInterface;
    }

    @Override
    public Task<DirectionRoute> getDirection(String origin, String destination, String apiKey) {
        try {
            Call<DirectionRoute> call = retrofitGoogleServiceInterface.getDirection(origin, destination, apiKey);

            DirectionRoute result = null;

            // Execution errors are returned as a faulted task without printing a stack trace,
            // unlike errors raised while building the call.
            try {
                result = networkProvider.executeResultCall(call);
            } catch (Exception e1) {
                return Task.forError(e1);
            }

            return Task.forResult(result);
        } catch (Exception ex) {
            ex.printStackTrace();
            return Task.forError(ex);
        }
    }
}
