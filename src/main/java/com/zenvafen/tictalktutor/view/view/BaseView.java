package com.zenvafen.tictalktutor.view.view;

import android.content.Context;
import android.content.Intent;

/**
 * What every screen gives its presenter, whether it is an activity or a fragment.
 */
public interface BaseView {
    Context getApplicationContext();

    Intent getIntent();

    void finish();
}
