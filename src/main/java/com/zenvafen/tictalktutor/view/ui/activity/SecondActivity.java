package com.zenvafen.tictalktutor.view.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.view.view.SnackMsgView;

/**
 * Base for the screens below the main one: a toolbar whose navigation goes back, and the loading
 * dialog that their presenters show and hide. Subclasses give the snackbar and the context.
 */
public abstract class SecondActivity extends BaseActivity implements SnackMsgView {

    private ProgressDialog progressDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Subclasses call this first, so mActionBarToolbar is set when they change the toolbar
        // afterwards. A layout without toolbar_actionbar leaves it null.
        Toolbar toolbar = getmActionBarToolbar();
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public void showLoading(String title, String content) {
        progressDialog = ProgressDialog.show(this, title, content);
    }

    /**
     * Closes the dialog of the last showLoading. Presenters call it from both onCompleted and
     * onError, so it may come more than once.
     */
    public void showContent() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
