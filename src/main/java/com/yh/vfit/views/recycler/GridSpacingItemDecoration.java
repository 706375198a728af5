package com.yh.vfit.views.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a grid of spanCount columns: horizontal space between columns, vertical space
 * between rows, top above the first row, bottom below the last row, edge at the outer sides.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final int top;
    private final int bottom;
    private final int edge;
    private final int spanCount;

    public GridSpacingItemDecoration(int horizontalSpace, int verticalSpace, int top, int bottom, int edge, int spanCount) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.top = top;
        this.bottom = bottom;
        this.edge = edge;
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        int column = position % spanCount;
        int row = position / spanCount;
        int lastRow = (count - 1) / spanCount;
        outRect.left = column == 0 ? edge : horizontalSpace / 2;
        outRect.right = column == spanCount - 1 ? edge : horizontalSpace / 2;
        outRect.top = row == 0 ? top : verticalSpace;
        outRect.bottom = row == lastRow ? bottom : 0;
    }
}
