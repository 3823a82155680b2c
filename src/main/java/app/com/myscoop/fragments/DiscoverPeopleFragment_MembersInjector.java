/*
 * Fills six service and controller fields of a DiscoverPeopleFragment from Dagger providers. The
 * constructor or create stores one Provider per dependency. injectMembers calls get() on each
 * provider in turn and passes the value to a static inject method, which assigns the fragment
 * field directly. The static methods can also set a single field on their own. This field
 * injection is separate from the work of DiscoverPeopleFragment_, whose own setup only fills
 * coreApplication and cacheService.
 */
package app.com.myscoop.fragments;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services.search.SearchServiceInterface;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.search_controller.SearchControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Typed for DiscoverPeopleFragment, so it also accepts a DiscoverPeopleFragment_ instance; the
 * fields it sets are declared on the parent class.
 */
public final class DiscoverPeopleFragment_MembersInjector implements MembersInjector<DiscoverPeopleFragment> {
  private final Provider<SettingsServiceInterface> mSettingsServiceInterfaceProvider;

  private final Provider<SearchServiceInterface> mSearchServiceInterfaceProvider;

  private final Provider<SearchControllerInterface> searchControllerInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceInterfaceProvider;

  /**
   * Keeps the providers only; nothing is resolved until injectMembers, and a null provider fails
   * only there.
   */
  public DiscoverPeopleFragment_MembersInjector(
      Provider<SettingsServiceInterface> mSettingsServiceInterfaceProvider,
      Provider<SearchServiceInterface> mSearchServiceInterfaceProvider,
      Provider<SearchControllerInterface> searchControllerInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceInterfaceProvider) {
    this.mSettingsServiceInterfaceProvider = mSettingsServiceInterfaceProvider;
    this.mSearchServiceInterfaceProvider = mSearchServiceInterfaceProvider;
    this.searchControllerInterfaceProvider = searchControllerInterfaceProvider;
    this.mScoopServiceInterfaceProvider = mScoopServiceInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mAuthenticationServiceInterfaceProvider = mAuthenticationServiceInterfaceProvider;
  }

  /**
   * The six provider types are all distinct, so passing them in the wrong order fails to compile.
   */
  public static MembersInjector<DiscoverPeopleFragment> create(
      Provider<SettingsServiceInterface> mSettingsServiceInterfaceProvider,
      Provider<SearchServiceInterface> mSearchServiceInterfaceProvider,
      Provider<SearchControllerInterface> searchControllerInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceInterfaceProvider) {
    return new DiscoverPeopleFragment_MembersInjector(
        mSettingsServiceInterfaceProvider,
        mSearchServiceInterfaceProvider,
        searchControllerInterfaceProvider,
        mScoopServiceInterfaceProvider,
        userControllerInterfaceProvider,
        mAuthenticationServiceInterfaceProvider);
  }

  /**
   * The order below is fixed, with settingsService first and authenticationService last. If one
   * get() throws, the later fields remain unset.
   */
  @Override
  public void injectMembers(DiscoverPeopleFragment instance) {
    injectMSettingsServiceInterface(instance, mSettingsServiceInterfaceProvider.get());
    injectMSearchServiceInterface(instance, mSearchServiceInterfaceProvider.get());
    injectSearchControllerInterface(instance, searchControllerInterfaceProvider.get());
    injectMScoopServiceInterface(instance, mScoopServiceInterfaceProvider.get());
    injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    injectMAuthenticationServiceInterface(instance, mAuthenticationServiceInterfaceProvider.get());
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.DiscoverPeopleFragment.mSettingsServiceInterface")
  public static void injectMSettingsServiceInterface(DiscoverPeopleFragment instance,
      SettingsServiceInterface mSettingsServiceInterface) {
    // Plain assignment with no null check; a second call replaces the earlier value.
    instance.settingsService = mSettingsServiceInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.DiscoverPeopleFragment.mSearchServiceInterface")
  public static void injectMSearchServiceInterface(DiscoverPeopleFragment instance,
      SearchServiceInterface mSearchServiceInterface) {
    instance.searchService = mSearchServiceInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.DiscoverPeopleFragment.searchControllerInterface")
  public static void injectSearchControllerInterface(DiscoverPeopleFragment instance,
      SearchControllerInterface searchControllerInterface) {
    // searchController and searchService are two separate fields filled from two separate
    // providers.
    instance.searchController = searchControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.DiscoverPeopleFragment.mScoopServiceInterface")
  public static void injectMScoopServiceInterface(DiscoverPeopleFragment instance,
      ScoopServiceInterface mScoopServiceInterface) {
    instance.scoopService = mScoopServiceInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.DiscoverPeopleFragment.userControllerInterface")
  public static void injectUserControllerInterface(DiscoverPeopleFragment instance,
      UserControllerInterface userControllerInterface) {
    instance.userController = userControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.DiscoverPeopleFragment.mAuthenticationServiceInterface")
  public static void injectMAuthenticationServiceInterface(DiscoverPeopleFragment instance,
      AuthenticationServiceInterface mAuthenticationServiceInterface) {
    // Last field filled by injectMembers, so it is the first one left unset when any earlier
    // provider throws.
    instance.authenticationService = mAuthenticationServiceInterface;
  }
}
