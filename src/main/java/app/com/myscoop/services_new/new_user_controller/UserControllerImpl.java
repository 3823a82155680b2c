/*
 * Implements the user account operations by turning each request into a Retrofit call, running it
 * through the shared network provider, and wrapping the outcome in an already-completed bolts
 * Task. Most methods first check isAuthenticated() and then read the access token from the current
 * user held by the authentication security service. The no-auth variants skip both steps. Because
 * executeResultCall hands back the decoded body directly, each method blocks its calling thread
 * until the request finishes. editProfile and getUser also write back into the stored current
 * user, so later getCurrentUser() reads reflect the refreshed profile.
 */
package app.com.myscoop.services_new.new_user_controller;

import app.com.myscoop.models.EditProfileRequest;
import app.com.myscoop.models.MessageReponse;
import app.com.myscoop.models.User;
import app.com.myscoop.models.payment_new.UploadLogoInfo;
import app.com.myscoop.models.user.ConfirmVerifyEmail;
import app.com.myscoop.models.user.HasNew;
import app.com.myscoop.models.user.SendVerifyEmail;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.common.ErrorCodes;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.scoop_controller.DataString;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import bolts.Task;

import java.util.List;

import retrofit2.Call;

/**
 * No method lets an Exception escape. Every failure, including the not-authenticated case, comes
 * back as a faulted Task whose getError() holds the cause.
 */
public class UserControllerImpl extends BaseAuthenticationRequiredService implements UserControllerInterface {

    /**
     * Retrofit client for the user endpoints. It is set once in the constructor, and every method
     * here uses it to build its Call.
     */
    UserControllerRetrofitInterface retrofitService;

    public UserControllerImpl(NetworkProviderInterface networkProvider,
                              AuthenticationSecurityInterface authenticationSecurityService,
                              UserControllerRetrofitInterface retrofotService) {
        // The base class keeps the network provider and the authentication service, which the
        // methods reach as this.networkProvider and this.authenticationSecurityService.
        super(networkProvider, authenticationSecurityService);
        this.retrofitService = retrofotService;
    }

    @Override
    public Task<DataString> changeEmail(String email) {
        // Fails fast with NOT_AUTHENTICATED_ERROR without touching the network. The same guard
        // appears in every method that sends USER-TOKEN, except getFavoritedByListUsers,
        // getShareLink, getUser, getUserByUserName and hasNew.
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        Task<DataString> parseTask;

        try {
            // The token is read from the security service on each call rather than cached, so
            // whichever user it currently returns supplies the header value.
            String accessToken = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<DataString> retrofitCall = this.retrofitService.changeEmail(accessToken, email);
            // Runs the request on the calling thread and returns the decoded body. Any exception
            // it raises falls into the catch below.
            DataString result = this.networkProvider.executeResultCall(retrofitCall);
            // Task.forResult yields a task that is already completed, so continuations the caller
            // attaches can run without waiting.
            parseTask = Task.forResult(result);
            return parseTask;
        } catch (Exception error) {
            parseTask = Task.forError(error);
        }
        // Reached only through the catch block, because the success path returns from inside the
        // try.
        return parseTask;
    }

    @Override
    public Task<DataString> confirmEmailVerification(ConfirmVerifyEmail request) {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        Task<DataString> parseTask;

        try {
            String accessToken = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<DataString> retrofitCall = this.retrofitService.confirmEmailVerification(accessToken, request);
            DataString result = this.networkProvider.executeResultCall(retrofitCall);
            parseTask = Task.forResult(result);
            return parseTask;
        } catch (Exception error) {
            parseTask = Task.forError(error);
        }
        return parseTask;
    }

