package app.com.myscoop.infrastructures;

import app.com.myscoop.activities.BaseActivity_MembersInjector;
import app.com.myscoop.activities.BaseSuggestionActivity_MembersInjector;
import app.com.myscoop.activities.InputCommentActivity;
import app.com.myscoop.activities.InputCommentActivity_MembersInjector;
import app.com.myscoop.activities.InterestDetailActivity;
import app.com.myscoop.activities.InterestDetailActivity_MembersInjector;
import app.com.myscoop.activities.LandingActivity;
import app.com.myscoop.activities.LandingActivity_MembersInjector;
import app.com.myscoop.activities.LocationDetailActivity;
import app.com.myscoop.activities.LocationDetailActivity_MembersInjector;
import app.com.myscoop.activities.LoginActivity;
import app.com.myscoop.activities.LoginActivity_MembersInjector;
import app.com.myscoop.activities.NearbyLocationActivity;
import app.com.myscoop.activities.NearbyLocationActivity_MembersInjector;
import app.com.myscoop.activities.NewMessagesActivity;
import app.com.myscoop.activities.NewMessagesActivity_MembersInjector;
import app.com.myscoop.activities.mission.MissionDetailActivity;
import app.com.myscoop.activities.mission.MissionDetailActivity_MembersInjector;
import app.com.myscoop.activities.mission.PaymentAccInfoActivity;
import app.com.myscoop.activities.mission_new.MapMissionActivity;
import app.com.myscoop.activities.mission_new.MapMissionActivity_MembersInjector;
import app.com.myscoop.activities.mission_new.MissionsActivity;
import app.com.myscoop.dialogs.MyProfileMenuDialog;
import app.com.myscoop.dialogs.MyProfileMenuDialog_MembersInjector;
import app.com.myscoop.dialogs.MyScoopMenuDialog;
import app.com.myscoop.dialogs.MyScoopMenuDialog_MembersInjector;
import app.com.myscoop.dialogs.PaymentDialog;
import app.com.myscoop.dialogs.PaymentDialog_MembersInjector;
import app.com.myscoop.fragments.PaidSubscriptionFragment;
import app.com.myscoop.fragments.PaidSubscriptionFragment_MembersInjector;
import app.com.myscoop.fragments.mission.MissionFragment;
import app.com.myscoop.fragments.mission.MissionFragment_MembersInjector;
import app.com.myscoop.fragments.mission.MissionOnMapFragment;
import app.com.myscoop.fragments.mission.MissionOnMapFragment_MembersInjector;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.comment.CommentServiceInterface;
import app.com.myscoop.services.direction.GoogleServiceInterface;
import app.com.myscoop.services.direction.GoogleTransInterface;
import app.com.myscoop.services.google.GooglePlaceServiceInterface;
import app.com.myscoop.services.messagesService.MessagesServiceInterface;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.services.payment.PaymentServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.services_new.new_category_controller.NewCategoryControllerInterface;
import app.com.myscoop.services_new.new_hashtag_controller.NewHashtagControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.payment_controller.PaymentControllerInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.services_new.search_controller.SearchControllerInterface;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;

