/*
 * A ViewPager whose swiping can be turned off. While isSlide is false, touches are neither taken
 * from the child pages nor used to page, and setCurrentItem jumps straight to the page; while it
 * is true, the pager acts as a normal ViewPager.
 */
package com.yh.vfit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class MyViewPage extends ViewPager {
    /**
     * Defaults to false, so a new pager starts with swiping off.
     */
    private boolean isSlide;

    public MyViewPage(@NonNull Context context) {
        super(context);
    }

    public MyViewPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        isSlide = false;
    }

    /**
     * 判断是否要拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isSlide) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Returning false leaves the whole gesture to the child pages.
            return false;
        }
    }

    /**
     * 判断是否需要消费当前事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isSlide) {
            // The event is consumed without going to ViewPager, so the pager never drags, and the
            // touch is not passed up to the parent either.
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    /**
     * 切换界面
     *
     * @param item 位置索引
     */
    @Override
    public void setCurrentItem(int item) {
        // Smooth scrolling follows the swipe flag, so with swiping off the page changes instantly.
        super.setCurrentItem(item, isSlide);
    }

    /**
     * 设置是否可以滑动
     *
     * @param isSlide 可以滑动
     */
    public void setSlide(boolean isSlide) {
        this.isSlide = isSlide;
    }

    /**
     * 切换界面
     *
     * @param item       位置索引
     * @param smoothScroll 是否平滑滚动到目标位置
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
