package com.zenvafen.tictalktutor.view.widgt;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvafen.tictalktutor.R;

/**
 * A list that refreshes when pulled down and asks for more rows when its last row comes into
 * view, while there is more to load and no request is running. A footer shows while more rows
 * load.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mFooterView;
    private PullLoadMoreListener mPullLoadMoreListener;
    private boolean hasMore = true;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.pull_load_more_layout, this, true);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.pull_load_more_swipe);
        mRecyclerView = (RecyclerView) findViewById(R.id.pull_load_more_rv);
        mFooterView = findViewById(R.id.pull_load_more_footer);
        mFooterView.setVisibility(GONE);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isLoadMore) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                isRefresh = true;
                // the list starts over, so later pages can be loaded again
                hasMore = true;
                if (mPullLoadMoreListener != null) {
                    mPullLoadMoreListener.onRefresh();
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (!(layoutManager instanceof LinearLayoutManager)) {
                    return;
                }
                int itemCount = layoutManager.getItemCount();
                int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                if (itemCount > 0 && lastVisible >= itemCount - 1) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        if (!hasMore || isLoadMore || isRefresh || mPullLoadMoreListener == null) {
            return;
        }
        isLoadMore = true;
        mFooterView.setVisibility(VISIBLE);
        mPullLoadMoreListener.onLoadMore();
    }

    public void setLinearLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setmPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    /**
     * Marks whether a refresh is running; no more rows are asked for meanwhile.
     */
    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    /**
     * Shows or hides the pull-down spinner.
     */
    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Ends a load-more: hides the footer, so the end of the list may ask again.
     */
    public void hideFootView() {
        isLoadMore = false;
        mFooterView.setVisibility(GONE);
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