    @Override
    public Task<MessageReponse> confirmEmailVerificationNoAuth(ConfirmVerifyEmail request) {
        Task<MessageReponse> parseTask;

        try {
            // No token and no authentication check, so this confirmation can be sent before any
            // sign-in.
            Call<MessageReponse> retrofitCall = this.retrofitService.confirmEmailVerificationNoAuth(request);
            MessageReponse result = this.networkProvider.executeResultCall(retrofitCall);
            parseTask = Task.forResult(result);
            return parseTask;
        } catch (Exception error) {
            parseTask = Task.forError(error);
        }

        return parseTask;
    }

    @Override
    public Task<User> editProfile(EditProfileRequest request) {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        Task<User> parseTask;

        try {
            String accessToken = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<User> retrofitCall = this.retrofitService.editProfile(accessToken, request);
            User result = this.networkProvider.executeResultCall(retrofitCall);
            // The response replaces the stored user, so the token of the current session is copied
            // onto it before saving. Without this step the saved user would carry only whatever
            // token field the response held.
            result.setAccessToken(this.authenticationSecurityService.getCurrentUser().getAccessToken());
            // Persisting before the task is built means the stored user already matches the
            // server's copy by the time the caller sees the result.
            this.authenticationSecurityService.saveCurrentUser(result);
            parseTask = Task.forResult(result);
            return parseTask;
        } catch (Exception error) {
            parseTask = Task.forError(error);
        }

        return parseTask;
    }

    @Override
    public Task<IsResult> followUser(long userId) {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        Task<IsResult> parseTask;

        try {
            String accessToken = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<IsResult> retrofitCall = this.retrofitService.followUser(accessToken, userId);
            IsResult result = this.networkProvider.executeResultCall(retrofitCall);
            parseTask = Task.forResult(result);
            return parseTask;
        } catch (Exception error) {
            parseTask = Task.forError(error);
        }

        return parseTask;
    }

    @Override
    public Task<List<User>> getFavoritedByListUsers(int scoopId, int page, int size) {
        // Unlike getFollower, this method has no isAuthenticated() guard. If getCurrentUser()
        // yields null, the resulting NullPointerException is caught and returned as a faulted
        // task.
        Task<List<User>> parseTask;

        try {
            String accessToken = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            // page and size go through unchecked as query parameters, so range and paging rules
            // are left to the server.
            Call<List<User>> retrofitCall = this.retrofitService.getFavoritedByListUsers(accessToken, scoopId, page, size);
            List<User> result = this.networkProvider.executeResultCall(retrofitCall);
            parseTask = Task.forResult(result);
            return parseTask;
        } catch (Exception error) {
            parseTask = Task.forError(error);
        }

        return parseTask;
    }

    @Override
    public Task<List<User>> getFollower(long userId, int page, int size) {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        Task<List<User>> parseTask;

        try {
            String accessToken = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<List<User>> retrofitCall = this.retrofitService.getFollower(accessToken, userId, page, size);
            // Returns one page of followers exactly as decoded, with no local filtering or merging
            // across pages.
            List<User> result = this.networkProvider.executeResultCall(retrofitCall);
            parseTask = Task.forResult(result);
            return parseTask;
        } catch (Exception error) {
            parseTask = Task.forError(error);
        }

        return parseTask;
    }

    @Override
    public Task<List<User>> getFollowing(long userId, int page, int size) {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        Task<List<User>> parseTask;

        try {
            String accessToken = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<List<User>> retrofitCall = this.retrofitService.getFollowing(accessToken, userId, page, size);
            List<User> result = this.networkProvider.executeResultCall(retrofitCall);
            parseTask = Task.forResult(result);
            return parseTask;
        } catch (Exception error) {
            parseTask = Task.forError(error);
        }

        return parseTask;
    }

    @Override
    public Task<DataString> getShareLink(int id) {
        Task<DataString> parseTask;

        try {
            String accessToken = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<DataString> retrofitCall = this.retrofitService.getShareLink(accessToken, id);
            DataString result = this.networkProvider.executeResultCall(retrofitCall);
            parseTask = Task.forResult(result);
            return parseTask;
        } catch (Exception error) {
            // Only getShareLink, getUser and getUserByUserName print the stack trace before
            // faulting the task. The other methods report the error solely through the returned
            // task.
            error.printStackTrace();
            parseTask = Task.forError(error);
        }
        return parseTask;
    }

