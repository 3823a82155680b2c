/*
 * Fills the settings screen from the current user held by authenticationService and sends every
 * toggle to settingsService on a background thread. Most updates finish in onSettingUpdated, which
 * shows any failure and calls loadSettings. loadSettings fetches the settings through
 * notificationInterface7, and onSettingsLoaded writes the user's stored settings back onto the
 * switches on the UI thread. Facebook and Twitter linking go through each SDK's login flow, with
 * results routed through onActivityResult before the tokens are sent to the server. initViews must
 * run before anything else, because it injects the services and creates callbackManager and
 * twitterLogin.
 */
package app.com.myscoop.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.preference.PreferenceManager;

import app.com.myscoop.R;
import app.com.myscoop.dialogs.AttentionLogoutWhenUploadingDialog;
import app.com.myscoop.dialogs.AttentionLogoutWhenUploadingDialog_;
import app.com.myscoop.dialogs.ConfirmClearSearchHistoryDialog;
import app.com.myscoop.dialogs.ConfirmClearSearchHistoryDialog_;
import app.com.myscoop.dialogs.MaintenanceDialog;
import app.com.myscoop.dialogs.MaintenanceDialog_;
import app.com.myscoop.dialogs.UpgradeAccountDialog;
import app.com.myscoop.dialogs.UpgradeAccountDialog_;
import app.com.myscoop.enums.ACTIVITY_INFO_TYPE;
import app.com.myscoop.enums.AttentionDisturbUploadingType;
import app.com.myscoop.enums.DISCOVER_PEOPLE_MODE;
import app.com.myscoop.models.Account;
import app.com.myscoop.models.LogoutAllInfo;
import app.com.myscoop.models.MessageReponse;
import app.com.myscoop.models.UpdateTokenInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.service_config.NetworkUtils;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.payment.PaymentServiceInterface;
import app.com.myscoop.services.settings.FacebookTokenInfo;
import app.com.myscoop.services.settings.PhoneNumberInfo;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.services.settings.TwitterTokenInfo;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.utils.ToastUtils;

import bolts.Task;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.myscoopapp.sdklient.japiv2.SettingResponse;
import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OneSignal;
import com.orhanobut.hawk.GsonParser;
import com.orhanobut.hawk.Hawk;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's settings: alerts, video autoplay, mentions, email updates, exclusive and mission
 * options, linked Facebook and Twitter accounts, and the account itself (email, password, add,
 * log out, log out of all accounts, deactivate, delete). Every change is sent to the server and the
 * settings are then loaded again onto the stored user.
 */
