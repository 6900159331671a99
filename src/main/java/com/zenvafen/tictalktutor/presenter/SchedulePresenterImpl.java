/*
 * Loads the tutor's available schedule from the server and turns it into a seven-day grid of 48
 * slots per day. It also sends an edited grid back as a comma-separated list of the occupied slot
 * times. getAvailableSchedules fetches the list and passes it through getWeekList before
 * notifyData. schduleSetting does the reverse through getScheduleTime and closes the screen with
 * RESULT_OK on success. Both requests run on the io scheduler, report to the view on the main
 * thread, and are added to the inherited mSubscription.
 */
package com.zenvafen.tictalktutor.presenter;

import android.app.Activity;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.application.Constants;
import com.zenvafen.tictalktutor.common.LogUtils;
import com.zenvafen.tictalktutor.common.TimeUtils;
import com.zenvafen.tictalktutor.model.Schedule;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.service.entities.AvailableScheduleResponse;
import com.zenvafen.tictalktutor.service.entities.Status;
import com.zenvafen.tictalktutor.view.view.ScheduleView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchedulePresenterImpl extends BasePresenterImpl implements SchedulePresenter {

    static final String TAG = SchedulePresenterImpl.class.getSimpleName();
    ScheduleView mView;

    public SchedulePresenterImpl(ScheduleView view) {
        this.mView = view;
    }

    @Override
    public void getAvailableSchedules() {
        // The loading state is cleared in onCompleted or onError, so each finished request ends
        // with showContent.
        mView.showLoading(null, getString(mView, R.string.loading));
        Subscription s = ServiceRest.getInstance(mView.getContext())
                .getTutorApi().getAvailableSchedule()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AvailableScheduleResponse>() {
                    @Override public void onCompleted() {
                        mView.showContent();
                    }

                    // Errors only hide the loading state; unlike schduleSetting, no message is
                    // shown and notifyData is not called.
                    @Override public void onError(Throwable e) {
                        mView.showContent();
                    }

                    @Override public void onNext(AvailableScheduleResponse response) {
                        // A status other than OK still calls notifyData, but with null instead of
                        // a grid.
                        if(response.getStatus() == Constants.STATUS_OK){
                            List<Schedule> schedules = response.getData().getSchedules();
                            mView.notifyData(getWeekList(schedules));
                        }else {
                            mView.notifyData(null);
                        }
                    }
                });
        mSubscription.add(s);
    }

    @Override
    public void schduleSetting(List<List<Schedule>> scheduleList) {
        mView.showLoading(null, getString(mView, R.string.loading));
        // After 15 seconds without a reply a TimeoutException reaches onError, which hands it to
        // handleError.
        Subscription s = ServiceRest.getInstance(mView.getContext().getApplicationContext())
                .getTutorApi().setSchedule(getScheduleTime(scheduleList))
                .timeout(15L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Status>() {
                    // The result and finish come on completion. A status other than OK shows a
                    // message and unsubscribes in onNext, so completion is not reached.
                    @Override public void onCompleted() {
                        mView.showContent();
                        mView.setResult(Activity.RESULT_OK);
                        mView.finish();
                    }

                    @Override public void onError(Throwable e) {
                        mView.showContent();
                        handleError(mView, e);
                    }

                    @Override public void onNext(Status status) {
                        if(status.getStatus() == Constants.STATUS_OK){
                            LogUtils.LOGV(TAG, "status ok");
                        } else {
                            mView.showContent();
                            mView.showSnackbarMessage(getString(mView, R.string.something_wrong));
                            unsubscribe();
                        }
                    }
                });

        mSubscription.add(s);
    }

    /**
     * Builds 7 lists of 48 Schedule objects, with day i from 0 to 6 and slot j from 0 to 47. Each
     * is stamped with TimeUtils.getScheduleTime(i, j) and marked occupied when that time appears
     * in schedules. The passed list is changed: matched entries are taken out, so afterwards it
     * holds only times that fitted no slot. A null or empty list yields 336 unoccupied slots.
     * Example: if schedules holds one entry equal to getScheduleTime(2, 10), only
     * weekList.get(2).get(10) is occupied and schedules ends empty.
     */
    @Override
    public List<List<Schedule>> getWeekList(List<Schedule> schedules) {
        List<List<Schedule>> weekList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            List<Schedule> dayList = new ArrayList<>();
            for (int j = 0; j < 48; j++) {
                Schedule schedule = new Schedule();
                schedule.setDayTime(i);
                boolean flag = false;
                //有老师上课的地方，将这个变量设为true,并删除已用的对应的老师上课时间
                int time = TimeUtils.getScheduleTime(i, j);
                if (schedules != null && schedules.size() > 0)
                    for (int k = 0; k < schedules.size(); k++) {
                        if (time == schedules.get(k).getSchedule()) {
                            flag = true;
                            // Because of the break, at most one matching entry is consumed per
                            // slot.
                            schedules.remove(k);
                            break;
                        }
                    }
                schedule.setOccupied(flag);
                schedule.setSchedule(TimeUtils.getScheduleTime(i, j));
                dayList.add(schedule);
            }
            weekList.add(dayList);
        }

        return weekList;
    }

    /**
     * Joins the getSchedule values of occupied slots, in day then slot order, with commas, and
     * drops the final comma. Example: occupied times 5 and 9 give "5,9," trimmed to "5,9". A grid
     * with nothing occupied gives an empty string.
     */
    private String getScheduleTime(List<List<Schedule>> scheduleList) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < scheduleList.size(); i++) {
            List<Schedule> oneDay = scheduleList.get(i);
            for (int j = 0; j < oneDay.size(); j++) {
                if (oneDay.get(j).isOccupied()) { buffer.append(oneDay.get(j).getSchedule()).append(","); }
            }
        }
        if(buffer.length() > 0) {
            return buffer.toString().subSequence(0, buffer.length() - 1).toString();
        }else {
            return buffer.toString();
        }

    }
}
