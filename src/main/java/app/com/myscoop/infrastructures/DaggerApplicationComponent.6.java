package app.com.myscoop.infrastructures;

import app.com.myscoop.SearchActivity;
import app.com.myscoop.SearchActivity_MembersInjector;
import app.com.myscoop.activities.BaseActivity_MembersInjector;
import app.com.myscoop.activities.ReplyDetailHasParentActivity;
import app.com.myscoop.activities.ReplyDetailHasParentActivity_MembersInjector;
import app.com.myscoop.activities.ResetPasswordActivity;
import app.com.myscoop.activities.ResetPasswordActivity_MembersInjector;
import app.com.myscoop.activities.ScoopDetailActivity_MembersInjector;
import app.com.myscoop.activities.SelectCategoryActivity;
import app.com.myscoop.activities.SelectCategoryActivity_MembersInjector;
import app.com.myscoop.activities.SendExclusiveSeparately;
import app.com.myscoop.activities.SettingActivity;
import app.com.myscoop.activities.SettingActivity_MembersInjector;
import app.com.myscoop.activities.ShareWithActivity;
import app.com.myscoop.activities.ShareWithActivity_MembersInjector;
import app.com.myscoop.activities.SignUpBirthdayActivity;
import app.com.myscoop.activities.SignUpBirthdayActivity_MembersInjector;
import app.com.myscoop.activities.mission.SearchUserActivity;
import app.com.myscoop.activities.mission.SearchUserActivity_MembersInjector;
import app.com.myscoop.activities.mission.SentMissionDetailActivity;
import app.com.myscoop.activities.mission.SentMissionDetailActivity_MembersInjector;
import app.com.myscoop.activities.mission_new.SentMissionsActivity;
import app.com.myscoop.activities.mission_new.SentMissionsActivity_MembersInjector;
import app.com.myscoop.dialogs.ReportDialog;
import app.com.myscoop.dialogs.ReportDialog_MembersInjector;
import app.com.myscoop.dialogs.SearchLocationDialog;
import app.com.myscoop.dialogs.SearchLocationDialog_MembersInjector;
import app.com.myscoop.fragments.ReplyFragment;
import app.com.myscoop.fragments.ReplyFragment_MembersInjector;
import app.com.myscoop.fragments.SendExclusiveSeparatelyFragment;
import app.com.myscoop.fragments.SendExclusiveSeparatelyFragment_MembersInjector;
import app.com.myscoop.fragments.mission.SentMissionFragment;
import app.com.myscoop.fragments.mission.SentMissionFragment_MembersInjector;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.comment.CommentServiceInterface;
import app.com.myscoop.services.google.GooglePlaceServiceInterface;
import app.com.myscoop.services.payment.PaymentServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services.search.SearchServiceInterface;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.services_new.search_controller.SearchControllerInterface;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;

