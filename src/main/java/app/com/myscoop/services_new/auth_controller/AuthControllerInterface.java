/*
 * Contract for authentication operations, each returning a bolts Task that carries either the
 * result or an error.
 */
package app.com.myscoop.services_new.auth_controller;

import app.com.myscoop.models.LoginInfo;
import app.com.myscoop.models.LoginSocialInfo;
import app.com.myscoop.models.RegisterInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import bolts.Task;

public interface AuthControllerInterface {
    /**
     * addAccount chooses between checking for a duplicate stored account and replacing the current
     * user.
     */
    Task<User> login(LoginInfo credential, boolean addAccount);

    Task<User> loginTW(LoginSocialInfo credential, boolean addAccount);

    Task<User> register(RegisterInfo credential);

    Task<IsResult> resetPassword(String email);

    void setCurrentUser(User user);
}
