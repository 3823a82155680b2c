/*
 * Contract for exclusive scoops: paged lists of received and sent exclusives, posting a new one
 * and reposting one, each answered through a Bolts task.
 */
package app.com.myscoop.services_new.exclusive_controller;

import app.com.myscoop.models.MessageReponse;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.RepostExclusiveInfo;
import app.com.myscoop.services.posts.PostsExclusiveInfo;

import bolts.Task;

import java.util.List;

public interface ExclusiveControllerInterface {
    Task<List<Posts>> getInboxExclusive(int currentPage, int itemPerPage);
    Task<List<Posts>> getSentExclusive(int currentPage, int itemPerPage);
    Task<MessageReponse> postExclusiveScoop(PostsExclusiveInfo postsExclusiveInfo);
    Task<Posts> rePostExclusiveScoop(RepostExclusiveInfo repostExclusiveInfo);
}