/**
 * Generated component class. The private helpers inject the shared service providers
 * into activities, fragments and dialogs.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Providers read by every inject method below. They are not final and nothing here checks them
     * for null, so calling an inject method before they are assigned throws NullPointerException
     * at the first get(). Each get() asks the provider again. Two fields therefore hold the same
     * object only when that provider hands back the same object.
     */
    private Provider<PaymentServiceInterface> paymentServiceInterfaceProvider;
    private Provider<CategoryServiceInterface> provideCategoryServiceInterfaceProvider;
    private Provider<CommentServiceInterface> commentControllerProvider;
    private Provider<AuthControllerInterface> authControllerProvider;
    private Provider<AuthenticationServiceInterface> provideAuthenticationServiceProvider;
    private Provider<NotificationInterface> notificationInterfaceProvider;
    private Provider<ScoopServiceInterface> proScoopServiceInterfaceProvider;
    private Provider<ScoopControllerInterface> proScoopControllerInterfaceProvider;
    private Provider<ExclusiveControllerInterface> proExclusiveControllerInterfaceProvider;
    private Provider<UserControllerInterface> newUserControllerProvider;
    private Provider<SwitchAccountServiceInterface> provideSwitchAccountServiceProvider;
    private Provider<SearchControllerInterface> searchControllerProvider;
    private Provider<SettingsServiceInterface> provideSettingsServiceProvider;
    private Provider<SearchServiceInterface> provideSearchServiceProvider;
    private Provider<GooglePlaceServiceInterface> provideGooglePlaceServiceProvider;
    private Provider<MissionControllerInterface> proMissionControllerInterfaceProvider;

    /**
     * Every inject method returns the instance it was given, so callers may ignore the result, and
     * the annotation keeps Error Prone from flagging that. For activities the BaseActivity fields
     * are set first and the activity's own fields after. This follows the javax.inject rule that
     * supertype members are injected before subtype members, so keep that order when adding calls.
     */
    @CanIgnoreReturnValue
    private SearchActivity injectSearchActivity(SearchActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        // This mSearchService takes the SearchControllerInterface provider. The field of the same
        // name in SendExclusiveSeparatelyFragment takes SearchServiceInterface instead, so picking
        // a provider by field name alone gives the wrong one.
        SearchActivity_MembersInjector.injectMSearchService(instance, searchControllerProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private SettingActivity injectSettingActivity(SettingActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        // SettingActivity's own injector sets notification, user controller, authentication and
        // switch-account services a second time. These are fields SettingActivity declares itself,
        // apart from the BaseActivity ones. Dropping either block leaves one set of fields
        // unassigned.
        SettingActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        SettingActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        SettingActivity_MembersInjector.injectAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        SettingActivity_MembersInjector.injectSettingsService(instance, provideSettingsServiceProvider.get());
        SettingActivity_MembersInjector.injectSwitchAccountServiceInterface(instance, provideSwitchAccountServiceProvider.get());
        SettingActivity_MembersInjector.injectPaymentServiceInterface(instance, paymentServiceInterfaceProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private SelectCategoryActivity injectSelectCategoryActivity(SelectCategoryActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        // Authentication and switch-account services are set again here for fields
        // SelectCategoryActivity declares itself. The category service is the only one this
        // activity needs beyond BaseActivity and those two.
        SelectCategoryActivity_MembersInjector.injectMCategoryService(instance, provideCategoryServiceInterfaceProvider.get());
        SelectCategoryActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        SelectCategoryActivity_MembersInjector.injectSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private ShareWithActivity injectShareWithActivity(ShareWithActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        // ShareWithActivity's mPostsService is fed from the ScoopServiceInterface provider, the
        // same one BaseActivity's mScoopService uses.
        ShareWithActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        ShareWithActivity_MembersInjector.injectMPostsService(instance, proScoopServiceInterfaceProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        ResetPasswordActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private SendExclusiveSeparately injectSendExclusiveSeparately(SendExclusiveSeparately instance) {
        // SendExclusiveSeparately gets the BaseActivity fields and nothing more, because no
        // injector of its own is called.
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        return instance;
    }

    /**
     * Fragments and dialogs do not pass through BaseActivity_MembersInjector. Each one gets only
     * the fields its own injector sets. A service added to BaseActivity therefore does not reach
     * them unless it is added here too.
     */
    @CanIgnoreReturnValue
    private ReplyFragment injectReplyFragment(ReplyFragment instance) {
        ReplyFragment_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        ReplyFragment_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        ReplyFragment_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        ReplyFragment_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        ReplyFragment_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private SendExclusiveSeparatelyFragment injectSendExclusiveSeparatelyFragment(SendExclusiveSeparatelyFragment instance) {
        // The search service for this fragment is SearchServiceInterface from
        // provideSearchServiceProvider, not the search controller that SearchActivity receives.
        SendExclusiveSeparatelyFragment_MembersInjector.injectMSettingsService(instance, provideSettingsServiceProvider.get());
        SendExclusiveSeparatelyFragment_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        SendExclusiveSeparatelyFragment_MembersInjector.injectMSearchService(instance, provideSearchServiceProvider.get());
        SendExclusiveSeparatelyFragment_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private SearchUserActivity injectSearchUserActivity(SearchUserActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        SearchUserActivity_MembersInjector.injectSearchServiceInterface(instance, provideSearchServiceProvider.get());
        SearchUserActivity_MembersInjector.injectAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    /**
     * The report dialog receives the notification interface alone.
     */
    @CanIgnoreReturnValue
    private ReportDialog injectReportDialog(ReportDialog instance) {
        ReportDialog_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private SearchLocationDialog injectSearchLocationDialog(SearchLocationDialog instance) {
        // This dialog takes the Google place service together with the authentication service.
        // Neither one comes through a base injector.
        SearchLocationDialog_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        SearchLocationDialog_MembersInjector.injectMGooglePlaceService(instance, provideGooglePlaceServiceProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private SentMissionsActivity injectSentMissionsActivity(SentMissionsActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        // The mission controller is set after all BaseActivity fields, keeping supertype-first
        // order for this activity as well.
        SentMissionsActivity_MembersInjector.injectMissionControllerInterface(instance, proMissionControllerInterfaceProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private SentMissionFragment injectSentMissionFragment(SentMissionFragment instance) {
        // The fragment takes the mission controller from the same provider as the mission
        // activities. It shares their instance only if that provider returns one object for every
        // get().
        SentMissionFragment_MembersInjector.injectMissionControllerInterface(instance, proMissionControllerInterfaceProvider.get());
        SentMissionFragment_MembersInjector.injectAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private ReplyDetailHasParentActivity injectReplyDetailHasParentActivity(ReplyDetailHasParentActivity instance) {
        // Three injectors run here, from the most general type to the most specific: BaseActivity,
        // then ScoopDetailActivity, then ReplyDetailHasParentActivity. The ScoopDetailActivity
        // calls act on this same instance, so keep them between the other two when this activity's
        // fields change.
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        // ScoopDetailActivity's own fields repeat five of the BaseActivity services. They are
        // separate assignments, and each one calls get() on its provider again.
        ScoopDetailActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        ScoopDetailActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        ScoopDetailActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        ScoopDetailActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        ScoopDetailActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        // The comment service comes last because it is the field declared on the most specific
        // type.
        ReplyDetailHasParentActivity_MembersInjector.injectCommentServiceInterface(instance, commentControllerProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private SignUpBirthdayActivity injectSignUpBirthdayActivity(SignUpBirthdayActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        // Besides its own authentication and switch-account fields, this activity takes the auth
        // controller, which no other method in this class requests.
        SignUpBirthdayActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        SignUpBirthdayActivity_MembersInjector.injectAuthControllerInterface(instance, authControllerProvider.get());
        SignUpBirthdayActivity_MembersInjector.injectSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private SentMissionDetailActivity injectSentMissionDetailActivity(SentMissionDetailActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        // SentMissionDetailActivity repeats four BaseActivity services in its own fields, then
        // adds the mission controller last.
        SentMissionDetailActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        SentMissionDetailActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        SentMissionDetailActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        SentMissionDetailActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        SentMissionDetailActivity_MembersInjector.injectMissionControllerInterface(instance, proMissionControllerInterfaceProvider.get());
        return instance;
    }
}
