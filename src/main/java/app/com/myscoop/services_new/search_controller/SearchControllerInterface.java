/*
 * Defines the asynchronous search API that SearchControllerImpl fulfils: recent searches and
 * hashtag, people and post searches. Each result is a bolts Task of a list, paged by page and,
 * apart from recent searches, also by size and a context string.
 */
package app.com.myscoop.services_new.search_controller;

import app.com.myscoop.models.Posts;
import app.com.myscoop.models.RecentSearch;
import app.com.myscoop.models.Topic;
import app.com.myscoop.models.User;

import bolts.Task;

import java.util.List;

public interface SearchControllerInterface {

    Task<List<RecentSearch>> getListRecentSearch(int page);

    Task<List<Topic>> searchHashTag(int page, int size, String context, boolean isPrivate);

    Task<List<User>> searchPeople(int page, int size, String context, boolean isPrivate,int searchType);

    Task<List<Posts>> searchPost(int page, int size, String context);
}
