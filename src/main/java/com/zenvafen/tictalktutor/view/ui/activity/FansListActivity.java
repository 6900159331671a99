/*
 * FansListPresenterImpl fetches pages and answers through setPageCount, setCurrentPage and
 * notifyData. loadState records whether the pending request was a refresh or a load-more, so
 * notifyData either replaces the shown list or appends to it, and then goes back to STATE_NON.
 * Unlike the call logs, load-more checks currentPage against pageCount before it asks, and a
 * refresh redraws the whole list.
 */
package com.zenvafen.tictalktutor.view.ui.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.databinding.ActivityFansListBinding;
import com.zenvafen.tictalktutor.model.Student;
import com.zenvafen.tictalktutor.presenter.FansListPresenter;
import com.zenvafen.tictalktutor.presenter.FansListPresenterImpl;
import com.zenvafen.tictalktutor.view.adapter.FansListAdapter;
import com.zenvafen.tictalktutor.view.view.FansListView;
import com.zenvafen.tictalktutor.view.widgt.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged student list with pull-to-refresh and load-more. As in the call logs, refresh starts again
 * from page 1.
 */
public class FansListActivity extends SecondActivity implements FansListView {

    ActivityFansListBinding mBinding;
    /**
     * Shared with the adapter, so every change here must be followed by an adapter notify call.
     */
    private List<Student> datas = new ArrayList<>();
    private FansListAdapter fansListAdapter;
    FansListPresenter mPresenter;




    @Override
    protected void onCreated() {
        mPresenter = new FansListPresenterImpl(this);
        // Field initializers run before onCreate, so this asks for page 1.
        getDatas(currentPage);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.detachView();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initRecyclerView();
    }

    @Override
    public void setContentDataView(int LayoutId) {

        // The LayoutId parameter is ignored, but the hard-coded layout is the same one getLayoutId
        // returns, so the result is the same.
        mBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_fans_list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_list;
    }

    @Override
    public void showSnackbarMessage(String msg) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    private void getDatas(int page) {
        mPresenter.getListData(page);
    }

    private void initRecyclerView() {
        mBinding.fansLinearRv.setLinearLayout();
        fansListAdapter = new FansListAdapter(datas,getContext());
        mBinding.fansLinearRv.setAdapter(fansListAdapter);
        mBinding.fansLinearRv.setmPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The reply replaces the whole list with the first page.
                mPresenter.getListData(1);
                loadState = STATE_REFRESH;
            }

            @Override
            public void onLoadMore() {
                // For example, with pageCount 4 and currentPage 4 no request is sent and loadState
                // stays unchanged. Before the first setPageCount, pageCount is 0, so page 2 would
                // still be requested.
                if(currentPage!=pageCount){
                    mPresenter.getListData(currentPage+1);
                    loadState = STATE_LOADMORE;
                }
            }
        });
    }

    int currentPage = 1;
    /**
     * It starts as STATE_REFRESH, so the first reply replaces the empty list.
     */
    int loadState = STATE_REFRESH;
    int pageCount = 0;
    private static final  int STATE_NON = 0;
    private static final int STATE_REFRESH = 1;
    private static final int STATE_LOADMORE = 2;
    @Override
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        // setPageCount has to be called first for this to compare against the real count.
        if(currentPage == pageCount){
            mBinding.fansLinearRv.setHasMore(false);
        }
    }

    @Override
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public void notifyData(List<Student> datas) {
        if (loadState == STATE_REFRESH) {
            this.datas.clear();
            this.datas.addAll(datas);
            // notifyDataSetChanged redraws every row, whatever the old and new sizes are.
            fansListAdapter.notifyDataSetChanged();
            mBinding.fansLinearRv.setRefresh(false);
            mBinding.fansLinearRv.setRefreshing(false);
            loadState = STATE_NON;
        }else if(loadState==STATE_LOADMORE){
            // new items are appended after the existing ones
            int start = this.datas.size();
            this.datas.addAll(datas);
            // Here datas is the parameter, so the count is the size of the new page, not the whole
            // list.
            fansListAdapter.notifyItemRangeInserted(start,datas.size());
            loadState = STATE_NON;
            mBinding.fansLinearRv.hideFootView();
        }
    }
}
