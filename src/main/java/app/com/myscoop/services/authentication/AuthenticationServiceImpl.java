/*
 * Runs the app's member and authentication requests and keeps the locally stored current user in
 * step with them. Each method builds a Retrofit call from the injected
 * RetrofitAuthenticationServiceInterface and runs it through NetworkProviderInterface, which
 * returns the result directly. It then returns a bolts Task that is already finished, holding
 * either that result or the caught exception. Most methods read the access token from the current
 * user held by the inherited AuthenticationSecurityImpl, so login, socialLogin or register must
 * have stored a user first. Login, register and the photo uploads write the stored user back
 * through setCurrentUser, which merges in the previous user's settings.
 */
package app.com.myscoop.services.authentication;

import android.util.Log;

import app.com.myscoop.commons.Constants;
import app.com.myscoop.models.Account;
import app.com.myscoop.models.AddRatingInfo;
import app.com.myscoop.models.BlockedUser;
import app.com.myscoop.models.ChangePasswordInfo;
import app.com.myscoop.models.ChangePasswordResult;
import app.com.myscoop.models.CheckExistInfo;
import app.com.myscoop.models.ConfirmResetPassword;
import app.com.myscoop.models.CountryCodeInfo;
import app.com.myscoop.models.FollowAllInfo;
import app.com.myscoop.models.LoginInfo;
import app.com.myscoop.models.LoginSocialInfo;
import app.com.myscoop.models.LogoutAllInfo;
import app.com.myscoop.models.MessageReponse;
import app.com.myscoop.models.NewFireBaseToken;
import app.com.myscoop.models.PhotoRequest;
import app.com.myscoop.models.Profile;
import app.com.myscoop.models.RatingInfo;
import app.com.myscoop.models.RegisterInfo;
import app.com.myscoop.models.UpdateTokenInfo;
import app.com.myscoop.models.UploadPhotoResult;
import app.com.myscoop.models.User;
import app.com.myscoop.models.mission.PublisherInfo;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.ErrorCodes;
import app.com.myscoop.services.common.RestResponseMessage;
import app.com.myscoop.services.network.NetworkProviderInterface;

