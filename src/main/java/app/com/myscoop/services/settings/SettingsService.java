/*
 * Carries out the account-settings actions for the signed-in user by turning each one into a
 * single POST on RestSettingsServiceInterface and wrapping the outcome in a Bolts Task. Every
 * public method follows the same sequence: refuse with a NOT_AUTHENTICATED_ERROR task when
 * isAuthenticated() is false, read the access token from the current user, build the Call with
 * that token, hand the Call to the shared network provider, and return a completed task. Requests
 * without a parsed response report true, while the two search methods report the ContactFriend the
 * provider extracts. An ApplicationException at any of these steps becomes a faulted task.
 */
package app.com.myscoop.services.settings;

import app.com.myscoop.models.ContactFriend;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.common.ErrorCodes;
import app.com.myscoop.services.common.RestResponseMessage;
import app.com.myscoop.services.network.NetworkProviderInterface;

import bolts.Task;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Keeps no state of its own besides the REST proxy; networkProvider and
 * authenticationSecurityService are not declared here and come from the base class, which receives
 * them through the super call.
 */
public class SettingsService extends BaseAuthenticationRequiredService implements SettingsServiceInterface {

    /**
     * Each method on this proxy only builds a Call, and with Retrofit nothing is sent until the
     * Call is executed, which here is left to the network provider.
     */
    private RestSettingsServiceInterface mRestSettingsService;

    public SettingsService(NetworkProviderInterface networkProvider, AuthenticationServiceInterface authenticationService, RestSettingsServiceInterface restSettingsServiceInterface) {
        // The cast is checked when the object is constructed, so an authentication service that
        // does not also implement AuthenticationSecurityInterface fails here with a
        // ClassCastException rather than on the first request.
        super(networkProvider, (AuthenticationSecurityInterface) authenticationService);
        mRestSettingsService = restSettingsServiceInterface;
    }

    /**
     * @return a task with result
     */
    @Override
    public Task clearSearch() {
        // This check runs before the current user is read, so for a signed-out caller no Call is
        // built and the returned task is already faulted.
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        try {
            // The token is read again on every request, so a token replaced between calls is
            // picked up by the next one.
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<ResponseBody> responseBodyCall = mRestSettingsService.clearSearch(token);
            // The provider's return value is ignored; success means only that this line finished
            // without throwing an ApplicationException.
            networkProvider.executeResponseBodyCall(responseBodyCall);
            // Task.forResult returns an already-completed task, so continuations the caller
            // attaches see the result true at once.
            return Task.forResult(true);
        } catch (ApplicationException exception) {
            // Only ApplicationException is turned into a faulted task; any other exception thrown
            // in the try block propagates out of the method instead.
            return Task.forError(exception);
        }
    }

