/*
 * Dagger members injector for SearchLocationDialog. It holds one provider per service, and each
 * injectMembers call takes a fresh get() from both, authentication first and then the place
 * service. It writes them through the static helpers, which assign the dialog's package-visible
 * fields directly, so no setters are involved.
 */
package app.com.myscoop.dialogs;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.google.GooglePlaceServiceInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets SearchLocationDialog.mAuthenticationService and mGooglePlaceService from the given providers.
 */
public final class SearchLocationDialog_MembersInjector implements MembersInjector<SearchLocationDialog> {
  /**
   * Not called until injectMembers, so the provider decides whether each injection gets a new or a
   * shared service.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<GooglePlaceServiceInterface> mGooglePlaceServiceProvider;

  public SearchLocationDialog_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<GooglePlaceServiceInterface> mGooglePlaceServiceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.mGooglePlaceServiceProvider = mGooglePlaceServiceProvider;
  }

  /**
   * Static factory that keeps the providers without calling them.
   */
  public static MembersInjector<SearchLocationDialog> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<GooglePlaceServiceInterface> mGooglePlaceServiceProvider) {
    return new SearchLocationDialog_MembersInjector(mAuthenticationServiceProvider, mGooglePlaceServiceProvider);
  }

  @Override
  public void injectMembers(SearchLocationDialog instance) {
    // Order matters only if the providers depend on each other; the authentication service is
    // fetched first.
    injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    injectMGooglePlaceService(instance, mGooglePlaceServiceProvider.get());
  }

  /**
   * The annotation names the field that this helper assigns.
   */
  @InjectedFieldSignature("app.com.myscoop.dialogs.SearchLocationDialog.mAuthenticationService")
  public static void injectMAuthenticationService(SearchLocationDialog instance,
      AuthenticationServiceInterface mAuthenticationService) {
    instance.mAuthenticationService = mAuthenticationService;
  }

  @InjectedFieldSignature("app.com.myscoop.dialogs.SearchLocationDialog.mGooglePlaceService")
  public static void injectMGooglePlaceService(SearchLocationDialog instance,
      GooglePlaceServiceInterface mGooglePlaceService) {
    instance.mGooglePlaceService = mGooglePlaceService;
  }
}
