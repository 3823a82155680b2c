/*
 * Fills the injected fields of ForgotPasswordWithEmailActivity from eight Dagger Providers
 * captured at construction. injectMembers sets the seven fields declared on the base activity
 * through the static methods of BaseActivity_MembersInjector, then sets this activity's own
 * authControllerInterface directly. Each call of injectMembers calls get() once on every provider.
 * Whether instances are shared between activities therefore depends on each provider's scope, not
 * on this class.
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

/**
 * Holds one Provider per injected field, in the same order the constructor and create take them.
 */
public final class ForgotPasswordWithEmailActivity_MembersInjector implements MembersInjector<ForgotPasswordWithEmailActivity> {
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<AuthControllerInterface> authControllerInterfaceProvider;

  /**
   * Stores each provider without calling get(), so no dependency is built until injectMembers
   * runs.
   */
  public ForgotPasswordWithEmailActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<AuthControllerInterface> authControllerInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.authControllerInterfaceProvider = authControllerInterfaceProvider;
  }

  /**
   * Static factory equivalent to the constructor; all eight provider types differ, so a swapped
   * argument fails to compile rather than mis-wiring a field.
   */
  public static MembersInjector<ForgotPasswordWithEmailActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<AuthControllerInterface> authControllerInterfaceProvider) {
    return new ForgotPasswordWithEmailActivity_MembersInjector(
        mAuthenticationServiceProvider, 
        notificationInterfaceProvider, 
        mScoopServiceProvider, 
        scoopControllerInterfaceProvider, 
        exclusiveControllerInterfaceProvider, 
        userControllerInterfaceProvider, 
        mSwitchAccountServiceProvider, 
        authControllerInterfaceProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordWithEmailActivity instance) {
    // The seven base-class fields are filled first and authControllerInterface last, in this fixed
    // order of get() calls; a provider that throws leaves the fields after it unset.
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // The only field declared on ForgotPasswordWithEmailActivity itself, so it uses this class's
    // own static setter.
    injectAuthControllerInterface(instance, authControllerInterfaceProvider.get());
  }

  /**
   * The annotation records the fully qualified field being set; the direct assignment needs
   * authControllerInterface to be non-private and reachable from this package.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.ForgotPasswordWithEmailActivity.authControllerInterface")
  public static void injectAuthControllerInterface(
      ForgotPasswordWithEmailActivity instance, AuthControllerInterface authControllerInterface) {
    instance.authControllerInterface = authControllerInterface;
  }
}
