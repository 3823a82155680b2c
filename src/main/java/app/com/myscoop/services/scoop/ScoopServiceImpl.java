/*
 * Implements the scoop operations by reading the current user's access token, building a Retrofit
 * call and running it through the network provider before returning. Each method hands back an
 * already completed Bolts Task: a result on success, or the caught exception as the task's error.
 * Endpoints that return only a body resolve to true; the others resolve to the payload unwrapped
 * from the response envelope.
 */
package app.com.myscoop.services.scoop;

import app.com.myscoop.models.Posts;
import app.com.myscoop.models.RepostExclusiveInfo;
import app.com.myscoop.models.ResendExclusiveInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.common.ErrorCodes;
import app.com.myscoop.services.common.RestResponseMessage;
import app.com.myscoop.services.network.NetworkProviderInterface;

import bolts.Task;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ScoopServiceImpl extends BaseAuthenticationRequiredService implements ScoopServiceInterface {
    /**
     * Retrofit proxy supplied by the constructor; every method builds its call from it.
     */
    private RetrofitScoopServiceInterface mRetrofitScoopServiceInterface;

    public ScoopServiceImpl(final NetworkProviderInterface networkProvider,
                            final AuthenticationSecurityInterface authenticationService,
                            RetrofitScoopServiceInterface scoopService) {
        super(networkProvider, authenticationService);
        mRetrofitScoopServiceInterface = scoopService;
    }

    /**
     * No isAuthenticated check here: the user is read before the try, and only an
     * ApplicationException thrown inside the try becomes a failed task, while anything else
     * propagates to the caller. Success resolves to true because the body is not parsed.
     */
    @Override
    public Task deleteScoop(String scoopId) {
        User user = authenticationSecurityService.getCurrentUser();
        try {
            Call<ResponseBody> call = mRetrofitScoopServiceInterface.deleteScoop(user.getAccessToken(), scoopId);
            networkProvider.executeResponseBodyCall(call);
            return Task.forResult(true);
        } catch (ApplicationException exception) {
            exception.printStackTrace();
            return Task.forError(exception);
        }
    }

    /**
     * Forwards the page number unchanged; executeDefaultResultCall unwraps the user list from the
     * response envelope.
     */
    @Override
    public Task<List<User>> getDownloadersForScoop(String scoopId, int page) {
        User user = authenticationSecurityService.getCurrentUser();
        try {
            Call<RestResponseMessage<List<User>>> call
                    = mRetrofitScoopServiceInterface.getDownloaderForScoop(user.getAccessToken(), scoopId, page);
            List<User> users = networkProvider.executeDefaultResultCall(call);
            return Task.forResult(users);
        } catch (ApplicationException exception) {
            exception.printStackTrace();
            return Task.forError(exception);
        }
    }

    @Override
    public Task<List<User>> getExclusivePublishers() {
        User user = authenticationSecurityService.getCurrentUser();
        try {
            Call<RestResponseMessage<List<User>>> call
                    = mRetrofitScoopServiceInterface.getExclusivePublishers(user.getAccessToken());
            List<User> users = networkProvider.executeDefaultResultCall(call);

            return Task.forResult(users);
        } catch (ApplicationException exception) {
            exception.printStackTrace();
            return Task.forError(exception);
        }
    }

    /**
     * Checks isAuthenticated first and returns a NOT_AUTHENTICATED_ERROR task without touching the
     * network when no user is signed in. The outer catch turns any other exception, a runtime one
     * included, into a failed task as well.
     */
    @Override
    public Task<Posts> getScoop(String scoopId) {
        try {
            if (!isAuthenticated()){
                return Task.forError(ApplicationException.from(
                        ErrorCodes.NOT_AUTHENTICATED_ERROR,
                        "ERROR MESSAGE OF CODE 1000"));
            }
            User user = authenticationSecurityService.getCurrentUser();
            try {
                Call<RestResponseMessage<Posts>> call = mRetrofitScoopServiceInterface.getScoop(user.getAccessToken(), scoopId);
                Posts posts = networkProvider.executeDefaultResultCall(call);
                return Task.forResult(posts);
            } catch (ApplicationException exception) {
                exception.printStackTrace();
                return Task.forError(exception);
            }
        }catch (Exception e){
            e.printStackTrace();
            return Task.forError(e);
        }
    }

    /**
     * Catches Exception rather than only ApplicationException, so any checked or runtime failure
     * raised inside the try comes back as a failed task.
     */
    @Override
    public Task<List<Posts>> getScoopsOfPlace(int page, String place) {
        User user = authenticationSecurityService.getCurrentUser();
        try {
            Call<RestResponseMessage<List<Posts>>> call = mRetrofitScoopServiceInterface.getScoopOfLocation(user.getAccessToken(), page, place);
            List<Posts> posts = networkProvider.executeDefaultResultCall(call);
            return Task.forResult(posts);
        } catch (Exception exception) {
            exception.printStackTrace();
            return Task.forError(exception);
        }
    }

    /**
     * Follows the same flow as deleteScoop against the hide endpoint; success resolves to true.
     */
    @Override
    public Task hideScoop(String scoopId) {
        User user = authenticationSecurityService.getCurrentUser();
        try {
            Call<ResponseBody> call = mRetrofitScoopServiceInterface.hideScoop(user.getAccessToken(), scoopId);
            networkProvider.executeResponseBodyCall(call);
            return Task.forResult(true);
        } catch (ApplicationException exception) {
            exception.printStackTrace();
            return Task.forError(exception);
        }
    }

    /**
     * Guarded by isAuthenticated, so the token is read only when a user is signed in; errors are
     * returned without being printed.
     */
    @Override
    public Task<Posts> rescoopExclusive(RepostExclusiveInfo info) {
        if (!isAuthenticated())
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<RestResponseMessage<Posts>> call = mRetrofitScoopServiceInterface.repostExclusive(token, info);
            return Task.forResult(networkProvider.executeDefaultResultCall(call));
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * The info object is sent unchanged as the request body; the task resolves to true once the
     * body-only call completes.
     */
    @Override
    public Task resendExclusive(ResendExclusiveInfo info) {
        if (!isAuthenticated())
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<ResponseBody> call = mRetrofitScoopServiceInterface.resendExclusive(token, info);
            networkProvider.executeResponseBodyCall(call);
            return Task.forResult(true);
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

    /**
     * Wraps the id and new caption in an UpdateCaptionInfo, which becomes the JSON body with the
     * keys scoop_id and caption, and resolves to the updated post.
     */
    @Override
    public Task<Posts> updateScoopCaption(String scoopId, String newCaption) {
        User user = authenticationSecurityService.getCurrentUser();
        try {
            Call<RestResponseMessage<Posts>> call = mRetrofitScoopServiceInterface.updateScoopCaption(user.getAccessToken(),
                    new UpdateCaptionInfo(scoopId, newCaption));
            return Task.forResult(networkProvider.executeDefaultResultCall(call));
        } catch (ApplicationException exception) {
            exception.printStackTrace();
            return Task.forError(exception);
        }
    }

    /**
     * Returns a NOT_AUTHENTICATED_ERROR task when no user is signed in; otherwise it reports the
     * view tagged with the socket id and resolves to true after the call.
     */
    @Override
    public Task viewScoops(String scoopId, String socketId) {
        if (!isAuthenticated())
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR,
                    "ERROR MESSAGE OF CODE 1000"));
        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<ResponseBody> call = mRetrofitScoopServiceInterface.viewScoops(token, scoopId, socketId);
            networkProvider.executeResponseBodyCall(call);
            return Task.forResult(true);
        } catch (ApplicationException e) {
            return Task.forError(e);
        }
    }

}
