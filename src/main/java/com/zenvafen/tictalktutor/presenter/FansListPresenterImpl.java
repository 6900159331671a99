/*
 * Loads one page of the tutor's fans list and passes the students and pagination to the view. The
 * request runs on an io thread with a 15 second timeout, its result arrives on the main thread,
 * and the subscription is kept in mSubscription from the base presenter.
 */
package com.zenvafen.tictalktutor.presenter;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.application.Constants;
import com.zenvafen.tictalktutor.common.NetworkUtils;
import com.zenvafen.tictalktutor.model.Student;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.service.entities.FansListResponse;
import com.zenvafen.tictalktutor.view.view.FansListView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FansListPresenterImpl extends BasePresenterImpl implements FansListPresenter {

    private static final String TAG = FansListPresenterImpl.class.getSimpleName();

    FansListView fansListView;

    public FansListPresenterImpl(FansListView view) {
        fansListView = view;
    }

    @Override
    public void getListData(final int page) {
        // Without a connection only a message is shown; the request is still made, and its failure
        // goes to handleError.
        if (!NetworkUtils.isNetworkConnected(fansListView.getContext())) {
            fansListView.showSnackbarMessage(getString(fansListView, R.string.please_connect_network));
        }
        Subscription subscription = ServiceRest.getInstance(fansListView.getApplicationContext())
                .getTutorApi()
                .fansList(page)
                .timeout(15L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<FansListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors, including the timeout, go through the shared handleError.
                        handleError(fansListView, e);
                    }

                    @Override
                    public void onNext(FansListResponse fansListResponse) {
                        // A status other than STATUS_OK is ignored and the view is left as it was.
                        if (fansListResponse.getStatus() == Constants.STATUS_OK) {
                            FansListResponse.Data data = fansListResponse.getData();
                            List<Student> students = data.getStudents();
                            fansListView.notifyData(students);

                            fansListView.setCurrentPage(data.getPagination().getCurrentPage());
                            // The total page count is set only for page 1, so later pages keep the
                            // count from the first request.
                            if (page == 1) {
                                fansListView.setPageCount(data.getPagination().getPages());
                            }
                        }
                    }
                });

        mSubscription.add(subscription);
    }
}
