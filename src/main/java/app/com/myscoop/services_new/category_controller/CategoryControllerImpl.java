/*
 * Fetches the category list for the signed-in user. getCategoryList first checks authentication
 * and, without any network call, returns a faulted Task with NOT_AUTHENTICATED_ERROR. Otherwise it
 * sends the current user's access token as the USER-TOKEN header and waits for the response
 * through the network provider. It then wraps either the list or the ApplicationException in a
 * completed Task.
 */
package app.com.myscoop.services_new.category_controller;

import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.common.ErrorCodes;
import app.com.myscoop.services.network.NetworkProviderInterface;

import bolts.Task;

import com.myscoopapp.sdklient.japiv2.CategoryExplore;

import java.util.List;

import retrofit2.Call;

public class CategoryControllerImpl extends BaseAuthenticationRequiredService implements CategoryControllerInterface {
    private CategoryControllerRetrofitInterface categoryControllerRetrofitInterface;

    public CategoryControllerImpl(NetworkProviderInterface networkProvider,
                                  AuthenticationSecurityInterface authenticationSecurityService,
                                  CategoryControllerRetrofitInterface categoryControllerRetrofitInterface) {
        super(networkProvider, authenticationSecurityService);

        this.categoryControllerRetrofitInterface = categoryControllerRetrofitInterface;
    }

    @Override
    public Task<List<CategoryExplore>> getCategoryList() {
        // Checked first so that no request is built and no token is read for a signed-out session.
        if(!this.isAuthenticated()){
            return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
        }

        Task<List<CategoryExplore>> queryResult;
        try {
            String userToken = this.authenticationSecurityService.getCurrentUser().getAccessToken();
            Call<List<CategoryExplore>> request = this.categoryControllerRetrofitInterface.getCategoryList(userToken);
            List<CategoryExplore> mResult = this.networkProvider.executeResultCall(request);
            queryResult = Task.forResult(mResult);
        } catch (ApplicationException ex) {
            queryResult = Task.forError(ex);
        }

        return queryResult;
    }
}
