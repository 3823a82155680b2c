/*
 * Dagger members injector that fills MissionFragment's authenticationService, notificationService
 * and missionController from three providers. The constructor and create only store the providers.
 * injectMembers calls get() on each provider, in that order, and hands the results to static
 * setters that write the fields directly. The static setters can also be called on their own with
 * ready instances.
 */
package app.com.myscoop.fragments.mission;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Implements dagger's MembersInjector for MissionFragment; any provider passed in must be non-null
 * before injectMembers is called.
 */
public final class MissionFragment_MembersInjector implements MembersInjector<MissionFragment> {
  private final Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider;

  private final Provider<NotificationServiceInterface> notificationServiceInterfaceProvider;

  private final Provider<MissionControllerInterface> missionControllerInterfaceProvider;

  public MissionFragment_MembersInjector(
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider,
      Provider<NotificationServiceInterface> notificationServiceInterfaceProvider,
      Provider<MissionControllerInterface> missionControllerInterfaceProvider) {
    this.authenticationServiceInterfaceProvider = authenticationServiceInterfaceProvider;
    this.notificationServiceInterfaceProvider = notificationServiceInterfaceProvider;
    this.missionControllerInterfaceProvider = missionControllerInterfaceProvider;
  }

  public static MembersInjector<MissionFragment> create(
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider,
      Provider<NotificationServiceInterface> notificationServiceInterfaceProvider,
      Provider<MissionControllerInterface> missionControllerInterfaceProvider) {
    return new MissionFragment_MembersInjector(
        authenticationServiceInterfaceProvider,
        notificationServiceInterfaceProvider,
        missionControllerInterfaceProvider);
  }

  /**
   * Calls each provider once per injection. Injecting the same fragment twice overwrites all three
   * fields with whatever the providers return then.
   */
  @Override
  public void injectMembers(MissionFragment instance) {
    injectAuthenticationServiceInterface(
        instance, authenticationServiceInterfaceProvider.get());
    injectNotificationServiceInterface(
        instance, notificationServiceInterfaceProvider.get());
    injectMissionControllerInterface(
        instance, missionControllerInterfaceProvider.get());
  }

  /**
   * Assigns the package-visible field authenticationService directly, so that field must not be
   * private.
   */
  @InjectedFieldSignature("app.com.myscoop.fragments.mission.MissionFragment.authenticationServiceInterface")
  public static void injectAuthenticationServiceInterface(
      MissionFragment instance, AuthenticationServiceInterface authenticationServiceInterface) {
    instance.authenticationService = authenticationServiceInterface;
  }

  /**
   * Writes notificationService with no null check; a null from the provider is stored as is.
   */
  @InjectedFieldSignature("app.com.myscoop.fragments.mission.MissionFragment.notificationServiceInterface")
  public static void injectNotificationServiceInterface(
      MissionFragment instance, NotificationServiceInterface notificationServiceInterface) {
    instance.notificationService = notificationServiceInterface;
  }

  /**
   * Writes missionController; MissionFragment's background loaders rely on this being set before
   * they run.
   */
  @InjectedFieldSignature("app.com.myscoop.fragments.mission.MissionFragment.missionControllerInterface")
  public static void injectMissionControllerInterface(
      MissionFragment instance, MissionControllerInterface missionControllerInterface) {
    instance.missionController = missionControllerInterface;
  }
}
