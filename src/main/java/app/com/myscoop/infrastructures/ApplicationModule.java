/*
 * Builds the app's dependency graph for Dagger: each provider method creates one service or
 * controller, and the @Singleton scope means the component reuses that single instance. Most
 * providers follow one path: they build a Retrofit instance for a base URL, create the API
 * interface from it, and wrap it together with the network provider and the authentication
 * service. The authentication providers also read the stored account through the switch-account
 * service to decide which storage key their configuration uses. The shared context field is
 * written only by provideNetworkProvider, so every Retrofit-building provider relies on that
 * method having run first.
 */
package app.com.myscoop.infrastructures;

import android.app.Application;
import android.content.Context;

import app.com.myscoop.commons.Constants;
import app.com.myscoop.extensions.DatabaseHelper;
import app.com.myscoop.models.Account;
import app.com.myscoop.service_config.NetworkUtils;
import app.com.myscoop.services.WeatherService.RestWeatherServiceInterface;
import app.com.myscoop.services.WeatherService.WeatherService;
import app.com.myscoop.services.WeatherService.WeatherServiceInterface;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.authentication.AuthenticationServiceConfiguration;
import app.com.myscoop.services.authentication.AuthenticationServiceImpl;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.RetrofitAuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountService;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.category.CategoryServiceImpl;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.category.RetrofitCategoryServiceInterface;
import app.com.myscoop.services.comment.CommentServiceImpl;
import app.com.myscoop.services.comment.CommentServiceInterface;
import app.com.myscoop.services.comment.RetrofitCommentServiceInterface;
import app.com.myscoop.services.direction.GoogleServiceImpl;
import app.com.myscoop.services.direction.GoogleServiceInterface;
import app.com.myscoop.services.direction.GoogleTransImpl;
import app.com.myscoop.services.direction.GoogleTransInterface;
import app.com.myscoop.services.direction.RetrofitGoogleServiceInterface;
import app.com.myscoop.services.direction.RetrofitGoogleTransInterface;
import app.com.myscoop.services.google.GooglePlaceService;
import app.com.myscoop.services.google.GooglePlaceServiceInterface;
import app.com.myscoop.services.google.RestGooglePlaceServiceInterface;
import app.com.myscoop.services.messagesService.MessagesService;
import app.com.myscoop.services.messagesService.MessagesServiceInterface;
import app.com.myscoop.services.messagesService.RestMessagesServiceInterface;
import app.com.myscoop.services.network.NetworkProvider;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.notifications.NotificationServiceImpl;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.services.notifications.RetrofitNotificationServiceInterface;
import app.com.myscoop.services.payment.PaymentServiceImpl;
import app.com.myscoop.services.payment.PaymentServiceInterface;
import app.com.myscoop.services.payment.RetrofitPaymentServiceInterface;
import app.com.myscoop.services.payment.V2PaymentServiceImpl;
import app.com.myscoop.services.payment.V2PaymentServiceInterface;
import app.com.myscoop.services.payment.V2RetrofitPaymentServiceInterface;
import app.com.myscoop.services.scoop.RetrofitScoopServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceImpl;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services.search.RestSearchServiceInterface;
import app.com.myscoop.services.search.SearchService;
import app.com.myscoop.services.search.SearchServiceInterface;
import app.com.myscoop.services.settings.RestSettingsServiceInterface;
import app.com.myscoop.services.settings.SettingsService;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerImpl;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerRetrofitInterface;
import app.com.myscoop.services_new.category_controller.CategoryControllerImpl;
import app.com.myscoop.services_new.category_controller.CategoryControllerInterface;
import app.com.myscoop.services_new.category_controller.CategoryControllerRetrofitInterface;
import app.com.myscoop.services_new.discussion_controller.DiscussionControllerImpl;
import app.com.myscoop.services_new.discussion_controller.DiscussionControllerInterface;
import app.com.myscoop.services_new.discussion_controller.DiscussionControllerRetrofitInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerImpl;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveCtrRetrofitInterface;
import app.com.myscoop.services_new.message_controller.MessageControllerImpl;
import app.com.myscoop.services_new.message_controller.MessageControllerInterface;
import app.com.myscoop.services_new.message_controller.MessageControllerRetrofitInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerImpl;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerRetrofitInterface;
import app.com.myscoop.services_new.new_category_controller.NewCategoryControllerImpl;
import app.com.myscoop.services_new.new_category_controller.NewCategoryControllerInterface;
import app.com.myscoop.services_new.new_category_controller.NewCategoryControllerRetrofitInterface;
import app.com.myscoop.services_new.new_hashtag_controller.NewHashtagControllerImpl;
import app.com.myscoop.services_new.new_hashtag_controller.NewHashtagControllerInterface;
import app.com.myscoop.services_new.new_hashtag_controller.NewHashtagControllerRetrofitInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerImpl;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerRetrofitInterface;
import app.com.myscoop.services_new.notification_controller.NotificationControllerImpl;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.notification_controller.NotificationRetrofitInterface;
import app.com.myscoop.services_new.payment_controller.PaymentControllerImpl;
import app.com.myscoop.services_new.payment_controller.PaymentControllerInterface;
import app.com.myscoop.services_new.payment_controller.PaymentControllerRetrofitInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerImpl;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerRetrofitInterface;
import app.com.myscoop.services_new.search_controller.SearchControllerImpl;
import app.com.myscoop.services_new.search_controller.SearchControllerInterface;
import app.com.myscoop.services_new.search_controller.SearchControllerRetrofitInterface;
import app.com.myscoop.services_new.timeline_controller.TimelineControllerImpl;
import app.com.myscoop.services_new.timeline_controller.TimelineControllerInterface;
import app.com.myscoop.services_new.timeline_controller.TimelineControllerRetrofitInterface;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import dagger.Module;
import dagger.Provides;

