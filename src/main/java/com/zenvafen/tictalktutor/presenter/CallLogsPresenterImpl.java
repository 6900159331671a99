/*
 * Requests pages of call logs over the REST API and passes the logs and pagination to a
 * CallLogsView. It also groups a call-log list under day title items. getLogsData runs the request
 * on the io scheduler, delivers results on the main thread and registers the subscription so
 * detachView can cancel it. initCallLog does not depend on the request and works on any list it is
 * given.
 */
package com.zenvafen.tictalktutor.presenter;

import com.zenvafen.tictalktutor.application.Constants;
import com.zenvafen.tictalktutor.common.TimeUtils;
import com.zenvafen.tictalktutor.model.CallLog;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.service.entities.CallListResponse;
import com.zenvafen.tictalktutor.view.view.CallLogsView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CallLogsPresenterImpl extends BasePresenterImpl implements CallLogsPresenter {

    /**
     * Item types that initCallLog assigns: title rows and ordinary log rows.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT_NORMAL = 2;

    CallLogsView callLogsView;

    public CallLogsPresenterImpl(CallLogsView view) {
        this.callLogsView = view;
    }

    @Override
    public void getLogsData(int page) {
        Subscription subscription = ServiceRest.getInstance(callLogsView.getApplicationContext())
                .getTutorApi()
                .callList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CallListResponse>(){
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No loading state is shown for this request, so errors surface only as
                        // the snackbar from handleError.
                        handleError(callLogsView, e);
                    }

                    @Override
                    public void onNext(CallListResponse callListResponse) {
                        // Non-OK statuses are dropped without notice; the view keeps its previous
                        // list and page numbers.
                        if(callListResponse.getStatus() == Constants.STATUS_OK){
                            CallListResponse.Data data = callListResponse.getData();
                            // The logs are passed as received; grouping them with initCallLog is a
                            // separate call.
                            callLogsView.notifyListData(data.getCallLogs());
                            callLogsView.setCurrentPage(data.getPagination().getCurrentPage());
                            callLogsView.setPageCount(data.getPagination().getPages());
                        }
                    }
                });

        mSubscription.add(subscription);
    }

    /**
     * Inserts a title item before the first call log and before each call log on a new local day.
     */
    @Override
    public List<CallLog> initCallLog(List<CallLog> mlist) {
        List<CallLog> list = new ArrayList<>();
        if (mlist.size() != 0) {
            CallLog data = new CallLog();
            data.setType(TYPE_TITLE);
            list.add(data);
            list.add(mlist.get(0));
            for (int i = 1; i < mlist.size(); i++) {
                CallLog bean = mlist.get(i);
                int time_upComment = mlist.get(i - 1).getCreated();
                int time_downComment = mlist.get(i).getCreated();
                // Both timestamps get the same zone offset before comparison, so day changes
                // follow the local day; three logs where only the third starts a new local day
                // give five items: title, log, log, title, log.
                if (!TimeUtils.isSameDay(TimeUtils.getTimeZoneOffset() + time_upComment,
                        time_downComment + TimeUtils.getTimeZoneOffset())) {
                    CallLog timebean = new CallLog();
                    timebean.setType(TYPE_TITLE);
                    list.add(timebean);
                }
                bean.setType(TYPE_CONTENT_NORMAL);
                list.add(bean);
            }
        } else {
            // An empty input returns the same list object, with no title.
            list = mlist;
        }
        return list;
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
