/*
 * Declares the Retrofit GET endpoints behind NewCategoryControllerImpl, each sending the access
 * token in the USER-TOKEN header.
 */
package app.com.myscoop.services_new.new_category_controller;

import app.com.myscoop.models.Category;
import app.com.myscoop.models.TimelinePosts;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NewCategoryControllerRetrofitInterface {

    @GET("categories/interest/{userId}")
    Call<List<Category>> getCategoriesForUser(
            @Header("USER-TOKEN") String token,
            @Path("userId") int userId
    );

    @GET("categories/{categoryId}")
    Call<Category> getCategoryDetail(
            @Header("USER-TOKEN") String token,
            @Path("categoryId") int categoryId
    );

    /**
     * This path starts with singular category, unlike the two above. The page size goes in the
     * query key limit, and isRandom is written as true or false.
     */
    @GET("category/{categoryId}/scoops")
    Call<List<TimelinePosts>> getCategoryScoops(
            @Header("USER-TOKEN") String token,
            @Path("categoryId") int categoryId,
            @Query("page") int pageNum,
            @Query("limit") int size ,
            @Query("isRandom") boolean isRandom
    );
}
