/*
 * Draws a separator after each RecyclerView item from a Drawable, a filled Paint rectangle, or
 * both. Every constructor validates the orientation and loads the theme's listDivider drawable.
 * The second constructor swaps in a resource drawable and takes its intrinsic height, and the
 * third keeps the theme drawable and adds a coloured paint with a given thickness. getItemOffsets
 * reserves the space, and onDraw paints it for each visible child.
 */
package cn.ralravik.view.recycleviewdivider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义RecyclerView分割线
 */

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    //用来绘制Divider的Drawable对象
    private Drawable mDivider;
    //Divide的高度
    private int mDividerHeight = 2;
    //方向
    private int mOrientation;
    //绘制矩形分割线的画笔
    private Paint mPaint;
    //系统主题Divider属性
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * 构造函数一，
     * 使用系统默认分割线
     */
    public RecyclerViewDivider(Context context, int orientation) {
        // Any value other than LinearLayout.HORIZONTAL or VERTICAL is rejected with an
        // IllegalArgumentException.
        if (orientation != LinearLayout.HORIZONTAL &&
                orientation != LinearLayout.VERTICAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;
        // Index 0 is the single attribute in ATTRS; the TypedArray is recycled once the drawable
        // has been read.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * 构造函数二
     *
     * @param context  上下文对象
     * @param dividerResId 自定义Divider的Drawable资源
     */
    public RecyclerViewDivider(Context context, int orientation, int dividerResId) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, dividerResId);
        // Thickness comes from the drawable itself, replacing the default of 2 pixels.
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    /**
     * 构造函数三
     *
     * @param context       上下文对象
     * @param dividerHeight 分割线高度
     * @param paintColor    分割线颜色
     */
    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int paintColor) {
        // The theme drawable loaded by constructor one is kept, so both it and the painted
        // rectangle are drawn at the same bounds.
        this(context, orientation);
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(paintColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets mDividerHeight of space below it and none on the other sides, whatever
        // the orientation.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // VERTICAL selects drawVertical, and any other stored value selects drawHorizontal.
        if (mOrientation == LinearLayout.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    //绘制横向 item 分割线
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the child's bottom margin and spans the parent's width inside
            // its padding; for a child bottom of 200, a margin of 4 and a height of 2 it covers
            // 204 to 206.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts right of the child's right margin and spans the parent's height
            // inside its padding; for a child right of 300, no margin and a height of 2 it covers
            // 300 to 302.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
