package com.zenvafen.tictalktutor.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.SimpleAdapter;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.application.Constants;
import com.zenvafen.tictalktutor.common.AppTool;
import com.zenvafen.tictalktutor.databinding.ActivityLoginBinding;
import com.zenvafen.tictalktutor.presenter.LoginPresenter;
import com.zenvafen.tictalktutor.presenter.LoginPresenterImpl;
import com.zenvafen.tictalktutor.view.view.LoginView;

import java.util.HashMap;
import java.util.List;

/**
 * Login with a phone number and an SMS code. Opened when the API answers 401 or
 * STATUS_INVALID_TOKEN, or by the account authenticator. A successful login closes it and posts
 * UpdateUserProfileEvent, or first opens CompleteInformationActivity when the tutor's profile is
 * incomplete, and then closes with Constants.RESULT_CODE_OK unless that screen saved the profile.
 */
public class LoginActivity extends SecondActivity implements LoginView {

    /**
     * The SMS type the presenter's registerSms is given; the request itself always sends "2".
     */
    private static final String SMS_TYPE_LOGIN = "2";

    private ActivityLoginBinding mBinding;
    private LoginPresenter mPresenter;
    /**
     * The spinner's rows, each a map with "name" and "dial_code".
     */
    private List<HashMap<String, Object>> countryCodeData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreated() {
        mPresenter = new LoginPresenterImpl(this);
        countryCodeData = mPresenter.getCountryCodeData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.screens_login);
        SimpleAdapter countryAdapter = new SimpleAdapter(
                getContext(),
                countryCodeData,
                R.layout.item_country_code_list,
                new String[]{"name", "dial_code"},
                new int[]{R.id.country_name_tv, R.id.country_code_tv}
        );
        mBinding.loginCountryCodeSp.setAdapter(countryAdapter);
        setClicks();
    }

    @Override
    public void setContentDataView(int layoutId) {
        mBinding = DataBindingUtil.setContentView(this, layoutId);
    }

    @Override
    public void showSnackbarMessage(String msg) {
        Snackbar.make(mBinding.getRoot(), msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setInputEnable(boolean enable) {
        mBinding.loginCountryCodeSp.setEnabled(enable);
        mBinding.loginPhoneEt.setEnabled(enable);
        mBinding.loginCodeEt.setEnabled(enable);
        mBinding.loginSendCodeBt.setEnabled(enable);
        mBinding.loginBt.setEnabled(enable);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The profile screen comes back after a successful login, so this screen closes. A saved
        // profile has reloaded the list through its event; otherwise the result reloads it.
        if (requestCode == LoginPresenterImpl.REQUEST_CODE_COMPLETE_INFO) {
            if (resultCode != RESULT_OK) {
                setResult(Constants.RESULT_CODE_OK);
            }
            finish();
        }
    }

    private void setClicks() {
        mBinding.loginSendCodeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mBinding.loginPhoneEt.getText().toString().trim();
                mPresenter.registerSms(getCountryCode(), phone, SMS_TYPE_LOGIN);
            }
        });
        mBinding.loginBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mBinding.loginPhoneEt.getText().toString().trim();
                String code = mBinding.loginCodeEt.getText().toString().trim();
                // The device id is the same one MainActivity binds the push alias to.
                mPresenter.login(phone, getCountryCode(), code, AppTool.getUUID(LoginActivity.this));
            }
        });
    }

    /**
     * The selected row's dial code without its "+", e.g. "+86" gives "86", the form the API and
     * the number check take.
     */
    private String getCountryCode() {
        HashMap<String, Object> country = countryCodeData.get(mBinding.loginCountryCodeSp.getSelectedItemPosition());
        return country.get("dial_code").toString().replace("+", "");
    }
}
