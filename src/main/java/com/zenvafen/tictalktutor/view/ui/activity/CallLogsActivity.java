/*
 * Shows the tutor's call logs in a paged list with pull-to-refresh and load-more.
 * CallLogsPresenterImpl fetches a page and answers through notifyListData, setPageCount and
 * setCurrentPage. loadState records what the pending request was for, so notifyListData knows
 * whether to replace the list or append to it. After each handled reply it goes back to STATE_NON,
 * and a reply that arrives in that state changes nothing.
 */
package com.zenvafen.tictalktutor.view.ui.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.databinding.ActivityPracticeHistoryBinding;
import com.zenvafen.tictalktutor.model.CallLog;
import com.zenvafen.tictalktutor.presenter.CallLogsPresenter;
import com.zenvafen.tictalktutor.presenter.CallLogsPresenterImpl;
import com.zenvafen.tictalktutor.view.adapter.CallLogsListAdapter;
import com.zenvafen.tictalktutor.view.view.CallLogsView;
import com.zenvafen.tictalktutor.view.widgt.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CallLogsActivity extends SecondActivity implements CallLogsView{
    private ActivityPracticeHistoryBinding mBinding;
    /**
     * This list is handed to the adapter, so the adapter shows every change made to it here, and
     * each change needs a matching notify call.
     */
    private ArrayList<CallLog> callLogs = new ArrayList<>();
    private CallLogsListAdapter adapter;
    private int pageCount;

    /**
     * Created in onCreated with this activity as its view.
     */
    CallLogsPresenter callLogsPresenter;

    int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_history;
    }

    @Override
    protected void onCreated() {
        callLogsPresenter = new CallLogsPresenterImpl(this);
        callLogsPresenter.getLogsData(1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches this view from the presenter every time the activity stops.
        callLogsPresenter.detachView();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initList();
    }

    @Override
    public void setContentDataView(int LayoutId) {
        mBinding = DataBindingUtil.setContentView
                (this,LayoutId);
    }

    @Override
    public void showSnackbarMessage(String msg) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * It starts as STATE_REFRESH, so the reply to the first request in onCreated replaces the
     * empty list.
     */
    int loadState = STATE_REFRESH;
    @Override
    public void notifyListData(List<CallLog> initCallLogs) {
        // The presenter's initCallLog converts the raw reply, and only its result is displayed.
        List<CallLog> callLogsList = callLogsPresenter.initCallLog(initCallLogs);
        if (loadState == STATE_REFRESH) {
            // The old size is taken before clearing so the removal notice covers every old row.
            // For example, with 20 old rows and 10 new ones, rows 0–19 are removed and then rows
            // 0–9 are inserted.
            int size = callLogs.size();
            callLogs.clear();
            adapter.notifyItemRangeRemoved(0, size);
            callLogs.addAll(callLogsList);
            adapter.notifyItemRangeInserted(0, callLogsList.size());
            // Stops the refresh indicator once the new first page is in place.
            mBinding.practiceHistoryRv.setRefresh(false);
            mBinding.practiceHistoryRv.setRefreshing(false);
            loadState = STATE_NON;
        }else if(loadState == STATE_LOADMORE) {
            // new items are appended after the existing ones
            int start = callLogs.size();
            callLogs.addAll(callLogsList);
            // For example, with 20 rows already shown and a page of 10, the insert starts at
            // position 20 with a count of 10.
            adapter.notifyItemRangeInserted(start, callLogsList.size());
            loadState = STATE_NON;
            mBinding.practiceHistoryRv.hideFootView();
        }
    }

    @Override
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        // pageCount starts at 0, so setPageCount has to be called before this for the check to
        // work. With pageCount 3, reaching page 3 turns load-more off.
        if(currentPage == pageCount){
            mBinding.practiceHistoryRv.setHasMore(false);
        }
    }

    @Override
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    private static final  int STATE_NON = 0;
    private static final int STATE_REFRESH = 1;
    private static final int STATE_LOADMORE = 2;
    private void initList() {
        adapter =new CallLogsListAdapter(callLogs,getContext());
        mBinding.practiceHistoryRv.setAdapter(adapter);
        mBinding.practiceHistoryRv.setLinearLayout();
        mBinding.practiceHistoryRv.setmPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh always starts again from page 1. The state is set after the request, so
                // the reply has to arrive later to be handled as a refresh.
                callLogsPresenter.getLogsData(1);
                loadState = STATE_REFRESH;
            }

            @Override
            public void onLoadMore() {
                // No page-count check is made here. Load-more stops only when setCurrentPage has
                // turned it off with setHasMore(false).
                callLogsPresenter.getLogsData(currentPage+1);
                loadState = STATE_LOADMORE;
            }
        });
    }
}
