/*
 * Presenter calls on the price screen: a loading state, its end, and a result code with an Intent
 * handed back to the caller.
 */
package com.zenvafen.tictalktutor.view.view;

import android.content.Intent;

public interface SetPriceView extends SnackMsgView {
    void showLoading(String title, String content);

    void showContent();

    void setResult(int resultCode, Intent data);
}
