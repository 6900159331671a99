/*
 * Works through the base lifecycle: setContentDataView creates the binding, onCreated then loads
 * the page, and initView sets the title from the string resource id that was passed in.
 */
package com.zenvafen.tictalktutor.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.databinding.ActivityDisplayWebviewBinding;

/**
 * Loads the page named by the "url" extra in a WebView with JavaScript enabled, under the title
 * that the "toolbarTitle" extra names.
 */
public class DisplayWebviewActivity extends SecondActivity{

    public static final String KEY_ABOUT = "about.html";
    public static final String KEY_AGREEMENT = "agreement.html";
    public static final String KEY_HELP = "help.html";
    public static final String KEY_BETUTOR = "betutor.html";
    public static final String KEY_GET_LUCK = "getluck.html?";


    private ActivityDisplayWebviewBinding mBinding;
    @Override
    protected void onCreated() {
        Intent intent = getIntent();
        // The address is passed to the WebView unchanged.
        String url = intent.getStringExtra("url");
        initWebView(url);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The caller names the page by a string resource id.
        setTitle(getIntent().getIntExtra("toolbarTitle", R.string.app_name));
    }

    @Override
    public void setContentDataView(int LayoutId) {
        // The binding must exist before onCreated, because initWebView dereferences it.
        mBinding = DataBindingUtil.setContentView (this,LayoutId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_display_webview;
    }

    @Override
    public void showSnackbarMessage(String msg) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    private void initWebView(String webUrl) {
        // JavaScript is enabled before loadUrl, so scripts run on the first load.
        mBinding.displayWebview.getSettings().setJavaScriptEnabled(true);
        mBinding.displayWebview.loadUrl(webUrl);
    }
}
