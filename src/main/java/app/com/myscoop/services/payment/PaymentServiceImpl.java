/*
 * Wraps the two payment REST calls behind bolts Tasks. Each method reads the current user's access
 * token, builds a Retrofit call with it, runs the call through the network provider inside the
 * method, and returns an already-completed Task holding either the result or the exception.
 * confirmToDowngrade also saves the user back with business type 0 once the server call returns.
 */
package app.com.myscoop.services.payment;

import app.com.myscoop.models.MessageReponse;
import app.com.myscoop.models.User;
import app.com.myscoop.models.payment.PacketInfo;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.common.RestResponseMessage;
import app.com.myscoop.services.network.NetworkProviderInterface;

import bolts.Task;

import retrofit2.Call;

public class PaymentServiceImpl extends BaseAuthenticationRequiredService implements PaymentServiceInterface {

    /**
     * Retrofit proxy that builds the unexecuted calls; assigned once in the constructor.
     */
    private RetrofitPaymentServiceInterface retrofitPaymentServiceInterface;

    public PaymentServiceImpl(NetworkProviderInterface networkProvider, AuthenticationSecurityInterface authenticationSecurityService, RetrofitPaymentServiceInterface retrofitPaymentServiceInterface) {
        super(networkProvider, authenticationSecurityService);
        this.retrofitPaymentServiceInterface = retrofitPaymentServiceInterface;
    }


    @Override
    public Task<MessageReponse> confirmToDowngrade(String reason) {
        // The outer catch covers failures before any request is sent, such as getCurrentUser
        // returning null; it logs the stack trace and returns a faulted Task.
        try {
            String userToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<RestResponseMessage<MessageReponse>> r = retrofitPaymentServiceInterface.confirmToDowngrade(userToken, reason);

            try {
                // Takes a call whose body is a RestResponseMessage envelope and returns the
                // unwrapped MessageReponse; a throw here skips the user update.
                MessageReponse res = networkProvider.executeDefaultResultCall(r);
                Task<MessageReponse> ret = Task.forResult(res);

                if(!ret.isFaulted()){
                    // downgrade succeeded: reset the stored user's business type
                    User currentUser = authenticationSecurityService.getCurrentUser();
                    currentUser.setBusinessType(0);
                    authenticationSecurityService.saveCurrentUser(currentUser);
                }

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
    public Task<PacketInfo> getPackageInfo(long packageId) {
        try {
            String userToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<RestResponseMessage<PacketInfo>> r = retrofitPaymentServiceInterface.getPackageInfo(userToken, packageId);

            try {
                // No local state changes after this call, unlike the downgrade path.
                PacketInfo res = networkProvider.executeDefaultResultCall(r);
                Task<PacketInfo> ret = Task.forResult(res);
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
