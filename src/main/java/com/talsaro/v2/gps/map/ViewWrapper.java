/*
 * Exposes a View's height, width, top padding and on-screen position as plain get and set methods.
 * The setters write the layout params or padding directly, and getRelativeXY gives one view's
 * offset inside another.
 */
package com.talsaro.v2.gps.map;

import android.view.View;

public class ViewWrapper {
    View v;

    public ViewWrapper(View v) {
        this.v = v;
    }

    public int getHeight() {
        return v.getHeight();
    }

    public void setHeight(int height) {
        // The view must already have layout params. The new height takes effect in the layout pass
        // that requestLayout schedules.
        v.getLayoutParams().height = height;
        v.requestLayout();
    }

    public int getWidth() {
        return v.getWidth();
    }

    public void setWidth(int width) {
        v.getLayoutParams().width = width;
        v.requestLayout();
    }

    public int getTopPadding() {
        return v.getPaddingTop();
    }

    public void setTopPadding(int topPadding) {
        // Only the top padding changes; the other three sides are read back and kept.
        v.setPadding(v.getPaddingLeft(), topPadding, v.getPaddingRight(), v.getPaddingBottom());
    }

    public int getRawX() {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location[0];
    }

    public int getRawY() {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location[1];
    }

    public static int[] getRelativeXY(View parentView, View view) {
        int point[] = new int[2];
        int parentLocation[] = new int[2];
        int bottomLocation[] = new int[2];
        parentView.getLocationOnScreen(parentLocation);
        view.getLocationOnScreen(bottomLocation);
        // Both positions are screen coordinates, so the difference is the offset from the parent's
        // top-left corner. A parent at (100, 200) and a view at (130, 260) give (30, 60).
        point[0] = bottomLocation[0] - parentLocation[0];
        point[1] = bottomLocation[1] - parentLocation[1];
        return point;
    }
}
