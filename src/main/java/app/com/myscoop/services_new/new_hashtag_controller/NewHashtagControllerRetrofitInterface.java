/*
 * Declares the Retrofit GET endpoints used by NewHashtagControllerImpl, each carrying the access
 * token in the USER-TOKEN header.
 */
package app.com.myscoop.services_new.new_hashtag_controller;

import app.com.myscoop.models.TimelinePosts;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import com.myscoopapp.sdklient.japiv2.TopScoop;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NewHashtagControllerRetrofitInterface {

    /**
     * The hashtag travels as a query value under the singular hashtag path, while the other three
     * paths use hashtags; no size value is sent.
     */
    @GET("hashtag/scoops")
    Call<List<TimelinePosts>> getHashTagScoops(
            @Header("USER-TOKEN") String token,
            @Query("hashtag") String name,
            @Query("page") int page,
            @Query("isRandom") boolean isRandom
    );

    /**
     * The hashtag is a path segment here, so it is percent-encoded into the URL; the limit
     * argument is sent under the key size.
     */
    @GET("hashtags/{hashtag}/top")
    Call<List<TopScoop>> getHashTagTopScoops(
            @Header("USER-TOKEN") String token,
            @Path("hashtag") String name ,
            @Query("page") int page,
            @Query("size") int limit
    );

    @GET("hashtags/trending")
    Call<List<String>> getTrendingHashtags(
            @Header("USER-TOKEN") String token
    );

    @GET("hashtags/is-favorited")
    Call<IsResult> isFavorite(
            @Header("USER-TOKEN") String token,
            @Query("hashtag") String name
    );
}