import java.sql.SQLException;

import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * Constructed by the app with its Application; the instance keeps no per-request state beyond the
 * context and root URL fields.
 */
@Module
public class ApplicationModule {
    private Application application;
    /**
     * Null until provideNetworkProvider runs. Every provider that passes it to
     * NetworkUtils.retrofitFor declares a NetworkProviderInterface parameter, so Dagger resolves
     * the network provider, and with it this field, before that provider body executes.
     */
    Context context;
    /**
     * Root URL for the older service interfaces, copied once from Constants at construction; the
     * newer controller providers read Constants.NEW_API_SERVER_ROOT_URL directly instead of this
     * field.
     */
    String apiServerRootUrl;
    public ApplicationModule (Application application){
        this.application = application;
        this.apiServerRootUrl = Constants.API_SERVER_ROOT_URL;
    }

    /**
     * Root of most of the graph: nearly every other provider takes its result as a parameter.
     */
    @Provides
    @Singleton
    NetworkProviderInterface provideNetworkProvider() {
        // Side effect the other providers depend on: it stores the application context in the
        // shared field before returning.
        context = application.getApplicationContext();
        return new NetworkProvider(context);
    }

    /**
     * Gives the switch-account service direct database access through ORMLite instead of the
     * network.
     */
    @Provides
    @Singleton
    SwitchAccountServiceInterface provideSwitchAccountService() {
        // Uses the application context rather than the context field, so this provider works even
        // before provideNetworkProvider has run.
        DatabaseHelper helper = OpenHelperManager.getHelper(application.getApplicationContext(), DatabaseHelper.class);
        try {
            // A raw, untyped Dao over the Account table; the service receives it as is.
            Dao dao = helper.getDao(Account.class);
            return new SwitchAccountService(dao);
        } catch (SQLException e) {
            // On SQLException the trace is only printed and execution falls through to the null
            // return below, so no service is created.
            e.printStackTrace();
        }
        return null;
    }

