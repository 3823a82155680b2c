/*
 * Fills HiringFragment's authService and missionController from two providers. injectMembers asks
 * each provider once per call, in a fixed order, and delegates to the static setters, which can
 * also be used on their own with any instance.
 */
package app.com.myscoop.fragments.mission;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class HiringFragment_MembersInjector implements MembersInjector<HiringFragment> {
    private final Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider;

    private final Provider<MissionControllerInterface> missionControllerInterfaceProvider;

    /**
     * Keeps the providers only; no value is fetched until injectMembers runs.
     */
    public HiringFragment_MembersInjector(Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider, Provider<MissionControllerInterface> missionControllerInterfaceProvider) {  
        this.authenticationServiceInterfaceProvider = authenticationServiceInterfaceProvider;
        this.missionControllerInterfaceProvider = missionControllerInterfaceProvider;
    }

    public static MembersInjector<HiringFragment> create(Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider, Provider<MissionControllerInterface> missionControllerInterfaceProvider) {  
        return new HiringFragment_MembersInjector(authenticationServiceInterfaceProvider, missionControllerInterfaceProvider);
    }

    /**
     * authService is set before missionController, and each call replaces both fields with
     * whatever the providers return at that moment.
     */
    @Override
    public void injectMembers(HiringFragment instance) {  
        injectAuthenticationServiceInterface(instance, authenticationServiceInterfaceProvider.get());
        injectMissionControllerInterface(instance, missionControllerInterfaceProvider.get());
    }

    /**
     * Writes the package-private authService field directly; HiringFragment.setup reads it to get
     * the business type.
     */
    @InjectedFieldSignature("app.com.myscoop.fragments.mission.HiringFragment.authenticationServiceInterface")
    public static void injectAuthenticationServiceInterface(HiringFragment instance, AuthenticationServiceInterface authenticationServiceInterface) {  
        instance.authService = authenticationServiceInterface;
    }

    /**
     * Writes the missionController field directly, the same way the setter above writes
     * authService.
     */
    @InjectedFieldSignature("app.com.myscoop.fragments.mission.HiringFragment.missionControllerInterface")
    public static void injectMissionControllerInterface(HiringFragment instance, MissionControllerInterface missionControllerInterface) {  
        instance.missionController = missionControllerInterface;
    }
}
