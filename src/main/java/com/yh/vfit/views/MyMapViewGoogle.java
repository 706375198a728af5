package com.yh.vfit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.MapView;

/**
 * Google map view of the sport details screen. It sits inside a scroll view, so while a finger is
 * on the map the parents are asked not to take the gesture: dragging pans the map instead of
 * scrolling the page.
 */
public class MyMapViewGoogle extends MapView {

    public MyMapViewGoogle(Context context) {
        super(context);
    }

    public MyMapViewGoogle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMapViewGoogle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
