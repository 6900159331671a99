/*
 * Presenter calls on the balance screen: a loading state, its end, and replacing the bill rows.
 */
package com.zenvafen.tictalktutor.view.view;

import com.zenvafen.tictalktutor.model.BillData;

import java.util.List;

public interface UserBalanceView extends SnackMsgView {
    void showLoading(String title, String content);

    void showContent();

    void notifyData(List<BillData> billDatas);
}
