/*
 * Dagger members injector that fills the missionControllerInterface and
 * authenticationServiceInterface fields of a SentMissionFragment from two providers. Callers
 * either use create and then injectMembers, or call the static inject methods one field at a time.
 * The fields are assigned directly, so they must not be private, and the injector has to live in
 * the same package as the fragment.
 */
package app.com.myscoop.fragments.mission;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SentMissionFragment_MembersInjector implements MembersInjector<SentMissionFragment> {
  private final Provider<MissionControllerInterface> missionControllerInterfaceProvider;

  private final Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider;

  /**
   * Keeps the providers rather than their values, so each injection asks the providers again.
   */
  public SentMissionFragment_MembersInjector(Provider<MissionControllerInterface> missionControllerInterfaceProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider) {
    this.missionControllerInterfaceProvider = missionControllerInterfaceProvider;
    this.authenticationServiceInterfaceProvider = authenticationServiceInterfaceProvider;
  }

  public static MembersInjector<SentMissionFragment> create(
      Provider<MissionControllerInterface> missionControllerInterfaceProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider) {
    return new SentMissionFragment_MembersInjector(missionControllerInterfaceProvider, authenticationServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(SentMissionFragment instance) {
    // Calls get on each provider once per injectMembers call, mission controller first and then
    // the authentication service.
    injectMissionControllerInterface(instance, missionControllerInterfaceProvider.get());
    injectAuthenticationServiceInterface(instance, authenticationServiceInterfaceProvider.get());
  }

  /**
   * The annotation records the exact field this static setter writes.
   */
  @InjectedFieldSignature("app.com.myscoop.fragments.mission.SentMissionFragment.missionControllerInterface")
  public static void injectMissionControllerInterface(SentMissionFragment instance,
      MissionControllerInterface missionControllerInterface) {
    // A plain field write with no null check, so a null from the provider is stored as is.
    instance.missionControllerInterface = missionControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.mission.SentMissionFragment.authenticationServiceInterface")
  public static void injectAuthenticationServiceInterface(SentMissionFragment instance,
      AuthenticationServiceInterface authenticationServiceInterface) {
    instance.authenticationServiceInterface = authenticationServiceInterface;
  }
}
