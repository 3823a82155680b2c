/*
 * Runs the search endpoints for the signed-in user and wraps each outcome in a bolts Task. Every
 * method reads the access token from the current user, builds the Retrofit call and runs it
 * through the network provider, then returns an already-completed Task. Any exception is caught
 * and turned into a faulted Task instead of propagating, so callers inspect the Task rather than
 * catching. This includes a failed request and a null current user, which surfaces as a
 * NullPointerException because no isAuthenticated check is made first.
 */
package app.com.myscoop.services_new.search_controller;

import app.com.myscoop.models.Posts;
import app.com.myscoop.models.RecentSearch;
import app.com.myscoop.models.Topic;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.network.NetworkProviderInterface;

import bolts.Task;

import java.util.List;

import retrofit2.Call;

public class SearchControllerImpl extends BaseAuthenticationRequiredService implements SearchControllerInterface {

    /**
     * Package-private Retrofit proxy, set once by the constructor.
     */
    SearchControllerRetrofitInterface searchControllerRetrofitInterface;

    /**
     * The network provider and authentication service go to the base class, which exposes them as
     * networkProvider and authenticationSecurityService.
     */
    public SearchControllerImpl(NetworkProviderInterface networkProviderInterface, AuthenticationSecurityInterface authenticationSecurityInterface, SearchControllerRetrofitInterface searchControllerRetrofitInterface) {
        super(networkProviderInterface, authenticationSecurityInterface);
        this.searchControllerRetrofitInterface = searchControllerRetrofitInterface;

    }

    @Override
    public Task<List<RecentSearch>> getListRecentSearch(int page) {
        try {
            String access_token = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<List<RecentSearch>> call = searchControllerRetrofitInterface.getRecentSearchs(access_token, page);
            // executeResultCall returns the decoded list directly, so this method blocks until the
            // request finishes and should not run on a thread that must stay responsive.
            List<RecentSearch> list = networkProvider.executeResultCall(call);
            return Task.forResult(list);
        } catch (Exception ex) {
            return Task.forError(ex);
        }
    }

    @Override
    public Task<List<Topic>> searchHashTag(int page, int size, String context, boolean isPrivate) {
        try {
            String access_token = authenticationSecurityService.getCurrentUser().getAccessToken();
            // isPrivate is sent as the update query value, so searchHashTag(1, 20, "news", true)
            // requests search/explore/hashtag?page=1&size=20&context=news&update=true.
            Call<List<Topic>> call = searchControllerRetrofitInterface.searchHashTag(access_token, page, size, context, isPrivate);
            List<Topic> list = networkProvider.executeResultCall(call);
            return Task.forResult(list);
        } catch (Exception ex) {
            return Task.forError(ex);
        }
    }

    @Override
    public Task<List<User>> searchPeople(int page, int size, String context, boolean isPrivate,int searchType) {
        try {
            String access_token = authenticationSecurityService.getCurrentUser().getAccessToken();
            // searchType is passed through unchanged, and its range is not checked here.
            Call<List<User>> call = searchControllerRetrofitInterface.searchPeople(access_token, page, size, context, isPrivate,searchType);
            List<User> list = networkProvider.executeResultCall(call);
            return Task.forResult(list);
        } catch (Exception ex) {
            return Task.forError(ex);
        }
    }

    @Override
    public Task<List<Posts>> searchPost(int page, int size, String context) {
        try {
            String access_token = authenticationSecurityService.getCurrentUser().getAccessToken();
            // Post search sends no private flag, only page, size and context.
            Call<List<Posts>> call = searchControllerRetrofitInterface.searchPost(access_token, page, size, context);
            List<Posts> list = networkProvider.executeResultCall(call);
            return Task.forResult(list);
        } catch (Exception ex) {
            return Task.forError(ex);
        }
    }
}
