/*
 * Draws thin gray divider lines between the cells of a grid once the cells have been drawn. Each
 * cell except the last in a row gets a right edge, and each cell outside the last row gets a
 * bottom edge. Vertical lines are also drawn in the empty slots of an incomplete last row. The
 * column count comes from the first child's width.
 */
package cn.ralravik.view;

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

    public LineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View childAt = getChildAt(0);
        // 没有子项时不绘制分隔线
        if (childAt == null) {
            return;
        }
        // Assumes all cells share one width: a 300 px grid with 100 px cells gives 3 columns.
        int numColumns = getWidth() / childAt.getWidth();
        int childCount = getChildCount();
        // With 7 children and 3 columns, lastRow is 3 and lastColumn is 1, so only indices below 6
        // get a bottom line.
        int lastRow = childCount / numColumns + (childCount % numColumns == 0 ? 0 : 1);
        int lastColumn = childCount % numColumns;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getContext().getResources().getColor(R.color.gray_cc));
        for (int i = 0; i < childCount; i++) {
            View cellView = getChildAt(i);

            // The last cell of each row gets no right edge, leaving the grid's outer border
            // undrawn.
            if ((i + 1) % numColumns == 0) {
                if (i < (lastRow - 1) * numColumns) {//不是最后一行
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(), paint);
                }
            } else if ((i + 1) > (childCount - lastColumn)) {//这几个是最后一行的数据
                canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(), paint);
            } else {
                canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(), paint);
                if (i < (lastRow - 1) * numColumns) {//不是最后一行
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(), paint);
                }
            }
        }

        //绘制竖线
        if (lastColumn != 0) {
            // Continues the column dividers into the empty slots of a short last row, stepping one
            // cell width right of the last cell each time; 7 children in 3 columns give two lines.
            for (int i = 0; i < (numColumns - lastColumn); i++) {
                View lastCellView = getChildAt(childCount - 1);
                canvas.drawLine(lastCellView.getRight() + lastCellView.getWidth() * i, lastCellView.getTop(),
                        lastCellView.getRight() + lastCellView.getWidth() * i, lastCellView.getBottom(), paint);
            }
        }
    }
}
