/*
 * Fills the dependency fields of a SentMissionDetailActivity from twelve javax.inject Providers
 * held by this injector. The constructor, or create, only stores the providers. injectMembers then
 * pulls a value from each one. It hands seven to BaseActivity_MembersInjector for the fields
 * declared on BaseActivity, and writes five into fields named on SentMissionDetailActivity itself
 * through the static inject methods below. Four types appear twice (user controller, scoop
 * service, notification and scoop controller), and each copy has its own provider, so the
 * BaseActivity field and the same-typed activity field are supplied independently.
 */
package app.com.myscoop.activities.mission;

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

public final class SentMissionDetailActivity_MembersInjector implements MembersInjector<SentMissionDetailActivity> {
  /**
   * This provider and the next six serve the fields declared on BaseActivity, in the same order
   * they are consumed in injectMembers.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;
  private final Provider<NotificationInterface> notificationInterfaceProvider;
  private final Provider<ScoopServiceInterface> mScoopServiceProvider;
  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;
  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;
  private final Provider<UserControllerInterface> userControllerInterfaceProvider;
  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;
  /**
   * The providers ending in 2, plus the mission controller provider, serve only the fields named
   * on SentMissionDetailActivity; they are separate objects from the first-set providers of the
   * same type.
   */
  private final Provider<UserControllerInterface> userControllerInterfaceProvider2;
  private final Provider<ScoopServiceInterface> mScoopServiceProvider2;
  private final Provider<NotificationInterface> notificationInterfaceProvider2;
  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2;
  private final Provider<MissionControllerInterface> missionControllerInterfaceProvider;

  public SentMissionDetailActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider2,
      Provider<ScoopServiceInterface> mScoopServiceProvider2,
      Provider<NotificationInterface> notificationInterfaceProvider2,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2,
      Provider<MissionControllerInterface> missionControllerInterfaceProvider) {
    // Only stores the providers; get() is not called here, so no dependency is resolved until
    // injectMembers runs.
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.userControllerInterfaceProvider2 = userControllerInterfaceProvider2;
    this.mScoopServiceProvider2 = mScoopServiceProvider2;
    this.notificationInterfaceProvider2 = notificationInterfaceProvider2;
    this.scoopControllerInterfaceProvider2 = scoopControllerInterfaceProvider2;
    this.missionControllerInterfaceProvider = missionControllerInterfaceProvider;
  }

  /**
   * Static factory that passes its arguments straight to the constructor; several parameters share
   * a type, so swapping two of them still compiles but wires the wrong provider into a field.
   */
  public static MembersInjector<SentMissionDetailActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider2,
      Provider<ScoopServiceInterface> mScoopServiceProvider2,
      Provider<NotificationInterface> notificationInterfaceProvider2,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2,
      Provider<MissionControllerInterface> missionControllerInterfaceProvider) {
    return new SentMissionDetailActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, userControllerInterfaceProvider2, mScoopServiceProvider2, notificationInterfaceProvider2, scoopControllerInterfaceProvider2, missionControllerInterfaceProvider);
  }

  @Override
  public void injectMembers(SentMissionDetailActivity instance) {
    // get() is called on every provider on each injection, so whether a shared or fresh object
    // arrives depends on how each provider was bound.
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // From here on the values go to fields named on SentMissionDetailActivity through this class's
    // own static methods, after all BaseActivity fields have been set.
    injectUserControllerInterface(instance, userControllerInterfaceProvider2.get());
    injectMScoopService(instance, mScoopServiceProvider2.get());
    injectNotificationInterface(instance, notificationInterfaceProvider2.get());
    injectScoopControllerInterface(instance, scoopControllerInterfaceProvider2.get());
    injectMissionControllerInterface(instance, missionControllerInterfaceProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package; the annotation
   * records the exact field this method writes.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.mission.SentMissionDetailActivity.userControllerInterface")
  public static void injectUserControllerInterface(SentMissionDetailActivity instance,
      UserControllerInterface userControllerInterface) {
    instance.userControllerInterface = userControllerInterface;
  }

  /**
   * Same direct assignment, targeting the activity's own mScoopService field rather than the
   * BaseActivity one set through BaseActivity_MembersInjector.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.mission.SentMissionDetailActivity.mScoopService")
  public static void injectMScoopService(SentMissionDetailActivity instance,
      ScoopServiceInterface mScoopService) {
    instance.mScoopService = mScoopService;
  }

  /**
   * Writes the activity's notificationInterface field; the value comes from
   * notificationInterfaceProvider2 during injectMembers.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.mission.SentMissionDetailActivity.notificationInterface")
  public static void injectNotificationInterface(SentMissionDetailActivity instance,
      NotificationInterface notificationInterface) {
    instance.notificationInterface = notificationInterface;
  }

  /**
   * Writes the activity's scoopControllerInterface field from scoopControllerInterfaceProvider2.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.mission.SentMissionDetailActivity.scoopControllerInterface")
  public static void injectScoopControllerInterface(SentMissionDetailActivity instance,
      ScoopControllerInterface scoopControllerInterface) {
    instance.scoopControllerInterface = scoopControllerInterface;
  }

  /**
   * The only field of its type here, with no BaseActivity counterpart, so it has a single
   * provider.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.mission.SentMissionDetailActivity.missionControllerInterface")
  public static void injectMissionControllerInterface(SentMissionDetailActivity instance,
      MissionControllerInterface missionControllerInterface) {
    instance.missionControllerInterface = missionControllerInterface;
  }
}
