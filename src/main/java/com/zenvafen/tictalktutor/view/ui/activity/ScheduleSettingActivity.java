/*
 * Weekly availability editor: seven tabs, each hosting a ScheduleSettingFragment that shows one
 * day's slot list. onCreated creates the presenter, seeds schedulersData from getWeekList(null)
 * and requests available schedules. The presenter answers through notifyData, which builds
 * fragments, titles, the pager and custom tab views in that order. Fragments report slot changes
 * through MyChangeScheduleListener, which updates the occupied flag inside the shared
 * schedulersData. The save menu sends the whole nested list to the presenter, and the presenter is
 * detached in onStop.
 */
package com.zenvafen.tictalktutor.view.ui.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.common.TimeUtils;
import com.zenvafen.tictalktutor.databinding.ActivityAppointmentListBinding;
import com.zenvafen.tictalktutor.model.Schedule;
import com.zenvafen.tictalktutor.presenter.SchedulePresenter;
import com.zenvafen.tictalktutor.presenter.SchedulePresenterImpl;
import com.zenvafen.tictalktutor.view.ui.fragment.ScheduleSettingFragment;
import com.zenvafen.tictalktutor.view.view.ScheduleView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ScheduleSettingActivity extends SecondActivity implements ScheduleView{

    private ActivityAppointmentListBinding mBinding;
    private MyPagerAdapter pagerAdapter;
    /**
     * Number of day pages, fragments and titles; non-empty data must hold at least this many day
     * lists or initFragments fails on get(i).
     */
    private static final  int TAB_COUNT=7;
    private ArrayList<String> tabTitlesWeek = new ArrayList<>();
    private ArrayList<String> tabTitlesDay = new ArrayList<>();
    private SchedulePresenter mPresenter;
    /**
     * Outer index is the day tab, inner list the slots of that day; each inner list is passed to
     * the fragment with the same index.
     */
    private  List<List<Schedule>> schedulersData=new ArrayList<>();
    private List<ScheduleSettingFragment> fragments=new ArrayList<>();
    private List<Schedule> makeSchedules=new LinkedList<>();

    @Override
    protected void onCreated() {
        mPresenter=new SchedulePresenterImpl(this);
        // Initial content used until notifyData delivers the requested schedules.
        schedulersData=mPresenter.getWeekList(null);
        mPresenter.getAvailableSchedules();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.detachView();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

    }

    @Override
    public void setContentDataView(int layoutResID) {
        mBinding = DataBindingUtil.setContentView(this,layoutResID);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_list;
    }


    @Override
    public void showSnackbarMessage(String msg) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void notifyData(List<List<Schedule>> data) {
        // Empty data skips building; initTabs still runs over whatever tabs the TabLayout has.
        if (data.size()!=0){

            schedulersData=data;
            initFragments();
            initTitleData();
            initPager();
            // setupWithViewPager recreates the tabs from the adapter, so initTabs must come after
            // it or its custom views would be replaced.
            mBinding.tab.setupWithViewPager(mBinding.pager);
        }
        initTabs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_comment,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.menu_save:

                // Sends the full week, including flags toggled through MyChangeScheduleListener.
                mPresenter.schduleSetting(schedulersData);
                break;
        }

        return true;
    }

    private void initTabs(){
        for(int i=0; i<mBinding.tab.getTabCount(); i++){
            TabLayout.Tab tab = mBinding.tab.getTabAt(i);
            if(tab != null) {

                // Needs the titles from initTitleData, which notifyData runs before this.
                tab.setCustomView(pagerAdapter.getTabView(i));
            }
        }
    }

    private void initFragments(){
        for(int i=0;i<TAB_COUNT;i++){
            ScheduleSettingFragment f  = new ScheduleSettingFragment();
            // Each fragment gets the day list at its own index and a listener that writes back
            // into schedulersData.
            f.setSchedules(schedulersData.get(i));
            f.setChangeScheduleListener(new MyChangeScheduleListener());
            fragments.add(f);
        }
    }

    private void initTitleData(){
        for(int i=0; i<TAB_COUNT; i++){
            // Index i of both title lists labels tab i, matching the fragment order.
            tabTitlesWeek.add(TimeUtils.getWeekDayStr(i));
            tabTitlesDay.add(TimeUtils.getMonthDay(i));
        }
    }
    private void initPager(){
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mBinding.pager.setAdapter(pagerAdapter);
        // A limit of 7 keeps every day page alive, so fragments are not torn down while the user
        // switches days.
        mBinding.pager.setOffscreenPageLimit(TAB_COUNT);
        mBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class MyChangeScheduleListener implements ChangeScheduleListener{

        @Override
        public void makeSchedule(Schedule newSchedule, boolean isBusy) {
            // Converts the slot time to a day number and offsets it by TimeUtils.getWeekDay(0);
            // e.g. a day quotient of 3 with getWeekDay(0) = 5 gives 3 - 5 + 1 = -1.
            int showIndex=(newSchedule.getSchedule()+ TimeUtils.getTimeZoneOffset())/TimeUtils.TIME_DAY-TimeUtils.getWeekDay(0)+1;
            // Negative indexes wrap by a week: -1 becomes 6, while 4 stays 4.
            int listIndex=showIndex<0? showIndex+7:showIndex;
           List<Schedule> item=schedulersData.get(listIndex);

            // one slot per half hour of the day
            for (int i=0;i<48;i++){
                // The first slot with an equal time takes the new occupied flag; with no match the
                // list is left unchanged.
                if (item.get(i).getSchedule()==newSchedule.getSchedule()){
                    item.get(i).setOccupied(isBusy);
                    break;
                }
            }


        }
    }


    class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment, or null when fragments has fewer entries than
            // position.
            return fragments.size()>position? fragments.get(position):null;
    }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();

            // The loop covers only i = 0, so only the first day's fragment receives its list
            // again.
            for(int i=0; i<1 ;i++) {

                fragments.get(i).setSchedules(schedulersData.get(i));

                Fragment f = getItem(i);

                if (f instanceof ScheduleSettingFragment) {
                    ((ScheduleSettingFragment) f).setSchedules(schedulersData.get(i));
                }
            }
        }

        public View getTabView(int position) {
            // Inflated without a parent and given to a tab as its custom view; tabTitlesWeek and
            // tabTitlesDay must already hold this position.
            View v = LayoutInflater.from(ScheduleSettingActivity.this).inflate(R.layout.item_appointment_tab, null, false);
            ((TextView) v.findViewById(R.id.title_week)).setText(tabTitlesWeek.get(position));
            ((TextView) v.findViewById(R.id.title_day)).setText(""+tabTitlesDay.get(position));
            return v;
        }
    }
    /**
     * Callback from the day fragments; isBusy becomes the slot's occupied flag.
     */
    public  interface ChangeScheduleListener{
        void makeSchedule(Schedule newSchedule, boolean isBusy);
    }
}
