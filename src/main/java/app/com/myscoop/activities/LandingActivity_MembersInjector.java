/*
 * Dagger members injector for LandingActivity: it holds ten providers and, in injectMembers, takes
 * one instance from each and writes it into a field of the activity. The first seven instances go
 * through BaseActivity_MembersInjector's static methods, and the last three through this class's
 * own static methods. create builds the same object as the constructor, with arguments in the same
 * order.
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

public final class LandingActivity_MembersInjector
    implements MembersInjector<LandingActivity>
{

    /**
     * Two providers serve AuthenticationServiceInterface and two serve
     * SwitchAccountServiceInterface: in each pair, one feeds a field set through
     * BaseActivity_MembersInjector and the other a field set through this class.
     */
    private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;
    private final Provider<NotificationInterface> notificationInterfaceProvider;
    private final Provider<ScoopServiceInterface> mScoopServiceProvider;
    private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;
    private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;
    private final Provider<UserControllerInterface> userControllerInterfaceProvider;
    private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;
    private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2;
    private final Provider<AuthControllerInterface> authControllerInterfaceProvider;
    private final Provider<SwitchAccountServiceInterface> switchAccountServiceInterfaceProvider;

    /**
     * Arguments are positional; swapping two providers of the same type, such as the two
     * authentication providers, compiles but fills the wrong field.
     */
    public LandingActivity_MembersInjector(Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider, Provider<NotificationInterface> notificationInterfaceProvider, Provider<ScoopServiceInterface> mScoopServiceProvider, Provider<ScoopControllerInterface> scoopControllerInterfaceProvider, Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider, Provider<UserControllerInterface> userControllerInterfaceProvider, Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider, Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2, Provider<AuthControllerInterface> authControllerInterfaceProvider, Provider<SwitchAccountServiceInterface> switchAccountServiceInterfaceProvider) {
        this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
        this.notificationInterfaceProvider = notificationInterfaceProvider;
        this.mScoopServiceProvider = mScoopServiceProvider;
        this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
        this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
        this.userControllerInterfaceProvider = userControllerInterfaceProvider;
        this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
        this.mAuthenticationServiceProvider2 = mAuthenticationServiceProvider2;
        this.authControllerInterfaceProvider = authControllerInterfaceProvider;
        this.switchAccountServiceInterfaceProvider = switchAccountServiceInterfaceProvider;
    }

    public static MembersInjector<LandingActivity> create(Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider, Provider<NotificationInterface> notificationInterfaceProvider, Provider<ScoopServiceInterface> mScoopServiceProvider, Provider<ScoopControllerInterface> scoopControllerInterfaceProvider, Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider, Provider<UserControllerInterface> userControllerInterfaceProvider, Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider, Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2, Provider<AuthControllerInterface> authControllerInterfaceProvider, Provider<SwitchAccountServiceInterface> switchAccountServiceInterfaceProvider) {
        return new LandingActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, mAuthenticationServiceProvider2, authControllerInterfaceProvider, switchAccountServiceInterfaceProvider);
    }

    /**
     * The annotation names the exact field each static setter writes; these setters can also be
     * called directly to set a single field.
     */
    @InjectedFieldSignature("app.com.myscoop.activities.LandingActivity.authControllerInterface")
    public static void injectAuthControllerInterface(LandingActivity instance, AuthControllerInterface authControllerInterface) {
        instance.authControllerInterface = authControllerInterface;
    }

    @InjectedFieldSignature("app.com.myscoop.activities.LandingActivity.mAuthenticationService")
    public static void injectMAuthenticationService(LandingActivity instance, AuthenticationServiceInterface mAuthenticationService) {
        instance.mAuthenticationService = mAuthenticationService;
    }

    @InjectedFieldSignature("app.com.myscoop.activities.LandingActivity.switchAccountServiceInterface")
    public static void injectSwitchAccountServiceInterface(LandingActivity instance, SwitchAccountServiceInterface switchAccountServiceInterface) {
        instance.switchAccountServiceInterface = switchAccountServiceInterface;
    }

    /**
     * Fields set through BaseActivity_MembersInjector are filled first, then the three set through
     * this class, with one get() per provider on each call.
     */
    @Override
    public void injectMembers(LandingActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
        // This second authentication instance comes from its own provider, so whether it is the
        // same object as the one passed to BaseActivity_MembersInjector depends on how the
        // providers are bound.
        injectMAuthenticationService(instance, mAuthenticationServiceProvider2.get());
        injectAuthControllerInterface(instance, authControllerInterfaceProvider.get());
        injectSwitchAccountServiceInterface(instance, switchAccountServiceInterfaceProvider.get());
    }

}
