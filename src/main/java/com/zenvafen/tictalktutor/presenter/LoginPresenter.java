/*
 * Presenter contract for the login screen: phone-and-password login, registration with an SMS
 * code, requesting that code, country dial-code data, account authenticator results and password
 * recovery.
 */
package com.zenvafen.tictalktutor.presenter;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;

public interface LoginPresenter extends Presenter {
    void login(String phoneNumber, String countryCode, String pwd, String registrationId);
    void register(String with, String password, String code, String deviceToken, String countryCode);
    void registerSms(String countryCode, String phoneNumber, String type);
    List<HashMap<String, Object>> getCountryCodeData();
    void setAccountAuthenticatorResult(Bundle result);
    void forgetPwd();
}
