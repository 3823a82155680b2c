/*
 * Wraps the category, event and hashtag endpoints of the Retrofit interface in Bolts tasks. Each
 * method builds a call with an access token, runs it through a network provider and returns a task
 * that is already finished, holding either the decoded result or the exception that was thrown.
 * The request runs on the caller's thread before the task is made, so callers wait until it ends.
 * The top scooper and interest methods first check isAuthenticated and return an error task
 * without any request when it fails. The listing methods and selectInterestCategories skip that
 * check.
 */
package app.com.myscoop.services.category;

import app.com.myscoop.models.Category;
import app.com.myscoop.models.Event;
import app.com.myscoop.models.InterestCategoryIds;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.common.ErrorCodes;
import app.com.myscoop.services.common.RestResponseMessage;
import app.com.myscoop.services.network.NetworkProviderInterface;

import bolts.Task;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Gets authenticationSecurityService, networkProvider and isAuthenticated from
 * BaseAuthenticationRequiredService; the provider passed in is handed to the base class and also
 * kept in its own field here.
 */
public class CategoryServiceImpl extends BaseAuthenticationRequiredService implements CategoryServiceInterface {
    /**
     * Used by the three listing methods and both selectInterestCategories overloads, while the
     * other methods go through the inherited networkProvider.
     */
    private NetworkProviderInterface networkProviderInterface;

    /**
     * Builds the HTTP calls; each method here uses one of its endpoints.
     */
    private RetrofitCategoryServiceInterface retrofitCategoryServiceInterface;

    public CategoryServiceImpl(NetworkProviderInterface networkProviderInterface, AuthenticationSecurityInterface authenticationSecurityService,
                               RetrofitCategoryServiceInterface retrofitCategoryServiceInterface) {
        super(networkProviderInterface, authenticationSecurityService);
        this.networkProviderInterface = networkProviderInterface;
        this.retrofitCategoryServiceInterface = retrofitCategoryServiceInterface;
    }

    @Override
    public Task<List<Category>> getCategories() {
        Task<List<Category>> listTask = null;

        try {
            User user = authenticationSecurityService.getCurrentUser();
            Call<RestResponseMessage<List<Category>>> restCall =
                    retrofitCategoryServiceInterface.getCategories(user.getAccessToken());

            //execute the network call
            List<Category> result = networkProviderInterface.executeDefaultResultCall(restCall);

            //return success task
            listTask = Task.forResult(result);

        } catch (Exception ex) {
            // The trace is printed, and the same exception is still passed on to callers through
            // the task.
            ex.printStackTrace();
            //return error task
            listTask = Task.forError(ex);
        }

        return listTask;
    }

    @Override
    public Task<List<Category>> getCategoriesForSelectedCategories() {
        Task<List<Category>> listTask = null;

        try {
            User user = authenticationSecurityService.getCurrentUser();
            Call<RestResponseMessage<List<Category>>> restCall =
                    retrofitCategoryServiceInterface.getCategoriesForSelectedCategories(user.getAccessToken());

            //execute the network call
            List<Category> result = networkProviderInterface.executeDefaultResultCall(restCall);

            //return success task
            listTask = Task.forResult(result);

        } catch (Exception ex) {
            ex.printStackTrace();
            //return error task
            listTask = Task.forError(ex);
        }

        return listTask;
    }

    @Override
    public Task<List<Event>> getEvents() {
        Task<List<Event>> listTask = null;

        try {
            User user = authenticationSecurityService.getCurrentUser();
            Call<RestResponseMessage<List<Event>>> restCall =
                    retrofitCategoryServiceInterface.getEvents(user.getAccessToken());

            //execute the network call
            List<Event> result = networkProviderInterface.executeDefaultResultCall(restCall);

            //return success task
            listTask = Task.forResult(result);

        } catch (Exception ex) {
            ex.printStackTrace();
            //return error task
            listTask = Task.forError(ex);
        }

        return listTask;
    }

