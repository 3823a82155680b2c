/*
 * Builds an InterestDetailActivity's dependencies by pulling one object from each of twelve
 * javax.inject providers and writing it into the activity. The constructor or the static create
 * method only stores the providers, and nothing is resolved until injectMembers runs.
 * injectMembers first fills the seven fields inherited from BaseActivity through the static
 * setters of BaseActivity_MembersInjector. It then fills the activity's own five fields through
 * the static setters below. Each setter is a plain field assignment, so the five setters can also
 * be called on their own to fill one field.
 */
package app.com.myscoop.activities;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_category_controller.NewCategoryControllerInterface;
import app.com.myscoop.services_new.new_hashtag_controller.NewHashtagControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Each Provider.get() call happens once per injectMembers call, so whether two activities share a
 * service depends on how the provider was bound, not on this class.
 */
public final class InterestDetailActivity_MembersInjector implements MembersInjector<InterestDetailActivity> {
  /**
   * The first seven providers feed BaseActivity fields and the last five feed
   * InterestDetailActivity fields, in the same order injectMembers uses them.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<CategoryServiceInterface> mCategoryServiceInterfaceProvider;

  private final Provider<NewCategoryControllerInterface> mNewCategoryControllerInterfaceProvider;

  private final Provider<NewHashtagControllerInterface> mNewHashtagControllerInterfaceProvider;

  /**
   * A second UserControllerInterface provider, kept apart from userControllerInterfaceProvider
   * because it fills the subclass's userController field rather than the base-class one.
   */
  private final Provider<UserControllerInterface> userControllerInterfaceProvider2;

  /**
   * Like userControllerInterfaceProvider2, this second AuthenticationServiceInterface provider
   * fills the subclass's authenticationService field, while mAuthenticationServiceProvider fills
   * the base-class field.
   */
  private final Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider;

  /**
   * Only stores references and never calls get(), so constructing the injector creates no
   * services.
   */
  public InterestDetailActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<CategoryServiceInterface> mCategoryServiceInterfaceProvider,
      Provider<NewCategoryControllerInterface> mNewCategoryControllerInterfaceProvider,
      Provider<NewHashtagControllerInterface> mNewHashtagControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider2,
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.mCategoryServiceInterfaceProvider = mCategoryServiceInterfaceProvider;
    this.mNewCategoryControllerInterfaceProvider = mNewCategoryControllerInterfaceProvider;
    this.mNewHashtagControllerInterfaceProvider = mNewHashtagControllerInterfaceProvider;
    this.userControllerInterfaceProvider2 = userControllerInterfaceProvider2;
    this.authenticationServiceInterfaceProvider = authenticationServiceInterfaceProvider;
  }

  /**
   * Arguments must keep the constructor's order. Swapping two providers of the same type, such as
   * the two UserControllerInterface ones, still compiles but routes each object into the other
   * field.
   */
  public static MembersInjector<InterestDetailActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<CategoryServiceInterface> mCategoryServiceInterfaceProvider,
      Provider<NewCategoryControllerInterface> mNewCategoryControllerInterfaceProvider,
      Provider<NewHashtagControllerInterface> mNewHashtagControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider2,
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider) {
    return new InterestDetailActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, mCategoryServiceInterfaceProvider, mNewCategoryControllerInterfaceProvider, mNewHashtagControllerInterfaceProvider, userControllerInterfaceProvider2, authenticationServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(InterestDetailActivity instance) {
    // Base-class fields are set first, each with a freshly requested object from its provider.
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // From here the activity's own fields are set through this class's static setters.
    injectMCategoryServiceInterface(instance, mCategoryServiceInterfaceProvider.get());
    injectMNewCategoryControllerInterface(instance, mNewCategoryControllerInterfaceProvider.get());
    injectMNewHashtagControllerInterface(instance, mNewHashtagControllerInterfaceProvider.get());
    // Uses the second provider, so the subclass field and the inherited field may hold different
    // objects if the binding is unscoped.
    injectUserControllerInterface(instance, userControllerInterfaceProvider2.get());
    injectAuthenticationServiceInterface(instance, authenticationServiceInterfaceProvider.get());
  }

  /**
   * Writes the activity's categoryService field directly, so that field must stay visible to this
   * package (not private) for this to compile.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.InterestDetailActivity.mCategoryServiceInterface")
  public static void injectMCategoryServiceInterface(InterestDetailActivity instance,
      CategoryServiceInterface mCategoryServiceInterface) {
    instance.categoryService = mCategoryServiceInterface;
  }

  /**
   * Assigns the given controller to newCategoryController with no null check, so a null argument
   * leaves the field null.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.InterestDetailActivity.mNewCategoryControllerInterface")
  public static void injectMNewCategoryControllerInterface(InterestDetailActivity instance,
      NewCategoryControllerInterface mNewCategoryControllerInterface) {
    instance.newCategoryController = mNewCategoryControllerInterface;
  }

  /**
   * Assigns the given controller to the activity's hashtagController field.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.InterestDetailActivity.mNewHashtagControllerInterface")
  public static void injectMNewHashtagControllerInterface(InterestDetailActivity instance,
      NewHashtagControllerInterface mNewHashtagControllerInterface) {
    instance.hashtagController = mNewHashtagControllerInterface;
  }

  /**
   * Sets the subclass's userController field, separate from the field
   * BaseActivity_MembersInjector.injectUserControllerInterface fills.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.InterestDetailActivity.userControllerInterface")
  public static void injectUserControllerInterface(InterestDetailActivity instance,
      UserControllerInterface userControllerInterface) {
    instance.userController = userControllerInterface;
  }

  /**
   * Sets the subclass's authenticationService field, separate from the base-class field filled by
   * injectMAuthenticationService.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.InterestDetailActivity.authenticationServiceInterface")
  public static void injectAuthenticationServiceInterface(InterestDetailActivity instance,
      AuthenticationServiceInterface authenticationServiceInterface) {
    instance.authenticationService = authenticationServiceInterface;
  }
}
