/*
 * Keeps User objects in Hawk storage. Each is stored under the configuration's current unique
 * storage key, or under an explicit code for an added account. Switching accounts only changes
 * that key, so later reads and writes of the current user go to the new account's entry. Every
 * storage call is skipped while Hawk is not built, so reads return null and writes are dropped
 * until Hawk is initialized.
 */
package app.com.myscoop.services.authentication;

import app.com.myscoop.models.Account;
import app.com.myscoop.models.User;

import com.orhanobut.hawk.Hawk;

public class AuthenticationSecurityImpl implements AuthenticationSecurityInterface {

    private AuthenticationServiceConfiguration authenticationServiceConfiguration;

    public AuthenticationSecurityImpl(AuthenticationServiceConfiguration authenticationServiceConfiguration)
    {
        this.authenticationServiceConfiguration = authenticationServiceConfiguration;
    }

    @Override
    public void clearAllUsersAccount()
    {
        // Removes every entry in Hawk, not only user records, when storage is enabled; a failure
        // is printed and ignored.
        if (authenticationServiceConfiguration != null) {
            if (authenticationServiceConfiguration.isUseStorage()) {
                if (Hawk.isBuilt()) {
                    try {
                        Hawk.deleteAll();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public User getAddAccountUser(String withUniqueCode)
    {
        // With a null code this reads the current key, the same entry getCurrentUser reads; it
        // returns null when storage is off or Hawk is not built.
        User user = null;
        if (authenticationServiceConfiguration.isUseStorage()) {
            if (Hawk.isBuilt()) {
                if (withUniqueCode == null) {
                    user = Hawk.get(authenticationServiceConfiguration.getUniqueStorageKey());
                } else {
                    user = Hawk.get(withUniqueCode);
                }
            }
        }
        return user;
    }

    @Override
    public User getCurrentUser() {
        if (authenticationServiceConfiguration != null) {
            if (authenticationServiceConfiguration.isUseStorage()) {
                if (authenticationServiceConfiguration.isUseStorage()) {
                    if (Hawk.isBuilt()) {
                        try {
                            // Any exception from Hawk.get is printed, and the method then returns
                            // null.
                            return Hawk.get(authenticationServiceConfiguration.getUniqueStorageKey());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void saveCurrentUser(User user)
    {
        if (authenticationServiceConfiguration != null) {
            if (authenticationServiceConfiguration.isUseStorage()) {
                if (authenticationServiceConfiguration.getUniqueStorageKey() != null) {
                    if (Hawk.isBuilt()) {
                        // Passing null deletes the entry for the current key instead of storing
                        // null.
                        if (user == null) {
                            Hawk.delete(authenticationServiceConfiguration.getUniqueStorageKey());
                        } else {
                            Hawk.put(authenticationServiceConfiguration.getUniqueStorageKey(), user);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setAddAccountUser(User user, String withUniqueCode) {
        if (authenticationServiceConfiguration.isUseStorage()) {
            if (Hawk.isBuilt()) {
                if (user == null) {
                    Hawk.delete(withUniqueCode);
                } else {
                    Hawk.put(withUniqueCode, user);
                }
            }
        }
    }

    @Override
    public void setCurrentUserWithAccount(User user, Account accountObject) {
        // Makes the account's key the current storage key before writing, so the user is saved
        // under that account and later getCurrentUser calls read it.
        authenticationServiceConfiguration.useStorage(accountObject.authuUniqueKey);
        if (authenticationServiceConfiguration.getUniqueStorageKey() != null) {
            if (Hawk.isBuilt()) {
                if (user == null) {
                    Hawk.delete(authenticationServiceConfiguration.getUniqueStorageKey());
                } else {
                    Hawk.put(authenticationServiceConfiguration.getUniqueStorageKey(), user);
                }
            }
        }
    }

    @Override
    public void switchAccount(String uniqueStorageKey) {
        // Only changes the key and reads or writes nothing; the next getCurrentUser returns
        // whatever is stored under the new key.
        authenticationServiceConfiguration.useStorage(uniqueStorageKey);
    }
}