    /**
     * @return a task with result
     */
    @Override
    public Task<ContactFriend> findFacebookFriends(FacebookTokenInfo facebookTokenInfo, int page) {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            // The page number is passed straight through without bounds checking; the
            // FacebookTokenInfo becomes the JSON body.
            Call<RestResponseMessage<ContactFriend>> call = mRestSettingsService.findFacebookFriends(token, facebookTokenInfo, page);

            // Unlike the other requests, this response is parsed: executeDefaultResultCall turns
            // the RestResponseMessage-typed call into a ContactFriend, and that object becomes the
            // task result.
            ContactFriend contactFriend = networkProvider.executeDefaultResultCall(call);

            return Task.forResult(contactFriend);
        } catch (ApplicationException exception) {
            return Task.forError(exception);
        }
    }

    /**
     * @return a task with result
     */
    @Override
    public Task linkWithFaceBook(FacebookTokenInfo facebookTokenInfo) {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            // This sends the same FacebookTokenInfo body as findFacebookFriends, but to
            // settings/linkFacebook with no page, and it reports only true.
            Call<ResponseBody> responseBodyCall = mRestSettingsService.linkWithFacebook(token, facebookTokenInfo);
            networkProvider.executeResponseBodyCall(responseBodyCall);
            return Task.forResult(true);
        } catch (ApplicationException exception) {
            return Task.forError(exception);
        }
    }

    /**
     * @return a task with result
     */
    @Override
    public Task linkWithTwitter(TwitterTokenInfo twitterTokenInfo) {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            // TwitterTokenInfo is sent as the JSON body of settings/linkTwitter.
            Call<ResponseBody> responseBodyCall = mRestSettingsService.linkWithTwitter(token, twitterTokenInfo);
            networkProvider.executeResponseBodyCall(responseBodyCall);
            return Task.forResult(true);
        } catch (ApplicationException exception) {
            return Task.forError(exception);
        }
    }

    /**
     * @return a task with result
     */
    @Override
    public Task<ContactFriend> findContacts(ContactInfo contactInfo, int page) {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            // ContactInfo serializes to the keys contact and code, and page travels as a query
            // parameter, as in findFacebookFriends.
            Call<RestResponseMessage<ContactFriend>> call = mRestSettingsService.findContacts(token, contactInfo, page);
            // Result handling mirrors findFacebookFriends: the parsed ContactFriend, not a
            // boolean, is the task result.
            ContactFriend contactFriend = networkProvider.executeDefaultResultCall(call);
            return Task.forResult(contactFriend);
        } catch (ApplicationException exception) {
            return Task.forError(exception);
        }
    }

    /**
     * @return a task with result
     */
    @Override
    public Task setAlerts(int baseValue) {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();

            // baseValue is substituted into the path, so setAlerts(3) posts to settings/alerts/3.
            Call<ResponseBody> call = mRestSettingsService.setAlerts(token, baseValue);
            networkProvider.executeResponseBodyCall(call);
            return Task.forResult(true);
        } catch (ApplicationException exception) {
            return Task.forError(exception);
        }
    }

    /**
     * @return a task with result
     */
    @Override
    public Task setAutoPlay() {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();

            // This request has no body, path value or query value; the USER-TOKEN header is all it
            // sends.
            Call<ResponseBody> call = mRestSettingsService.setAutoPlay(token);
            networkProvider.executeResponseBodyCall(call);
            return Task.forResult(true);
        } catch (ApplicationException exception) {
            return Task.forError(exception);
        }
    }

    /**
     * @return a task with result
     */
    @Override
    public Task setAutoPlayType() {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();

            // This differs from setAutoPlay only in the endpoint, settings/autoPlayType, and
            // likewise sends nothing but the token.
            Call<ResponseBody> call = mRestSettingsService.setAutoPlayType(token);
            networkProvider.executeResponseBodyCall(call);
            return Task.forResult(true);
        } catch (ApplicationException exception) {
            return Task.forError(exception);
        }
    }

    /**
     * @return a task with result
     */
    @Override
    public Task setDefaultTemplate(String templateId) {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();

            // For example, templateId "42" gives settings/42/defaultTemplate.
            Call<ResponseBody> call = mRestSettingsService.setDefaultTemplate(token, templateId);
            networkProvider.executeResponseBodyCall(call);
            return Task.forResult(true);
        } catch (ApplicationException exception) {
            return Task.forError(exception);
        }
    }

    /**
     * @return a task with result
     */
    @Override
    public Task setMentionSetting(int baseValue) {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();

            // Unlike setAlerts, the int goes into the query string, so value 1 gives
            // settings/mention?value=1.
            Call<ResponseBody> call = mRestSettingsService.setMentionSetting(token, baseValue);
            networkProvider.executeResponseBodyCall(call);
            return Task.forResult(true);
        } catch (ApplicationException exception) {
            return Task.forError(exception);
        }
    }

    /**
     * @return a task with result
     */
    @Override
    public Task setReceiveEmailUpdates() {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();

            // Only the token is sent, to settings/receiveEmail.
            Call<ResponseBody> call = mRestSettingsService.setReceiveEmailUpdates(token);
            networkProvider.executeResponseBodyCall(call);
            return Task.forResult(true);
        } catch (ApplicationException exception) {
            return Task.forError(exception);
        }
    }

    /**
     * @return a task with result
     */
    @Override
    public Task updateSettingGeneral(long type, long value) {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();

            // Any long is passed through unchecked; type 5 and value 1 give
            // settings/updateSettingGeneral?type=5&value=1.
            Call<ResponseBody> call = mRestSettingsService.updateSettingGeneral(token, type, value);
            networkProvider.executeResponseBodyCall(call);
            return Task.forResult(true);
        } catch (ApplicationException exception) {
            return Task.forError(exception);
        }
    }

    /**
     * Posts only the token to settings/deactiveAccount and reports true once the provider returns
     * without an ApplicationException.
     */
    @Override
    public Task deActivateAccount() {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<ResponseBody> call = mRestSettingsService.deActivateAccount(token);
            networkProvider.executeResponseBodyCall(call);
            return Task.forResult(true);
        } catch (ApplicationException exception) {
            return Task.forError(exception);
        }
    }

    /**
     * The DeleteAccountInfo body is sent exactly as the caller filled it in; no field is checked
     * here, so any checking of the required credential falls to the caller or the server.
     */
    @Override
    public Task deleteAccount(DeleteAccountInfo deleteAccountInfo) {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<ResponseBody> call = mRestSettingsService.deleteAccount(token, deleteAccountInfo);
            networkProvider.executeResponseBodyCall(call);
            return Task.forResult(true);
        } catch (ApplicationException exception) {
            return Task.forError(exception);
        }
    }

    /**
     * The password is sent as the JSON body; the task carries true only if the provider returns
     * without an ApplicationException, and how a rejected password shows up depends on the
     * provider.
     */
    @Override
    public Task confirmCurrentPassword(ConfirmCurrentPasswordInfo confirmCurrentPasswordInfo) {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<ResponseBody> call = mRestSettingsService.confirmCurrentPassword(token, confirmCurrentPasswordInfo);
            networkProvider.executeResponseBodyCall(call);
            return Task.forResult(true);
        } catch (ApplicationException exception) {
            return Task.forError(exception);
        }

    }

    /**
     * PhoneNumberInfo is posted as the body of settings/changePhone, with the same token and error
     * handling as the other requests.
     */
    @Override
    public Task changeVerificationMobileNumber(PhoneNumberInfo phoneNumberInfo) {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<ResponseBody> call = mRestSettingsService.changeVerificationMobileNumber(token, phoneNumberInfo);
            networkProvider.executeResponseBodyCall(call);
            return Task.forResult(true);
        } catch (ApplicationException exception) {
            return Task.forError(exception);
        }

    }
}
