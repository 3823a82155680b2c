/*
 * Sets the two @Inject fields of PublicMissionsFragment from the providers given at construction.
 * injectMembers calls get() on each provider once per injection and assigns the results directly
 * to the fields, which is why they are package-visible and the injector is in the same package.
 */
package app.com.myscoop.fragments.mission;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PublicMissionsFragment_MembersInjector implements MembersInjector<PublicMissionsFragment> {
  private final Provider<MissionControllerInterface> missionControllerInterfaceProvider;

  private final Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider;

  public PublicMissionsFragment_MembersInjector(
      Provider<MissionControllerInterface> missionControllerInterfaceProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider) {
    this.missionControllerInterfaceProvider = missionControllerInterfaceProvider;
    this.authenticationServiceInterfaceProvider = authenticationServiceInterfaceProvider;
  }

  public static MembersInjector<PublicMissionsFragment> create(
      Provider<MissionControllerInterface> missionControllerInterfaceProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider) {
    return new PublicMissionsFragment_MembersInjector(
        missionControllerInterfaceProvider,
        authenticationServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(PublicMissionsFragment instance) {
    // Both fields are set together. The mission controller and authentication service are used by
    // every load and by the adapters.
    injectMissionControllerInterface(instance, missionControllerInterfaceProvider.get());
    injectAuthenticationServiceInterface(instance, authenticationServiceInterfaceProvider.get());
  }

  /**
   * Lets a single field be set without going through injectMembers.
   */
  @InjectedFieldSignature("app.com.myscoop.fragments.mission.PublicMissionsFragment.missionControllerInterface")
  public static void injectMissionControllerInterface(
      PublicMissionsFragment instance, MissionControllerInterface missionControllerInterface) {
    instance.missionControllerInterface = missionControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.mission.PublicMissionsFragment.authenticationServiceInterface")
  public static void injectAuthenticationServiceInterface(
      PublicMissionsFragment instance, AuthenticationServiceInterface authenticationServiceInterface) {
    instance.authenticationServiceInterface = authenticationServiceInterface;
  }
}
