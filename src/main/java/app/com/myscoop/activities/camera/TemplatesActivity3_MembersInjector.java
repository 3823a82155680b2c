/*
 * Dagger members injector for TemplatesActivity3: it keeps one Provider per injected field and,
 * when injectMembers is handed an already constructed activity, calls get() on each provider and
 * writes the result into that instance. Seven values go through BaseActivity_MembersInjector's
 * static setters, two through BaseCameraActivity_MembersInjector's, and the last through this
 * class's own injectAuthenticationService, in that fixed order. Instances come from create, which
 * only forwards its arguments to the constructor, so nothing is resolved until injectMembers runs.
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

public final class TemplatesActivity3_MembersInjector
    implements MembersInjector<TemplatesActivity3> {
  /**
   * Provider for the base-class authentication field. It has the same type as
   * authenticationServiceProvider, so the two are told apart only by their position in the
   * constructor (first versus last), and swapping those two arguments would still compile.
   */
  private final javax.inject.Provider<AuthenticationServiceInterface>
      mAuthenticationServiceProvider;

  private final javax.inject.Provider<NotificationInterface> notificationInterfaceProvider;

  private final javax.inject.Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final javax.inject.Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final javax.inject.Provider<ExclusiveControllerInterface>
      exclusiveControllerInterfaceProvider;

  private final javax.inject.Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final javax.inject.Provider<SwitchAccountServiceInterface>
      mSwitchAccountServiceProvider;

  /**
   * The weather and place providers feed setters of BaseCameraActivity_MembersInjector rather than
   * BaseActivity_MembersInjector.
   */
  private final javax.inject.Provider<WeatherServiceInterface>
      weatherServiceInterfaceProvider;

  private final javax.inject.Provider<GooglePlaceServiceInterface>
      googlePlaceServiceInterfaceProvider;

  /**
   * Provider for the field declared on TemplatesActivity3 itself, written by
   * injectAuthenticationService below.
   */
  private final javax.inject.Provider<AuthenticationServiceInterface>
      authenticationServiceProvider;

  /**
   * Stores the ten providers without calling any of them, so building the injector never creates a
   * service. The parameter order must match create and the field mapping in injectMembers.
   */
  public TemplatesActivity3_MembersInjector(
      javax.inject.Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      javax.inject.Provider<NotificationInterface> notificationInterfaceProvider,
      javax.inject.Provider<ScoopServiceInterface> mScoopServiceProvider,
      javax.inject.Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      javax.inject.Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      javax.inject.Provider<UserControllerInterface> userControllerInterfaceProvider,
      javax.inject.Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      javax.inject.Provider<WeatherServiceInterface> weatherServiceInterfaceProvider,
      javax.inject.Provider<GooglePlaceServiceInterface> googlePlaceServiceInterfaceProvider,
      javax.inject.Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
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
   * Static factory used in place of the constructor; it passes its ten providers through unchanged
   * and in the same order.
   */
  public static MembersInjector<TemplatesActivity3> create(
      javax.inject.Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      javax.inject.Provider<NotificationInterface> notificationInterfaceProvider,
      javax.inject.Provider<ScoopServiceInterface> mScoopServiceProvider,
      javax.inject.Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      javax.inject.Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      javax.inject.Provider<UserControllerInterface> userControllerInterfaceProvider,
      javax.inject.Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      javax.inject.Provider<WeatherServiceInterface> weatherServiceInterfaceProvider,
      javax.inject.Provider<GooglePlaceServiceInterface> googlePlaceServiceInterfaceProvider,
      javax.inject.Provider<AuthenticationServiceInterface> authenticationServiceProvider) {
    return new TemplatesActivity3_MembersInjector(
        mAuthenticationServiceProvider,
        notificationInterfaceProvider,
        mScoopServiceProvider,
        scoopControllerInterfaceProvider,
        exclusiveControllerInterfaceProvider,
        userControllerInterfaceProvider,
        mSwitchAccountServiceProvider,
        weatherServiceInterfaceProvider,
        googlePlaceServiceInterfaceProvider,
        authenticationServiceProvider);
  }

  /**
   * Each get() is called once per injection, so whether an activity receives a new or a shared
   * value depends on each provider. If any get() throws, the fields later in this sequence are not
   * written by this call.
   */
  @Override
  public void injectMembers(TemplatesActivity3 instance) {
    // The first seven writes reuse BaseActivity_MembersInjector's static setters, each fed by the
    // matching provider.
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, mSwitchAccountServiceProvider.get());
    // The two camera-base fields are written next, before the field declared on
    // TemplatesActivity3.
    BaseCameraActivity_MembersInjector.injectWeatherServiceInterface(
        instance, weatherServiceInterfaceProvider.get());
    BaseCameraActivity_MembersInjector.injectGooglePlaceServiceInterface(
        instance, googlePlaceServiceInterfaceProvider.get());
    // This last step writes TemplatesActivity3's own field after every inherited one. Its value
    // comes from a different provider than mAuthenticationService, even though both have the same
    // type.
    injectAuthenticationService(instance, authenticationServiceProvider.get());
  }

  /**
   * Public and static, so it can be called without an injector instance. It assigns the value to
   * instance.authService without a null check, so a null from the provider is stored as is.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.camera.TemplatesActivity3.authenticationService")
  public static void injectAuthenticationService(TemplatesActivity3 instance,
      AuthenticationServiceInterface authenticationService) {
    instance.authService = authenticationService;
  }
}
