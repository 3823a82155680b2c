/*
 * Supplies MapMissionActivity with its nine injected dependencies through Dagger's MembersInjector
 * contract. The constructor, or create, stores one Provider per dependency. Each injectMembers
 * call then asks every provider for a value and writes it to the instance. Seven values go to
 * fields declared on BaseActivity, through BaseActivity_MembersInjector. The last two go to fields
 * declared on MapMissionActivity, through the static methods here. Two providers share the
 * AuthenticationServiceInterface type but feed different fields.
 */
package app.com.myscoop.activities.mission_new;

import app.com.myscoop.activities.BaseActivity_MembersInjector;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MapMissionActivity_MembersInjector implements MembersInjector<MapMissionActivity> {
  /**
   * Feeds the BaseActivity field mAuthenticationService. It is kept separate from
   * authenticationServiceInterfaceProvider, so the two fields may get the same object or different
   * ones, depending on how each provider is bound.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  /**
   * Feeds MapMissionActivity's own authenticationServiceInterface field, not the BaseActivity one.
   */
  private final Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider;

  private final Provider<MissionControllerInterface> missionControllerInterfaceProvider;

  /**
   * Stores the providers without calling them. No dependency is created until injectMembers runs.
   */
  public MapMissionActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider,
      Provider<MissionControllerInterface> missionControllerInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.authenticationServiceInterfaceProvider = authenticationServiceInterfaceProvider;
    this.missionControllerInterfaceProvider = missionControllerInterfaceProvider;
  }

  /**
   * Static factory with the same nine providers in the same order as the constructor. Since
   * several share a type, swapping two arguments would compile but inject the wrong fields.
   */
  public static MembersInjector<MapMissionActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider,
      Provider<MissionControllerInterface> missionControllerInterfaceProvider) {
    return new MapMissionActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, authenticationServiceInterfaceProvider, missionControllerInterfaceProvider);
  }

  @Override
  public void injectMembers(MapMissionActivity instance) {
    // The BaseActivity fields are set first and the two MapMissionActivity fields last. Each get()
    // is called once per injection, so whether the instance is fresh or shared depends on the
    // provider.
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // Own-field injections go through the public static methods below, so they can also be called
    // on their own.
    injectAuthenticationServiceInterface(instance, authenticationServiceInterfaceProvider.get());
    injectMissionControllerInterface(instance, missionControllerInterfaceProvider.get());
  }

  /**
   * Names the field this method writes, in the form of a fully qualified field reference.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.mission_new.MapMissionActivity.authenticationServiceInterface")
  public static void injectAuthenticationServiceInterface(MapMissionActivity instance,
      AuthenticationServiceInterface authenticationServiceInterface) {
    // A plain field write, which needs the field to be visible from this package.
    instance.authenticationServiceInterface = authenticationServiceInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.mission_new.MapMissionActivity.missionControllerInterface")
  public static void injectMissionControllerInterface(MapMissionActivity instance,
      MissionControllerInterface missionControllerInterface) {
    instance.missionControllerInterface = missionControllerInterface;
  }
}
