package com.zenvafen.tictalktutor.application;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * Access to the tutor accounts kept in Android's AccountManager. Login stores them under the
 * account type "com.zenvafen.tictalktutor".
 */
public class AccountUtil {

    private static class SingletonHolder {
        private static final AccountUtil instance = new AccountUtil();
    }

    private AccountUtil() {
    }

    public static AccountUtil getInstance() {
        return SingletonHolder.instance;
    }

    public AccountManager getManager(Context context) {
        return AccountManager.get(context);
    }

    /**
     * Removes the account without waiting for the result.
     */
    @SuppressWarnings("deprecation")
    public void removeAccount(Account account, Context context) {
        getManager(context).removeAccount(account, null, null);
    }
}
