/*
 * Runs the tutor's home screen: a list of appointments, a title area that shows either the
 * upcoming appointment or a prompt, and a pair of online/offline buttons. Both presenters are
 * given this fragment as their view, and their results come back through the overridden view
 * methods. AppointmentRecordListPresenter fills the list and picks the title mode, while
 * StatusPresenter changes the online status and answers with startAnim and loginOutPrepared. Two
 * fields gate every button click: titleStatus, which records the last title mode, and
 * currentStatus, which is flipped only when the switch animation ends. The fragment registers with
 * EventBus in onCreate and unregisters in onDestroy; while registered, profile updates reload the
 * list and exit requests are handled.
 */
package com.zenvafen.tictalktutor.view.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.squareup.picasso.Picasso;
import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.application.Constants;
import com.zenvafen.tictalktutor.common.DUser;
import com.zenvafen.tictalktutor.common.NetworkUtils;
import com.zenvafen.tictalktutor.common.TimeUtils;
import com.zenvafen.tictalktutor.databinding.FragmentAppointmentListBinding;
import com.zenvafen.tictalktutor.model.AppointmentData;
import com.zenvafen.tictalktutor.presenter.AppointmentRecordListPresenter;
import com.zenvafen.tictalktutor.presenter.AppointmentRecordListPresenterImpl;
import com.zenvafen.tictalktutor.presenter.StatusPresenter;
import com.zenvafen.tictalktutor.presenter.StatusPresenterImpl;
import com.zenvafen.tictalktutor.view.adapter.AppointmentRecordListAdapter;
import com.zenvafen.tictalktutor.view.common.event.ExitAppEvent;
import com.zenvafen.tictalktutor.view.common.event.UpdateUserProfileEvent;
import com.zenvafen.tictalktutor.view.ui.activity.CompleteInformationActivity;
import com.zenvafen.tictalktutor.view.ui.activity.ScheduleSettingActivity;
import com.zenvafen.tictalktutor.view.view.AppointmentListView;
import com.zenvafen.tictalktutor.view.view.StatusView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.LinkedList;
import java.util.List;

public class AppointmentListFragment extends BaseFragment implements AppointmentListView, StatusView {

    private static final String TAG = "AppointmentListFragment";
    /**
     * The two status values are 1 and 0 so that XOR with 1 in MyAnimationListener toggles between
     * them.
     */
    private static final int STATUS_OFFLINE = 1;
    private static final int STATUS_ONLINE = 0;
    /**
     * The title modes that updateTitleView accepts; the last one requested is kept in titleStatus.
     */
    private static final int TITLE_LATEST_APPOINTMENT = 0;
    private static final int TITLE_NO_LATEST_APPOINTMENT = 1;
    private static final int TITLE_COMPLETE_INFO = 2;
    private static final int TITLE_TUTOR_REJECTED = 3;
    private static final int DURATION = 1000;
    private static final int DURATION_CHANGE_TEXT = 1375;
    FragmentAppointmentListBinding mBinding;
    private ProgressDialog progressDialog;
    private AppointmentRecordListPresenter mPresenter;
    /**
     * This same list object is handed to the adapter in initList. notifyData therefore clears and
     * refills it in place, and the adapter sees the new rows after notifyDataSetChanged.
     */
    private List<AppointmentData> appointmentDatas = new LinkedList<>();
    private AppointmentRecordListAdapter appointmentRecordListAdapter;
    Resources resources;
    StatusPresenter statusPresenter;

