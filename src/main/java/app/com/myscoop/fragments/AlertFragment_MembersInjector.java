/*
 * Members injector for AlertFragment that holds one provider per injected field. When
 * injectMembers is called, it takes a value from each provider and assigns it straight into the
 * fragment's field. Because the assignment is direct, those fields must stay non-private.
 */
package app.com.myscoop.fragments;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AlertFragment_MembersInjector implements MembersInjector<AlertFragment> {

    private final Provider<AuthenticationServiceInterface>
            authenticationServiceInterfaceProvider;

    private final Provider<NotificationServiceInterface> notificationServiceInterfaceProvider;

    private final Provider<NotificationInterface> notificationInterfaceProvider;

    public AlertFragment_MembersInjector(
        Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider,
        Provider<NotificationServiceInterface> notificationServiceInterfaceProvider,
        Provider<NotificationInterface> notificationInterfaceProvider) {
        this.authenticationServiceInterfaceProvider = authenticationServiceInterfaceProvider;
        this.notificationServiceInterfaceProvider = notificationServiceInterfaceProvider;
        this.notificationInterfaceProvider = notificationInterfaceProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<AlertFragment> create(
        Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider,
        Provider<NotificationServiceInterface> notificationServiceInterfaceProvider,
        Provider<NotificationInterface> notificationInterfaceProvider) {
        return new AlertFragment_MembersInjector(authenticationServiceInterfaceProvider,
            notificationServiceInterfaceProvider, notificationInterfaceProvider);
    }

    @Override
    public void injectMembers(AlertFragment instance) {
        // Each call asks every provider again; whether the same object comes back depends on the
        // binding's scope. The fields are set in order: authentication service, then notification
        // service, then notification interface.
        injectAuthenticationServiceInterface(instance,
            authenticationServiceInterfaceProvider.get());
        injectNotificationServiceInterface(instance,
            notificationServiceInterfaceProvider.get());
        injectNotificationInterface(instance, notificationInterfaceProvider.get());
    }

    /**
     * The annotation names the field it fills; the static setters let a single field be set
     * without running the whole injector.
     */
    @InjectedFieldSignature("app.com.myscoop.fragments.AlertFragment.authenticationServiceInterface")
    public static void injectAuthenticationServiceInterface(AlertFragment instance,
        AuthenticationServiceInterface authenticationServiceInterface) {
        instance.authenticationServiceInterface = authenticationServiceInterface;
    }

    @InjectedFieldSignature("app.com.myscoop.fragments.AlertFragment.notificationServiceInterface")
    public static void injectNotificationServiceInterface(AlertFragment instance,
        NotificationServiceInterface notificationServiceInterface) {
        instance.notificationServiceInterface = notificationServiceInterface;
    }

    @InjectedFieldSignature("app.com.myscoop.fragments.AlertFragment.notificationInterface")
    public static void injectNotificationInterface(AlertFragment instance,
        NotificationInterface notificationInterface) {
        instance.notificationInterface = notificationInterface;
    }
}