    @Override
    public Task<List<User>> getSuggestScoopers(int page, int size) {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        Task<List<User>> parseTask;

        try {
            String accessToken = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<List<User>> retrofitCall = this.retrofitService.getSuggestScoopers(accessToken, page, size);
            List<User> result = this.networkProvider.executeResultCall(retrofitCall);
            parseTask = Task.forResult(result);
            return parseTask;
        } catch (Exception error) {
            parseTask = Task.forError(error);
        }

        return parseTask;
    }

    @Override
    public Task<List<User>> getTopScoopers(int page, int size) {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        Task<List<User>> parseTask;

        try {
            String accessToken = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<List<User>> retrofitCall = this.retrofitService.getTopScoopers(accessToken, page, size);
            List<User> result = this.networkProvider.executeResultCall(retrofitCall);
            parseTask = Task.forResult(result);
            return parseTask;
        } catch (Exception error) {
            parseTask = Task.forError(error);
        }

        return parseTask;
    }

    @Override
    public Task<User> getUser(long id) {
        Task<User> parseTask;

        try {
            // Keeps a reference to the stored user object so its matching fields can be updated in
            // place and saved back.
            User saveOwner = authenticationSecurityService.getCurrentUser();
            String accessToken = saveOwner.getAccessToken();

            Call<User> retrofitCall = this.retrofitService.getUser(accessToken, id);
            User result = this.networkProvider.executeResultCall(retrofitCall);

            // Checks both id and username to decide whether the fetched profile is the signed-in
            // user. Fetching another user's id skips the write-back, while fetching your own id
            // refreshes the stored copy.
            if(result.getId()==saveOwner.getId() && result.getUsername().equals(saveOwner.getUsername())){
                // Only these four fields are copied, so the stored access token and all other
                // local fields stay as they were. The returned task still holds the server's
                // object, not saveOwner.
                saveOwner.setBusinessType(result.getBusinessType());
                saveOwner.setShow_maps(result.isShow_maps());
                saveOwner.setFirebaseToken(result.getFirebaseToken());
                saveOwner.setProfile(result.getProfile());
                this.authenticationSecurityService.saveCurrentUser(saveOwner);
            }

            parseTask = Task.forResult(result);
            return parseTask;
        } catch (Exception error) {
            error.printStackTrace();
            parseTask = Task.forError(error);
        }

        return parseTask;

    }

    @Override
    public Task<User> getUserByUserName(String username) {
        Task<User> parseTask;

        try {
            String accessToken = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<User> retrofitCall = this.retrofitService.getUserByUserName(accessToken, username);
            // Looks up by username instead of id and, unlike getUser, never updates the stored
            // current user.
            User result = this.networkProvider.executeResultCall(retrofitCall);
            parseTask = Task.forResult(result);
            return parseTask;
        } catch (Exception error) {
            error.printStackTrace();
            parseTask = Task.forError(error);
        }

        return parseTask;
    }

    @Override
    public Task<HasNew> hasNew() {
        Task<HasNew> parseTask;

        try {
            // No isAuthenticated() guard here either, so the token comes from getCurrentUser()
            // alone.
            String accessToken = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<HasNew> retrofitCall = this.retrofitService.hasNew(accessToken);
            HasNew result = this.networkProvider.executeResultCall(retrofitCall);
            parseTask = Task.forResult(result);
            return parseTask;
        } catch (Exception error) {
            parseTask = Task.forError(error);
        }

        return parseTask;
    }

