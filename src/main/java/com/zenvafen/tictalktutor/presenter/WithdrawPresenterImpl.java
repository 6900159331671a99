/*
 * Sends a withdrawal request and routes its result to a response screen. transfer shows a loading
 * state, runs the tutor API call on the IO scheduler and delivers its callbacks on the Android
 * main thread. Each emitted Status opens WithdrawResponseActivity, completion finishes the view,
 * and an error goes to handleError before the content is shown again. The subscription is kept in
 * the inherited mSubscription.
 */
package com.zenvafen.tictalktutor.presenter;

import android.content.Intent;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.service.entities.Status;
import com.zenvafen.tictalktutor.view.ui.activity.WithdrawResponseActivity;
import com.zenvafen.tictalktutor.view.view.WithdrawView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提现处理
 * 调用后台提现接口
 */

public class WithdrawPresenterImpl extends BasePresenterImpl implements WithdrawPresenter {

    WithdrawView withdrawView;

    public WithdrawPresenterImpl(WithdrawView withdrawView) {
        this.withdrawView = withdrawView;
    }

    @Override
    public void transfer(String channel, final int amount, final String name, String account) {
        withdrawView.showLoading(null, getString(withdrawView, R.string.requesting));
        Subscription subscription = ServiceRest.getInstance(this.withdrawView.getApplicationContext())
                .getTutorApi().transfer(channel, amount, name, account)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Status>() {
                    @Override
                    public void onCompleted() {
                        withdrawView.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(withdrawView, e);
                        // On error the view is not finished, so the form stays open once the
                        // loading state is replaced.
                        withdrawView.showContent();
                    }

                    @Override
                    public void onNext(Status status) {
                        Intent intent = new Intent();
                        intent.setClass(withdrawView.getContext(), WithdrawResponseActivity.class);
                        intent.putExtra("status", status.getStatus());
                        // Integer division drops the remainder, so an amount of 12345 is passed on
                        // as 123.
                        intent.putExtra("amount", amount / 100);
                        // Balance and name are copied from the intent that opened the view; a
                        // missing balance becomes 0.
                        intent.putExtra("balance", withdrawView.getIntent().getIntExtra("balance", 0));
                        intent.putExtra("name", withdrawView.getIntent().getStringExtra("name"));
                        withdrawView.startActivity(intent);
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void detachView() {

    }
}
