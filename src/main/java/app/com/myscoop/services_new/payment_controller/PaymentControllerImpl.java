/*
 * Turns the subscription-cancel and Play Store purchase-verification endpoints into Bolts Tasks.
 * Both methods require isAuthenticated() and take the access token from the current user. Each
 * runs its Retrofit call through networkProvider before returning, then hands back a completed
 * Task with the IsResult or the ApplicationException.
 */
package app.com.myscoop.services_new.payment_controller;

import app.com.myscoop.models.payment_new.VerifyPlayStorePost;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import bolts.Task;

import retrofit2.Call;

public class PaymentControllerImpl extends BaseAuthenticationRequiredService implements PaymentControllerInterface{

    private PaymentControllerRetrofitInterface paymentControllerRetrofitInterface;

    public PaymentControllerImpl(NetworkProviderInterface np, AuthenticationSecurityInterface as, PaymentControllerRetrofitInterface paymentControllerRetrofitInterface) {
        super(np, as);
        this.paymentControllerRetrofitInterface = paymentControllerRetrofitInterface;
    }

    @Override
    public Task<IsResult> cancelSubs() {

        // Rejected without a request; the Task carries the literal error code 1000.
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(1000, "ERROR MESSAGE OF CODE 1000"));
        }

        Task<IsResult> res;
        try {

            String accessToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<IsResult> call = paymentControllerRetrofitInterface.cancelSubs(accessToken);
            res = Task.forResult(networkProvider.executeResultCall(call));

        } catch (ApplicationException applicationException) {
            // Only ApplicationException is caught; other exceptions reach the caller.
            res = Task.forError(applicationException);
        }
        return res;
    }

    /**
     * tmpRequest is sent unchanged as the request body, and the server's answer comes back as an
     * IsResult.
     */
    @Override
    public Task<IsResult> verifyPurchase(VerifyPlayStorePost tmpRequest) {

        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(1000, "ERROR MESSAGE OF CODE 1000"));
        }

        Task<IsResult> res;
        try {

            String accessToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<IsResult> call = paymentControllerRetrofitInterface.verifyPurchase(accessToken, tmpRequest);
            res = Task.forResult(networkProvider.executeResultCall(call));

        } catch (ApplicationException applicationException) {
            res = Task.forError(applicationException);
        }
        return res;
    }
}
