/*
 * Lets the Android account system reach this app's authenticator: the service creates one
 * Authenticator in onCreate and hands out its binder on each bind. Adding an account is answered
 * with an intent for LoginActivity that carries the system's response object, so the login screen
 * can finish the request later. Each of the other six operations throws.
 */
package com.zenvafen.tictalktutor.application;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.zenvafen.tictalktutor.view.ui.activity.LoginActivity;

/**
 * Hands the system the authenticator of the account type "com.zenvafen.tictalktutor", declared in
 * res/xml/authenticator.xml.
 */
public class AuthenticatorService extends Service {

    /**
     * One instance per service, shared by every client. onBind can use it because the service
     * lifecycle runs onCreate before any bind.
     */
    private Authenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }

    /**
     * Adding an account opens LoginActivity with the response, which LoginPresenterImpl answers.
     * Whatever else is asked is not offered: the system answers it with
     * ERROR_CODE_UNSUPPORTED_OPERATION.
     */
    static class Authenticator extends AbstractAccountAuthenticator {
        /**
         * Needed to build the LoginActivity intent in addAccount.
         */
        private final Context context;

        Authenticator(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                                 String[] requiredFeatures, Bundle options) {
            Intent intent = new Intent(context, LoginActivity.class);
            // The response travels inside the intent so the activity can later report success or
            // cancellation to whoever asked for the account.
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            Bundle bundle = new Bundle();
            // A result holding KEY_INTENT tells the account manager to start that screen instead
            // of treating the add as done.
            bundle.putParcelable(AccountManager.KEY_INTENT, intent);
            return bundle;
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            // Like every override below, this throws rather than building a result bundle.
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                   Bundle options) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                        Bundle options) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            throw new UnsupportedOperationException();
        }
    }
}
