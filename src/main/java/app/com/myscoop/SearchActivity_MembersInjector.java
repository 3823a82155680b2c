/*
 * Fills the injected fields of a SearchActivity from eight providers, following Dagger's
 * MembersInjector contract. Seven providers feed fields declared on the base activity through
 * BaseActivity_MembersInjector's static setters, and the eighth sets the activity's own search
 * controller. Each injectMembers call asks every provider for a value, so whether instances are
 * shared between activities depends on how those providers are scoped.
 */
package app.com.myscoop;

import app.com.myscoop.activities.BaseActivity_MembersInjector;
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

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  /**
   * Providers are stored rather than values, so each injection fetches from them again.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<SearchControllerInterface> mSearchServiceProvider;

  /**
   * The parameter order is the order create passes them in; swapping two providers of different
   * types fails to compile, but the order must match create's call.
   */
  public SearchActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<SearchControllerInterface> mSearchServiceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.mSearchServiceProvider = mSearchServiceProvider;
  }

  /**
   * Static factory that only forwards to the constructor; a null provider is not rejected here and
   * fails only when injectMembers calls get on it.
   */
  public static MembersInjector<SearchActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<SearchControllerInterface> mSearchServiceProvider) {
    return new SearchActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, mSearchServiceProvider);
  }

  /**
   * Base-class fields are set first, then the subclass field. Every call overwrites earlier
   * values, so injecting the same instance twice replaces all eight.
   */
  @Override
  public void injectMembers(SearchActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, this.mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, this.notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, this.mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, this.scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, this.exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, this.userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, this.mSwitchAccountServiceProvider.get());
    injectMSearchService(instance, this.mSearchServiceProvider.get());
  }

  /**
   * Writes the searchController field directly, which works because this class shares the
   * activity's package; it can be called alone to replace just that one dependency.
   */
  @InjectedFieldSignature("app.com.myscoop.SearchActivity.mSearchService")
  public static void injectMSearchService(SearchActivity instance,
      SearchControllerInterface mSearchService) {
    instance.searchController = mSearchService;
  }
}
