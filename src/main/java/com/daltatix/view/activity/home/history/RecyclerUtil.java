/*
 * Connects a horizontal RecyclerView to a RecyclerAdapter and tracks which cell the user has
 * scrolled to. The constructor sets a horizontal LinearLayoutManager, a CustomSnapHelper and a
 * scroll listener, then jumps to the end of the list. When scrolling comes to rest, the first
 * fully visible position is stored, passed to the adapter to move the highlight, and reported
 * through OnRecystoped. move scrolls smoothly by whole item widths, and reloadRecycler swaps in a
 * new adapter for another time scale.
 */
package com.daltatix.view.activity.home.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravik.util.L;
import com.ralravik.util.TimeEnum;

public class RecyclerUtil {
    private LinearLayoutManager mLinearLayoutManager;
    Context mContext;
    RecyclerView mRecyclerView;
    TimeEnum mTimeType;
    int lastOffset = 0, lastPosition = 0;
    int itemWidth = 0, lastCount = 0;
    OnRecystoped onRecystoped;
    RecyclerAdapter mAdapter;
    boolean last = false;

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setOnRecystoped(OnRecystoped onRecystoped) {
        this.onRecystoped = onRecystoped;
    }

    public RecyclerUtil(Context context, RecyclerView recyclerView, TimeEnum timeType, RecyclerAdapter adapter) {
        mContext = context;
        mRecyclerView = recyclerView;
        mTimeType = timeType;
        mAdapter = adapter;
        initRecycler();
    }

    @SuppressLint("LongLogTag")
    public void initRecycler() {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Both scroll calls aim at the end of the list. Position count - 3 is the first of the
        // three trailing placeholder cells.
        mLinearLayoutManager.scrollToPosition(mAdapter.getItemCount());
        CustomSnapHelper snapHelper = new CustomSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerViewListener());
        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 3);
    }

    public void reloadRecycler(TimeEnum time) {
        mAdapter = new RecyclerAdapter(time);
        // mContext must be a HistoryDataActivity, because it is cast to the click listener. The
        // snap helper and scroll listener stay attached across reloads.
        mAdapter.addOnItemClickListener((HistoryDataActivity) mContext);
        mRecyclerView.setAdapter(mAdapter);
        mLinearLayoutManager.scrollToPosition(mAdapter.getItemCount());
        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 3);
    }

    @SuppressLint("LongLogTag")
    private void getPositionAndOffset() {
        View firstView = mLinearLayoutManager.getChildAt(0);
        if (firstView != null) {
            // The first completely visible item is used, so a partly clipped cell on the left is
            // skipped.
            int firstItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
            View firstItemView = mLinearLayoutManager.findViewByPosition(firstItemPosition);
            itemWidth = firstItemView.getWidth();
            // Assumes all cells have the same width. For example, width 100, position 5 and left
            // edge 20 give an offset of 480.
            lastOffset = firstItemView.getWidth() * firstItemPosition - firstItemView.getLeft();
            lastCount = mLinearLayoutManager.getChildCount();
            lastPosition = firstItemPosition;
            L.e("rd95", "getPositionAndOffset: lastPosition=" + lastPosition + "first = " + firstItemPosition);
            mAdapter.setCurpos(lastPosition);
            // Rebinds every cell so the black highlight moves to the new curpos + 3.
            mAdapter.notifyDataSetChanged();
            if (null != onRecystoped)
                onRecystoped.onScrollStoped(lastPosition);
        }
    }

    public void move(int n) {
        // n is an adapter position, placeholders included. Out-of-range values show a toast and
        // nothing scrolls.
        if (n < 0 || n >= mAdapter.getItemCount()) {
            Toast.makeText(mContext, "超出范围了", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any running scroll is stopped before the new distance is measured from the current
        // layout.
        mRecyclerView.stopScroll();
        smoothMoveToPosition(n);
    }

    @SuppressLint("LongLogTag")
    private void smoothMoveToPosition(int n) {
        if (null == mLinearLayoutManager)
            return;
        if (mRecyclerView == null)
            return;
        if (mLinearLayoutManager.getChildAt(0) == null)
            return;
        // Distances assume every cell has the width of the first child.
        itemWidth = mLinearLayoutManager.getChildAt(0).getWidth();
        int first = mLinearLayoutManager.findFirstVisibleItemPosition();
        int end = mLinearLayoutManager.findLastVisibleItemPosition();
        L.e("rd95", "findFirstCompletelyVisibleItemPosition1 =  "+ mLinearLayoutManager.findFirstCompletelyVisibleItemPosition());
        L.e("rd95", "findFirstVisibleItemPosition1 =  "+ mLinearLayoutManager.findFirstVisibleItemPosition());
        // Every branch scrolls by (n - first) item widths, which brings position n to where the
        // first visible cell was. For example, first 8, n 5 and width 100 scroll by -300.
        if (n < first) {
            int step = (first - n) * itemWidth;
            mRecyclerView.smoothScrollBy(-step, 0);
        } else if (n <= end && n >= first) {
            int step = (n - first) * itemWidth;
            mRecyclerView.smoothScrollBy(step, 0);
        } else {
            int step = (n - first) * itemWidth;
            mRecyclerView.smoothScrollBy(step, 0);
        }
    }

    /**
     * Instant counterpart of the smooth move. Targets at or before the first visible item, or past
     * the last, use scrollToPosition, while a visible target is shifted by its child's left edge.
     */
    private void moveToPosition(int n) {
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getLeft();
            mRecyclerView.scrollBy(top, 0);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @SuppressLint("LongLogTag")
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            L.e("rd95", "onScrollStateChanged: state = " + newState);
            // The position is read only when scrolling stops, so the highlight and callback do not
            // change during a fling or snap.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                getPositionAndOffset();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Receives the first completely visible position each time scrolling stops.
     */
    public interface OnRecystoped {
        void onScrollStoped(int positon);
    }
}
