/*
 * Fetches the tutor's profile, caches the Tutor, copies it into DUser and passes it to the view.
 * The price getters divide the stored values by 100, so 1250 becomes 12.5.
 */
package com.zenvafen.tictalktutor.presenter;

import com.zenvafen.tictalktutor.application.Constants;
import com.zenvafen.tictalktutor.common.DUser;
import com.zenvafen.tictalktutor.model.Tutor;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.service.entities.UserProfileResponse;
import com.zenvafen.tictalktutor.view.view.UserProfileView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserProfilePresenterImpl extends BasePresenterImpl implements UserProfilePrensenter {

    UserProfileView mView;
    /**
     * Null until a profile request returns OK; each later successful response replaces it.
     */
    Tutor tutor;

    public UserProfilePresenterImpl(UserProfileView view) {
        this.mView = view;
    }

    @Override public void detachView() {
        super.detachView();
    }

    @Override
    public void getUserProfile() {
        // No loading indicator is shown. A status other than OK leaves both the cached tutor and
        // the view unchanged.
        Subscription s = ServiceRest.getInstance(mView.getApplicationContext())
                .getTutorApi().getUserProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<UserProfileResponse>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        handleError(mView, e);
                    }

                    @Override public void onNext(UserProfileResponse response) {
                        if (response.getStatus() == Constants.STATUS_OK) {
                            tutor = response.getData().getTutor();
                            DUser.with(mView.getApplicationContext()).updateFromUser(tutor);
                            mView.updateView(tutor);
                        }
                    }
                });
        mSubscription.add(s);
    }

    /**
     * Reads tutor without a null check, so a successful getUserProfile must come first;
     * getAudioPrice has the same precondition.
     */
    @Override
    public float getTrialPrice() {
        return tutor.getAudioTrialPrice() / 100.0f;
    }

    @Override
    public float getAudioPrice() {
        return tutor.getAudioPrice() / 100.0f;
    }

    @Override
    public int getTutorId() {
        // Returns 0 while no profile has been loaded.
        if (tutor != null) {
            return tutor.getId();
        }
        return 0;

    }

    @Override
    public Tutor getTutor() {
        return tutor;
    }
}