    @Provides
    @Singleton
    public AuthenticationServiceInterface provideAuthenticationService (NetworkProviderInterface NPI , SwitchAccountServiceInterface SASI) {
        // The context field is set here because the NPI parameter forced provideNetworkProvider to
        // run first.
        Retrofit retrofit = NetworkUtils.retrofitFor(context,this.apiServerRootUrl );
        RetrofitAuthenticationServiceInterface api = retrofit.create(RetrofitAuthenticationServiceInterface.class);
        // Reads the account state once, while the graph is being built. A later switch of account
        // does not change the key already placed in the configuration.
        Account account = SASI.getAccountStateOnOrCreateNewAccountStateOn();
        // The storage key is the account's authuUniqueKey, or null when the switch-account service
        // returns no account.
        AuthenticationServiceConfiguration configuration = AuthenticationServiceConfiguration.init()
                .useStorage(account == null ? null : account.authuUniqueKey);
        return  new AuthenticationServiceImpl(configuration,NPI,api, SASI);
    }

    @Provides
    @Singleton
    public AuthControllerInterface authController (NetworkProviderInterface npi, SwitchAccountServiceInterface sasi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,Constants.NEW_API_SERVER_ROOT_URL );
        AuthControllerRetrofitInterface api = retrofit.create(AuthControllerRetrofitInterface.class);

        Account account = sasi.getAccountStateOnOrCreateNewAccountStateOn();
        AuthenticationServiceConfiguration configuration = AuthenticationServiceConfiguration.init()
                .useStorage(account == null ? null : account.authuUniqueKey);

