/*
 * Lays out a full-width content child with the other visible children as a strip beside it, and
 * turns horizontal drags into a scroll of the whole view, clamped to that strip's width. onMeasure
 * sums the strip width into menuWidth, which onLayout and both touch handlers read. Interception
 * starts once a move passes the touch slop; release snaps open or shut. The static sOpened is
 * shared by every row so that, in ios mode, touching another row can close it.
 */
package com.ralravik.view.swipedelete.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content and whose other children are a menu (e.g. a delete
 * button) that a horizontal swipe uncovers: from the right for a left swipe, else from the left.
 * In ios style only one row is open at a time.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Set when a row snaps open; cleared by that same row's quickClose.
     */
    private static SwipeMenuLayout sOpened;

    private boolean ios = true;
    private boolean leftSwipe = true;
    private int menuWidth;
    private float downX;
    private float lastX;
    private boolean dragging;
    private final int touchSlop;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public SwipeMenuLayout setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        return this;
    }

    /** Closes the menu at once. */
    public void quickClose() {
        scrollTo(0, 0);
        if (sOpened == this) {
            sOpened = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        // Reset before summing, so a second measure pass does not count the menus twice.
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Index 0 gets exactly the parent's width; later children may take up to it and add to
            // menuWidth, so menus of 80 and 120 px give 200.
            if (i == 0) {
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec);
                menuWidth += child.getMeasuredWidth();
            }
            height = Math.max(height, child.getMeasuredHeight());
        }
        // An exact height from the parent wins over the tallest child.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int right = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            // Every child is stretched to the layout's own measured height.
            int h = getMeasuredHeight();
            if (i == 0) {
                child.layout(0, 0, w, h);
                left = w;
            } else if (leftSwipe) {
                child.layout(left, 0, left + w, h);
                left += w;
            } else {
                child.layout(right - w, 0, right, h);
                right -= w;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            dragging = false;
            if (ios && sOpened != null && sOpened != this) {
                sOpened.quickClose();
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                // A finger moving left raises the scroll: from scroll 0, lastX 300 and x 280 give
                // 20, then it is clamped to 0..menuWidth, or -menuWidth..0 for a right swipe.
                int x = getScrollX() + (int) (lastX - ev.getX());
                lastX = ev.getX();
                if (leftSwipe) {
                    x = Math.max(0, Math.min(x, menuWidth));
                } else {
                    x = Math.min(0, Math.max(x, -menuWidth));
                }
                scrollTo(x, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With menuWidth 200, a scroll of 120 snaps open and one of 100 closes.
                if (Math.abs(getScrollX()) > menuWidth / 2) {
                    scrollTo(leftSwipe ? menuWidth : -menuWidth, 0);
                    sOpened = this;
                } else {
                    quickClose();
                }
                // A release that never passed the slop counts as a tap.
                if (!dragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
