/*
 * Shows an about screen with a fixed version label and two rows, each of which opens
 * DisplayWebviewActivity on a web page. Each row sends the page address under "url" and a string
 * resource id under "toolbarTitle", which DisplayWebviewActivity reads back. The base onCreate
 * calls setContentDataView before initView, so mBinding is already set when the listeners are
 * attached.
 */
package com.zenvafen.tictalktutor.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.databinding.ActivityAboutUsBinding;

public class AboutUsActivity extends SecondActivity{

    /**
     * Set by setContentDataView; it stays null until the base onCreate runs.
     */
    private ActivityAboutUsBinding mBinding;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreated() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The version label is a literal here and is not read from the installed package.
        mBinding.versionName.setText("1.0.0");
        mBinding.officailWebLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(),DisplayWebviewActivity.class);
                intent.putExtra("url",getOffcialWebUrl());
                // The title goes as an int resource id because the receiver reads it with
                // getIntExtra; any other type would fall back to its default title.
                intent.putExtra("toolbarTitle",R.string.offical_web);
                startActivity(intent);
            }
        });
        mBinding.useRuleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(),DisplayWebviewActivity.class);
                intent.putExtra("url",getAgreementUrl());
                intent.putExtra("toolbarTitle",R.string.user_rule);
                startActivity(intent);
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setContentDataView(int LayoutId) {
        // Must run before initView, which dereferences the binding.
        mBinding = DataBindingUtil.setContentView(this,LayoutId);
    }

    @Override
    public void showSnackbarMessage(String msg) {

    }

    /**
     * Both addresses are fixed literals, and each click reads them again.
     */
    final String getAgreementUrl(){
        return "http://tutorsite.example/site/mobile/agreement.html";
    }
    final String getOffcialWebUrl(){
        return "http://www.tutorsite.example/";
    }
}
