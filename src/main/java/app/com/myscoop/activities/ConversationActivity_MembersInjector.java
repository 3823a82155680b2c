/*
 * Fills a ConversationActivity's dependency fields from ten javax.inject Provider instances that
 * are captured once, when the injector is built through create or the constructor. Each
 * injectMembers call asks every provider for one instance with get(). Seven of those instances go
 * to BaseActivity_MembersInjector's static setters, which fill fields declared on the base class.
 * The last three go to this class's own static setters, which write ConversationActivity fields
 * directly. Base-class fields are set before subclass fields, so by the end of injectMembers every
 * injected field on the activity has been assigned.
 */
package app.com.myscoop.activities;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.messagesService.MessagesServiceInterface;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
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
 * Dagger's MembersInjector contract: one instance can fill any number of activities, because it
 * holds only providers and no per-activity state.
 */
public final class ConversationActivity_MembersInjector implements MembersInjector<ConversationActivity> {
  /**
   * Stored providers, not resolved values: whether get() returns a fresh or a shared object
   * depends on how each binding is scoped in the component.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<MessagesServiceInterface> messagesServiceInterfaceProvider;

  private final Provider<MessageControllerInterface> messageControllerInterfaceProvider;

  private final Provider<NotificationServiceInterface> notificationServiceInterfaceProvider;

  /**
   * The parameter order here must match the order in create, since both take ten positional
   * providers and several share no type checks beyond their generics.
   */
  public ConversationActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<MessagesServiceInterface> messagesServiceInterfaceProvider,
      Provider<MessageControllerInterface> messageControllerInterfaceProvider,
      Provider<NotificationServiceInterface> notificationServiceInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.messagesServiceInterfaceProvider = messagesServiceInterfaceProvider;
    this.messageControllerInterfaceProvider = messageControllerInterfaceProvider;
    this.notificationServiceInterfaceProvider = notificationServiceInterfaceProvider;
  }

  /**
   * Static factory used by the component; it only forwards all ten providers to the constructor
   * and does no null checks.
   */
  public static MembersInjector<ConversationActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<MessagesServiceInterface> messagesServiceInterfaceProvider,
      Provider<MessageControllerInterface> messageControllerInterfaceProvider,
      Provider<NotificationServiceInterface> notificationServiceInterfaceProvider) {
    return new ConversationActivity_MembersInjector(
        mAuthenticationServiceProvider,
        notificationInterfaceProvider,
        mScoopServiceProvider,
        scoopControllerInterfaceProvider,
        exclusiveControllerInterfaceProvider,
        userControllerInterfaceProvider,
        mSwitchAccountServiceProvider,
        messagesServiceInterfaceProvider,
        messageControllerInterfaceProvider,
        notificationServiceInterfaceProvider);
  }

  /**
   * Resolves each dependency at call time, so a provider whose binding fails throws here and
   * leaves the fields after it unassigned.
   */
  @Override
  public void injectMembers(ConversationActivity instance) {
    // These seven setters belong to the base-class injector because the fields they fill are
    // declared on BaseActivity, which keeps a single place that knows those field names.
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
    // The remaining three dependencies are specific to ConversationActivity and are set through
    // the setters below.
    injectMessagesServiceInterface(instance, messagesServiceInterfaceProvider.get());
    injectMessageControllerInterface(instance, messageControllerInterfaceProvider.get());
    injectNotificationServiceInterface(instance, notificationServiceInterfaceProvider.get());
  }

  /**
   * Writes the activity's messagesService field; the field assigned is the one in the body, not
   * the name in the annotation.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.ConversationActivity.messagesServiceInterface")
  public static void injectMessagesServiceInterface(
      ConversationActivity instance, MessagesServiceInterface messagesServiceInterface) {
    // Direct field access requires messagesService to be non-private and visible from this
    // package.
    instance.messagesService = messagesServiceInterface;
  }

  /**
   * Sets messageController from the given controller instance, with no check for null.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.ConversationActivity.messageControllerInterface")
  public static void injectMessageControllerInterface(
      ConversationActivity instance, MessageControllerInterface messageControllerInterface) {
    instance.messageController = messageControllerInterface;
  }

  /**
   * The notification service lands in notificationService2, a field separate from the
   * NotificationInterface set through the base injector.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.ConversationActivity.notificationServiceInterface")
  public static void injectNotificationServiceInterface(
      ConversationActivity instance, NotificationServiceInterface notificationServiceInterface) {
    // Overwrites any earlier value, so calling injectMembers twice replaces this with the
    // provider's current instance.
    instance.notificationService2 = notificationServiceInterface;
  }
}
