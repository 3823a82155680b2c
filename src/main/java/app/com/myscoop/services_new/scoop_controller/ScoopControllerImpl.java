/*
 * Exposes the scoop endpoints of ScoopControllerRetrofitInterface as Bolts Tasks. These cover
 * timeline listings, single-scoop lookups, status checks, favoriting, offers, downloads, share
 * links and publishing. Every method reads the current user's access token and runs the Retrofit
 * call through networkProvider.executeResultCall before returning, so the Task it returns is
 * already completed with the result or the caught exception. The paged list methods and
 * downloadScoop check isAuthenticated() first; the other methods skip that check and print the
 * stack trace of any failure. Every method catches Exception, so no Exception escapes as a throw.
 */
package app.com.myscoop.services_new.scoop_controller;

import app.com.myscoop.models.Posts;
import app.com.myscoop.models.TimelinePosts;
import app.com.myscoop.models.chat.CheckPriceChanged;
import app.com.myscoop.models.chat.ScoopOffer;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.common.ErrorCodes;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

import bolts.Task;

import java.util.List;

import retrofit2.Call;

public class ScoopControllerImpl extends BaseAuthenticationRequiredService implements ScoopControllerInterface {

    /**
     * Package-private and set only in the constructor; every request in this class is built
     * through it.
     */
    ScoopControllerRetrofitInterface scoopControllerRetrofitInterface;

    public ScoopControllerImpl(NetworkProviderInterface networkProvider, AuthenticationSecurityInterface authenticationSecurityService, ScoopControllerRetrofitInterface scoopControllerRetrofitInterface) {
        super(networkProvider, authenticationSecurityService);
        this.scoopControllerRetrofitInterface = scoopControllerRetrofitInterface;
    }

    /**
     * Has no isAuthenticated() guard. If getCurrentUser() returns null, the NullPointerException
     * is thrown inside the try and returned as the failed Task. The ScoopOffer is passed on
     * unchanged.
     */
    @Override
    public Task<IsResult> acceptOfferScoop(ScoopOffer tmpRequest) {
        Task<IsResult> res;

        try {
            Call<IsResult> call = scoopControllerRetrofitInterface.acceptOfferScoop(
                    authenticationSecurityService.getCurrentUser().getAccessToken(), tmpRequest);
            // The request has finished by the time Task.forResult runs, so continuations added by
            // the caller see a completed Task.
            res = Task.forResult(networkProvider.executeResultCall(call));
        } catch (Exception e) {
            // The unguarded methods print the failure to standard error as well as returning it;
            // the guarded ones only return it.
            e.printStackTrace();
            res = Task.forError(e);
        }
        return res;
    }

    @Override
    public Task<DataArrayString> downloadScoop(String scoopId) {

        // The guarded methods fail with ErrorCodes.NOT_AUTHENTICATED_ERROR before any request is
        // built.
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        Task<DataArrayString> res;
        try {

            String accessToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            // scoopId is forwarded as given to the download request.
            Call<DataArrayString> call = scoopControllerRetrofitInterface.downloadScoop(accessToken, scoopId);

            res = Task.forResult(networkProvider.executeResultCall(call));

        } catch (Exception e) {
            // Catches every Exception, not just ApplicationException, so a runtime failure while
            // building or running the call also ends up in the Task.
            res = Task.forError(e);
        }
        return res;
    }

    /**
     * scoopId and socketId are sent as given, and the server's answer comes back as an IsResult.
     * Like acceptOfferScoop, it has no authentication guard.
     */
    @Override
    public Task<IsResult> favoriteScoop(String scoopId, String socketId) {
        Task<IsResult> res;

        try {
            Call<IsResult> call = scoopControllerRetrofitInterface.favoriteScoop(
                    authenticationSecurityService.getCurrentUser().getAccessToken(), scoopId, socketId);
            res = Task.forResult(networkProvider.executeResultCall(call));
        } catch (Exception e) {
            e.printStackTrace();
            res = Task.forError(e);
        }
        return res;
    }

