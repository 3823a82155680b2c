/*
 * Declares the user account operations that callers use, each returning a bolts Task carrying
 * either the decoded server response or the failure. UserControllerImpl reports errors through the
 * task, so callers check isFaulted() and getError() rather than catching exceptions. The paged
 * methods forward page and size to the server unchanged.
 */
package app.com.myscoop.services_new.new_user_controller;

import app.com.myscoop.models.EditProfileRequest;
import app.com.myscoop.models.MessageReponse;
import app.com.myscoop.models.User;
import app.com.myscoop.models.payment_new.UploadLogoInfo;
import app.com.myscoop.models.user.ConfirmVerifyEmail;
import app.com.myscoop.models.user.HasNew;
import app.com.myscoop.models.user.SendVerifyEmail;
import app.com.myscoop.services_new.scoop_controller.DataString;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import bolts.Task;

import java.util.List;

public interface UserControllerInterface {

    public Task<DataString> changeEmail(String email);

    public Task<DataString> confirmEmailVerification(ConfirmVerifyEmail request);

    public Task<MessageReponse> confirmEmailVerificationNoAuth(ConfirmVerifyEmail request);

    public Task<User> editProfile(EditProfileRequest request);

    public Task<IsResult> followUser(long userId);

    public Task<List<User>> getFavoritedByListUsers(int scoopId, int page, int size);

    /**
     * usdId is the user whose followers are listed; the implementation sends it as the userId path
     * value.
     */
    public Task<List<User>> getFollower(long usdId, int page, int size);

    public Task<List<User>> getFollowing(long usdId, int page, int size);

    public Task<DataString> getShareLink(int scoopId);

    public Task<List<User>> getSuggestScoopers(int page, int size);

    public Task<List<User>> getTopScoopers(int page, int size);

    public Task<User> getUser(long id);

    public Task<User> getUserByUserName(String username);

    public Task<HasNew> hasNew();

    public Task<IsResult> isExistPhoneNumber(String phone, String country);

    public Task<IsResult> removeSuggestFriend(long userId);

    /**
     * Both overloads reach the same endpoint; the one taking email adds it as a query parameter.
     */
    public Task<SendVerifyEmail> sendEmailVerification();

    public Task<SendVerifyEmail> sendEmailVerification(String email);

    public Task<SendVerifyEmail> sendEmailVerificationNoAuth(String email);

    public Task<DataString> uploadLogo(UploadLogoInfo request);

    public Task<IsResult> userIsFollowingYou(long userId);
}
