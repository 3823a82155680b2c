/*
 * Declares the asynchronous comment operations callers depend on, each returning a Bolts Task.
 * CommentServiceImpl fulfils them by calling the matching RetrofitCommentServiceInterface
 * endpoint.
 */
package app.com.myscoop.services.comment;

import app.com.myscoop.models.comment.Comment;
import app.com.myscoop.models.comment.CommentItem;
import app.com.myscoop.models.comment.DeleteCommentResponse;

import bolts.Task;

import java.util.List;

public interface CommentServiceInterface {

    Task<Comment> addComment(CommentItem commentItem);

    Task<DeleteCommentResponse> deleteComment(long commentId);

    Task<Comment> editComment(long commentId, CommentItem commentItem);

    Task<List<Comment>> getComment(long scoopId, int page);


}
