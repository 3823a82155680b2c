/*
 * Dagger members injector that fills ResetPasswordActivity's injected fields from eight providers.
 * The constructor and create only store the providers; each injectMembers call asks every provider
 * for a value once. The first seven values go through BaseActivity_MembersInjector's setters, and
 * the eighth goes to this class's own injectMAuthenticationService. So two distinct
 * AuthenticationServiceInterface providers feed two separate fields.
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

public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  /**
   * Feeds the field set through BaseActivity_MembersInjector, not the one named by this class's
   * InjectedFieldSignature.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  /**
   * Feeds only ResetPasswordActivity.mAuthenticationService via injectMAuthenticationService; it
   * is separate from the first provider of the same type.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2;

  public ResetPasswordActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.mAuthenticationServiceProvider2 = mAuthenticationServiceProvider2;
  }

  public static MembersInjector<ResetPasswordActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2) {
    // The argument order must match the constructor, which is positional; swapping the two
    // same-typed authentication providers would compile but fill the wrong fields.
    return new ResetPasswordActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, mAuthenticationServiceProvider2);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    // The inherited fields are set first and this class's own field last, each from a fresh get()
    // on its provider.
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // Writes the field named in the signature below, separate from the one set at the start of
    // this method; the two providers may supply different instances.
    injectMAuthenticationService(instance, mAuthenticationServiceProvider2.get());
  }

  /**
   * Records which field this setter writes, as a fully qualified class name plus field name.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.ResetPasswordActivity.mAuthenticationService")
  public static void injectMAuthenticationService(ResetPasswordActivity instance,
      AuthenticationServiceInterface mAuthenticationService) {
    // A plain assignment, so the field must be visible from this package, and a null argument is
    // stored as null.
    instance.mAuthenticationService = mAuthenticationService;
  }
}
