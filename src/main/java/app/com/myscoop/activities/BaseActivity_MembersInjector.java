/*
 * Dagger members injector that fills seven service fields of a BaseActivity from providers
 * supplied at construction. injectMembers asks each provider for one instance, in a fixed order,
 * and hands it to a static setter that writes the matching field directly. Those setters are
 * public and can also be called one at a time. Whether two activities get the same service
 * instance depends on each provider, since get is called again on every injectMembers.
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

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * There is one provider per injected field; they are kept for the life of the injector and read
   * again on each injectMembers call.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  public BaseActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider) {
    // The constructor only stores the providers and calls none of them, so no service is obtained
    // until injectMembers runs.
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
  }

  /**
   * Static factory taking the same parameters in the same order as the constructor. Every
   * parameter has a different provider type, so passing them out of order fails to compile.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider) {
    return new BaseActivity_MembersInjector(
        mAuthenticationServiceProvider, 
        notificationInterfaceProvider, 
        mScoopServiceProvider, 
        scoopControllerInterfaceProvider, 
        exclusiveControllerInterfaceProvider, 
        userControllerInterfaceProvider, 
        mSwitchAccountServiceProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Calls get on every provider for each activity passed in. A provider that throws stops
    // injection partway, leaving the later fields unset.
    injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    injectNotificationInterface(instance, notificationInterfaceProvider.get());
    injectMScoopService(instance, mScoopServiceProvider.get());
    injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this setter writes.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.BaseActivity.mAuthenticationService")
  public static void injectMAuthenticationService(
      BaseActivity instance, AuthenticationServiceInterface mAuthenticationService) {
    // Writes the field directly; this requires the injector to sit in the same package as
    // BaseActivity and the field to be non-private.
    instance.mAuthenticationService = mAuthenticationService;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.BaseActivity.notificationInterface")
  public static void injectNotificationInterface(
      BaseActivity instance, NotificationInterface notificationInterface) {
    instance.notificationInterface = notificationInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.BaseActivity.mScoopService")
  public static void injectMScoopService(
      BaseActivity instance, ScoopServiceInterface mScoopService) {
    instance.mScoopService = mScoopService;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.BaseActivity.scoopControllerInterface")
  public static void injectScoopControllerInterface(
      BaseActivity instance, 
      ScoopControllerInterface scoopControllerInterface) {
    instance.scoopControllerInterface = scoopControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.BaseActivity.exclusiveControllerInterface")
  public static void injectExclusiveControllerInterface(
      BaseActivity instance, 
      ExclusiveControllerInterface exclusiveControllerInterface) {
    instance.exclusiveControllerInterface = exclusiveControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.BaseActivity.userControllerInterface")
  public static void injectUserControllerInterface(
      BaseActivity instance, 
      UserControllerInterface userControllerInterface) {
    instance.userControllerInterface = userControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.BaseActivity.mSwitchAccountService")
  public static void injectMSwitchAccountService(
      BaseActivity instance, SwitchAccountServiceInterface mSwitchAccountService) {
    instance.mSwitchAccountService = mSwitchAccountService;
  }
}
