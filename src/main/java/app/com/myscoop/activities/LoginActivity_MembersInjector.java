/*
 * Fills a LoginActivity's dependency fields from eleven javax.inject providers, as a Dagger
 * MembersInjector. The constructor, or the static create factory, only stores the providers.
 * injectMembers asks each provider for a value and assigns it, first through
 * BaseActivity_MembersInjector's static setters for the BaseActivity-level fields, then through
 * this class's four static setters for LoginActivity's own fields. This class keeps providers
 * only, never values, so each injectMembers call asks every provider again.
 */
package app.com.myscoop.activities;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {

    /**
     * Providers for the seven BaseActivity-level fields, used in this order by the first half of
     * injectMembers. Three of these types come back in the second group, so each group has its own
     * provider even where both groups hold the same interface type.
     */
    private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;
    private final Provider<NotificationInterface> notificationInterfaceProvider;
    private final Provider<ScoopServiceInterface> mScoopServiceProvider;
    private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;
    private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;
    private final Provider<UserControllerInterface> userControllerInterfaceProvider;
    private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

    /**
     * Providers for LoginActivity's own four fields, used after the BaseActivity-level group.
     * Whether a value here is the same object as its same-typed partner above depends only on how
     * the two providers were bound.
     */
    private final Provider<NotificationInterface> notificationInterfaceProvider2;
    private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2;
    private final Provider<AuthControllerInterface> authControllerInterfaceProvider;
    private final Provider<SwitchAccountServiceInterface> switchAccountServiceProvider;

    /**
     * Arguments are positional and several share a type: two NotificationInterface, two
     * AuthenticationServiceInterface and two SwitchAccountServiceInterface providers. Swapping two
     * of the same type still compiles but feeds the wrong group, so create and every caller must
     * keep this exact order.
     */
    public LoginActivity_MembersInjector(
            Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
            Provider<NotificationInterface> notificationInterfaceProvider,
            Provider<ScoopServiceInterface> mScoopServiceProvider,
            Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
            Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
            Provider<UserControllerInterface> userControllerInterfaceProvider,
            Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
            Provider<NotificationInterface> notificationInterfaceProvider2,
            Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2,
            Provider<AuthControllerInterface> authControllerInterfaceProvider,
            Provider<SwitchAccountServiceInterface> switchAccountServiceProvider) {

        //super
        this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
        this.notificationInterfaceProvider = notificationInterfaceProvider;
        this.mScoopServiceProvider = mScoopServiceProvider;
        this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
        this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
        this.userControllerInterfaceProvider = userControllerInterfaceProvider;
        this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;

        //this
        this.notificationInterfaceProvider2 = notificationInterfaceProvider2;
        this.mAuthenticationServiceProvider2 = mAuthenticationServiceProvider2;
        this.authControllerInterfaceProvider = authControllerInterfaceProvider;
        this.switchAccountServiceProvider = switchAccountServiceProvider;
    }

    /**
     * Forwards its eleven providers unchanged and in the same order to the constructor, and
     * returns the injector typed as MembersInjector<LoginActivity>.
     */
    public static MembersInjector<LoginActivity> create(
            Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
            Provider<NotificationInterface> notificationInterfaceProvider,
            Provider<ScoopServiceInterface> mScoopServiceProvider,
            Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
            Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
            Provider<UserControllerInterface> userControllerInterfaceProvider,
            Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
            Provider<NotificationInterface> notificationInterfaceProvider2,
            Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2,
            Provider<AuthControllerInterface> authControllerInterfaceProvider,
            Provider<SwitchAccountServiceInterface> switchAccountServiceProvider) {
        return new LoginActivity_MembersInjector(
                mAuthenticationServiceProvider,
                notificationInterfaceProvider,
                mScoopServiceProvider,
                scoopControllerInterfaceProvider,
                exclusiveControllerInterfaceProvider,
                userControllerInterfaceProvider,
                mSwitchAccountServiceProvider,
                notificationInterfaceProvider2,
                mAuthenticationServiceProvider2,
                authControllerInterfaceProvider,
                switchAccountServiceProvider);
    }

    /**
     * Static, so it can be called with any value and without an injector instance, the same way
     * injectMembers calls BaseActivity_MembersInjector's setters. It writes straight to
     * LoginActivity's authController field, so that field must stay reachable from this package.
     */
    @InjectedFieldSignature("app.com.myscoop.activities.LoginActivity.authControllerInterface")
    public static void injectAuthControllerInterface(LoginActivity instance,
                                                               AuthControllerInterface authControllerInterface) {
        instance.authController = authControllerInterface;
    }

    /**
     * Assigns LoginActivity.authenticationService, after the BaseActivity-level authentication
     * field has already been set from the other provider.
     */
    @InjectedFieldSignature("app.com.myscoop.activities.LoginActivity.mAuthenticationService")
    public static void injectMAuthenticationService(LoginActivity instance,
                                                                  AuthenticationServiceInterface authenticationService) {
        instance.authenticationService = authenticationService;
    }

    /**
     * Stores the second NotificationInterface value in notificationService6, apart from the one
     * set through BaseActivity_MembersInjector.injectNotificationInterface.
     */
    @InjectedFieldSignature("app.com.myscoop.activities.LoginActivity.notificationInterface")
    public static void injectNotificationInterface(LoginActivity instance,
                                                             NotificationInterface notificationInterface) {
        instance.notificationService6 = notificationInterface;
    }

    /**
     * Stores the second SwitchAccountServiceInterface value in switchAccountService5, apart from
     * the BaseActivity-level switch-account field.
     */
    @InjectedFieldSignature("app.com.myscoop.activities.LoginActivity.switchAccountService")
    public static void injectSwitchAccountService(LoginActivity instance,
                                                                SwitchAccountServiceInterface switchAccountService) {
        instance.switchAccountService5 = switchAccountService;
    }

    /**
     * Calls get() once per provider per call. If a provider throws, the setters after it are
     * skipped and the instance is left partly injected.
     */
    @Override
    public void injectMembers(LoginActivity instance) {
        //super
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance,
                scoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance,
                exclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance,
                userControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance,
                mSwitchAccountServiceProvider.get());

        //this
        injectNotificationInterface(instance, notificationInterfaceProvider2.get());
        injectMAuthenticationService(instance, mAuthenticationServiceProvider2.get());
        injectAuthControllerInterface(instance, authControllerInterfaceProvider.get());
        injectSwitchAccountService(instance, switchAccountServiceProvider.get());
    }
}
