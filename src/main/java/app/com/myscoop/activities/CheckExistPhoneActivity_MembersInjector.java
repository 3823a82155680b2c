/*
 * Fills the injectable fields of a CheckExistPhoneActivity from eight Providers that are handed in
 * through create or the constructor and kept for the injector's lifetime. Each injectMembers call
 * pulls one value from every provider. Seven go to fields declared for BaseActivity through
 * BaseActivity_MembersInjector's static setters, and the last goes to the activity's own
 * mUserControllerInterface. The injector holds no per-activity state, so one instance can inject
 * any number of activities.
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

public final class CheckExistPhoneActivity_MembersInjector implements MembersInjector<CheckExistPhoneActivity> {
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  /**
   * A second UserControllerInterface provider, kept apart from userControllerInterfaceProvider
   * because it feeds the subclass's own field rather than the base-class one. This injector does
   * not require the two to return the same object.
   */
  private final Provider<UserControllerInterface> mUserControllerInterfaceProvider;

  public CheckExistPhoneActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<UserControllerInterface> mUserControllerInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.mUserControllerInterfaceProvider = mUserControllerInterfaceProvider;
  }

  /**
   * Static factory that only forwards to the constructor. Argument order must match the
   * constructor's, since two parameters share the UserControllerInterface type and swapping them
   * would still compile but fill the wrong fields.
   */
  public static MembersInjector<CheckExistPhoneActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<UserControllerInterface> mUserControllerInterfaceProvider) {
    return new CheckExistPhoneActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, mUserControllerInterfaceProvider);
  }

  /**
   * Base-class fields are set first, in constructor parameter order, then the subclass field. Each
   * provider's get() is called exactly once per call.
   */
  @Override
  public void injectMembers(CheckExistPhoneActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // Goes through this class's own static setter because the field belongs to
    // CheckExistPhoneActivity, not BaseActivity.
    injectMUserControllerInterface(instance, mUserControllerInterfaceProvider.get());
  }

  /**
   * Assigns the field directly, so mUserControllerInterface must stay visible from this package.
   * The annotation string names the exact field written and has to change if the field is renamed.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.CheckExistPhoneActivity.mUserControllerInterface")
  public static void injectMUserControllerInterface(CheckExistPhoneActivity instance,
      UserControllerInterface mUserControllerInterface) {
    instance.mUserControllerInterface = mUserControllerInterface;
  }
}
