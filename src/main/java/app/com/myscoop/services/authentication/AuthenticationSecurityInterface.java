/*
 * Declares how the current user and added accounts are stored under unique keys, plus clearing the
 * storage and switching the active key.
 */
package app.com.myscoop.services.authentication;

import app.com.myscoop.models.Account;
import app.com.myscoop.models.User;

public interface AuthenticationSecurityInterface {

    void clearAllUsersAccount();

    User getAddAccountUser(String withUniqueCode);

    User getCurrentUser();

    void saveCurrentUser(User user);

    void setAddAccountUser(User user,String withUniqueCode);

    void setCurrentUserWithAccount(User user, Account accountObject);

    void switchAccount(String uniqueStorageKey);
}
