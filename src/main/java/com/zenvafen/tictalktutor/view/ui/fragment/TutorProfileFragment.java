package com.zenvafen.tictalktutor.view.ui.fragment;

import android.accounts.Account;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.application.AccountUtil;
import com.zenvafen.tictalktutor.common.DUser;
import com.zenvafen.tictalktutor.databinding.FragmentUserInfoBinding;
import com.zenvafen.tictalktutor.model.PayAccounts;
import com.zenvafen.tictalktutor.model.Tutor;
import com.zenvafen.tictalktutor.presenter.UserProfilePrensenter;
import com.zenvafen.tictalktutor.presenter.UserProfilePresenterImpl;
import com.zenvafen.tictalktutor.view.common.event.ExitAppEvent;
import com.zenvafen.tictalktutor.view.common.event.UpdateUserProfileEvent;
import com.zenvafen.tictalktutor.view.ui.activity.AboutUsActivity;
import com.zenvafen.tictalktutor.view.ui.activity.CallLogsActivity;
import com.zenvafen.tictalktutor.view.ui.activity.CompleteInformationActivity;
import com.zenvafen.tictalktutor.view.ui.activity.DisplayWebviewActivity;
import com.zenvafen.tictalktutor.view.ui.activity.FansListActivity;
import com.zenvafen.tictalktutor.view.ui.activity.LoginActivity;
import com.zenvafen.tictalktutor.view.ui.activity.MainActivity;
import com.zenvafen.tictalktutor.view.ui.activity.ScheduleSettingActivity;
import com.zenvafen.tictalktutor.view.ui.activity.SetCallPriceActivity;
import com.zenvafen.tictalktutor.view.ui.activity.UserBalanceAvtivity;
import com.zenvafen.tictalktutor.view.view.UserProfileView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * MainActivity's profile page: shows the tutor through FragmentUserInfoBinding and opens the
 * screen each entry names. It reloads whenever an UpdateUserProfileEvent is posted.
 */
public class TutorProfileFragment extends BaseFragment implements UserProfileView {

    /**
     * The site the web pages live on, the same one AboutUsActivity's pages are on; the
     * DisplayWebviewActivity KEY_ names are appended to it.
     */
    private static final String WEB_PAGE_BASE_URL = "http://tutorsite.example/site/mobile/";

    FragmentUserInfoBinding mBinding;
    private UserProfilePrensenter mPresenter;
    /**
     * Set by logout: the tutor is forgotten once the main screen is gone, as going offline first
     * needs the token.
     */
    private boolean loggingOut;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //註冊eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消註冊
        EventBus.getDefault().unregister(this);
        if (loggingOut) {
            forgetTutor();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_info, container, false);
        mPresenter = new UserProfilePresenterImpl(this);
        mPresenter.getUserProfile();
        setClicks();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached with the view rather than on stop: the profile is reloaded from events that
        // arrive while another screen covers this one.
        mPresenter.detachView();
    }

    @Override
    public void updateView(Tutor tutor) {
        mBinding.setTutor(tutor);
    }

    @Override
    public void showSnackbarMessage(String msg) {
        Snackbar.make(mBinding.getRoot(), msg, Snackbar.LENGTH_SHORT).show();
    }

    private void setClicks() {
        mBinding.editUserProfileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CompleteInformationActivity.class);
                intent.putExtra("tutorId", mPresenter.getTutorId());
                startActivity(intent);
            }
        });
        mBinding.accountBalanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tutor tutor = mPresenter.getTutor();
                // Balance, name and pay account all come from the loaded profile.
                if (tutor == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), UserBalanceAvtivity.class);
                // The balance is passed in cents; the balance screen divides it.
                intent.putExtra("balance", tutor.getBalance());
                intent.putExtra("name", tutor.getName());
                List<PayAccounts> payAccounts = tutor.getPayAccounts();
                // A tutor with no pay account has never withdrawn. Otherwise the first account
                // prefills the withdrawal form.
                if (payAccounts == null || payAccounts.isEmpty()) {
                    intent.putExtra("isFirstWithdraw", true);
                } else {
                    intent.putExtra("isFirstWithdraw", false);
                    intent.putExtra("pay_name", payAccounts.get(0).getName());
                    intent.putExtra("pay_account", payAccounts.get(0).getAccount());
                }
                startActivity(intent);
            }
        });
        mBinding.callPriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter's prices need a loaded profile.
                if (mPresenter.getTutor() == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), SetCallPriceActivity.class);
                // Both are floats in whole units, the form SetCallPriceActivity reads.
                intent.putExtra("trialPrice", mPresenter.getTrialPrice());
                intent.putExtra("audioPrice", mPresenter.getAudioPrice());
                startActivity(intent);
            }
        });
        mBinding.availableAppointmentTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ScheduleSettingActivity.class));
            }
        });
        mBinding.exerciseHistoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), CallLogsActivity.class));
            }
        });
        mBinding.atyTeacherDetailFansTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), FansListActivity.class));
            }
        });
        mBinding.getLuck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage(DisplayWebviewActivity.KEY_GET_LUCK, R.string.screens_get_luck);
            }
        });
        mBinding.callServerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage(DisplayWebviewActivity.KEY_HELP, R.string.screens_customer_service);
            }
        });
        mBinding.aboutUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AboutUsActivity.class));
            }
        });
        mBinding.logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    /**
     * Same extras as AboutUsActivity sends: the page address in "url" and a string resource id in
     * "toolbarTitle".
     */
    private void openWebPage(String page, int titleResId) {
        Intent intent = new Intent(getContext(), DisplayWebviewActivity.class);
        intent.putExtra("url", WEB_PAGE_BASE_URL + page);
        intent.putExtra("toolbarTitle", titleResId);
        startActivity(intent);
    }

    /**
     * Closes the main screen through ExitAppEvent, which takes an online tutor offline first.
     */
    private void logout() {
        loggingOut = true;
        EventBus.getDefault().post(new ExitAppEvent());
    }

    /**
     * Removes the stored accounts and the kept user, so the next request carries no token, and
     * opens the login screen over a new main screen, which shows whoever logs in next.
     */
    private void forgetTutor() {
        Account[] list = AccountUtil.getInstance().getManager(getContext()).getAccountsByType("com.zenvafen.tictalktutor");
        for (Account account : list) {
            AccountUtil.getInstance().removeAccount(account, getContext());
        }
        DUser.with(getContext()).clearUser();
        getActivity().startActivities(new Intent[]{new Intent(getContext(), MainActivity.class),
                new Intent(getContext(), LoginActivity.class)});
    }

    //登入或資料修改後重新載入
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshTheDataForDataChanged(UpdateUserProfileEvent event) {
        mPresenter.getUserProfile();
    }
}
