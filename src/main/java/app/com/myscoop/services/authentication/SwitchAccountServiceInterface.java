/*
 * Declares the account store operations that SwitchAccountService implements: inserting, deleting
 * and updating rows, moving the active flag among them, and looking up the active account.
 */
package app.com.myscoop.services.authentication;

import app.com.myscoop.models.Account;
import app.com.myscoop.models.User;

import java.util.List;

public interface SwitchAccountServiceInterface {
    void createAccount(Account _account);
    Account createOrUpdateAccountExist(User user);
    void removeAccount(Account _account);
    void removeAllAccount();

    void switchNextAccount();
    void switchStateOffAccount(Account _account);
    void switchStateOnAccount(int _posSwitchOn);
    void switchStateOffAllAccount();
    void updateAccount(Account _editAccount);
    void updateAccountStateOn(User user);
    void updateInfoForUser(User user);
    List<Account> getAllAccounts();
    Account getAccountStateOn();
    Account getAccountStateOnOrCreateNewAccountStateOn();
}
