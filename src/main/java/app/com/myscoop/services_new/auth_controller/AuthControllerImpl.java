/*
 * Client-side authentication operations that call the server through Retrofit and report results
 * as bolts Tasks. Each method builds a Call, waits for its result through executeResultCall, and
 * returns an already completed Task. An ApplicationException becomes a faulted Task rather than
 * being thrown. login and loginTW share one flow: when adding an account they reject a user whose
 * name matches a stored account, and otherwise they store the user as the current one. Storing
 * goes through setCurrentUser, which carries over the previous user's settings when the server
 * response lacks them.
 */
package app.com.myscoop.services_new.auth_controller;

import app.com.myscoop.models.Account;
import app.com.myscoop.models.LoginInfo;
import app.com.myscoop.models.LoginSocialInfo;
import app.com.myscoop.models.RegisterInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationSecurityImpl;
import app.com.myscoop.services.authentication.AuthenticationServiceConfiguration;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.ErrorCodes;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import bolts.Task;

import java.util.List;

import retrofit2.Call;

public class AuthControllerImpl extends AuthenticationSecurityImpl implements AuthControllerInterface {

    private AuthControllerRetrofitInterface authControllerRetrofitInterface;
    private SwitchAccountServiceInterface switchAccountServiceInterface;
    private NetworkProviderInterface networkProviderInterface;

    public AuthControllerImpl(AuthenticationServiceConfiguration config,
                              NetworkProviderInterface networkProviderInterface,
                              AuthControllerRetrofitInterface authControllerRetrofitInterface,
                              SwitchAccountServiceInterface switchAccountServiceInterface) {
        super(config);
        this.authControllerRetrofitInterface = authControllerRetrofitInterface;
        this.networkProviderInterface = networkProviderInterface;
        this.switchAccountServiceInterface = switchAccountServiceInterface;
    }

    /**
     * With addAccount true the returned user is only checked and never saved as current, so the
     * active session is unchanged; with false it replaces the current user. The comparison trims
     * both names and ignores case, so a stored "Alice " matches a returned "alice" and yields a
     * faulted Task with USERNAME_HAVE_BEEN_TAKEN_ERROR. Only ApplicationException is converted;
     * other exceptions reach the caller.
     */
    @Override
    public Task<User> login(LoginInfo credential, boolean addAccount) {

        Call<User> getLogin = authControllerRetrofitInterface.login(credential);
        Task<User> queryResult;
        try {
            User user = networkProviderInterface.executeResultCall(getLogin);

            if (addAccount) {
                List<Account> lstAcc = switchAccountServiceInterface.getAllAccounts();
                for (int i = 0; i < lstAcc.size(); i++) {
                    if (lstAcc.get(i).userName.trim().equalsIgnoreCase(user.getUsername().trim())) {
                        ApplicationException ex = ApplicationException.from(ErrorCodes.USERNAME_HAVE_BEEN_TAKEN_ERROR, "The username has been taken");
                        // The code is set again after from, leaving it equal to
                        // USERNAME_HAVE_BEEN_TAKEN_ERROR whatever from assigns.
                        ex.setErrorCode(ErrorCodes.USERNAME_HAVE_BEEN_TAKEN_ERROR);
                        queryResult = Task.forError(ex);
                        return queryResult;
                    }
                }
            } else {
                setCurrentUser(user);
            }
            queryResult = Task.forResult(user);
        } catch (ApplicationException ex) {
            queryResult = Task.forError(ex);
        }

        return queryResult;
    }

    /**
     * Same flow as login but posts social credentials to the twLogin endpoint, so the duplicate
     * check and the settings carry-over behave identically.
     */
    @Override
    public Task<User> loginTW(LoginSocialInfo credential, boolean addAccount) {

        Call<User> getLogin = authControllerRetrofitInterface.loginTW(credential);
        Task<User> queryResult;
        try {
            User user = networkProviderInterface.executeResultCall(getLogin);

            if (addAccount) {
                List<Account> lstAcc = switchAccountServiceInterface.getAllAccounts();
                for (int i = 0; i < lstAcc.size(); i++) {
                    if (lstAcc.get(i).userName.trim().equalsIgnoreCase(user.getUsername().trim())) {
                        ApplicationException ex = ApplicationException.from(ErrorCodes.USERNAME_HAVE_BEEN_TAKEN_ERROR, "The username has been taken");
                        ex.setErrorCode(ErrorCodes.USERNAME_HAVE_BEEN_TAKEN_ERROR);
                        queryResult = Task.forError(ex);
                        return queryResult;
                    }
                }
            } else {
                setCurrentUser(user);
            }
            queryResult = Task.forResult(user);
        } catch (ApplicationException ex) {
            queryResult = Task.forError(ex);
        }

        return queryResult;
    }

    /**
     * Registration always stores the new user as current, with no duplicate-account check.
     */
    @Override
    public Task<User> register(RegisterInfo credential) {

        Call<User> registerCall = authControllerRetrofitInterface.register(credential);
        Task<User> queryResult;
        try {
            User user = networkProviderInterface.executeResultCall(registerCall);
            setCurrentUser(user);
            queryResult = Task.forResult(user);
        } catch (ApplicationException ex) {
            queryResult = Task.forError(ex);
        }

        return queryResult;
    }

    /**
     * Needs no stored user; the email goes out as a query parameter and the server's IsResult is
     * returned unchanged.
     */
    @Override
    public Task<IsResult> resetPassword(String email) {

        Call<IsResult> request = authControllerRetrofitInterface.resetPassword(email);
        Task<IsResult> requestResult;
        try {
            IsResult mResult = networkProviderInterface.executeResultCall(request);
            requestResult = Task.forResult(mResult);
        } catch (ApplicationException ex) {
            requestResult = Task.forError(ex);
        }
        return requestResult;
    }

    /**
     * The settings copy must run before saveCurrentUser, because getCurrentUser still returns the
     * previous user at that point. The whole settings object is replaced, so a new user whose
     * settings exist but have a null alert loses its other settings too. A null user skips the
     * copy and is still passed to saveCurrentUser.
     */
    @Override
    public void setCurrentUser(User user) {
        if (user != null &&
                (user.getSettings()==null || user.getSettings().getAlert() == null)) {
            if (getCurrentUser() != null) {
                user.setSettings(getCurrentUser().getSettings());
            }
        }
        super.saveCurrentUser(user);
    }
}
