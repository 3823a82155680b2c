/*
 * Fills the injected fields of CertifiedPublisherActivity from a set of Providers, one per field.
 * injectMembers takes a value from every provider. It passes seven of them to
 * BaseActivity_MembersInjector's static setters and assigns the last one to this class's own
 * authenticationServiceInterface. Two providers share the AuthenticationServiceInterface type and
 * feed different fields, so their order must match between the constructor, create and
 * injectMembers.
 */
package app.com.myscoop.activities.mission;

import app.com.myscoop.activities.BaseActivity_MembersInjector;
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

public final class CertifiedPublisherActivity_MembersInjector implements MembersInjector<CertifiedPublisherActivity> {
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider;

  /**
   * The parameter order is significant. mAuthenticationServiceProvider and
   * authenticationServiceInterfaceProvider have the same type, so swapping them would compile but
   * fill the wrong fields.
   */
  public CertifiedPublisherActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.authenticationServiceInterfaceProvider = authenticationServiceInterfaceProvider;
  }

  /**
   * Same as calling the constructor. It hands the providers through unchanged and in the same
   * order.
   */
  public static MembersInjector<CertifiedPublisherActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider) {
    return new CertifiedPublisherActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, authenticationServiceInterfaceProvider);
  }

  /**
   * get() is called on every provider each time this runs, so whether instances are shared depends
   * on how each binding is scoped. Fields set through BaseActivity_MembersInjector come first,
   * then the subclass's own field.
   */
  @Override
  public void injectMembers(CertifiedPublisherActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    injectAuthenticationServiceInterface(instance, authenticationServiceInterfaceProvider.get());
  }

  /**
   * The annotation names the field this setter writes. The direct assignment means the field must
   * be visible from this package.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.mission.CertifiedPublisherActivity.authenticationServiceInterface")
  public static void injectAuthenticationServiceInterface(
      CertifiedPublisherActivity instance,
      AuthenticationServiceInterface authenticationServiceInterface) {
    instance.authenticationServiceInterface = authenticationServiceInterface;
  }
}
