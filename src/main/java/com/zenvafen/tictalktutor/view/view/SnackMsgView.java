package com.zenvafen.tictalktutor.view.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

/**
 * A screen that shows short messages in a snackbar, reads its resources and opens other screens.
 */
public interface SnackMsgView extends BaseView {
    void showSnackbarMessage(String msg);

    Context getContext();

    Resources getResources();

    void startActivity(Intent intent);
}
