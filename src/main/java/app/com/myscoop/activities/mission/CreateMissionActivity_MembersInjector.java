/*
 * Fills the service fields of a CreateMissionActivity from Dagger providers. The nine providers
 * are stored once when the injector is built, through the constructor or the static create
 * factory. Each injectMembers call then takes one value from every provider and writes it into the
 * activity. The seven fields held by the base activity are written first through
 * BaseActivity_MembersInjector's static setters. The two fields that belong to this activity are
 * written last through the local static setters.
 */
package app.com.myscoop.activities.mission;

import app.com.myscoop.activities.BaseActivity_MembersInjector;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.direction.GoogleTransInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CreateMissionActivity_MembersInjector implements MembersInjector<CreateMissionActivity> {
  /**
   * These provider fields are final and set only in the constructor, so one injector always serves
   * the same nine sources; whether get() returns a fresh or shared object depends on the
   * provider's binding.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<MissionControllerInterface> missionControllerInterfaceProvider;

  private final Provider<GoogleTransInterface> googleTransInterfaceProvider;

  /**
   * Stores each provider unchanged with no null check, so a null provider only fails later, when
   * injectMembers calls get() on it.
   */
  public CreateMissionActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<MissionControllerInterface> missionControllerInterfaceProvider,
      Provider<GoogleTransInterface> googleTransInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.missionControllerInterfaceProvider = missionControllerInterfaceProvider;
    this.googleTransInterfaceProvider = googleTransInterfaceProvider;
  }

  /**
   * Each parameter has a distinct Provider type, so passing the arguments in the wrong order fails
   * to compile rather than wiring the wrong service into a field.
   */
  public static MembersInjector<CreateMissionActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<MissionControllerInterface> missionControllerInterfaceProvider,
      Provider<GoogleTransInterface> googleTransInterfaceProvider) {
    return new CreateMissionActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, missionControllerInterfaceProvider, googleTransInterfaceProvider);
  }

  /**
   * Calls get() exactly once per provider on each call, so injecting the same activity twice can
   * replace its fields with new objects. If any get() throws, the fields written before it keep
   * their new values and the later fields are left unset.
   */
  @Override
  public void injectMembers(CreateMissionActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // These two setters run after all the base-class setters, so every inherited service is
    // already present by the time the activity's own fields are written.
    injectMissionControllerInterface(instance, missionControllerInterfaceProvider.get());
    injectGoogleTransInterface(instance, googleTransInterfaceProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes. The direct assignment
   * below works only because the field is reachable from this package, so making it private would
   * break compilation here.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.mission.CreateMissionActivity.missionControllerInterface")
  public static void injectMissionControllerInterface(CreateMissionActivity instance,
      MissionControllerInterface missionControllerInterface) {
    // Plain assignment that overwrites any earlier value and stores a null argument as is.
    instance.missionControllerInterface = missionControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.mission.CreateMissionActivity.googleTransInterface")
  public static void injectGoogleTransInterface(CreateMissionActivity instance,
      GoogleTransInterface googleTransInterface) {
    // Same direct write as for the mission controller: the field must stay reachable from this
    // package, and any earlier value is replaced.
    instance.googleTransInterface = googleTransInterface;
  }
}
