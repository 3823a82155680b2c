/*
 * Fills ten service and controller fields of a TimelineNormalFragment from Dagger providers. A
 * component builds this injector through create or the constructor, which keeps one Provider per
 * dependency, and then calls injectMembers on a fragment instance. injectMembers asks each
 * provider for a value once per call, in a fixed order, and passes it to a matching public static
 * helper that assigns one field. The helpers can also be called on their own to set a single field
 * without going through the providers.
 */
package app.com.myscoop.fragments;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_category_controller.NewCategoryControllerInterface;
import app.com.myscoop.services_new.new_hashtag_controller.NewHashtagControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.services_new.search_controller.SearchControllerInterface;
import app.com.myscoop.services_new.timeline_controller.TimelineControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TimelineNormalFragment_MembersInjector implements MembersInjector<TimelineNormalFragment> {
  /**
   * Providers are held rather than values, so each injectMembers call resolves the bindings again.
   * Whether that yields a shared or a new object depends on how each binding is scoped in the
   * Dagger component.
   */
  private final Provider<TimelineControllerInterface> mTimelineControllerProvider;

  private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

  private final Provider<UserControllerInterface> mUserControllerProvider;

  private final Provider<ScoopServiceInterface> mScoopServiceProvider;

  private final Provider<NotificationInterface> notificationInterfaceProvider;

  private final Provider<ScoopControllerInterface> scoopControllerInterfaceProvider;

  private final Provider<SearchControllerInterface> searchControllerInterfaceProvider;

  private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

  private final Provider<NewCategoryControllerInterface> mNewCategoryControllerInterfaceProvider;

  private final Provider<NewHashtagControllerInterface> mNewHashtagControllerInterfaceProvider;

  /**
   * Every parameter has a distinct type, so passing them in the wrong order fails to compile
   * instead of wiring the wrong service into a field.
   */
  public TimelineNormalFragment_MembersInjector(
      Provider<TimelineControllerInterface> mTimelineControllerProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<UserControllerInterface> mUserControllerProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<SearchControllerInterface> searchControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<NewCategoryControllerInterface> mNewCategoryControllerInterfaceProvider,
      Provider<NewHashtagControllerInterface> mNewHashtagControllerInterfaceProvider) {
    this.mTimelineControllerProvider = mTimelineControllerProvider;
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.mUserControllerProvider = mUserControllerProvider;
    this.mScoopServiceProvider = mScoopServiceProvider;
    this.notificationInterfaceProvider = notificationInterfaceProvider;
    this.scoopControllerInterfaceProvider = scoopControllerInterfaceProvider;
    this.searchControllerInterfaceProvider = searchControllerInterfaceProvider;
    this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    this.mNewCategoryControllerInterfaceProvider = mNewCategoryControllerInterfaceProvider;
    this.mNewHashtagControllerInterfaceProvider = mNewHashtagControllerInterfaceProvider;
  }

  /**
   * Static factory that returns the same object the constructor would, typed as the
   * MembersInjector interface; the arguments are forwarded in declaration order.
   */
  public static MembersInjector<TimelineNormalFragment> create(
      Provider<TimelineControllerInterface> mTimelineControllerProvider,
      Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
      Provider<UserControllerInterface> mUserControllerProvider,
      Provider<ScoopServiceInterface> mScoopServiceProvider,
      Provider<NotificationInterface> notificationInterfaceProvider,
      Provider<ScoopControllerInterface> scoopControllerInterfaceProvider,
      Provider<SearchControllerInterface> searchControllerInterfaceProvider,
      Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider,
      Provider<NewCategoryControllerInterface> mNewCategoryControllerInterfaceProvider,
      Provider<NewHashtagControllerInterface> mNewHashtagControllerInterfaceProvider) {
    return new TimelineNormalFragment_MembersInjector(
        mTimelineControllerProvider, mAuthenticationServiceProvider, mUserControllerProvider, mScoopServiceProvider, notificationInterfaceProvider, scoopControllerInterfaceProvider, searchControllerInterfaceProvider, exclusiveControllerInterfaceProvider, mNewCategoryControllerInterfaceProvider, mNewHashtagControllerInterfaceProvider);
  }

  @Override
  public void injectMembers(TimelineNormalFragment instance) {
    // Fields are set one by one in this order. If a provider throws, the fields before it are
    // already assigned and the rest keep their previous values, leaving the fragment partly
    // injected.
    injectMTimelineController(instance, mTimelineControllerProvider.get());
    injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    injectMUserController(instance, mUserControllerProvider.get());
    injectMScoopService(instance, mScoopServiceProvider.get());
    injectNotificationInterface(instance, notificationInterfaceProvider.get());
    injectScoopControllerInterface(instance, scoopControllerInterfaceProvider.get());
    injectSearchControllerInterface(instance, searchControllerInterfaceProvider.get());
    injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    injectMNewCategoryControllerInterface(instance, mNewCategoryControllerInterfaceProvider.get());
    injectMNewHashtagControllerInterface(instance, mNewHashtagControllerInterfaceProvider.get());
  }

  /**
   * The InjectedFieldSignature string is metadata only; the method body alone decides which
   * fragment field is written.
   */
  @InjectedFieldSignature("app.com.myscoop.fragments.TimelineNormalFragment.mTimelineController")
  public static void injectMTimelineController(TimelineNormalFragment instance,
      TimelineControllerInterface mTimelineController) {
    // Writes timelineController directly, so that field must stay non-private and visible from
    // this package. The value is stored as given, with no null check.
    instance.timelineController = mTimelineController;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.TimelineNormalFragment.mAuthenticationService")
  public static void injectMAuthenticationService(TimelineNormalFragment instance,
      AuthenticationServiceInterface mAuthenticationService) {
    // Plain field write for the authentication service that overwrites any earlier value; it is
    // the second field set by injectMembers.
    instance.authenticationService = mAuthenticationService;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.TimelineNormalFragment.mUserController")
  public static void injectMUserController(TimelineNormalFragment instance,
      UserControllerInterface mUserController) {
    // Sets the user controller field; code that read the old value before a later call keeps its
    // old reference, since only the field changes.
    instance.userController = mUserController;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.TimelineNormalFragment.mScoopService")
  public static void injectMScoopService(TimelineNormalFragment instance,
      ScoopServiceInterface mScoopService) {
    // Assigns the scoop service field with no checks, which lets tests or other callers set just
    // this one dependency.
    instance.scoopService = mScoopService;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.TimelineNormalFragment.notificationInterface")
  public static void injectNotificationInterface(TimelineNormalFragment instance,
      NotificationInterface notificationInterface) {
    // The NotificationInterface value goes into a field named notificationController, so search by
    // that field name when tracing where the fragment uses it.
    instance.notificationController = notificationInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.TimelineNormalFragment.scoopControllerInterface")
  public static void injectScoopControllerInterface(TimelineNormalFragment instance,
      ScoopControllerInterface scoopControllerInterface) {
    // The ScoopControllerInterface value is stored in scoopController.
    instance.scoopController = scoopControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.TimelineNormalFragment.searchControllerInterface")
  public static void injectSearchControllerInterface(TimelineNormalFragment instance,
      SearchControllerInterface searchControllerInterface) {
    // The SearchControllerInterface value is stored in searchController.
    instance.searchController = searchControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.TimelineNormalFragment.exclusiveControllerInterface")
  public static void injectExclusiveControllerInterface(TimelineNormalFragment instance,
      ExclusiveControllerInterface exclusiveControllerInterface) {
    // The ExclusiveControllerInterface value is stored in exclusiveController.
    instance.exclusiveController = exclusiveControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.TimelineNormalFragment.mNewCategoryControllerInterface")
  public static void injectMNewCategoryControllerInterface(TimelineNormalFragment instance,
      NewCategoryControllerInterface mNewCategoryControllerInterface) {
    // The NewCategoryControllerInterface value is stored in categoryController.
    instance.categoryController = mNewCategoryControllerInterface;
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.TimelineNormalFragment.mNewHashtagControllerInterface")
  public static void injectMNewHashtagControllerInterface(TimelineNormalFragment instance,
      NewHashtagControllerInterface mNewHashtagControllerInterface) {
    // The NewHashtagControllerInterface value is stored in hashtagController; it is the last
    // assignment made by injectMembers.
    instance.hashtagController = mNewHashtagControllerInterface;
  }
}
