/*
 * Sets Dagger-provided services on a DeleteAccountFinalStepActivity. The constructor, or create,
 * stores one Provider per field, and injectMembers asks each Provider for a value and assigns it.
 * Seven fields belong to the base activity and are set through BaseActivity_MembersInjector; the
 * last two belong to this activity and are set through the static inject methods below. Injection
 * has to happen before any code uses these services, because nothing here checks for null.
 */
package app.com.myscoop.activities;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DeleteAccountFinalStepActivity_MembersInjector implements MembersInjector<DeleteAccountFinalStepActivity> {
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  /**
   * Two providers of the same type feed two different fields. Each get() is a separate call, so
   * whether both fields hold one object depends on how that binding is scoped.
   */
  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<SettingsServiceInterface> settingsServiceInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> switchAccountServiceInterfaceProvider;

  public DeleteAccountFinalStepActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<SettingsServiceInterface> settingsServiceInterfaceProvider,
      Provider<SwitchAccountServiceInterface> switchAccountServiceInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.settingsServiceInterfaceProvider = settingsServiceInterfaceProvider;
    this.switchAccountServiceInterfaceProvider = switchAccountServiceInterfaceProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<DeleteAccountFinalStepActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<SettingsServiceInterface> settingsServiceInterfaceProvider,
      Provider<SwitchAccountServiceInterface> switchAccountServiceInterfaceProvider) {
    return new DeleteAccountFinalStepActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, settingsServiceInterfaceProvider, switchAccountServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(DeleteAccountFinalStepActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    injectSettingsServiceInterface(instance, settingsServiceInterfaceProvider.get());
    injectSwitchAccountServiceInterface(instance, switchAccountServiceInterfaceProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package. The annotation
   * names the exact field being set.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.DeleteAccountFinalStepActivity.settingsServiceInterface")
  public static void injectSettingsServiceInterface(DeleteAccountFinalStepActivity instance,
      SettingsServiceInterface settingsServiceInterface) {
    instance.settingsServiceInterface = settingsServiceInterface;
  }

  /**
   * Same direct write, for the switchAccountServiceInterface field of this class. It is separate
   * from the mSwitchAccountService field that the base injector sets.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.DeleteAccountFinalStepActivity.switchAccountServiceInterface")
  public static void injectSwitchAccountServiceInterface(DeleteAccountFinalStepActivity instance,
      SwitchAccountServiceInterface switchAccountServiceInterface) {
    instance.switchAccountServiceInterface = switchAccountServiceInterface;
  }
}
