/*
 * Dagger members injector that fills four service fields of a SendExclusiveSeparatelyFragment from
 * providers given at construction. create and the constructor only store the providers. On each
 * call, injectMembers asks every provider for a value in the order settings, user controller,
 * search, authentication, and hands that value to a static method that writes one field. Each
 * static method writes the field on its assignment line, and in all four cases that name differs
 * from the one in its InjectedFieldSignature string.
 */
package app.com.myscoop.fragments;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.search.SearchServiceInterface;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SendExclusiveSeparatelyFragment_MembersInjector implements MembersInjector<SendExclusiveSeparatelyFragment> {
  /**
   * Only providers are kept, so no service is resolved before injectMembers runs.
   */
  private final Provider<SettingsServiceInterface> mSettingsServiceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SearchServiceInterface> mSearchServiceProvider;

  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  public SendExclusiveSeparatelyFragment_MembersInjector(
      Provider<SettingsServiceInterface> mSettingsServiceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SearchServiceInterface> mSearchServiceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider) {
    this.mSettingsServiceProvider = mSettingsServiceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSearchServiceProvider = mSearchServiceProvider;
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
  }

  /**
   * Builds an injector, taking the providers in the same order as the constructor.
   */
  public static MembersInjector<SendExclusiveSeparatelyFragment> create(
      Provider<SettingsServiceInterface> mSettingsServiceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SearchServiceInterface> mSearchServiceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider) {
    return new SendExclusiveSeparatelyFragment_MembersInjector(
        mSettingsServiceProvider,
        userControllerInterfaceProvider,
        mSearchServiceProvider,
        mAuthenticationServiceProvider);
  }

  @Override
  public void injectMembers(SendExclusiveSeparatelyFragment instance) {
    // The fragment uses all four fields: its adapters receive the settings, user controller and
    // authentication services, and its loads call the search service.
    injectMSettingsService(instance, mSettingsServiceProvider.get());
    injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    injectMSearchService(instance, mSearchServiceProvider.get());
    injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.SendExclusiveSeparatelyFragment.mSettingsService")
  public static void injectMSettingsService(
      SendExclusiveSeparatelyFragment instance, SettingsServiceInterface mSettingsService) {
    // Writes settingsService, which setUp passes to both adapters.
    instance.settingsService = mSettingsService;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.SendExclusiveSeparatelyFragment.userControllerInterface")
  public static void injectUserControllerInterface(
      SendExclusiveSeparatelyFragment instance, UserControllerInterface userControllerInterface) {
    // Writes userController on the fragment.
    instance.userController = userControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.SendExclusiveSeparatelyFragment.mSearchService")
  public static void injectMSearchService(
      SendExclusiveSeparatelyFragment instance, SearchServiceInterface mSearchService) {
    // Writes searchService, which both load methods of the fragment call.
    instance.searchService = mSearchService;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.SendExclusiveSeparatelyFragment.mAuthenticationService")
  public static void injectMAuthenticationService(
      SendExclusiveSeparatelyFragment instance, AuthenticationServiceInterface mAuthenticationService) {
    // Writes authenticationService, which setUp passes to both ScooperAdapter instances.
    instance.authenticationService = mAuthenticationService;
  }
}
