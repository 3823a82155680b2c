/*
 * Serves category data for the signed-in user, returning each answer as a bolts Task. Every method
 * first checks isAuthenticated. If that fails, it returns a failed task with
 * NOT_AUTHENTICATED_ERROR and makes no request. Otherwise it reads the current user's access
 * token, builds the matching Retrofit call and runs it through the inherited networkProvider. It
 * then wraps either the returned value or the caught exception. The request runs on the calling
 * thread, so the task is already finished when the method returns.
 */
package app.com.myscoop.services_new.new_category_controller;

import app.com.myscoop.models.Category;
import app.com.myscoop.models.TimelinePosts;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.common.ErrorCodes;
import app.com.myscoop.services.network.NetworkProviderInterface;

import bolts.Task;

import java.util.List;

import retrofit2.Call;

public class NewCategoryControllerImpl extends BaseAuthenticationRequiredService implements NewCategoryControllerInterface{
    /**
     * Retrofit endpoints given to the constructor; each method builds one call on it and hands
     * that call to networkProvider to execute.
     */
    NewCategoryControllerRetrofitInterface categoryControllerRetrofitInterface;

    public NewCategoryControllerImpl(NetworkProviderInterface networkProviderInterface, AuthenticationSecurityInterface authenticationSecurityInterface, NewCategoryControllerRetrofitInterface categoryControllerRetrofitInterface) {
        super(networkProviderInterface, authenticationSecurityInterface);
        this.categoryControllerRetrofitInterface = categoryControllerRetrofitInterface;
    }

    @Override
    public Task<List<Category>> getCategoriesForUser(int userId) {
        Task<List<Category>> categoriesTask ;
        // Checked before getCurrentUser is read, so the token lookup only happens for an
        // authenticated session.
        if(!isAuthenticated()){
           return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        try {
            String userToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<List<Category>> call = categoryControllerRetrofitInterface.getCategoriesForUser(userToken, userId);
            // executeResultCall returns the decoded body. An ApplicationException it throws
            // becomes a failed task below, while any other exception type is not caught here and
            // reaches the caller.
            List<Category> categories = networkProvider.executeResultCall(call);
            categoriesTask = Task.forResult(categories);
        } catch (ApplicationException e) {
            categoriesTask = Task.forError(e);
        }
        return categoriesTask;
    }

    @Override
    public Task<Category> getCategoryDetail(int categoryId) {
        Task<Category> categoryTask ;
        if(!isAuthenticated()){
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        try {
            String userToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<Category> call = categoryControllerRetrofitInterface.getCategoryDetail(userToken, categoryId);
            Category category = networkProvider.executeResultCall(call);
            categoryTask = Task.forResult(category);
        } catch (Exception e) {
            categoryTask = Task.forError(e);
        }
        return categoryTask;
    }

    @Override
    public Task<List<TimelinePosts>> getCategoryScoop(int categoryId, int page , int limit , boolean isRandom) {
        Task<List<TimelinePosts>> timelinePostsTask ;
        if(!isAuthenticated()){
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }
        try {
            String userToken = authenticationSecurityService.getCurrentUser().getAccessToken();
            // page, limit and isRandom pass through unchanged as the page, limit and isRandom
            // query values; with isRandom true the query carries the text true.
            Call<List<TimelinePosts>> call = categoryControllerRetrofitInterface.getCategoryScoops(userToken, categoryId, page , limit , isRandom);
            List<TimelinePosts> posts = networkProvider.executeResultCall(call);
            timelinePostsTask = Task.forResult(posts);
        } catch (ApplicationException e) {
            timelinePostsTask = Task.forError(e);
        }
        return timelinePostsTask;
    }
}
