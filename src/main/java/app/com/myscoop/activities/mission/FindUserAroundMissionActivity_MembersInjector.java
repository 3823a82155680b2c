/*
 * Sets the dependencies of a FindUserAroundMissionActivity. It keeps one Provider for each of its
 * eight dependencies and, in injectMembers, asks each provider for a value and assigns it. Seven
 * values go into fields declared on the base activity, through static helpers of
 * BaseActivity_MembersInjector. The mission controller is set directly on this activity by
 * injectMissionControllerInterface. Provider.get is called on every injection, so each binding's
 * scope decides whether instances are shared between activities.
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

/**
 * Its fields are immutable once constructed. The constructor and create take the providers in the
 * same order, and that order matches the assignments in injectMembers.
 */
public final class FindUserAroundMissionActivity_MembersInjector implements MembersInjector<FindUserAroundMissionActivity> {
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<MissionControllerInterface> missionControllerInterfaceProvider;

  public FindUserAroundMissionActivity_MembersInjector(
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
   * A static factory that mirrors the constructor. It only stores the providers, so nothing is
   * created until injectMembers runs.
   */
  public static MembersInjector<FindUserAroundMissionActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider, 
      Provider<NotificationInterface> notificationInterfaceProvider, 
      Provider<ScoopServiceInterface> mScoopServiceProvider, 
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider, 
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider, 
      Provider<UserControllerInterface> userControllerInterfaceProvider, 
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider, 
      Provider<MissionControllerInterface> missionControllerInterfaceProvider) {
    return new FindUserAroundMissionActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, missionControllerInterfaceProvider);
  }

  @Override
  public void injectMembers(FindUserAroundMissionActivity instance) {
    // The inherited fields are set first, through the base class's helpers, and this activity's
    // own field is set last.
    app.com.myscoop.activities.BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    app.com.myscoop.activities.BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    app.com.myscoop.activities.BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    app.com.myscoop.activities.BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    app.com.myscoop.activities.BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    app.com.myscoop.activities.BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    app.com.myscoop.activities.BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // This is the one dependency declared on this activity itself, so it uses this class's own
    // helper.
    injectMissionControllerInterface(instance, missionControllerInterfaceProvider.get());
  }

  /**
   * The annotation names the target field. Assigning it directly requires the field to be visible
   * from this package.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.mission.FindUserAroundMissionActivity.missionControllerInterface")
  public static void injectMissionControllerInterface(FindUserAroundMissionActivity instance,
      MissionControllerInterface missionControllerInterface) {
    instance.missionControllerInterface = missionControllerInterface;
  }
}
