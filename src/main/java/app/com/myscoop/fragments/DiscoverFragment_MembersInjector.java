/*
 * Fills the seven service and controller fields of a DiscoverFragment from Dagger providers. The
 * constructor or the static create factory stores one javax.inject.Provider per dependency.
 * injectMembers then calls get() on each provider in a fixed order and hands the result to a
 * matching static inject method, which assigns it straight to the fragment's field. The static
 * methods can also be called on their own to set one field, for example with a test double.
 * Because this class assigns the fields directly, they must be visible to code in the
 * app.com.myscoop.fragments package.
 */
package app.com.myscoop.fragments;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.search.SearchServiceInterface;
import app.com.myscoop.services_new.category_controller.CategoryControllerInterface;
import app.com.myscoop.services_new.discussion_controller.DiscussionControllerInterface;
import app.com.myscoop.services_new.new_hashtag_controller.NewHashtagControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so each injectMembers call asks every provider afresh.
 * Whether that returns a shared object or a new one depends on how each binding is scoped outside
 * this class.
 */
public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceInterfaceProvider;

  private final Provider<SearchServiceInterface> mSearchServiceInterfaceProvider;

  private final Provider<CategoryServiceInterface> categoryServiceInterfaceProvider;

  private final Provider<NewHashtagControllerInterface> mNewHashtagControllerInterfaceProvider;

  private final Provider<CategoryControllerInterface> mCategoryControllerInterfaceProvider;

  private final Provider<DiscussionControllerInterface> discussionControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  /**
   * Stores the providers without calling get(), so building the injector creates no dependency.
   * Nothing is checked for null here, so a null provider only fails later, when injectMembers
   * calls get() on it.
   */
  public DiscoverFragment_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceInterfaceProvider,
      Provider<SearchServiceInterface> mSearchServiceInterfaceProvider,
      Provider<CategoryServiceInterface> categoryServiceInterfaceProvider,
      Provider<NewHashtagControllerInterface> mNewHashtagControllerInterfaceProvider,
      Provider<CategoryControllerInterface> mCategoryControllerInterfaceProvider,
      Provider<DiscussionControllerInterface> discussionControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider) {
    this.mAuthenticationServiceInterfaceProvider = mAuthenticationServiceInterfaceProvider;
    this.mSearchServiceInterfaceProvider = mSearchServiceInterfaceProvider;
    this.categoryServiceInterfaceProvider = categoryServiceInterfaceProvider;
    this.mNewHashtagControllerInterfaceProvider = mNewHashtagControllerInterfaceProvider;
    this.mCategoryControllerInterfaceProvider = mCategoryControllerInterfaceProvider;
    this.discussionControllerInterfaceProvider = discussionControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
  }

  /**
   * Static factory taking the same seven providers in the same order as the constructor. Every
   * provider type is distinct, so passing two of them in the wrong order fails to compile.
   */
  public static MembersInjector<DiscoverFragment> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceInterfaceProvider,
      Provider<SearchServiceInterface> mSearchServiceInterfaceProvider,
      Provider<CategoryServiceInterface> categoryServiceInterfaceProvider,
      Provider<NewHashtagControllerInterface> mNewHashtagControllerInterfaceProvider,
      Provider<CategoryControllerInterface> mCategoryControllerInterfaceProvider,
      Provider<DiscussionControllerInterface> discussionControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider) {
    return new DiscoverFragment_MembersInjector(
        mAuthenticationServiceInterfaceProvider,
        mSearchServiceInterfaceProvider,
        categoryServiceInterfaceProvider,
        mNewHashtagControllerInterfaceProvider,
        mCategoryControllerInterfaceProvider,
        discussionControllerInterfaceProvider,
        userControllerInterfaceProvider);
  }

  /**
   * Sets the fields one by one in the order below. If a provider's get() throws, the fields set
   * before it stay set and those after it stay unset, leaving the fragment only partly injected.
   */
  @Override
  public void injectMembers(DiscoverFragment instance) {
    injectMAuthenticationServiceInterface(instance, mAuthenticationServiceInterfaceProvider.get());
    injectMSearchServiceInterface(instance, mSearchServiceInterfaceProvider.get());
    injectCategoryServiceInterface(instance, categoryServiceInterfaceProvider.get());
    injectMNewHashtagControllerInterface(instance, mNewHashtagControllerInterfaceProvider.get());
    injectMCategoryControllerInterface(instance, mCategoryControllerInterfaceProvider.get());
    injectDiscussionControllerInterface(instance, discussionControllerInterfaceProvider.get());
    injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
  }

  /**
   * Assigns the given service to the fragment's authenticationService field with no null check, so
   * passing null clears the field.
   */
  @InjectedFieldSignature("app.com.myscoop.fragments.DiscoverFragment.mAuthenticationServiceInterface")
  public static void injectMAuthenticationServiceInterface(DiscoverFragment instance,
      AuthenticationServiceInterface mAuthenticationServiceInterface) {
    instance.authenticationService = mAuthenticationServiceInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.DiscoverFragment.mSearchServiceInterface")
  public static void injectMSearchServiceInterface(DiscoverFragment instance,
      SearchServiceInterface mSearchServiceInterface) {
    instance.searchService = mSearchServiceInterface;
  }

  /**
   * Like the other static setters, this does one assignment and nothing else, so calling it twice
   * simply replaces the earlier value.
   */
  @InjectedFieldSignature("app.com.myscoop.fragments.DiscoverFragment.categoryServiceInterface")
  public static void injectCategoryServiceInterface(DiscoverFragment instance,
      CategoryServiceInterface categoryServiceInterface) {
    instance.categoryService = categoryServiceInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.DiscoverFragment.mNewHashtagControllerInterface")
  public static void injectMNewHashtagControllerInterface(DiscoverFragment instance,
      NewHashtagControllerInterface mNewHashtagControllerInterface) {
    instance.hashtagController = mNewHashtagControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.DiscoverFragment.mCategoryControllerInterface")
  public static void injectMCategoryControllerInterface(DiscoverFragment instance,
      CategoryControllerInterface mCategoryControllerInterface) {
    instance.categoryController = mCategoryControllerInterface;
  }

  /**
   * Fills discussionController, the second-to-last field in the injectMembers order.
   */
  @InjectedFieldSignature("app.com.myscoop.fragments.DiscoverFragment.discussionControllerInterface")
  public static void injectDiscussionControllerInterface(DiscoverFragment instance,
      DiscussionControllerInterface discussionControllerInterface) {
    instance.discussionController = discussionControllerInterface;
  }

  /**
   * userController is set last by injectMembers, so it is left unset if any earlier provider
   * throws.
   */
  @InjectedFieldSignature("app.com.myscoop.fragments.DiscoverFragment.userControllerInterface")
  public static void injectUserControllerInterface(DiscoverFragment instance,
      UserControllerInterface userControllerInterface) {
    instance.userController = userControllerInterface;
  }
}
