package app.com.myscoop.infrastructures;

import app.com.myscoop.activities.BaseActivity_MembersInjector;
import app.com.myscoop.activities.ChatDetailActivity;
import app.com.myscoop.activities.ChatDetailActivity_MembersInjector;
import app.com.myscoop.activities.CheckExistPhoneActivity;
import app.com.myscoop.activities.CheckExistPhoneActivity_MembersInjector;
import app.com.myscoop.activities.ConversationActivity;
import app.com.myscoop.activities.ConversationActivity_MembersInjector;
import app.com.myscoop.activities.CreateAcccountActivity;
import app.com.myscoop.activities.CreateAcccountActivity_MembersInjector;
import app.com.myscoop.activities.DeleteAccountFinalStepActivity;
import app.com.myscoop.activities.DeleteAccountFinalStepActivity_MembersInjector;
import app.com.myscoop.activities.DeleteNormalAccountActivity;
import app.com.myscoop.activities.DeleteNormalAccountActivity_MembersInjector;
import app.com.myscoop.activities.DeleteSocialAccountActivity;
import app.com.myscoop.activities.DiscoverPeopleActivity;
import app.com.myscoop.activities.DiscoverPeopleActivity_MembersInjector;
import app.com.myscoop.activities.camera.BaseCameraActivity_MembersInjector;
import app.com.myscoop.activities.camera.DefaultCameraActivity;
import app.com.myscoop.activities.camera.DefaultCameraActivity2;
import app.com.myscoop.activities.camera.DefaultCameraActivity2_MembersInjector;
import app.com.myscoop.activities.camera.DefaultCameraActivity_MembersInjector;
import app.com.myscoop.activities.mission.CreateMissionActivity;
import app.com.myscoop.activities.mission.CreateMissionActivity_MembersInjector;
import app.com.myscoop.dialogs.CreateMissionMenuDialog;
import app.com.myscoop.dialogs.CreateMissionMenuDialog_MembersInjector;
import app.com.myscoop.fragments.DiscoverFragment;
import app.com.myscoop.fragments.DiscoverFragment_MembersInjector;
import app.com.myscoop.fragments.DiscoverPeopleFragment;
import app.com.myscoop.fragments.DiscoverPeopleFragment_MembersInjector;
import app.com.myscoop.services.WeatherService.WeatherServiceInterface;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.direction.GoogleTransInterface;
import app.com.myscoop.services.google.GooglePlaceServiceInterface;
import app.com.myscoop.services.messagesService.MessagesServiceInterface;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services.search.SearchServiceInterface;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.category_controller.CategoryControllerInterface;
import app.com.myscoop.services_new.discussion_controller.DiscussionControllerInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.message_controller.MessageControllerInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.services_new.new_hashtag_controller.NewHashtagControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.services_new.search_controller.SearchControllerInterface;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;

