/*
 * Spaces the items of a staggered grid. Sides depend on the column: outer columns get edge and
 * inner sides get half of horizontalSpace. The first and last rows are judged from the adapter
 * position alone, because rows in such a grid have no fixed members.
 */
package com.yh.vfit.views.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing for a staggered grid of spanCount columns; the column comes from the item's span index,
 * since staggered items do not fill columns in adapter order.
 */
public class StaggeredGridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final int top;
    private final int bottom;
    private final int edge;
    private final int spanCount;

    public StaggeredGridSpacingItemDecoration(int horizontalSpace, int verticalSpace, int top, int bottom, int edge, int spanCount) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.top = top;
        this.bottom = bottom;
        this.edge = edge;
        // A span count below 1 is raised to 1, so position % spanCount never divides by zero.
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Adapter order is the fallback when the item is not laid out by a
        // StaggeredGridLayoutManager, e.g. position 7 in 3 columns is column 1.
        int column = position % spanCount;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        outRect.left = column == 0 ? edge : horizontalSpace / 2;
        outRect.right = column == spanCount - 1 ? edge : horizontalSpace / 2;
        // With spanCount 2 and 9 items, positions 0 and 1 get top, and positions 7 and 8 get
        // bottom.
        outRect.top = position < spanCount ? top : verticalSpace;
        outRect.bottom = position >= state.getItemCount() - spanCount ? bottom : 0;
    }
}
