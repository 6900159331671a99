package com.zenvafen.tictalktutor.presenter;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.application.Constants;
import com.zenvafen.tictalktutor.common.TimeUtils;
import com.zenvafen.tictalktutor.model.BillData;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.service.entities.BillListResponse;
import com.zenvafen.tictalktutor.view.view.UserBalanceView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserBalancePresenterImpl extends BasePresenterImpl implements UserBalancePrenseter {
    UserBalanceView mView;

    public UserBalancePresenterImpl(UserBalanceView view) {
        this.mView = view;
    }

    @Override public void detachView() {
        super.detachView();
    }

    @Override
    public void getListData() {
        mView.showLoading(null, getString(mView, R.string.loading));
        Subscription s = ServiceRest.getInstance(mView.getApplicationContext())
                .getTutorApi().getBills()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .timeout(15L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BillListResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(mView, e);
                        mView.showContent();
                    }

                    @Override
                    public void onNext(BillListResponse billListResponse) {
                        // Only an OK status fills the list. Other statuses leave the view as it
                        // was.
                        if (billListResponse.getStatus() == Constants.STATUS_OK) {
                            List<BillData> list = billListResponse.getData().getBills();
                            mView.notifyData(sortDatas(list));
                        }
                    }
                });
        mSubscription.add(s);
    }

    /**
     * Inserts type-0 header entries where the month changes between neighbouring bills. For
     * example, bills from Jan, Jan and Feb give [header, b1, b2, header, b3]. Each header gets the
     * created time of the bill after it. Empty input is returned as the same list, and null input
     * throws NullPointerException.
     */
    final List<BillData> sortDatas(List<BillData> datas) {
        List<BillData> data = new ArrayList<>();
        if (datas.size() == 0) {
            return datas;
        } else {
            BillData firstData = new BillData();
            firstData.setType(0);
            firstData.setCreated(datas.get(0).getCreated());
            data.add(firstData);
            data.add(datas.get(0));
            for (int i = 1; i < datas.size(); i++) {
                BillData billData = datas.get(i);
                // isSameMonth reads the month in the local time zone already, so the times go in
                // as they are (adding the zone offset counted it twice).
                int time1 = datas.get(i - 1).getCreated();

                int time2 = datas.get(i).getCreated();
                if (!TimeUtils.isSameMonth(time1, time2)) {
                    BillData monthData = new BillData();
                    monthData.setType(0);
                    monthData.setCreated(time2);
                    data.add(monthData);
                }
                data.add(billData);
            }
            return data;
        }

    }
}
