/*
 * A Dagger MembersInjector that fills DeleteNormalAccountActivity's service fields from eight
 * providers. injectMembers calls get() on each provider at the moment of injection. Seven values
 * go through BaseActivity_MembersInjector's static setters for the inherited fields, and the
 * settings service is set directly by injectSettingsServiceInterface. create is a static factory
 * that does exactly what the constructor does.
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

public final class DeleteNormalAccountActivity_MembersInjector implements MembersInjector<DeleteNormalAccountActivity> {
  /**
   * Providers are stored rather than instances. Each injectMembers call asks them again, so
   * whether activities share a service instance depends on each provider's scope.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<SettingsServiceInterface> settingsServiceInterfaceProvider;

  public DeleteNormalAccountActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<SettingsServiceInterface> settingsServiceInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.settingsServiceInterfaceProvider = settingsServiceInterfaceProvider;
  }

  public static MembersInjector<DeleteNormalAccountActivity> create(Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<SettingsServiceInterface> settingsServiceInterfaceProvider) {
    return new DeleteNormalAccountActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, settingsServiceInterfaceProvider);
  }

  /**
   * Fields inherited from the base class are injected first and this class's own field last. Each
   * provider is read exactly once per call.
   */
  @Override
  public void injectMembers(DeleteNormalAccountActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    injectSettingsServiceInterface(instance, settingsServiceInterfaceProvider.get());
  }

  /**
   * The annotation records which field this setter writes. The field is assigned directly, so it
   * must remain visible to this package.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.DeleteNormalAccountActivity.settingsServiceInterface")
  public static void injectSettingsServiceInterface(DeleteNormalAccountActivity instance,
      SettingsServiceInterface settingsServiceInterface) {
    instance.settingsServiceInterface = settingsServiceInterface;
  }
}