    @Override
    public Task<List<User>> getTopScooperTopics(String hashtag, int limit) {
        //verify the authentication
        if (!isAuthenticated()) {
            // The error carries NOT_AUTHENTICATED_ERROR with a fixed message, and no request is
            // made.
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        Task<List<User>> listTask = null;

        // Adds a missing hash, so "sports" becomes "#sports" while "#sports" is left as is. This
        // runs outside the try, so a null hashtag throws to the caller instead of producing an
        // error task.
        if (!hashtag.startsWith("#")) {
            hashtag = "#" + hashtag;
        }

        try {
            User currentUser = authenticationSecurityService.getCurrentUser();
            Call<RestResponseMessage<List<User>>> restCall =
                    retrofitCategoryServiceInterface.getTopScoopersTopics(currentUser.getAccessToken(), hashtag);

            // Goes through the inherited provider; anything it throws ends up in the error task
            // below.
            List<User> users = networkProvider.executeDefaultResultCall(restCall);

            //return a success task
            listTask = Task.forResult(users);

        } catch (Exception ex) {
            listTask = Task.forError(ex);
        }

        return listTask;
    }

    @Override
    public Task<List<User>> getTopScoopersCategory(String categoryId, int limit) {
        //verify the authentication
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        Task<List<User>> listTask = null;

        try {
            User currentUser = authenticationSecurityService.getCurrentUser();
            Call<RestResponseMessage<List<User>>> restCall =
                    retrofitCategoryServiceInterface.getTopScoopersCategory(currentUser.getAccessToken(), categoryId, limit);

            List<User> users = networkProvider.executeDefaultResultCall(restCall);

            //return a success task
            listTask = Task.forResult(users);

        } catch (Exception ex) {
            listTask = Task.forError(ex);
        }

        return listTask;
    }

    @Override
    public Task<List<User>> getTopScoopersEvent(String eventId, int limit) {
        //verify the authentication
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        Task<List<User>> listTask = null;

        try {
            User currentUser = authenticationSecurityService.getCurrentUser();
            Call<RestResponseMessage<List<User>>> restCall =
                    retrofitCategoryServiceInterface.getTopScoopersEvent(currentUser.getAccessToken(), eventId, limit);

            List<User> users = networkProvider.executeDefaultResultCall(restCall);

            //return a success task
            listTask = Task.forResult(users);

        } catch (Exception ex) {
            listTask = Task.forError(ex);
        }

        return listTask;
    }

    @Override
    public Task interestCategory(String categoryId) {
        //verify the authentication
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        Task task = null;

        try {
            User currentUser = authenticationSecurityService.getCurrentUser();
            Call<ResponseBody> restCall =
                    retrofitCategoryServiceInterface.interestCategory(currentUser.getAccessToken(), categoryId);

            //execute the network call
            networkProvider.executeResponseBodyCall(restCall);

            //return success task
            task = Task.forResult(true);
        } catch (Exception ex) {
            task = Task.forError(ex);
        }

        return task;
    }

    @Override
    public Task interestEvent(String eventId) {
        //verify the authentication
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        Task task;

        try {
            User currentUser = authenticationSecurityService.getCurrentUser();
            Call<ResponseBody> restCall =
                    retrofitCategoryServiceInterface.interestEvent(currentUser.getAccessToken(), eventId);

            //execute the network call
            networkProvider.executeResponseBodyCall(restCall);

            //return success task
            task = Task.forResult(true);
        } catch (Exception ex) {
            task = Task.forError(ex);
        }

        return task;
    }

    @Override
    public Task interestTopics(String hashtag) {
        //verify the authentication
        if (!isAuthenticated()) {
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        Task task;

        if (!hashtag.startsWith("#")) {
            hashtag = "#" + hashtag;
        }

        try {
            User currentUser = authenticationSecurityService.getCurrentUser();
            Call<ResponseBody> restCall =
                    retrofitCategoryServiceInterface.interestTopics(currentUser.getAccessToken(), hashtag);

            //execute the network call
            networkProvider.executeResponseBodyCall(restCall);

            //return success task
            task = Task.forResult(true);
        } catch (Exception ex) {
            task = Task.forError(ex);
        }

        return task;
    }

    @Override
    public Task selectInterestCategories(InterestCategoryIds categoryIds) {
        Task task = null;

        // Runs outside the try and with no isAuthenticated check, so a null current user throws
        // from here instead of producing an error task.
        User currentUser = authenticationSecurityService.getCurrentUser();

        try {

            Call<ResponseBody> restCall = retrofitCategoryServiceInterface
                    .selectInterestCategories(currentUser.getAccessToken(), categoryIds);

            //execute network call
            networkProviderInterface.executeResponseBodyCall(restCall);

            task = Task.forResult(true);

        } catch (Exception e) {
            task = Task.forError(e);
            e.printStackTrace();
        }

        return task;
    }

    @Override
    public Task selectInterestCategories(InterestCategoryIds categoryIds, String szAccessToken) {
        Task task = null;

        try {

            Call<ResponseBody> restCall = retrofitCategoryServiceInterface.selectInterestCategories(szAccessToken, categoryIds);

            //execute network call
            networkProviderInterface.executeResponseBodyCall(restCall);

            task = Task.forResult(true);

        } catch (Exception e) {
            task = Task.forError(e);
            e.printStackTrace();
        }

        return task;
    }
}
