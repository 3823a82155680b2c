/*
 * Sets the injectable fields of an existing DefaultCameraActivity, with values drawn from ten
 * Providers passed in when the injector is made. A caller gets an injector from create or the
 * constructor and then calls injectMembers on each new activity. injectMembers reads every
 * provider once and hands each value to a static setter: BaseActivity_MembersInjector handles
 * seven fields, BaseCameraActivity_MembersInjector two, and injectAuthenticationService the last.
 * No state is kept between calls, so one injector can be reused for many activities.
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

public final class DefaultCameraActivity_MembersInjector implements MembersInjector<DefaultCameraActivity> {
  /**
   * Source for the mAuthenticationService field declared higher in the hierarchy. It has the same
   * type as authenticationServiceProvider, so only position tells them apart.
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

  /**
   * Source for the authenticationService field declared on DefaultCameraActivity itself. It is
   * queried independently of mAuthenticationServiceProvider.
   */
  private final Provider<AuthenticationServiceInterface> authenticationServiceProvider;

  /**
   * Keeps the ten providers as they are and calls none of them. The first and last arguments have
   * the same type, so passing them in the wrong order is not caught by the compiler and crosses
   * the two authentication fields.
   */
  public DefaultCameraActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<WeatherServiceInterface> weatherServiceInterfaceProvider,
      Provider<GooglePlaceServiceInterface> googlePlaceServiceInterfaceProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.weatherServiceInterfaceProvider = weatherServiceInterfaceProvider;
    this.googlePlaceServiceInterfaceProvider = googlePlaceServiceInterfaceProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  /**
   * Thin static wrapper over the constructor with identical argument order; each call yields a
   * separate injector.
   */
  public static MembersInjector<DefaultCameraActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<WeatherServiceInterface> weatherServiceInterfaceProvider,
      Provider<GooglePlaceServiceInterface> googlePlaceServiceInterfaceProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    return new DefaultCameraActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, weatherServiceInterfaceProvider, googlePlaceServiceInterfaceProvider, authenticationServiceProvider);
  }

  @Override
  public void injectMembers(DefaultCameraActivity instance) {
    // Every provider is asked for a value exactly once per injectMembers call. Repeated injection
    // therefore calls get again, and sharing an object across activities depends on how each
    // provider is bound.
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // These two setters live in the same package, which is why no import is needed. They run only
    // after the seven BaseActivity assignments are done.
    BaseCameraActivity_MembersInjector.injectWeatherServiceInterface(instance, weatherServiceInterfaceProvider.get());
    BaseCameraActivity_MembersInjector.injectGooglePlaceServiceInterface(instance, googlePlaceServiceInterfaceProvider.get());
    // The class's own field comes last, after the nine inherited ones. An exception from any
    // earlier provider or setter ends the method before this assignment runs.
    injectAuthenticationService(instance, authenticationServiceProvider.get());
  }

  /**
   * The annotation records the fully qualified field written below. The setter stores whatever it
   * receives, including null, and the field must be reachable from this package for the assignment
   * to compile.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.camera.DefaultCameraActivity.authenticationService")
  public static void injectAuthenticationService(DefaultCameraActivity instance,
      AuthenticationServiceInterface authenticationService) {
    instance.authenticationService = authenticationService;
  }
}
