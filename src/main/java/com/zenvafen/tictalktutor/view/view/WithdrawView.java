/*
 * Presenter calls on the withdrawal screen: a loading state, its end, enabling input, and showing
 * the name and account.
 */
package com.zenvafen.tictalktutor.view.view;

public interface WithdrawView extends SnackMsgView {
    void showLoading(String title, String content);

    void showContent();

    void setInputEnable(boolean enable);

    void showNameAndAccount();
}
