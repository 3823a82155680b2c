/*
 * A Dagger members injector that fills an AcceptedUserActivity's service fields from nine
 * providers. create and the constructor take the providers in one fixed order. Each injectMembers
 * call asks every provider once, passes the first seven results to the base-activity injector's
 * static setters, then sets the two fields that AcceptedUserActivity declares itself. Two
 * providers share the UserControllerInterface type: the first feeds the base-class field and the
 * second feeds the subclass field.
 */
package app.com.myscoop.activities.mission;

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

public final class AcceptedUserActivity_MembersInjector
    implements MembersInjector<AcceptedUserActivity> {
  /**
   * Fields hold providers rather than instances, so values are fetched when injectMembers runs.
   * Whether the same object or a new one comes back is up to each provider.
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
   * This second provider of the same interface feeds the field declared on AcceptedUserActivity,
   * kept apart from the base-class one fed by userControllerInterfaceProvider.
   */
  private final Provider<UserControllerInterface> userControllerInterfaceProvider2;

  /**
   * The argument order must match create's. Swapping the two UserControllerInterface providers
   * still compiles, but gives each field the other's instance.
   */
  public AcceptedUserActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<MissionControllerInterface> missionControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider2) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.missionControllerInterfaceProvider = missionControllerInterfaceProvider;
    this.userControllerInterfaceProvider2 = userControllerInterfaceProvider2;
  }

  /**
   * A static factory that passes its arguments straight to the constructor in the same order.
   */
  public static MembersInjector<AcceptedUserActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<MissionControllerInterface> missionControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider2) {
    return new AcceptedUserActivity_MembersInjector(
        mAuthenticationServiceProvider,
        notificationInterfaceProvider,
        mScoopServiceProvider,
        scoopControllerInterfaceProvider,
        exclusiveControllerInterfaceProvider,
        userControllerInterfaceProvider,
        mSwitchAccountServiceProvider,
        missionControllerInterfaceProvider,
        userControllerInterfaceProvider2);
  }

  /**
   * Base-class fields are set first, then the subclass fields. Nothing here checks for null, so a
   * provider that returns null leaves its field null.
   */
  @Override
  public void injectMembers(AcceptedUserActivity instance) {
    app.com.myscoop.activities.BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, mAuthenticationServiceProvider.get());
    app.com.myscoop.activities.BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    app.com.myscoop.activities.BaseActivity_MembersInjector.injectMScoopService(
        instance, mScoopServiceProvider.get());
    app.com.myscoop.activities.BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, scoopControllerInterfaceProvider.get());
    app.com.myscoop.activities.BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, exclusiveControllerInterfaceProvider.get());
    app.com.myscoop.activities.BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, userControllerInterfaceProvider.get());
    app.com.myscoop.activities.BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, mSwitchAccountServiceProvider.get());
    // These subclass setters write the fields directly rather than going through the base-activity
    // injector.
    injectMissionControllerInterface(instance, missionControllerInterfaceProvider.get());
    injectUserControllerInterface(instance, userControllerInterfaceProvider2.get());
  }

  /**
   * The annotation records the field this setter writes. The direct assignment needs that field to
   * be visible from this package.
   */
  @InjectedFieldSignature(
      value = "app.com.myscoop.activities.mission.AcceptedUserActivity.missionControllerInterface")
  public static void injectMissionControllerInterface(
      AcceptedUserActivity instance, MissionControllerInterface missionControllerInterface) {
    instance.missionControllerInterface = missionControllerInterface;
  }

  /**
   * Sets the subclass field only, separate from the base-class field of the same type set through
   * BaseActivity_MembersInjector.
   */
  @InjectedFieldSignature(
      value = "app.com.myscoop.activities.mission.AcceptedUserActivity.userControllerInterface")
  public static void injectUserControllerInterface(
      AcceptedUserActivity instance, UserControllerInterface userControllerInterface) {
    instance.userControllerInterface = userControllerInterface;
  }
}
