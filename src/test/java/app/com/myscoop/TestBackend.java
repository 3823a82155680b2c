package app.com.myscoop;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.com.myscoop.commons.Constants;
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

import backend.BackendServer;

import org.androidannotations.api.BackgroundExecutor;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.orhanobut.hawk.GsonParser;
import com.orhanobut.hawk.Hawk;

import java.sql.SQLException;
import java.util.concurrent.Executors;

import retrofit2.Retrofit;

/**
 * The backend replacement for tests, and the app's services built the way CoreApplication and
 * ApplicationModule build them.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    /** Starts the backend once and points myscoop.server at it, before Constants reads it. */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
            String root = "http://127.0.0.1:" + server.port() + "/";
            System.setProperty("myscoop.server", root);
            if (!Constants.SERVER_ROOT_URL.equals(root)) {
                throw new IllegalStateException("Constants was loaded before TestBackend.server()");
            }
            // @Background work left running by one test must not hold up the next: AndroidAnnotations'
            // default pool has two threads a core, which a two-core machine fills quickly
            BackgroundExecutor.setExecutor(Executors.newCachedThreadPool());
        }
        return server;
    }

    /** Hawk as CoreApplication builds it. */
    public static void initHawk(Context context) {
        Hawk.init(context)
                .setParser(new GsonParser(NetworkUtils.createBuilder().create()))
                .build();
    }

    /** ApplicationModule.provideNetworkProvider. */
    public static NetworkProviderInterface networkProvider(Context context) {
        return new NetworkProvider(context.getApplicationContext());
    }

    /** ApplicationModule.provideSwitchAccountService, on a database holding the Account table. */
    public static SwitchAccountServiceInterface switchAccountService(Context context) throws SQLException {
        OrmLiteSqliteOpenHelper helper = new OrmLiteSqliteOpenHelper(context, "test-accounts", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
                try {
                    TableUtils.createTable(connectionSource, Account.class);
                } catch (SQLException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
            }
        };
        return new SwitchAccountService(helper.getDao(Account.class));
    }

    private static AuthenticationServiceConfiguration configuration(SwitchAccountServiceInterface sasi) {
        Account account = sasi.getAccountStateOnOrCreateNewAccountStateOn();
        return AuthenticationServiceConfiguration.init()
                .useStorage(account == null ? null : account.authuUniqueKey);
    }

    /** ApplicationModule.provideAuthenticationService. */
    public static AuthenticationServiceInterface authenticationService(Context context, NetworkProviderInterface npi, SwitchAccountServiceInterface sasi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context, Constants.API_SERVER_ROOT_URL);
        RetrofitAuthenticationServiceInterface api = retrofit.create(RetrofitAuthenticationServiceInterface.class);
        return new AuthenticationServiceImpl(configuration(sasi), npi, api, sasi);
    }

    /** ApplicationModule.authController. */
    public static AuthControllerInterface authController(Context context, NetworkProviderInterface npi, SwitchAccountServiceInterface sasi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context, Constants.NEW_API_SERVER_ROOT_URL);
        AuthControllerRetrofitInterface api = retrofit.create(AuthControllerRetrofitInterface.class);
        return new AuthControllerImpl(configuration(sasi), npi, api, sasi);
    }

    /** ApplicationModule.newUserController. */
    public static UserControllerInterface userController(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context, Constants.NEW_API_SERVER_ROOT_URL);
        UserControllerRetrofitInterface api = retrofit.create(UserControllerRetrofitInterface.class);
        return new UserControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.notificationInterface. */
    public static NotificationInterface notificationInterface(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        Retrofit retrofit = NetworkUtils.retrofitFor(context, Constants.NEW_API_SERVER_ROOT_URL);
        NotificationRetrofitInterface api = retrofit.create(NotificationRetrofitInterface.class);
        return new NotificationControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.proScoopControllerInterface. */
    public static ScoopControllerInterface scoopController(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        ScoopControllerRetrofitInterface api = NetworkUtils.retrofitFor(context, Constants.NEW_API_SERVER_ROOT_URL).create(ScoopControllerRetrofitInterface.class);
        return new ScoopControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.proTimelineControllerInterface. */
    public static TimelineControllerInterface timelineController(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        TimelineControllerRetrofitInterface api = NetworkUtils.retrofitFor(context, Constants.NEW_API_SERVER_ROOT_URL).create(TimelineControllerRetrofitInterface.class);
        return new TimelineControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.proExclusiveControllerInterface. */
    public static ExclusiveControllerInterface exclusiveController(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        ExclusiveCtrRetrofitInterface api = NetworkUtils.retrofitFor(context, Constants.NEW_API_SERVER_ROOT_URL).create(ExclusiveCtrRetrofitInterface.class);
        return new ExclusiveControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.commentController. */
    public static CommentServiceInterface commentService(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        RetrofitCommentServiceInterface api = NetworkUtils.retrofitFor(context, Constants.NEW_API_SERVER_ROOT_URL).create(RetrofitCommentServiceInterface.class);
        return new CommentServiceImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.proScoopServiceInterface. */
    public static ScoopServiceInterface scoopService(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        RetrofitScoopServiceInterface api = NetworkUtils.retrofitFor(context, Constants.API_SERVER_ROOT_URL).create(RetrofitScoopServiceInterface.class);
        return new ScoopServiceImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.provideCategoryServiceInterface. */
    public static CategoryServiceInterface categoryService(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        RetrofitCategoryServiceInterface api = NetworkUtils.retrofitFor(context, Constants.API_SERVER_ROOT_URL).create(RetrofitCategoryServiceInterface.class);
        return new CategoryServiceImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.provideMessagesService. */
    public static MessagesServiceInterface messagesService(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        RestMessagesServiceInterface api = NetworkUtils.retrofitFor(context, Constants.API_SERVER_ROOT_URL).create(RestMessagesServiceInterface.class);
        return new MessagesService(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.prNotificationServiceInterface. */
    public static NotificationServiceInterface notificationService(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        RetrofitNotificationServiceInterface api = NetworkUtils.retrofitFor(context, Constants.API_SERVER_ROOT_URL).create(RetrofitNotificationServiceInterface.class);
        return new NotificationServiceImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.provideSearchService. */
    public static SearchServiceInterface searchService(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        RestSearchServiceInterface api = NetworkUtils.retrofitFor(context, Constants.API_SERVER_ROOT_URL).create(RestSearchServiceInterface.class);
        return new SearchService(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.provideSettingsService. */
    public static SettingsServiceInterface settingsService(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        RestSettingsServiceInterface api = NetworkUtils.retrofitFor(context, Constants.API_SERVER_ROOT_URL).create(RestSettingsServiceInterface.class);
        return new SettingsService(npi, asi, api);
    }

    /** ApplicationModule.categoryController. */
    public static CategoryControllerInterface categoryController(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        CategoryControllerRetrofitInterface api = NetworkUtils.retrofitFor(context, Constants.NEW_API_SERVER_ROOT_URL).create(CategoryControllerRetrofitInterface.class);
        return new CategoryControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.discussionController. */
    public static DiscussionControllerInterface discussionController(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        DiscussionControllerRetrofitInterface api = NetworkUtils.retrofitFor(context, Constants.NEW_API_SERVER_ROOT_URL).create(DiscussionControllerRetrofitInterface.class);
        return new DiscussionControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.proNewCategoryControllerInterface. */
    public static NewCategoryControllerInterface newCategoryController(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        NewCategoryControllerRetrofitInterface api = NetworkUtils.retrofitFor(context, Constants.NEW_API_SERVER_ROOT_URL).create(NewCategoryControllerRetrofitInterface.class);
        return new NewCategoryControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.proHashtagControllerInterface. */
    public static NewHashtagControllerInterface hashtagController(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        NewHashtagControllerRetrofitInterface api = NetworkUtils.retrofitFor(context, Constants.NEW_API_SERVER_ROOT_URL).create(NewHashtagControllerRetrofitInterface.class);
        return new NewHashtagControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.searchController. */
    public static SearchControllerInterface searchController(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        SearchControllerRetrofitInterface api = NetworkUtils.retrofitFor(context, Constants.NEW_API_SERVER_ROOT_URL).create(SearchControllerRetrofitInterface.class);
        return new SearchControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.proMissionControllerInterface. */
    public static MissionControllerInterface missionController(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        MissionControllerRetrofitInterface api = NetworkUtils.retrofitFor(context, Constants.NEW_API_SERVER_ROOT_URL).create(MissionControllerRetrofitInterface.class);
        return new MissionControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.paymentController. */
    public static PaymentControllerInterface paymentController(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        PaymentControllerRetrofitInterface api = NetworkUtils.retrofitFor(context, Constants.NEW_API_SERVER_ROOT_URL).create(PaymentControllerRetrofitInterface.class);
        return new PaymentControllerImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.paymentDevServiceInterface. */
    public static V2PaymentServiceInterface v2PaymentService(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        V2RetrofitPaymentServiceInterface api = NetworkUtils.retrofitFor(context, Constants.PAYMENT_SERVER_ROOT_URL).create(V2RetrofitPaymentServiceInterface.class);
        return new V2PaymentServiceImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.paymentServiceInterface. */
    public static PaymentServiceInterface paymentService(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        RetrofitPaymentServiceInterface api = NetworkUtils.retrofitFor(context, Constants.API_SERVER_ROOT_URL).create(RetrofitPaymentServiceInterface.class);
        return new PaymentServiceImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.googleServiceInterface. */
    public static GoogleServiceInterface googleService(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        RetrofitGoogleServiceInterface api = NetworkUtils.retrofitFor(context, "https://maps.googleapis.com/maps/api/").create(RetrofitGoogleServiceInterface.class);
        return new GoogleServiceImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.provideGooglePlaceService. */
    public static GooglePlaceServiceInterface googlePlaceService(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        RestGooglePlaceServiceInterface api = NetworkUtils.retrofitFor(context, "https://maps.googleapis.com/maps/api/").create(RestGooglePlaceServiceInterface.class);
        return new GooglePlaceService(npi, asi, api);
    }

    /** ApplicationModule.googleTransInterface. */
    public static GoogleTransInterface googleTrans(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        RetrofitGoogleTransInterface api = NetworkUtils.retrofitFor(context, "https://translation.googleapis.com/language/translate/").create(RetrofitGoogleTransInterface.class);
        return new GoogleTransImpl(npi, (AuthenticationSecurityInterface) asi, api);
    }

    /** ApplicationModule.provideWeatherService. */
    public static WeatherServiceInterface weatherService(Context context, NetworkProviderInterface npi, AuthenticationServiceInterface asi) {
        RestWeatherServiceInterface api = NetworkUtils.retrofitFor(context, "https://api.weatherstack.com").create(RestWeatherServiceInterface.class);
        return new WeatherService(npi, asi, api);
    }
}