        return  new AuthControllerImpl(configuration, npi, api, sasi);
    }

    @Provides
    @Singleton
    public TimelineControllerInterface proTimelineControllerInterface (NetworkProviderInterface npi,  AuthenticationServiceInterface asi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,Constants.NEW_API_SERVER_ROOT_URL );
        TimelineControllerRetrofitInterface api = retrofit.create(TimelineControllerRetrofitInterface.class);

        // The cast works only if the object bound to AuthenticationServiceInterface also
        // implements AuthenticationSecurityInterface. If it does not, a ClassCastException is
        // thrown when this provider first runs. The same holds for every provider below that
        // casts.
        return new TimelineControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    @Provides
    @Singleton
    public ScoopControllerInterface proScoopControllerInterface (NetworkProviderInterface npi,  AuthenticationServiceInterface asi) {
        // Each provider builds its own Retrofit through NetworkUtils.retrofitFor, even when the
        // base URL matches the one used by another provider.
        Retrofit retrofit = NetworkUtils.retrofitFor(context,Constants.NEW_API_SERVER_ROOT_URL );
        ScoopControllerRetrofitInterface api = retrofit.create(ScoopControllerRetrofitInterface.class);

        return new ScoopControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    @Provides
    @Singleton
    public NewHashtagControllerInterface proHashtagControllerInterface (NetworkProviderInterface npi,  AuthenticationServiceInterface asi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,Constants.NEW_API_SERVER_ROOT_URL );
        NewHashtagControllerRetrofitInterface api = retrofit.create(NewHashtagControllerRetrofitInterface.class);

        return new NewHashtagControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    @Provides
    @Singleton
    public ExclusiveControllerInterface proExclusiveControllerInterface (NetworkProviderInterface npi,  AuthenticationServiceInterface asi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,Constants.NEW_API_SERVER_ROOT_URL );
        ExclusiveCtrRetrofitInterface api = retrofit.create(ExclusiveCtrRetrofitInterface.class);

        return  new ExclusiveControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    @Provides
    @Singleton
    public MessageControllerInterface messageController (NetworkProviderInterface npi,  AuthenticationServiceInterface asi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,Constants.NEW_API_SERVER_ROOT_URL );
        MessageControllerRetrofitInterface api = retrofit.create(MessageControllerRetrofitInterface.class);

        return  new MessageControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    @Provides
    @Singleton
    public PaymentControllerInterface paymentController (NetworkProviderInterface npi,  AuthenticationServiceInterface asi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,Constants.NEW_API_SERVER_ROOT_URL );
        PaymentControllerRetrofitInterface api = retrofit.create(PaymentControllerRetrofitInterface.class);

        return  new PaymentControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    @Provides
    @Singleton
    public NewCategoryControllerInterface proNewCategoryControllerInterface (NetworkProviderInterface npi,  AuthenticationServiceInterface asi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,Constants.NEW_API_SERVER_ROOT_URL );
        NewCategoryControllerRetrofitInterface api = retrofit.create(NewCategoryControllerRetrofitInterface.class);

        return  new NewCategoryControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    @Provides
    @Singleton
    public UserControllerInterface newUserController(NetworkProviderInterface npi,  AuthenticationServiceInterface asi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,Constants.NEW_API_SERVER_ROOT_URL );
        UserControllerRetrofitInterface api = retrofit.create(UserControllerRetrofitInterface.class);

        return  new UserControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    @Provides
    @Singleton
    public NotificationInterface notificationInterface(NetworkProviderInterface npi,  AuthenticationServiceInterface asi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,Constants.NEW_API_SERVER_ROOT_URL );
        NotificationRetrofitInterface api = retrofit.create(NotificationRetrofitInterface.class);

        return  new NotificationControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    @Provides
    @Singleton
    public MissionControllerInterface proMissionControllerInterface (NetworkProviderInterface npi,  AuthenticationServiceInterface asi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,Constants.NEW_API_SERVER_ROOT_URL );
        MissionControllerRetrofitInterface api = retrofit.create(MissionControllerRetrofitInterface.class);

        return new MissionControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    @Provides
    @Singleton
    public SearchControllerInterface searchController (NetworkProviderInterface npi,  AuthenticationServiceInterface asi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,Constants.NEW_API_SERVER_ROOT_URL );
        SearchControllerRetrofitInterface api = retrofit.create(SearchControllerRetrofitInterface.class);

        return  new SearchControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    @Provides
    @Singleton
    public DiscussionControllerInterface discussionController (NetworkProviderInterface npi,  AuthenticationServiceInterface asi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,Constants.NEW_API_SERVER_ROOT_URL );
        DiscussionControllerRetrofitInterface api = retrofit.create(DiscussionControllerRetrofitInterface.class);

        return  new DiscussionControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    @Provides
    @Singleton
    public CommentServiceInterface commentController(NetworkProviderInterface npi,  AuthenticationServiceInterface asi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,Constants.NEW_API_SERVER_ROOT_URL );
        RetrofitCommentServiceInterface api = retrofit.create(RetrofitCommentServiceInterface.class);

        return new CommentServiceImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    @Provides
    @Singleton
    public GoogleTransInterface googleTransInterface(NetworkProviderInterface npi,  AuthenticationServiceInterface asi) {
        // Points at an external translation API rather than the app's own server. The base URL
        // ends in a slash, so Retrofit resolves relative endpoint paths beneath it.
        Retrofit retrofit = NetworkUtils.retrofitFor(context,"https://translation.googleapis.com/language/translate/");
        RetrofitGoogleTransInterface api = retrofit.create(RetrofitGoogleTransInterface.class);

        return new GoogleTransImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    @Provides
    @Singleton
    public CategoryControllerInterface categoryController (NetworkProviderInterface npi,  AuthenticationServiceInterface asi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,Constants.NEW_API_SERVER_ROOT_URL );
        CategoryControllerRetrofitInterface api = retrofit.create(CategoryControllerRetrofitInterface.class);

        return  new CategoryControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    @Provides
    @Singleton
    public V2PaymentServiceInterface paymentDevServiceInterface (NetworkProviderInterface npi,  AuthenticationServiceInterface asi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,Constants.PAYMENT_SERVER_ROOT_URL );
        V2RetrofitPaymentServiceInterface api = retrofit.create(V2RetrofitPaymentServiceInterface.class);

        return new V2PaymentServiceImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    @Provides
    @Singleton
    public PaymentServiceInterface paymentServiceInterface (NetworkProviderInterface npi,  AuthenticationServiceInterface asi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,apiServerRootUrl );
        RetrofitPaymentServiceInterface api = retrofit.create(RetrofitPaymentServiceInterface.class);

        return new PaymentServiceImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    @Provides
    @Singleton
    public ScoopServiceInterface proScoopServiceInterface (NetworkProviderInterface npi,  AuthenticationServiceInterface asi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,apiServerRootUrl );
        RetrofitScoopServiceInterface api = retrofit.create(RetrofitScoopServiceInterface.class);

        return new ScoopServiceImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    @Provides
    @Singleton
    public NotificationServiceInterface prNotificationServiceInterface (NetworkProviderInterface npi,  AuthenticationServiceInterface asi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,apiServerRootUrl );
        RetrofitNotificationServiceInterface api = retrofit.create(RetrofitNotificationServiceInterface.class);

        return new NotificationServiceImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    @Provides
    @Singleton
    public GoogleServiceInterface googleServiceInterface (NetworkProviderInterface NPI , AuthenticationServiceInterface ASI) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,"https://maps.googleapis.com/maps/api/" );
        RetrofitGoogleServiceInterface api = retrofit.create(RetrofitGoogleServiceInterface.class);

        return new GoogleServiceImpl(NPI,(AuthenticationSecurityInterface) ASI,api);
    }

    @Provides
    @Singleton
    public GooglePlaceServiceInterface provideGooglePlaceService(NetworkProviderInterface NPI , AuthenticationServiceInterface ASI) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,"https://maps.googleapis.com/maps/api/" );
        RestGooglePlaceServiceInterface api = retrofit.create(RestGooglePlaceServiceInterface.class);

        // Unlike its neighbours, the places service receives the authentication service uncast, so
        // its constructor takes AuthenticationServiceInterface directly.
        return new GooglePlaceService(NPI,ASI,api);
    }

    @Provides
    @Singleton
    public MessagesServiceInterface provideMessagesService(NetworkProviderInterface NPI , AuthenticationServiceInterface ASI) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,apiServerRootUrl );
        RestMessagesServiceInterface api = retrofit.create(RestMessagesServiceInterface.class);

        return new MessagesService(NPI,(AuthenticationSecurityInterface) ASI,api);
    }

    @Provides
    @Singleton
    public SearchServiceInterface provideSearchService(NetworkProviderInterface NPI , AuthenticationServiceInterface ASI) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,apiServerRootUrl );
        RestSearchServiceInterface api = retrofit.create(RestSearchServiceInterface.class);

        return new SearchService(NPI,(AuthenticationSecurityInterface) ASI,api);
    }

    @Provides
    @Singleton
    public SettingsServiceInterface provideSettingsService(NetworkProviderInterface NPI , AuthenticationServiceInterface ASI) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,apiServerRootUrl );
        RestSettingsServiceInterface api = retrofit.create(RestSettingsServiceInterface.class);

        // Also passed uncast; the cast requirement above does not apply here.
        return new SettingsService(NPI,ASI,api);
    }

    @Provides
    @Singleton
    public WeatherServiceInterface provideWeatherService (NetworkProviderInterface NPI , AuthenticationServiceInterface ASI) {
        // External weather API, with its base URL given as a bare host.
        Retrofit retrofit = NetworkUtils.retrofitFor(context,"https://api.weatherstack.com" );
        RestWeatherServiceInterface api = retrofit.create(RestWeatherServiceInterface.class);

        // Weather service constructor takes the uncast authentication service, the same as the
        // places and settings services.
        return new WeatherService(NPI,ASI,api);
    }

    @Provides
    @Singleton
    public CategoryServiceInterface provideCategoryServiceInterface (NetworkProviderInterface NPI , AuthenticationServiceInterface ASI) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context,apiServerRootUrl );
        RetrofitCategoryServiceInterface api = retrofit.create(RetrofitCategoryServiceInterface.class);

        // Last of the older services on apiServerRootUrl, using the same cast as the other legacy
        // services.
        return new CategoryServiceImpl(NPI,(AuthenticationSecurityInterface) ASI,api);
    }
}
