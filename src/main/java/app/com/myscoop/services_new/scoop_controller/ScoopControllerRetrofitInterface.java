/*
 * Declares the Retrofit endpoints for single scoops and scoop lists: a scoop in full or simple
 * form, a user's wall, portfolio, favorites and sale listings, featured scoops and replies, status
 * checks, sharing, favoriting, downloading and posting. Each method only builds a Call, and
 * nothing is sent until the caller executes or enqueues it. Every request carries the access token
 * in the USER-TOKEN header, and path segments and query values are filled from the arguments.
 */
package app.com.myscoop.services_new.scoop_controller;

import app.com.myscoop.models.Posts;
import app.com.myscoop.models.TimelinePosts;
import app.com.myscoop.models.chat.CheckPriceChanged;
import app.com.myscoop.models.chat.ScoopOffer;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ScoopControllerRetrofitInterface {

    /**
     * The id is substituted into the path, so getScoop(token, 42) requests scoops/42, while
     * getSimpleScoop below requests scoops/simple/42.
     */
    @GET("scoops/{id}")
    Call<TimelinePosts> getScoop(@Header("USER-TOKEN") String access_token, @Path("id") int postID);

    @GET("scoops/simple/{id}")
    Call<TimelinePosts> getSimpleScoop(@Header("USER-TOKEN") String access_token, @Path("id") int postID);

    /**
     * The three wall endpoints share the wall/{userId}/... shape and differ only in the last
     * segment; the page goes in the query, e.g. wall/7/scoops?page=2.
     */
    @GET("wall/{userId}/portfolio")
    Call<List<TimelinePosts>> getPortfolioScoops(@Header("USER-TOKEN") String access_token, @Path("userId") int userID, @Query("page")int page);

    @GET("wall/{userId}/scoops")
    Call<List<TimelinePosts>> getScoopsInWall(@Header("USER-TOKEN") String access_token, @Path("userId") int userID, @Query("page")int page);

    @GET("wall/{userId}/favorites")
    Call<List<TimelinePosts>> getFavoritedScoopsInWall(@Header("USER-TOKEN") String access_token, @Path("userId") int userID, @Query("page")int page);

    @GET("scoops/featured")
    Call<List<TimelinePosts>> getFeaturedScoops(@Header("USER-TOKEN") String access_token, @Query("page") int page, @Query("size") int size);

    @GET("scoops/{id}/is-purchased")
    Call<CheckPriceChanged> isPurchased(@Header("USER-TOKEN") String access_token, @Path("id") int postID);

    @GET("scoops/{id}/is-reported")
    Call<IsResult> isReported(@Header("USER-TOKEN") String access_token, @Path("id") int postID);

    @GET("scoops/{id}/is-pin")
    Call<IsResult> isPin(@Header("USER-TOKEN") String access_token, @Path("id") int postID);

    @POST("scoops/accept-offer-scoop")
    Call<IsResult> acceptOfferScoop(@Header("USER-TOKEN") String access_token, @Body ScoopOffer scoopOffer);

    @GET("scoops/{id}/replies")
    Call<List<TimelinePosts>> getRepliesOfScoop(@Header("USER-TOKEN") String access_token, @Path("id") long postID, @Query("page") int page);

    @GET("scoops/{id}/share-link")
    Call<DataString> getShareLink(@Header("USER-TOKEN") String access_token, @Path("id") int scoopID);

    /**
     * The id is a String here, and socket_id is a query value that Retrofit leaves out of the URL
     * when it is null.
     */
    @POST("scoops/{scoopId}/favorite")
    Call<IsResult> favoriteScoop(@Header("USER-TOKEN") String access_token, @Path("scoopId") String scoopId, @Query("socket_id") String socket_id);

    @GET("scoops/{scoopId}/download")
    Call<DataArrayString> downloadScoop(@Header("USER-TOKEN") String access_token, @Path("scoopId") String scoopId);

    @POST("scoops/post-public-scoop")
    Call<Posts> postPublicScoop(@Header("USER-TOKEN") String access_token, @Body PostsPublicInfo postInfo);

    /**
     * Despite the scoops/ prefix, the path segment is a user id, and both page and size are sent
     * as query values.
     */
    @GET("scoops/{userId}/sale")
    Call<List<TimelinePosts>> getSaleScoops(@Header("USER-TOKEN") String access_token, @Path("userId") long userID,@Query("page")int page, @Query("size")int size);

    /**
     * Posts to the same path as postPublicScoop but with a PostsGalleryInfo body, so the two
     * methods differ only in the request shape they serialize.
     */
    @POST("scoops/post-public-scoop")
    Call<Posts> postPublicScoop2(@Header("USER-TOKEN") String access_token, @Body PostsGalleryInfo postInfo);
}
