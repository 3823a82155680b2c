/*
 * Injects service fields into InputCommentActivity through Dagger's MembersInjector contract. It
 * keeps one javax.inject Provider for each injected field, supplied through the constructor or the
 * static create factory. injectMembers takes a value from each provider and assigns it in a fixed
 * order: the fields declared for BaseActivity first, then the one for BaseSuggestionActivity, and
 * last this activity's own comment service field. The other fields are set through the static
 * inject methods of those classes' own member injectors.
 */
package app.com.myscoop.activities;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.comment.CommentServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.services_new.search_controller.SearchControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class InputCommentActivity_MembersInjector implements MembersInjector<InputCommentActivity> {
  /**
   * Each provider is asked for a value on every injectMembers call, so whether instances are
   * shared depends on the provider's scope.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<SearchControllerInterface> searchControllerInterfaceProvider;

  private final Provider<CommentServiceInterface> commentServiceInterfaceProvider;

  /**
   * Argument order must match the field order used by callers of create; every argument here has a
   * different Provider type, so a swap does not compile.
   */
  public InputCommentActivity_MembersInjector(Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider, Provider<NotificationInterface> notificationInterfaceProvider, Provider<ScoopServiceInterface> mScoopServiceProvider, Provider<ScoopControllerInterface> scoopControllerInterfaceProvider, Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider, Provider<UserControllerInterface> userControllerInterfaceProvider, Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider, Provider<SearchControllerInterface> searchControllerInterfaceProvider, Provider<CommentServiceInterface> commentServiceInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.searchControllerInterfaceProvider = searchControllerInterfaceProvider;
    this.commentServiceInterfaceProvider = commentServiceInterfaceProvider;
  }

  /**
   * Static factory that does nothing beyond calling the constructor with the same nine providers.
   */
  public static MembersInjector<InputCommentActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider, Provider<NotificationInterface> notificationInterfaceProvider, Provider<ScoopServiceInterface> mScoopServiceProvider, Provider<ScoopControllerInterface> scoopControllerInterfaceProvider, Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider, Provider<UserControllerInterface> userControllerInterfaceProvider, Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider, Provider<SearchControllerInterface> searchControllerInterfaceProvider, Provider<CommentServiceInterface> commentServiceInterfaceProvider) {
    return new InputCommentActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, searchControllerInterfaceProvider, commentServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(InputCommentActivity instance) {
    // Inherited fields are set through the parent classes' injectors, so those injectors and their
    // setter names must stay in step with this class.
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // The search controller field is declared for the suggestion layer, so its injector sets it
    // rather than this one.
    BaseSuggestionActivity_MembersInjector.injectSearchControllerInterface(instance, searchControllerInterfaceProvider.get());
    // This activity's own field is set last, after all inherited fields.
    injectCommentServiceInterface(instance, commentServiceInterfaceProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes, so renaming that field
   * means updating this string.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.InputCommentActivity.commentServiceInterface")
  public static void injectCommentServiceInterface(InputCommentActivity instance,
      CommentServiceInterface commentServiceInterface) {
    // A direct field write, so commentServiceInterface must stay visible to this class in the same
    // package.
    instance.commentServiceInterface = commentServiceInterface;
  }
}
