/*
 * Retrofit mapping of the translation API; both calls put the key and the text in the query
 * string.
 */
package app.com.myscoop.services.direction;

import app.com.myscoop.models.google_direction.DetectionData;
import app.com.myscoop.models.google_direction.TranslateData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RetrofitGoogleTransInterface {

    /**
     * Detection is a POST but sends no body; all values go in the query.
     */
    @POST("v2/detect")
    Call<DetectionData> detectLanguage(@Query("key") String apiKey, @Query("q") String source);

    /**
     * Translation is a GET on v2 itself, so the text is URL-encoded into the query.
     */
    @GET("v2")
    Call<TranslateData> translate(@Query("key") String apiKey, @Query("q") String source, @Query("source") String from, @Query("target") String to, @Query("format") String format);
}
