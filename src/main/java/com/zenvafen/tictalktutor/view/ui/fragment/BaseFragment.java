/*
 * Lets fragments satisfy BaseView by forwarding the application context, the launching intent and
 * finish to the host activity; each call needs an attached activity.
 */
package com.zenvafen.tictalktutor.view.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zenvafen.tictalktutor.view.view.BaseView;

public class BaseFragment extends Fragment implements BaseView{
    @Override
    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    @Override
    public Intent getIntent() {
        return getActivity().getIntent();
    }

    @Override
    public void finish() {
        getActivity().finish();
    }
}
