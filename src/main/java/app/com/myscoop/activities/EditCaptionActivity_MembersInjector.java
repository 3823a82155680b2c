/*
 * Fills the dependency fields of an EditCaptionActivity from ten javax.inject providers. A caller
 * builds the injector with create or the constructor, passing the providers in one fixed order,
 * then calls injectMembers on an activity instance. injectMembers takes one value from each
 * provider. It hands the first seven values to BaseActivity_MembersInjector, the eighth to
 * BaseSuggestionActivity_MembersInjector, and the last two to this class's own static setters,
 * which write straight into fields of the activity. The injector holds no state besides its final
 * provider references, so one instance can inject many activities.
 */
package app.com.myscoop.activities;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.services_new.search_controller.SearchControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class EditCaptionActivity_MembersInjector implements MembersInjector<EditCaptionActivity> {
  /**
   * Each provider field is final and set once by the constructor; a value is pulled from it only
   * when injectMembers runs, not at construction.
   */
  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<UserControllerInterface> userControllerInterfaceProvider;

  private final Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider;

  private final Provider<SearchControllerInterface> searchControllerInterfaceProvider;

  /**
   * This is a second provider of ScoopServiceInterface, separate from mScoopServiceProvider. This
   * one feeds the activity's scoopService3 field while the other feeds the base-class field, so
   * each field holds whatever its own provider returns.
   */
  private final Provider<ScoopServiceInterface> scoopServiceInterfaceProvider;

  private final Provider<MissionControllerInterface> missionControllerInterfaceProvider;

  /**
   * Arguments are stored by position. Two parameters share the ScoopServiceInterface type, so
   * swapping them still compiles but swaps which activity field each provider fills.
   */
  public EditCaptionActivity_MembersInjector(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<SearchControllerInterface> searchControllerInterfaceProvider,
      Provider<ScoopServiceInterface> scoopServiceInterfaceProvider,
      Provider<MissionControllerInterface> missionControllerInterfaceProvider) {
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.userControllerInterfaceProvider = userControllerInterfaceProvider;
    this.mSwitchAccountServiceProvider = mSwitchAccountServiceProvider;
    this.searchControllerInterfaceProvider = searchControllerInterfaceProvider;
    this.scoopServiceInterfaceProvider = scoopServiceInterfaceProvider;
    this.missionControllerInterfaceProvider = missionControllerInterfaceProvider;
  }

  /**
   * Static factory that passes its ten arguments to the constructor in the same order and returns
   * the result as the MembersInjector interface.
   */
  public static MembersInjector<EditCaptionActivity> create(
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<UserControllerInterface> userControllerInterfaceProvider,
      Provider<SwitchAccountServiceInterface> mSwitchAccountServiceProvider,
      Provider<SearchControllerInterface> searchControllerInterfaceProvider,
      Provider<ScoopServiceInterface> scoopServiceInterfaceProvider,
      Provider<MissionControllerInterface> missionControllerInterfaceProvider) {
    return new EditCaptionActivity_MembersInjector(mAuthenticationServiceProvider, notificationInterfaceProvider, mScoopServiceProvider, scoopControllerInterfaceProvider, exclusiveControllerInterfaceProvider, userControllerInterfaceProvider, mSwitchAccountServiceProvider, searchControllerInterfaceProvider, scoopServiceInterfaceProvider, missionControllerInterfaceProvider);
  }

  @Override
  public void injectMembers(EditCaptionActivity instance) {
    // Base-class fields are assigned first, then the suggestion layer, then this activity's own
    // fields. Each get() is called once per injectMembers call, so a provider that throws leaves
    // every later field in this list unset.
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, mScoopServiceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, userControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, mSwitchAccountServiceProvider.get());
    // Only this value goes through BaseSuggestionActivity_MembersInjector; the seven setters above
    // all come from BaseActivity_MembersInjector.
    BaseSuggestionActivity_MembersInjector.injectSearchControllerInterface(instance, searchControllerInterfaceProvider.get());
    // Only these last two setters are defined in this class. They are public static, so they can
    // be called without an injector instance, the same way the base-class setters are called
    // above.
    injectScoopServiceInterface(instance, scoopServiceInterfaceProvider.get());
    injectMissionControllerInterface(instance, missionControllerInterfaceProvider.get());
  }

  @InjectedFieldSignature("app.com.myscoop.activities.EditCaptionActivity.scoopServiceInterface")
  public static void injectScoopServiceInterface(EditCaptionActivity instance,
      ScoopServiceInterface scoopServiceInterface) {
    // Assigns the field directly with no check, so a null argument is stored as it is.
    instance.scoopService3 = scoopServiceInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.activities.EditCaptionActivity.missionControllerInterface")
  public static void injectMissionControllerInterface(EditCaptionActivity instance,
      MissionControllerInterface missionControllerInterface) {
    // Same direct assignment, here into the missionController field.
    instance.missionController = missionControllerInterface;
  }
}
