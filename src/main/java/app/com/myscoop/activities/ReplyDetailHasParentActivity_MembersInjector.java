/*
 * Wires the dependencies of a ReplyDetailHasParentActivity for Dagger by holding one Provider per
 * injected field and pulling a value from each when injectMembers runs. The first seven providers
 * fill fields that BaseActivity_MembersInjector sets, the next five fill fields that
 * ScoopDetailActivity_MembersInjector sets, and the last fills the activity's own
 * commentServiceInterface. Several service types appear twice, once for each of those two setter
 * groups, and each copy is held and queried separately. Fields are set in that fixed order: the
 * BaseActivity group, then the ScoopDetailActivity group, then the activity's own field.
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

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Holds no state but the thirteen providers, which are fixed at construction, so one injector can
 * inject any number of activity instances.
 */
public final class ReplyDetailHasParentActivity_MembersInjector implements MembersInjector<ReplyDetailHasParentActivity> {
  /**
   * Providers from here through switchAccountServiceProvider feed the BaseActivity setters, one
   * provider per setter.
   */
  private final Provider<AuthenticationServiceInterface> authenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> scoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> switchAccountServiceProvider;

  /**
   * Providers from here through notificationInterfaceProvider2 repeat types already held above but
   * feed the ScoopDetailActivity setters, so each of those fields gets its own get() call.
   */
  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider2;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2;

  private final Provider<NotificationInterface> notificationInterfaceProvider2;

  /**
   * The only provider whose field is declared on ReplyDetailHasParentActivity itself and set by
   * this class.
   */
  private final Provider<CommentServiceInterface> commentServiceInterfaceProvider;

  /**
   * Arguments are matched by position, and several pairs share a type, for example
   * scoopServiceProvider and mScoopServiceProvider, so swapping two same-typed arguments still
   * compiles but sends a provider's value into the other class's field.
   */
  public ReplyDetailHasParentActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> authenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> scoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> switchAccountServiceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider2,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2,
      Provider<NotificationInterface> notificationInterfaceProvider2,
      Provider<CommentServiceInterface> commentServiceInterfaceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.scoopServiceProvider = scoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.switchAccountServiceProvider = switchAccountServiceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.userControllerInterfaceProvider2 = userControllerInterfaceProvider2;
    this.scoopControllerInterfaceProvider2 = scoopControllerInterfaceProvider2;
    this.notificationInterfaceProvider2 = notificationInterfaceProvider2;
    this.commentServiceInterfaceProvider = commentServiceInterfaceProvider;
  }

  /**
   * Takes the same thirteen providers in the same order as the constructor and passes them
   * straight through to it.
   */
  public static MembersInjector<ReplyDetailHasParentActivity> create(
      Provider<AuthenticationServiceInterface> authenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> scoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> switchAccountServiceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider2,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2,
      Provider<NotificationInterface> notificationInterfaceProvider2,
      Provider<CommentServiceInterface> commentServiceInterfaceProvider) {
    return new ReplyDetailHasParentActivity_MembersInjector(authenticationServiceProvider, notificationInterfaceProvider, scoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, switchAccountServiceProvider, mScoopServiceProvider, mAuthenticationServiceProvider, userControllerInterfaceProvider2, scoopControllerInterfaceProvider2, notificationInterfaceProvider2, commentServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ReplyDetailHasParentActivity instance) {
    // Calls get() once per field on every injection, so any instance caching is up to each
    // provider, not this class.
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, authenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, scoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, switchAccountServiceProvider.get());
    // The second group writes the ScoopDetailActivity fields, using the providers kept apart from
    // the BaseActivity group even where the types match.
    ScoopDetailActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    ScoopDetailActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    ScoopDetailActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider2.get());
    ScoopDetailActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider2.get());
    ScoopDetailActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider2.get());
    // The activity's own field is set last, after the fields handled by the two other injectors.
    injectCommentServiceInterface(instance, commentServiceInterfaceProvider.get());
  }

  /**
   * Being public and static lets any caller set this one field without building an injector, the
   * way injectMembers calls the BaseActivity and ScoopDetailActivity setters.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.ReplyDetailHasParentActivity.commentServiceInterface")
  public static void injectCommentServiceInterface(ReplyDetailHasParentActivity instance,
      CommentServiceInterface commentServiceInterface) {
    // A plain field write with no null check, so whatever the provider returned, null included, is
    // stored as is.
    instance.commentServiceInterface = commentServiceInterface;
  }
}
