package app.com.myscoop;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.com.myscoop.commons.Constants;
import app.com.myscoop.models.Account;
import app.com.myscoop.service_config.NetworkUtils;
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
import app.com.myscoop.services.network.NetworkProvider;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.scoop.RetrofitScoopServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceImpl;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerImpl;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.auth_controller.AuthControllerRetrofitInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerImpl;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveCtrRetrofitInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerImpl;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerRetrofitInterface;
import app.com.myscoop.services_new.notification_controller.NotificationControllerImpl;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.notification_controller.NotificationRetrofitInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerImpl;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerRetrofitInterface;
import app.com.myscoop.services_new.timeline_controller.TimelineControllerImpl;
import app.com.myscoop.services_new.timeline_controller.TimelineControllerInterface;
import app.com.myscoop.services_new.timeline_controller.TimelineControllerRetrofitInterface;

import backend.BackendServer;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.orhanobut.hawk.GsonParser;
import com.orhanobut.hawk.Hawk;

import java.sql.SQLException;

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
}
