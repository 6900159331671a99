/*
 * Contract for a presenter that loads the tutor's bill list.
 */
package com.zenvafen.tictalktutor.presenter;

public interface UserBalancePrenseter extends Presenter {
    void getListData();
}
