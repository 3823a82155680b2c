/*
 * Keeps a local ORMLite table of accounts and moves the stateOn flag between its rows, with the
 * switching methods leaving one row flagged active. Every read goes through getAllAccounts. Every
 * write goes through createAccount, updateAccount or a DAO delete, and each of these catches
 * SQLException, prints it and carries on. The switching methods read the whole list, change flags
 * on the returned objects and write each changed row back. So a row's position in queryForAll
 * order decides what switchStateOnAccount and switchNextAccount act on.
 */
package app.com.myscoop.services.authentication;

import android.util.Log;

import app.com.myscoop.models.Account;
import app.com.myscoop.models.User;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * Receives its DAO from the caller and opens no connection of its own.
 */
public class SwitchAccountService implements SwitchAccountServiceInterface {

    /**
     * DAO keyed by Long that backs every read and write in this class.
     */
    private Dao<Account, Long> mAccountDao;

    public SwitchAccountService(Dao<Account, Long> _accountDAO) {
        mAccountDao = _accountDAO;
    }

    @Override
    public void createAccount(Account _account) {
        try {
            mAccountDao.create(_account);
            Log.d("test_account", "createAccount:" + _account.userName + "-" + _account.stateOn + "-" + _account.authuUniqueKey);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Account createOrUpdateAccountExist(User user) {
        List<Account> lstAccount = getAllAccounts();

        // displayName and path stay null when the profile or avatar is missing, and those nulls
        // are written to the account.
        String displayName = null;
        String path = null;
        if (user.getProfile() != null) {
            displayName = user.getProfile().getDisplayName();
            if (user.getProfile().getuAvatar() != null) {
                path = user.getProfile().getuAvatar();
            }
        }

        Account accountExist = null;
        if (lstAccount != null && lstAccount.size() > 0) {
            // Clears stateOn on every stored row before one is turned back on. This rereads the
            // table, so the objects in lstAccount keep their old flags in memory and only
            // accountExist is written again afterwards.
            switchStateOffAllAccount();
            for (int i = 0; i < lstAccount.size(); i++) {
                // The first match in queryForAll order wins. The null test comes first, so
                // equalsIgnoreCase and trim are never called on a null name.
                if (lstAccount.get(i).userName == null ||
                        lstAccount.get(i).userName.equalsIgnoreCase(user.getUsername()) ||
                        lstAccount.get(i).userName.trim().equalsIgnoreCase("")) {
                    accountExist = lstAccount.get(i);
                    break;
                }
            }

            if (accountExist != null) {
                accountExist.userId = user.getId();
                accountExist.userName = user.getUsername();
                accountExist.setDisplayName(displayName);
                accountExist.path = path;
                if (user.getProfile() != null) {
                    // isVerify is refreshed only when a profile exists; otherwise the stored value
                    // is kept.
                    accountExist.isVerify = user.getProfile().isIs_verified();
                }
                accountExist.stateOn = true;
                updateAccount(accountExist);
            }
        }

        // Also reached when the table is empty or could not be read, in which case no rows were
        // turned off. The new key is "myscoop_user_" followed by the current time in milliseconds.
        if (accountExist == null) {
            Account newAccount = new Account("", false, 0L, false, "", "", "myscoop_user_" + System.currentTimeMillis());
            newAccount.userName = user.getUsername();
            newAccount.userId = user.getId();
            newAccount.setDisplayName(displayName);
            newAccount.path = path;
            newAccount.stateOn = true;
            createAccount(newAccount);
            accountExist = newAccount;
        }


        return accountExist;
    }

    @Override
    public Account getAccountStateOn() {
        List<Account> lstAccount = getAllAccounts();
        if (lstAccount != null) {
            for (int i = 0; i < lstAccount.size(); i++) {
                if (lstAccount.get(i).stateOn) {
                    return lstAccount.get(i);
                }
            }
        }
        return null;
    }

    @Override
    public Account getAccountStateOnOrCreateNewAccountStateOn() {
        List<Account> lstAccount = getAllAccounts();
        Account accountStateOn = null;
        if (lstAccount != null) {
            for (int i = 0; i < lstAccount.size(); i++) {
                if (lstAccount.get(i).stateOn) {
                    accountStateOn = lstAccount.get(i);
                    break;
                }
            }
        }

        if (accountStateOn == null) {
            Account newAccount = new Account("", false, 0L, true, "", "", "myscoop_user_" + System.currentTimeMillis());
            createAccount(newAccount);
            accountStateOn = newAccount;
        }

        if (accountStateOn != null) {
            Log.d("dev_user", "init unique storage key:" + accountStateOn.authuUniqueKey);
        }

        return accountStateOn;
    }

    @Override
    public List<Account> getAllAccounts() {
        List<Account> lstAccount = null;
        try {
            lstAccount = mAccountDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lstAccount;
    }

    @Override
    public void removeAccount(Account _account) {
        // Deletes by the row's id through the DAO; a failure is printed and otherwise ignored.
        try {
            mAccountDao.delete(_account);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeAllAccount() {
        List<Account> lstAccount = null;
        try {
            lstAccount = mAccountDao.queryForAll();
            mAccountDao.delete(lstAccount);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void switchNextAccount() {
        List<Account> lstAccount = getAllAccounts();
        if (lstAccount != null) {
            for (int i = 0; i < lstAccount.size(); i++) {
                if (lstAccount.get(i).stateOn) {
                    Account accountOld = lstAccount.get(i);
                    Account accountSwitch = (i == lstAccount.size() - 1) ? lstAccount.get(0) : lstAccount.get(i + 1);
                    accountSwitch.stateOn = true;
                    updateAccount(accountSwitch);

                    removeAccount(accountOld);
                    break;
                }
            }
        }
    }

    @Override
    public void switchStateOffAccount(Account _account) {
        // Writes the change at once; other rows keep their flags, so this can leave no row active.
        _account.stateOn = false;
        updateAccount(_account);
    }

    @Override
    public void switchStateOffAllAccount() {
        List<Account> lstAccount = getAllAccounts();
        for (int i = 0; i < lstAccount.size(); i++) {
            lstAccount.get(i).stateOn = false;
            updateAccount(lstAccount.get(i));
        }
    }

    @Override
    public void switchStateOnAccount(int _posSwitchOn) {
        List<Account> lstAccount = getAllAccounts();
        for (int i = 0; i < lstAccount.size(); i++) {
            lstAccount.get(i).stateOn = i == _posSwitchOn ? true : false;
            updateAccount(lstAccount.get(i));
        }
    }

    @Override
    public void updateAccount(Account _editAccount) {
        try {
            mAccountDao.update(_editAccount);
            Log.d("test_account", "updateAccount:" + _editAccount.userName + "-" + _editAccount.stateOn + "-" + _editAccount.authuUniqueKey);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateAccountStateOn(User user) {
        List<Account> lstAccount = getAllAccounts();
        for (int i = 0; i < lstAccount.size(); i++) {
            if (lstAccount.get(i).stateOn) {
                Account editAccount = lstAccount.get(i);

                if (user.getProfile() != null) {
                    editAccount.setDisplayName(user.getProfile().getDisplayName());
                    editAccount.path = user.getProfile().getuAvatar() != null ? user.getProfile().getuAvatar() : null;
                    editAccount.isVerify = user.getProfile().isIs_verified();
                }
                updateAccount(editAccount);
                break;
            }
        }
    }

    @Override
    public void updateInfoForUser(User user) {
        List<Account> lstAccount = getAllAccounts();
        for (int i = 0; i < lstAccount.size(); i++) {
            if (lstAccount.get(i).userName.equalsIgnoreCase(user.getUsername())) {
                Account editAccount = lstAccount.get(i);

                if (user.getProfile() != null) {
                    editAccount.setDisplayName(user.getProfile().getDisplayName());
                    if (user.getProfile().getuAvatar() != null) {
                        editAccount.path = user.getProfile().getuAvatar();
                    }
                    editAccount.isVerify = user.getProfile().isIs_verified();
                }

                updateAccount(editAccount);
                break;
            }
        }
    }

}
