/*
 * Draws gray separator lines between GridView cells after the children are painted. It takes the
 * column count from the grid width divided by the first child's width, and rounds the row count
 * up. Each cell gets a right edge unless it is in the last column, and a bottom edge unless it is
 * in the last row. For a partial last row, extra vertical lines are drawn to the right of the last
 * child across the empty slots. With 7 children and 3 columns: 3 rows, remainder 1; children 0 to
 * 5 get bottom lines, and child 6 gets a right line plus two more.
 */
package com.ralravik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.daltatix.vfit.R;

public class LineGridView extends GridView {

    public LineGridView(Context context) {
        super(context);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        View localView1 = getChildAt(0);
        // Nothing to outline while the grid has no children
        if (localView1 == null) {
            return;
        }
        // Assumes every cell is as wide as the first: a 900 px grid with 300 px cells gives 3
        // columns.
        int column = getWidth() / localView1.getWidth();
        int childCount = getChildCount();
        int row = childCount / column;
        int remainder = childCount % column;
        if (remainder != 0) {
            row = row + 1;
        }

        Paint localPaint;
        localPaint = new Paint();
        localPaint.setStyle(Paint.Style.STROKE);
        localPaint.setColor(getContext().getResources().getColor(R.color.gray_cc));

        // Uses the same paint for every line; the paint is rebuilt on each draw with the gray
        // resource color.
        for (int i = 0; i < childCount; i++) {
            View cellView = getChildAt(i);
            // Last-column cells get no right edge, only a bottom edge when they are not in the
            // final row.
            if ((i + 1) % column == 0) {
                if (i < (row - 1) * column) {
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom(),
                            cellView.getRight(), cellView.getBottom(),
                            localPaint);
                }
            } else if ((i + 1) > (row - 1) * column) {
                canvas.drawLine(cellView.getRight(), cellView.getTop(),
                        cellView.getRight(), cellView.getBottom(),
                        localPaint);
            } else {
                canvas.drawLine(cellView.getRight(), cellView.getTop(),
                        cellView.getRight(), cellView.getBottom(),
                        localPaint);
                if (i < (row - 1) * column) {
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom(),
                            cellView.getRight(), cellView.getBottom(),
                            localPaint);
                }
            }
        }

       if (remainder > 0) {
            // j is the number of empty slots in the last row. Each step offsets by one cell width
            // from the last child's right edge, starting at offset 0.
            int j = column - remainder;
            int k = 0;
            while (true) {
                if (k >= j) {
                    break;
                }
                View cellView = getChildAt(childCount - 1);
                canvas.drawLine(cellView.getRight() + k * cellView.getWidth(),
                        cellView.getTop(),
                        cellView.getRight() + k * cellView.getWidth(),
                        cellView.getBottom(),
                        localPaint);
                k++;
            }
        }
    }

}
