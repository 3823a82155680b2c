/*
 * Fills the injectable fields of a camera activity from nine Dagger providers. The constructor, or
 * the static create factory, captures the providers once. Each later injectMembers call asks every
 * provider for a value and writes it into the given instance. Seven of those values go through the
 * base activity's injector helpers, and the last two go through this class's own static setters,
 * so the base fields are set before the camera-specific ones. The static setters can also be
 * called alone to set a single field.
 */
package app.com.myscoop.activities.camera;

import app.com.myscoop.activities.BaseActivity_MembersInjector;
import app.com.myscoop.services.WeatherService.WeatherServiceInterface;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.google.GooglePlaceServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Holds no state besides the final provider references, so one instance can be reused to inject
 * any number of activities.
 */
public final class BaseCameraActivity_MembersInjector implements MembersInjector<BaseCameraActivity> {
  @Override
  public void injectMembers(BaseCameraActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    injectWeatherServiceInterface(instance, weatherServiceInterfaceProvider.get());
    injectGooglePlaceServiceInterface(instance, googlePlaceServiceInterfaceProvider.get());
  }

  /**
   * Each provider field backs one injected field. None is checked for null when stored, so a null
   * provider only shows up as a NullPointerException once injectMembers calls get() on it.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<WeatherServiceInterface> weatherServiceInterfaceProvider;

  private final Provider<GooglePlaceServiceInterface> googlePlaceServiceInterfaceProvider;

  public BaseCameraActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<WeatherServiceInterface> weatherServiceInterfaceProvider,
      Provider<GooglePlaceServiceInterface> googlePlaceServiceInterfaceProvider) {  
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.weatherServiceInterfaceProvider = weatherServiceInterfaceProvider;
    this.googlePlaceServiceInterfaceProvider = googlePlaceServiceInterfaceProvider;
  }

  /**
   * Does the same as the constructor but returns the object typed as the MembersInjector
   * interface, which is how callers are expected to hold it.
   */
  public static MembersInjector<BaseCameraActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<WeatherServiceInterface> weatherServiceInterfaceProvider,
      Provider<GooglePlaceServiceInterface> googlePlaceServiceInterfaceProvider) {  
      return new BaseCameraActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, weatherServiceInterfaceProvider, googlePlaceServiceInterfaceProvider);
  }

  /**
   * Writes straight into the activity's placeService field with no null check, so passing null
   * clears that field. injectMembers uses this as its last step.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.camera.BaseCameraActivity.googlePlaceServiceInterface")
  public static void injectGooglePlaceServiceInterface(
      BaseCameraActivity instance, GooglePlaceServiceInterface googlePlaceServiceInterface) {
    instance.placeService = googlePlaceServiceInterface;
  }

  /**
   * Writes into the activity's weatherService field. injectMembers calls this after all base
   * fields are set and just before the place-service setter.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.camera.BaseCameraActivity.weatherServiceInterface")
  public static void injectWeatherServiceInterface(
      BaseCameraActivity instance, WeatherServiceInterface weatherServiceInterface) {
    instance.weatherService = weatherServiceInterface;
  }
}
