/*
 * Shows the current trial and audio call prices passed in as float extras. On the save menu item
 * it parses both fields and converts them to whole cents. It hands the prices to the presenter
 * only when both lie between 50 and 500 cents; unparsable or out-of-range input ends with a
 * snackbar instead. The presenter is created in onCreated and detached in onStop, and onCreated
 * needs the binding from setContentDataView because it fills the fields through it.
 */
package com.zenvafen.tictalktutor.view.ui.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.common.DecimalDigitInputFilter;
import com.zenvafen.tictalktutor.databinding.ActivityCallPriceBinding;
import com.zenvafen.tictalktutor.presenter.SetPricePresenter;
import com.zenvafen.tictalktutor.presenter.SetPricePresenterImpl;
import com.zenvafen.tictalktutor.view.view.SetPriceView;

public class SetCallPriceActivity extends SecondActivity implements SetPriceView{

    private ActivityCallPriceBinding mBinding;
    private SetPricePresenter mPresenter;

    @Override
    protected void onCreated() {
        mPresenter = new SetPricePresenterImpl(this);
        // Missing extras default to 0, which updateView shows as "0.0".
        updateView(getIntent().getFloatExtra("trialPrice",0), getIntent().getFloatExtra("audioPrice",0));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Both fields get the same DecimalDigitInputFilter settings, and setFilters replaces any
        // filters the layout declared.
        mBinding.setCallPriceEt.setFilters(new InputFilter[]{new DecimalDigitInputFilter(5,1)});
        mBinding.setTrialCallPriceEt.setFilters(new InputFilter[]{new DecimalDigitInputFilter(5,1)});
    }

    @Override
    public void setContentDataView(int layoutId) {
        mBinding = DataBindingUtil.setContentView(this, layoutId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_price;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_comment,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                setPrice();
                break;
        }
        // Reports any item as handled, not only save.
        return true;
    }

    @Override
    public void showSnackbarMessage(String msg) {
        Snackbar.make(mBinding.getRoot(), msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.detachView();
    }

    private void setPrice(){
        float audioPrice;
        float trialPrice;
        try {
            // A field that fails to parse, including an empty one, aborts before any range check
            // or presenter call.
            audioPrice = Float.parseFloat(mBinding.setCallPriceEt.getText().toString());
            trialPrice = Float.parseFloat(mBinding.setTrialCallPriceEt.getText().toString());
        } catch (NumberFormatException e) {
            showSnackbarMessage(getString(R.string.invalid_price));
            return;
        }
        // Rounded to whole cents, as a float such as 4.2 is a little under 420 hundredths.
        int audioPriceCent = Math.round(audioPrice * 100);
        int trialPriceCent = Math.round(trialPrice * 100);
        // The && stops at the first invalid price, so at most one snackbar shows; 0.4 gives 40
        // cents and is rejected, while 5.0 gives 500 and passes.
        if(isPriceValid(audioPriceCent) && isPriceValid(trialPriceCent)){
            mPresenter.setPrice(audioPriceCent, trialPriceCent);
        }
    }

    private void updateView(float trial, float audio) {
        // String concatenation prints a float such as 3 as "3.0".
        mBinding.setTrialCallPriceEt.setText(trial+"");
        mBinding.setCallPriceEt.setText(audio+"");
    }

    private boolean isPriceValid(int price){
        // Both bounds are inclusive: 50 and 500 cents pass, 49 and 501 fail.
        if(price<50 || price >500){
            showSnackbarMessage(getString(R.string.invalid_price));
            return false;
        }
        return true;
    }
}
