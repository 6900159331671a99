/*
 * Base for presenters that keep the RxJava subscriptions they start and show error messages on a
 * SnackMsgView. Subclasses add their subscriptions to mSubscription, and detachView clears them
 * all.
 */
package com.zenvafen.tictalktutor.presenter;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.view.view.SnackMsgView;

import rx.subscriptions.CompositeSubscription;

public class BasePresenterImpl implements Presenter {

    protected CompositeSubscription mSubscription = new CompositeSubscription();

    @Override
    public void detachView() {
        unSubscribe();
    }

    public String getString(SnackMsgView view, int stringId) {
        return view.getResources().getString(stringId);
    }

    public void handleError(SnackMsgView view, Throwable error) {
        // A null message gets the generic text; otherwise the message is searched for the
        // webserver_500 resource text.
        if (error.getMessage() != null && error.getMessage().contains(getString(view, R.string.webserver_500))) {
            view.showSnackbarMessage(getString(view,R.string.webserver_has_something_wrong));
        } else {
            view.showSnackbarMessage(getString(view,R.string.something_wrong));
        }
    }

    public void unSubscribe() {
        if (mSubscription != null) {
            // clear unsubscribes every held subscription but keeps the composite usable, so new
            // requests can start after detaching.
            mSubscription.clear();
        }
    }
}
