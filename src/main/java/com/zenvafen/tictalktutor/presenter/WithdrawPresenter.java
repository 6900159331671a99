package com.zenvafen.tictalktutor.presenter;

public interface WithdrawPresenter extends Presenter {
    /**
     * Requests a transfer of amount through channel to the named account.
     */
    void transfer(String channel, int amount, String name, String account);
}
