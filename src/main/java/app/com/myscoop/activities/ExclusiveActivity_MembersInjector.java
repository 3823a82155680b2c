/*
 * Sets the service fields of an ExclusiveActivity from eight providers fixed at construction. Each
 * injectMembers call asks every provider for a value and stores it: seven go through
 * BaseActivity_MembersInjector helpers and the last through this class's own static helper. create
 * only forwards its arguments to the constructor.
 */
package app.com.myscoop.activities;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Implements MembersInjector so that an injection component can fill an already constructed
 * ExclusiveActivity.
 */
public final class ExclusiveActivity_MembersInjector
    implements MembersInjector<ExclusiveActivity>
{

    /**
     * One provider per injected field. The constructor and create take them in this same order, so
     * the argument order of the two must stay aligned.
     */
    private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;
    private final Provider<NotificationInterface> notificationInterfaceProvider;
    private final Provider<ScoopServiceInterface> mScoopServiceProvider;
    private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;
    private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;
    private final Provider<UserControllerInterface> userControllerInterfaceProvider;
    private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;
    private final Provider<NotificationServiceInterface> mNotificationServiceInterfaceProvider;

    /**
     * Stores the providers as given, with no null checks. A null provider fails only when
     * injectMembers calls get on it.
     */
    public ExclusiveActivity_MembersInjector(Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider, Provider<NotificationInterface> notificationInterfaceProvider, Provider<ScoopServiceInterface> mScoopServiceProvider, Provider<ScoopControllerInterface> scoopControllerInterfaceProvider, Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider, Provider<UserControllerInterface> userControllerInterfaceProvider, Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider, Provider<NotificationServiceInterface> mNotificationServiceInterfaceProvider) {
        this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
        this.notificationInterfaceProvider = notificationInterfaceProvider;
        this.mScoopServiceProvider = mScoopServiceProvider;
        this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
        this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
        this.userControllerInterfaceProvider = userControllerInterfaceProvider;
        this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
        this.mNotificationServiceInterfaceProvider = mNotificationServiceInterfaceProvider;
    }

    /**
     * Static factory with the same parameter order as the constructor.
     */
    public static MembersInjector<ExclusiveActivity> create(Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider, Provider<NotificationInterface> notificationInterfaceProvider, Provider<ScoopServiceInterface> mScoopServiceProvider, Provider<ScoopControllerInterface> scoopControllerInterfaceProvider, Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider, Provider<UserControllerInterface> userControllerInterfaceProvider, Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider, Provider<NotificationServiceInterface> mNotificationServiceInterfaceProvider) {
        return new ExclusiveActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, mNotificationServiceInterfaceProvider);
    }

    /**
     * The annotation names mNotificationServiceInterface, but the value is written to the field
     * notificationService4.
     */
    @InjectedFieldSignature("app.com.myscoop.activities.ExclusiveActivity.mNotificationServiceInterface")
    public static void injectMNotificationServiceInterface(ExclusiveActivity instance, NotificationServiceInterface mNotificationServiceInterface) {
        instance.notificationService4 = mNotificationServiceInterface;
    }

    /**
     * Inherited fields are filled first and this activity's own field last. get is called on every
     * provider each time, so whether instances are shared depends on the providers.
     */
    @Override
    public void injectMembers(ExclusiveActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
        // The only field set through this class rather than through the base activity's injector.
        injectMNotificationServiceInterface(instance, mNotificationServiceInterfaceProvider.get());
    }

}
