package app.com.myscoop.infrastructures;

import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.BaseActivity_MembersInjector;
import app.com.myscoop.activities.ChangeEmailAddressActivity;
import app.com.myscoop.activities.ChangeEmailAddressActivity_MembersInjector;
import app.com.myscoop.activities.ChangePasswordActivity;
import app.com.myscoop.activities.ChatActivity;
import app.com.myscoop.activities.ChatActivity_MembersInjector;
import app.com.myscoop.activities.EditVideoPhotos.AddMusicActivity2;
import app.com.myscoop.activities.mission.AcceptedUserActivity;
import app.com.myscoop.activities.mission.AcceptedUserActivity_MembersInjector;
import app.com.myscoop.activities.mission.CertifiedPublisherActivity;
import app.com.myscoop.activities.mission.CertifiedPublisherActivity_MembersInjector;
import app.com.myscoop.activities.mission_new.AcceptedActivity;
import app.com.myscoop.activities.mission_new.AcceptedActivity_MembersInjector;
import app.com.myscoop.dialogs.BlockDialog;
import app.com.myscoop.dialogs.BlockDialog_MembersInjector;
import app.com.myscoop.fragments.AlertFragment;
import app.com.myscoop.fragments.AlertFragment_MembersInjector;
import app.com.myscoop.services.WeatherService.WeatherServiceInterface;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.comment.CommentServiceInterface;
import app.com.myscoop.services.direction.GoogleServiceInterface;
import app.com.myscoop.services.direction.GoogleTransInterface;
import app.com.myscoop.services.google.GooglePlaceServiceInterface;
import app.com.myscoop.services.messagesService.MessagesServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.services.payment.PaymentServiceInterface;
import app.com.myscoop.services.payment.V2PaymentServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services.search.SearchServiceInterface;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.category_controller.CategoryControllerInterface;
import app.com.myscoop.services_new.discussion_controller.DiscussionControllerInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.message_controller.MessageControllerInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.services_new.new_category_controller.NewCategoryControllerInterface;
import app.com.myscoop.services_new.new_hashtag_controller.NewHashtagControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.payment_controller.PaymentControllerInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.services_new.search_controller.SearchControllerInterface;
import app.com.myscoop.services_new.timeline_controller.TimelineControllerInterface;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the ApplicationModule bindings into per-component single instances and fills the injected
 * fields of screens, fragments and dialogs. One instance of this class should be kept for the
 * lifetime of the objects it serves, or they will not share services.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

    /**
     * Collects the single required module before the component can be built. A builder can be
     * reused, and each build() makes a new component with its own set of single instances.
     */
    public static final class Builder {
        private ApplicationModule applicationModule;

        private Builder() {}

        public Builder applicationModule(ApplicationModule module) {
            // A null module is rejected here with a NullPointerException rather than failing later
            // in a factory. Calling this again replaces the earlier module.
            applicationModule = Preconditions.checkNotNull(module);
            return this;
        }

        public ApplicationComponent build() {
            // Throws IllegalStateException if applicationModule(...) was never called. A component
            // cannot be built without the module, since every factory reads from it.
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            return new DaggerApplicationComponent(applicationModule);
        }
    }
    /**
     * These fields are assigned once in initialize() and not reassigned afterwards. Until
     * initialize() finishes, any of them may still be null.
     */
    private Provider<AuthControllerInterface> authControllerProvider;
    private Provider<CategoryControllerInterface> categoryControllerProvider;
    private Provider<CommentServiceInterface> commentControllerProvider;
    private Provider<DiscussionControllerInterface> discussionControllerProvider;
    private Provider<GoogleServiceInterface> googleServiceInterfaceProvider;
    private Provider<GoogleTransInterface> googleTransInterfaceProvider;
    private Provider<MessageControllerInterface> messageControllerProvider;
    private Provider<UserControllerInterface> newUserControllerProvider;
    private Provider<NotificationInterface> notificationInterfaceProvider;
    private Provider<PaymentControllerInterface> paymentControllerProvider;
    private Provider<V2PaymentServiceInterface> paymentDevServiceInterfaceProvider;
    private Provider<PaymentServiceInterface> paymentServiceInterfaceProvider;
    private Provider<NotificationServiceInterface> prNotificationServiceInterfaceProvider;
    private Provider<ExclusiveControllerInterface> proExclusiveControllerInterfaceProvider;
    private Provider<NewHashtagControllerInterface> proHashtagControllerInterfaceProvider;
    private Provider<MissionControllerInterface> proMissionControllerInterfaceProvider;
    private Provider<NewCategoryControllerInterface> proNewCategoryControllerInterfaceProvider;
    private Provider<ScoopControllerInterface> proScoopControllerInterfaceProvider;
    private Provider<ScoopServiceInterface> proScoopServiceInterfaceProvider;
    private Provider<TimelineControllerInterface> proTimelineControllerInterfaceProvider;
    private Provider<AuthenticationServiceInterface> provideAuthenticationServiceProvider;
    private Provider<CategoryServiceInterface> provideCategoryServiceInterfaceProvider;
    private Provider<GooglePlaceServiceInterface> provideGooglePlaceServiceProvider;
    private Provider<MessagesServiceInterface> provideMessagesServiceProvider;
    private Provider<NetworkProviderInterface> provideNetworkProvider;
    private Provider<SearchServiceInterface> provideSearchServiceProvider;
    private Provider<SettingsServiceInterface> provideSettingsServiceProvider;
    private Provider<SwitchAccountServiceInterface> provideSwitchAccountServiceProvider;
    private Provider<WeatherServiceInterface> provideWeatherServiceProvider;
    private Provider<SearchControllerInterface> searchControllerProvider;

    /**
     * Reachable only through builder().build(), which guarantees the module is non-null before any
     * provider is wired.
     */
    private DaggerApplicationComponent(ApplicationModule module) {
        initialize(module);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each factory receives the current value of a provider field, so a field
     * must be assigned before any line that passes it. The network and switch-account providers
     * come first, and the authentication provider comes next because nearly every later binding
     * takes it. If a dependency line moves below its user, that user captures null and never sees
     * the later assignment.
     */
    private void initialize(ApplicationModule module) {
        // Every binding is wrapped in DoubleCheck, so each provider builds its object once, on its
        // first get(), and returns that same object from then on. All activities, fragments and
        // dialogs injected by one component therefore share one instance per service.
        this.provideNetworkProvider = DoubleCheck.provider(ApplicationModule_ProvideNetworkProviderFactory.create(module));
        this.provideSwitchAccountServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideSwitchAccountServiceFactory.create(module));
        // The authentication service needs the network provider and the switch-account service. It
        // must stay below both of their assignments.
        this.provideAuthenticationServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideAuthenticationServiceFactory.create(module, this.provideNetworkProvider, this.provideSwitchAccountServiceProvider));
        // From here on, each binding takes the same pair of network and authentication providers.
        // A new binding of this shape must be added after the authentication line.
        this.notificationInterfaceProvider = DoubleCheck.provider(ApplicationModule_NotificationInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.proScoopServiceInterfaceProvider = DoubleCheck.provider(ApplicationModule_ProScoopServiceInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.proScoopControllerInterfaceProvider = DoubleCheck.provider(ApplicationModule_ProScoopControllerInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.proExclusiveControllerInterfaceProvider = DoubleCheck.provider(ApplicationModule_ProExclusiveControllerInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.newUserControllerProvider = DoubleCheck.provider(ApplicationModule_NewUserControllerFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.provideCategoryServiceInterfaceProvider = DoubleCheck.provider(ApplicationModule_ProvideCategoryServiceInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        // Unlike its neighbours, the auth controller depends on the switch-account service and not
        // on the authentication service. So it can be built without the authentication provider
        // ever being resolved.
        this.authControllerProvider = DoubleCheck.provider(ApplicationModule_AuthControllerFactory.create(module, this.provideNetworkProvider, this.provideSwitchAccountServiceProvider));
        this.proTimelineControllerInterfaceProvider = DoubleCheck.provider(ApplicationModule_ProTimelineControllerInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.searchControllerProvider = DoubleCheck.provider(ApplicationModule_SearchControllerFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.proNewCategoryControllerInterfaceProvider = DoubleCheck.provider(ApplicationModule_ProNewCategoryControllerInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.proHashtagControllerInterfaceProvider = DoubleCheck.provider(ApplicationModule_ProHashtagControllerInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.provideSearchServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideSearchServiceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.prNotificationServiceInterfaceProvider = DoubleCheck.provider(ApplicationModule_PrNotificationServiceInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.messageControllerProvider = DoubleCheck.provider(ApplicationModule_MessageControllerFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.commentControllerProvider = DoubleCheck.provider(ApplicationModule_CommentControllerFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.provideWeatherServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideWeatherServiceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.provideGooglePlaceServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideGooglePlaceServiceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.proMissionControllerInterfaceProvider = DoubleCheck.provider(ApplicationModule_ProMissionControllerInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.categoryControllerProvider = DoubleCheck.provider(ApplicationModule_CategoryControllerFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.discussionControllerProvider = DoubleCheck.provider(ApplicationModule_DiscussionControllerFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.provideSettingsServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideSettingsServiceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.paymentServiceInterfaceProvider = DoubleCheck.provider(ApplicationModule_PaymentServiceInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.paymentControllerProvider = DoubleCheck.provider(ApplicationModule_PaymentControllerFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.googleTransInterfaceProvider = DoubleCheck.provider(ApplicationModule_GoogleTransInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.paymentDevServiceInterfaceProvider = DoubleCheck.provider(ApplicationModule_PaymentDevServiceInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.provideMessagesServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideMessagesServiceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.googleServiceInterfaceProvider = DoubleCheck.provider(ApplicationModule_GoogleServiceInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
    }

    /**
     * Returns the same instance it was given so the call can be chained. Callers may ignore the
     * result, since the fields are written in place.
     */
    @CanIgnoreReturnValue
    private AcceptedActivity injectAcceptedActivity(AcceptedActivity instance) {
        // The base-class fields are set first and the subclass fields after. If a subclass
        // injector writes a field that the base-class step also wrote, the later write wins.
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        // Beyond the base-class fields, this screen only needs the mission controller.
        AcceptedActivity_MembersInjector.injectMissionControllerInterface(instance, proMissionControllerInterfaceProvider.get());
        return instance;
    }

    /**
     * Fills the base-class fields, then the mission controller and a user controller field
     * declared on this screen.
     */
    @CanIgnoreReturnValue
    private AcceptedUserActivity injectAcceptedUserActivity(AcceptedUserActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        AcceptedUserActivity_MembersInjector.injectMissionControllerInterface(instance, proMissionControllerInterfaceProvider.get());
        // This is the same user controller that the base-class step above already set, because the
        // provider is memoized. The base field and the subclass field end up referring to one
        // object.
        AcceptedUserActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        return instance;
    }

    /**
     * This screen needs only the base-class fields, so its injection is identical to
     * injectBaseActivity.
     */
    @CanIgnoreReturnValue
    private AddMusicActivity2 injectAddMusicActivity2(AddMusicActivity2 instance) {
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
     * The fragment does not use the BaseActivity field set. It receives only the three services
     * its own injector declares.
     */
    @CanIgnoreReturnValue
    private AlertFragment injectAlertFragment(AlertFragment instance) {
        AlertFragment_MembersInjector.injectAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
        // The fragment gets two separate notification bindings. One is the older notification
        // service, the other the notification controller interface. Each comes from its own
        // provider, so they are not interchangeable.
        AlertFragment_MembersInjector.injectNotificationServiceInterface(instance, prNotificationServiceInterfaceProvider.get());
        AlertFragment_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        return instance;
    }

    /**
     * These seven fields form the common set that every BaseActivity subclass injection here
     * starts with.
     */
    @CanIgnoreReturnValue
    private BaseActivity injectBaseActivity(BaseActivity instance) {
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
     * The dialog takes only the authentication service, the same shared instance the activities
     * receive.
     */
    @CanIgnoreReturnValue
    private BlockDialog injectBlockDialog(BlockDialog instance) {
        BlockDialog_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    /**
     * Fills the base-class fields, then sets the screen's own authentication field.
     */
    @CanIgnoreReturnValue
    private CertifiedPublisherActivity injectCertifiedPublisherActivity(CertifiedPublisherActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        // The subclass receives the same authentication service instance that the base-class step
        // already injected.
        CertifiedPublisherActivity_MembersInjector.injectAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    /**
     * Fills the base-class fields, then the screen's own user controller field. That field holds
     * the same shared instance as the base-class user controller.
     */
    @CanIgnoreReturnValue
    private ChangeEmailAddressActivity injectChangeEmailAddressActivity(ChangeEmailAddressActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        ChangeEmailAddressActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        return instance;
    }

    /**
     * Only the base-class fields are injected. Any service this screen reaches must come from that
     * common set.
     */
    @CanIgnoreReturnValue
    private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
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
     * The chat screen adds four fields of its own on top of the base-class set.
     */
    @CanIgnoreReturnValue
    private ChatActivity injectChatActivity(ChatActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        // The messages service provider is the last one assigned in initialize(). It is still set
        // before any injection can run, because initialize() completes inside the constructor.
        ChatActivity_MembersInjector.injectMessagesServiceInterface(instance, provideMessagesServiceProvider.get());
        ChatActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        ChatActivity_MembersInjector.injectMessageControllerInterface(instance, messageControllerProvider.get());
        // The scoop controller and user controller given to the chat screen are the instances
        // already held in the base-class fields. Only the messages service and message controller
        // are new to this screen.
        ChatActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        return instance;
    }
}
