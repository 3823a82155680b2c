/*
 * Dagger MembersInjector that fills ChatDetailActivity's injected fields from nine providers. The
 * constructor and create only store the providers; nothing is resolved until injectMembers calls
 * get() on each. The first seven values go through BaseActivity_MembersInjector into inherited
 * fields, and the last two are written to ChatDetailActivity's own notificationInterface and
 * userControllerInterface. NotificationInterface and UserControllerInterface each have two
 * providers called separately, so whether base and subclass fields share one object depends on how
 * those providers are bound.
 */
package app.com.myscoop.activities;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ChatDetailActivity_MembersInjector implements MembersInjector<ChatDetailActivity> {
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  /**
   * Second NotificationInterface provider, feeding the subclass field; it has the same type as
   * notificationInterfaceProvider, so swapping the two compiles without error.
   */
  private final Provider<NotificationInterface> notificationInterfaceProvider2;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider2;

  /**
   * Parameter order must match create and the callers; same-typed pairs are not distinguished by
   * the compiler.
   */
  public ChatDetailActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider2,
      Provider<UserControllerInterface> userControllerInterfaceProvider2) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.notificationInterfaceProvider2 = notificationInterfaceProvider2;
    this.userControllerInterfaceProvider2 = userControllerInterfaceProvider2;
  }

  /**
   * Static factory with the same parameter order as the constructor; it adds no logic.
   */
  public static MembersInjector<ChatDetailActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider2,
      Provider<UserControllerInterface> userControllerInterfaceProvider2) {
    return new ChatDetailActivity_MembersInjector(
        mAuthenticationServiceProvider,
        notificationInterfaceProvider,
        mScoopServiceProvider,
        scoopControllerInterfaceProvider,
        exclusiveControllerInterfaceProvider,
        userControllerInterfaceProvider,
        mSwitchAccountServiceProvider,
        notificationInterfaceProvider2,
        userControllerInterfaceProvider2);
  }

  /**
   * Each provider's get() runs once per call, at injection time; base-class fields are set first,
   * then the two subclass fields.
   */
  @Override
  public void injectMembers(ChatDetailActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, mSwitchAccountServiceProvider.get());
    // These two writes target ChatDetailActivity's own fields, separate from the base-class fields
    // set above through BaseActivity_MembersInjector.
    injectNotificationInterface(instance, notificationInterfaceProvider2.get());
    injectUserControllerInterface(instance, userControllerInterfaceProvider2.get());
  }

  /**
   * The annotation records the target field; the plain assignment needs the field to be visible
   * from this package.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.ChatDetailActivity.notificationInterface")
  public static void injectNotificationInterface(
      ChatDetailActivity instance, NotificationInterface notificationInterface) {
    instance.notificationInterface = notificationInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.ChatDetailActivity.userControllerInterface")
  public static void injectUserControllerInterface(
      ChatDetailActivity instance, UserControllerInterface userControllerInterface) {
    instance.userControllerInterface = userControllerInterface;
  }
}
