/*
 * Dagger members injector for MissionOnMapFragment that holds two providers. injectMembers fetches
 * the mission controller first and the authentication service second. Each value goes through a
 * static setter that assigns the fragment's field directly.
 */
package app.com.myscoop.fragments.mission;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Both providers must be non-null; injectMembers dereferences each one.
 */
public final class MissionOnMapFragment_MembersInjector implements MembersInjector<MissionOnMapFragment> {
  private final Provider<MissionControllerInterface> missionControllerInterfaceProvider;

  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  public MissionOnMapFragment_MembersInjector(
      Provider<MissionControllerInterface> missionControllerInterfaceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider) {
    this.missionControllerInterfaceProvider = missionControllerInterfaceProvider;
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
  }

  public static MembersInjector<MissionOnMapFragment> create(
      Provider<MissionControllerInterface> missionControllerInterfaceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider) {
    return new MissionOnMapFragment_MembersInjector(
        missionControllerInterfaceProvider, mAuthenticationServiceProvider);
  }

  /**
   * Calls each provider anew on every call, so a repeated injection replaces both fields.
   */
  @Override
  public void injectMembers(MissionOnMapFragment instance) {
    injectMissionControllerInterface(instance, missionControllerInterfaceProvider.get());
    injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.mission.MissionOnMapFragment.missionControllerInterface")
  public static void injectMissionControllerInterface(
      MissionOnMapFragment instance, MissionControllerInterface missionControllerInterface) {
    instance.missionController = missionControllerInterface;
  }

  /**
   * Stores the value in the fragment's authenticationService field, which must therefore be
   * visible within the package.
   */
  @InjectedFieldSignature("app.com.myscoop.fragments.mission.MissionOnMapFragment.mAuthenticationService")
  public static void injectMAuthenticationService(
      MissionOnMapFragment instance,
      AuthenticationServiceInterface mAuthenticationService) {
    instance.authenticationService = mAuthenticationService;
  }
}
