/*
 * Injects BaseSuggestionActivity's dependencies through Dagger's MembersInjector: it holds one
 * Provider per dependency, and each injectMembers call takes a value from every provider and
 * stores it on the given activity. Seven of the eight values go through
 * BaseActivity_MembersInjector's static helpers for fields the activity inherits. Only
 * searchControllerInterface is set by this class, through injectSearchControllerInterface. create
 * is the factory that builds an injector from the eight providers in the order the constructor
 * takes them.
 */
package app.com.myscoop.activities;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.services_new.search_controller.SearchControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BaseSuggestionActivity_MembersInjector implements MembersInjector<BaseSuggestionActivity> {
  /**
   * Each provider is asked for a value on every injectMembers call; whether two activities share
   * one instance depends on how the provider is scoped, not on this class.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<SearchControllerInterface> searchControllerInterfaceProvider;

  /**
   * Stores the providers as given and calls none of them yet, so nothing is created until
   * injectMembers runs.
   */
  public BaseSuggestionActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<SearchControllerInterface> searchControllerInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.searchControllerInterfaceProvider = searchControllerInterfaceProvider;
  }

  /**
   * The arguments must come in the same order as the constructor's, since several are passed
   * straight through by position.
   */
  public static MembersInjector<BaseSuggestionActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<SearchControllerInterface> searchControllerInterfaceProvider) {
    return new BaseSuggestionActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, searchControllerInterfaceProvider);
  }

  /**
   * Inherited fields are set first through the parent's injector helpers, then this class's own
   * field; each provider's get is called once per injection.
   */
  @Override
  public void injectMembers(BaseSuggestionActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    injectSearchControllerInterface(instance, searchControllerInterfaceProvider.get());
  }

  /**
   * The annotation names the target field, and the direct assignment below requires that field to
   * be visible from this package, so it cannot be private.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.BaseSuggestionActivity.searchControllerInterface")
  public static void injectSearchControllerInterface(BaseSuggestionActivity instance,
      SearchControllerInterface searchControllerInterface) {
    instance.searchControllerInterface = searchControllerInterface;
  }
}
