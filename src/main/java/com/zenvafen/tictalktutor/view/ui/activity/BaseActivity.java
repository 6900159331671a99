/*
 * Template base for the app's activities. onCreate fixes the order:
 * setContentDataView(getLayoutId()), MultiDex.install, onCreated, then initView, so a subclass
 * builds its view or binding before any of its own setup runs. It also keeps a static foreground
 * flag shared by every subclass, reports resume and pause to the analytics agent, finds and
 * installs the toolbar lazily, and hides the soft keyboard.
 */
package com.zenvafen.tictalktutor.view.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.InputMethodManager;

import com.zenvafen.tictalktutor.R;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by all activities. When one activity replaces another, the old one's
     * onPause runs before the new one's onResume, so the flag ends up true.
     */
    public static boolean isForeground = false;
    protected Toolbar mActionBarToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses create their data binding here, so the binding exists before onCreated and
        // initView use it.
        setContentDataView(getLayoutId());
        MultiDex.install(this);
        onCreated();
        initView(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void onCreated();

    protected abstract void initView(Bundle savedInstanceState);

    public abstract void setContentDataView(int layoutId);


    /**
     * Permission results are dropped here unless a subclass overrides this method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }


    /**
     * The toolbar is cached after the first successful lookup. If the layout has no
     * toolbar_actionbar view, this returns null and looks again on the next call.
     */
    public Toolbar getmActionBarToolbar() {
        if (mActionBarToolbar == null) {
            mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
            if (mActionBarToolbar != null) {
                mActionBarToolbar.setNavigationIcon(R.mipmap.ic_launcher);
                setSupportActionBar(mActionBarToolbar);
            }
        }
        return mActionBarToolbar;
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
        MobclickAgent.onPause(this);
    }

    public boolean hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean ret = false;
        // It returns true only when the input method manager is active and a hide was requested,
        // and false otherwise.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            ret = true;
        }
        return ret;
    }

    public void showInputMethod() {

    }

}
