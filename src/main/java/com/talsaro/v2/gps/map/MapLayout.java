package com.talsaro.v2.gps.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Frame around the map view that reports finger moves over the map to its listener (the screens
 * use it to know when the user pans the map by hand). Touches still go on to the map.
 */
public class MapLayout extends FrameLayout {

    public interface OnTouchMoveListener {
        /**
         * @param dx horizontal move since the last touch event, in px
         * @param dy vertical move since the last touch event, in px
         */
        void onMove(float dx, float dy);
    }

    private OnTouchMoveListener onTouchMoveListener;
    private float lastRawX;
    private float lastRawY;

    public MapLayout(Context context) {
        super(context);
    }

    public MapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchMoveListener(OnTouchMoveListener onTouchMoveListener) {
        this.onTouchMoveListener = onTouchMoveListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (onTouchMoveListener != null) {
                    onTouchMoveListener.onMove(ev.getRawX() - lastRawX, ev.getRawY() - lastRawY);
                }
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
