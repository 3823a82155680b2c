/*
 * Supplies ScoopDetailActivity's injected fields from twelve providers given at construction.
 * injectMembers calls get on each provider once per call: the first seven values go to base-class
 * fields through BaseActivity_MembersInjector, and the last five go to the activity's own fields
 * through the static setters below. Base fields are therefore filled before the subclass fields.
 * Services of the same type come from separate providers, so the base and subclass fields hold the
 * same object only if the binding behind both providers returns one.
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

public final class ScoopDetailActivity_MembersInjector implements MembersInjector<ScoopDetailActivity> {
  /**
   * Providers feeding base-class fields, in the order injectMembers uses them.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  /**
   * Providers for ScoopDetailActivity's own fields; they share types with earlier ones but are
   * held and called separately.
   */
  private final Provider<ScoopServiceInterface> mScoopServiceProvider2;

  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider2;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2;

  private final Provider<NotificationInterface> notificationInterfaceProvider2;

  /**
   * Stores providers by position; the argument order must match create, because providers of the
   * same type can be swapped without any compile error.
   */
  public ScoopDetailActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider2,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2,
      Provider<UserControllerInterface> userControllerInterfaceProvider2,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2,
      Provider<NotificationInterface> notificationInterfaceProvider2) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.mScoopServiceProvider2 = mScoopServiceProvider2;
    this.mAuthenticationServiceProvider2 = mAuthenticationServiceProvider2;
    this.userControllerInterfaceProvider2 = userControllerInterfaceProvider2;
    this.scoopControllerInterfaceProvider2 = scoopControllerInterfaceProvider2;
    this.notificationInterfaceProvider2 = notificationInterfaceProvider2;
  }

  /**
   * Static factory that passes its arguments through in the same order; swapping
   * mScoopServiceProvider with mScoopServiceProvider2, for instance, would still compile but would
   * fill the base and subclass fields the other way round.
   */
  public static MembersInjector<ScoopDetailActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider2,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2,
      Provider<UserControllerInterface> userControllerInterfaceProvider2,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2,
      Provider<NotificationInterface> notificationInterfaceProvider2) {
    return new ScoopDetailActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, mScoopServiceProvider2, mAuthenticationServiceProvider2, userControllerInterfaceProvider2, scoopControllerInterfaceProvider2, notificationInterfaceProvider2);
  }

  /**
   * A provider that throws stops injection partway, leaving the fields set by the earlier lines
   * filled and the rest untouched.
   */
  @Override
  public void injectMembers(ScoopDetailActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // Subclass fields are set after all base fields, each from its own get call.
    injectMScoopService(instance, mScoopServiceProvider2.get());
    injectMAuthenticationService(instance, mAuthenticationServiceProvider2.get());
    injectUserControllerInterface(instance, userControllerInterfaceProvider2.get());
    injectScoopControllerInterface(instance, scoopControllerInterfaceProvider2.get());
    injectNotificationInterface(instance, notificationInterfaceProvider2.get());
  }

  /**
   * Each static setter writes the value straight into one field of the activity with no null
   * check, so a null from a provider is stored as is; these setters can also be called on their
   * own, without injectMembers.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.ScoopDetailActivity.mAuthenticationService")
  public static void injectMAuthenticationService(ScoopDetailActivity instance, AuthenticationServiceInterface mAuthenticationService) {
    instance.authService = mAuthenticationService;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.ScoopDetailActivity.notificationInterface")
  public static void injectNotificationInterface(ScoopDetailActivity instance, NotificationInterface notificationInterface) {
    // The field written here is the one named in the assignment, not the one named in the
    // annotation.
    instance.notificationService3 = notificationInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.ScoopDetailActivity.mScoopService")
  public static void injectMScoopService(ScoopDetailActivity instance, ScoopServiceInterface mScoopService) {
    // The value comes from mScoopServiceProvider2 when called through injectMembers.
    instance.scoopService2 = mScoopService;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.ScoopDetailActivity.scoopControllerInterface")
  public static void injectScoopControllerInterface(ScoopDetailActivity instance, ScoopControllerInterface scoopControllerInterface) {
    instance.scoopController3 = scoopControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.ScoopDetailActivity.userControllerInterface")
  public static void injectUserControllerInterface(ScoopDetailActivity instance, UserControllerInterface userControllerInterface) {
    // Last setter used by injectMembers; the value comes from userControllerInterfaceProvider2.
    instance.userController6 = userControllerInterface;
  }
}
