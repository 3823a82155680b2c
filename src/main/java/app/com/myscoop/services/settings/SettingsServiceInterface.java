package app.com.myscoop.services.settings;

import app.com.myscoop.models.ContactFriend;

import bolts.Task;

/**
 * Settings operations returning Bolts Tasks. In SettingsService, each Task is already completed,
 * with true on success or the find methods' ContactFriend result, or faulted with an
 * ApplicationException such as code 1000 when not authenticated.
 */
public interface SettingsServiceInterface {

    /**
     * @return a task with result
     */
    Task setReceiveEmailUpdates();

    /**
     * @return a task with result
     */
    Task linkWithTwitter(TwitterTokenInfo twitterTokenInfo);

    /**
     * @return a task with result
     */
    Task<ContactFriend> findContacts(ContactInfo contactInfo, int page);

    /**
     * @return a task with result
     */
    Task linkWithFaceBook(FacebookTokenInfo facebookTokenInfo);

    /**
     * @return a task with result
     */
    Task setAutoPlayType();

    /**
     * @return a task with result
     */
    Task setAutoPlay();

    /**
     * @return a task with result
     */
    Task<ContactFriend> findFacebookFriends(FacebookTokenInfo facebookTokenInfo, int page);

    /**
     * @return a task with result
     */
    Task setMentionSetting(int value);

    /**
     * @return a task with result
     */
    Task updateSettingGeneral(long type, long value);

    /**
     * @return a task with result
     */
    Task setAlerts(int value);

    /**
     * @return a task with result
     */
    Task setDefaultTemplate(String templateId);

    /**
     * @return a task with result
     */
    Task clearSearch();

    /**
     * These account operations follow the same Task contract as the methods above.
     */
    Task deleteAccount(DeleteAccountInfo deleteAccountInfo);

    Task deActivateAccount();

    Task confirmCurrentPassword(ConfirmCurrentPasswordInfo confirmCurrentPasswordInfo);

    Task changeVerificationMobileNumber(PhoneNumberInfo phoneNumberInfo);
}
