/*
 * Sends the tutor's audio and trial prices to the server and reports the result on the
 * SetPriceView. On an OK status it sets RESULT_CODE_OK with an empty Intent and finishes the
 * screen. Any other status keeps the screen open and shows a snackbar.
 * STATUS_TUTOR_SET_PTICE_TIMES_RUN_OUT gets its own message.
 */
package com.zenvafen.tictalktutor.presenter;

import android.content.Intent;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.application.Constants;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.service.entities.Status;
import com.zenvafen.tictalktutor.view.view.SetPriceView;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetPricePresenterImpl extends BasePresenterImpl implements SetPricePresenter {

    SetPriceView mView;

    public SetPricePresenterImpl(SetPriceView view) {
        super();
        this.mView = view;
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void setPrice(int audioPrice, int trialPrice) {
        mView.showLoading(null, getString(mView, R.string.setting));
        // The 15-second timeout runs on the main-thread scheduler. Expiry reaches onError, which
        // clears the loading state and passes the error to handleError.
        Subscription s = ServiceRest.getInstance(mView.getApplicationContext())
                .getTutorApi().setPrice(audioPrice, trialPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(15L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Status>() {
                    // Left empty because onNext already clears the loading state and handles both
                    // outcomes.
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        mView.showContent();
                        handleError(mView, e);
                    }

                    @Override public void onNext(Status status) {
                        if (status.getStatus() == Constants.STATUS_OK) {
                            mView.showContent();
                            mView.setResult(Constants.RESULT_CODE_OK, new Intent());
                            mView.finish();
                        }else {
                            mView.showContent();
                            if(status.getStatus() == Constants.STATUS_TUTOR_SET_PTICE_TIMES_RUN_OUT){
                                mView.showSnackbarMessage(getString(mView, R.string.set_price_time_has_run_out));
                            }else {
                                mView.showSnackbarMessage(getString(mView, R.string.set_price_failed));
                            }
                        }
                    }
                });
        mSubscription.add(s);
    }
}
