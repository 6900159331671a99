/*
 * Shows a user's balance and list of bills, and opens the withdrawal screen. Balance, amount, name
 * and payout details arrive as intent extras in onCreated. initView shows the balance divided by
 * 100, less the withdrawn amount when the screen was opened as a withdrawal result. The presenter
 * is asked for the bill list in onCreated and answers through notifyData, which refills the list
 * shared with the adapter. The withdrawal button forwards the raw balance, the name and, for a
 * returning payer, the saved payout name and account.
 */
package com.zenvafen.tictalktutor.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.databinding.ActivityUserBalanceBinding;
import com.zenvafen.tictalktutor.model.BillData;
import com.zenvafen.tictalktutor.presenter.UserBalancePrenseter;
import com.zenvafen.tictalktutor.presenter.UserBalancePresenterImpl;
import com.zenvafen.tictalktutor.view.adapter.BillListAdapter;
import com.zenvafen.tictalktutor.view.view.UserBalanceView;

import java.util.ArrayList;
import java.util.List;

public class UserBalanceAvtivity extends SecondActivity implements UserBalanceView {

    private ActivityUserBalanceBinding mBinding;
    private UserBalancePrenseter mPresenter;
    private BillListAdapter adapter;
    private List<BillData> bills = new ArrayList<>();
    private String name = null;
    private boolean isWithdrawResponse;
    private int amount;
    /**
     * Defaults to true when the extra is missing; pay_name and pay_account are read and forwarded
     * only when it is false.
     */
    boolean isFirstWithdraw;
    String pay_name;
    String pay_account;

    @Override
    protected void onCreated() {
        name = getIntent().getStringExtra("name");
        isFirstWithdraw = getIntent().getBooleanExtra("isFirstWithdraw",true);
        // Subtracted only after the balance has been divided by 100, and only when
        // isWithdrawResponse is set.
        amount = getIntent().getIntExtra("amount", 0);
        isWithdrawResponse = getIntent().getBooleanExtra("isWithdrawResponse", false);
        if(!isFirstWithdraw){
            pay_name = getIntent().getStringExtra("pay_name");
            pay_account = getIntent().getStringExtra("pay_account");
        }
        mPresenter = new UserBalancePresenterImpl(this);
        mPresenter.getListData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_balance;
    }

    @Override
    public void setContentDataView(int layoutId) {
        mBinding = DataBindingUtil.setContentView(this, layoutId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);


        if(isWithdrawResponse){
            // Integer division runs first, so a balance of 12345 and an amount of 20 give 123 - 20
            // = 103.
            mBinding.balanceNumTv.setText(""+((getIntent().getIntExtra("balance",0)/100) - amount));
        } else {
            // Integer division drops the remainder, so 12399 shows as 123.
            mBinding.balanceNumTv.setText(""+getIntent().getIntExtra("balance",0)/100);
        }


        mBinding.chargeBtLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WithdrawActivity.class);
                // Handed on to the balance screen that the withdrawal's result opens.
                intent.putExtra("balance", getIntent().getIntExtra("balance", 0));
                intent.putExtra("name", name);
                // Forwards the saved payout details only for a returning payer; otherwise the next
                // screen is told this is the first withdrawal.
                if(!isFirstWithdraw){
                    intent.putExtra("isFirstWithdraw",false);
                    intent.putExtra("pay_name",pay_name);
                    intent.putExtra("pay_account",pay_account);
                }else{
                    intent.putExtra("isFirstWithdraw",true);
                }
                startActivity(intent);
            }
        });

        // Runs after the binding exists, because the adapter is attached to a view from it.
        initRecyclerView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.detachView();
    }

    private void initRecyclerView() {
        // The adapter receives this same bills list, which notifyData later refills in place.
        adapter = new BillListAdapter(bills,name);
        mBinding.billList.setAdapter(adapter);
        mBinding.billList.setLayoutManager(new LinearLayoutManager(this));
    }

    private List<BillData> getDatas() {
        return new ArrayList<>();
    }

    @Override
    public void showSnackbarMessage(String msg) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void notifyData(List<BillData> billDatas) {
        // Clearing and refilling, rather than assigning a new list, keeps the object that was
        // handed to the adapter. The adapter must already exist, so this relies on initView having
        // run.
        bills.clear();
        bills.addAll(billDatas);
        adapter.notifyDataSetChanged();
    }
}
