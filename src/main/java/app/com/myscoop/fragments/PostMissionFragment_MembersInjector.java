/*
 * Fills the injected fields of a PostMissionFragment from five providers. injectMembers calls
 * get() on each provider once per injection. It sets four of the fields through static helpers of
 * PostCommonFragment_MembersInjector and the mission controller field through its own static
 * method. Whether each call gives a new object or a shared one depends on how the provider is
 * bound.
 */
package app.com.myscoop.fragments;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PostMissionFragment_MembersInjector implements MembersInjector<PostMissionFragment> {
  /**
   * Providers are stored as given and only read in injectMembers, so get() is not called at
   * construction time.
   */
  private final Provider<CategoryServiceInterface> mCategoryServiceProvider;
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;
  private final Provider<ScoopServiceInterface> mScoopServiceInterfaceProvider;
  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;
  private final Provider<MissionControllerInterface> missionControllerInterfaceProvider;

  public PostMissionFragment_MembersInjector(
      Provider<CategoryServiceInterface> mCategoryServiceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<ScoopServiceInterface> mScoopServiceInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<MissionControllerInterface> missionControllerInterfaceProvider) {
    this.mCategoryServiceProvider = mCategoryServiceProvider;
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.mScoopServiceInterfaceProvider = mScoopServiceInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.missionControllerInterfaceProvider = missionControllerInterfaceProvider;
  }

  /**
   * Static factory with the same parameters and order as the constructor; it returns the injector
   * as its MembersInjector interface.
   */
  public static MembersInjector<PostMissionFragment> create(
      Provider<CategoryServiceInterface> mCategoryServiceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<ScoopServiceInterface> mScoopServiceInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<MissionControllerInterface> missionControllerInterfaceProvider) {
    return new PostMissionFragment_MembersInjector(
        mCategoryServiceProvider,
        mAuthenticationServiceProvider,
        mScoopServiceInterfaceProvider,
        exclusiveControllerInterfaceProvider,
        missionControllerInterfaceProvider);
  }

  @Override
  public void injectMembers(PostMissionFragment instance) {
    // The four fields handled by PostCommonFragment_MembersInjector are set first and
    // missionControllerInterface last; a provider that throws stops injection, leaving the later
    // fields unset.
    PostCommonFragment_MembersInjector.injectMCategoryService(
        instance, mCategoryServiceProvider.get());
    PostCommonFragment_MembersInjector.injectMAuthenticationService(
        instance, mAuthenticationServiceProvider.get());
    PostCommonFragment_MembersInjector.injectMScoopServiceInterface(
        instance, mScoopServiceInterfaceProvider.get());
    PostCommonFragment_MembersInjector.injectExclusiveControllerInterface(
        instance, exclusiveControllerInterfaceProvider.get());
    injectMissionControllerInterface(instance, missionControllerInterfaceProvider.get());
  }

  /**
   * The annotation records the full name of the target field. The field is assigned directly, so
   * it must be visible from this package, and the method being public and static lets other code
   * set this one field alone.
   */
  @InjectedFieldSignature("app.com.myscoop.fragments.PostMissionFragment.missionControllerInterface")
  public static void injectMissionControllerInterface(
      PostMissionFragment instance,
      MissionControllerInterface missionControllerInterface) {
    instance.missionControllerInterface = missionControllerInterface;
  }
}
