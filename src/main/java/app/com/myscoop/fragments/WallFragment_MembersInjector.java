/*
 * Fills the service and controller fields of a WallFragment from nine Dagger providers. The
 * constructor only stores the providers, and create does the same as the constructor.
 * injectMembers then calls get() on each provider in a fixed order and hands each result to a
 * static helper that assigns one field. The helpers can also be called alone to set a single
 * field. Because get() runs on each injectMembers call, whether fragments share an instance
 * depends only on how each provider is scoped.
 */
package app.com.myscoop.fragments;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services.search.SearchServiceInterface;
import app.com.myscoop.services_new.message_controller.MessageControllerInterface;
import app.com.myscoop.services_new.new_category_controller.NewCategoryControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WallFragment_MembersInjector implements MembersInjector<WallFragment> {
  /**
   * Nine providers, one per injected field; each is final and set once by the constructor.
   */
  private final Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider;

  private final Provider<UserControllerInterface> mUserControllerProvider;

  private final Provider<SearchServiceInterface> searchServiceInterfaceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> scoopServiceInterfaceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<NewCategoryControllerInterface> newCategoryControllerInterfaceProvider;

  private final Provider<NotificationServiceInterface> notificationServiceInterfaceProvider;

  private final Provider<MessageControllerInterface> messageControllerInterfaceProvider;

  /**
   * Only stores the providers and calls no get(), so no dependency is created until injectMembers
   * runs.
   */
  public WallFragment_MembersInjector(
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider,
      Provider<UserControllerInterface> mUserControllerProvider,
      Provider<SearchServiceInterface> searchServiceInterfaceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> scoopServiceInterfaceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<NewCategoryControllerInterface> newCategoryControllerInterfaceProvider,
      Provider<NotificationServiceInterface> notificationServiceInterfaceProvider,
      Provider<MessageControllerInterface> messageControllerInterfaceProvider) {
    this.authenticationServiceInterfaceProvider = authenticationServiceInterfaceProvider;
    this.mUserControllerProvider = mUserControllerProvider;
    this.searchServiceInterfaceProvider = searchServiceInterfaceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.scoopServiceInterfaceProvider = scoopServiceInterfaceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.newCategoryControllerInterfaceProvider = newCategoryControllerInterfaceProvider;
    this.notificationServiceInterfaceProvider = notificationServiceInterfaceProvider;
    this.messageControllerInterfaceProvider = messageControllerInterfaceProvider;
  }

  /**
   * Static factory that passes its arguments in the same order to the constructor and returns the
   * result typed as the MembersInjector interface.
   */
  public static MembersInjector<WallFragment> create(
      Provider<AuthenticationServiceInterface> authenticationServiceInterfaceProvider,
      Provider<UserControllerInterface> mUserControllerProvider,
      Provider<SearchServiceInterface> searchServiceInterfaceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> scoopServiceInterfaceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<NewCategoryControllerInterface> newCategoryControllerInterfaceProvider,
      Provider<NotificationServiceInterface> notificationServiceInterfaceProvider,
      Provider<MessageControllerInterface> messageControllerInterfaceProvider) {
    return new WallFragment_MembersInjector(authenticationServiceInterfaceProvider, mUserControllerProvider, searchServiceInterfaceProvider, notificationInterfaceProvider, scoopServiceInterfaceProvider, scoopControllerInterfaceProvider, newCategoryControllerInterfaceProvider, notificationServiceInterfaceProvider, messageControllerInterfaceProvider);
  }

  @Override
  public void injectMembers(WallFragment instance) {
    // Fields are assigned in this order, one get() per provider; if a get() throws, the fields
    // after it stay unset.
    injectAuthenticationServiceInterface(instance, authenticationServiceInterfaceProvider.get());
    injectMUserController(instance, mUserControllerProvider.get());
    injectSearchServiceInterface(instance, searchServiceInterfaceProvider.get());
    injectNotificationInterface(instance, notificationInterfaceProvider.get());
    injectScoopServiceInterface(instance, scoopServiceInterfaceProvider.get());
    injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    injectNewCategoryControllerInterface(instance, newCategoryControllerInterfaceProvider.get());
    injectNotificationServiceInterface(instance, notificationServiceInterfaceProvider.get());
    injectMessageControllerInterface(instance, messageControllerInterfaceProvider.get());
  }

  /**
   * Writes the value straight into the fragment's field, which works because this class is in the
   * same package as WallFragment.
   */
  @InjectedFieldSignature("app.com.myscoop.fragments.WallFragment.authenticationServiceInterface")
  public static void injectAuthenticationServiceInterface(WallFragment instance,
      AuthenticationServiceInterface authenticationServiceInterface) {
    instance.authenticationService = authenticationServiceInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.WallFragment.mUserController")
  public static void injectMUserController(WallFragment instance,
      UserControllerInterface mUserController) {
    // Assigns to userController; the annotation names mUserController, so callers should rely on
    // this assignment rather than the annotation text.
    instance.userController = mUserController;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.WallFragment.searchServiceInterface")
  public static void injectSearchServiceInterface(WallFragment instance,
      SearchServiceInterface searchServiceInterface) {
    instance.searchService = searchServiceInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.WallFragment.notificationInterface")
  public static void injectNotificationInterface(WallFragment instance,
      NotificationInterface notificationInterface) {
    // NotificationInterface is stored in notificationController, while
    // NotificationServiceInterface goes to notificationService below; the two are separate fields.
    instance.notificationController = notificationInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.WallFragment.scoopServiceInterface")
  public static void injectScoopServiceInterface(WallFragment instance,
      ScoopServiceInterface scoopServiceInterface) {
    instance.scoopService = scoopServiceInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.WallFragment.scoopControllerInterface")
  public static void injectScoopControllerInterface(WallFragment instance,
      ScoopControllerInterface scoopControllerInterface) {
    instance.scoopController = scoopControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.WallFragment.newCategoryControllerInterface")
  public static void injectNewCategoryControllerInterface(WallFragment instance,
      NewCategoryControllerInterface newCategoryControllerInterface) {
    // The category controller provider feeds categoryController.
    instance.categoryController = newCategoryControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.WallFragment.notificationServiceInterface")
  public static void injectNotificationServiceInterface(WallFragment instance,
      NotificationServiceInterface notificationServiceInterface) {
    instance.notificationService = notificationServiceInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.WallFragment.messageControllerInterface")
  public static void injectMessageControllerInterface(WallFragment instance,
      MessageControllerInterface messageControllerInterface) {
    // Last assignment made by injectMembers; after it returns, all nine fields hold provider
    // results.
    instance.messageController = messageControllerInterface;
  }
}
