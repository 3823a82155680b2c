/*
 * Fills a ChatActivity's dependencies from eleven Providers in one fixed pass. injectMembers first
 * sets the seven base-class fields through BaseActivity_MembersInjector, then sets ChatActivity's
 * own four fields through the static inject methods below. UserControllerInterface and
 * ScoopControllerInterface each have two providers, one feeding the base-class field and one
 * feeding the ChatActivity field, so whether both fields hold the same instance depends on how
 * those providers are scoped.
 */
package app.com.myscoop.activities;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.messagesService.MessagesServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.message_controller.MessageControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * One instance serves any number of activities; it keeps only the providers, and every
 * injectMembers call asks them for values again.
 */
@SuppressWarnings("RestrictedApi")
public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<MessagesServiceInterface> messagesServiceInterfaceProvider;

  /**
   * A second provider of the same type as userControllerInterfaceProvider; it supplies the
   * ChatActivity field, while the first supplies the base-class field.
   */
  private final Provider<UserControllerInterface> userControllerInterfaceProvider2;

  private final Provider<MessageControllerInterface> messageControllerInterfaceProvider;

  /**
   * Counterpart of scoopControllerInterfaceProvider for ChatActivity's own field, matching the
   * pairing of the two user-controller providers.
   */
  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2;

  public ChatActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<MessagesServiceInterface> messagesServiceInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider2,
      Provider<MessageControllerInterface> messageControllerInterfaceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.messagesServiceInterfaceProvider = messagesServiceInterfaceProvider;
    this.userControllerInterfaceProvider2 = userControllerInterfaceProvider2;
    this.messageControllerInterfaceProvider = messageControllerInterfaceProvider;
    this.scoopControllerInterfaceProvider2 = scoopControllerInterfaceProvider2;
  }

  /**
   * The argument order must match the constructor exactly. Because two pairs share a type,
   * swapping them would still compile but would feed the wrong fields.
   */
  public static MembersInjector<ChatActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<MessagesServiceInterface> messagesServiceInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider2,
      Provider<MessageControllerInterface> messageControllerInterfaceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider2) {
    return new ChatActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, messagesServiceInterfaceProvider, userControllerInterfaceProvider2, messageControllerInterfaceProvider, scoopControllerInterfaceProvider2);
  }

  /**
   * Each get() is called once per injection. Base-class fields are filled before subclass fields,
   * and nothing checks for a null value.
   */
  @Override
  public void injectMembers(ChatActivity instance) {
    // The base-class fields are set through BaseActivity_MembersInjector, so changes to that
    // class's fields stay in one place.
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // From here on the values go into fields declared on ChatActivity itself.
    injectMessagesServiceInterface(instance, messagesServiceInterfaceProvider.get());
    injectUserControllerInterface(instance, userControllerInterfaceProvider2.get());
    injectMessageControllerInterface(instance, messageControllerInterfaceProvider.get());
    injectScoopControllerInterface(instance, scoopControllerInterfaceProvider2.get());
  }

  @InjectedFieldSignature("app.com.myscoop.activities.ChatActivity.messagesServiceInterface")
  public static void injectMessagesServiceInterface(ChatActivity instance,
      MessagesServiceInterface messagesServiceInterface) {
    // The signature names messagesServiceInterface, but the value is stored in
    // instance.messagesService.
    instance.messagesService = messagesServiceInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.ChatActivity.userControllerInterface")
  public static void injectUserControllerInterface(ChatActivity instance,
      UserControllerInterface userControllerInterface) {
    // The value is stored in instance.userController3, apart from the base-class user controller
    // set earlier in injectMembers.
    instance.userController3 = userControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.ChatActivity.messageControllerInterface")
  public static void injectMessageControllerInterface(ChatActivity instance,
      MessageControllerInterface messageControllerInterface) {
    instance.messageController = messageControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.ChatActivity.scoopControllerInterface")
  public static void injectScoopControllerInterface(ChatActivity instance,
      ScoopControllerInterface scoopControllerInterface) {
    // The value is stored in instance.scoopController2; the base-class scoop controller comes from
    // the other provider.
    instance.scoopController2 = scoopControllerInterface;
  }
}
