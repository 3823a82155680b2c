/*
 * Dagger MembersInjector for PostExclusiveFragment that holds five providers and, in
 * injectMembers, takes one value from each and assigns it to the fragment. Four of the values go
 * to fields set through PostCommonFragment_MembersInjector's static methods, and the fifth is
 * assigned by this class to the fragment's scoopService field. Two providers share the type
 * ScoopServiceInterface, and whether they yield the same object depends on the providers passed to
 * create.
 */
package app.com.myscoop.fragments;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PostExclusiveFragment_MembersInjector implements MembersInjector<PostExclusiveFragment> {
  private final Provider<CategoryServiceInterface> mCategoryServiceProvider;

  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<ScoopServiceInterface> scoopServiceInterfaceProvider;

  public PostExclusiveFragment_MembersInjector(
      Provider<CategoryServiceInterface> mCategoryServiceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<ScoopServiceInterface> mScoopServiceInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<ScoopServiceInterface> scoopServiceInterfaceProvider) {
    this.mCategoryServiceProvider = mCategoryServiceProvider;
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.mScoopServiceInterfaceProvider = mScoopServiceInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.scoopServiceInterfaceProvider = scoopServiceInterfaceProvider;
  }

  /**
   * Static factory that does the same as the constructor, with the providers in the same order.
   */
  public static MembersInjector<PostExclusiveFragment> create(
      Provider<CategoryServiceInterface> mCategoryServiceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<ScoopServiceInterface> mScoopServiceInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<ScoopServiceInterface> scoopServiceInterfaceProvider) {
    return new PostExclusiveFragment_MembersInjector(mCategoryServiceProvider, mAuthenticationServiceProvider, mScoopServiceInterfaceProvider, exclusiveControllerInterfaceProvider, scoopServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(PostExclusiveFragment instance) {
    // Each get() is called at injection time, so every injectMembers call takes current values
    // from the providers rather than values cached at construction.
    PostCommonFragment_MembersInjector.injectMCategoryService(instance, mCategoryServiceProvider.get());
    PostCommonFragment_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    PostCommonFragment_MembersInjector.injectMScoopServiceInterface(instance, mScoopServiceInterfaceProvider.get());
    PostCommonFragment_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    // Runs after the four inherited assignments, so the fragment's own field is set last.
    injectScoopServiceInterface(instance, scoopServiceInterfaceProvider.get());
  }

  /**
   * Public and static, like the PostCommonFragment_MembersInjector methods called above, so it can
   * be used without an injector instance.
   */
  @InjectedFieldSignature("app.com.myscoop.fragments.PostExclusiveFragment.scoopServiceInterface")
  public static void injectScoopServiceInterface(PostExclusiveFragment instance,
      ScoopServiceInterface scoopServiceInterface) {
    instance.scoopService = scoopServiceInterface;
  }
}