    /**
     * page and size are forwarded unchecked, so zero or negative values reach the request as
     * given.
     */
    @Override
    public Task<List<TimelinePosts>> getFavoritedScoopsInWall(int page, int size) {

        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        Task<List<TimelinePosts>> res;
        try {

            String accessToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<List<TimelinePosts>> call = scoopControllerRetrofitInterface.getFavoritedScoopsInWall(accessToken, page, size);
            res = Task.forResult(networkProvider.executeResultCall(call));

        } catch (Exception e) {
            res = Task.forError(e);
        }
        return res;
    }

    /**
     * Same guard, paging and error handling as getFavoritedScoopsInWall; only the endpoint
     * differs.
     */
    @Override
    public Task<List<TimelinePosts>> getFeaturedScoops(int page, int size) {

        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        Task<List<TimelinePosts>> res;
        try {

            String accessToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<List<TimelinePosts>> call = scoopControllerRetrofitInterface.getFeaturedScoops(accessToken, page, size);
            res = Task.forResult(networkProvider.executeResultCall(call));

        } catch (Exception e) {
            res = Task.forError(e);
        }
        return res;
    }

    /**
     * Same guarded, paged pattern, against the portfolio endpoint.
     */
    @Override
    public Task<List<TimelinePosts>> getPortfolioScoops(int page, int size) {

        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        Task<List<TimelinePosts>> res;
        try {

            String accessToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<List<TimelinePosts>> call = scoopControllerRetrofitInterface.getPortfolioScoops(accessToken, page, size);
            res = Task.forResult(networkProvider.executeResultCall(call));

        } catch (Exception e) {
            res = Task.forError(e);
        }
        return res;
    }

    /**
     * Takes a long scoopId and a page but no size, so this call does not set a page size.
     */
    @Override
    public Task<List<TimelinePosts>> getRepliesOfScoop(long scoopId, int page) {

        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        Task<List<TimelinePosts>> res;
        try {

            String accessToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<List<TimelinePosts>> call = scoopControllerRetrofitInterface.getRepliesOfScoop(accessToken, scoopId, page);
            res = Task.forResult(networkProvider.executeResultCall(call));

        } catch (Exception e) {
            res = Task.forError(e);
        }
        return res;
    }

    /**
     * categoryId, page and size are forwarded unchanged, in that order.
     */
    @Override
    public Task<List<TimelinePosts>> getSaleScoops(long categoryId, int page, int size) {

        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        Task<List<TimelinePosts>> res;
        try {

            String accessToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<List<TimelinePosts>> call = scoopControllerRetrofitInterface.getSaleScoops(accessToken, categoryId, page, size);
            res = Task.forResult(networkProvider.executeResultCall(call));

        } catch (Exception e) {
            res = Task.forError(e);
        }
        return res;
    }

    /**
     * Calls the getScoop endpoint with an int id and no authentication guard. A missing user fails
     * inside the try, as described for acceptOfferScoop.
     */
    @Override
    public Task<TimelinePosts> getScoops(int scoopId) {
        Task<TimelinePosts> res;

        try {
            Call<TimelinePosts> call = scoopControllerRetrofitInterface.getScoop(
                    authenticationSecurityService.getCurrentUser().getAccessToken(), scoopId);
            res = Task.forResult(networkProvider.executeResultCall(call));
        } catch (Exception e) {
            e.printStackTrace();
            res = Task.forError(e);
        }
        return res;
    }

    /**
     * Guarded and paged like the other timeline listings.
     */
    @Override
    public Task<List<TimelinePosts>> getScoopsInWall(int page, int size) {

        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        Task<List<TimelinePosts>> res;
        try {

            String accessToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<List<TimelinePosts>> call = scoopControllerRetrofitInterface.getScoopsInWall(accessToken, page, size);
            res = Task.forResult(networkProvider.executeResultCall(call));

        } catch (Exception e) {
            res = Task.forError(e);
        }
        return res;
    }

