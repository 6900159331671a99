/*
 * Shows the result of a withdrawal request. The status, amount, balance and name arrive as intent
 * extras, and updateView picks the icon, title and tip text from the status. One button goes to
 * MainActivity and the other to UserBalanceAvtivity with the figures passed on. Both buttons
 * finish this activity, so it does not stay behind the next screen.
 */
package com.zenvafen.tictalktutor.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.application.Constants;
import com.zenvafen.tictalktutor.databinding.ActivityWithdrawResponseBinding;

public class WithdrawResponseActivity extends SecondActivity {

    private ActivityWithdrawResponseBinding mBinding; //套用的xml

    /**
     * Kept from the launching intent so the balance button can forward it; a missing extra gives
     * 0.
     */
    int amount;

    @Override
    protected void onCreated() {
        // A missing status defaults to 4002. updateView writes into mBinding, so
        // setContentDataView must have run before this.
        int status = getIntent().getIntExtra("status",4002);
        amount = getIntent().getIntExtra("amount",0);
        updateView(status); //根據狀態顯示不同介面
    }

    @Override
    public void setContentDataView(int layoutRessID) {
        mBinding = DataBindingUtil.setContentView(this, layoutRessID);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // With the back arrow removed, the two buttons are the screen's own ways out.
        mActionBarToolbar.setNavigationIcon(null);//將預設的回上一頁箭頭圖示隱藏
        mBinding.goToIndexBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(),MainActivity.class)); // 回首頁
                finish();
            }
        });
        mBinding.checkBalanceBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //進入查看餘額頁面
                Intent intent = new Intent(getContext(),UserBalanceAvtivity.class);
                intent.putExtra("amount",amount);
                // Balance and name are read from this activity's intent at click time and passed
                // on unchanged; a missing balance becomes 0 and a missing name null.
                intent.putExtra("balance", getIntent().getIntExtra("balance", 0));
                intent.putExtra("name", getIntent().getStringExtra("name"));
                // Marks that the balance screen was opened from a withdrawal result.
                intent.putExtra("isWithdrawResponse",true);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_response;
    }

    @Override
    public void showSnackbarMessage(String message) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    //設定不同的狀態顯示不同的UI
    private void updateView(int status){

        // Any status other than STATUS_OK shows the failure image and title. Only 4003, 4004, 4005
        // and 4006 then change the tip, so any other failing code leaves the tip text as the
        // layout set it.
        if(status == Constants.STATUS_OK){

            mBinding.rechargeStatusIv.setImageResource(R.drawable.ic_charge_success);
            mBinding.rechargeStatusTv.setText(R.string.withdraw_success);
            mBinding.rechargeStatusTipTv.setText(R.string.pls_wait_for_money_get);
        }else {
            mBinding.rechargeStatusIv.setImageResource(R.drawable.ic_charge_unsuccess);
            mBinding.rechargeStatusTv.setText(R.string.withdraw_unsuccess);
            switch (status) {//根據不同的狀態設不同文字
                case 4003:
                    mBinding.rechargeStatusTipTv.setText(R.string.invalid_withdraw_money);
                    break;
                case 4005:
                    mBinding.rechargeStatusTipTv.setText(R.string.invalid_withdraw_channel);
                    break;
                case 4004:
                    mBinding.rechargeStatusTipTv.setText(R.string.no_enough_balance);
                    break;
                case 4006:
                    mBinding.rechargeStatusTipTv.setText(R.string.no_more_chance_to_withdraw_this_month);
                    break;
            }
        }
    }
}