@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {
    /**
     * Alert ids sent to settingsService.setAlerts, one for each notification switch bound in
     * initViews.
     */
    private static final int ALERT_MENTION = 1;
    private static final int ALERT_REPLY = 2;
    private static final int ALERT_COMMENT = 3;
    private static final int ALERT_FAVORITE = 4;
    private static final int ALERT_FOLLOWER = 5;
    private static final int ALERT_MISSION = 6;
    private static final int ALERT_EXCLUSIVE = 7;
    private static final int ALERT_CHAT = 8;
    /**
     * Type ids for updateSettingGeneral, each sent together with 1 or 0 taken from its switch
     * after the tap.
     */
    private static final long GENERAL_RECEIVE_EXCLUSIVE = 1;
    private static final long GENERAL_CHAT_EXCLUSIVE = 2;
    private static final long GENERAL_RECEIVE_MISSION = 3;
    /**
     * Compared with general.getAutoplay() to decide which checkmark shows and whether a tap on an
     * option sends a change.
     */
    private static final int AUTOPLAY_WIFI_ONLY = 1;
    private static final int AUTOPLAY_ANY_NETWORK = 2;

    /**
     * The injected services stay null until initViews runs the application component's inject.
     */
    @Inject
    NotificationInterface notificationInterface7;
    @Inject
    UserControllerInterface userControllerInterface7;
    @Inject
    AuthenticationServiceInterface authenticationService;
    @Inject
    SettingsServiceInterface settingsService;
    @Inject
    SwitchAccountServiceInterface switchAccountServiceInterface7;
    @Inject
    PaymentServiceInterface paymentServiceInterface;

    @ViewById(R.id.activity_setting_btn_log_out)
    TextView btnLogOut;
    @ViewById(R.id.activity_settings_iv_mobile_data_and_wifi_checked)
    ImageView ivMobileDataAndWifiChecked;
    @ViewById(R.id.activity_settings_iv_wifi_only_checked)
    ImageView ivWifiOnlyChecked;
    @ViewById(R.id.activity_settings_sw_mention)
    SwitchCompat swMention;
    @ViewById(R.id.activity_settings_sw_replies)
    SwitchCompat swReplies;
    @ViewById(R.id.activity_settings_sw_comment)
    SwitchCompat swComment;
    @ViewById(R.id.activity_settings_sw_likes)
    SwitchCompat swLikes;
    @ViewById(R.id.activity_settings_sw_followers)
    SwitchCompat swFollowers;
    @ViewById(R.id.activity_settings_sw_mission)
    SwitchCompat swMission;
    @ViewById(R.id.activity_settings_sw_exclusive)
    SwitchCompat swExclusive;
    @ViewById(R.id.activity_settings_sw_chat)
    SwitchCompat swChat;
    @ViewById(R.id.activity_settings_sw_video_auto_play)
    SwitchCompat swVideoAutoPlay;
    @ViewById(R.id.activity_settings_sw_receive_email_updates)
    SwitchCompat swReceiveEmailUpdates;
    @ViewById(R.id.activity_settings_sw_recieve_exclusive_scoops)
    SwitchCompat swReceiveExclusiveScoops;
    @ViewById(R.id.activity_settings_chat_sw_recieve_exclusive_scoops)
    SwitchCompat swChatReceiveExclusiveScoops;
    @ViewById(R.id.activity_settings_mission_sw_recieve_missions_scoops)
    SwitchCompat swMissionReceiveMissionsScoops;
    @ViewById(R.id.linExclusiveManageLayout)
    LinearLayout linExclusiveManageLayout;
    @ViewById(R.id.linMissionManageLayout)
    LinearLayout linMissionManageLayout;
    @ViewById(R.id.linChatManageLayout)
    LinearLayout linChatManageLayout;
    @ViewById(R.id.activity_settings_ll_mobile_data_and_wifi)
    LinearLayout llMobileDataAndWifi;
    @ViewById(R.id.activity_settings_ll_wifi_only)
    LinearLayout llWifiOnly;
    @ViewById(R.id.activity_settings_tv_linked_with_facebook)
    SwitchCompat swLinkedWithFacebook;
    @ViewById(R.id.activity_settings_sw_linked_with_twitter)
    SwitchCompat swLinkedWithTwitter;
    @ViewById(R.id.activity_settings_tv_change_password)
    TextView tvChangePassword;
    @ViewById(R.id.activity_setting_ll_verification_email)
    LinearLayout llVerificationEmail;
    @ViewById(R.id.activity_settings_tv_change_mail)
    TextView tvChangeMail;
    @ViewById(R.id.subscription_tv)
    TextView subscriptionTv;
    @ViewById(R.id.subscription_arrow)
    ImageView subscriptionArrow;
    @ViewById(R.id.account_type_tv)
    TextView accountTypeTv;
    @ViewById(R.id.ll_change_passowrd)
    LinearLayout llChangePassword;
    @ViewById(R.id.line_view_password)
    View lineViewPassword;
    @ViewById(R.id.activity_settings_ll_video_auto_layout_content)
    LinearLayout llVideoAutoLayoutContent;
    @ViewById(R.id.activity_settings_iv_video_auto_layout_arrow)
    ImageView ivVideoAutoLayoutArrow;
    @ViewById(R.id.activity_settings_ll_notifications_layout_content)
    LinearLayout llNotificationsLayoutContent;
    @ViewById(R.id.activity_settings_iv_notification_layout_arrow)
    ImageView ivNotificationLayoutArrow;
    @ViewById(R.id.activity_settings_ll_mission_exclusive_chat_layout_content)
    LinearLayout llMissionExclusiveChatLayoutContent;
    @ViewById(R.id.activity_settings_iv_mission_exclusive_chat_layout_arrow)
    ImageView ivMissionExclusiveChatLayoutArrow;
    @ViewById(R.id.activity_settings_ll_payment_layout_content)
    LinearLayout llPaymentLayoutContent;
    @ViewById(R.id.activity_settings_iv_payment_layout_arrow)
    ImageView ivPaymentLayoutArrow;
    /**
     * This row is always hidden by initViews.
     */
    @ViewById(R.id.linSwitchEnviroment)
    LinearLayout linSwitchEnvironment;
    @ViewById(R.id.swEnviroment)
    SwitchCompat swEnvironment;
    @ViewById(R.id.tvTheCurrentServer)
    TextView tvTheCurrentServer;
    @ViewById(R.id.tvSwitchToServer)
    TextView tvSwitchToServer;
    @ViewById(R.id.tvMissionsExclusiveChats)
    TextView tvMissionsExclusiveChats;
    @ViewById(R.id.tvVersion)
    TextView tvVersion;

    /**
     * Receives Facebook login results that onActivityResult forwards to it. It is null until
     * initSocialLogin runs.
     */
    private CallbackManager callbackManager;
    /**
     * Built in code. onTwitterClick starts its login flow with callOnClick, and onActivityResult
     * feeds it the result.
     */
    private TwitterLoginButton twitterLogin;

    void initViews() {
        // Injection has to come first because the very next line reads authenticationService.
        mCoreApplication.getApplicationComponent().inject(this);
        User user = authenticationService.getCurrentUser();
        try {
            // The version name is looked up for this app's own package. If that lookup fails, the
            // text is left unchanged.
            tvVersion.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Business type 2 gets the business label and every other value gets the scooper label.
        accountTypeTv.setText(getString(user.getBusinessType() == 2 ? R.string.business_account : R.string.scooper));
        // Accounts made with Facebook or Twitter have no password to change.
        boolean hasPassword = user.getProfile().getSocialFlatform() == 0;
        llChangePassword.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
        lineViewPassword.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
        tvChangeMail.setText(user.getEmail());
        linSwitchEnvironment.setVisibility(View.GONE);
        // An account counts as linked only when its token is non-null and non-empty.
        setFacebookLinked(user.getProfile().getFacebookToken() != null && !user.getProfile().getFacebookToken().isEmpty());
        setTwitterLinked(user.getProfile().getTwitterToken() != null && !user.getProfile().getTwitterToken().isEmpty());
        // Click listeners are used rather than checked-change listeners, so the setChecked calls
        // in onSettingsLoaded never send updates back to the server.
        bindAlert(swMention, ALERT_MENTION);
        bindAlert(swReplies, ALERT_REPLY);
        bindAlert(swComment, ALERT_COMMENT);
        bindAlert(swLikes, ALERT_FAVORITE);
        bindAlert(swFollowers, ALERT_FOLLOWER);
        bindAlert(swMission, ALERT_MISSION);
        bindAlert(swExclusive, ALERT_EXCLUSIVE);
        bindAlert(swChat, ALERT_CHAT);
        swVideoAutoPlay.setOnClickListener(v -> updateAutoPlay());
        swReceiveEmailUpdates.setOnClickListener(v -> updateReceiveEmailUpdates());
        // The switch has already flipped when the click arrives, so isChecked gives the new value,
        // mapped to 1 or 0.
        swReceiveExclusiveScoops.setOnClickListener(v -> updateGeneralSetting(GENERAL_RECEIVE_EXCLUSIVE, swReceiveExclusiveScoops.isChecked() ? 1 : 0));
        swChatReceiveExclusiveScoops.setOnClickListener(v -> updateGeneralSetting(GENERAL_CHAT_EXCLUSIVE, swChatReceiveExclusiveScoops.isChecked() ? 1 : 0));
        swMissionReceiveMissionsScoops.setOnClickListener(v -> updateGeneralSetting(GENERAL_RECEIVE_MISSION, swMissionReceiveMissionsScoops.isChecked() ? 1 : 0));
        initSocialLogin();
        // The stored settings are shown at once, and loadSettings then fetches them again and
        // redraws the switches when that succeeds.
        onSettingsLoaded();
        loadSettings();
    }

    private void bindAlert(SwitchCompat alertSwitch, int alertId) {
        // The switch is captured so its state is read at click time, not when the listener is
        // bound.
        alertSwitch.setOnClickListener(v -> updateAlertSetting(alertId, alertSwitch.isChecked()));
    }

    private void initSocialLogin() {
        callbackManager = CallbackManager.Factory.create();
        // The callback is registered on the LoginManager singleton. A success sends the access
        // token to the server, while a cancel or error unchecks the Facebook switch.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                linkFacebookAccount(new FacebookTokenInfo(result.getAccessToken().getToken()));
            }

            @Override
            public void onCancel() {
                setFacebookLinked(false);
            }

            @Override
            public void onError(FacebookException exception) {
                setFacebookLinked(false);
                Toast.makeText(getApplicationContext(), exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // The SDK is initialized before the TwitterLoginButton below is built.
        Twitter.initialize(new TwitterConfig.Builder(this)
                .twitterAuthConfig(new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET"))
                .build());
        twitterLogin = new TwitterLoginButton(this);
        twitterLogin.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // Both the token and its secret are sent, and linkTwitterAccount sets the switch
                // from the server's answer.
                linkTwitterAccount(new TwitterTokenInfo(result.data.getAuthToken().token, result.data.getAuthToken().secret));
            }

            @Override
            public void failure(TwitterException exception) {
                setTwitterLinked(false);
                Toast.makeText(getApplicationContext(), exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to both SDKs, which each pick out their own request codes. Both
        // objects must already exist, so initSocialLogin has to have run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        twitterLogin.onActivityResult(requestCode, resultCode, data);
    }

    // ----------------------------- Settings -----------------------------

    @Background
    void loadSettings() {
        // onSettingsLoaded runs only on success. A failed fetch leaves the switches as they were
        // last shown and gives no message.
        notificationInterface7.getSettings(false, authenticationService.getCurrentUser()).continueWith(task -> {
            if (!task.isFaulted()) {
                onSettingsLoaded();
            }
            return null;
        });
    }

    /**
     * Shows the settings stored on the current user.
     */
    @UiThread
    void onSettingsLoaded() {
        User user = authenticationService.getCurrentUser();
        SettingResponse settings = user.getSettings();
        // The method stops here when any part is missing. This also protects
        // applyScoopPrivacyLayout, which dereferences getAlert() without a check.
        if (settings == null || settings.getAlert() == null || settings.getGeneral() == null) {
            return;
        }
        SettingResponse.Alert alert = settings.getAlert();
        swMention.setChecked(alert.isMention());
        swReplies.setChecked(alert.isReply());
        swComment.setChecked(alert.isComment());
        swLikes.setChecked(alert.isFavorite());
        swFollowers.setChecked(alert.isFollower());
        swMission.setChecked(alert.isMission());
        swExclusive.setChecked(alert.isExclusive());
        swChat.setChecked(alert.isChat());
        SettingResponse.General general = settings.getGeneral();
        swReceiveEmailUpdates.setChecked(general.isReceiveEmail());
        swReceiveExclusiveScoops.setChecked(general.isReceiveExclusive());
        swChatReceiveExclusiveScoops.setChecked(general.isChatExclusive());
        swMissionReceiveMissionsScoops.setChecked(general.isReceiveMission());
        applyAutoplaySetting(general.getAutoplay(), user);
        // The first argument selects exclusives (0), missions (1) or chat (2).
        applyScoopPrivacyLayout(0, user, linExclusiveManageLayout);
        applyScoopPrivacyLayout(1, user, linMissionManageLayout);
        applyScoopPrivacyLayout(2, user, linChatManageLayout);
    }

    /**
     * Autoplay 0 is off, 1 Wi-Fi only and 2 any network.
     */
    @UiThread
    void applyAutoplaySetting(int type, User user) {
        // For example, type 1 turns the switch on, shows both option rows, and shows the Wi-Fi
        // checkmark while the other one is INVISIBLE and keeps its space. Type 0 removes both rows
        // with GONE. A value above 2 shows the rows with neither checkmark.
        swVideoAutoPlay.setChecked(type != 0);
        llMobileDataAndWifi.setVisibility(type != 0 ? View.VISIBLE : View.GONE);
        llWifiOnly.setVisibility(type != 0 ? View.VISIBLE : View.GONE);
        ivMobileDataAndWifiChecked.setVisibility(type == AUTOPLAY_ANY_NETWORK ? View.VISIBLE : View.INVISIBLE);
        ivWifiOnlyChecked.setVisibility(type == AUTOPLAY_WIFI_ONLY ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The options for receiving exclusives (0), missions (1) and exclusives in chat (2) show
     * while the matching alert is on. Publishers send them, so they never see these options.
     */
    @UiThread
    void applyScoopPrivacyLayout(int type, User user, LinearLayout layout) {
        SettingResponse.Alert alert = user.getSettings().getAlert();
        // Any type other than 0 or 1 is treated as chat.
        boolean isOn = type == 0 ? alert.isExclusive() : type == 1 ? alert.isMission() : alert.isChat();
        // For example, with the exclusive alert on and business type 1 the layout is visible. With
        // business type 2 it is always hidden.
        layout.setVisibility(isOn && user.getBusinessType() != 2 ? View.VISIBLE : View.GONE);
    }

    @Background
    void updateAlertSetting(int alertSettingId, boolean isChecked) {
        // Only the alert id is passed to setAlerts.
        settingsService.setAlerts(alertSettingId).continueWith(this::onSettingUpdated);
    }

    @Background
    void updateMentionSetting(int mentionSetting) {
        settingsService.setMentionSetting(mentionSetting).continueWith(this::onSettingUpdated);
    }

    @Background
    void updateAutoPlay() {
        // No value is sent. The settings reloaded afterwards decide what the switch shows.
        settingsService.setAutoPlay().continueWith(this::onSettingUpdated);
    }

    @Background
    void updateAutoPlayType() {
        settingsService.setAutoPlayType().continueWith(this::onSettingUpdated);
    }

    @Background
    void updateReceiveEmailUpdates() {
        settingsService.setReceiveEmailUpdates().continueWith(this::onSettingUpdated);
    }

    @Background
    void updateGeneralSetting(long type, long value) {
        // type is one of the GENERAL_* ids, and value is 1 or 0.
        settingsService.updateSettingGeneral(type, value).continueWith(this::onSettingUpdated);
    }

    @Background
    void updateDefaultTemplate(String templateId) {
        settingsService.setDefaultTemplate(templateId).continueWith(this::onSettingUpdated);
    }

    /**
     * A failed change is shown; either way the stored settings are loaded again.
     */
    private Object onSettingUpdated(Task<?> task) {
        if (task.isFaulted()) {
            // Task errors here are expected to be ApplicationException so that showErrorMessage
            // can take them.
            showErrorMessage((ApplicationException) task.getError());
        }
        // The reload happens even after a failure, so a switch that was flipped locally is set
        // back to whatever the fetched settings hold.
        loadSettings();
        return null;
    }

    @Background
    void linkFacebookAccount(FacebookTokenInfo info) {
        settingsService.linkWithFaceBook(info).continueWith(task -> {
            // The switch follows the server's answer. A failure unchecks it without any message.
            setFacebookLinked(!task.isFaulted());
            return null;
        });
    }

    @Background
    void linkTwitterAccount(TwitterTokenInfo info) {
        settingsService.linkWithTwitter(info).continueWith(task -> {
            setTwitterLinked(!task.isFaulted());
            return null;
        });
    }

    @UiThread
    void setFacebookLinked(boolean isLinked) {
        swLinkedWithFacebook.setChecked(isLinked);
    }

    @UiThread
    void setTwitterLinked(boolean isLinked) {
        swLinkedWithTwitter.setChecked(isLinked);
    }

    @UiThread
    void updatePhoneNumber(String phoneNumber) {
        // The dialog is shown here on the UI thread, and onPhoneNumberChanged hides it whether the
        // change succeeded or failed.
        showProgressDialog(false);
        changeVerificationMobileNumber(new PhoneNumberInfo(phoneNumber));
    }

    @Background
    void changeVerificationMobileNumber(PhoneNumberInfo info) {
        settingsService.changeVerificationMobileNumber(info).continueWith(task -> {
            onPhoneNumberChanged(task);
            return null;
        });
    }

    @UiThread
    void onPhoneNumberChanged(Task task) {
        hideProgressDialog();
        // On success nothing more is shown.
        if (task.isFaulted()) {
            showErrorMessage((ApplicationException) task.getError());
        }
    }

    @Background
    void clearSearchHistory() {
        settingsService.clearSearch().continueWith(task -> {
            // Failures show an error, and success shows a toast through onSearchHistoryCleared on
            // the UI thread.
            if (task.isFaulted()) {
                showErrorMessage((ApplicationException) task.getError());
            } else {
                onSearchHistoryCleared();
            }
            return null;
        });
    }

    @UiThread
    void onSearchHistoryCleared() {
        Toast.makeText(this, getString(R.string.deleted_successfully), Toast.LENGTH_SHORT).show();
    }

    @Background
    void confirmDowngrade(String currentPlan) {
        // Called after onUpgradeClick has shown the progress dialog. onDowngradeResult hides it
        // and reloads the settings only on success.
        paymentServiceInterface.confirmToDowngrade(currentPlan).continueWith(task -> {
            onDowngradeResult(task);
            return null;
        });
    }

    @UiThread
    void onDowngradeResult(Task<MessageReponse> task) {
        hideProgressDialog();
        if (task.isFaulted()) {
            showErrorMessage((ApplicationException) task.getError());
        } else {
            loadSettings();
        }
    }

    @Background
    void updateTokenInfo(UpdateTokenInfo info) {
        // The returned result is not read. Running in the background keeps switchToNextAccount
        // from waiting on it.
        authenticationService.updateTokenInfo(info);
    }

    // ----------------------------- Log out -----------------------------

    /**
     * With other stored accounts, the next one becomes current; otherwise the landing screen
     * opens.
     */
    @UiThread
    void logOutAccount() {
        showProgressDialog(false);
        // A count above 1 means another stored account exists besides the current one. For
        // example, with 2 accounts the app switches, and with 1 it lands. The progress dialog
        // stays up until navigateToLanding or switchToNextAccount hides it.
        if (switchAccountServiceInterface7.getAllAccounts().size() > 1) {
            logOutAndSwitchToNextAccount();
        } else {
            logOutAndNavigate();
        }
    }

    @Background
    void logOutAndNavigate() {
        authenticationService.logOut().continueWith(task -> {
            // The outcome of the logout task is not checked, so local data is cleared even if the
            // server call failed.
            navigateToLanding();
            return null;
        });
    }

    @Background
    void logOutAndSwitchToNextAccount() {
        authenticationService.logOut().continueWith(task -> {
            switchToNextAccount();
            return null;
        });
    }

    @Background
    void logOutAllAccounts() {
        List<String> tokens = new ArrayList<>();
        // Collects the access token of every stored account that still has a user record, and
        // skips the rest. For example, 3 accounts with one missing record send 2 tokens.
        for (Account account : switchAccountServiceInterface7.getAllAccounts()) {
            User user = authenticationService.getAddAccountUser(account.authuUniqueKey);
            if (user != null) {
                tokens.add(user.getAccessToken());
            }
        }
        // The returned task is passed straight to onLogOutResult.
        onLogOutResult(authenticationService.logOutAll(new LogoutAllInfo(tokens.toArray(new String[0]))));
    }

    @Background
    void logOutAndHandleResult() {
        onLogOutResult(authenticationService.logOut());
    }

    @Background
    void deactivateAccount() {
        settingsService.deActivateAccount().continueWith(task -> {
            // A failed deactivation shows its error through onLogOutResult. A successful one then
            // logs out the current account and lands.
            if (task.isFaulted()) {
                onLogOutResult(task);
            } else {
                logOutAndHandleResult();
            }
            return null;
        });
    }

    @UiThread
    void onLogOutResult(Task task) {
        // On failure the dialog is hidden and the screen stays open.
        if (task.isFaulted()) {
            hideProgressDialog();
            showErrorMessage((ApplicationException) task.getError());
        } else {
            navigateToLanding();
        }
    }

    /**
     * Forgets every stored account and opens the landing screen alone.
     */
    @UiThread
    void navigateToLanding() {
        hideProgressDialog();
        stopXMPP();
        clearAllAuthorCachedData();
        cacheService.setmAvatarBitmap(null);
        // Every activity in the task is finished, and the landing screen then starts in a cleared
        // task, so Back cannot return to screens that belonged to the logged-out account.
        ActivityCompat.finishAffinity(this);
        LandingActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
    }

    /**
     * Drops the current account and restarts the app on the next stored one.
     */
    @UiThread
    void switchToNextAccount() {
        // The current account is captured before switchNextAccount moves the active pointer, and
        // only then is it removed. The next account is read back afterwards and is assumed
        // present, since logOutAccount calls this only when more than one account is stored.
        Account current = switchAccountServiceInterface7.getAccountStateOn();
        switchAccountServiceInterface7.switchNextAccount();
        if (current != null) {
            switchAccountServiceInterface7.removeAccount(current);
        }
        Account next = switchAccountServiceInterface7.getAccountStateOn();
        authenticationService.switchAccount(next.authuUniqueKey);
        // Hawk is re-initialized with a parser from NetworkUtils' Gson builder before the next
        // account's user is read.
        Hawk.init(this).setParser(new GsonParser(NetworkUtils.createBuilder().create())).build();
        User nextUser = authenticationService.getAddAccountUser(next.authuUniqueKey);
        authenticationService.setCurrentUser(nextUser);
        OSPermissionSubscriptionState status = OneSignal.getPermissionSubscriptionState();
        // The push token stays null when OneSignal gives no state or no subscription status.
        String pushToken = status != null && status.getSubscriptionStatus() != null ? status.getSubscriptionStatus().getPushToken() : null;
        // The user id is turned into a string, and the token of the account just made current is
        // sent in the background.
        updateTokenInfo(new UpdateTokenInfo("" + next.userId, nextUser.getAccessToken(), pushToken, "2"));
        hideProgressDialog();
        stopXMPP();
        cacheService.setmAvatarBitmap(null);
        ActivityCompat.finishAffinity(this);
        // The app restarts from the splash screen in a cleared task, now running as the next
        // account.
        SplashScreenActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
    }

    @UiThread
    void onUnusedUiUpdate() {
        hideProgressDialog();
    }

    private void confirm(String message, Runnable onYes) {
        // Yes runs the given action on the UI thread, and No only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> onYes.run())
                .setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Logging out would break an upload that is still running, so it waits.
     */
    private boolean isUploading() {
        // Returns true after showing the warning, so callers then do nothing.
        if (cacheService.isProcessingAndUploading()) {
            AttentionLogoutWhenUploadingDialog dialog = new AttentionLogoutWhenUploadingDialog_();
            dialog.setAttentionDisturbUploadingType(AttentionDisturbUploadingType.LOGOUT);
            dialog.show(getSupportFragmentManager(), "");
            return true;
        }
        return false;
    }

    // ----------------------------- Clicks -----------------------------

    void onLogOutClick() {
        if (!isUploading()) {
            // The confirmation names the current user's username, and logOutAccount runs only
            // after Yes.
            confirm("Log out of " + authenticationService.getCurrentUser().getUsername() + "?", this::logOutAccount);
        }
    }

    void onLogOutAllClick() {
        if (!isUploading()) {
            confirm("Log out of all accounts?", () -> {
                showProgressDialog(false);
                logOutAllAccounts();
            });
        }
    }

    void onDeactivateAccountClick() {
        if (!isUploading()) {
            confirm("Deactivate your account?", () -> {
                showProgressDialog(false);
                deactivateAccount();
            });
        }
    }

    void onDeleteAccountClick() {
        // Social platform 0 opens the deletion flow for accounts with a password, and any other
        // value opens the social flow.
        if (authenticationService.getCurrentUser().getProfile().getSocialFlatform() == 0) {
            DeleteNormalAccountActivity_.intent(this).start();
        } else {
            DeleteSocialAccountActivity_.intent(this).start();
        }
    }

    void onAddAccountClick() {
        // Opens login flagged as adding an account.
        LoginActivity_.intent(this).isAddAccount(true).start();
    }

    void onChangeEmailClick() {
        ChangeEmailAddressActivity_.intent(this).start();
    }

    void onChangePasswordClick() {
        ChangePasswordActivity_.intent(this).start();
    }

    void onBlockedUsersClick() {
        ScoopersActivity_.intent(this).discover_people_mode(DISCOVER_PEOPLE_MODE.BLOCKED_USER).start();
    }

    void onFacebookPeopleClick() {
        ScoopersActivity_.intent(this).discover_people_mode(DISCOVER_PEOPLE_MODE.FACEBOOK).start();
    }

    void onFacebookClick() {
        // Any current Facebook session is cleared first, so a fresh login result reaches
        // callbackManager.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends"));
    }

    void onTwitterClick() {
        // The result returns through onActivityResult to the callback set in initSocialLogin.
        twitterLogin.callOnClick();
    }

    /**
     * Mentions are allowed from everyone (1) or from nobody (0).
     */
    void onMentionClick() {
        // The switch is flipped locally before sending. The reload in onSettingUpdated may set it
        // back.
        swMention.setChecked(!swMention.isChecked());
        updateMentionSetting(swMention.isChecked() ? 1 : 0);
    }

    void onAutoplayOnClick() {
        // A change is sent only when autoplay is 1, and onAutoplayOffClick sends one only when it
        // is 2. Tapping the option that is already selected, or any option while autoplay is 0,
        // sends nothing.
        if (authenticationService.getCurrentUser().getSettings().getGeneral().getAutoplay() == AUTOPLAY_WIFI_ONLY) {
            updateAutoPlayType();
        }
    }

    void onAutoplayOffClick() {
        if (authenticationService.getCurrentUser().getSettings().getGeneral().getAutoplay() == AUTOPLAY_ANY_NETWORK) {
            updateAutoPlayType();
        }
    }

    void onReceiveEmailUpdatesClick() {
        // The switch is flipped first, then the change is sent, and the reload corrects the switch
        // if needed.
        swReceiveEmailUpdates.setChecked(!swReceiveEmailUpdates.isChecked());
        updateReceiveEmailUpdates();
    }

    void onClearSearchClick() {
        ConfirmClearSearchHistoryDialog dialog = new ConfirmClearSearchHistoryDialog_();
        // clearSearchHistory runs only after the dialog is confirmed.
        dialog.setOnConfirmClearSearchHistory(this::clearSearchHistory);
        dialog.show(getSupportFragmentManager(), "ConfirmClearSearchHistoryDialog");
    }

    /**
     * A subscribed account can give the subscription up; any other account can take one.
     */
    void onUpgradeClick() {
        // Business type 3 takes the cancel path and sends the plan "verified". Otherwise the
        // iap_open_maintenance preference, false by default, decides between the maintenance and
        // upgrade dialogs.
        if (authenticationService.getCurrentUser().getBusinessType() == 3) {
            confirm("Cancel your subscription?", () -> {
                showProgressDialog(false);
                confirmDowngrade("verified");
            });
        } else if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("iap_open_maintenance", false)) {
            new MaintenanceDialog_().show(getSupportFragmentManager(), MaintenanceDialog.class.getSimpleName());
        } else {
            new UpgradeAccountDialog_().show(getSupportFragmentManager(), UpgradeAccountDialog.class.getSimpleName());
        }
    }

    void onInviteClick() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The share text ends with a store link built from this app's package name.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message) + " https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, getString(R.string.share_message)));
    }

    void onShareProfileClick() {
        // The continuation runs on the UI executor because it starts an activity. A failed link
        // request shows nothing.
        userControllerInterface7.getShareLink((int) authenticationService.getCurrentUser().getId()).continueWith(task -> {
            if (!task.isFaulted()) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message) + " " + task.getResult().getData());
                startActivity(Intent.createChooser(intent, getString(R.string.share_message)));
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    void onTermsClick() {
        InfoActivity_.intent(this).mActivity_info_type(ACTIVITY_INFO_TYPE.TERM).start();
    }

    void onPrivacyClick() {
        InfoActivity_.intent(this).mActivity_info_type(ACTIVITY_INFO_TYPE.PRIVACY_POLICY).start();
    }

    void onFeedbackClick() {
        InfoActivity_.intent(this).mActivity_info_type(ACTIVITY_INFO_TYPE.GO_TO_HELP_CENTER).start();
    }

    void onLikeOnFacebookClick() {
        // These four entries only show the coming-soon toast.
        ToastUtils.onShowComingSoonToast(this);
    }

    void onFollowOnTwitterClick() {
        ToastUtils.onShowComingSoonToast(this);
    }

    void onComingSoonClick() {
        ToastUtils.onShowComingSoonToast(this);
    }

    void onUpcomingFeatureClick() {
        ToastUtils.onShowComingSoonToast(this);
    }

    void onToggleVideoAutoLayout() {
        toggle(llVideoAutoLayoutContent, ivVideoAutoLayoutArrow);
    }

    void onToggleNotificationsLayout() {
        toggle(llNotificationsLayoutContent, ivNotificationLayoutArrow);
    }

    void onToggleMissionExclusiveChatLayout() {
        toggle(llMissionExclusiveChatLayoutContent, ivMissionExclusiveChatLayoutArrow);
    }

    void onTogglePaymentLayout() {
        toggle(llPaymentLayoutContent, ivPaymentLayoutArrow);
    }

    private void toggle(LinearLayout content, ImageView arrow) {
        // Anything not VISIBLE, whether GONE or INVISIBLE, opens the section. The arrow turns 90
        // degrees while open and returns to 0 when closed.
        boolean show = content.getVisibility() != View.VISIBLE;
        content.setVisibility(show ? View.VISIBLE : View.GONE);
        arrow.setRotation(show ? 90 : 0);
    }

    void onSaveAndFinishClick() {
        // Nothing is saved here, because each change was already sent when its control was tapped.
        finish();
    }
}
