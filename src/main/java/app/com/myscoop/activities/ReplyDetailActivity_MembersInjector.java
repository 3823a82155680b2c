/*
 * Sets ReplyDetailActivity's injected fields from thirteen Providers, one per field. Seven fields
 * belong to BaseActivity, five to ScoopDetailActivity and one, commentServiceInterface, to
 * ReplyDetailActivity. The constructor and create store the providers in order. injectMembers then
 * calls get() on each one and assigns the result: BaseActivity fields first, then
 * ScoopDetailActivity fields, then the field this class declares. Two fields of the same type in
 * different classes get separate get() calls from separate providers. Whether they share an
 * instance therefore depends on how those providers are scoped.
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
 * Fills every injected field along the ReplyDetailActivity class chain, not only the one this
 * activity declares.
 */
public final class ReplyDetailActivity_MembersInjector implements MembersInjector<ReplyDetailActivity> {

  /**
   * The first seven providers feed fields declared in BaseActivity.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  /**
   * Providers ending in 2 feed ScoopDetailActivity's own fields, which share types with
   * BaseActivity's. They are kept apart from the BaseActivity providers above.
   */
  private final Provider<ScoopServiceInterface> mScoopServiceProvider2;

  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider2;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2;

  private final Provider<NotificationInterface> notificationInterfaceProvider2;

  /**
   * Feeds the one field ReplyDetailActivity declares itself.
   */
  private final Provider<CommentServiceInterface> commentServiceInterfaceProvider;

  /**
   * Arguments are matched by position. Several are of the same type, so swapping two same-typed
   * providers compiles but puts instances into the wrong class's field. The order must stay in
   * step with create.
   */
  public ReplyDetailActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider2,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2,
      Provider<UserControllerInterface> userControllerInterfaceProvider2,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2,
      Provider<NotificationInterface> notificationInterfaceProvider2,
      Provider<CommentServiceInterface> commentServiceInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.mScoopServiceProvider2 = mScoopServiceProvider2;
    this.mAuthenticationServiceProvider2 = mAuthenticationServiceProvider2;
    this.userControllerInterfaceProvider2 = userControllerInterfaceProvider2;
    this.scoopControllerInterfaceProvider2 = scoopControllerInterfaceProvider2;
    this.notificationInterfaceProvider2 = notificationInterfaceProvider2;
    this.commentServiceInterfaceProvider = commentServiceInterfaceProvider;
  }

  /**
   * Static factory that passes its arguments to the constructor in the same order.
   */
  public static MembersInjector<ReplyDetailActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider2,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2,
      Provider<UserControllerInterface> userControllerInterfaceProvider2,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2,
      Provider<NotificationInterface> notificationInterfaceProvider2,
      Provider<CommentServiceInterface> commentServiceInterfaceProvider) {
    return new ReplyDetailActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, mScoopServiceProvider2, mAuthenticationServiceProvider2, userControllerInterfaceProvider2, scoopControllerInterfaceProvider2, notificationInterfaceProvider2, commentServiceInterfaceProvider);
  }

  /**
   * Each provider's get() is called once per injection. The order is superclass fields first, then
   * ScoopDetailActivity's, then this activity's own.
   */
  @Override
  public void injectMembers(ReplyDetailActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // These setters target ScoopDetailActivity's fields, which are distinct from the BaseActivity
    // fields set just above.
    ScoopDetailActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider2.get());
    ScoopDetailActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider2.get());
    ScoopDetailActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider2.get());
    ScoopDetailActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider2.get());
    ScoopDetailActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider2.get());
    // Assigned last, so it happens after all inherited fields are set.
    injectCommentServiceInterface(instance, commentServiceInterfaceProvider.get());
  }

  /**
   * The annotation records which field this setter targets. The setter assigns the field directly,
   * which works because the field is package-private and this class is in the same package.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.ReplyDetailActivity.commentServiceInterface")
  public static void injectCommentServiceInterface(ReplyDetailActivity instance,
      CommentServiceInterface commentServiceInterface) {
    instance.commentServiceInterface = commentServiceInterface;
  }
}
