/*
 * Fills the injected dependencies of a ChangeEmailAddressActivity from eight providers.
 * injectMembers calls get() on each provider once per call. It hands seven of the results to
 * BaseActivity_MembersInjector helpers for the inherited fields, then sets userController2 on the
 * activity itself. Two providers have the type UserControllerInterface: the sixth feeds the
 * inherited field and the eighth feeds userController2, so the argument order in the constructor
 * and in create decides which instance lands where.
 */
package app.com.myscoop.activities;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ChangeEmailAddressActivity_MembersInjector implements MembersInjector<ChangeEmailAddressActivity> {
    private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;
    private final Provider<NotificationInterface> notificationInterfaceProvider;
    private final Provider<ScoopServiceInterface> mScoopServiceProvider;
    private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;
    private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;
    private final Provider<UserControllerInterface> userControllerInterfaceProvider;
    private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;
    /**
     * Same type as userControllerInterfaceProvider but kept separately; it only feeds
     * userController2.
     */
    private final Provider<UserControllerInterface> userControllerInterfaceProvider2;

    /**
     * Only stores the providers; nothing is resolved until injectMembers calls get().
     */
    public ChangeEmailAddressActivity_MembersInjector(Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider, Provider<NotificationInterface> notificationInterfaceProvider, Provider<ScoopServiceInterface> mScoopServiceProvider, Provider<ScoopControllerInterface> scoopControllerInterfaceProvider, Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider, Provider<UserControllerInterface> userControllerInterfaceProvider, Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider, Provider<UserControllerInterface> userControllerInterfaceProvider2) {
        this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
        this.notificationInterfaceProvider = notificationInterfaceProvider;
        this.mScoopServiceProvider = mScoopServiceProvider;
        this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
        this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
        this.userControllerInterfaceProvider = userControllerInterfaceProvider;
        this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
        this.userControllerInterfaceProvider2 = userControllerInterfaceProvider2;
    }

    /**
     * Static factory taking the same eight providers in the same order as the constructor.
     */
    public static MembersInjector<ChangeEmailAddressActivity> create(Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider, Provider<NotificationInterface> notificationInterfaceProvider, Provider<ScoopServiceInterface> mScoopServiceProvider, Provider<ScoopControllerInterface> scoopControllerInterfaceProvider, Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider, Provider<UserControllerInterface> userControllerInterfaceProvider, Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider, Provider<UserControllerInterface> userControllerInterfaceProvider2) {
        return new ChangeEmailAddressActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, userControllerInterfaceProvider2);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ChangeEmailAddressActivity instance) {
        // Fields are filled in this order on every call; if one get() throws, the remaining fields
        // stay unset.
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, this.mAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, this.notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, this.mScoopServiceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, this.scoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, this.exclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, this.userControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, this.mSwitchAccountServiceProvider.get());
        // The activity's own field is filled after all of the inherited ones.
        injectUserControllerInterface(instance, this.userControllerInterfaceProvider2.get());
    }

    /**
     * Writes the given instance straight into userController2 without a null check, so a null from
     * the provider leaves the field null.
     */
    @InjectedFieldSignature("app.com.myscoop.activities.ChangeEmailAddressActivity.userControllerInterface")
    public static void injectUserControllerInterface(ChangeEmailAddressActivity instance, UserControllerInterface userControllerInterface) {
        instance.userController2 = userControllerInterface;
    }
}
