/*
 * Contract for a presenter that submits a tutor's audio and trial prices.
 */
package com.zenvafen.tictalktutor.presenter;

public interface SetPricePresenter extends Presenter {
    void setPrice(int audioPrice, int trialPrice);
}
