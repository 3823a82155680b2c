/*
 * Fills the dependency fields of an EditYourProfileActivity through Dagger's MembersInjector
 * contract. The constructor, or the static create factory, stores ten providers, and injectMembers
 * later draws one object from each of them. The first seven objects are written into inherited
 * fields through BaseActivity_MembersInjector's static setters. The last three go into the
 * activity's own fields through the three static setters declared here. Fields are filled in that
 * fixed order, so the superclass's fields are always set before the subclass's.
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

/**
 * Holds providers only, not instances, so nothing is resolved until injectMembers runs for a
 * particular activity.
 */
public final class EditYourProfileActivity_MembersInjector implements MembersInjector<EditYourProfileActivity> {
  /**
   * Paired with mAuthenticationServiceProvider2, which fills a different field; each is queried
   * separately, so whether both fields share one object depends on the provider's own scoping.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  /**
   * The second authentication provider, consumed only by injectMAuthenticationService below for
   * the subclass field.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider2;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceInterfaceProvider;

  /**
   * Each argument is stored in the field of the same name; the two providers of each duplicated
   * type must be passed in this exact position order, because the compiler cannot catch a swap
   * between them.
   */
  public EditYourProfileActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2,
      Provider<UserControllerInterface> userControllerInterfaceProvider2,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.mAuthenticationServiceProvider2 = mAuthenticationServiceProvider2;
    this.userControllerInterfaceProvider2 = userControllerInterfaceProvider2;
    this.mSwitchAccountServiceInterfaceProvider = mSwitchAccountServiceInterfaceProvider;
  }

  /**
   * Static factory that passes its arguments straight to the constructor in the same order.
   */
  public static MembersInjector<EditYourProfileActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider2,
      Provider<UserControllerInterface> userControllerInterfaceProvider2,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceInterfaceProvider) {
    return new EditYourProfileActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, mAuthenticationServiceProvider2, userControllerInterfaceProvider2, mSwitchAccountServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(EditYourProfileActivity instance) {
    // Each get() call happens at injection time, so a provider that throws here aborts injection
    // and leaves the later fields unset.
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // Setters declared in this class, targeting fields of EditYourProfileActivity itself rather
    // than the inherited ones set above.
    injectMAuthenticationService(instance, mAuthenticationServiceProvider2.get());
    injectUserControllerInterface(instance, userControllerInterfaceProvider2.get());
    injectMSwitchAccountServiceInterface(instance, mSwitchAccountServiceInterfaceProvider.get());
  }

  /**
   * Writes the object into the activity's authenticationService field; the annotation string
   * records the declared field signature.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.EditYourProfileActivity.mAuthenticationService")
  public static void injectMAuthenticationService(EditYourProfileActivity instance,
      AuthenticationServiceInterface mAuthenticationService) {
    instance.authenticationService = mAuthenticationService;
  }

  /**
   * Assigns the activity's own userControllerInterface field, separate from the inherited one set
   * through BaseActivity_MembersInjector.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.EditYourProfileActivity.userControllerInterface")
  public static void injectUserControllerInterface(EditYourProfileActivity instance,
      UserControllerInterface userControllerInterface) {
    instance.userControllerInterface = userControllerInterface;
  }

  /**
   * Stores the switch-account service in the activity's switchAccountService3 field.
   */
  @InjectedFieldSignature("app.com.myscoop.activities.EditYourProfileActivity.mSwitchAccountServiceInterface")
  public static void injectMSwitchAccountServiceInterface(EditYourProfileActivity instance,
      SwitchAccountServiceInterface mSwitchAccountServiceInterface) {
    instance.switchAccountService3 = mSwitchAccountServiceInterface;
  }
}
