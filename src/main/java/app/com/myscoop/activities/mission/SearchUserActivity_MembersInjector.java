/*
 * Fills the injectable fields of a SearchUserActivity from nine Providers handed to it at
 * construction. Each injectMembers call asks every provider once for a value. Seven of those
 * values go through BaseActivity_MembersInjector into fields the activity inherits. The last two
 * are written directly into fields declared on SearchUserActivity itself, by the two static
 * helpers at the bottom.
 */
package app.com.myscoop.activities.mission;

import app.com.myscoop.activities.BaseActivity_MembersInjector;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services.search.SearchServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SearchUserActivity_MembersInjector implements MembersInjector<SearchUserActivity> {
  /**
   * This provider fills the inherited mAuthenticationService field.
   * authenticationServiceInterfaceProvider has the same type but fills a different field. Whether
   * both fields end up holding one shared object depends only on what the two providers return.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<SearchServiceInterface> searchServiceInterfaceProvider;

  private final Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider;

  /**
   * The providers are stored as given, with no null checks. A null provider only surfaces as a
   * NullPointerException later, when injectMembers calls get() on it.
   */
  public SearchUserActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<SearchServiceInterface> searchServiceInterfaceProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.searchServiceInterfaceProvider = searchServiceInterfaceProvider;
    this.authenticationServiceInterfaceProvider = authenticationServiceInterfaceProvider;
  }

  /**
   * Takes the same nine providers in the same order as the constructor. The first and last
   * parameters share the type Provider<AuthenticationServiceInterface>, so swapping them still
   * compiles and silently wires each into the other's field.
   */
  public static MembersInjector<SearchUserActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<SearchServiceInterface> searchServiceInterfaceProvider,
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider) {
    return new SearchUserActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, searchServiceInterfaceProvider, authenticationServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(SearchUserActivity instance) {
    // The inherited fields are set first, in a fixed order, before the two fields declared on
    // SearchUserActivity.
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // The remaining two values are written by this class's own helpers rather than the base
    // injector, because their fields belong to SearchUserActivity.
    injectSearchServiceInterface(instance, searchServiceInterfaceProvider.get());
    injectAuthenticationServiceInterface(instance, authenticationServiceInterfaceProvider.get());
  }

  /**
   * The annotation names the field this helper writes as a fully qualified string. The name must
   * stay in step with the field if it is renamed or moved.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.mission.SearchUserActivity.searchServiceInterface")
  public static void injectSearchServiceInterface(SearchUserActivity instance,
      SearchServiceInterface searchServiceInterface) {
    // A direct assignment needs the field to be visible here. Since this class sits in the same
    // package, the field must not be private.
    instance.searchServiceInterface = searchServiceInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.mission.SearchUserActivity.authenticationServiceInterface")
  public static void injectAuthenticationServiceInterface(SearchUserActivity instance,
      AuthenticationServiceInterface authenticationServiceInterface) {
    // This writes the activity's own authenticationServiceInterface field, separate from the
    // inherited one set at the start of injectMembers.
    instance.authenticationServiceInterface = authenticationServiceInterface;
  }
}
