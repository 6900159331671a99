/*
 * Loads the appointment list through the REST API and drives an AppointmentListView from the
 * result. getListData shows a loading state and runs the request on the io scheduler. Each
 * callback runs on the main thread: onNext routes on the response status, onError maps HTTP and
 * timeout failures, and onCompleted or onError restores the content view. The subscription is kept
 * in the inherited CompositeSubscription so detachView can cancel it. transformAppointmentData
 * flattens appointments into a list where title items mark the start of each day.
 */
package com.zenvafen.tictalktutor.presenter;

import android.accounts.Account;
import android.content.Intent;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.application.AccountUtil;
import com.zenvafen.tictalktutor.application.Constants;
import com.zenvafen.tictalktutor.common.DUser;
import com.zenvafen.tictalktutor.common.LogUtils;
import com.zenvafen.tictalktutor.common.TimeUtils;
import com.zenvafen.tictalktutor.model.AppointmentData;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.service.entities.AppointmentRecordListResponse;
import com.zenvafen.tictalktutor.view.ui.activity.CompleteInformationActivity;
import com.zenvafen.tictalktutor.view.ui.activity.LoginActivity;
import com.zenvafen.tictalktutor.view.view.AppointmentListView;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppointmentRecordListPresenterImpl extends BasePresenterImpl implements AppointmentRecordListPresenter {

    /**
     * Constants Declaration
     */
    public static final int REQUEST_LOGIN = 103;
    /**
     * REQUEST_LOGIN and this code are passed to startActivityForResult in getListData, so the
     * view's result handler can tell a login return from a complete-information return.
     */
    public static final int REQUEST_COMPLETE_INFO = 105;

    /**
     * Set once in the constructor; the callbacks dereference it on the main thread after the
     * request returns.
     */
    AppointmentListView mView;
    private static final String TAG = "AppointmentRecordListPresenterImpl";

    public AppointmentRecordListPresenterImpl(AppointmentListView view) {
        this.mView = view;
    }

    /**
     * get appointment List
     */
    @Override
    public void getListData() {

        // Only showContent in onCompleted or onError clears this loading state; in RxJava 1 a
        // subscription that is not unsubscribed ends with exactly one of the two.
        mView.showLoading(null, mView.getResources().getString(R.string.loading));
        LogUtils.LOGE(TAG, "data aaaaaaa");
        // subscribeOn moves the network call to the io pool, and observeOn delivers every callback
        // on the main thread, where view calls are allowed.
        Subscription subscription = ServiceRest.getInstance(mView.getContext())
                .getTutorApi()
                .getAppointmentList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AppointmentRecordListResponse>() {

                    @Override
                    public void onCompleted() {
                        LogUtils.LOGE(TAG, "data completed");
                        mView.showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HttpException covers non-2xx responses; status codes other than 500 and
                        // 401 fall through to the generic handling below.
                        if (e instanceof HttpException) {
                            int statusCode = ((HttpException) e).code();
                            switch (statusCode) {
                                case 500:
                                    mView.showSnackbarMessage(getString(mView, R.string.webserver_has_something_wrong));
                                    break;
                                case 401:
                                    //remove account from account manager.
                                    Account[] list = AccountUtil.getInstance().getManager(mView.getContext()).getAccountsByType("com.zenvafen.tictalktutor");
                                    // Only the first account of this type is removed before login
                                    // is requested; an empty array skips removal but still opens
                                    // login.
                                    if (list.length != 0) {
                                        Account account = list[0];
                                        AccountUtil.getInstance().removeAccount(account, mView.getContext());
                                    }

                                    mView.startActivityForResult(new Intent(mView.getContext(), LoginActivity.class), REQUEST_LOGIN);
                                    break;
                                default:
                                    break;
                            }
                        } else if (e instanceof SocketTimeoutException) {
                            mView.showSnackbarMessage(getString(mView, R.string.failed_to_connect_server));
                        }
                        // Runs for every error, after any status-specific message; showContent
                        // then leaves the loading state, because onCompleted does not follow an
                        // error.
                        handleError(mView, e);
                        mView.showContent();
                    }

                    @Override
                    public void onNext(AppointmentRecordListResponse response) {
                        LogUtils.LOGE(TAG, "data next");
                        // Statuses not matched below are ignored, so the list stays unchanged and
                        // onCompleted still hides the loading state.
                        if (response.getStatus() == Constants.STATUS_OK) {
                            List<AppointmentData> list = response.getData().getAppointments();
                            mView.notifyData(transformAppointmentData(list));
                        } else if (response.getStatus() == Constants.STATUS_UNCOMPLETE_INFO) {
                            mView.updateCompleteInfo();
                            Intent intent = new Intent(mView.getContext(), CompleteInformationActivity.class);
                            // Passes the stored user's id and isCompletedInfo set to false as
                            // extras, then waits for a result under REQUEST_COMPLETE_INFO.
                            intent.putExtra("tutorId", DUser.with(mView.getApplicationContext()).getId());
                            intent.putExtra("isCompletedInfo", false);
                            mView.startActivityForResult(intent, REQUEST_COMPLETE_INFO);
                        } else if (response.getStatus() == Constants.STATUS_INVALID_TOKEN) {
                            // Unlike the 401 path, this opens login without a request code and
                            // leaves the stored account in place.
                            mView.startActivity(new Intent(mView.getContext(), LoginActivity.class));
                        } else if (response.getStatus() == 1038 || response.getStatus() == 1039) {
                            // These two codes are passed through unchanged for the view to act on.
                            mView.updateTutorVerifiedStatus(response.getStatus());
                        }
                    }
                });
        // Adding to the shared composite lets detachView cancel an in-flight request, so no
        // callback reaches a detached view.
        mSubscription.add(subscription);
    }

    /**
     * Inserts a title item before the first appointment and before each appointment on a new day.
     */
    public List<AppointmentData> transformAppointmentData(List<AppointmentData> mlist) {
        // For schedules A and B on one day and C on the next, the output is title, A, B, title, C:
        // one title up front plus one per day change.
        List<AppointmentData> list = new ArrayList<>();
        if (mlist.size() != 0) {
            AppointmentData data = new AppointmentData();
            // Title items are new objects with only their type set to 1; appointments after the
            // first are marked type 2.
            data.setType(1);
            list.add(data);
            list.add(mlist.get(0));
            for (int i = 1; i < mlist.size(); i++) {
                AppointmentData bean = mlist.get(i);
                // Each item is compared only with its predecessor in input order, so if a day
                // reappears after another day it gets another title.
                int time_upComment = mlist.get(i - 1).getSchedule();
                int time_downComment = mlist.get(i).getSchedule();
                if (!TimeUtils.isSameDay(time_upComment, time_downComment)) {
                    AppointmentData timebean = new AppointmentData();
                    timebean.setType(1);
                    list.add(timebean);
                }
                bean.setType(2);
                list.add(bean);
            }
        } else {
            // An empty input is returned as the same list object, with no title.
            list = mlist;
        }
        return list;
    }
}
