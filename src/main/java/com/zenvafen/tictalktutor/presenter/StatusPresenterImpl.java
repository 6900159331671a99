/*
 * Changes the tutor's status on the server and keeps the NIM login in step with it. After the
 * server accepts status 1, it logs in to NIM with the credentials stored in DUser; after status 3,
 * it logs out. When the NIM login fails or cannot start, the presenter calls changeStatus(3,
 * false) on itself. loginOutPrepared brackets each request, with false before the request and true
 * after it.
 */
package com.zenvafen.tictalktutor.presenter;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.application.Constants;
import com.zenvafen.tictalktutor.common.DUser;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.service.entities.Status;
import com.zenvafen.tictalktutor.view.view.StatusView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StatusPresenterImpl extends BasePresenterImpl implements StatusPresenter {

    StatusView snackMsgView;
    /**
     * Set true as soon as the server accepts status 1, before the NIM login result arrives. A
     * failed login then sends status 3, and the OK reply to that sets it false.
     */
    boolean isUserOnline;

    public StatusPresenterImpl(StatusView snackMsgView) {
        super();
        this.snackMsgView = snackMsgView;
    }

    @Override
    public void changeStatus(final int tutorStatus, final boolean isExit) {
        snackMsgView.loginOutPrepared(tutorStatus, false);
        Subscription s = ServiceRest.getInstance(snackMsgView.getApplicationContext())
                .getTutorApi().changeStatus(tutorStatus)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Status>() {
                    @Override public void onCompleted() {
                        snackMsgView.loginOutPrepared(tutorStatus, true);
                        // Only an exit request finishes the screen, and only once the request
                        // completes; after an error the screen stays open.
                        if (isExit) {
                            snackMsgView.finish();
                        }
                    }

                    @Override public void onError(Throwable e) {
                        snackMsgView.loginOutPrepared(tutorStatus, true);
                        handleError(snackMsgView, e);
                    }

                    @Override public void onNext(Status status) {
                        if (status.getStatus() == Constants.STATUS_OK) {
                            // Any other status value changes only the server side: no NIM call is
                            // made and isUserOnline is left as it is.
                            if (tutorStatus == 1) {
                                DUser user = DUser.with(snackMsgView.getApplicationContext());
                                doNIMLogin(user.getNimAccid(), user.getNimToken());
                                isUserOnline = true;
                            } else if (tutorStatus == 3) {
                                doNimLogout();
                                isUserOnline = false;
                                if(!isExit) {
                                    snackMsgView.startAnim(false);
                                }
                            }
                        }
                    }
                });
        mSubscription.add(s);
    }

    @Override
    public boolean isUserOnline() {
        return isUserOnline;
    }

    final void doNIMLogin(String accid, String token) {
        // Missing credentials are handled like a failed login: a message is shown, then a request
        // goes back to status 3.
        if (accid == null || token == null) {
            snackMsgView.showSnackbarMessage(getString(snackMsgView, R.string.online_failed));
            changeStatus(3, false);
            return;
        }
        LoginInfo info = new LoginInfo(accid, token);
        NIMClient.getService(AuthService.class)
                .login(info).setCallback(new RequestCallback<LoginInfo>() {
            @Override public void onSuccess(LoginInfo loginInfo) {
                snackMsgView.startAnim(true);
            }

            @Override public void onFailed(int i) {
                snackMsgView.showSnackbarMessage(getString(snackMsgView, R.string.online_failed));
                changeStatus(3, false);
            }

            // Exceptions only go to handleError; unlike onFailed, no status 3 request is sent.
            @Override public void onException(Throwable throwable) {
                handleError(snackMsgView, throwable);
            }
        });
    }

    final void doNimLogout() {
        NIMClient.getService(AuthService.class).logout();
    }

}
