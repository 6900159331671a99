package com.zenvafen.tictalktutor.presenter;

public interface WithdrawPresenter extends Presenter {
    /**
     * Requests a transfer of amount to accountAddress. Gas price and limit are given as strings.
     */
    void transfer(String accountAddress, int amount, String gasPrice, String gasLiimit);
}
