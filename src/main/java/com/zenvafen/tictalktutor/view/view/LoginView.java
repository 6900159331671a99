/*
 * Presenter calls on the login screen: enable or disable input and start a screen for a result.
 */
package com.zenvafen.tictalktutor.view.view;

import android.content.Intent;

public interface LoginView extends SnackMsgView {
    void setInputEnable(boolean enable);

    void startActivityForResult(Intent intent, int requestCode);
}
