/*
 * Wraps the comment endpoints in Bolts tasks. Each method reads the current user's access token
 * from the inherited authentication service, builds a Retrofit call through
 * RetrofitCommentServiceInterface, runs it with the network provider and wraps the outcome. The
 * returned task is already completed when the method returns, holding either the response value or
 * the caught exception. The network provider passed in is kept both here and in the base class as
 * networkProvider, and the methods here use this class's own field.
 */
package app.com.myscoop.services.comment;

import app.com.myscoop.models.comment.Comment;
import app.com.myscoop.models.comment.CommentItem;
import app.com.myscoop.models.comment.DeleteCommentResponse;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.network.NetworkProviderInterface;

import bolts.Task;

import java.util.List;

import retrofit2.Call;

public class CommentServiceImpl extends BaseAuthenticationRequiredService implements CommentServiceInterface {
    private RetrofitCommentServiceInterface retrofitCommentServiceInterface;
    private NetworkProviderInterface networkProviderInterface;

    /**
     * A null authentication service, Retrofit interface or network provider is not rejected here;
     * it surfaces later as a NullPointerException that each method catches and returns as a failed
     * task.
     */
    public CommentServiceImpl(NetworkProviderInterface networkProviderInterface, AuthenticationSecurityInterface authenticationSecurityInterface,
                              RetrofitCommentServiceInterface retrofitCommentServiceInterface) {
        super(networkProviderInterface, authenticationSecurityInterface);
        this.networkProviderInterface = networkProviderInterface;
        this.retrofitCommentServiceInterface = retrofitCommentServiceInterface;
    }

    @Override
    public Task<Comment> addComment(CommentItem commentItem) {

        // The outer try covers the token lookup and building the call. When getCurrentUser()
        // returns null (the case isAuthenticated checks for), getAccessToken() throws
        // NullPointerException, and the caller gets Task.forError instead of a crash.
        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<Comment> call = retrofitCommentServiceInterface.addComment(token, commentItem);

            Comment result = null;

            // Failures while executing the call are caught here, logged and returned as a faulted
            // task. If executeResultCall itself returns null, that null is passed on as a
            // successful task.
            try {
                result = networkProviderInterface.executeResultCall(call);
            } catch (Exception e1) {
                e1.printStackTrace();
                return Task.forError(e1);
            }

            return Task.forResult(result);
        } catch (Exception ex) {
            ex.printStackTrace();
            return Task.forError(ex);
        }
    }

    @Override
    public Task<DeleteCommentResponse> deleteComment(long commentId) {
        // Same flow as addComment. For commentId 42 the request is DELETE comments/42, with the
        // token in the USER-TOKEN header.
        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<DeleteCommentResponse> call = retrofitCommentServiceInterface.deleteComment(token, commentId);

            DeleteCommentResponse result = null;
            try {
                result = networkProviderInterface.executeResultCall(call);
            } catch (Exception e1) {
                e1.printStackTrace();
                return Task.forError(e1);
            }

            return Task.forResult(result);
        } catch (Exception ex) {
            ex.printStackTrace();
            return Task.forError(ex);
        }
    }

    @Override
    public Task<Comment> editComment(long commentId, CommentItem commentItem) {
        // Same flow. commentId fills the path segment and commentItem becomes the PUT body.
        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<Comment> call = retrofitCommentServiceInterface.editComment(token, commentId, commentItem);

            Comment result = null;
            try {
                result = networkProviderInterface.executeResultCall(call);
            } catch (Exception e1) {
                e1.printStackTrace();
                return Task.forError(e1);
            }

            return Task.forResult(result);
        } catch (Exception ex) {
            ex.printStackTrace();
            return Task.forError(ex);
        }
    }

    @Override
    public Task<List<Comment>> getComment(long scoopId, int page) {
        // page is passed through unchecked as the page query value, so scoopId 7 and page 2 give
        // GET scoops/7/comments?page=2.
        try {
            String token = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<List<Comment>> call = retrofitCommentServiceInterface.getComment(token, scoopId, page);

            List<Comment> result = null;
            try {
                result = networkProviderInterface.executeResultCall(call);
            } catch (Exception e1) {
                e1.printStackTrace();
                return Task.forError(e1);
            }

            return Task.forResult(result);
        } catch (Exception ex) {
            ex.printStackTrace();
            return Task.forError(ex);
        }
    }
}
