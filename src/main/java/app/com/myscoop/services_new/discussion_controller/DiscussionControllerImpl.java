/*
 * Fetches a page of discussions for the signed-in user. The current user's access token and the
 * paging numbers go into a Retrofit call, and the network provider runs it. The returned list is
 * wrapped in a Bolts task that is already completed or faulted.
 */
package app.com.myscoop.services_new.discussion_controller;

import app.com.myscoop.models.discussion.Discussion;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.network.NetworkProviderInterface;

import bolts.Task;

import java.util.List;

import retrofit2.Call;

public class DiscussionControllerImpl extends BaseAuthenticationRequiredService implements DiscussionControllerInterface {
    private DiscussionControllerRetrofitInterface discussionControllerRetrofitInterface;

    public DiscussionControllerImpl(NetworkProviderInterface networkProvider, AuthenticationSecurityInterface authenticationSecurityService, DiscussionControllerRetrofitInterface discussionControllerRetrofitInterface) {
        super(networkProvider, authenticationSecurityService);
        this.discussionControllerRetrofitInterface = discussionControllerRetrofitInterface;
    }

    @Override
    public Task<List<Discussion>> getDiscussion(int nextPage, int perPage) {
        // Any exception from reading the user, building the call or running it becomes a faulted
        // task, so callers see failures only through the task and never as a thrown exception.
        try{
            Call<List<Discussion>> call = discussionControllerRetrofitInterface.getDiscussion(
                    authenticationSecurityService.getCurrentUser().getAccessToken(),
                    nextPage,perPage);
            List<Discussion> discussionList = networkProvider.<List<Discussion>>executeResultCall(call);
            return Task.forResult(discussionList);
        }catch (Exception e){
            return Task.forError(e);
        }
    }
}
