/*
 * Drives the tutor login screen: it checks the phone number, calls the login and SMS endpoints off
 * the main thread, and on success stores the account and token with Android's AccountManager,
 * refreshes the cached user and sets the push alias. When the authenticator opened this screen,
 * the constructor captures its response from the launching intent. detachView answers that
 * response with the bundle saved during login, or with a cancel error if no login succeeded. The
 * presenter also builds country-code rows for a picker and turns request errors into snackbar
 * messages.
 */
package com.zenvafen.tictalktutor.presenter;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.application.AccountUtil;
import com.zenvafen.tictalktutor.application.Constants;
import com.zenvafen.tictalktutor.common.CountryCodeList;
import com.zenvafen.tictalktutor.common.DUser;
import com.zenvafen.tictalktutor.common.LogUtils;
import com.zenvafen.tictalktutor.common.Tools;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.service.entities.LoginResponse;
import com.zenvafen.tictalktutor.service.entities.Status;
import com.zenvafen.tictalktutor.view.common.event.UpdateUserProfileEvent;
import com.zenvafen.tictalktutor.view.ui.activity.CompleteInformationActivity;
import com.zenvafen.tictalktutor.view.view.LoginView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenterImpl extends BasePresenterImpl implements LoginPresenter {
    static final String TAG = LoginPresenterImpl.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult when an incomplete profile sends the tutor to
     * CompleteInformationActivity.
     */
    public  static final int REQUEST_CODE_COMPLETE_INFO = 0x4a;
    public static final int REQUEST_CODE_PERMISSIONS = 0x20e;
    LoginView loginView;
    AccountManager accountManager = null;
    /**
     * Set from the launching intent by initAccountManager, and null when the authenticator did not
     * start this screen.
     */
    private AccountAuthenticatorResponse mAccountAuthenticatorResponse = null;
    /**
     * Result bundle saved by setAccountAuthenticatorResult after a successful login, and later
     * sent back by detachView.
     */
    private Bundle mResultBundle = null;

    public LoginPresenterImpl(LoginView loginView) {
        this.loginView = loginView;
        // This reads loginView's context and intent, so the view must already be usable when the
        // presenter is built.
        initAccountManager();
    }

    @Override
    public void detachView() {
        // The response is answered once and then cleared, so a later detachView call reports
        // nothing.
        if (mAccountAuthenticatorResponse != null) {
            if (mResultBundle != null) {
                mAccountAuthenticatorResponse.onResult(mResultBundle);
            } else {
                mAccountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            mAccountAuthenticatorResponse = null;
        }
    }

    public void login(final String phoneNumber, final String countryCode, final String pwd, final String registrationId) {
        // The checks run in order: first an empty number, then Tools.isPhoneNumValid against the
        // country code. Only a number that passes both reaches the network, and the password is
        // not checked here.
        if (phoneNumber.isEmpty()) {
            loginView.showSnackbarMessage(getString(R.string.please_input_complete_info));
        } else if (!Tools.isPhoneNumValid(phoneNumber, countryCode)) {
            loginView.showSnackbarMessage(getString(R.string.invalid_phone_number));
        } else {
            // Input stays disabled while the request is in flight, and onCompleted or onError
            // turns it back on.
            loginView.setInputEnable(false);
            // The request runs on the io scheduler and its callbacks run on the main thread, so
            // the view calls inside them happen on the UI thread.
            Subscription subscription = ServiceRest.getInstance(loginView.getApplicationContext()).getTutorApi().login(phoneNumber, countryCode, pwd, registrationId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LoginResponse>() {
                @Override
                public void onCompleted() {
                    loginView.setInputEnable(true);
                }

                @Override
                public void onError(Throwable e) {
                    loginView.setInputEnable(true);
                    handleError(e);
                }

                @Override
                public void onNext(LoginResponse response) {
                    if (response.getStatus() == Constants.STATUS_OK) {
                        Bundle bundle = new Bundle();
                        String token = response.getData().getTutor().getToken();
                        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, phoneNumber);
                        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, "com.zenvafen.tictalktutor");
                        bundle.putString(AccountManager.KEY_AUTHTOKEN, token);
                        // bundleTag becomes the account's user data, keeping the country code,
                        // registration id and token with the account.
                        Bundle bundleTag = new Bundle();
                        bundleTag.putString("user_country_code", countryCode);
                        bundleTag.putString("user_uuid", registrationId);
                        bundleTag.putString("user_token", token);
                        Account account = new Account(phoneNumber, "com.zenvafen.tictalktutor");
                        // If the account already exists, addAccountExplicitly leaves it unchanged
                        // and returns false. setAuthToken still replaces the stored token for the
                        // "com.zenvafen.tictalktutor.auth" token type.
                        accountManager.addAccountExplicitly(account, "", bundleTag);
                        accountManager.setAuthToken(account, "com.zenvafen.tictalktutor.auth", token);
                        // This only saves the bundle; the authenticator receives it when
                        // detachView runs.
                        setAccountAuthenticatorResult(bundle);

                        // DUser is refreshed from the returned tutor first, because the alias
                        // below reads its mobile.
                        DUser user = DUser.with(loginView.getContext().getApplicationContext());
                        user.updateFromUser(response.getData().getTutor());

                        // Registers the user's mobile as this device's JPush alias, and the
                        // callback ignores the result.
                        JPushInterface.setAlias(loginView.getContext(), user.getMobile(), new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                            }
                        });

                        // A tutor with an incomplete profile is sent to
                        // CompleteInformationActivity, which reports back under
                        // REQUEST_CODE_COMPLETE_INFO; the list behind reloads on the result this
                        // screen then closes with. Otherwise the login screen closes and the event
                        // reloads the list and the profile once, so no result is set for it.
                        if (!response.getData().getTutor().isCompleted()) {
                            Intent intent = new Intent(loginView.getContext(), CompleteInformationActivity.class);
                            intent.putExtra("tutorId", response.getData().getTutor().getId());
                            loginView.startActivityForResult(intent, REQUEST_CODE_COMPLETE_INFO);
                        } else {
                            EventBus.getDefault().post(new UpdateUserProfileEvent());
                            loginView.finish();
                        }
                    } else if (response.getStatus() == Constants.STATUS_WRONG_ACCOUNT_OR_PWD) {
                        loginView.showSnackbarMessage(getString(R.string.username_or_pwd_is_wrong));
                    }
                }
            });
            // Kept in the base presenter's mSubscription together with its other requests.
            mSubscription.add(subscription);
        }
    }

    public void register(String with, String password, String code, String deviceToken, String countryCode) {

    }

    public void forgetPwd() {

    }

    /**
     * Same validation order as login. An OK status tells the user the code was sent; an error
     * shows its message, as in login.
     */
    public void registerSms(String countryCode, String phoneNumber, String type) {
        if (phoneNumber.isEmpty()) {
            loginView.showSnackbarMessage(getString(R.string.please_input_phone_num));
        } else if (!Tools.isPhoneNumValid(phoneNumber, countryCode)) {
            loginView.showSnackbarMessage(getString(R.string.invalid_phone_number));
        } else {
            Subscription sub = ServiceRest.getInstance(loginView.getApplicationContext()).getServiceApi().getRegisterSMS(countryCode, phoneNumber, "2")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Status>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            handleError(e);
                        }

                        @Override
                        public void onNext(Status status) {
                            if (status.getStatus() == Constants.STATUS_OK) {
                                loginView.showSnackbarMessage(getString(R.string.sms_has_send));
                            }

                        }
                    });
            mSubscription.add(sub);
        }
    }

    @Override
    public void setAccountAuthenticatorResult(Bundle result) {
        // The bundle is only stored here; detachView delivers it.
        mResultBundle = result;
    }

    private void initAccountManager() {
        accountManager = AccountUtil.getInstance().getManager(loginView.getContext());
        Intent intent = loginView.getIntent();
        // This extra is present when AccountManager launched the screen. onRequestContinued tells
        // the caller that the request is still pending.
        mAccountAuthenticatorResponse = intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (mAccountAuthenticatorResponse != null) {
            mAccountAuthenticatorResponse.onRequestContinued();
        }
    }

    /**
     * Turns each country entry into a map with "name" and "dial_code" keys, keeping the list's
     * order. optString gives an empty string when a key is missing, so an entry without dial_code
     * still yields a two-key map.
     */
    public List<HashMap<String, Object>> getCountryCodeData() {
        List<HashMap<String, Object>> mData = new ArrayList<>();
        CountryCodeList countryCodeList = new CountryCodeList();
        JSONArray array = countryCodeList.getCountryCodeList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("name", obj.optString("name"));
            maps.put("dial_code", obj.optString("dial_code"));
            mData.add(maps);
        }
        return mData;
    }

    public String getString(int resourceId) {
        return loginView.getResources().getString(resourceId);
    }

    final void handleError(Throwable e) {
        // A message that contains the webserver_500 text selects the server-error message, while a
        // null message or any other text gets the generic one. The raw message is logged in both
        // cases.
        if (e.getMessage() != null && e.getMessage().contains(getString(R.string.webserver_500))) {
            loginView.showSnackbarMessage(getString(R.string.webserver_has_something_wrong));
        } else {
            loginView.showSnackbarMessage(getString(R.string.something_wrong));
        }
        LogUtils.LOGE(TAG, e.getMessage());
    }
}