/**
 * Implements ApplicationComponent by filling the injectable members of activities, fragments and
 * one dialog from a single shared set of providers. Each inject method writes fields on the
 * instance it is given and returns that same instance. It never creates the target object itself.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

    /**
     * There is one provider per service or controller interface, and every inject method below
     * reads from these. Pointing one of them at another implementation therefore changes it for
     * every screen that uses it. Each injection calls get() afresh, so whether two members end up
     * sharing one object is decided by the provider, not by this class.
     */
    private Provider<AuthControllerInterface>         authControllerProvider;
    private Provider<CategoryControllerInterface>         categoryControllerProvider;
    private Provider<DiscussionControllerInterface>         discussionControllerProvider;
    private Provider<GoogleTransInterface>         googleTransInterfaceProvider;
    private Provider<MessageControllerInterface>         messageControllerProvider;
    private Provider<UserControllerInterface>         newUserControllerProvider;
    private Provider<NotificationInterface>         notificationInterfaceProvider;
    private Provider<NotificationServiceInterface>         prNotificationServiceInterfaceProvider;
    private Provider<ExclusiveControllerInterface>         proExclusiveControllerInterfaceProvider;
    private Provider<NewHashtagControllerInterface>         proHashtagControllerInterfaceProvider;
    private Provider<MissionControllerInterface>         proMissionControllerInterfaceProvider;
    private Provider<ScoopControllerInterface>         proScoopControllerInterfaceProvider;
    private Provider<ScoopServiceInterface>         proScoopServiceInterfaceProvider;
    private Provider<AuthenticationServiceInterface>         provideAuthenticationServiceProvider;
    private Provider<CategoryServiceInterface>         provideCategoryServiceInterfaceProvider;
    private Provider<GooglePlaceServiceInterface>         provideGooglePlaceServiceProvider;
    private Provider<MessagesServiceInterface>         provideMessagesServiceProvider;
    private Provider<SearchServiceInterface>         provideSearchServiceProvider;
    private Provider<SettingsServiceInterface>         provideSettingsServiceProvider;
    private Provider<SwitchAccountServiceInterface>         provideSwitchAccountServiceProvider;
    private Provider<WeatherServiceInterface>         provideWeatherServiceProvider;
    private Provider<SearchControllerInterface>         searchControllerProvider;

    /**
     * Returns the instance it was given, so callers may use the result or ignore it. BaseActivity
     * members are written first, then the activity's own. NotificationInterface and
     * UserControllerInterface are each handed out twice: once for BaseActivity and once for
     * ChatDetailActivity, each from its own get() call.
     */
    @CanIgnoreReturnValue
    private ChatDetailActivity injectChatDetailActivity(ChatDetailActivity instance) {
        // These seven BaseActivity setters appear in the same order in every activity method
        // below. A new BaseActivity member must be added to each of those methods, or any activity
        // whose method lacks it is left without that member.
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        // Runs after the BaseActivity setters, so the subclass's own members are written last.
        ChatDetailActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        ChatDetailActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private CheckExistPhoneActivity injectCheckExistPhoneActivity(CheckExistPhoneActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        // This is the activity's own user-controller member. It is filled separately from the
        // BaseActivity one above.
        CheckExistPhoneActivity_MembersInjector.injectMUserControllerInterface(instance, newUserControllerProvider.get());
        return instance;
    }

    /**
     * The conversation screen receives both the services-package MessagesServiceInterface and the
     * services_new MessageControllerInterface, plus the notification service, on top of the base
     * members.
     */
    @CanIgnoreReturnValue
    private ConversationActivity injectConversationActivity(ConversationActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        ConversationActivity_MembersInjector.injectMessagesServiceInterface(instance, provideMessagesServiceProvider.get());
        ConversationActivity_MembersInjector.injectMessageControllerInterface(instance, messageControllerProvider.get());
        ConversationActivity_MembersInjector.injectNotificationServiceInterface(instance, prNotificationServiceInterfaceProvider.get());
        return instance;
    }

    /**
     * Three of the four members the activity declares itself repeat services that BaseActivity
     * already received: notification, authentication and switch account. Each is filled from a
     * separate get(). Only the AuthControllerInterface is new here.
     */
    @CanIgnoreReturnValue
    private CreateAcccountActivity injectCreateAcccountActivity(CreateAcccountActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        CreateAcccountActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        CreateAcccountActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        CreateAcccountActivity_MembersInjector.injectAuthControllerInterface(instance, authControllerProvider.get());
        CreateAcccountActivity_MembersInjector.injectSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        return instance;
    }

    /**
     * Adds the mission controller and GoogleTransInterface after the base members.
     */
    @CanIgnoreReturnValue
    private CreateMissionActivity injectCreateMissionActivity(CreateMissionActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        CreateMissionActivity_MembersInjector.injectMissionControllerInterface(instance, proMissionControllerInterfaceProvider.get());
        CreateMissionActivity_MembersInjector.injectGoogleTransInterface(instance, googleTransInterfaceProvider.get());
        return instance;
    }

    /**
     * The dialog does not receive the BaseActivity setters. Its authentication member is the only
     * one filled.
     */
    @CanIgnoreReturnValue
    private CreateMissionMenuDialog injectCreateMissionMenuDialog(CreateMissionMenuDialog instance) {
        CreateMissionMenuDialog_MembersInjector.injectAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    /**
     * Follows a three-level order: BaseActivity, then BaseCameraActivity (weather and place
     * services), then DefaultCameraActivity. The authentication service reaches both the base
     * field and the concrete class's own field.
     */
    @CanIgnoreReturnValue
    private DefaultCameraActivity injectDefaultCameraActivity(DefaultCameraActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        // These camera members are shared by both camera activities. They sit between the base and
        // concrete setters, matching the class chain.
        BaseCameraActivity_MembersInjector.injectWeatherServiceInterface(instance, provideWeatherServiceProvider.get());
        BaseCameraActivity_MembersInjector.injectGooglePlaceServiceInterface(instance, provideGooglePlaceServiceProvider.get());
        DefaultCameraActivity_MembersInjector.injectAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    /**
     * Same sequence as DefaultCameraActivity. Only the injector class used in the last step
     * differs.
     */
    @CanIgnoreReturnValue
    private DefaultCameraActivity2 injectDefaultCameraActivity2(DefaultCameraActivity2 instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        BaseCameraActivity_MembersInjector.injectWeatherServiceInterface(instance, provideWeatherServiceProvider.get());
        BaseCameraActivity_MembersInjector.injectGooglePlaceServiceInterface(instance, provideGooglePlaceServiceProvider.get());
        DefaultCameraActivity2_MembersInjector.injectAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    /**
     * The settings service and the switch-account service are added here. The switch-account
     * service is filled a second time for this class, apart from the BaseActivity copy.
     */
    @CanIgnoreReturnValue
    private DeleteAccountFinalStepActivity injectDeleteAccountFinalStepActivity(
            DeleteAccountFinalStepActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        DeleteAccountFinalStepActivity_MembersInjector.injectSettingsServiceInterface(instance, provideSettingsServiceProvider.get());
        DeleteAccountFinalStepActivity_MembersInjector.injectSwitchAccountServiceInterface(instance, provideSwitchAccountServiceProvider.get());
        return instance;
    }

    /**
     * Adds only the settings service to the base members.
     */
    @CanIgnoreReturnValue
    private DeleteNormalAccountActivity injectDeleteNormalAccountActivity(
            DeleteNormalAccountActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        DeleteNormalAccountActivity_MembersInjector.injectSettingsServiceInterface(instance, provideSettingsServiceProvider.get());
        return instance;
    }

    /**
     * Receives only the seven BaseActivity members. No DeleteSocialAccountActivity injector is
     * called here, so nothing beyond those members is set by this method.
     */
    @CanIgnoreReturnValue
    private DeleteSocialAccountActivity injectDeleteSocialAccountActivity(
            DeleteSocialAccountActivity instance) {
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
     * As a fragment it gets none of the BaseActivity setters. It draws on both the
     * services-package interfaces (authentication, search, category) and the services_new
     * controllers (hashtag, category, discussion, user), so every one of those providers must be
     * available.
     */
    @CanIgnoreReturnValue
    private DiscoverFragment injectDiscoverFragment(DiscoverFragment instance) {
        DiscoverFragment_MembersInjector.injectMAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
        DiscoverFragment_MembersInjector.injectMSearchServiceInterface(instance, provideSearchServiceProvider.get());
        DiscoverFragment_MembersInjector.injectCategoryServiceInterface(instance, provideCategoryServiceInterfaceProvider.get());
        DiscoverFragment_MembersInjector.injectMNewHashtagControllerInterface(instance, proHashtagControllerInterfaceProvider.get());
        DiscoverFragment_MembersInjector.injectMCategoryControllerInterface(instance, categoryControllerProvider.get());
        DiscoverFragment_MembersInjector.injectDiscussionControllerInterface(instance, discussionControllerProvider.get());
        DiscoverFragment_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private DiscoverPeopleActivity injectDiscoverPeopleActivity(DiscoverPeopleActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        DiscoverPeopleActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        return instance;
    }

    /**
     * The BaseActivity setters do not apply to this fragment either. It mixes services-package
     * interfaces (settings, search, scoop, authentication) with the services_new search and user
     * controllers. Each of these comes from its own get() call.
     */
    @CanIgnoreReturnValue
    private DiscoverPeopleFragment injectDiscoverPeopleFragment(DiscoverPeopleFragment instance) {
        DiscoverPeopleFragment_MembersInjector.injectMSettingsServiceInterface(instance, provideSettingsServiceProvider.get());
        DiscoverPeopleFragment_MembersInjector.injectMSearchServiceInterface(instance, provideSearchServiceProvider.get());
        DiscoverPeopleFragment_MembersInjector.injectSearchControllerInterface(instance, searchControllerProvider.get());
        DiscoverPeopleFragment_MembersInjector.injectMScoopServiceInterface(instance, proScoopServiceInterfaceProvider.get());
        DiscoverPeopleFragment_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        DiscoverPeopleFragment_MembersInjector.injectMAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }
}