// Generated component class that wires dependencies into the app's activities, fragments and
// dialogs. The private methods below inject the providers' instances into each target's members.
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Every provider field below must be assigned before any inject method runs. A null provider
     * throws NullPointerException at its first get(), and by then the target may already hold some
     * of its members.
     */
    private Provider<AuthControllerInterface> authControllerProvider;
    private Provider<CommentServiceInterface> commentControllerProvider;
    private Provider<GoogleServiceInterface> googleServiceInterfaceProvider;
    private Provider<GoogleTransInterface> googleTransInterfaceProvider;
    private Provider<UserControllerInterface> newUserControllerProvider;
    private Provider<NotificationInterface> notificationInterfaceProvider;
    private Provider<PaymentControllerInterface> paymentControllerProvider;
    private Provider<PaymentServiceInterface> paymentServiceInterfaceProvider;
    private Provider<NotificationServiceInterface> prNotificationServiceInterfaceProvider;
    private Provider<ExclusiveControllerInterface> proExclusiveControllerInterfaceProvider;
    private Provider<NewHashtagControllerInterface> proHashtagControllerInterfaceProvider;
    private Provider<MissionControllerInterface> proMissionControllerInterfaceProvider;
    private Provider<NewCategoryControllerInterface> proNewCategoryControllerInterfaceProvider;
    private Provider<ScoopControllerInterface> proScoopControllerInterfaceProvider;
    private Provider<ScoopServiceInterface> proScoopServiceInterfaceProvider;
    private Provider<AuthenticationServiceInterface> provideAuthenticationServiceProvider;
    private Provider<CategoryServiceInterface> provideCategoryServiceInterfaceProvider;
    private Provider<GooglePlaceServiceInterface> provideGooglePlaceServiceProvider;
    private Provider<MessagesServiceInterface> provideMessagesServiceProvider;
    private Provider<SwitchAccountServiceInterface> provideSwitchAccountServiceProvider;
    private Provider<SearchControllerInterface> searchControllerProvider;

    /**
     * Each inject method fills the given object in place and returns that same reference. The
     * annotation lets callers drop the result without a warning.
     */
    @CanIgnoreReturnValue
    private InputCommentActivity injectInputCommentActivity(InputCommentActivity activity) {
        // Superclass members are always filled before the subclass's own, for every activity here.
        // A failing get() stops the method there, so the fields set so far stay filled, the later
        // ones stay unset, and nothing is rolled back.
        BaseActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(activity, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        // InputCommentActivity is the only target that also gets BaseSuggestionActivity members.
        // They come after the BaseActivity ones and before its own, following the chain from the
        // top type down. A new activity on that base needs the same middle step, or its search
        // controller field stays unset.
        BaseSuggestionActivity_MembersInjector.injectSearchControllerInterface(activity, searchControllerProvider.get());
        InputCommentActivity_MembersInjector.injectCommentServiceInterface(activity, commentControllerProvider.get());
        return activity;
    }

    @CanIgnoreReturnValue
    private InterestDetailActivity injectInterestDetailActivity(InterestDetailActivity activity) {
        BaseActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(activity, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        InterestDetailActivity_MembersInjector.injectMCategoryServiceInterface(activity, provideCategoryServiceInterfaceProvider.get());
        InterestDetailActivity_MembersInjector.injectMNewCategoryControllerInterface(activity, proNewCategoryControllerInterfaceProvider.get());
        InterestDetailActivity_MembersInjector.injectMNewHashtagControllerInterface(activity, proHashtagControllerInterfaceProvider.get());
        InterestDetailActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        // The user controller and authentication service were already set through the BaseActivity
        // injector above. These lines call get() again and fill InterestDetailActivity's own
        // fields. Whether both fields hold one object depends on whether the provider hands back
        // the same instance on every call.
        InterestDetailActivity_MembersInjector.injectAuthenticationServiceInterface(activity, provideAuthenticationServiceProvider.get());
        return activity;
    }

    @CanIgnoreReturnValue
    private LandingActivity injectLandingActivity(LandingActivity activity) {
        BaseActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(activity, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        // LandingActivity takes the authentication and switch-account services a second time, each
        // through a separate get(). Its base and own fields match only if those providers return
        // one shared instance.
        LandingActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        LandingActivity_MembersInjector.injectAuthControllerInterface(activity, authControllerProvider.get());
        LandingActivity_MembersInjector.injectSwitchAccountServiceInterface(activity, provideSwitchAccountServiceProvider.get());
        return activity;
    }

    @CanIgnoreReturnValue
    private LocationDetailActivity injectLocationDetailActivity(LocationDetailActivity activity) {
        BaseActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(activity, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        // LocationDetailActivity takes the scoop service again for its own field, through a second
        // get() on the same provider the base member used.
        LocationDetailActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        return activity;
    }

    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity(LoginActivity activity) {
        BaseActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(activity, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        // LoginActivity re-injects notification, authentication and switch-account members that
        // BaseActivity already received. Each is a separate provider call, so the two copies are
        // only the same object under a single-instance provider.
        LoginActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        LoginActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        LoginActivity_MembersInjector.injectAuthControllerInterface(activity, authControllerProvider.get());
        LoginActivity_MembersInjector.injectSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        return activity;
    }

    @CanIgnoreReturnValue
    private MapMissionActivity injectMapMissionActivity(MapMissionActivity activity) {
        BaseActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(activity, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        // MapMissionActivity holds its own authentication service field besides the one in
        // BaseActivity, filled by a separate get() call.
        MapMissionActivity_MembersInjector.injectAuthenticationServiceInterface(activity, provideAuthenticationServiceProvider.get());
        MapMissionActivity_MembersInjector.injectMissionControllerInterface(activity, proMissionControllerInterfaceProvider.get());
        return activity;
    }

    @CanIgnoreReturnValue
    private MissionDetailActivity injectMissionDetailActivity(MissionDetailActivity activity) {
        BaseActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(activity, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        // The user controller, scoop service, notification interface and scoop controller repeat
        // BaseActivity members. These calls fill MissionDetailActivity's own fields through fresh
        // get() calls.
        MissionDetailActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        MissionDetailActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        MissionDetailActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        MissionDetailActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        MissionDetailActivity_MembersInjector.injectMissionControllerInterface(activity, proMissionControllerInterfaceProvider.get());
        // MissionDetailActivity is the only target that draws on the Google translation and Google
        // service providers. Dropping these two lines leaves those fields unset and nothing else
        // here would notice.
        MissionDetailActivity_MembersInjector.injectGoogleTransInterface(activity, googleTransInterfaceProvider.get());
        MissionDetailActivity_MembersInjector.injectGoogleServiceInterface(activity, googleServiceInterfaceProvider.get());
        return activity;
    }

    /**
     * Fragments and dialogs get no BaseActivity members. Only their own injector's fields are set,
     * so base-activity services are not available on them through injection.
     */
    @CanIgnoreReturnValue
    private MissionFragment injectMissionFragment(MissionFragment instance) {
        MissionFragment_MembersInjector.injectAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
        // This draws on NotificationServiceInterface, a different type and provider from the
        // NotificationInterface that every activity receives. The two are not interchangeable when
        // moving members between fragments and activities.
        MissionFragment_MembersInjector.injectNotificationServiceInterface(instance, prNotificationServiceInterfaceProvider.get());
        MissionFragment_MembersInjector.injectMissionControllerInterface(instance, proMissionControllerInterfaceProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private MissionOnMapFragment injectMissionOnMapFragment(MissionOnMapFragment instance) {
        // The mission controller is set before the authentication service here. Each call fills an
        // independent field, so the order matters only for which fields are already filled if a
        // provider fails partway.
        MissionOnMapFragment_MembersInjector.injectMissionControllerInterface(instance, proMissionControllerInterfaceProvider.get());
        MissionOnMapFragment_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    /**
     * MissionsActivity has no members of its own and receives only the seven BaseActivity fields.
     * A field added to it later needs a matching call here.
     */
    @CanIgnoreReturnValue
    private MissionsActivity injectMissionsActivity(MissionsActivity activity) {
        BaseActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(activity, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        return activity;
    }

    @CanIgnoreReturnValue
    private MyProfileMenuDialog injectMyProfileMenuDialog(MyProfileMenuDialog instance) {
        // MyProfileMenuDialog gets authentication, user and payment controller members, all from
        // the same providers the activities use. It is not on the BaseActivity injector.
        MyProfileMenuDialog_MembersInjector.injectMAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
        MyProfileMenuDialog_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        MyProfileMenuDialog_MembersInjector.injectPaymentControllerInterface(instance, paymentControllerProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private MyScoopMenuDialog injectMyScoopMenuDialog(MyScoopMenuDialog instance) {
        // MyScoopMenuDialog receives a single member, the scoop controller.
        MyScoopMenuDialog_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private NearbyLocationActivity injectNearbyLocationActivity(NearbyLocationActivity activity) {
        BaseActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(activity, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        // The Google place service is used only by NearbyLocationActivity.
        NearbyLocationActivity_MembersInjector.injectMGooglePlaceService(activity, provideGooglePlaceServiceProvider.get());
        return activity;
    }

    @CanIgnoreReturnValue
    private NewMessagesActivity injectNewMessagesActivity(NewMessagesActivity activity) {
        BaseActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(activity, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        // The messages service is used only by NewMessagesActivity.
        NewMessagesActivity_MembersInjector.injectMessagesServiceInterface(activity, provideMessagesServiceProvider.get());
        return activity;
    }

    @CanIgnoreReturnValue
    private PaidSubscriptionFragment injectPaidSubscriptionFragment(PaidSubscriptionFragment instance) {
        // PaidSubscriptionFragment gets only the payment controller and authentication service,
        // with no base-class members.
        PaidSubscriptionFragment_MembersInjector.injectPaymentControllerInterface(instance, paymentControllerProvider.get());
        PaidSubscriptionFragment_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private PaymentAccInfoActivity injectPaymentAccInfoActivity(PaymentAccInfoActivity activity) {
        // PaymentAccInfoActivity, like MissionsActivity, receives only the BaseActivity members
        // and nothing of its own.
        BaseActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(activity, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        return activity;
    }

    @CanIgnoreReturnValue
    private PaymentDialog injectPaymentDialog(PaymentDialog instance) {
        // PaymentDialog takes PaymentServiceInterface. MyProfileMenuDialog and
        // PaidSubscriptionFragment take PaymentControllerInterface from a separate provider, so
        // changing the payment member of one target does not carry over to the others.
        PaymentDialog_MembersInjector.injectPaymentServiceInterface(instance, paymentServiceInterfaceProvider.get());
        return instance;
    }

}