    /**
     * The link arrives as DataString.getData(), which is null if the reply has no "data" key.
     */
    @Override
    public Task<DataString> getShareLink(int scoopId) {
        Task<DataString> res;

        try {
            Call<DataString> call = scoopControllerRetrofitInterface.getShareLink(
                    authenticationSecurityService.getCurrentUser().getAccessToken(), scoopId);
            res = Task.forResult(networkProvider.executeResultCall(call));
        } catch (Exception e) {
            e.printStackTrace();
            res = Task.forError(e);
        }
        return res;
    }

    /**
     * Uses the getSimpleScoop endpoint rather than getScoop; both return a single TimelinePosts
     * for an int id.
     */
    @Override
    public Task<TimelinePosts> getSimpleScoops(int scoopId) {
        Task<TimelinePosts> res;

        try {
            Call<TimelinePosts> call = scoopControllerRetrofitInterface.getSimpleScoop(
                    authenticationSecurityService.getCurrentUser().getAccessToken(), scoopId);
            res = Task.forResult(networkProvider.executeResultCall(call));
        } catch (Exception e) {
            e.printStackTrace();
            res = Task.forError(e);
        }
        return res;
    }

    /**
     * The answer is IsResult.isYes(), which reads false if "data" is missing from the reply.
     */
    @Override
    public Task<IsResult> isPin(int scoopId) {
        Task<IsResult> res;

        try {
            Call<IsResult> call = scoopControllerRetrofitInterface.isPin(
                    authenticationSecurityService.getCurrentUser().getAccessToken(), scoopId);
            res = Task.forResult(networkProvider.executeResultCall(call));
        } catch (Exception e) {
            e.printStackTrace();
            res = Task.forError(e);
        }
        return res;
    }

    /**
     * The purchase check returns a CheckPriceChanged rather than an IsResult.
     */
    @Override
    public Task<CheckPriceChanged> isPurchased(int scoopId) {
        Task<CheckPriceChanged> res;

        try {
            Call<CheckPriceChanged> getScoops = scoopControllerRetrofitInterface.isPurchased(
                    authenticationSecurityService.getCurrentUser().getAccessToken(), scoopId);
            res = Task.forResult(networkProvider.executeResultCall(getScoops));
        } catch (Exception e) {
            e.printStackTrace();
            res = Task.forError(e);
        }
        return res;
    }

    /**
     * Same unguarded pattern as isPin.
     */
    @Override
    public Task<IsResult> isReported(int scoopId) {
        Task<IsResult> res;

        try {
            Call<IsResult> call = scoopControllerRetrofitInterface.isReported(
                    authenticationSecurityService.getCurrentUser().getAccessToken(), scoopId);
            res = Task.forResult(networkProvider.executeResultCall(call));
        } catch (Exception e) {
            e.printStackTrace();
            res = Task.forError(e);
        }
        return res;
    }

    /**
     * Sends the PostsPublicInfo as given, with no authentication guard, and returns the Posts the
     * server replies with.
     */
    @Override
    public Task<Posts> postPublicScoop(PostsPublicInfo postsPublicInfo) {

        Task<Posts> res;
        try {

            Call<Posts> call = scoopControllerRetrofitInterface.postPublicScoop(
                    authenticationSecurityService.getCurrentUser().getAccessToken(), postsPublicInfo);
            res = Task.forResult(networkProvider.executeResultCall(call));

        } catch (Exception e) {
            e.printStackTrace();
            res = Task.forError(e);
        }
        return res;
    }

    /**
     * Same as postPublicScoop, except that it sends a PostsGalleryInfo. The initial null in res is
     * always replaced by either the try or the catch.
     */
    @Override
    public Task<Posts> postPublicScoop2(PostsGalleryInfo postsPublicInfo) {

        Task<Posts> res = null;
        try {

            Call<Posts> call = scoopControllerRetrofitInterface.postPublicScoop2(
                    authenticationSecurityService.getCurrentUser().getAccessToken(), postsPublicInfo);
            res = Task.forResult(networkProvider.executeResultCall(call));

        } catch (Exception e) {
            e.printStackTrace();
            res = Task.forError(e);
        }

        return res;
    }
}
