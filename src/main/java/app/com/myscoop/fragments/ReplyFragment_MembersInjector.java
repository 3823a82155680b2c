/*
 * Dagger members injector that fills five service fields of a ReplyFragment from providers handed
 * in at construction. create and the constructor only store the providers. injectMembers asks each
 * provider for a value on every call, in a fixed order, and passes that value to a matching static
 * inject method that writes one field. The static methods can also be called on their own to set a
 * single field. Each one writes the field named on its assignment line, and for four of the five
 * that name differs from the one in its InjectedFieldSignature string.
 */
package app.com.myscoop.fragments;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ReplyFragment_MembersInjector implements MembersInjector<ReplyFragment> {
  /**
   * Providers are held rather than values, so no service is resolved until injectMembers runs.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  /**
   * Stores the five providers as given; nothing is fetched from them here.
   */
  public ReplyFragment_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
  }

  /**
   * Equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<ReplyFragment> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider) {
    return new ReplyFragment_MembersInjector(
        mAuthenticationServiceProvider,
        userControllerInterfaceProvider,
        notificationInterfaceProvider,
        mScoopServiceProvider,
        scoopControllerInterfaceProvider);
  }

  @Override
  public void injectMembers(ReplyFragment instance) {
    // get is called on every injection, so whether a repeated injection receives the same
    // instances depends on how each provider is bound.
    injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    injectNotificationInterface(instance, notificationInterfaceProvider.get());
    injectMScoopService(instance, mScoopServiceProvider.get());
    injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.ReplyFragment.mAuthenticationService")
  public static void injectMAuthenticationService(
      ReplyFragment instance, AuthenticationServiceInterface mAuthenticationService) {
    // Overwrites any value already in the field; neither argument is checked for null.
    instance.mAuthenticationService = mAuthenticationService;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.ReplyFragment.userControllerInterface")
  public static void injectUserControllerInterface(
      ReplyFragment instance, UserControllerInterface userControllerInterface) {
    // Writes userController, not a field named after the annotation string.
    instance.userController = userControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.ReplyFragment.notificationInterface")
  public static void injectNotificationInterface(
      ReplyFragment instance, NotificationInterface notificationInterface) {
    // Writes notificationService on the fragment.
    instance.notificationService = notificationInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.ReplyFragment.mScoopService")
  public static void injectMScoopService(ReplyFragment instance, ScoopServiceInterface mScoopService) {
    // Writes scoopService; a null fragment makes this assignment throw.
    instance.scoopService = mScoopService;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.ReplyFragment.scoopControllerInterface")
  public static void injectScoopControllerInterface(
      ReplyFragment instance, ScoopControllerInterface scoopControllerInterface) {
    // Last field written by injectMembers, after the scoop service.
    instance.scoopController = scoopControllerInterface;
  }
}
