/*
 * Two-page main screen: a tab strip and a ViewPager kept in step, page 0 showing the appointment
 * list and page 1 the tutor profile. onCreated sets up push messaging (init, alias binding when
 * logged in, broadcast receiver), creates both fragments and builds the tab entities. initView
 * then gives those entities to the tab layout and attaches the pager adapter. Back presses ask the
 * appointment fragment whether exit is allowed, and a confirm dialog appears if it is not.
 * Broadcasts with MESSAGE_RECEIVED_ACTION are shown as snackbars, and the receiver registered in
 * onCreated is unregistered in onDestroy.
 */
package com.zenvafen.tictalktutor.view.ui.activity;

import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.common.AppTool;
import com.zenvafen.tictalktutor.common.DUser;
import com.zenvafen.tictalktutor.databinding.ActivityMainBinding;
import com.zenvafen.tictalktutor.model.TabEntity;
import com.zenvafen.tictalktutor.view.ui.fragment.AppointmentListFragment;
import com.zenvafen.tictalktutor.view.ui.fragment.BaseFragment;
import com.zenvafen.tictalktutor.view.ui.fragment.TutorProfileFragment;
import com.zenvafen.tictalktutor.view.view.SnackMsgView;

import java.util.ArrayList;
import java.util.Set;

public class MainActivity extends BaseActivity implements SnackMsgView {
    private static final String TAG = "MainActivity";
    /**
     * Assigned in setContentDataView; every later step reads tabLayout, pager or the root view
     * through it.
     */
    ActivityMainBinding mBinding;
    /**
     * The same instance is returned by the pager for page 0 and consulted by showExitHint, so both
     * act on the fragment the user sees.
     */
    AppointmentListFragment appointmentFragment;
    private TutorProfileFragment userProfileFragment;

    /**
     * Parallel to mIconSelectIds: index i gives the icons of the tab for pager page i.
     */
    private int[] mIconUnselectIds = {
            R.drawable.ic_tab_tutor_unselected, R.drawable.ic_tab_user_unselected};
    private int[] mIconSelectIds = {
            R.drawable.ic_tab_tutor_selected, R.drawable.ic_tab_user_selected};
    private PagerAdapter mPagerAdapter;

    /**
     * Filled by initTabLayout in onCreated and handed to the tab layout in initView, so initView
     * must run after onCreated or the strip gets an empty list.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private AccountManager mAccountManager;

    /**
     * mBinding must already be set when this runs, since initTabLayout dereferences
     * mBinding.tabLayout.
     */
    @Override
    protected void onCreated() {
        // Registers mMessageReceiver, which onDestroy later unregisters.
        initJPush();
        mAccountManager = (AccountManager) getSystemService(ACCOUNT_SERVICE);

        // Both fragments are created once here so the adapter and the back-key check share the
        // same objects.
        appointmentFragment = new AppointmentListFragment();
        userProfileFragment = new TutorProfileFragment();
        initTabLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerMessageReceiver, called from initJPush in onCreated.
        unregisterReceiver(mMessageReceiver);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.tabLayout.setTabData(mTabEntities);
        initPager();
    }

    @Override
    public void setContentDataView(int layoutResID) {
        // The argument is ignored; activity_main is inflated, the same layout getLayoutId reports.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the dialog is shown, the key ends here; otherwise it goes to super, which leaves.
        if (keyCode == KeyEvent.KEYCODE_BACK && showExitHint()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initPager() {
        mBinding.pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Page swipes update the tab strip; together with the tab listener in initTabLayout this
        // keeps both views on the same index.
        mBinding.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTabLayout() {
        // The bound 2 matches both icon arrays and MyPagerAdapter.getCount; raising it alone would
        // index past the arrays.
        for (int i = 0; i < 2; i++) {
            // A null title gives icon-only tabs.
            TabEntity tabEntity = new TabEntity(null, mIconSelectIds[i], mIconUnselectIds[i]);
            mTabEntities.add(tabEntity);
        }
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private boolean showExitHint() {
        // Exit is held back only when the fragment reports it cannot exit; returning true makes
        // onKeyDown consume the back key, while false lets it through to super.
        if (!appointmentFragment.canExit()) {
            new AlertDialog.Builder(this).setTitle(R.string.tip)
                    .setMessage(R.string.exit_app_hint)
                    .setCancelable(true)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirm only delegates to the fragment; this class does not finish
                            // the activity here.
                            appointmentFragment.logoutWhenExit();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
            return true;
        }
        return false;
    }

    @Override
    public void showSnackbarMessage(String msg) {
        // Anchored to the binding root; MessageReceiver uses this to display incoming push
        // messages.
        Snackbar.make(mBinding.getRoot(), msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }


    /**
     * Intent extra keys read by MessageReceiver; KEY_MESSAGE and KEY_EXTRAS also label the lines
     * of the snackbar text.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Used both in the receiver's IntentFilter and in the onReceive check, so senders must
     * broadcast exactly this action.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    /**
     * 初始化JPush,设置参数
     */
    private void initJPush() {
        //初始化JPush
        JPushInterface.init(this);
        //设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(true);
        //若当前已处于登录状态，绑定当前用户与设备 以及 替换设备
        DUser dUser = DUser.with(this);
        // The alias is bound only for a logged-in user; otherwise the device stays without an
        // alias.
        if (dUser.isLogin()) {
            String alias = AppTool.getUUID(this);
            // Hyphens are stripped from the UUID, e.g. "0f3c-12ab" becomes "0f3c12ab"; the
            // callback ignores the result code, so a failed binding goes unnoticed.
            JPushInterface.setAlias(this, alias.replace("-",""), new TagAliasCallback() {
                @Override
                public void gotResult(int code, String alias, Set<String> tags) {
                }
            });
        }
        new BasicPushNotificationBuilder(this);

        //注册广播
        registerMessageReceiver();  // 用于自定义消息处理

    }


    /**
     * Inner (non-static) class so onReceive can call the activity's showSnackbarMessage.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                // The message line is always added, even for a null extra, which prints as
                // "message : null".
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                // Extras get a line only when present and non-empty, e.g. message "hi" with extras
                // "" yields just "message : hi\n".
                if (null != extras && !extras.isEmpty()) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
                showSnackbarMessage(showMsg.toString());
            }
        }
    }

    /**
     * 注册广播
     */
    public void registerMessageReceiver() {
        // The field is overwritten on every call; onDestroy unregisters only the instance held at
        // that time.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // The priority only affects ordering among receivers of ordered broadcasts.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    private MessageReceiver mMessageReceiver;

    /**
     * FragmentPagerAdapter keeps pages in the FragmentManager and calls getItem only when no
     * fragment exists yet for a position.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;

            // Positions 0 and 1 return the shared fields; the default branch builds a fresh list
            // fragment and is reached only if getCount exceeds 2.
            switch (position) {
                case 0: {

                    fragment = appointmentFragment;
                    break;
                }

                case 1: {

                    fragment = userProfileFragment;
                    break;
                }

                default:
                    fragment = new AppointmentListFragment();
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Must equal the number of tab entities built in initTabLayout.
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            // The inherited result is POSITION_UNCHANGED, so notifyDataSetChanged never replaces
            // existing pages.
            return super.getItemPosition(object);
        }
    }
}
