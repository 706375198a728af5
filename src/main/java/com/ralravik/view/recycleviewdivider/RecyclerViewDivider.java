/*
 * Item decoration that reserves space beside each RecyclerView item and paints a divider into it.
 * It uses the theme's listDivider drawable and, for the three- and four-argument constructors,
 * also a filled rectangle drawn with a Paint. getItemOffsets makes the gap and onDraw fills it,
 * and both depend on mOrientation. VERTICAL puts a strip mDividerHeight wide to the right of
 * items; HORIZONTAL puts a strip that tall below them. The dividers are painted in onDraw, so they
 * sit beneath item content.
 */
package com.ralravik.view.recycleviewdivider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecycleView分割线
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    //Item的方向
    private int mOrientation;

    //系统自带的Divider的drawable
    private Drawable mDivider;

    //自定义分割线的画笔和分割线尺寸
    private int mDividerHeight =2;
    /**
     * Null for the two-argument constructor, so only the theme drawable is painted; the
     * three-argument form keeps Paint's default colour.
     */
    private Paint mPaint;
    /**
     * 系统定义的divider属性
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * Any orientation other than LinearLayout.VERTICAL or HORIZONTAL throws
     * IllegalArgumentException.
     */
    public RecyclerViewDivider(Context context, int orientation) {
        if (orientation != LinearLayout.VERTICAL) {
            if (orientation != LinearLayout.HORIZONTAL) {
                throw new IllegalArgumentException("请输入正确的参数！");
            }
        }
        mOrientation = orientation;

        // Reads android.R.attr.listDivider from the context's theme; mDivider is null if the theme
        // defines none, and the draw methods then skip it. recycle() must come after the read.
        final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        mDivider = typedArray.getDrawable(0);
        typedArray.recycle();
    }

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight) {
        this(context, orientation);
        // Replaces the field's default of 2 pixels.
        this.mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, @ColorInt int dividerColor) {
        this(context, orientation);
        this.mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, the last one included, gets mDividerHeight of space below it (right of it
        // for VERTICAL, where drawVertical paints). This overwrites what the super call set.
        if (mOrientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, mDividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, mDividerHeight);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (mOrientation == LinearLayout.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 绘制水平方向的分割线
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        // Stops one short of childCount, so the last visible child gets no line even though
        // getItemOffsets reserved space under it.
        for (int i = 0; i < childCount - 1; ++i) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just past the child's bottom margin and is mDividerHeight tall,
            // spanning the parent's width between its left and right padding.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }

            // When both a theme drawable and a Paint exist, both are drawn in the same bounds,
            // with the rectangle last and on top.
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * 绘制垂直方向的分割线
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        // Unlike drawHorizontal, every child gets a line, the last one included.
        for (int i = 0; i < childCount; ++i) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child whose right edge is at 300, with margin 0 and mDividerHeight 2,
            // gets a strip from x 300 to 302 spanning the parent's height between its paddings.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }

            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
