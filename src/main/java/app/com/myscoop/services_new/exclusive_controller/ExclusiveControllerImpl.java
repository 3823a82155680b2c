/*
 * Exposes the exclusive-scoop endpoints to the app as Bolts tasks. Each method reads the signed-in
 * user's access token, builds the matching Retrofit call and hands it to the network provider,
 * then wraps the returned value in a completed task. The network provider and authentication
 * service come from the base class; the Retrofit proxy comes from the constructor. The result is
 * in hand before the task is created, so the request runs on whichever thread calls the method.
 */
package app.com.myscoop.services_new.exclusive_controller;

import app.com.myscoop.models.MessageReponse;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.RepostExclusiveInfo;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.posts.PostsExclusiveInfo;

import bolts.Task;

import java.util.List;

import retrofit2.Call;

public class ExclusiveControllerImpl extends BaseAuthenticationRequiredService implements ExclusiveControllerInterface{
    /**
     * Retrofit proxy for the exclusives endpoints, set once by the constructor and used by every
     * method.
     */
    private ExclusiveCtrRetrofitInterface exclusiveCtrRetrofitInterface;

    public ExclusiveControllerImpl(NetworkProviderInterface networkProvider, AuthenticationSecurityInterface authenticationSecurityService, ExclusiveCtrRetrofitInterface exclusiveCtrRetrofitInterface) {
        super(networkProvider, authenticationSecurityService);
        this.exclusiveCtrRetrofitInterface = exclusiveCtrRetrofitInterface;
    }

    @Override
    public Task<List<Posts>> getInboxExclusive(int currentPage, int itemPerPage) {
        // Only ApplicationException is caught: it is printed and turned into a faulted task. Any
        // other exception, for example one raised while reading the current user or its token, is
        // thrown straight to the caller instead.
        try {
            Call<List<Posts>> call = exclusiveCtrRetrofitInterface.getInboxExclusive(
                    authenticationSecurityService.getCurrentUser().getAccessToken(),
                    currentPage, itemPerPage);
            List<Posts> posts = networkProvider.<List<Posts>>executeResultCall(call);
            return Task.forResult(posts);
        } catch (ApplicationException e) {
            e.printStackTrace();
            return Task.forError(e);
        }
    }

    @Override
    public Task<List<Posts>> getSentExclusive(int currentPage, int itemPerPage) {
        // Works like the inbox request but lists exclusives the user sent; the same paging numbers
        // go to page and size.
        try {
            Call<List<Posts>> call = exclusiveCtrRetrofitInterface.getSentExclusive(
                    authenticationSecurityService.getCurrentUser().getAccessToken(),
                    currentPage, itemPerPage);
            List<Posts> posts = networkProvider.<List<Posts>>executeResultCall(call);
            return Task.forResult(posts);
        } catch (ApplicationException e) {
            e.printStackTrace();
            return Task.forError(e);
        }
    }

    @Override
    public Task<MessageReponse> postExclusiveScoop(PostsExclusiveInfo postsExclusiveInfo) {
        // Posts a new exclusive scoop with the info object as the request body; the server's
        // message response becomes the task result.
        try {
            Call<MessageReponse> call = exclusiveCtrRetrofitInterface.postExclusiveScoop(
                    authenticationSecurityService.getCurrentUser().getAccessToken(),
                    postsExclusiveInfo);
            MessageReponse message = networkProvider.<MessageReponse>executeResultCall(call);
            return Task.forResult(message);
        } catch (ApplicationException e) {
            e.printStackTrace();
            return Task.forError(e);
        }
    }

    @Override
    public Task<Posts> rePostExclusiveScoop(RepostExclusiveInfo repostExclusiveInfo) {
        // Reposts an existing exclusive; the task result is the single post the server returns,
        // not a list.
        try {
            Call<Posts> call = exclusiveCtrRetrofitInterface.repostExclusiveScoop(
                    authenticationSecurityService.getCurrentUser().getAccessToken(),
                    repostExclusiveInfo);
            Posts posts = networkProvider.<Posts>executeResultCall(call);
            return Task.forResult(posts);
        } catch (ApplicationException e) {
            e.printStackTrace();
            return Task.forError(e);
        }
    }
}
