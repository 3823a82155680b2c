/*
 * Implements user search by checking that a user is signed in, reading that user's access token
 * and running the matching Retrofit call through the network provider. Every method follows that
 * order and returns an already completed Bolts Task holding either the unwrapped user list or the
 * error. When no user is signed in, the result is a NOT_AUTHENTICATED_ERROR task and no network
 * call is made.
 */
package app.com.myscoop.services.search;

import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.common.ErrorCodes;
import app.com.myscoop.services.common.RestResponseMessage;
import app.com.myscoop.services.network.NetworkProviderInterface;

import bolts.Task;

import java.util.List;

import retrofit2.Call;

public class SearchService extends BaseAuthenticationRequiredService implements SearchServiceInterface {
    /**
     * Retrofit proxy from the constructor; each search method builds its call from it.
     */
    private RestSearchServiceInterface mRestSearchService;

    public SearchService(NetworkProviderInterface networkProvider,
                         AuthenticationSecurityInterface authenticationService,
                         RestSearchServiceInterface service) {
        super(networkProvider, authenticationService);
        mRestSearchService = service;
    }

    /**
     * The token is read only after isAuthenticated passes; an ApplicationException from the call
     * becomes the task's error, while other exceptions propagate to the caller.
     */
    @Override
    public Task<List<User>> getRecentUsersExclusive() {
        if (!isAuthenticated())
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR,
                    "ERROR MESSAGE OF CODE 1000"));
        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<RestResponseMessage<List<User>>> call = mRestSearchService.getRecentUsersExclusive(token);

            return Task.forResult(networkProvider.executeDefaultResultCall(call));
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * Forwards the page unchanged; no search text is involved.
     */
    @Override
    public Task<List<User>> getSuggestionUsersExclusive(int page) {
        if (!isAuthenticated())
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR,
                    "ERROR MESSAGE OF CODE 1000"));
        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<RestResponseMessage<List<User>>> call = mRestSearchService.getSuggestionUsersExclusive(token, page);

            return Task.forResult(networkProvider.executeDefaultResultCall(call));
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * Context and page pass through unchanged to the query of the follower search.
     */
    @Override
    public Task<List<User>> searchMyFollowers(String context, int page) {
        if (!isAuthenticated())
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR,
                    "ERROR MESSAGE OF CODE 1000"));
        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<RestResponseMessage<List<User>>> call
                    = mRestSearchService.searchMyFollowers(token, context, page);
            return Task.forResult(networkProvider.executeDefaultResultCall(call));
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * Same flow as searchMyFollowers against the following endpoint.
     */
    @Override
    public Task<List<User>> searchMyFollowings(String context, int page) {
        if (!isAuthenticated())
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR,
                    "ERROR MESSAGE OF CODE 1000"));
        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<RestResponseMessage<List<User>>> call
                    = mRestSearchService.searchMyFollowings(token, context, page);
            return Task.forResult(networkProvider.executeDefaultResultCall(call));
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * All four arguments, searchType included, reach the explore/people endpoint unchanged.
     */
    @Override
    public Task<List<User>> searchPeopleWithType(String context, boolean isUpdate, int searchType, int page) {
        if (!isAuthenticated())
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR,
                    "ERROR MESSAGE OF CODE 1000"));
        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<RestResponseMessage<List<User>>> call = mRestSearchService.searchPeopleWithType(token, context, isUpdate, searchType, page);
            return Task.forResult(networkProvider.executeDefaultResultCall(call));
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * Context and page go through unchanged to the userExclusive search.
     */
    @Override
    public Task<List<User>> searchUserExclusive(String context, int page) {
        if (!isAuthenticated())
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR,
                    "ERROR MESSAGE OF CODE 1000"));
        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<RestResponseMessage<List<User>>> call
                    = mRestSearchService.searchUserExclusive(token, context, page);
            return Task.forResult(networkProvider.executeDefaultResultCall(call));
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * The interface takes context before userId, but the Retrofit method takes userId first; the
     * arguments are reordered here so the id lands in the path.
     */
    @Override
    public Task<List<User>> searchYourFollowers(String context, String userId, int page) {
        if (!isAuthenticated())
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR,
                    "ERROR MESSAGE OF CODE 1000"));
        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<RestResponseMessage<List<User>>> call
                    = mRestSearchService.searchYourFollowers(token, userId, context, page);
            return Task.forResult(networkProvider.executeDefaultResultCall(call));
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * The same reordering as searchYourFollowers applies, so userId fills the path of the
     * following search.
     */
    @Override
    public Task<List<User>> searchYourFollowings(String context, String userId, int page) {
        if (!isAuthenticated())
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR,
                    "ERROR MESSAGE OF CODE 1000"));
        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<RestResponseMessage<List<User>>> call
                    = mRestSearchService.searchYourFollowings(token, userId, context, page);
            return Task.forResult(networkProvider.executeDefaultResultCall(call));
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

}
