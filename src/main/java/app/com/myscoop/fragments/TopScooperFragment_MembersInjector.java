/*
 * Fills the three service fields of a TopScooperFragment from providers passed in at construction.
 * create and the constructor only store the providers, and nothing is fetched until injectMembers
 * runs. Each call to injectMembers asks every provider for a value once and hands it to the
 * matching static setter, in a fixed order: category service, user controller, then authentication
 * service. The static setters write straight into the fragment's fields, so one field can also be
 * set on its own.
 */
package app.com.myscoop.fragments;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TopScooperFragment_MembersInjector implements MembersInjector<TopScooperFragment> {
  /**
   * Providers are kept instead of values, so each injectMembers call gets whatever its provider
   * returns at that moment.
   */
  private final Provider<CategoryServiceInterface> mCategoryServiceInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceInterfaceProvider;

  public TopScooperFragment_MembersInjector(
      Provider<CategoryServiceInterface> mCategoryServiceInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceInterfaceProvider) {
    this.mCategoryServiceInterfaceProvider = mCategoryServiceInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mAuthenticationServiceInterfaceProvider = mAuthenticationServiceInterfaceProvider;
  }

  public static MembersInjector<TopScooperFragment> create(
      Provider<CategoryServiceInterface> mCategoryServiceInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceInterfaceProvider) {
    return new TopScooperFragment_MembersInjector(
        mCategoryServiceInterfaceProvider,
        userControllerInterfaceProvider,
        mAuthenticationServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(TopScooperFragment instance) {
    injectMCategoryServiceInterface(instance, mCategoryServiceInterfaceProvider.get());
    injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    injectMAuthenticationServiceInterface(instance, mAuthenticationServiceInterfaceProvider.get());
  }

  /**
   * The annotation string names the fragment field that this setter writes.
   */
  @InjectedFieldSignature("app.com.myscoop.fragments.TopScooperFragment.mCategoryServiceInterface")
  public static void injectMCategoryServiceInterface(
      TopScooperFragment instance, CategoryServiceInterface mCategoryServiceInterface) {
    instance.mCategoryServiceInterface = mCategoryServiceInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.TopScooperFragment.userControllerInterface")
  public static void injectUserControllerInterface(
      TopScooperFragment instance, UserControllerInterface userControllerInterface) {
    instance.userControllerInterface = userControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.TopScooperFragment.mAuthenticationServiceInterface")
  public static void injectMAuthenticationServiceInterface(
      TopScooperFragment instance,
      AuthenticationServiceInterface mAuthenticationServiceInterface) {
    instance.mAuthenticationServiceInterface = mAuthenticationServiceInterface;
  }
}
