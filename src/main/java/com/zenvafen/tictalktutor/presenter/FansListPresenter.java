/*
 * Presenter contract for requesting one page of the fans list.
 */
package com.zenvafen.tictalktutor.presenter;

public interface FansListPresenter extends Presenter {
    void getListData(int page);
}
