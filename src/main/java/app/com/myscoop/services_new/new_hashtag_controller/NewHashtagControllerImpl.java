/*
 * Serves hashtag data for the signed-in user: scoops tagged with a hashtag, its top scoops,
 * trending hashtags and whether a hashtag is favorited. Each method returns a failed task with
 * NOT_AUTHENTICATED_ERROR when isAuthenticated is false. Otherwise it takes the current user's
 * access token, builds the Retrofit call, executes it through the inherited networkProvider and
 * wraps the result with Task.forResult. Only ApplicationException is turned into a failed task.
 * The returned task is already complete because the request runs on the calling thread.
 */
package app.com.myscoop.services_new.new_hashtag_controller;

import app.com.myscoop.models.TimelinePosts;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.common.ErrorCodes;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import bolts.Task;

import com.myscoopapp.sdklient.japiv2.TopScoop;

import java.util.List;

import retrofit2.Call;

public class NewHashtagControllerImpl extends BaseAuthenticationRequiredService implements NewHashtagControllerInterface {
    /**
     * Endpoint definitions given to the constructor; every request in this class is built from it.
     */
    private NewHashtagControllerRetrofitInterface hashtagControllerRetrofitInterface;

    public NewHashtagControllerImpl(NetworkProviderInterface networkProviderInterface, AuthenticationSecurityInterface authenticationSecurityInterface, NewHashtagControllerRetrofitInterface hashtagControllerRetrofitInterface) {
        super(networkProviderInterface, authenticationSecurityInterface);
        this.hashtagControllerRetrofitInterface = hashtagControllerRetrofitInterface;
    }

    @Override
    public Task<List<TimelinePosts>> getHashTagScoop(String hash , int page , boolean isRandom) {
        Task<List<TimelinePosts>> hashTagTask ;
        // Returning here before reading getCurrentUser keeps the token lookup out of
        // unauthenticated sessions; the message text is the same in all four methods.
        if(!isAuthenticated()){
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        try {
            String userToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            // Only page and isRandom are sent, with no page size, so the server decides how many
            // scoops come back; hash travels as the hashtag query value.
            Call<List<TimelinePosts>> call = hashtagControllerRetrofitInterface.getHashTagScoops(userToken, hash ,page , isRandom);
            List<TimelinePosts> posts = networkProvider.executeResultCall(call);
            hashTagTask = Task.forResult(posts);
        } catch (ApplicationException e) {
            hashTagTask = Task.forError(e);
        }
        return hashTagTask;
    }

    @Override
    public Task<List<TopScoop>> getHashTagTopScoops(String hash, int page, int limit) {
        Task<List<TopScoop>> topScoopTask ;
        if(!isAuthenticated()){
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        try {
            String userToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            // limit is sent as the size query value. hash fills a path segment, so Retrofit
            // percent-encodes characters such as a slash or space inside it.
            Call<List<TopScoop>> call = hashtagControllerRetrofitInterface.getHashTagTopScoops(userToken, hash , page , limit);
            List<TopScoop> topScoops = networkProvider.executeResultCall(call);
            topScoopTask = Task.forResult(topScoops);
        } catch (ApplicationException e) {
            topScoopTask = Task.forError(e);
        }
        return topScoopTask;

    }

    @Override
    public Task<List<String>> getTrendingHashtags() {
        Task<List<String>> trendingTask ;
        if(!isAuthenticated()){
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        try {
            String userToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            // Trending hashtags take nothing beyond the token and come back as plain strings.
            Call<List<String>> call = hashtagControllerRetrofitInterface.getTrendingHashtags(userToken);
            List<String> trendingHashtags = networkProvider.executeResultCall(call);
            trendingTask = Task.forResult(trendingHashtags);
        } catch (ApplicationException e) {
            trendingTask = Task.forError(e);
        }
        return trendingTask;
    }

    @Override
    public Task<IsResult> isFavorited(String hashtag) {
        Task<IsResult> isFavoritedTask ;
        if(!isAuthenticated()){
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        try {
            String userToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            // hashtag is sent unchanged as the "hashtag" query value.
            Call<IsResult> call = hashtagControllerRetrofitInterface.isFavorite(userToken, hashtag);
            // The IsResult is passed through as returned; this method does not read its fields.
            IsResult isFavorite = networkProvider.executeResultCall(call);
            isFavoritedTask = Task.forResult(isFavorite);
        } catch (ApplicationException e) {
            isFavoritedTask = Task.forError(e);
        }
        return isFavoritedTask;

    }
}
