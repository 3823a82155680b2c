/*
 * Retrofit description of the comment REST endpoints. Every method sends the user token in the
 * USER-TOKEN header, and the relative paths are resolved against the base URL of the Retrofit
 * instance that creates this interface.
 */
package app.com.myscoop.services.comment;

import app.com.myscoop.models.comment.Comment;
import app.com.myscoop.models.comment.CommentItem;
import app.com.myscoop.models.comment.DeleteCommentResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitCommentServiceInterface {

    @POST("comments")
    Call<Comment> addComment(@Header("USER-TOKEN") String token, @Body CommentItem commentItem);

    @DELETE("comments/{commentId}")
    Call<DeleteCommentResponse> deleteComment(@Header("USER-TOKEN") String token, @Path("commentId") long commentId);

    @PUT("comments/{commentId}")
    Call<Comment> editComment(@Header("USER-TOKEN") String token, @Path("commentId") long commentId, @Body CommentItem commentItem);

    /**
     * Comments are read per scoop and per page. Page 3 for scoop 5 requests
     * scoops/5/comments?page=3.
     */
    @GET("scoops/{scoopId}/comments")
    Call<List<Comment>> getComment(@Header("USER-TOKEN") String token, @Path("scoopId") long scoopId, @Query("page") int page);

}
