/*
 * Declares the category operations the app calls, each answering with a bolts Task.
 */
package app.com.myscoop.services_new.new_category_controller;

import app.com.myscoop.models.Category;
import app.com.myscoop.models.TimelinePosts;

import bolts.Task;

import java.util.List;

public interface NewCategoryControllerInterface {
    Task<List<Category>> getCategoriesForUser(int userID);
    Task<Category> getCategoryDetail(int categoryId);
    Task<List<TimelinePosts>> getCategoryScoop(int categoryId , int page , int limit , boolean isRandom);
}
