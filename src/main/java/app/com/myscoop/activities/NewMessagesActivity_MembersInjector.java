/*
 * Fills NewMessagesActivity's injected fields from eight providers held by the instance.
 * injectMembers takes one value from each provider. Seven go through BaseActivity_MembersInjector
 * into fields of the base type, and the eighth is assigned to messagesService by this class.
 * create is a static factory taking the same arguments, in the same order, as the constructor.
 */
package app.com.myscoop.activities;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.messagesService.MessagesServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class NewMessagesActivity_MembersInjector
  implements MembersInjector<NewMessagesActivity>
{
  /**
   * One provider per injected dependency. Each is asked for a value on every injectMembers call,
   * never cached here.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;
  private final Provider<MessagesServiceInterface> messagesServiceInterfaceProvider;
  private final Provider<NotificationInterface> notificationInterfaceProvider;
  private final Provider<ScoopServiceInterface> mScoopServiceProvider;
  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;
  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;
  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;
  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  
  
  /**
   * The parameter order differs from the field order, with messagesServiceInterfaceProvider last.
   * Every provider type is distinct, so passing arguments in the wrong order fails to compile.
   */
  public NewMessagesActivity_MembersInjector(Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider, Provider<NotificationInterface> notificationInterfaceProvider, Provider<ScoopServiceInterface> mScoopServiceProvider, Provider<ScoopControllerInterface> scoopControllerInterfaceProvider, Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider, Provider<UserControllerInterface> userControllerInterfaceProvider, Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider, Provider<MessagesServiceInterface> messagesServiceInterfaceProvider)
  {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.messagesServiceInterfaceProvider = messagesServiceInterfaceProvider;
  }
  
  public static MembersInjector<NewMessagesActivity> create(Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider, Provider<NotificationInterface> notificationInterfaceProvider, Provider<ScoopServiceInterface> mScoopServiceProvider, Provider<ScoopControllerInterface> scoopControllerInterfaceProvider, Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider, Provider<UserControllerInterface> userControllerInterfaceProvider, Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider, Provider<MessagesServiceInterface> messagesServiceInterfaceProvider)
  {
    return new NewMessagesActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, messagesServiceInterfaceProvider);
  }
  
  /**
   * Static so it can be called for a single field without an injector instance. It assigns the
   * given service to instance.messagesService.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.NewMessagesActivity.messagesServiceInterface")
  public static void injectMessagesServiceInterface(NewMessagesActivity instance, MessagesServiceInterface messagesServiceInterface)
  {
    instance.messagesService = messagesServiceInterface;
  }
  
  /**
   * Whether instances are new or shared depends on each provider's scope, since get() is called
   * afresh on each call. Base-class fields are set first and messagesService last. Calling it
   * again on the same activity overwrites all eight fields.
   */
  @Override
  public void injectMembers(NewMessagesActivity instance)
  {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, this.mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, this.notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, this.mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, this.scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, this.exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, this.userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, this.mSwitchAccountServiceProvider.get());
    injectMessagesServiceInterface(instance, this.messagesServiceInterfaceProvider.get());
  }
}
