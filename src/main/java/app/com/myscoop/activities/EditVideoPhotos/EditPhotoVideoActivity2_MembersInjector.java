/*
 * Dagger members injector that fills the service fields of an EditPhotoVideoActivity2 from eight
 * providers. Seven of the values are handed to BaseActivity_MembersInjector's static setters,
 * because those fields are declared on the base activity. The weather service is set by this
 * class's own setter. Each injectMembers call invokes get() once on every provider, so whether the
 * activity receives fresh or shared objects depends entirely on how each provider was bound.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import app.com.myscoop.activities.BaseActivity_MembersInjector;
import app.com.myscoop.services.WeatherService.WeatherServiceInterface;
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

/**
 * Holds no state besides the providers, so one injector can be reused for any number of activity
 * instances.
 */
public final class EditPhotoVideoActivity2_MembersInjector
    implements MembersInjector<EditPhotoVideoActivity2> {
  /**
   * Each provider field is fixed at construction and read only inside injectMembers.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<WeatherServiceInterface> weatherServiceInterfaceProvider;

  /**
   * Arguments are stored in the same order they are passed; create and injectMembers rely on this
   * positional order matching.
   */
  public EditPhotoVideoActivity2_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<WeatherServiceInterface> weatherServiceInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.weatherServiceInterfaceProvider = weatherServiceInterfaceProvider;
  }

  /**
   * Static factory that simply forwards its arguments to the constructor, matching the order the
   * component passes them in.
   */
  public static MembersInjector<EditPhotoVideoActivity2> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<WeatherServiceInterface> weatherServiceInterfaceProvider) {
    return new EditPhotoVideoActivity2_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, weatherServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(EditPhotoVideoActivity2 instance) {
    // Base-class fields are filled first, one call per service, before the subclass's own field is
    // set.
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // The only field declared on EditPhotoVideoActivity2 itself, so it uses the local setter
    // rather than the base injector.
    injectWeatherServiceInterface(instance, weatherServiceInterfaceProvider.get());
  }

  /**
   * Public and static so the component or another injector can set this field alone without a full
   * injectMembers pass.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoActivity2.weatherServiceInterface")
  public static void injectWeatherServiceInterface(EditPhotoVideoActivity2 instance,
      WeatherServiceInterface weatherServiceInterface) {
    // Writes straight into the field, so the field cannot be private.
    instance.weatherService = weatherServiceInterface;
  }
}
