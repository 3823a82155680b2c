/*
 * Retrofit declaration for the categories GET request, which authenticates by sending the user's
 * access token in the USER-TOKEN header.
 */
package app.com.myscoop.services_new.category_controller;

import com.myscoopapp.sdklient.japiv2.CategoryExplore;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface CategoryControllerRetrofitInterface {
    @GET("categories")
    Call<List<CategoryExplore>> getCategoryList(@Header("USER-TOKEN") String userToken);
}
