/*
 * Sets the dependency fields of a DownloadExclusiveActivity from thirteen Dagger providers, as
 * Dagger's MembersInjector requires. The providers come in through the constructor or the static
 * create factory in one fixed order, and are kept as final fields. injectMembers calls get on each
 * provider once, in that same order, and hands each value to a field setter. Seven setters belong
 * to BaseActivity_MembersInjector, five to ScoopDetailActivity_MembersInjector, and the last is
 * this class's own injectScoopControllerInterface. Between calls, the only state kept is the
 * stored providers.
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

public final class DownloadExclusiveActivity_MembersInjector implements MembersInjector<DownloadExclusiveActivity> {
  /**
   * Several providers share a type: two authentication, two scoop service, two user controller,
   * two notification and three scoop controller. Each one feeds a different setter, so swapping
   * two of the same type still compiles but fills the wrong field.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider2;

  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider2;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2;

  private final Provider<NotificationInterface> notificationInterfaceProvider2;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider3;

  /**
   * Stores the providers without checking them. A null provider is only noticed when injectMembers
   * calls get on it and throws NullPointerException.
   */
  public DownloadExclusiveActivity_MembersInjector(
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
      Provider<NotificationInterface> notificationInterfaceProvider2,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider3) {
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
    this.scoopControllerInterfaceProvider3 = scoopControllerInterfaceProvider3;
  }

  /**
   * Forwards its arguments unchanged to the constructor, so this parameter order must stay the
   * same as the constructor's.
   */
  public static MembersInjector<DownloadExclusiveActivity> create(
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
      Provider<NotificationInterface> notificationInterfaceProvider2,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider3) {
    return new DownloadExclusiveActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, mScoopServiceProvider2, mAuthenticationServiceProvider2, userControllerInterfaceProvider2, scoopControllerInterfaceProvider2, notificationInterfaceProvider2, scoopControllerInterfaceProvider3);
  }

  /**
   * Base setters run first, then ScoopDetailActivity's, then this class's own. If two levels wrote
   * the same field, the later write would win. Each get is made once per injection, so whether the
   * activity receives shared or fresh objects depends on how each provider is bound.
   */
  @Override
  public void injectMembers(DownloadExclusiveActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // These five use the second provider of each repeated type, not the ones read above.
    ScoopDetailActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider2.get());
    ScoopDetailActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider2.get());
    ScoopDetailActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider2.get());
    ScoopDetailActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider2.get());
    ScoopDetailActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider2.get());
    // The third scoop controller provider goes to the field that the helper below sets.
    injectScoopControllerInterface(instance, scoopControllerInterfaceProvider3.get());
  }

  /**
   * Static, so other injectors can set this field without an instance of this class. It writes
   * scoopController4 directly, so that field must be visible from this package. A null argument is
   * stored as is.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.DownloadExclusiveActivity.scoopControllerInterface")
  public static void injectScoopControllerInterface(DownloadExclusiveActivity instance,
      ScoopControllerInterface scoopControllerInterface) {
    instance.scoopController4 = scoopControllerInterface;
  }
}
