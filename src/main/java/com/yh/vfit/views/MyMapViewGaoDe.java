package com.yh.vfit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.amap.api.maps.MapView;

/**
 * GaoDe (AMap) map view of the sport details screen. It sits inside a scroll view, so while a finger is
 * on the map the parents are asked not to take the gesture: dragging pans the map instead of
 * scrolling the page.
 */
public class MyMapViewGaoDe extends MapView {

    public MyMapViewGaoDe(Context context) {
        super(context);
    }

    public MyMapViewGaoDe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMapViewGaoDe(Context context, AttributeSet attrs, int defStyleAttr) {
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
