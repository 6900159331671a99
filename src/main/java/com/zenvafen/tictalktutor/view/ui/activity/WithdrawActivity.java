/*
 * Collects a withdrawal amount, a name and an account, checks them, and hands them to the
 * presenter as a transfer over the "alipay" channel. When the intent marks this as not the first
 * withdrawal, the name and account passed with it prefill the fields in initView. The presenter is
 * created in onCreated and detached in onStop.
 */
package com.zenvafen.tictalktutor.view.ui.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.InputFilter;
import android.view.View;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.common.DecimalDigitInputFilter;
import com.zenvafen.tictalktutor.databinding.ActivityWithdrawBinding;
import com.zenvafen.tictalktutor.presenter.WithdrawPresenter;
import com.zenvafen.tictalktutor.presenter.WithdrawPresenterImpl;
import com.zenvafen.tictalktutor.view.view.WithdrawView;

public class WithdrawActivity extends SecondActivity implements WithdrawView {

    private static final String CHANNEL_ALIPAY = "alipay";

    ActivityWithdrawBinding mBinding;

    WithdrawPresenter mPresenter;

    private boolean isFirstWithdraw;

    private String pay_name;
    private String pay_account;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void onCreated() {

        mPresenter = new WithdrawPresenterImpl(this);
        // A missing extra counts as a first withdrawal, which leaves the fields empty.
        isFirstWithdraw = getIntent().getBooleanExtra("isFirstWithdraw", true);
        if (!isFirstWithdraw) {
            pay_name = getIntent().getStringExtra("pay_name");
            pay_account = getIntent().getStringExtra("pay_account");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setClicks();
        // Both values must be present; if either is null, both fields stay empty.
        if (pay_name != null && pay_account != null) {
            mBinding.withdrawNameEt.setText(pay_name);
            mBinding.withdrawAccountEt.setText(pay_account);
        }
        mBinding.withdrawMoneyEt.setFilters(new InputFilter[]{new DecimalDigitInputFilter(5, 1)});
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the presenter each time the activity stops.
        mPresenter.detachView();
    }

    @Override
    public void setContentDataView(int layoutId) {
        mBinding = DataBindingUtil.setContentView(this, layoutId);
    }

    @Override
    public void showSnackbarMessage(String message) {
        Snackbar.make(mBinding.getRoot(), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setInputEnable(boolean enable) {

    }

    @Override
    public void showNameAndAccount() {

    }

    private void setClicks() {
        mBinding.confirmWithdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float amount;
                try {
                    amount = Float.parseFloat(mBinding.withdrawMoneyEt.getText().toString());
                } catch (NumberFormatException e) {
                    // Empty or malformed input becomes 0, which the minimum check below then
                    // rejects.
                    amount = 0;
                }
                // The amount is converted to whole cents, truncated. It must be at least 50.00 and
                // a multiple of 10.00. For example, 60 gives 6000, which is accepted; 55 gives
                // 5500 and 40 gives 4000, which are rejected, as is an empty amount or a lone dot.
                int cent = (int) (amount * 100);
                if (cent < 5000 || cent % 1000 != 0) {
                    showSnackbarMessage(getString(R.string.invalid_withdraw_money));
                } else {
                    // Trimming makes whitespace-only input count as empty.
                    String name = mBinding.withdrawNameEt.getText().toString().trim();
                    String account = mBinding.withdrawAccountEt.getText().toString().trim();
                    if (!name.isEmpty() && !account.isEmpty()) {
                        // The amount goes to the presenter in whole cents, not in the typed units.
                        mPresenter.transfer(CHANNEL_ALIPAY, cent, name, account);
                    } else showSnackbarMessage(getString(R.string.pls_input_info));
                }
            }
        });
    }

}
