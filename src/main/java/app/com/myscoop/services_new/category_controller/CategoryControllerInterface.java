/*
 * Contract for reading categories, returning a bolts Task with the list or an error.
 */
package app.com.myscoop.services_new.category_controller;

import bolts.Task;

import com.myscoopapp.sdklient.japiv2.CategoryExplore;

import java.util.List;

public interface CategoryControllerInterface {
    Task<List<CategoryExplore>> getCategoryList();
}
