/*
 * Fills the injected fields of an AcceptedActivity from eight Dagger providers. The constructor or
 * the static create factory stores one provider per dependency. Each call to injectMembers takes
 * one object from every provider and writes it into the activity. Seven of those fields belong to
 * BaseActivity and are set through BaseActivity_MembersInjector's static setters. The eighth,
 * missionControllerInterface, is set through this class's own static method, and it is written
 * last.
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

public final class AcceptedActivity_MembersInjector implements MembersInjector<AcceptedActivity> {
  /**
   * Every provider field is read again on each injectMembers call. Whether get() returns a new
   * object or a shared one depends on how the provider was bound, not on this class.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<MissionControllerInterface> missionControllerInterfaceProvider;

  /**
   * Stores the providers by position. Each parameter has a different type, so passing them in the
   * wrong order fails to compile rather than swapping two dependencies.
   */
  public AcceptedActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<MissionControllerInterface> missionControllerInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.missionControllerInterfaceProvider = missionControllerInterfaceProvider;
  }

  /**
   * Static factory that passes its arguments straight to the constructor, in the same order. It
   * returns the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<AcceptedActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<MissionControllerInterface> missionControllerInterfaceProvider) {
    return new AcceptedActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, missionControllerInterfaceProvider);
  }

  /**
   * Assigns the field directly, so AcceptedActivity.missionControllerInterface must stay
   * non-private and visible from this package. The annotation records the exact field this setter
   * writes.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.mission_new.AcceptedActivity.missionControllerInterface")
  public static void injectMissionControllerInterface(AcceptedActivity instance,
      MissionControllerInterface missionControllerInterface) {
    instance.missionControllerInterface = missionControllerInterface;
  }

  /**
   * Calls get() once per provider and assigns the results in a fixed order: the base-class fields
   * first, then the subclass field. If a provider throws, the exception propagates. Fields
   * assigned before it keep their new values, and the later ones are left untouched.
   */
  @Override
  public void injectMembers(AcceptedActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    injectMissionControllerInterface(instance, missionControllerInterfaceProvider.get());
  }
}
