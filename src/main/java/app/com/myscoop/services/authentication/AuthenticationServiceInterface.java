/*
 * Contract of the account service. The Task-returning methods each send one member request and
 * report its outcome through the Task, while the void and User-returning methods read or write
 * locally stored users and accounts without network access.
 */
package app.com.myscoop.services.authentication;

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
import app.com.myscoop.models.RatingInfo;
import app.com.myscoop.models.RegisterInfo;
import app.com.myscoop.models.UpdateTokenInfo;
import app.com.myscoop.models.UploadPhotoResult;
import app.com.myscoop.models.User;
import app.com.myscoop.models.mission.PublisherInfo;

import bolts.Task;

import java.util.List;

public interface AuthenticationServiceInterface {
    /**
     * isAddAccount decides whether the logged-in user replaces the current user (false) or is only
     * checked against accounts already added (true).
     */
    public Task<User> login(LoginInfo loginInfo, boolean isAddAccount);

    /**
     * Same contract as login; the LoginSocialInfo's platform chooses which social endpoint is
     * used.
     */
    public Task<User> socialLogin(LoginSocialInfo loginSocialInfo, boolean isAddAccount);

    public Task<UploadPhotoResult> uploadAvatar(PhotoRequest photoRequest);

    public Task<UploadPhotoResult> uploadCover(PhotoRequest photoRequest);

    public Task<MessageReponse> logOut();

    /**
     * Untyped Tasks, such as this one, complete with Boolean true on success in
     * AuthenticationServiceImpl.
     */
    public Task logOutAll(LogoutAllInfo logoutAllInfo);

    public Task<ChangePasswordResult> changePassword(ChangePasswordInfo changePasswordInfo);

    public Task updateTokenInfo(UpdateTokenInfo updateTokenInfo);

    public Task updateCountryCode(CountryCodeInfo countryCodeInfo);

    public Task<NewFireBaseToken> newFireBaseToken();

    public Task<User> register(RegisterInfo registerInfo);

    /**
     * Returns the stored user whose access token the authenticated calls send.
     */
    public User getCurrentUser();

    /**
     * In AuthenticationServiceImpl, a user lacking settings or alert settings inherits those of
     * the user stored before.
     */
    public void setCurrentUser(User user);

    public Task confirmResetPassword(ConfirmResetPassword confirmResetPassword);

    public void clearAllUsersCache();

    /**
     * The uniqueStorageKey selects which stored account becomes current.
     */
    public void switchAccount(String uniqueStorageKey);

    public void setCurrentUserWithAccount(User user, Account account);

    /**
     * Added accounts are read and written under a caller-supplied storage key, separate from the
     * current user.
     */
    public User getAddAccountUser(String uniqueStorageKey);

    public void setAddAccountUser(User user, String uniqueStorageKey);

    public Task<List<RatingInfo>> getRatingInfoList(int page, long userId);

    public Task onAddRating(AddRatingInfo addRatingInfo);

    public Task isCheckExist(CheckExistInfo checkExistInfo);

    public Task followAll(FollowAllInfo followAllInfo);

    public Task<MessageReponse> blockUser(String userId);

    public Task<BlockedUser> getBlockedUsers(int page);

    public Task<PublisherInfo> getPublisherInfo();

    public Task<MessageReponse> submitPublisherInfo(PublisherInfo publisherInfo);

    public Task addPortfolio(String portfolioId);
}
