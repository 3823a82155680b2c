/*
 * Wraps the version-two payment, earning and payout endpoints behind bolts Tasks. Every method
 * follows the same path: it reads the access token from the current user, asks the Retrofit proxy
 * for a call, runs that call through the network provider inside the method, and returns a
 * completed Task carrying either the result or the exception. Calls that yield a typed model go
 * through executeResultCall, and the two that yield a raw ResponseBody go through
 * executeResponseBodyCall. No state is kept between calls besides the injected services.
 */
package app.com.myscoop.services.payment;

import app.com.myscoop.models.paymentv2.EarningResult;
import app.com.myscoop.models.paymentv2.EarningSummary;
import app.com.myscoop.models.paymentv2.PaymentUrl;
import app.com.myscoop.models.paymentv2.PayoutRequest;
import app.com.myscoop.models.paymentv2.PayoutResponse;
import app.com.myscoop.models.paymentv2.ScoopFeeDetail;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.network.NetworkProviderInterface;

import bolts.Task;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class V2PaymentServiceImpl extends BaseAuthenticationRequiredService implements V2PaymentServiceInterface {

    /**
     * Retrofit proxy that builds the unexecuted calls; assigned once in the constructor and shared
     * by every method.
     */
    private V2RetrofitPaymentServiceInterface v2RetrofitPaymentServiceInterface;

    public V2PaymentServiceImpl(NetworkProviderInterface networkProvider, AuthenticationSecurityInterface authenticationSecurityService, V2RetrofitPaymentServiceInterface v2RetrofitPaymentServiceInterface) {
        super(networkProvider, authenticationSecurityService);
        this.v2RetrofitPaymentServiceInterface = v2RetrofitPaymentServiceInterface;
    }
    @Override
    public Task<ResponseBody> execute(String paymentId, String payerId) {
        try {

            // A null current user throws here and is caught by the outer handler, which logs the
            // stack trace and returns a faulted Task, so no request is sent.
            String userToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<ResponseBody> r = v2RetrofitPaymentServiceInterface.execute(userToken,paymentId,payerId);


            try {
                // Yields the raw body without parsing it into a model; anything thrown while
                // executing comes back as a faulted Task and is not logged.
                ResponseBody res = networkProvider.executeResponseBodyCall(r);
                Task<ResponseBody> ret = Task.forResult(res);
                return ret;
            } catch (Exception ex) {
                return Task.forError(ex);
            }
        }catch(Exception e){
            e.printStackTrace();
            return Task.forError(e);
        }
    }

    @Override
    public Task<ScoopFeeDetail> getDetail(long scoopId) {
        try {

            String userToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<ScoopFeeDetail> r = v2RetrofitPaymentServiceInterface.getDetail(userToken, scoopId);


            try {
                // executeResultCall takes a call typed directly with the model, unlike the
                // envelope-unwrapping executeDefaultResultCall used by the first payment service.
                ScoopFeeDetail res = networkProvider.executeResultCall(r);
                Task<ScoopFeeDetail> ret = Task.forResult(res);
                return ret;
            } catch (Exception ex) {
                return Task.forError(ex);
            }
        }catch(Exception e){
            e.printStackTrace();
            return Task.forError(e);
        }
    }

    @Override
    public Task<EarningResult> getEarning(int page, int size) {
        try {

            String userToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            // page and size pass through unchanged as query parameters with no range check here,
            // so values such as page 0 or a negative size reach the server as given.
            Call<EarningResult> r = v2RetrofitPaymentServiceInterface.getEarning(userToken, page, size);


            try {
                EarningResult res = networkProvider.executeResultCall(r);
                Task<EarningResult> ret = Task.forResult(res);
                return ret;
            } catch (Exception ex) {
                return Task.forError(ex);
            }
        }catch(Exception e){
            e.printStackTrace();
            return Task.forError(e);
        }
    }



    @Override
    public Task<PaymentUrl> getLink(long scoopId) {
        try {

            String userToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            // The scoop id fills a path segment of the request rather than a query parameter.
            Call<PaymentUrl> r = v2RetrofitPaymentServiceInterface.getLink(userToken, scoopId);


            try {
                PaymentUrl res = networkProvider.executeResultCall(r);
                Task<PaymentUrl> ret = Task.forResult(res);
                return ret;
            } catch (Exception ex) {
                return Task.forError(ex);
            }
        }catch(Exception e){
            e.printStackTrace();
            return Task.forError(e);
        }
    }

    @Override
    public Task<EarningResult> getPayments(int page, int size) {
        try {

            String userToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            // Shares the EarningResult type and paging arguments with getEarning but targets a
            // different endpoint.
            Call<EarningResult> r = v2RetrofitPaymentServiceInterface.getPayments(userToken, page, size);


            try {
                EarningResult res = networkProvider.executeResultCall(r);
                Task<EarningResult> ret = Task.forResult(res);
                return ret;
            } catch (Exception ex) {
                return Task.forError(ex);
            }
        }catch(Exception e){
            e.printStackTrace();
            return Task.forError(e);
        }
    }

    @Override
    public Task<EarningSummary> getSummary() {
        try {

            String userToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            // Only the token is sent; there are no other arguments.
            Call<EarningSummary> r = v2RetrofitPaymentServiceInterface.getSummary(userToken);


            try {
                EarningSummary res = networkProvider.executeResultCall(r);
                Task<EarningSummary> ret = Task.forResult(res);
                return ret;
            } catch (Exception ex) {
                return Task.forError(ex);
            }
        }catch(Exception e){
            e.printStackTrace();
            return Task.forError(e);
        }
    }

    @Override
    public Task<PayoutResponse> payout(PayoutRequest payoutRequest) {
        try {

            String userToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            // The PayoutRequest is turned into the request body by Retrofit's configured
            // converter.
            Call<PayoutResponse> r = v2RetrofitPaymentServiceInterface.payout(userToken, payoutRequest);


            try {
                PayoutResponse res = networkProvider.executeResultCall(r);
                Task<PayoutResponse> ret = Task.forResult(res);
                return ret;
            } catch (Exception ex) {
                return Task.forError(ex);
            }
        }catch(Exception e){
            e.printStackTrace();
            return Task.forError(e);
        }
    }



    @Override
    public Task<ResponseBody> updateReceiverEmail(PayoutRequest payoutRequest) {
        try {

            String userToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            // Sends the same PayoutRequest type as payout, but the reply comes back as an unparsed
            // ResponseBody.
            Call<ResponseBody> r = v2RetrofitPaymentServiceInterface.updateReceiverEmail(userToken, payoutRequest);


            try {
                ResponseBody res = networkProvider.executeResponseBodyCall(r);
                Task<ResponseBody> ret = Task.forResult(res);
                return ret;
            } catch (Exception ex) {
                return Task.forError(ex);
            }
        }catch(Exception e){
            e.printStackTrace();
            return Task.forError(e);
        }
    }
}
