/*
 * Base contract for the presenters here, declaring only detachView.
 */
package com.zenvafen.tictalktutor.presenter;

public interface Presenter {
    void detachView();
}