    /**
     * Starts offline, so at first only oflineBt's click does anything.
     */
    int currentStatus = STATUS_OFFLINE;
    int titleStatus = TITLE_LATEST_APPOINTMENT;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_appointment_list, container, false);
        // The presenter gets this fragment as its view, and the list it loads comes back through
        // notifyData.
        mPresenter = new AppointmentRecordListPresenterImpl(this);
        statusPresenter = new StatusPresenterImpl(this);
        mPresenter.getListData();
        // Cached for the animation listeners, which read drawables and text only when an animation
        // finishes.
        resources = getResources();
        initList();
        updateTitleView(TITLE_NO_LATEST_APPOINTMENT);//預設為沒有最新預約
        setClicks();
        Log.w("TAG",String.valueOf(currentStatus));

        return mBinding.getRoot();
    }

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
    }

    @Override
    public void showLoading(String title, String content) {
        // ProgressDialog.show already displays the dialog. The reference is kept so showContent
        // can cancel it; showContent before any showLoading finds progressDialog null.
        progressDialog = ProgressDialog.show(this.getActivity(), title, content);
        progressDialog.show();
    }

    @Override
    public void showContent() {
        progressDialog.cancel();
    }

    @Override
    public void showSnackbarMessage(String message) {
        Snackbar.make(mBinding.getRoot(), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.detachView();
    }

    @Override
    public void notifyData(List<AppointmentData> datas) {
        appointmentDatas.clear();
        appointmentDatas.addAll(datas);
        appointmentRecordListAdapter.notifyDataSetChanged();
        //是否有最新預約，若沒有預約則要提示
        if (appointmentDatas.size() == 0) {
            updateTitleView(TITLE_NO_LATEST_APPOINTMENT);
        } else {
            updateTitleView(TITLE_LATEST_APPOINTMENT);
        }
    }

    @Override
    public void updateCompleteInfo() {
        updateTitleView(TITLE_COMPLETE_INFO);
    }

    @Override
    public void updateTutorVerifiedStatus(int status) {
        // For 1038, updateTitleView(TITLE_COMPLETE_INFO) sets the button text, so is_verifying is
        // set after it. For 1039, TITLE_TUTOR_REJECTED leaves the text alone, so is_rejected stays.
        if(status == 1038){//未審核通過
            mBinding.oflineBt.setClickable(false);
            updateTitleView(TITLE_COMPLETE_INFO);
            mBinding.oflineBt.setText(R.string.is_verifying);
        }
        else if(status == 1039){ //審核失敗
            mBinding.oflineBt.setText(R.string.is_rejected);
            mBinding.oflineBt.setClickable(false);
            updateTitleView(TITLE_TUTOR_REJECTED);
        }
    }

    //更新標題內容，如果有最新預約就顯示內容
    private void updateTitleView(int title) {
        switch (title) {
            case TITLE_LATEST_APPOINTMENT:
                // The entry shown is the one at index 1, so at least two entries are needed. With
                // two entries, the second one fills the title.
                if (appointmentDatas.size() >= 2) {
                    mBinding.latestAppointmentLayout.setVisibility(View.VISIBLE);
                    mBinding.noAppointmentLayout.setVisibility(View.GONE);
                    AppointmentData appointmentData = appointmentDatas.get(1);
                    mBinding.latestDate.setText(TimeUtils.getDateByUnixtime(appointmentData.getSchedule()));
                    mBinding.latestStuName.setText(appointmentData.getStudent().getNickname());
                    // The hour and minute come from the schedule time minus
                    // TimeUtils.getTimeZoneOffset(), while the date above uses the unshifted
                    // schedule time.
                    mBinding.latestTimeTv.setText(
                            TimeUtils.getHourAndMinByUnixtime
                                    (appointmentData.getSchedule() - TimeUtils.getTimeZoneOffset()));
                    // Picasso loads the student's avatar into the title image.
                    Picasso.with(getContext()).load(appointmentData.getStudent().getAvatar()).into(mBinding.latestStuAvatar);
                    mBinding.oflineBt.setText(getString(R.string.start_on_line));
                    // Shows the RecyclerView and hides the empty hint; every other mode does the
                    // reverse.
                    updateNoDataView(true);

                }
                break;
            case TITLE_NO_LATEST_APPOINTMENT:
                mBinding.latestAppointmentLayout.setVisibility(View.GONE);
                mBinding.noAppointmentLayout.setVisibility(View.VISIBLE);
                mBinding.noAppointmentTitle.setText(R.string.no_latest_appointment);
                mBinding.noAppointmentSubtitle.setText(R.string.you_can_accept_appointment_offline);
                mBinding.noAppointmentSetting.setText(R.string.setting_appointment_time);
                mBinding.oflineBt.setText(getString(R.string.start_on_line));
                updateNoDataView(false);
                break;
            case TITLE_COMPLETE_INFO:
                mBinding.latestAppointmentLayout.setVisibility(View.GONE);
                mBinding.noAppointmentLayout.setVisibility(View.VISIBLE);
                mBinding.noAppointmentTitle.setText(R.string.complete_info_to_get_appointment);
                mBinding.noAppointmentSubtitle.setText(R.string.complete_info_to_online);
                mBinding.noAppointmentSetting.setText(R.string.complete_info);
                // Within this class, only loginOutPrepared can make oflineBt clickable again after
                // this.
                mBinding.oflineBt.setClickable(false);
                mBinding.oflineBt.setText(getString(R.string.complete_info));
                updateNoDataView(false);
                break;
            case TITLE_TUTOR_REJECTED:
                mBinding.latestAppointmentLayout.setVisibility(View.GONE);
                mBinding.noAppointmentLayout.setVisibility(View.VISIBLE);
                mBinding.noAppointmentTitle.setText(R.string.complete_info_to_get_appointment);
                mBinding.noAppointmentSubtitle.setText(R.string.complete_info_to_verify);
                mBinding.noAppointmentSetting.setText(R.string.complete_info);
                // Unlike TITLE_COMPLETE_INFO, this mode does not set the button text, so callers
                // set it themselves.
                mBinding.oflineBt.setClickable(false);
                updateNoDataView(false);
                break;
        }
        // Set for any value, including one that no case matched.
        titleStatus = title;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both results reload the list. REQUEST_LOGIN is checked against Constants.RESULT_CODE_OK and
        // REQUEST_COMPLETE_INFO against Activity.RESULT_OK.
        if (requestCode == AppointmentRecordListPresenterImpl.REQUEST_LOGIN && resultCode == Constants.RESULT_CODE_OK) {
            mPresenter.getListData();
        } else if (requestCode == AppointmentRecordListPresenterImpl.REQUEST_COMPLETE_INFO && resultCode == Activity.RESULT_OK) {
            mPresenter.getListData();
        }
    }

    private void setClicks() {
        //離線按鈕
        mBinding.oflineBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isNetworkConnected(getActivity())) {
                    showSnackbarMessage(getString(R.string.please_connect_network));
                }
                else {
                    // A click asks for status 1 only while offline and not in TITLE_COMPLETE_INFO
                    // mode. For example, currentStatus 1 with titleStatus 1 calls
                    // changeStatus(1,false), while a click made while online does nothing.
                    if (currentStatus == STATUS_OFFLINE && titleStatus != TITLE_COMPLETE_INFO) {
                        statusPresenter.changeStatus(1,false);
                    }
                    else if(titleStatus == TITLE_COMPLETE_INFO) {
                        showSnackbarMessage(getString(R.string.complete_info_to_online));
                    }
                }
            }
        });


        //上線按鈕
        mBinding.onlineBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isNetworkConnected(getActivity())) {
                    showSnackbarMessage(getString(R.string.please_connect_network));
                }
                else {
                    // onlineBt acts only while online, asking for status 3.
                    if (currentStatus == STATUS_ONLINE) {
                        statusPresenter.changeStatus(3,false);
                    }
                }
            }
        });

        //在無預約情況下點選設定
        mBinding.noAppointmentSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isNetworkConnected(getActivity())) {
                    showSnackbarMessage(getString(R.string.please_connect_network));
                }
                else {
                    // Where the settings link goes depends on the current title mode.
                    // TITLE_LATEST_APPOINTMENT matches neither branch, so in that mode the click
                    // does nothing.
                    if (titleStatus == TITLE_NO_LATEST_APPOINTMENT) {
                        startActivity(new Intent(getContext(), ScheduleSettingActivity.class));
                    }
                    else if (titleStatus == TITLE_TUTOR_REJECTED || titleStatus == TITLE_COMPLETE_INFO){
                        Intent intent = new Intent(getContext(), CompleteInformationActivity.class);
                        // CompleteInformationActivity gets the logged-in tutor's id from DUser.
                        intent.putExtra("tutorId", DUser.with(getContext()).getId());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Shows either the appointment list or the empty hint, never both.
     */
    private void updateNoDataView(boolean hasData) {
        if (hasData) {
            mBinding.appointmentRv.setVisibility(View.VISIBLE);
            mBinding.noAppointmentHintLayout.setVisibility(View.GONE);
        } else {
            mBinding.appointmentRv.setVisibility(View.GONE);
            mBinding.noAppointmentHintLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initList() {
        appointmentRecordListAdapter = new AppointmentRecordListAdapter(appointmentDatas, getContext());
        mBinding.appointmentRv.setAdapter(appointmentRecordListAdapter);
        mBinding.appointmentRv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Fades fadingBt out over DURATION, though it is set INVISIBLE at once. Next it fades the
     * onOfClick overlay out; when that ends, it fades the overlay back in with a new background
     * and fades endBt in. endBt's listener later swaps its text and flips currentStatus.
     */
    private void startOnOfflineAnim(final Button fadingBt, final Button endBt) {
        fadingBt.setAlpha(1f);
        fadingBt.animate().alpha(0f).setDuration(DURATION).start();
        fadingBt.setVisibility(View.INVISIBLE);
        //水波紋動畫，數字看起來很詭
        mBinding.onOfClick.setAlpha(1f);
        mBinding.onOfClick.animate().alpha(0f).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mBinding.onOfClick.setAlpha(0f);
                mBinding.onOfClick.animate().alpha(1f).setDuration(DURATION)
                        .setListener(new MyAnimationListener(null, 0, 0)).start();
                Drawable drawable;
                MyAnimationListener myAnimationListener;
                String text;
                // currentStatus still holds the old status here, because it flips only after
                // endBt's fade-in ends. Going from online therefore picks the offline background
                // and the off_line text.
                if (currentStatus == STATUS_ONLINE) {
                    drawable = resources.getDrawable(R.drawable.bg_status_offline_bt);
                    myAnimationListener = new MyAnimationListener(endBt, R.string.start_on_line, 1);
                    text = resources.getText(R.string.off_line).toString();
                }
                else {
                    drawable = resources.getDrawable(R.drawable.bg_status_online_bt);
                    myAnimationListener = new MyAnimationListener(endBt,
                        R.string.start_off_line, 1);
                    text = resources.getText(R.string.on_line).toString();
                }
                mBinding.onOfClick.setBackground(drawable);
                // Alpha is reset to 0 so endBt fades in from fully clear even if an earlier
                // animation left it visible.
                endBt.setAlpha(0f);
                endBt.animate().alpha(1f).setDuration(DURATION)
                        .setListener(myAnimationListener).start();
                endBt.setText(text);
                endBt.setVisibility(View.VISIBLE);
            }
        }).start();
    }

    @Override
    public void startAnim(boolean onLine) {
        // true hides oflineBt and reveals onlineBt; false does the opposite.
        if (onLine) {
            startOnOfflineAnim(mBinding.oflineBt,mBinding.onlineBt);
        }
        else {
            startOnOfflineAnim(mBinding.onlineBt, mBinding.oflineBt);
        }
    }

    @Override
    public void loginOutPrepared(int status, boolean clickable) {
        // Status 1 is the code oflineBt's click requests and 3 the code onlineBt's requests, so
        // each code enables or disables its own button.
        if (status == 1){
            mBinding.oflineBt.setClickable(clickable);
        }
        else if(status == 3){
            mBinding.onlineBt.setClickable(clickable);
        }
    }

    @Override
    public void logoutWhenExit() {
        // Going offline (3) before leaving; 1 would set the tutor online again.
        statusPresenter.changeStatus(3,true);
    }

    /**
     * true before onCreateView has built the status presenter, or whenever the user is not online.
     */
    public boolean canExit() {
        return (statusPresenter == null || !statusPresenter.isUserOnline());
    }

    /**
     * For type 1, once the fade-in ends the button fades out over 687 ms, takes the text resource
     * id, and fades back in over 687 ms. currentStatus flips at the start of that second fade,
     * before the text swap finishes. Any other type does nothing.
     */
    class MyAnimationListener extends AnimatorListenerAdapter {
        Button button;
        int id, type;
        public MyAnimationListener(Button button, int textResId, int type) {
            this.button = button;
            id = textResId;
            this.type = type;
        }
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The listeners check that the fragment is still attached before touching the button
            // or reading resources.
            if (!AppointmentListFragment.this.isDetached()) {
                if (type == 1) {
                    button.setAlpha(1f);
                    button.animate().alpha(0f).setDuration(687).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (!AppointmentListFragment.this.isDetached()) {
                                button.setAlpha(0f);
                                button.setText(resources.getText(id));
                                button.animate().alpha(1f).setDuration(687)
                                        .setListener(new MyAnimationListener(null, 0, 0)).start();
                            }
                        }
                    }).start();
                    // Toggles the status with XOR: 1 ^ 1 = 0 (offline to online) and 0 ^ 1 = 1
                    // (online to offline).
                    currentStatus ^= 1;
                }
            }
        }
    }

    //eventbus監聽到有事件就會進到這個方法，不同的事件有不同的參數
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshTheDataForDataChanged(UpdateUserProfileEvent event){
        // Called on the main thread by EventBus whenever an UpdateUserProfileEvent is posted; it
        // reloads the list, and the result arrives through notifyData.
        mPresenter.getListData();
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void exitApp(ExitAppEvent event){
        // An online tutor goes offline first, as on leaving by the back key.
        if (canExit()) {
            // Finishes the host activity directly when the tutor is not online.
            getActivity().finish();
        } else {
            logoutWhenExit();
        }
    }
}
