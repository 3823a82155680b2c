/*
 * Sets the mAuthenticationService field of a FeaturedFragment from a Provider. create and the
 * constructor store the provider. Each injectMembers call fetches a value with get and writes it
 * through the static setter.
 */
package app.com.myscoop.fragments;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class FeaturedFragment_MembersInjector implements MembersInjector<FeaturedFragment> {
  /**
   * A provider is held instead of a value, so get is called once per injected instance. Whether
   * that returns a shared service or a new one is up to the provider.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  public FeaturedFragment_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
  }

  public static MembersInjector<FeaturedFragment> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider) {
    return new FeaturedFragment_MembersInjector(mAuthenticationServiceProvider);
  }

  @Override
  public void injectMembers(FeaturedFragment instance) {
    injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
  }

  /**
   * Static, so the field can be set with a given service directly, without the provider. The field
   * must be reachable from this package.
   */
  @InjectedFieldSignature("app.com.myscoop.fragments.FeaturedFragment.mAuthenticationService")
  public static void injectMAuthenticationService(FeaturedFragment instance,
      AuthenticationServiceInterface mAuthenticationService) {
    instance.mAuthenticationService = mAuthenticationService;
  }
}
