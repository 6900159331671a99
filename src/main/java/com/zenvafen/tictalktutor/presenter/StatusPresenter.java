/*
 * Contract for changing the tutor's online status and asking whether the tutor is online.
 */
package com.zenvafen.tictalktutor.presenter;

public interface StatusPresenter extends Presenter {
    void changeStatus(int status, boolean isExit);

    boolean isUserOnline();
}
