package app.com.myscoop.service_config;

import android.content.Context;

import app.com.myscoop.commons.Constants;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceConfiguration;

import com.google.gson.GsonBuilder;
import com.orhanobut.hawk.Hawk;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.joda.time.DateTime;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkUtils {

    /**
     * The Gson setup shared by Retrofit and Hawk: Joda DateTime as ISO-8601 strings.
     */
    public static GsonBuilder createBuilder() {
        return new GsonBuilder().registerTypeAdapter(DateTime.class, new JodaDateTimeDeserializer());
    }

    /**
     * A base URL outside Constants.SERVER_ROOT_URL (Google Maps, Translate, weatherstack) is
     * served by the same server under ext/host/path. Every request that carries no USER-TOKEN
     * header gets the access token of the signed-in user.
     */
    public static Retrofit retrofitFor(Context context, String baseUrl) {
        if (!baseUrl.startsWith(Constants.SERVER_ROOT_URL)) {
            HttpUrl url = HttpUrl.get(baseUrl);
            baseUrl = Constants.SERVER_ROOT_URL + "ext/" + url.host() + url.encodedPath();
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = currentAccessToken();
                    if (request.header("USER-TOKEN") == null && token != null) {
                        request = request.newBuilder().header("USER-TOKEN", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(createBuilder().create()))
                .build();
    }

    private static String currentAccessToken() {
        String key = AuthenticationServiceConfiguration.getActiveStorageKey();
        if (key == null || !Hawk.isBuilt()) {
            return null;
        }
        User user = Hawk.get(key);
        return user != null ? user.getAccessToken() : null;
    }
}