import bolts.Task;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AuthenticationServiceImpl extends AuthenticationSecurityImpl implements AuthenticationServiceInterface {

    /**
     * Retrofit proxy that creates each HTTP call; creating a call sends nothing until the network
     * provider runs it.
     */
    private RetrofitAuthenticationServiceInterface restrofitAuthenticationServiceInterface;
    /**
     * Runs calls. executeDefaultResultCall returns the payload inside a RestResponseMessage, and
     * executeResponseBodyCall is used where only success or failure matters.
     */
    private NetworkProviderInterface networkProviderInterface;
    /**
     * Source of the stored accounts that the add-account login paths compare against.
     */
    private SwitchAccountServiceInterface switchAccountServiceInterface;

    /**
     * The configuration goes only to the superclass, whose user storage backs getCurrentUser,
     * saveCurrentUser and the account-switching delegates below.
     */
    public AuthenticationServiceImpl(AuthenticationServiceConfiguration authenticationServiceConfiguration,
                                     NetworkProviderInterface networkProviderInterface,
                                     RetrofitAuthenticationServiceInterface restrofitAuthenticationServiceInterface,
                                     SwitchAccountServiceInterface switchAccountServiceInterface) {
        super(authenticationServiceConfiguration);
        this.restrofitAuthenticationServiceInterface = restrofitAuthenticationServiceInterface;
        this.networkProviderInterface = networkProviderInterface;
        this.switchAccountServiceInterface = switchAccountServiceInterface;
    }

    /**
     * With isAddAccount false, the returned user becomes the current user. With isAddAccount true,
     * the current user is left alone and the user is only checked against the stored accounts,
     * then returned without being saved here.
     */
    @Override
    public Task<User> login(final LoginInfo loginInfo, boolean isAddAccount) {

        // The call is created outside the try because only running it is expected to throw
        // ApplicationException.
        final Call<RestResponseMessage<User>> loginCall = restrofitAuthenticationServiceInterface.login(loginInfo);
        try {
            User user = networkProviderInterface.executeDefaultResultCall(loginCall);
            if (isAddAccount) {
                List<Account> listUser = switchAccountServiceInterface.getAllAccounts();
                for (int i = 0; i < listUser.size(); i++) {
                    // Both names are trimmed and compared ignoring case, so a stored " Alice"
                    // matches a returned "alice" and the login is refused as already added.
                    if (listUser.get(i).userName.toString().trim().equalsIgnoreCase(user.getUsername().trim())) {
                        // This failure is returned as a finished Task instead of thrown, so
                        // callers handle it the same way as a network error.
                        ApplicationException exception = ApplicationException.from(ErrorCodes.USERNAME_HAVE_BEEN_TAKEN_ERROR, "The username has been taken");
                        exception.setErrorCode(ErrorCodes.USERNAME_HAVE_BEEN_TAKEN_ERROR);
                        return Task.forError(exception);
                    }
                }
            } else {
                // Going through this class's setCurrentUser rather than saving directly keeps the
                // old settings when the response has none.
                setCurrentUser(user);
                Log.d("test_account", user.getUsername());
            }

            return Task.forResult(user);
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * Same flow as login, except that the endpoint is chosen from the social platform string, and
     * the switch matches only the exact lowercase values "facebook" and "twitter".
     */
    @Override
    public Task<User> socialLogin(final LoginSocialInfo loginSocialInfo, boolean isAddAccount) {

        Call<RestResponseMessage<User>> loginCall = null;
        switch (loginSocialInfo.getSocialPlatform()) {
            case "facebook":
                loginCall = restrofitAuthenticationServiceInterface.loginFacebook(loginSocialInfo);
                break;
            case "twitter":
                loginCall = restrofitAuthenticationServiceInterface.loginTwitter(loginSocialInfo);
                break;

        }
        try {
            User user = networkProviderInterface.executeDefaultResultCall(loginCall);
            // Duplicate-account check identical to login: trimmed, case-insensitive username match
            // against every stored account.
            if (isAddAccount) {
                List<Account> listUser = switchAccountServiceInterface.getAllAccounts();
                for (int i = 0; i < listUser.size(); i++) {
                    if (listUser.get(i).userName.toString().trim().equalsIgnoreCase(user.getUsername().trim())) {
                        ApplicationException exception = ApplicationException.from(ErrorCodes.USERNAME_HAVE_BEEN_TAKEN_ERROR, "The username has been taken");
                        exception.setErrorCode(ErrorCodes.USERNAME_HAVE_BEEN_TAKEN_ERROR);
                        return Task.forError(exception);
                    }
                }
            } else {
                setCurrentUser(user);
            }
            return Task.forResult(user);
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * Asks the server for a new Firebase token, sending the current user's access token as the
     * USER-TOKEN header. Nothing is stored locally.
     */
    @Override
    public Task<NewFireBaseToken> newFireBaseToken() {
        try {
            String token = getCurrentUser().getAccessToken();
            Call<RestResponseMessage<NewFireBaseToken>> newFireBaseToken = restrofitAuthenticationServiceInterface.newFireBaseToken(token);
            NewFireBaseToken newFireBaseTokenItem = networkProviderInterface.executeDefaultResultCall(newFireBaseToken);
            return Task.forResult(newFireBaseTokenItem);
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * Uploads the avatar, then records the returned media id in the stored user's profile so local
     * state matches the server without a profile reload.
     */
    @Override
    public Task<UploadPhotoResult> uploadAvatar(PhotoRequest photoRequest) {
        try {
            String token = getCurrentUser().getAccessToken();
            Call<RestResponseMessage<UploadPhotoResult>> uploadAvatar = restrofitAuthenticationServiceInterface.uploadAvatar(token, photoRequest);
            UploadPhotoResult uploadPhotoResult = networkProviderInterface.executeDefaultResultCall(uploadAvatar);

            // The Task is built from the upload result before the profile is changed, and the
            // profile is not part of that result, so the order does not affect what callers
            // receive.
            Task<UploadPhotoResult> task = Task.forResult(uploadPhotoResult);

            User currentUser = getCurrentUser();
            Profile currentUserProfile = currentUser.getProfile();
            // The media id is kept only if it contains Constants.JPG. Any other id clears the
            // avatar to null, so a non-matching response removes the previous avatar locally.
            currentUserProfile.setuAvatar(uploadPhotoResult.getMedia_id().contains(Constants.JPG) ? uploadPhotoResult.getMedia_id() : null);
            currentUser.setProfile(currentUserProfile);

            // Saving through setCurrentUser writes the changed profile back to storage; changing
            // the object alone would not be saved.
            setCurrentUser(currentUser);
            return task;
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * Same steps as uploadAvatar, but for the cover image and the profile's cover field.
     */
    @Override
    public Task<UploadPhotoResult> uploadCover(PhotoRequest photoRequest) {
        try {
            String token = getCurrentUser().getAccessToken();
            Call<RestResponseMessage<UploadPhotoResult>> uploadCover = restrofitAuthenticationServiceInterface.uploadCover(token, photoRequest);
            UploadPhotoResult uploadPhotoResult = networkProviderInterface.executeDefaultResultCall(uploadCover);

            Task<UploadPhotoResult> task = Task.forResult(uploadPhotoResult);

            User currentUser = getCurrentUser();
            Profile currentUserProfile = currentUser.getProfile();
            currentUserProfile.setuCover(uploadPhotoResult.getMedia_id().contains(Constants.JPG) ? uploadPhotoResult.getMedia_id() : null);
            currentUser.setProfile(currentUserProfile);

            setCurrentUser(currentUser);

            return task;
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * Ends the session on the server only. The locally stored user is not cleared here.
     */
    @Override
    public Task<MessageReponse> logOut() {
        try {
            String token = getCurrentUser().getAccessToken();
            Call<RestResponseMessage<MessageReponse>> logout = restrofitAuthenticationServiceInterface.logOut(token);
            MessageReponse messageReponse = networkProviderInterface.executeDefaultResultCall(logout);

            return Task.forResult(messageReponse);
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * The response body is not read. A call that does not throw yields a Task holding Boolean
     * true.
     */
    @Override
    public Task logOutAll(LogoutAllInfo logoutAllInfo) {
        try {
            String token = getCurrentUser().getAccessToken();
            Call<ResponseBody> logoutAll = restrofitAuthenticationServiceInterface.logoutAll(token, logoutAllInfo);
            networkProviderInterface.executeResponseBodyCall(logoutAll);
            return Task.forResult(true);
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * Returns the server's ChangePasswordResult as is; the stored user and token are not updated
     * here.
     */
    @Override
    public Task<ChangePasswordResult> changePassword(ChangePasswordInfo changePasswordInfo) {
        try {
            String token = getCurrentUser().getAccessToken();
            Call<RestResponseMessage<ChangePasswordResult>> changePassword = restrofitAuthenticationServiceInterface.changePassword(token, changePasswordInfo);
            ChangePasswordResult changePasswordResult = networkProviderInterface.executeDefaultResultCall(changePassword);
            return Task.forResult(changePasswordResult);
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    @Override
    public Task updateTokenInfo(UpdateTokenInfo updateTokenInfo) {
        // The token is read before the try, so an exception from reading it is thrown to the
        // caller instead of being returned as a failed Task. The catch below takes any Exception,
        // not only ApplicationException.
        String token = getCurrentUser().getAccessToken();
        try {
            Call<ResponseBody> updateToken = restrofitAuthenticationServiceInterface.updateToken(token, updateTokenInfo);
            networkProviderInterface.executeResponseBodyCall(updateToken);
            return Task.forResult(true);
        } catch (Exception e) {
            return Task.forError(e);
        }
    }

    /**
     * Sent to the member/updateLocation endpoint. Success is reported as Boolean true.
     */
    @Override
    public Task updateCountryCode(CountryCodeInfo countryCodeInfo) {
        try {
            String token = getCurrentUser().getAccessToken();
            Call<ResponseBody> responseBodyCall = restrofitAuthenticationServiceInterface.updateCountryCode(token, countryCodeInfo);
            networkProviderInterface.executeResponseBodyCall(responseBodyCall);

            return Task.forResult(true);
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * Needs no token. The new user becomes the current user through setCurrentUser, and any
     * exception during the call becomes a failed Task.
     */
    @Override
    public Task<User> register(RegisterInfo registerInfo) {
        final Call<RestResponseMessage<User>> register = restrofitAuthenticationServiceInterface.register(registerInfo);
        try {
            User user = networkProviderInterface.executeDefaultResultCall(register);
            setCurrentUser(user);

            return Task.forResult(user);
        } catch (Exception e) {
            return Task.forError(e);
        }
    }

    /**
     * Needs no token, so it can run while nobody is logged in. Success is Boolean true.
     */
    @Override
    public Task confirmResetPassword(ConfirmResetPassword confirmResetPassword) {

        final Call<ResponseBody> responseBodyCall = restrofitAuthenticationServiceInterface.confirmResetPassword(confirmResetPassword);
        try {
            networkProviderInterface.executeResponseBodyCall(responseBodyCall);
            return Task.forResult(true);
        } catch (Exception e) {
            return Task.forError(e);
        }
    }

    /**
     * If the incoming user lacks settings, or its settings have no alert, and a user is already
     * stored, the stored user's settings are copied onto it first. For example, a login response
     * without settings keeps the previous alert settings. A null user skips the merge and is
     * passed to saveCurrentUser unchanged.
     */
    @Override
    public void setCurrentUser(User user) {
        if (user != null && (user.getSettings() == null || user.getSettings().getAlert() == null) && getCurrentUser() != null) {
            user.setSettings(getCurrentUser().getSettings());
        }
        super.saveCurrentUser(user);
    }

    @Override
    public void setCurrentUserWithAccount(User user, Account account) {
        super.setCurrentUserWithAccount(user, account);
    }

    @Override
    public void switchAccount(String uniqueStorageKey) {
        super.switchAccount(uniqueStorageKey);
    }

    /**
     * Same operation under the superclass's name, clearAllUsersAccount.
     */
    @Override
    public void clearAllUsersCache() {
        super.clearAllUsersAccount();
    }

    /**
     * userId fills the user_id path segment and page is sent as a query parameter.
     */
    @Override
    public Task<List<RatingInfo>> getRatingInfoList(int page, long userId) {
        try {
            String token = getCurrentUser().getAccessToken();
            Call<RestResponseMessage<List<RatingInfo>>> getRatingInfoList = restrofitAuthenticationServiceInterface.getRatingInfoList(token, userId, page);
            List<RatingInfo> result = networkProviderInterface.executeDefaultResultCall(getRatingInfoList);
            return Task.forResult(result);
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * Needs no token. The answer lies only in whether executeResponseBodyCall throws: completion
     * gives Boolean true and any exception gives a failed Task.
     */
    @Override
    public Task isCheckExist(CheckExistInfo checkExistInfo) {
        Call<ResponseBody> responseBodyCall = restrofitAuthenticationServiceInterface.checkExist(checkExistInfo);
        try {
            networkProviderInterface.executeResponseBodyCall(responseBodyCall);
            return Task.forResult(true);
        } catch (Exception e) {
            return Task.forError(e);
        }
    }

    /**
     * Posts the rating with the current token. Success is Boolean true.
     */
    @Override
    public Task onAddRating(AddRatingInfo addRatingInfo) {
        try {
            String token = getCurrentUser().getAccessToken();
            Call<ResponseBody> responseBodyCall = restrofitAuthenticationServiceInterface.addRating(token, addRatingInfo);
            networkProviderInterface.executeResponseBodyCall(responseBodyCall);
            return Task.forResult(true);
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * Posts the follow request with the current token. Success is Boolean true.
     */
    @Override
    public Task followAll(FollowAllInfo followAllInfo) {
        try {
            String token = getCurrentUser().getAccessToken();
            Call<ResponseBody> responseBodyCall = restrofitAuthenticationServiceInterface.followAll(token, followAllInfo);
            networkProviderInterface.executeResponseBodyCall(responseBodyCall);
            return Task.forResult(true);
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * userId is placed in the URL path, not in the body.
     */
    @Override
    public Task<MessageReponse> blockUser(String userId) {
        try {
            String token = getCurrentUser().getAccessToken();
            Call<RestResponseMessage<MessageReponse>> rs = restrofitAuthenticationServiceInterface.blockUser(token, userId);
            MessageReponse messageReponse = networkProviderInterface.executeDefaultResultCall(rs);
            return Task.forResult(messageReponse);
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * Fetches one page of blocked users; page is sent as a query parameter.
     */
    @Override
    public Task<BlockedUser> getBlockedUsers(int page) {
        try {
            String token = getCurrentUser().getAccessToken();
            Call<RestResponseMessage<BlockedUser>> getblock = restrofitAuthenticationServiceInterface.getBlockedUsers(token, page);
            BlockedUser blockedUser = networkProviderInterface.executeDefaultResultCall(getblock);
            return Task.forResult(blockedUser);
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * Two try blocks. The inner one turns call failures into a failed Task. The outer one catches
     * failures while reading the token or creating the call, prints the stack trace and returns
     * that exception as the failure.
     */
    @Override
    public Task<PublisherInfo> getPublisherInfo() {
        try {
            String token = getCurrentUser().getAccessToken();
            Call<RestResponseMessage<PublisherInfo>> getPublisherInfo = restrofitAuthenticationServiceInterface.getPublisherInfo(token);
            try {
                PublisherInfo publisherInfo = networkProviderInterface.executeDefaultResultCall(getPublisherInfo);
                return Task.forResult(publisherInfo);
            } catch (Exception e) {
                return Task.forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.forError(e);
        }
    }

    /**
     * Inner call failures are returned unchanged. Failures while reading the token or creating the
     * call are wrapped in an ApplicationException with code 1000.
     */
    @Override
    public Task<MessageReponse> submitPublisherInfo(PublisherInfo publisherInfo) {
        try {
            String token = getCurrentUser().getAccessToken();
            Call<RestResponseMessage<MessageReponse>> submitPublisherInfo = restrofitAuthenticationServiceInterface.submitPublisherInfo(token, publisherInfo);
            try {
                MessageReponse messageReponse = networkProviderInterface.executeDefaultResultCall(submitPublisherInfo);
                return Task.forResult(messageReponse);
            } catch (Exception e) {
                return Task.forError(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Task.forError(ApplicationException.from(1000, "ERROR MESSAGE OF CODE 1000", e));
        }
    }

    /**
     * Plain delegates to the superclass's storage of the current user and of added-account users,
     * which are found by unique storage key.
     */
    @Override
    public User getCurrentUser() {
        return super.getCurrentUser();
    }

    @Override
    public User getAddAccountUser(String uniqueStorageKey) {
        return super.getAddAccountUser(uniqueStorageKey);
    }

    @Override
    public void setAddAccountUser(User user, String uniqueStorageKey) {
        super.setAddAccountUser(user, uniqueStorageKey);
    }

    /**
     * portfolioId is placed in the URL path. The body is not read, and success is Boolean true.
     */
    @Override
    public Task addPortfolio(String portfolioId) {
        try {
            String token = getCurrentUser().getAccessToken();
            Call<ResponseBody> addPortfolilo = restrofitAuthenticationServiceInterface.addPortfolilo(token, portfolioId);
            networkProviderInterface.executeResponseBodyCall(addPortfolilo);
            return Task.forResult(true);
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }
}
