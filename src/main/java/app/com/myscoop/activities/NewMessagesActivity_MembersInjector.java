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

/**
 * Injects the base-activity services and this activity's messages service into a
 * NewMessagesActivity.
 */
public final class NewMessagesActivity_MembersInjector
  implements MembersInjector<NewMessagesActivity>
{
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;
  private final Provider<MessagesServiceInterface> messagesServiceInterfaceProvider;
  private final Provider<NotificationInterface> notificationInterfaceProvider;
  private final Provider<ScoopServiceInterface> mScoopServiceProvider;
  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;
  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;
  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;
  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  
  
  /**
   * The parameter order differs from the field declaration order. Callers of create must pass the
   * providers in this parameter order.
   */
  public NewMessagesActivity_MembersInjector(Provider<AuthenticationServiceInterface> paramProvider, Provider<NotificationInterface> paramProvider2, Provider<ScoopServiceInterface> paramProvider3, Provider<ScoopControllerInterface> paramProvider4, Provider<ExclusiveControllerInterface> paramProvider5, Provider<UserControllerInterface> paramProvider6, Provider<SwitchAccountServiceInterface> paramProvider7, Provider<MessagesServiceInterface> paramProvider8)
  {
    this.mAuthenticationServiceProvider = paramProvider;
    this.notificationInterfaceProvider = paramProvider2;
    this.mScoopServiceProvider = paramProvider3;
    this.scoopControllerInterfaceProvider = paramProvider4;
    this.exclusiveControllerInterfaceProvider = paramProvider5;
    this.userControllerInterfaceProvider = paramProvider6;
    this.mSwitchAccountServiceProvider = paramProvider7;
    this.messagesServiceInterfaceProvider = paramProvider8;
  }
  
  public static MembersInjector<NewMessagesActivity> create(Provider<AuthenticationServiceInterface> paramProvider, Provider<NotificationInterface> paramProvider2, Provider<ScoopServiceInterface> paramProvider3, Provider<ScoopControllerInterface> paramProvider4, Provider<ExclusiveControllerInterface> paramProvider5, Provider<UserControllerInterface> paramProvider6, Provider<SwitchAccountServiceInterface> paramProvider7, Provider<MessagesServiceInterface> paramProvider8)
  {
    return new NewMessagesActivity_MembersInjector(paramProvider, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6, paramProvider7, paramProvider8);
  }
  
  /**
   * Writes the messagesService field directly, so the field must stay accessible from this
   * package.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.NewMessagesActivity.messagesServiceInterface")
  public static void injectMessagesServiceInterface(NewMessagesActivity paramNewMessagesActivity, MessagesServiceInterface paramMessagesServiceInterface)
  {
    paramNewMessagesActivity.messagesService = paramMessagesServiceInterface;
  }
  
  /**
   * Base-class fields are injected first, then the messages service. Each provider's get is called
   * once per injection.
   */
  @Override
  public void injectMembers(NewMessagesActivity paramNewMessagesActivity)
  {
    BaseActivity_MembersInjector.injectMAuthenticationService(paramNewMessagesActivity, this.mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(paramNewMessagesActivity, this.notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(paramNewMessagesActivity, this.mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(paramNewMessagesActivity, this.scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(paramNewMessagesActivity, this.exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(paramNewMessagesActivity, this.userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(paramNewMessagesActivity, this.mSwitchAccountServiceProvider.get());
    injectMessagesServiceInterface(paramNewMessagesActivity, this.messagesServiceInterfaceProvider.get());
  }
}
