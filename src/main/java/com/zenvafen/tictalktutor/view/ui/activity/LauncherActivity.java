/*
 * A launch screen that waits two seconds and then asks RequestPermissionsPresemterImpl to request
 * permissions. It implements SnackMsgView, so messages passed to showSnackbarMessage appear as a
 * short Snackbar over the window's root view.
 */
package com.zenvafen.tictalktutor.view.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.presenter.RequestPermissionsPresemterImpl;
import com.zenvafen.tictalktutor.presenter.RequestPermissionsPresenter;
import com.zenvafen.tictalktutor.view.view.SnackMsgView;

public class LauncherActivity extends SecondActivity implements SnackMsgView{

    RequestPermissionsPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void onCreated() {
        presenter = new RequestPermissionsPresemterImpl(this);
        countTime();
    }

    @Override
    public void setContentDataView(int LayoutId) {
        // Uses a plain content view with no data binding.
        setContentView(LayoutId);
    }

    @Override
    public void showSnackbarMessage(String msg) {
        // The Snackbar is anchored to the decor view's root, so it needs no particular view in the
        // layout.
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(),
                msg, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }
    @Override
    public Context getContext() {
        return this;
    }



    // requests the permissions after a two second delay
    private void countTime() {
        // The no-argument Handler uses the looper of the thread that creates it, which here is the
        // thread running onCreated. Only message 0 is acted on, and it is dispatched after 2000
        // ms.
        new Handler() {
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case 0:
                        presenter.requestPermissions();
                        break;
                }
            }
        }.sendEmptyMessageDelayed(0, 2000);
    }
}
