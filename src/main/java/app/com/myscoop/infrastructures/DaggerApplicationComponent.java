/*
 * Builds the app's network-backed services and controllers once per component and writes them into
 * the activities, fragments and dialogs that ask for them. A caller gets a component through
 * builder(), hands it an ApplicationModule and calls build(). The constructor then runs
 * initialize, which wraps each module factory in DoubleCheck, so each service is created lazily on
 * its first get() and reused after that. Each public inject overload passes its argument to a
 * matching private inject method. That method pulls values from the cached providers and stores
 * them through the MembersInjector helpers, base-class fields before the subclass's own. The
 * network provider and the switch-account service feed the authentication service, and every other
 * binding is built on top of those.
 */
package app.com.myscoop.infrastructures;

import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.BaseActivity_MembersInjector;
import app.com.myscoop.activities.ChangeEmailAddressActivity;
import app.com.myscoop.activities.ChangeEmailAddressActivity_MembersInjector;
import app.com.myscoop.activities.ChangePasswordActivity;
import app.com.myscoop.activities.ChatActivity;
import app.com.myscoop.activities.ChatActivity_MembersInjector;
import app.com.myscoop.activities.EditVideoPhotos.AddMusicActivity2;
import app.com.myscoop.activities.mission.AcceptedUserActivity;
import app.com.myscoop.activities.mission.AcceptedUserActivity_MembersInjector;
import app.com.myscoop.activities.mission.CertifiedPublisherActivity;
import app.com.myscoop.activities.mission.CertifiedPublisherActivity_MembersInjector;
import app.com.myscoop.activities.mission_new.AcceptedActivity;
import app.com.myscoop.activities.mission_new.AcceptedActivity_MembersInjector;
import app.com.myscoop.dialogs.BlockDialog;
import app.com.myscoop.dialogs.BlockDialog_MembersInjector;
import app.com.myscoop.fragments.AlertFragment;
import app.com.myscoop.fragments.AlertFragment_MembersInjector;
import app.com.myscoop.services.WeatherService.WeatherServiceInterface;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.comment.CommentServiceInterface;
import app.com.myscoop.services.direction.GoogleServiceInterface;
import app.com.myscoop.services.direction.GoogleTransInterface;
import app.com.myscoop.services.google.GooglePlaceServiceInterface;
import app.com.myscoop.services.messagesService.MessagesServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.services.payment.PaymentServiceInterface;
import app.com.myscoop.services.payment.V2PaymentServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services.search.SearchServiceInterface;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.category_controller.CategoryControllerInterface;
import app.com.myscoop.services_new.discussion_controller.DiscussionControllerInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.message_controller.MessageControllerInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.services_new.new_category_controller.NewCategoryControllerInterface;
import app.com.myscoop.services_new.new_hashtag_controller.NewHashtagControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.payment_controller.PaymentControllerInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.services_new.search_controller.SearchControllerInterface;
import app.com.myscoop.services_new.timeline_controller.TimelineControllerInterface;
import app.com.myscoop.activities.camera.BaseCameraActivity_MembersInjector;
import app.com.myscoop.activities.BaseSuggestionActivity_MembersInjector;
import app.com.myscoop.activities.ChatDetailActivity;
import app.com.myscoop.activities.ChatDetailActivity_MembersInjector;
import app.com.myscoop.activities.CheckExistPhoneActivity;
import app.com.myscoop.activities.CheckExistPhoneActivity_MembersInjector;
import app.com.myscoop.activities.ConversationActivity;
import app.com.myscoop.activities.ConversationActivity_MembersInjector;
import app.com.myscoop.activities.CreateAcccountActivity;
import app.com.myscoop.activities.CreateAcccountActivity_MembersInjector;
import app.com.myscoop.activities.mission.CreateMissionActivity;
import app.com.myscoop.activities.mission.CreateMissionActivity_MembersInjector;
import app.com.myscoop.dialogs.CreateMissionMenuDialog;
import app.com.myscoop.dialogs.CreateMissionMenuDialog_MembersInjector;
import app.com.myscoop.activities.camera.DefaultCameraActivity;
import app.com.myscoop.activities.camera.DefaultCameraActivity2;
import app.com.myscoop.activities.camera.DefaultCameraActivity2_MembersInjector;
import app.com.myscoop.activities.camera.DefaultCameraActivity_MembersInjector;
import app.com.myscoop.activities.DeleteAccountFinalStepActivity;
import app.com.myscoop.activities.DeleteAccountFinalStepActivity_MembersInjector;
import app.com.myscoop.activities.DeleteNormalAccountActivity;
import app.com.myscoop.activities.DeleteNormalAccountActivity_MembersInjector;
import app.com.myscoop.activities.DeleteSocialAccountActivity;
import app.com.myscoop.fragments.DiscoverFragment;
import app.com.myscoop.fragments.DiscoverFragment_MembersInjector;
import app.com.myscoop.activities.DiscoverPeopleActivity;
import app.com.myscoop.activities.DiscoverPeopleActivity_MembersInjector;
import app.com.myscoop.fragments.DiscoverPeopleFragment;
import app.com.myscoop.fragments.DiscoverPeopleFragment_MembersInjector;
import app.com.myscoop.activities.DownloadExclusiveActivity;
import app.com.myscoop.activities.DownloadExclusiveActivity_MembersInjector;
import app.com.myscoop.activities.DraftActivity;
import app.com.myscoop.activities.DraftActivity_MembersInjector;
import app.com.myscoop.fragments.mission.EarningFragment;
import app.com.myscoop.fragments.mission.EarningFragment_MembersInjector;
import app.com.myscoop.activities.EditCaptionActivity;
import app.com.myscoop.activities.EditCaptionActivity_MembersInjector;
import app.com.myscoop.activities.mission.EditMissionActivity;
import app.com.myscoop.activities.mission.EditMissionActivity_MembersInjector;
import app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoActivity2;
import app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoActivity2_MembersInjector;
import app.com.myscoop.activities.EditYourProfileActivity;
import app.com.myscoop.activities.EditYourProfileActivity_MembersInjector;
import app.com.myscoop.activities.ExclusiveActivity;
import app.com.myscoop.activities.ExclusiveActivity_MembersInjector;
import app.com.myscoop.activities.FavoritedByActivity;
import app.com.myscoop.fragments.FeaturedFragment;
import app.com.myscoop.fragments.FeaturedFragment_MembersInjector;
import app.com.myscoop.activities.mission.FindUserAroundMissionActivity;
import app.com.myscoop.activities.mission.FindUserAroundMissionActivity_MembersInjector;
import app.com.myscoop.activities.mission.ForWhomActivity;
import app.com.myscoop.activities.mission.ForWhomActivity_MembersInjector;
import app.com.myscoop.activities.ForgotPasswordWithEmailActivity;
import app.com.myscoop.activities.ForgotPasswordWithEmailActivity_MembersInjector;
import app.com.myscoop.activities.FullScreenActivity;
import app.com.myscoop.activities.FullScreenBaseActivity;
import app.com.myscoop.fragments.mission.HiringFragment;
import app.com.myscoop.fragments.mission.HiringFragment_MembersInjector;
import app.com.myscoop.activities.HomeActivity;
import app.com.myscoop.activities.HomeActivity_MembersInjector;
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
import app.com.myscoop.activities.mission_new.MapMissionActivity;
import app.com.myscoop.activities.mission_new.MapMissionActivity_MembersInjector;
import app.com.myscoop.activities.mission.MissionDetailActivity;
import app.com.myscoop.activities.mission.MissionDetailActivity_MembersInjector;
import app.com.myscoop.fragments.mission.MissionFragment;
import app.com.myscoop.fragments.mission.MissionFragment_MembersInjector;
import app.com.myscoop.fragments.mission.MissionOnMapFragment;
import app.com.myscoop.fragments.mission.MissionOnMapFragment_MembersInjector;
import app.com.myscoop.activities.mission_new.MissionsActivity;
import app.com.myscoop.dialogs.MyProfileMenuDialog;
import app.com.myscoop.dialogs.MyProfileMenuDialog_MembersInjector;
import app.com.myscoop.dialogs.MyScoopMenuDialog;
import app.com.myscoop.dialogs.MyScoopMenuDialog_MembersInjector;
import app.com.myscoop.activities.NearbyLocationActivity;
import app.com.myscoop.activities.NearbyLocationActivity_MembersInjector;
import app.com.myscoop.activities.NewMessagesActivity;
import app.com.myscoop.activities.NewMessagesActivity_MembersInjector;
import app.com.myscoop.fragments.PaidSubscriptionFragment;
import app.com.myscoop.fragments.PaidSubscriptionFragment_MembersInjector;
import app.com.myscoop.activities.mission.PaymentAccInfoActivity;
import app.com.myscoop.dialogs.PaymentDialog;
import app.com.myscoop.dialogs.PaymentDialog_MembersInjector;
import app.com.myscoop.activities.mission.PaymentInvoiceActivity;
import app.com.myscoop.activities.mission.PaymentInvoiceActivity_MembersInjector;
import app.com.myscoop.fragments.mission.PaymentsFragment;
import app.com.myscoop.fragments.mission.PaymentsFragment_MembersInjector;
import app.com.myscoop.activities.mission.PaypalWebActivity;
import app.com.myscoop.activities.mission.PickALocationActivity;
import app.com.myscoop.activities.mission.PickALocationActivity_MembersInjector;
import app.com.myscoop.fragments.PostCommonFragment;
import app.com.myscoop.fragments.PostCommonFragment_MembersInjector;
import app.com.myscoop.activities.PostExclusiveActivity;
import app.com.myscoop.activities.PostExclusiveActivity_MembersInjector;
import app.com.myscoop.fragments.PostExclusiveFragment;
import app.com.myscoop.fragments.PostExclusiveFragment_MembersInjector;
import app.com.myscoop.fragments.PostMissionFragment;
import app.com.myscoop.fragments.PostMissionFragment_MembersInjector;
import app.com.myscoop.fragments.PostPublicFragment;
import app.com.myscoop.activities.PostScoopActivity1;
import app.com.myscoop.activities.PostScoopActivity1_MembersInjector;
import app.com.myscoop.activities.PostScoopActivity2;
import app.com.myscoop.activities.PostScoopActivity2_MembersInjector;
import app.com.myscoop.activities.mission.PrivateMissionActivity;
import app.com.myscoop.activities.mission.PrivateMissionActivity_MembersInjector;
import app.com.myscoop.fragments.mission.PublicMissionsFragment;
import app.com.myscoop.fragments.mission.PublicMissionsFragment_MembersInjector;
import app.com.myscoop.activities.PurchaseActivity;
import app.com.myscoop.activities.camera.QuoteActivity;
import app.com.myscoop.dialogs.RatingDialog;
import app.com.myscoop.dialogs.RatingDialog_MembersInjector;
import app.com.myscoop.activities.mission.ReleaseEarningActivity;
import app.com.myscoop.activities.mission.ReleaseEarningActivity_MembersInjector;
import app.com.myscoop.activities.ReplyDetailActivity;
import app.com.myscoop.activities.ReplyDetailActivity_MembersInjector;
import app.com.myscoop.activities.ReplyDetailHasParentActivity;
import app.com.myscoop.activities.ReplyDetailHasParentActivity_MembersInjector;
import app.com.myscoop.fragments.ReplyFragment;
import app.com.myscoop.fragments.ReplyFragment_MembersInjector;
import app.com.myscoop.dialogs.ReportDialog;
import app.com.myscoop.dialogs.ReportDialog_MembersInjector;
import app.com.myscoop.activities.ResetPasswordActivity;
import app.com.myscoop.activities.ResetPasswordActivity_MembersInjector;
import app.com.myscoop.activities.ScoopDetailActivity_MembersInjector;
import app.com.myscoop.SearchActivity;
import app.com.myscoop.SearchActivity_MembersInjector;
import app.com.myscoop.dialogs.SearchLocationDialog;
import app.com.myscoop.dialogs.SearchLocationDialog_MembersInjector;
import app.com.myscoop.activities.mission.SearchUserActivity;
import app.com.myscoop.activities.mission.SearchUserActivity_MembersInjector;
import app.com.myscoop.activities.SelectCategoryActivity;
import app.com.myscoop.activities.SelectCategoryActivity_MembersInjector;
import app.com.myscoop.activities.SendExclusiveSeparately;
import app.com.myscoop.fragments.SendExclusiveSeparatelyFragment;
import app.com.myscoop.fragments.SendExclusiveSeparatelyFragment_MembersInjector;
import app.com.myscoop.activities.mission.SentMissionDetailActivity;
import app.com.myscoop.activities.mission.SentMissionDetailActivity_MembersInjector;
import app.com.myscoop.fragments.mission.SentMissionFragment;
import app.com.myscoop.fragments.mission.SentMissionFragment_MembersInjector;
import app.com.myscoop.activities.mission_new.SentMissionsActivity;
import app.com.myscoop.activities.mission_new.SentMissionsActivity_MembersInjector;
import app.com.myscoop.activities.SettingActivity;
import app.com.myscoop.activities.SettingActivity_MembersInjector;
import app.com.myscoop.activities.ShareWithActivity;
import app.com.myscoop.activities.ShareWithActivity_MembersInjector;
import app.com.myscoop.activities.SignUpBirthdayActivity;
import app.com.myscoop.activities.SignUpBirthdayActivity_MembersInjector;
import app.com.myscoop.activities.SplashScreenActivity;
import app.com.myscoop.activities.SplashScreenActivity_MembersInjector;
import app.com.myscoop.activities.camera.SquareCameraActivity;
import app.com.myscoop.activities.SuccessfulMissionsActivity;
import app.com.myscoop.dialogs.SwitchAccountDialog;
import app.com.myscoop.dialogs.SwitchAccountDialog_MembersInjector;
import app.com.myscoop.activities.camera.TemplatesActivity3;
import app.com.myscoop.activities.camera.TemplatesActivity3_MembersInjector;
import app.com.myscoop.fragments.TimelineNormalFragment;
import app.com.myscoop.fragments.TimelineNormalFragment_MembersInjector;
import app.com.myscoop.fragments.TopScooperFragment;
import app.com.myscoop.fragments.TopScooperFragment_MembersInjector;
import app.com.myscoop.activities.TopScoopersActivity;
import app.com.myscoop.activities.TopScoopersActivity_MembersInjector;
import app.com.myscoop.fragments.TopicsFragment;
import app.com.myscoop.fragments.TopicsFragment_MembersInjector;
import app.com.myscoop.activities.EditVideoPhotos.TrimVideoActivity;
import app.com.myscoop.activities.TwitterUpdateMailOrPhoneActivity;
import app.com.myscoop.activities.TwitterUpdateMailOrPhoneActivity_MembersInjector;
import app.com.myscoop.dialogs.UpgradeAccountDialog;
import app.com.myscoop.dialogs.UpgradeAccountDialog_MembersInjector;
import app.com.myscoop.activities.partner.UploadLogoActivity;
import app.com.myscoop.activities.partner.UploadLogoActivity_MembersInjector;
import app.com.myscoop.activities.UserInfoActivity;
import app.com.myscoop.fragments.WallFragment;
import app.com.myscoop.fragments.WallFragment_MembersInjector;
import app.com.myscoop.services.WeatherService.WeatherService;
import app.com.myscoop.dialogs.YourProfileMenuDialog;
import app.com.myscoop.dialogs.YourProfileMenuDialog_MembersInjector;
import app.com.myscoop.dialogs.YourScoopMenuDialog;
import app.com.myscoop.dialogs.YourScoopMenuDialog_MembersInjector;
import app.com.myscoop.activities.YourWallActivity;
import app.com.myscoop.dialogs.SignUpOptionsDialog;
import app.com.myscoop.fragments.CommentFragment;
import app.com.myscoop.fragments.mission.PostAMissionFragment;
import app.com.myscoop.fragments.mission.SentMissionsFragment;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each component object owns its own thirty provider fields, so services are shared by everything
 * this component injects but not with a second component built separately. DoubleCheck's first
 * get() synchronizes on the provider, so two threads injecting at once still receive the same
 * object for a binding.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

    /**
     * The only way to get a component, because the component constructor is private; it carries a
     * single setting, the module, from applicationModule(...) to build().
     */
    public static final class Builder {
        /**
         * Stays null until applicationModule(...) runs; build() refuses to go on while it is still
         * null.
         */
        private ApplicationModule applicationModule;

        /**
         * Private, so callers must start from DaggerApplicationComponent.builder() rather than
         * creating a Builder directly.
         */
        private Builder() {}

        /**
         * checkNotNull throws NullPointerException here for a null module, so the failure points
         * at this call rather than at build(). A second call replaces the first module. Returning
         * this lets a caller write builder().applicationModule(module).build() in one expression.
         */
        public Builder applicationModule(ApplicationModule module) {
            applicationModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Each call creates a new component with fresh DoubleCheck wrappers. Calling build() twice
         * with the same module gives two components that cache separately, so the module's provide
         * methods run again for the second one instead of reusing the first component's services.
         */
        public ApplicationComponent build() {
            // Throws IllegalStateException naming ApplicationModule when applicationModule(...)
            // was never called, so initialize never receives a null module.
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            return new DaggerApplicationComponent(applicationModule);
        }
    }
    /**
     * Built from the network provider and the switch-account service. It goes only to
     * CreateAcccountActivity, ForgotPasswordWithEmailActivity, LandingActivity, LoginActivity,
     * SignUpBirthdayActivity and TwitterUpdateMailOrPhoneActivity.
     */
    private Provider<AuthControllerInterface> authControllerProvider;
    /**
     * DiscoverFragment is its only consumer in this component. It sits beside the separate
     * category service in provideCategoryServiceInterfaceProvider, and DiscoverFragment receives
     * both.
     */
    private Provider<CategoryControllerInterface> categoryControllerProvider;
    /**
     * Supplies a CommentServiceInterface to InputCommentActivity, ReplyDetailActivity and
     * ReplyDetailHasParentActivity, each through that class's own injectCommentServiceInterface.
     */
    private Provider<CommentServiceInterface> commentControllerProvider;
    /**
     * Reaches only DiscoverFragment.
     */
    private Provider<DiscussionControllerInterface> discussionControllerProvider;
    /**
     * Only MissionDetailActivity receives this binding, and it also gets the translation interface
     * from googleTransInterfaceProvider.
     */
    private Provider<GoogleServiceInterface> googleServiceInterfaceProvider;
    /**
     * Given to CreateMissionActivity, EditMissionActivity and MissionDetailActivity, in each case
     * just after the mission controller.
     */
    private Provider<GoogleTransInterface> googleTransInterfaceProvider;
    /**
     * Shared by ChatActivity, ConversationActivity and WallFragment. The chat and conversation
     * activities also receive the separate messages service from provideMessagesServiceProvider.
     */
    private Provider<MessageControllerInterface> messageControllerProvider;
    /**
     * Part of the seven-service set that every BaseActivity path writes. Several screens also
     * store it in a field of their own, and because the provider caches, both fields then
     * reference the same controller object.
     */
    private Provider<UserControllerInterface> newUserControllerProvider;
    /**
     * One of the seven BaseActivity services, and also injected directly into several fragments
     * and dialogs. It differs from prNotificationServiceInterfaceProvider, which carries a
     * NotificationServiceInterface.
     */
    private Provider<NotificationInterface> notificationInterfaceProvider;
    /**
     * Reaches MyProfileMenuDialog, PaidSubscriptionFragment, SplashScreenActivity and
     * UpgradeAccountDialog.
     */
    private Provider<PaymentControllerInterface> paymentControllerProvider;
    /**
     * Carries the V2PaymentServiceInterface to EarningFragment, PaymentsFragment,
     * PaymentInvoiceActivity and ReleaseEarningActivity.
     */
    private Provider<V2PaymentServiceInterface> paymentDevServiceInterfaceProvider;
    /**
     * Used by PaymentDialog, PaymentInvoiceActivity and SettingActivity. PaymentInvoiceActivity
     * receives both this and the V2 payment service.
     */
    private Provider<PaymentServiceInterface> paymentServiceInterfaceProvider;
    /**
     * Carries the NotificationServiceInterface to AlertFragment, ConversationActivity,
     * ExclusiveActivity, HomeActivity, MissionFragment and WallFragment.
     */
    private Provider<NotificationServiceInterface> prNotificationServiceInterfaceProvider;
    /**
     * Belongs to the BaseActivity set. It is also one of the four fields
     * PostCommonFragment_MembersInjector fills for the posting fragments, and
     * TimelineNormalFragment receives it directly.
     */
    private Provider<ExclusiveControllerInterface> proExclusiveControllerInterfaceProvider;
    /**
     * Reaches DiscoverFragment, InterestDetailActivity and TimelineNormalFragment.
     */
    private Provider<NewHashtagControllerInterface> proHashtagControllerInterfaceProvider;
    /**
     * Nineteen private inject methods set this controller, covering mission activities and
     * fragments plus HomeActivity, EditCaptionActivity and PostMissionFragment.
     */
    private Provider<MissionControllerInterface> proMissionControllerInterfaceProvider;
    /**
     * Reaches InterestDetailActivity, TimelineNormalFragment and WallFragment.
     */
    private Provider<NewCategoryControllerInterface> proNewCategoryControllerInterfaceProvider;
    /**
     * A BaseActivity-set member. ChatActivity, HomeActivity, MissionDetailActivity,
     * SentMissionDetailActivity, the scoop-detail screens and several fragments and dialogs also
     * store it in fields of their own.
     */
    private Provider<ScoopControllerInterface> proScoopControllerInterfaceProvider;
    /**
     * A BaseActivity-set member through injectMScoopService. It also reaches the posting
     * fragments, ReplyFragment, WallFragment, TimelineNormalFragment, and ShareWithActivity under
     * the name injectMPostsService.
     */
    private Provider<ScoopServiceInterface> proScoopServiceInterfaceProvider;
    /**
     * Only TimelineNormalFragment receives the timeline controller.
     */
    private Provider<TimelineControllerInterface> proTimelineControllerInterfaceProvider;
    /**
     * Built from the network provider and the switch-account service, and in turn an input to
     * every binding except those two and the auth controller. The first get() on it therefore also
     * creates those two dependencies if they do not exist yet.
     */
    private Provider<AuthenticationServiceInterface> provideAuthenticationServiceProvider;
    /**
     * The category service for DiscoverFragment, DraftActivity, InterestDetailActivity,
     * PostExclusiveActivity, SelectCategoryActivity, TopScooperFragment, TopScoopersActivity and
     * the four posting fragments.
     */
    private Provider<CategoryServiceInterface> provideCategoryServiceInterfaceProvider;
    /**
     * Feeds the four camera activities through BaseCameraActivity_MembersInjector, plus
     * NearbyLocationActivity and SearchLocationDialog.
     */
    private Provider<GooglePlaceServiceInterface> provideGooglePlaceServiceProvider;
    /**
     * The messages service for ChatActivity, ConversationActivity and NewMessagesActivity.
     */
    private Provider<MessagesServiceInterface> provideMessagesServiceProvider;
    /**
     * Never handed to a screen. It exists only as a factory input in initialize, and every binding
     * except the switch-account service takes it.
     */
    private Provider<NetworkProviderInterface> provideNetworkProvider;
    /**
     * The search service for DiscoverFragment, DiscoverPeopleFragment, SearchUserActivity,
     * SendExclusiveSeparatelyFragment and WallFragment. It is a separate binding from
     * searchControllerProvider, and DiscoverPeopleFragment receives both.
     */
    private Provider<SearchServiceInterface> provideSearchServiceProvider;
    /**
     * The settings service for DeleteAccountFinalStepActivity, DeleteNormalAccountActivity,
     * DiscoverPeopleFragment, SendExclusiveSeparatelyFragment and SettingActivity.
     */
    private Provider<SettingsServiceInterface> provideSettingsServiceProvider;
    /**
     * Its factory takes only the module, so it can be built with no network provider. It is an
     * input to both the authentication service and the auth controller.
     */
    private Provider<SwitchAccountServiceInterface> provideSwitchAccountServiceProvider;
    /**
     * The weather service for the camera activities, via BaseCameraActivity_MembersInjector, and
     * for EditPhotoVideoActivity2.
     */
    private Provider<WeatherServiceInterface> provideWeatherServiceProvider;
    /**
     * Carries a SearchControllerInterface. SearchActivity stores it through injectMSearchService,
     * EditCaptionActivity and InputCommentActivity get it through
     * BaseSuggestionActivity_MembersInjector, and three fragments receive it directly.
     */
    private Provider<SearchControllerInterface> searchControllerProvider;

    /**
     * Only runs initialize. Once it returns, all thirty provider fields are non-null, but no
     * service object has been created yet.
     */
    private DaggerApplicationComponent(ApplicationModule module) {
        initialize(module);
    }

    /**
     * Each call returns a fresh, empty Builder, so separate callers never share module settings.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns every provider field in dependency order. Each factory's create(...) keeps the
     * provider objects it is passed, so a field must be assigned before any line that passes it
     * along. A still-null field would leave that factory holding null and failing on its first
     * get(). No service is built here, because DoubleCheck defers the factory call until the first
     * get().
     */
    private void initialize(ApplicationModule module) {
        // Assigned first because every binding except the switch-account service takes it as
        // input.
        this.provideNetworkProvider = DoubleCheck.provider(ApplicationModule_ProvideNetworkProviderFactory.create(module));
        // Needs only the module, and has to come before the authentication service and the auth
        // controller, which both take it.
        this.provideSwitchAccountServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideSwitchAccountServiceFactory.create(module));
        // Trace of the first get() on this provider, for example from any BaseActivity injection.
        // The DoubleCheck calls its factory, whose inputs are the network and switch-account
        // providers. Each of those builds and caches its object once. The authentication service
        // is then built and cached, and later get() calls return it without reaching the factory.
        this.provideAuthenticationServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideAuthenticationServiceFactory.create(module, this.provideNetworkProvider, this.provideSwitchAccountServiceProvider));
        // From here on, each factory takes providers that are already assigned above, so the
        // remaining assignments have no ordering constraint among themselves.
        this.notificationInterfaceProvider = DoubleCheck.provider(ApplicationModule_NotificationInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.proScoopServiceInterfaceProvider = DoubleCheck.provider(ApplicationModule_ProScoopServiceInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.proScoopControllerInterfaceProvider = DoubleCheck.provider(ApplicationModule_ProScoopControllerInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.proExclusiveControllerInterfaceProvider = DoubleCheck.provider(ApplicationModule_ProExclusiveControllerInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.newUserControllerProvider = DoubleCheck.provider(ApplicationModule_NewUserControllerFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.provideCategoryServiceInterfaceProvider = DoubleCheck.provider(ApplicationModule_ProvideCategoryServiceInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        // Unlike its neighbours, the auth controller receives the switch-account provider in place
        // of the authentication provider.
        this.authControllerProvider = DoubleCheck.provider(ApplicationModule_AuthControllerFactory.create(module, this.provideNetworkProvider, this.provideSwitchAccountServiceProvider));
        this.proTimelineControllerInterfaceProvider = DoubleCheck.provider(ApplicationModule_ProTimelineControllerInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.searchControllerProvider = DoubleCheck.provider(ApplicationModule_SearchControllerFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.proNewCategoryControllerInterfaceProvider = DoubleCheck.provider(ApplicationModule_ProNewCategoryControllerInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.proHashtagControllerInterfaceProvider = DoubleCheck.provider(ApplicationModule_ProHashtagControllerInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.provideSearchServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideSearchServiceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.prNotificationServiceInterfaceProvider = DoubleCheck.provider(ApplicationModule_PrNotificationServiceInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.messageControllerProvider = DoubleCheck.provider(ApplicationModule_MessageControllerFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.commentControllerProvider = DoubleCheck.provider(ApplicationModule_CommentControllerFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.provideWeatherServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideWeatherServiceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.provideGooglePlaceServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideGooglePlaceServiceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        // The mission controller set here is the binding with the most consumers outside the
        // BaseActivity set.
        this.proMissionControllerInterfaceProvider = DoubleCheck.provider(ApplicationModule_ProMissionControllerInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.categoryControllerProvider = DoubleCheck.provider(ApplicationModule_CategoryControllerFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.discussionControllerProvider = DoubleCheck.provider(ApplicationModule_DiscussionControllerFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.provideSettingsServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideSettingsServiceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.paymentServiceInterfaceProvider = DoubleCheck.provider(ApplicationModule_PaymentServiceInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.paymentControllerProvider = DoubleCheck.provider(ApplicationModule_PaymentControllerFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.googleTransInterfaceProvider = DoubleCheck.provider(ApplicationModule_GoogleTransInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.paymentDevServiceInterfaceProvider = DoubleCheck.provider(ApplicationModule_PaymentDevServiceInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.provideMessagesServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideMessagesServiceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
        this.googleServiceInterfaceProvider = DoubleCheck.provider(ApplicationModule_GoogleServiceInterfaceFactory.create(module, this.provideNetworkProvider, this.provideAuthenticationServiceProvider));
    }

    @CanIgnoreReturnValue
    private AcceptedActivity injectAcceptedActivity(AcceptedActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        AcceptedActivity_MembersInjector.injectMissionControllerInterface(instance, proMissionControllerInterfaceProvider.get());
        return instance;
    }

    /**
     * Sets the seven base fields, then the mission controller and a second user-controller field.
     * Both user fields reference one cached controller, because newUserControllerProvider is a
     * DoubleCheck.
     */
    @CanIgnoreReturnValue
    private AcceptedUserActivity injectAcceptedUserActivity(AcceptedUserActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        AcceptedUserActivity_MembersInjector.injectMissionControllerInterface(instance, proMissionControllerInterfaceProvider.get());
        AcceptedUserActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        return instance;
    }

    /**
     * Sets only the BaseActivity set. No AddMusicActivity2-specific injector runs, so the activity
     * works with the seven inherited services alone.
     */
    @CanIgnoreReturnValue
    private AddMusicActivity2 injectAddMusicActivity2(AddMusicActivity2 instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        return instance;
    }

    /**
     * Does not go through BaseActivity_MembersInjector. It writes three fields directly, and
     * receives both notification bindings: the NotificationServiceInterface and the
     * NotificationInterface.
     */
    @CanIgnoreReturnValue
    private AlertFragment injectAlertFragment(AlertFragment instance) {
        AlertFragment_MembersInjector.injectAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
        AlertFragment_MembersInjector.injectNotificationServiceInterface(instance, prNotificationServiceInterfaceProvider.get());
        AlertFragment_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        return instance;
    }

    /**
     * The seven-field pattern that every BaseActivity-derived method in this class begins with,
     * always in this order. Each get() returns the component's cached object, so for example two
     * activities injected one after the other receive the identical scoop controller and user
     * controller.
     */
    @CanIgnoreReturnValue
    private BaseActivity injectBaseActivity(BaseActivity instance) {
        // In a fresh component this first get() creates the network provider, the switch-account
        // service and the authentication service, in that dependency order. The six lines after it
        // reuse what already exists where they share inputs.
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        return instance;
    }

    /**
     * Sets a single field, the authentication service, through BlockDialog_MembersInjector.
     */
    @CanIgnoreReturnValue
    private BlockDialog injectBlockDialog(BlockDialog instance) {
        BlockDialog_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    /**
     * The authentication service goes into the base field and again into a
     * CertifiedPublisherActivity field. Both calls get() the same cached instance.
     */
    @CanIgnoreReturnValue
    private CertifiedPublisherActivity injectCertifiedPublisherActivity(CertifiedPublisherActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        CertifiedPublisherActivity_MembersInjector.injectAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    /**
     * Adds one subclass field, a second reference to the user controller already stored in the
     * base field.
     */
    @CanIgnoreReturnValue
    private ChangeEmailAddressActivity injectChangeEmailAddressActivity(ChangeEmailAddressActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        ChangeEmailAddressActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        return instance;
    }

    /**
     * Sets the BaseActivity set and nothing else. Any service this activity uses has to come from
     * those seven.
     */
    @CanIgnoreReturnValue
    private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        return instance;
    }

    /**
     * After the base seven, adds the messages service, the message controller, and second
     * references to the user controller and scoop controller, for eleven writes in total.
     */
    @CanIgnoreReturnValue
    private ChatActivity injectChatActivity(ChatActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        ChatActivity_MembersInjector.injectMessagesServiceInterface(instance, provideMessagesServiceProvider.get());
        ChatActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        ChatActivity_MembersInjector.injectMessageControllerInterface(instance, messageControllerProvider.get());
        ChatActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        return instance;
    }

    /**
     * Its own injector stores the notification interface and user controller again. These are the
     * same objects the base fields just received.
     */
    @CanIgnoreReturnValue
    private ChatDetailActivity injectChatDetailActivity(ChatDetailActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        ChatDetailActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        ChatDetailActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        return instance;
    }

    /**
     * Adds the user controller under the subclass's injectMUserControllerInterface, giving eight
     * writes.
     */
    @CanIgnoreReturnValue
    private CheckExistPhoneActivity injectCheckExistPhoneActivity(CheckExistPhoneActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        CheckExistPhoneActivity_MembersInjector.injectMUserControllerInterface(instance, newUserControllerProvider.get());
        return instance;
    }

    /**
     * Extends the base set with the messages service, the message controller and the
     * NotificationServiceInterface. That makes it one of three screens receiving both message
     * bindings.
     */
    @CanIgnoreReturnValue
    private ConversationActivity injectConversationActivity(ConversationActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        ConversationActivity_MembersInjector.injectMessagesServiceInterface(instance, provideMessagesServiceProvider.get());
        ConversationActivity_MembersInjector.injectMessageControllerInterface(instance, messageControllerProvider.get());
        ConversationActivity_MembersInjector.injectNotificationServiceInterface(instance, prNotificationServiceInterfaceProvider.get());
        return instance;
    }

    /**
     * Eleven writes. Three of the four subclass fields repeat base services (notification
     * interface, authentication service, switch-account service), and the auth controller is its
     * only binding not already in the base set.
     */
    @CanIgnoreReturnValue
    private CreateAcccountActivity injectCreateAcccountActivity(CreateAcccountActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        CreateAcccountActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        CreateAcccountActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        CreateAcccountActivity_MembersInjector.injectAuthControllerInterface(instance, authControllerProvider.get());
        CreateAcccountActivity_MembersInjector.injectSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        return instance;
    }

    /**
     * After the base set, adds the mission controller and the translation interface, the same pair
     * EditMissionActivity receives.
     */
    @CanIgnoreReturnValue
    private CreateMissionActivity injectCreateMissionActivity(CreateMissionActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        CreateMissionActivity_MembersInjector.injectMissionControllerInterface(instance, proMissionControllerInterfaceProvider.get());
        CreateMissionActivity_MembersInjector.injectGoogleTransInterface(instance, googleTransInterfaceProvider.get());
        return instance;
    }

    /**
     * One field, the authentication service, and no BaseActivity set.
     */
    @CanIgnoreReturnValue
    private CreateMissionMenuDialog injectCreateMissionMenuDialog(CreateMissionMenuDialog instance) {
        CreateMissionMenuDialog_MembersInjector.injectAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    /**
     * Three layers in order: the BaseActivity set, the BaseCameraActivity weather and place
     * services, then a DefaultCameraActivity authentication field. Ten writes, matching
     * DefaultCameraActivity2.
     */
    @CanIgnoreReturnValue
    private DefaultCameraActivity injectDefaultCameraActivity(DefaultCameraActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        // The camera layer runs after the base layer and before the subclass layer, following the
        // class-hierarchy order used throughout.
        BaseCameraActivity_MembersInjector.injectWeatherServiceInterface(instance, provideWeatherServiceProvider.get());
        BaseCameraActivity_MembersInjector.injectGooglePlaceServiceInterface(instance, provideGooglePlaceServiceProvider.get());
        DefaultCameraActivity_MembersInjector.injectAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    /**
     * The same three layers and ten writes as injectDefaultCameraActivity, with the final
     * authentication field set by DefaultCameraActivity2_MembersInjector.
     */
    @CanIgnoreReturnValue
    private DefaultCameraActivity2 injectDefaultCameraActivity2(DefaultCameraActivity2 instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        BaseCameraActivity_MembersInjector.injectWeatherServiceInterface(instance, provideWeatherServiceProvider.get());
        BaseCameraActivity_MembersInjector.injectGooglePlaceServiceInterface(instance, provideGooglePlaceServiceProvider.get());
        DefaultCameraActivity2_MembersInjector.injectAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    /**
     * Adds the settings service and a second reference to the switch-account service, for nine
     * writes.
     */
    @CanIgnoreReturnValue
    private DeleteAccountFinalStepActivity injectDeleteAccountFinalStepActivity(
            DeleteAccountFinalStepActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        DeleteAccountFinalStepActivity_MembersInjector.injectSettingsServiceInterface(instance, provideSettingsServiceProvider.get());
        DeleteAccountFinalStepActivity_MembersInjector.injectSwitchAccountServiceInterface(instance, provideSwitchAccountServiceProvider.get());
        return instance;
    }

    /**
     * Adds only the settings service.
     */
    @CanIgnoreReturnValue
    private DeleteNormalAccountActivity injectDeleteNormalAccountActivity(
            DeleteNormalAccountActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        DeleteNormalAccountActivity_MembersInjector.injectSettingsServiceInterface(instance, provideSettingsServiceProvider.get());
        return instance;
    }

    /**
     * Only the BaseActivity set. The other two account-deletion activities each add the settings
     * service on top.
     */
    @CanIgnoreReturnValue
    private DeleteSocialAccountActivity injectDeleteSocialAccountActivity(
            DeleteSocialAccountActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        return instance;
    }

    /**
     * Seven direct writes with no base layer. This is the only consumer of the discussion
     * controller and the category controller, and it gets both the category service and the
     * category controller.
     */
    @CanIgnoreReturnValue
    private DiscoverFragment injectDiscoverFragment(DiscoverFragment instance) {
        DiscoverFragment_MembersInjector.injectMAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
        DiscoverFragment_MembersInjector.injectMSearchServiceInterface(instance, provideSearchServiceProvider.get());
        DiscoverFragment_MembersInjector.injectCategoryServiceInterface(instance, provideCategoryServiceInterfaceProvider.get());
        DiscoverFragment_MembersInjector.injectMNewHashtagControllerInterface(instance, proHashtagControllerInterfaceProvider.get());
        DiscoverFragment_MembersInjector.injectMCategoryControllerInterface(instance, categoryControllerProvider.get());
        DiscoverFragment_MembersInjector.injectDiscussionControllerInterface(instance, discussionControllerProvider.get());
        DiscoverFragment_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        return instance;
    }

    /**
     * Adds one field, a second reference to the user controller.
     */
    @CanIgnoreReturnValue
    private DiscoverPeopleActivity injectDiscoverPeopleActivity(DiscoverPeopleActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        DiscoverPeopleActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        return instance;
    }

    /**
     * Six fields. It receives both the search service and the search controller, which are
     * separate bindings in this component.
     */
    @CanIgnoreReturnValue
    private DiscoverPeopleFragment injectDiscoverPeopleFragment(DiscoverPeopleFragment instance) {
        DiscoverPeopleFragment_MembersInjector.injectMSettingsServiceInterface(instance, provideSettingsServiceProvider.get());
        DiscoverPeopleFragment_MembersInjector.injectMSearchServiceInterface(instance, provideSearchServiceProvider.get());
        DiscoverPeopleFragment_MembersInjector.injectSearchControllerInterface(instance, searchControllerProvider.get());
        DiscoverPeopleFragment_MembersInjector.injectMScoopServiceInterface(instance, proScoopServiceInterfaceProvider.get());
        DiscoverPeopleFragment_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        DiscoverPeopleFragment_MembersInjector.injectMAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

  /**
   * Adds the authentication service again plus the category service, for nine writes.
   */
  @CanIgnoreReturnValue
  private DraftActivity injectDraftActivity(DraftActivity instance) {
    // Same seven-service base sequence as injectBaseActivity, only wrapped across lines.
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    DraftActivity_MembersInjector.injectMAuthenticationServiceInterface(
        instance, provideAuthenticationServiceProvider.get());
    DraftActivity_MembersInjector.injectMCategoryServiceInterface(
        instance, provideCategoryServiceInterfaceProvider.get());
    return instance;
  }

  /**
   * Mirrors injectCreateMissionActivity: base set, mission controller, translation interface.
   */
  @CanIgnoreReturnValue
  private EditMissionActivity injectEditMissionActivity(EditMissionActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    EditMissionActivity_MembersInjector.injectMissionControllerInterface(
        instance, proMissionControllerInterfaceProvider.get());
    EditMissionActivity_MembersInjector.injectGoogleTransInterface(
        instance, googleTransInterfaceProvider.get());
    return instance;
  }

  /**
   * Skips BaseActivity_MembersInjector entirely. Only ForWhomActivity's own authentication field
   * is set.
   */
  @CanIgnoreReturnValue
  private ForWhomActivity injectForWhomActivity(ForWhomActivity instance) {
    ForWhomActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    return instance;
  }

  /**
   * Base set plus the mission controller, eight writes.
   */
  @CanIgnoreReturnValue
  private FindUserAroundMissionActivity injectFindUserAroundMissionActivity(
      FindUserAroundMissionActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    FindUserAroundMissionActivity_MembersInjector.injectMissionControllerInterface(
        instance, proMissionControllerInterfaceProvider.get());
    return instance;
  }

  /**
   * Base set plus the NotificationServiceInterface under injectMNotificationServiceInterface.
   */
  @CanIgnoreReturnValue
  private ExclusiveActivity injectExclusiveActivity(ExclusiveActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    ExclusiveActivity_MembersInjector.injectMNotificationServiceInterface(
        instance, prNotificationServiceInterfaceProvider.get());
    return instance;
  }

  /**
   * Ten writes. The subclass layer repeats the authentication service, user controller and
   * switch-account service into fields of its own.
   */
  @CanIgnoreReturnValue
  private EditYourProfileActivity injectEditYourProfileActivity(
      EditYourProfileActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    EditYourProfileActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    EditYourProfileActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    EditYourProfileActivity_MembersInjector.injectMSwitchAccountServiceInterface(
        instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * Three layers and thirteen writes: base, then five fields through
   * ScoopDetailActivity_MembersInjector, then DownloadExclusiveActivity's own scoop controller.
   * The scoop controller is written three times, all the same cached object.
   */
  @CanIgnoreReturnValue
  private DownloadExclusiveActivity injectDownloadExclusiveActivity(
      DownloadExclusiveActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    // This is the same scoop-detail layer that the purchase, post-exclusive and reply-detail
    // methods use, always placed between the base layer and the subclass layer.
    ScoopDetailActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    ScoopDetailActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    ScoopDetailActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    ScoopDetailActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    ScoopDetailActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    DownloadExclusiveActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    return instance;
  }

  /**
   * Twelve writes. The subclass layer adds the NotificationServiceInterface and the mission
   * controller, and repeats the authentication service, scoop controller and user controller.
   */
  @CanIgnoreReturnValue
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    HomeActivity_MembersInjector.injectAuthenticationServiceInterface(
        instance, provideAuthenticationServiceProvider.get());
    HomeActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    HomeActivity_MembersInjector.injectMNotificationServiceInterface(
        instance, prNotificationServiceInterfaceProvider.get());
    HomeActivity_MembersInjector.injectMissionControllerInterface(
        instance, proMissionControllerInterfaceProvider.get());
    HomeActivity_MembersInjector.injectMUserController(
        instance, newUserControllerProvider.get());
    return instance;
  }

  /**
   * Sets a single field, the authentication service.
   */
  @CanIgnoreReturnValue
  private FeaturedFragment injectFeaturedFragment(FeaturedFragment instance) {
    FeaturedFragment_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    return instance;
  }

  /**
   * Two fields: the authentication service and the mission controller.
   */
  @CanIgnoreReturnValue
  private HiringFragment injectHiringFragment(HiringFragment instance) {
    HiringFragment_MembersInjector.injectAuthenticationServiceInterface(
        instance, provideAuthenticationServiceProvider.get());
    HiringFragment_MembersInjector.injectMissionControllerInterface(
        instance, proMissionControllerInterfaceProvider.get());
    return instance;
  }

  /**
   * One field, the V2 payment service from paymentDevServiceInterfaceProvider.
   */
  @CanIgnoreReturnValue
  private EarningFragment injectEarningFragment(EarningFragment instance) {
    EarningFragment_MembersInjector.injectV2PaymentServiceInterface(
        instance, paymentDevServiceInterfaceProvider.get());
    return instance;
  }

  /**
   * Only the seven base fields. No FullScreenBaseActivity-specific injector runs.
   */
  @CanIgnoreReturnValue
  private FullScreenBaseActivity injectFullScreenBaseActivity(FullScreenBaseActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * Identical writes to injectFullScreenBaseActivity. Neither method calls a full-screen-specific
   * injector.
   */
  @CanIgnoreReturnValue
  private FullScreenActivity injectFullScreenActivity(FullScreenActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * Layers in order: the base seven, the search controller via
   * BaseSuggestionActivity_MembersInjector, then the scoop service and the mission controller. Ten
   * writes.
   */
  @CanIgnoreReturnValue
  private EditCaptionActivity injectEditCaptionActivity(EditCaptionActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    BaseSuggestionActivity_MembersInjector.injectSearchControllerInterface(
        instance, searchControllerProvider.get());
    EditCaptionActivity_MembersInjector.injectScoopServiceInterface(
        instance, proScoopServiceInterfaceProvider.get());
    EditCaptionActivity_MembersInjector.injectMissionControllerInterface(
        instance, proMissionControllerInterfaceProvider.get());
    return instance;
  }

  /**
   * Base set plus the weather service. Unlike the camera activities, it gets no place service.
   */
  @CanIgnoreReturnValue
  private EditPhotoVideoActivity2 injectEditPhotoVideoActivity2(
      EditPhotoVideoActivity2 instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    EditPhotoVideoActivity2_MembersInjector.injectWeatherServiceInterface(
        instance, provideWeatherServiceProvider.get());
    return instance;
  }

  /**
   * Only the BaseActivity set.
   */
  @CanIgnoreReturnValue
  private FavoritedByActivity injectFavoritedByActivity(FavoritedByActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * Base set plus the auth controller, which this screen gets without the extra authentication and
   * switch-account fields the login screens add.
   */
  @CanIgnoreReturnValue
  private ForgotPasswordWithEmailActivity injectForgotPasswordWithEmailActivity(
      ForgotPasswordWithEmailActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    ForgotPasswordWithEmailActivity_MembersInjector.injectAuthControllerInterface(
        instance, authControllerProvider.get());
    return instance;
  }

    /**
     * The parameter is named activity here, but the layering is the same: base, suggestion-layer
     * search controller, then the comment service. Nine writes.
     */
    @CanIgnoreReturnValue
    private InputCommentActivity injectInputCommentActivity(InputCommentActivity activity) {
        BaseActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(activity, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        BaseSuggestionActivity_MembersInjector.injectSearchControllerInterface(activity, searchControllerProvider.get());
        InputCommentActivity_MembersInjector.injectCommentServiceInterface(activity, commentControllerProvider.get());
        return activity;
    }

    /**
     * Twelve writes. It adds the category service, the new-category and hashtag controllers, and
     * repeats the user controller and authentication service.
     */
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
        InterestDetailActivity_MembersInjector.injectAuthenticationServiceInterface(activity, provideAuthenticationServiceProvider.get());
        return activity;
    }

    /**
     * Ten writes. The subclass layer repeats the authentication and switch-account services and
     * adds the auth controller.
     */
    @CanIgnoreReturnValue
    private LandingActivity injectLandingActivity(LandingActivity activity) {
        BaseActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(activity, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        LandingActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        LandingActivity_MembersInjector.injectAuthControllerInterface(activity, authControllerProvider.get());
        LandingActivity_MembersInjector.injectSwitchAccountServiceInterface(activity, provideSwitchAccountServiceProvider.get());
        return activity;
    }

    /**
     * Adds a second reference to the scoop service under LocationDetailActivity's own field.
     */
    @CanIgnoreReturnValue
    private LocationDetailActivity injectLocationDetailActivity(LocationDetailActivity activity) {
        BaseActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(activity, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        LocationDetailActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        return activity;
    }

    /**
     * Eleven writes. The same subclass pattern as CreateAcccountActivity: notification interface,
     * authentication service, auth controller and switch-account service.
     */
    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity(LoginActivity activity) {
        BaseActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(activity, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        LoginActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        LoginActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        LoginActivity_MembersInjector.injectAuthControllerInterface(activity, authControllerProvider.get());
        LoginActivity_MembersInjector.injectSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        return activity;
    }

    /**
     * Base set plus the authentication service again and the mission controller.
     */
    @CanIgnoreReturnValue
    private MapMissionActivity injectMapMissionActivity(MapMissionActivity activity) {
        BaseActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(activity, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        MapMissionActivity_MembersInjector.injectAuthenticationServiceInterface(activity, provideAuthenticationServiceProvider.get());
        MapMissionActivity_MembersInjector.injectMissionControllerInterface(activity, proMissionControllerInterfaceProvider.get());
        return activity;
    }

    /**
     * Fourteen writes, the most of any method here, and the only consumer of the binding in
     * googleServiceInterfaceProvider. Four of the seven subclass fields repeat base services.
     */
    @CanIgnoreReturnValue
    private MissionDetailActivity injectMissionDetailActivity(MissionDetailActivity activity) {
        BaseActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(activity, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        MissionDetailActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        MissionDetailActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        MissionDetailActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        MissionDetailActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        MissionDetailActivity_MembersInjector.injectMissionControllerInterface(activity, proMissionControllerInterfaceProvider.get());
        MissionDetailActivity_MembersInjector.injectGoogleTransInterface(activity, googleTransInterfaceProvider.get());
        MissionDetailActivity_MembersInjector.injectGoogleServiceInterface(activity, googleServiceInterfaceProvider.get());
        return activity;
    }

    /**
     * Three fields: the authentication service, the NotificationServiceInterface and the mission
     * controller.
     */
    @CanIgnoreReturnValue
    private MissionFragment injectMissionFragment(MissionFragment instance) {
        MissionFragment_MembersInjector.injectAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
        MissionFragment_MembersInjector.injectNotificationServiceInterface(instance, prNotificationServiceInterfaceProvider.get());
        MissionFragment_MembersInjector.injectMissionControllerInterface(instance, proMissionControllerInterfaceProvider.get());
        return instance;
    }

    /**
     * Two fields, set in the order mission controller then authentication service.
     */
    @CanIgnoreReturnValue
    private MissionOnMapFragment injectMissionOnMapFragment(MissionOnMapFragment instance) {
        MissionOnMapFragment_MembersInjector.injectMissionControllerInterface(instance, proMissionControllerInterfaceProvider.get());
        MissionOnMapFragment_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    /**
     * Only the BaseActivity set. Unlike the other activities in the mission_new package, it gets
     * no mission controller.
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

    /**
     * Three fields: the authentication service, the user controller and the payment controller.
     */
    @CanIgnoreReturnValue
    private MyProfileMenuDialog injectMyProfileMenuDialog(MyProfileMenuDialog instance) {
        MyProfileMenuDialog_MembersInjector.injectMAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
        MyProfileMenuDialog_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        MyProfileMenuDialog_MembersInjector.injectPaymentControllerInterface(instance, paymentControllerProvider.get());
        return instance;
    }

    /**
     * One field, the scoop controller.
     */
    @CanIgnoreReturnValue
    private MyScoopMenuDialog injectMyScoopMenuDialog(MyScoopMenuDialog instance) {
        MyScoopMenuDialog_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        return instance;
    }

    /**
     * Base set plus the place service under injectMGooglePlaceService.
     */
    @CanIgnoreReturnValue
    private NearbyLocationActivity injectNearbyLocationActivity(NearbyLocationActivity activity) {
        BaseActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(activity, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        NearbyLocationActivity_MembersInjector.injectMGooglePlaceService(activity, provideGooglePlaceServiceProvider.get());
        return activity;
    }

    /**
     * Base set plus the messages service. Unlike the chat screens, it gets no message controller.
     */
    @CanIgnoreReturnValue
    private NewMessagesActivity injectNewMessagesActivity(NewMessagesActivity activity) {
        BaseActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(activity, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        NewMessagesActivity_MembersInjector.injectMessagesServiceInterface(activity, provideMessagesServiceProvider.get());
        return activity;
    }

    /**
     * Two fields: the payment controller and the authentication service.
     */
    @CanIgnoreReturnValue
    private PaidSubscriptionFragment injectPaidSubscriptionFragment(PaidSubscriptionFragment instance) {
        PaidSubscriptionFragment_MembersInjector.injectPaymentControllerInterface(instance, paymentControllerProvider.get());
        PaidSubscriptionFragment_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    /**
     * Only the BaseActivity set; no payment binding is injected here.
     */
    @CanIgnoreReturnValue
    private PaymentAccInfoActivity injectPaymentAccInfoActivity(PaymentAccInfoActivity activity) {
        BaseActivity_MembersInjector.injectMAuthenticationService(activity, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(activity, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(activity, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(activity, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(activity, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(activity, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(activity, provideSwitchAccountServiceProvider.get());
        return activity;
    }

    /**
     * One field, the PaymentServiceInterface.
     */
    @CanIgnoreReturnValue
    private PaymentDialog injectPaymentDialog(PaymentDialog instance) {
        PaymentDialog_MembersInjector.injectPaymentServiceInterface(instance, paymentServiceInterfaceProvider.get());
        return instance;
    }

  /**
   * The base set plus both payment bindings, the PaymentServiceInterface and the V2 service, for
   * nine writes.
   */
  @CanIgnoreReturnValue
  private PaymentInvoiceActivity injectPaymentInvoiceActivity(PaymentInvoiceActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    PaymentInvoiceActivity_MembersInjector.injectPaymentServiceInterface(
        instance, paymentServiceInterfaceProvider.get());
    PaymentInvoiceActivity_MembersInjector.injectV2PaymentServiceInterface(
        instance, paymentDevServiceInterfaceProvider.get());
    return instance;
  }

  /**
   * One field, the V2 payment service.
   */
  @CanIgnoreReturnValue
  private PaymentsFragment injectPaymentsFragment(PaymentsFragment instance) {
    PaymentsFragment_MembersInjector.injectV2PaymentServiceInterface(
        instance, paymentDevServiceInterfaceProvider.get());
    return instance;
  }

  /**
   * Only the seven base fields.
   */
  @CanIgnoreReturnValue
  private PaypalWebActivity injectPaypalWebActivity(PaypalWebActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * Base set plus the mission controller.
   */
  @CanIgnoreReturnValue
  private PickALocationActivity injectPickALocationActivity(PickALocationActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    PickALocationActivity_MembersInjector.injectMissionControllerInterface(
        instance, proMissionControllerInterfaceProvider.get());
    return instance;
  }

  /**
   * The four shared posting-fragment fields. The exclusive, mission and public posting fragment
   * methods below repeat exactly these four calls first.
   */
  @CanIgnoreReturnValue
  private PostCommonFragment injectPostCommonFragment(PostCommonFragment instance) {
    PostCommonFragment_MembersInjector.injectMCategoryService(
        instance, provideCategoryServiceInterfaceProvider.get());
    PostCommonFragment_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    PostCommonFragment_MembersInjector.injectMScoopServiceInterface(
        instance, proScoopServiceInterfaceProvider.get());
    PostCommonFragment_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    return instance;
  }

  /**
   * Thirteen writes: base, then the five scoop-detail fields, then the category service as its own
   * field.
   */
  @CanIgnoreReturnValue
  private PostExclusiveActivity injectPostExclusiveActivity(PostExclusiveActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    ScoopDetailActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    ScoopDetailActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    ScoopDetailActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    ScoopDetailActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    ScoopDetailActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    PostExclusiveActivity_MembersInjector.injectMCategoryServiceInterface(
        instance, provideCategoryServiceInterfaceProvider.get());
    return instance;
  }

  /**
   * The four posting fields, then the scoop service a second time under PostExclusiveFragment's
   * own field.
   */
  @CanIgnoreReturnValue
  private PostExclusiveFragment injectPostExclusiveFragment(PostExclusiveFragment instance) {
    PostCommonFragment_MembersInjector.injectMCategoryService(
        instance, provideCategoryServiceInterfaceProvider.get());
    PostCommonFragment_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    PostCommonFragment_MembersInjector.injectMScoopServiceInterface(
        instance, proScoopServiceInterfaceProvider.get());
    PostCommonFragment_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    PostExclusiveFragment_MembersInjector.injectScoopServiceInterface(
        instance, proScoopServiceInterfaceProvider.get());
    return instance;
  }

  /**
   * The four posting fields followed by the mission controller.
   */
  @CanIgnoreReturnValue
  private PostMissionFragment injectPostMissionFragment(PostMissionFragment instance) {
    PostCommonFragment_MembersInjector.injectMCategoryService(
        instance, provideCategoryServiceInterfaceProvider.get());
    PostCommonFragment_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    PostCommonFragment_MembersInjector.injectMScoopServiceInterface(
        instance, proScoopServiceInterfaceProvider.get());
    PostCommonFragment_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    PostMissionFragment_MembersInjector.injectMissionControllerInterface(
        instance, proMissionControllerInterfaceProvider.get());
    return instance;
  }

  /**
   * Only the four shared posting fields, with no subclass layer.
   */
  @CanIgnoreReturnValue
  private PostPublicFragment injectPostPublicFragment(PostPublicFragment instance) {
    PostCommonFragment_MembersInjector.injectMCategoryService(
        instance, provideCategoryServiceInterfaceProvider.get());
    PostCommonFragment_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    PostCommonFragment_MembersInjector.injectMScoopServiceInterface(
        instance, proScoopServiceInterfaceProvider.get());
    PostCommonFragment_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    return instance;
  }

  /**
   * Base set plus a second reference to the notification interface.
   */
  @CanIgnoreReturnValue
  private PostScoopActivity1 injectPostScoopActivity1(PostScoopActivity1 instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    PostScoopActivity1_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    return instance;
  }

  /**
   * Base set plus a second reference to the authentication service.
   */
  @CanIgnoreReturnValue
  private PostScoopActivity2 injectPostScoopActivity2(PostScoopActivity2 instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    PostScoopActivity2_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    return instance;
  }

  /**
   * Base set plus the mission controller.
   */
  @CanIgnoreReturnValue
  private PrivateMissionActivity injectPrivateMissionActivity(PrivateMissionActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    PrivateMissionActivity_MembersInjector.injectMissionControllerInterface(
        instance, proMissionControllerInterfaceProvider.get());
    return instance;
  }

  /**
   * Two fields, in the order mission controller then authentication service.
   */
  @CanIgnoreReturnValue
  private PublicMissionsFragment injectPublicMissionsFragment(PublicMissionsFragment instance) {
    PublicMissionsFragment_MembersInjector.injectMissionControllerInterface(
        instance, proMissionControllerInterfaceProvider.get());
    PublicMissionsFragment_MembersInjector.injectAuthenticationServiceInterface(
        instance, provideAuthenticationServiceProvider.get());
    return instance;
  }

  /**
   * Base set and scoop-detail layer, twelve writes, with no PurchaseActivity-specific injector.
   */
  @CanIgnoreReturnValue
  private PurchaseActivity injectPurchaseActivity(PurchaseActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    ScoopDetailActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    ScoopDetailActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    ScoopDetailActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    ScoopDetailActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    ScoopDetailActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    return instance;
  }

  /**
   * Only the base seven. Although QuoteActivity sits in the camera package, no BaseCameraActivity
   * fields are set for it.
   */
  @CanIgnoreReturnValue
  private QuoteActivity injectQuoteActivity(QuoteActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * One field, the authentication service.
   */
  @CanIgnoreReturnValue
  private RatingDialog injectRatingDialog(RatingDialog instance) {
    RatingDialog_MembersInjector.injectMAuthenticationServiceInterface(
        instance, provideAuthenticationServiceProvider.get());
    return instance;
  }

  /**
   * Base set plus the V2 payment service and the authentication service again.
   */
  @CanIgnoreReturnValue
  private ReleaseEarningActivity injectReleaseEarningActivity(ReleaseEarningActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    ReleaseEarningActivity_MembersInjector.injectV2PaymentServiceInterface(
        instance, paymentDevServiceInterfaceProvider.get());
    ReleaseEarningActivity_MembersInjector.injectAuthenticationServiceInterface(
        instance, provideAuthenticationServiceProvider.get());
    return instance;
  }

  /**
   * Base set, the five scoop-detail fields, then the comment service. Thirteen writes, matching
   * ReplyDetailHasParentActivity.
   */
  @CanIgnoreReturnValue
  private ReplyDetailActivity injectReplyDetailActivity(ReplyDetailActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(
        instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(
        instance, provideSwitchAccountServiceProvider.get());
    ScoopDetailActivity_MembersInjector.injectMScoopService(
        instance, proScoopServiceInterfaceProvider.get());
    ScoopDetailActivity_MembersInjector.injectMAuthenticationService(
        instance, provideAuthenticationServiceProvider.get());
    ScoopDetailActivity_MembersInjector.injectUserControllerInterface(
        instance, newUserControllerProvider.get());
    ScoopDetailActivity_MembersInjector.injectScoopControllerInterface(
        instance, proScoopControllerInterfaceProvider.get());
    ScoopDetailActivity_MembersInjector.injectNotificationInterface(
        instance, notificationInterfaceProvider.get());
    ReplyDetailActivity_MembersInjector.injectCommentServiceInterface(
        instance, commentControllerProvider.get());
    return instance;
  }

    /**
     * Base set plus the search controller, stored through injectMSearchService.
     */
    @CanIgnoreReturnValue
    private SearchActivity injectSearchActivity(SearchActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        SearchActivity_MembersInjector.injectMSearchService(instance, searchControllerProvider.get());
        return instance;
    }

    /**
     * Thirteen writes. Five of the six subclass fields repeat base services or add settings and
     * payment services; PaymentServiceInterface is its only payment binding.
     */
    @CanIgnoreReturnValue
    private SettingActivity injectSettingActivity(SettingActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        SettingActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        SettingActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        SettingActivity_MembersInjector.injectAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        SettingActivity_MembersInjector.injectSettingsService(instance, provideSettingsServiceProvider.get());
        SettingActivity_MembersInjector.injectSwitchAccountServiceInterface(instance, provideSwitchAccountServiceProvider.get());
        SettingActivity_MembersInjector.injectPaymentServiceInterface(instance, paymentServiceInterfaceProvider.get());
        return instance;
    }

    /**
     * Base set plus the category service, and the authentication and switch-account services
     * repeated.
     */
    @CanIgnoreReturnValue
    private SelectCategoryActivity injectSelectCategoryActivity(SelectCategoryActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        SelectCategoryActivity_MembersInjector.injectMCategoryService(instance, provideCategoryServiceInterfaceProvider.get());
        SelectCategoryActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        SelectCategoryActivity_MembersInjector.injectSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        return instance;
    }

    /**
     * Adds the authentication service again, and the scoop service under the name
     * injectMPostsService.
     */
    @CanIgnoreReturnValue
    private ShareWithActivity injectShareWithActivity(ShareWithActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        ShareWithActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        ShareWithActivity_MembersInjector.injectMPostsService(instance, proScoopServiceInterfaceProvider.get());
        return instance;
    }

    /**
     * Base set plus the authentication service repeated in its own field.
     */
    @CanIgnoreReturnValue
    private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        ResetPasswordActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    /**
     * Only the base seven. The fragment counterpart, SendExclusiveSeparatelyFragment, receives
     * four fields of its own instead.
     */
    @CanIgnoreReturnValue
    private SendExclusiveSeparately injectSendExclusiveSeparately(SendExclusiveSeparately instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        return instance;
    }

    /**
     * Five direct fields: the authentication service, user controller, notification interface,
     * scoop service and scoop controller.
     */
    @CanIgnoreReturnValue
    private ReplyFragment injectReplyFragment(ReplyFragment instance) {
        ReplyFragment_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        ReplyFragment_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        ReplyFragment_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        ReplyFragment_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        ReplyFragment_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        return instance;
    }

    /**
     * Four fields: the settings service, user controller, search service and authentication
     * service.
     */
    @CanIgnoreReturnValue
    private SendExclusiveSeparatelyFragment injectSendExclusiveSeparatelyFragment(SendExclusiveSeparatelyFragment instance) {
        SendExclusiveSeparatelyFragment_MembersInjector.injectMSettingsService(instance, provideSettingsServiceProvider.get());
        SendExclusiveSeparatelyFragment_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        SendExclusiveSeparatelyFragment_MembersInjector.injectMSearchService(instance, provideSearchServiceProvider.get());
        SendExclusiveSeparatelyFragment_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    /**
     * Base set plus the search service and the authentication service again.
     */
    @CanIgnoreReturnValue
    private SearchUserActivity injectSearchUserActivity(SearchUserActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        SearchUserActivity_MembersInjector.injectSearchServiceInterface(instance, provideSearchServiceProvider.get());
        SearchUserActivity_MembersInjector.injectAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    /**
     * One field, the notification interface.
     */
    @CanIgnoreReturnValue
    private ReportDialog injectReportDialog(ReportDialog instance) {
        ReportDialog_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        return instance;
    }

    /**
     * Two fields: the authentication service and the place service.
     */
    @CanIgnoreReturnValue
    private SearchLocationDialog injectSearchLocationDialog(SearchLocationDialog instance) {
        SearchLocationDialog_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        SearchLocationDialog_MembersInjector.injectMGooglePlaceService(instance, provideGooglePlaceServiceProvider.get());
        return instance;
    }

    /**
     * Base set plus the mission controller.
     */
    @CanIgnoreReturnValue
    private SentMissionsActivity injectSentMissionsActivity(SentMissionsActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        SentMissionsActivity_MembersInjector.injectMissionControllerInterface(instance, proMissionControllerInterfaceProvider.get());
        return instance;
    }

    /**
     * Two fields: the mission controller and the authentication service.
     */
    @CanIgnoreReturnValue
    private SentMissionFragment injectSentMissionFragment(SentMissionFragment instance) {
        SentMissionFragment_MembersInjector.injectMissionControllerInterface(instance, proMissionControllerInterfaceProvider.get());
        SentMissionFragment_MembersInjector.injectAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
        return instance;
    }

    /**
     * Same three layers as injectReplyDetailActivity, ending with the comment service.
     */
    @CanIgnoreReturnValue
    private ReplyDetailHasParentActivity injectReplyDetailHasParentActivity(ReplyDetailHasParentActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        ScoopDetailActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        ScoopDetailActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        ScoopDetailActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        ScoopDetailActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        ScoopDetailActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        ReplyDetailHasParentActivity_MembersInjector.injectCommentServiceInterface(instance, commentControllerProvider.get());
        return instance;
    }

    /**
     * Ten writes with the same subclass trio as LandingActivity: authentication service, auth
     * controller and switch-account service.
     */
    @CanIgnoreReturnValue
    private SignUpBirthdayActivity injectSignUpBirthdayActivity(SignUpBirthdayActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        SignUpBirthdayActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        SignUpBirthdayActivity_MembersInjector.injectAuthControllerInterface(instance, authControllerProvider.get());
        SignUpBirthdayActivity_MembersInjector.injectSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        return instance;
    }

    /**
     * Twelve writes. The subclass layer holds the user controller, scoop service, notification
     * interface, scoop controller and mission controller.
     */
    @CanIgnoreReturnValue
    private SentMissionDetailActivity injectSentMissionDetailActivity(SentMissionDetailActivity instance) {
        BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
        BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
        BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
        SentMissionDetailActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
        SentMissionDetailActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
        SentMissionDetailActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
        SentMissionDetailActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
        SentMissionDetailActivity_MembersInjector.injectMissionControllerInterface(instance, proMissionControllerInterfaceProvider.get());
        return instance;
    }

  /**
   * No base layer: four fields are set directly (authentication service, user controller, payment
   * controller, notification interface).
   */
  @CanIgnoreReturnValue
  private SplashScreenActivity injectSplashScreenActivity(
      SplashScreenActivity instance) {
    SplashScreenActivity_MembersInjector.injectAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
    SplashScreenActivity_MembersInjector.injectMUserController(instance, newUserControllerProvider.get());
    SplashScreenActivity_MembersInjector.injectPaymentControllerInterface(instance, paymentControllerProvider.get());
    SplashScreenActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    return instance;
  }

  /**
   * Base set and camera layer only, nine writes, without the extra authentication field the other
   * camera activities add.
   */
  @CanIgnoreReturnValue
  private SquareCameraActivity injectSquareCameraActivity(
      SquareCameraActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
    BaseCameraActivity_MembersInjector.injectWeatherServiceInterface(instance, provideWeatherServiceProvider.get());
    BaseCameraActivity_MembersInjector.injectGooglePlaceServiceInterface(instance, provideGooglePlaceServiceProvider.get());
    return instance;
  }

  /**
   * Only the BaseActivity set.
   */
  @CanIgnoreReturnValue
  private SuccessfulMissionsActivity injectSuccessfulMissionsActivity(
      SuccessfulMissionsActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * Two fields: the authentication service and the switch-account service.
   */
  @CanIgnoreReturnValue
  private SwitchAccountDialog injectSwitchAccountDialog(SwitchAccountDialog instance) {
    SwitchAccountDialog_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    SwitchAccountDialog_MembersInjector.injectSwitchAccountServiceInterface(instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * Same three layers as the default camera activities, ending with TemplatesActivity3's own
   * authentication field. Ten writes.
   */
  @CanIgnoreReturnValue
  private TemplatesActivity3 injectTemplatesActivity3(
      TemplatesActivity3 instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
    BaseCameraActivity_MembersInjector.injectWeatherServiceInterface(instance, provideWeatherServiceProvider.get());
    BaseCameraActivity_MembersInjector.injectGooglePlaceServiceInterface(instance, provideGooglePlaceServiceProvider.get());
    TemplatesActivity3_MembersInjector.injectAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    return instance;
  }

  /**
   * Ten direct fields. This is the only consumer of the timeline controller, and it receives the
   * search controller, exclusive controller and both category/hashtag controllers.
   */
  @CanIgnoreReturnValue
  private TimelineNormalFragment injectTimelineNormalFragment(
      TimelineNormalFragment instance) {
    TimelineNormalFragment_MembersInjector.injectMTimelineController(instance, proTimelineControllerInterfaceProvider.get());
    TimelineNormalFragment_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    TimelineNormalFragment_MembersInjector.injectMUserController(instance, newUserControllerProvider.get());
    TimelineNormalFragment_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    TimelineNormalFragment_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    TimelineNormalFragment_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    TimelineNormalFragment_MembersInjector.injectSearchControllerInterface(instance, searchControllerProvider.get());
    TimelineNormalFragment_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
    TimelineNormalFragment_MembersInjector.injectMNewCategoryControllerInterface(instance, proNewCategoryControllerInterfaceProvider.get());
    TimelineNormalFragment_MembersInjector.injectMNewHashtagControllerInterface(instance, proHashtagControllerInterfaceProvider.get());
    return instance;
  }

  /**
   * Three fields: the category service, user controller and authentication service.
   */
  @CanIgnoreReturnValue
  private TopScooperFragment injectTopScooperFragment(TopScooperFragment instance) {
    TopScooperFragment_MembersInjector.injectMCategoryServiceInterface(instance, provideCategoryServiceInterfaceProvider.get());
    TopScooperFragment_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    TopScooperFragment_MembersInjector.injectMAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
    return instance;
  }

  /**
   * Base set plus the category service.
   */
  @CanIgnoreReturnValue
  private TopScoopersActivity injectTopScoopersActivity(
      TopScoopersActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
    TopScoopersActivity_MembersInjector.injectMCategoryServiceInterface(instance, provideCategoryServiceInterfaceProvider.get());
    return instance;
  }

  /**
   * One field, the search controller.
   */
  @CanIgnoreReturnValue
  private TopicsFragment injectTopicsFragment(TopicsFragment instance) {
    TopicsFragment_MembersInjector.injectSearchControllerInterface(instance, searchControllerProvider.get());
    return instance;
  }

  /**
   * Only the seven base fields.
   */
  @CanIgnoreReturnValue
  private TrimVideoActivity injectTrimVideoActivity(TrimVideoActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * Ten writes with the same subclass trio as SignUpBirthdayActivity.
   */
  @CanIgnoreReturnValue
  private TwitterUpdateMailOrPhoneActivity injectTwitterUpdateMailOrPhoneActivity(
      TwitterUpdateMailOrPhoneActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
    TwitterUpdateMailOrPhoneActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    TwitterUpdateMailOrPhoneActivity_MembersInjector.injectAuthControllerInterface(instance, authControllerProvider.get());
    TwitterUpdateMailOrPhoneActivity_MembersInjector.injectSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * Two fields: the payment controller and the authentication service.
   */
  @CanIgnoreReturnValue
  private UpgradeAccountDialog injectUpgradeAccountDialog(
      UpgradeAccountDialog instance) {
    UpgradeAccountDialog_MembersInjector.injectPaymentControllerInterface(instance, paymentControllerProvider.get());
    UpgradeAccountDialog_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    return instance;
  }

  /**
   * Base set plus a second reference to the user controller.
   */
  @CanIgnoreReturnValue
  private UploadLogoActivity injectUploadLogoActivity(
      UploadLogoActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
    UploadLogoActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    return instance;
  }

  /**
   * Only the seven base fields.
   */
  @CanIgnoreReturnValue
  private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * Nine direct fields, spanning both notification bindings, the message controller, the search
   * service and the new-category controller.
   */
  @CanIgnoreReturnValue
  private WallFragment injectWallFragment(WallFragment instance) {
    WallFragment_MembersInjector.injectAuthenticationServiceInterface(instance, provideAuthenticationServiceProvider.get());
    WallFragment_MembersInjector.injectMUserController(instance, newUserControllerProvider.get());
    WallFragment_MembersInjector.injectSearchServiceInterface(instance, provideSearchServiceProvider.get());
    WallFragment_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    WallFragment_MembersInjector.injectScoopServiceInterface(instance, proScoopServiceInterfaceProvider.get());
    WallFragment_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    WallFragment_MembersInjector.injectNewCategoryControllerInterface(instance, proNewCategoryControllerInterfaceProvider.get());
    WallFragment_MembersInjector.injectNotificationServiceInterface(instance, prNotificationServiceInterfaceProvider.get());
    WallFragment_MembersInjector.injectMessageControllerInterface(instance, messageControllerProvider.get());
    return instance;
  }

  /**
   * One field, the user controller.
   */
  @CanIgnoreReturnValue
  private YourProfileMenuDialog injectYourProfileMenuDialog(
      YourProfileMenuDialog instance) {
    YourProfileMenuDialog_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    return instance;
  }

  /**
   * Two fields: the scoop controller and the user controller.
   */
  @CanIgnoreReturnValue
  private YourScoopMenuDialog injectYourScoopMenuDialog(
      YourScoopMenuDialog instance) {
    YourScoopMenuDialog_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    YourScoopMenuDialog_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    return instance;
  }

  /**
   * Only the seven base fields.
   */
  @CanIgnoreReturnValue
  private YourWallActivity injectYourWallActivity(YourWallActivity instance) {
    BaseActivity_MembersInjector.injectMAuthenticationService(instance, provideAuthenticationServiceProvider.get());
    BaseActivity_MembersInjector.injectNotificationInterface(instance, notificationInterfaceProvider.get());
    BaseActivity_MembersInjector.injectMScoopService(instance, proScoopServiceInterfaceProvider.get());
    BaseActivity_MembersInjector.injectScoopControllerInterface(instance, proScoopControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectExclusiveControllerInterface(instance, proExclusiveControllerInterfaceProvider.get());
    BaseActivity_MembersInjector.injectUserControllerInterface(instance, newUserControllerProvider.get());
    BaseActivity_MembersInjector.injectMSwitchAccountService(instance, provideSwitchAccountServiceProvider.get());
    return instance;
  }

  /**
   * Implements the ApplicationComponent overload and leaves the eight writes to
   * injectSearchActivity; the returned instance is dropped.
   */
  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }

  /**
   * Overloads resolve on the argument's compile-time type. An activity held in a
   * BaseActivity-typed variable lands here and receives only the seven base fields. For example, a
   * HomeActivity passed that way would miss its five subclass fields.
   */
  @Override
  public void inject(BaseActivity activity) {
    injectBaseActivity(activity);
  }

  /**
   * Delegates to injectChangeEmailAddressActivity, which sets eight fields.
   */
  @Override
  public void inject(ChangeEmailAddressActivity activity) {
    injectChangeEmailAddressActivity(activity);
  }

  /**
   * Routes to injectChangePasswordActivity, which sets the base seven only.
   */
  @Override
  public void inject(ChangePasswordActivity activity) {
    injectChangePasswordActivity(activity);
  }

  /**
   * Hands off to injectChatActivity for its eleven field writes.
   */
  @Override
  public void inject(ChatActivity activity) {
    injectChatActivity(activity);
  }

  /**
   * Calls injectChatDetailActivity; nine fields end up set.
   */
  @Override
  public void inject(ChatDetailActivity activity) {
    injectChatDetailActivity(activity);
  }

    /**
     * Forwards to injectCheckExistPhoneActivity.
     */
    @Override
    public void inject(CheckExistPhoneActivity checkExistPhoneActivity) {
        injectCheckExistPhoneActivity(checkExistPhoneActivity);
    }

    /**
     * Forwards to injectConversationActivity, which supplies both message bindings.
     */
    @Override
    public void inject(ConversationActivity conversationActivity) {
        injectConversationActivity(conversationActivity);
    }

    /**
     * Delegates to injectCreateAcccountActivity, including the auth controller.
     */
    @Override
    public void inject(CreateAcccountActivity createAcccountActivity) {
        injectCreateAcccountActivity(createAcccountActivity);
    }

    /**
     * Routes to injectDeleteAccountFinalStepActivity for the settings and switch-account fields.
     */
    @Override
    public void inject(DeleteAccountFinalStepActivity deleteAccountFinalStepActivity) {
        injectDeleteAccountFinalStepActivity(deleteAccountFinalStepActivity);
    }

    /**
     * Routes to injectDeleteNormalAccountActivity.
     */
    @Override
    public void inject(DeleteNormalAccountActivity deleteNormalAccountActivity) {
        injectDeleteNormalAccountActivity(deleteNormalAccountActivity);
    }

    /**
     * Calls injectDeleteSocialAccountActivity, which sets only the base fields.
     */
    @Override
    public void inject(DeleteSocialAccountActivity deleteSocialAccountActivity) {
        injectDeleteSocialAccountActivity(deleteSocialAccountActivity);
    }

    /**
     * Delegates to injectDiscoverPeopleActivity.
     */
    @Override
    public void inject(DiscoverPeopleActivity discoverPeopleActivity) {
        injectDiscoverPeopleActivity(discoverPeopleActivity);
    }

    /**
     * Calls injectDownloadExclusiveActivity, running all three layers.
     */
    @Override
    public void inject(DownloadExclusiveActivity downloadExclusiveActivity) {
        injectDownloadExclusiveActivity(downloadExclusiveActivity);
    }

    /**
     * Forwards to injectDraftActivity.
     */
    @Override
    public void inject(DraftActivity draftActivity) {
        injectDraftActivity(draftActivity);
    }

    /**
     * Delegates to injectEditCaptionActivity, which includes the suggestion layer.
     */
    @Override
    public void inject(EditCaptionActivity editCaptionActivity) {
        injectEditCaptionActivity(editCaptionActivity);
    }

    /**
     * Routes to injectAddMusicActivity2 for the base seven.
     */
    @Override
    public void inject(AddMusicActivity2 addMusicActivity2) {
        injectAddMusicActivity2(addMusicActivity2);
    }

    /**
     * Calls injectEditPhotoVideoActivity2, adding the weather service.
     */
    @Override
    public void inject(EditPhotoVideoActivity2 editPhotoVideoActivity2) {
        injectEditPhotoVideoActivity2(editPhotoVideoActivity2);
    }

    /**
     * Forwards to injectTrimVideoActivity, which sets base fields only.
     */
    @Override
    public void inject(TrimVideoActivity trimVideoActivity) {
        injectTrimVideoActivity(trimVideoActivity);
    }

    /**
     * Delegates to injectEditYourProfileActivity.
     */
    @Override
    public void inject(EditYourProfileActivity editYourProfileActivity) {
        injectEditYourProfileActivity(editYourProfileActivity);
    }

    /**
     * Routes to injectExclusiveActivity.
     */
    @Override
    public void inject(ExclusiveActivity exclusiveActivity) {
        injectExclusiveActivity(exclusiveActivity);
    }

    /**
     * Calls injectFavoritedByActivity.
     */
    @Override
    public void inject(FavoritedByActivity favoritedByActivity) {
        injectFavoritedByActivity(favoritedByActivity);
    }

    /**
     * Forwards to injectForgotPasswordWithEmailActivity.
     */
    @Override
    public void inject(ForgotPasswordWithEmailActivity forgotPasswordWithEmailActivity) {
        injectForgotPasswordWithEmailActivity(forgotPasswordWithEmailActivity);
    }

    /**
     * Delegates to injectFullScreenActivity.
     */
    @Override
    public void inject(FullScreenActivity fullScreenActivity) {
        injectFullScreenActivity(fullScreenActivity);
    }

    /**
     * Routes to injectFullScreenBaseActivity; the writes are the same as for the
     * FullScreenActivity overload.
     */
    @Override
    public void inject(FullScreenBaseActivity fullScreenBaseActivity) {
        injectFullScreenBaseActivity(fullScreenBaseActivity);
    }

    /**
     * Calls injectHomeActivity for its twelve writes.
     */
    @Override
    public void inject(HomeActivity homeActivity) {
        injectHomeActivity(homeActivity);
    }

    /**
     * Forwards to injectInputCommentActivity.
     */
    @Override
    public void inject(InputCommentActivity inputCommentActivity) {
        injectInputCommentActivity(inputCommentActivity);
    }

    /**
     * Delegates to injectInterestDetailActivity.
     */
    @Override
    public void inject(InterestDetailActivity interestDetailActivity) {
        injectInterestDetailActivity(interestDetailActivity);
    }

    /**
     * Routes to injectLandingActivity.
     */
    @Override
    public void inject(LandingActivity landingActivity) {
        injectLandingActivity(landingActivity);
    }

    /**
     * Calls injectLocationDetailActivity.
     */
    @Override
    public void inject(LocationDetailActivity locationDetailActivity) {
        injectLocationDetailActivity(locationDetailActivity);
    }

    /**
     * Forwards to injectLoginActivity, which includes the auth controller.
     */
    @Override
    public void inject(LoginActivity loginActivity) {
        injectLoginActivity(loginActivity);
    }

    /**
     * Delegates to injectNearbyLocationActivity.
     */
    @Override
    public void inject(NearbyLocationActivity nearbyLocationActivity) {
        injectNearbyLocationActivity(nearbyLocationActivity);
    }

    /**
     * Routes to injectNewMessagesActivity.
     */
    @Override
    public void inject(NewMessagesActivity newMessagesActivity) {
        injectNewMessagesActivity(newMessagesActivity);
    }

    /**
     * Calls injectPostExclusiveActivity, running the scoop-detail layer as well.
     */
    @Override
    public void inject(PostExclusiveActivity postExclusiveActivity) {
        injectPostExclusiveActivity(postExclusiveActivity);
    }

    /**
     * Forwards to injectPostScoopActivity1.
     */
    @Override
    public void inject(PostScoopActivity1 postScoopActivity1) {
        injectPostScoopActivity1(postScoopActivity1);
    }

    /**
     * Delegates to injectPostScoopActivity2.
     */
    @Override
    public void inject(PostScoopActivity2 postScoopActivity2) {
        injectPostScoopActivity2(postScoopActivity2);
    }

    /**
     * Routes to injectPurchaseActivity.
     */
    @Override
    public void inject(PurchaseActivity purchaseActivity) {
        injectPurchaseActivity(purchaseActivity);
    }

    /**
     * Calls injectReplyDetailActivity.
     */
    @Override
    public void inject(ReplyDetailActivity replyDetailActivity) {
        injectReplyDetailActivity(replyDetailActivity);
    }

    /**
     * Forwards to injectReplyDetailHasParentActivity.
     */
    @Override
    public void inject(ReplyDetailHasParentActivity replyDetailHasParentActivity) {
        injectReplyDetailHasParentActivity(replyDetailHasParentActivity);
    }

    /**
     * Delegates to injectResetPasswordActivity.
     */
    @Override
    public void inject(ResetPasswordActivity resetPasswordActivity) {
        injectResetPasswordActivity(resetPasswordActivity);
    }

    /**
     * Routes to injectSelectCategoryActivity.
     */
    @Override
    public void inject(SelectCategoryActivity selectCategoryActivity) {
        injectSelectCategoryActivity(selectCategoryActivity);
    }

    /**
     * Calls injectSendExclusiveSeparately, which sets base fields only.
     */
    @Override
    public void inject(SendExclusiveSeparately sendExclusiveSeparately) {
        injectSendExclusiveSeparately(sendExclusiveSeparately);
    }

    /**
     * Forwards to injectSettingActivity for its thirteen writes.
     */
    @Override
    public void inject(SettingActivity settingActivity) {
        injectSettingActivity(settingActivity);
    }

    /**
     * Delegates to injectShareWithActivity.
     */
    @Override
    public void inject(ShareWithActivity shareWithActivity) {
        injectShareWithActivity(shareWithActivity);
    }

    /**
     * Routes to injectSignUpBirthdayActivity.
     */
    @Override
    public void inject(SignUpBirthdayActivity signUpBirthdayActivity) {
        injectSignUpBirthdayActivity(signUpBirthdayActivity);
    }

    /**
     * Calls injectSplashScreenActivity, which bypasses the BaseActivity layer.
     */
    @Override
    public void inject(SplashScreenActivity splashScreenActivity) {
        injectSplashScreenActivity(splashScreenActivity);
    }

    /**
     * Forwards to injectSuccessfulMissionsActivity.
     */
    @Override
    public void inject(SuccessfulMissionsActivity successfulMissionsActivity) {
        injectSuccessfulMissionsActivity(successfulMissionsActivity);
    }

    /**
     * Delegates to injectTopScoopersActivity.
     */
    @Override
    public void inject(TopScoopersActivity topScoopersActivity) {
        injectTopScoopersActivity(topScoopersActivity);
    }

    /**
     * Routes to injectTwitterUpdateMailOrPhoneActivity.
     */
    @Override
    public void inject(TwitterUpdateMailOrPhoneActivity twitterUpdateMailOrPhoneActivity) {
        injectTwitterUpdateMailOrPhoneActivity(twitterUpdateMailOrPhoneActivity);
    }

    /**
     * Calls injectUserInfoActivity.
     */
    @Override
    public void inject(UserInfoActivity userInfoActivity) {
        injectUserInfoActivity(userInfoActivity);
    }

    /**
     * Forwards to injectYourWallActivity.
     */
    @Override
    public void inject(YourWallActivity yourWallActivity) {
        injectYourWallActivity(yourWallActivity);
    }

    /**
     * Delegates to injectDefaultCameraActivity2.
     */
    @Override
    public void inject(DefaultCameraActivity2 defaultCameraActivity2) {
        injectDefaultCameraActivity2(defaultCameraActivity2);
    }

    /**
     * Routes to injectDefaultCameraActivity.
     */
    @Override
    public void inject(DefaultCameraActivity defaultCameraActivity) {
        injectDefaultCameraActivity(defaultCameraActivity);
    }

    /**
     * Calls injectQuoteActivity.
     */
    @Override
    public void inject(QuoteActivity quoteActivity) {
        injectQuoteActivity(quoteActivity);
    }

    /**
     * Forwards to injectSquareCameraActivity.
     */
    @Override
    public void inject(SquareCameraActivity squareCameraActivity) {
        injectSquareCameraActivity(squareCameraActivity);
    }

    /**
     * Delegates to injectTemplatesActivity3.
     */
    @Override
    public void inject(TemplatesActivity3 templatesActivity3) {
        injectTemplatesActivity3(templatesActivity3);
    }

    /**
     * Routes to injectAcceptedUserActivity.
     */
    @Override
    public void inject(AcceptedUserActivity acceptedUserActivity) {
        injectAcceptedUserActivity(acceptedUserActivity);
    }

    /**
     * Calls injectCertifiedPublisherActivity.
     */
    @Override
    public void inject(CertifiedPublisherActivity certifiedPublisherActivity) {
        injectCertifiedPublisherActivity(certifiedPublisherActivity);
    }

    /**
     * Forwards to injectCreateMissionActivity.
     */
    @Override
    public void inject(CreateMissionActivity createMissionActivity) {
        injectCreateMissionActivity(createMissionActivity);
    }

    /**
     * Delegates to injectEditMissionActivity.
     */
    @Override
    public void inject(EditMissionActivity editMissionActivity) {
        injectEditMissionActivity(editMissionActivity);
    }

    /**
     * Routes to injectFindUserAroundMissionActivity.
     */
    @Override
    public void inject(FindUserAroundMissionActivity findUserAroundMissionActivity) {
        injectFindUserAroundMissionActivity(findUserAroundMissionActivity);
    }

    /**
     * Calls injectForWhomActivity, which sets one field.
     */
    @Override
    public void inject(ForWhomActivity forWhomActivity) {
        injectForWhomActivity(forWhomActivity);
    }

    /**
     * Forwards to injectMissionDetailActivity, the largest injection here.
     */
    @Override
    public void inject(MissionDetailActivity missionDetailActivity) {
        injectMissionDetailActivity(missionDetailActivity);
    }

    /**
     * Delegates to injectPaymentAccInfoActivity.
     */
    @Override
    public void inject(PaymentAccInfoActivity paymentAccInfoActivity) {
        injectPaymentAccInfoActivity(paymentAccInfoActivity);
    }

    /**
     * Routes to injectPaymentInvoiceActivity.
     */
    @Override
    public void inject(PaymentInvoiceActivity paymentInvoiceActivity) {
        injectPaymentInvoiceActivity(paymentInvoiceActivity);
    }

    /**
     * Calls injectPaypalWebActivity.
     */
    @Override
    public void inject(PaypalWebActivity paypalWebActivity) {
        injectPaypalWebActivity(paypalWebActivity);
    }

    /**
     * Forwards to injectPickALocationActivity.
     */
    @Override
    public void inject(PickALocationActivity pickALocationActivity) {
        injectPickALocationActivity(pickALocationActivity);
    }

    /**
     * Delegates to injectPrivateMissionActivity.
     */
    @Override
    public void inject(PrivateMissionActivity privateMissionActivity) {
        injectPrivateMissionActivity(privateMissionActivity);
    }

    /**
     * Routes to injectReleaseEarningActivity.
     */
    @Override
    public void inject(ReleaseEarningActivity releaseEarningActivity) {
        injectReleaseEarningActivity(releaseEarningActivity);
    }

    /**
     * Calls injectSearchUserActivity.
     */
    @Override
    public void inject(SearchUserActivity searchUserActivity) {
        injectSearchUserActivity(searchUserActivity);
    }

    /**
     * Forwards to injectSentMissionDetailActivity.
     */
    @Override
    public void inject(SentMissionDetailActivity sentMissionDetailActivity) {
        injectSentMissionDetailActivity(sentMissionDetailActivity);
    }

    /**
     * Delegates to injectAcceptedActivity.
     */
    @Override
    public void inject(AcceptedActivity acceptedActivity) {
        injectAcceptedActivity(acceptedActivity);
    }

    /**
     * Routes to injectMapMissionActivity.
     */
    @Override
    public void inject(MapMissionActivity mapMissionActivity) {
        injectMapMissionActivity(mapMissionActivity);
    }

    /**
     * Calls injectMissionsActivity.
     */
    @Override
    public void inject(MissionsActivity missionsActivity) {
        injectMissionsActivity(missionsActivity);
    }

    /**
     * Forwards to injectSentMissionsActivity.
     */
    @Override
    public void inject(SentMissionsActivity sentMissionsActivity) {
        injectSentMissionsActivity(sentMissionsActivity);
    }

    /**
     * Delegates to injectUploadLogoActivity.
     */
    @Override
    public void inject(UploadLogoActivity uploadLogoActivity) {
        injectUploadLogoActivity(uploadLogoActivity);
    }

    /**
     * Routes to injectBlockDialog.
     */
    @Override
    public void inject(BlockDialog blockDialog) {
        injectBlockDialog(blockDialog);
    }

    /**
     * Calls injectCreateMissionMenuDialog.
     */
    @Override
    public void inject(CreateMissionMenuDialog createMissionMenuDialog) {
        injectCreateMissionMenuDialog(createMissionMenuDialog);
    }

    /**
     * Forwards to injectMyProfileMenuDialog.
     */
    @Override
    public void inject(MyProfileMenuDialog myProfileMenuDialog) {
        injectMyProfileMenuDialog(myProfileMenuDialog);
    }

    /**
     * Delegates to injectMyScoopMenuDialog.
     */
    @Override
    public void inject(MyScoopMenuDialog myScoopMenuDialog) {
        injectMyScoopMenuDialog(myScoopMenuDialog);
    }

    /**
     * Routes to injectPaymentDialog.
     */
    @Override
    public void inject(PaymentDialog paymentDialog) {
        injectPaymentDialog(paymentDialog);
    }

    /**
     * Calls injectRatingDialog.
     */
    @Override
    public void inject(RatingDialog ratingDialog) {
        injectRatingDialog(ratingDialog);
    }

    /**
     * Forwards to injectReportDialog.
     */
    @Override
    public void inject(ReportDialog reportDialog) {
        injectReportDialog(reportDialog);
    }

    /**
     * Delegates to injectSearchLocationDialog.
     */
    @Override
    public void inject(SearchLocationDialog searchLocationDialog) {
        injectSearchLocationDialog(searchLocationDialog);
    }

    @Override
    public void inject(SignUpOptionsDialog signUpOptionsDialog) {
    }

    /**
     * Routes to injectSwitchAccountDialog.
     */
    @Override
    public void inject(SwitchAccountDialog switchAccountDialog) {
        injectSwitchAccountDialog(switchAccountDialog);
    }

    /**
     * Calls injectUpgradeAccountDialog.
     */
    @Override
    public void inject(UpgradeAccountDialog upgradeAccountDialog) {
        injectUpgradeAccountDialog(upgradeAccountDialog);
    }

    /**
     * Forwards to injectYourProfileMenuDialog.
     */
    @Override
    public void inject(YourProfileMenuDialog yourProfileMenuDialog) {
        injectYourProfileMenuDialog(yourProfileMenuDialog);
    }

    /**
     * Delegates to injectYourScoopMenuDialog.
     */
    @Override
    public void inject(YourScoopMenuDialog yourScoopMenuDialog) {
        injectYourScoopMenuDialog(yourScoopMenuDialog);
    }

    /**
     * Routes to injectAlertFragment.
     */
    @Override
    public void inject(AlertFragment alertFragment) {
        injectAlertFragment(alertFragment);
    }

    @Override
    public void inject(CommentFragment commentFragment) {
    }

    /**
     * Calls injectDiscoverFragment.
     */
    @Override
    public void inject(DiscoverFragment discoverFragment) {
        injectDiscoverFragment(discoverFragment);
    }

    /**
     * Forwards to injectDiscoverPeopleFragment.
     */
    @Override
    public void inject(DiscoverPeopleFragment discoverPeopleFragment) {
        injectDiscoverPeopleFragment(discoverPeopleFragment);
    }

    /**
     * Delegates to injectFeaturedFragment.
     */
    @Override
    public void inject(FeaturedFragment featuredFragment) {
        injectFeaturedFragment(featuredFragment);
    }

    /**
     * Routes to injectPaidSubscriptionFragment.
     */
    @Override
    public void inject(PaidSubscriptionFragment paidSubscriptionFragment) {
        injectPaidSubscriptionFragment(paidSubscriptionFragment);
    }

    /**
     * A posting fragment held in a PostCommonFragment-typed variable resolves to this overload and
     * receives only the four shared posting fields, not its subclass field.
     */
    @Override
    public void inject(PostCommonFragment postCommonFragment) {
        injectPostCommonFragment(postCommonFragment);
    }

    /**
     * Forwards to injectPostExclusiveFragment.
     */
    @Override
    public void inject(PostExclusiveFragment postExclusiveFragment) {
        injectPostExclusiveFragment(postExclusiveFragment);
    }

    /**
     * Delegates to injectPostMissionFragment.
     */
    @Override
    public void inject(PostMissionFragment postMissionFragment) {
        injectPostMissionFragment(postMissionFragment);
    }

    /**
     * Routes to injectPostPublicFragment.
     */
    @Override
    public void inject(PostPublicFragment postPublicFragment) {
        injectPostPublicFragment(postPublicFragment);
    }

    /**
     * Calls injectReplyFragment.
     */
    @Override
    public void inject(ReplyFragment replyFragment) {
        injectReplyFragment(replyFragment);
    }

    /**
     * Forwards to injectSendExclusiveSeparatelyFragment.
     */
    @Override
    public void inject(SendExclusiveSeparatelyFragment sendExclusiveSeparatelyFragment) {
        injectSendExclusiveSeparatelyFragment(sendExclusiveSeparatelyFragment);
    }

    /**
     * Delegates to injectTimelineNormalFragment.
     */
    @Override
    public void inject(TimelineNormalFragment timelineNormalFragment) {
        injectTimelineNormalFragment(timelineNormalFragment);
    }

    /**
     * Routes to injectTopScooperFragment.
     */
    @Override
    public void inject(TopScooperFragment topScooperFragment) {
        injectTopScooperFragment(topScooperFragment);
    }

    /**
     * Calls injectTopicsFragment.
     */
    @Override
    public void inject(TopicsFragment topicsFragment) {
        injectTopicsFragment(topicsFragment);
    }

    /**
     * Forwards to injectWallFragment.
     */
    @Override
    public void inject(WallFragment wallFragment) {
        injectWallFragment(wallFragment);
    }

    /**
     * Delegates to injectEarningFragment.
     */
    @Override
    public void inject(EarningFragment earningFragment) {
        injectEarningFragment(earningFragment);
    }

    /**
     * Routes to injectHiringFragment.
     */
    @Override
    public void inject(HiringFragment hiringFragment) {
        injectHiringFragment(hiringFragment);
    }

    /**
     * Calls injectMissionFragment.
     */
    @Override
    public void inject(MissionFragment missionFragment) {
        injectMissionFragment(missionFragment);
    }

    /**
     * Forwards to injectMissionOnMapFragment.
     */
    @Override
    public void inject(MissionOnMapFragment missionOnMapFragment) {
        injectMissionOnMapFragment(missionOnMapFragment);
    }

    /**
     * Delegates to injectPaymentsFragment.
     */
    @Override
    public void inject(PaymentsFragment paymentsFragment) {
        injectPaymentsFragment(paymentsFragment);
    }

    @Override
    public void inject(PostAMissionFragment postAMissionFragment) {
    }

    /**
     * Routes to injectPublicMissionsFragment.
     */
    @Override
    public void inject(PublicMissionsFragment publicMissionsFragment) {
        injectPublicMissionsFragment(publicMissionsFragment);
    }

    /**
     * Calls injectSentMissionFragment.
     */
    @Override
    public void inject(SentMissionFragment sentMissionFragment) {
        injectSentMissionFragment(sentMissionFragment);
    }

    @Override
    public void inject(SentMissionsFragment sentMissionsFragment) {
    }
}
