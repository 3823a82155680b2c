/*
 * Declares the task-returning operations on categories, events and hashtag topics that
 * CategoryServiceImpl implements. In that class, the untyped tasks from the interest and selection
 * methods finish with true on success.
 */
package app.com.myscoop.services.category;

import app.com.myscoop.models.Category;
import app.com.myscoop.models.Event;
import app.com.myscoop.models.InterestCategoryIds;
import app.com.myscoop.models.User;

import bolts.Task;

import java.util.List;

public interface CategoryServiceInterface {
    Task<List<Category>> getCategories();
    Task<List<Category>> getCategoriesForSelectedCategories();
    Task<List<Event>> getEvents();
    Task<List<User>> getTopScooperTopics(String pTopics, int pLimit);
    Task<List<User>> getTopScoopersCategory(String pCatId, int pLimit);
    Task<List<User>> getTopScoopersEvent(String pEventId, int pLimit);
    Task interestCategory(String pCatId);
    Task interestEvent(String pEventId);
    Task interestTopics(String pTopics);
    Task selectInterestCategories(InterestCategoryIds categoryIds);
    /**
     * Takes the access token as an argument instead of reading it from the current user.
     */
    Task selectInterestCategories(InterestCategoryIds categoryIds, String szAccessToken);
}