    @Override
    public Task<IsResult> isExistPhoneNumber(String phone, String country) {
        Task<IsResult> parseTask;

        try {
            // Sends no token, so a phone number can be checked before any account session exists.
            Call<IsResult> retrofitCall = this.retrofitService.isExistPhoneNumber(phone, country);
            IsResult result = this.networkProvider.executeResultCall(retrofitCall);
            parseTask = Task.forResult(result);
            return parseTask;
        } catch (Exception error) {
            parseTask = Task.forError(error);
        }

        return parseTask;
    }

    @Override
    public Task<IsResult> removeSuggestFriend(long userId) {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        Task<IsResult> parseTask;

        try {
            String accessToken = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<IsResult> retrofitCall = this.retrofitService.removeSuggestFriend(accessToken, userId);
            IsResult result = this.networkProvider.executeResultCall(retrofitCall);
            parseTask = Task.forResult(result);
            return parseTask;
        } catch (Exception error) {
            parseTask = Task.forError(error);
        }

        return parseTask;
    }

    @Override
    public Task<SendVerifyEmail> sendEmailVerification() {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        Task<SendVerifyEmail> parseTask;

        try {
            String accessToken = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<SendVerifyEmail> retrofitCall = this.retrofitService.sendEmailVerification(accessToken);
            SendVerifyEmail result = this.networkProvider.executeResultCall(retrofitCall);
            parseTask = Task.forResult(result);
            return parseTask;
        } catch (Exception error) {
            parseTask = Task.forError(error);
        }

        return parseTask;
    }

    @Override
    public Task<SendVerifyEmail> sendEmailVerification(String email) {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        Task<SendVerifyEmail> parseTask;

        try {
            String accessToken = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            // Hits the same endpoint as the no-argument overload, adding the given email as a
            // query parameter.
            Call<SendVerifyEmail> retrofitCall = this.retrofitService.sendEmailVerification(accessToken, email);
            SendVerifyEmail result = this.networkProvider.executeResultCall(retrofitCall);
            parseTask = Task.forResult(result);
            return parseTask;
        } catch (Exception error) {
            parseTask = Task.forError(error);
        }

        return parseTask;
    }

    @Override
    public Task<SendVerifyEmail> sendEmailVerificationNoAuth(String email) {
        Task<SendVerifyEmail> parseTask;

        try {
            // No-auth variant: the email travels as a query parameter with no USER-TOKEN header.
            Call<SendVerifyEmail> retrofitCall = this.retrofitService.sendEmailVerificationNoAuth(email);
            SendVerifyEmail result = this.networkProvider.executeResultCall(retrofitCall);
            parseTask = Task.forResult(result);
            return parseTask;
        } catch (Exception error) {
            parseTask = Task.forError(error);
        }

        return parseTask;
    }

    @Override
    public Task<DataString> uploadLogo(UploadLogoInfo request) {
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        Task<DataString> parseTask;

        try {
            String accessToken = this.authenticationSecurityService.getCurrentUser().getAccessToken();

            Call<DataString> retrofitCall = this.retrofitService.uploadLogo(accessToken, request);
            DataString result = this.networkProvider.executeResultCall(retrofitCall);
            parseTask = Task.forResult(result);
            return parseTask;
        } catch (Exception error) {
            parseTask = Task.forError(error);
        }

        return parseTask;
    }

    @Override
    public Task<IsResult> userIsFollowingYou(long userId) {
        if (!isAuthenticated()) {
            // The message text is the same fixed string in every guard, so callers can only tell
            // this case apart by the NOT_AUTHENTICATED_ERROR code.
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        Task<IsResult> parseTask;

        try {
            String accessToken = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<IsResult> retrofitCall = this.retrofitService.userIsFollowingYou(accessToken, userId);
            IsResult result = this.networkProvider.executeResultCall(retrofitCall);
            parseTask = Task.forResult(result);
            return parseTask;
        } catch (Exception error) {
            parseTask = Task.forError(error);
        }

        return parseTask;
    }

}
