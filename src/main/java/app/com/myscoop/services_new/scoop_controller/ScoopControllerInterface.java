/*
 * Scoop operations, each returning a Bolts Task. The paged list methods take page and size, and
 * the single-scoop methods take an int id.
 */
package app.com.myscoop.services_new.scoop_controller;

import app.com.myscoop.models.Posts;
import app.com.myscoop.models.TimelinePosts;
import app.com.myscoop.models.chat.CheckPriceChanged;
import app.com.myscoop.models.chat.ScoopOffer;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

import bolts.Task;

import java.util.List;

public interface ScoopControllerInterface {

    Task<IsResult> acceptOfferScoop(ScoopOffer tmpRequest);

    /**
     * downloadScoop and favoriteScoop take the scoop id as a String rather than a number.
     */
    Task<DataArrayString> downloadScoop(String scoopId);

    Task<IsResult> favoriteScoop(String scoopId, String socketId);

    Task<List<TimelinePosts>> getFavoritedScoopsInWall(int page, int size);

    Task<List<TimelinePosts>> getFeaturedScoops(int page, int size);

    Task<List<TimelinePosts>> getPortfolioScoops(int page, int size);

    /**
     * Takes a long scoopId and no size, unlike the int ids and the page-and-size lists elsewhere
     * here.
     */
    Task<List<TimelinePosts>> getRepliesOfScoop(long scoopId, int page);

    Task<List<TimelinePosts>> getSaleScoops(long categoryId, int page, int size);

    Task<TimelinePosts> getScoops(int scoopId);

    Task<List<TimelinePosts>> getScoopsInWall(int page, int size);

    Task<DataString> getShareLink(int scoopId);

    Task<TimelinePosts> getSimpleScoops(int scoopId);

    Task<IsResult> isPin(int scoopId);

    Task<CheckPriceChanged> isPurchased(int scoopId);

    Task<IsResult> isReported(int scoopId);

    Task<Posts> postPublicScoop(PostsPublicInfo postsPublicInfo);

    Task<Posts> postPublicScoop2(PostsGalleryInfo postsPublicInfo);
}
