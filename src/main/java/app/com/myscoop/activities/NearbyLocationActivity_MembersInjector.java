/*
 * Dagger members injector for NearbyLocationActivity: it holds one Provider per dependency, and
 * injectMembers asks each provider for a value and assigns it to the given activity. Seven of the
 * values are set through the static setters of BaseActivity_MembersInjector. mGooglePlaceService
 * is the only one assigned by a setter in this class. Whether each get() returns a new or a shared
 * object depends on how the provider is scoped.
 */
package app.com.myscoop.activities;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.google.GooglePlaceServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Final and stateless apart from its providers, so one instance can inject any number of
 * activities.
 */
public final class NearbyLocationActivity_MembersInjector implements MembersInjector<NearbyLocationActivity> {

    private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;
    private final Provider<NotificationInterface> notificationInterfaceProvider;
    private final Provider<ScoopServiceInterface> mScoopServiceProvider;
    private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;
    private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;
    private final Provider<UserControllerInterface> userControllerInterfaceProvider;
    private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;
    private final Provider<GooglePlaceServiceInterface> mGooglePlaceServiceProvider;

    /**
     * Providers are stored rather than resolved here, so no dependency is created until
     * injectMembers runs.
     */
    public NearbyLocationActivity_MembersInjector(Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider, Provider<NotificationInterface> notificationInterfaceProvider, Provider<ScoopServiceInterface> mScoopServiceProvider, Provider<ScoopControllerInterface> scoopControllerInterfaceProvider, Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider, Provider<UserControllerInterface> userControllerInterfaceProvider, Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider, Provider<GooglePlaceServiceInterface> mGooglePlaceServiceProvider) {
        this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
        this.notificationInterfaceProvider = notificationInterfaceProvider;
        this.mScoopServiceProvider = mScoopServiceProvider;
        this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
        this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
        this.userControllerInterfaceProvider = userControllerInterfaceProvider;
        this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
        this.mGooglePlaceServiceProvider = mGooglePlaceServiceProvider;
    }

    /**
     * Factory with the same positional parameter order as the constructor; since several
     * parameters are just Provider of different types, swapping two of the same shape would
     * compile only where the types agree, so the order must stay aligned.
     */
    public static MembersInjector<NearbyLocationActivity> create(Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider, Provider<NotificationInterface> notificationInterfaceProvider, Provider<ScoopServiceInterface> mScoopServiceProvider, Provider<ScoopControllerInterface> scoopControllerInterfaceProvider, Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider, Provider<UserControllerInterface> userControllerInterfaceProvider, Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider, Provider<GooglePlaceServiceInterface> mGooglePlaceServiceProvider) {
        return new NearbyLocationActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, mGooglePlaceServiceProvider);
    }

    @Override
    public void injectMembers(NearbyLocationActivity instance) {
        // Every call to injectMembers calls get() again on each provider, so injecting the same
        // activity twice reassigns all eight fields.
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
        // Set last, after the seven values from BaseActivity_MembersInjector.
        injectMGooglePlaceService(instance, mGooglePlaceServiceProvider.get());
    }

    /**
     * The annotation names the field being set; the direct assignment below compiles only while
     * that field is not private.
     */
    @InjectedFieldSignature("app.com.myscoop.activities.NearbyLocationActivity.mGooglePlaceService")
    public static void injectMGooglePlaceService(NearbyLocationActivity instance, GooglePlaceServiceInterface mGooglePlaceService) {
        instance.mGooglePlaceService = mGooglePlaceService;
    }
}
