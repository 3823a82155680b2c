/*
 * Contract for fetching one page of discussions, given a page number and a page size, delivered as
 * a Bolts task.
 */
package app.com.myscoop.services_new.discussion_controller;

import app.com.myscoop.models.discussion.Discussion;

import bolts.Task;

import java.util.List;

public interface DiscussionControllerInterface {
    Task<List<Discussion>> getDiscussion(int currentPage, int itemPerPage);
}
