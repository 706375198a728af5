/*
 * Shows the items around currentItemPosition in rows of itemHeight(), with the selected item in
 * black at the vertical centre. The view also measures itself from that row height and
 * visibleItemCount. A drag is read only when the finger lifts, turned into whole rows, clamped to
 * the list and reported to the listener.
 */
package com.yh.vfit.views.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker over a list of items: the selected item is drawn in the middle with the
 * neighbours above and below; dragging up or down moves the selection and tells the listener.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List data = new ArrayList();
    private int currentItemPosition;
    private int visibleItemCount = 5;
    private OnItemSelectedListener onItemSelectedListener;
    private float downY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public List getData() {
        return data;
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        // Only a position past the new end is pulled back, to the last item or to 0 for an empty
        // list; a position that still fits is kept.
        if (currentItemPosition >= this.data.size()) {
            currentItemPosition = Math.max(0, this.data.size() - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        // With an empty list size - 1 is -1, so the result is 0.
        currentItemPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public void setSelectedItemPosition(int position, boolean animated) {
        setSelectedItemPosition(position);
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private float itemHeight() {
        // E.g. 18 sp text at scaledDensity 3 is 54 px, giving 108 px rows.
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows of 108 px ask for 540 px; resolveSize gives the parent's size instead under an
        // exact spec or a smaller limit.
        int height = (int) (itemHeight() * visibleItemCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        // An even count such as 4 still draws offsets -2 to 2, five rows.
        int half = visibleItemCount / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItemPosition + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of descent + ascent puts the text's vertical middle on the row
            // centre.
            float y = centerY + i * itemHeight() - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(data.get(index)), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Returning true on DOWN is what makes the view receive the later UP.
                return true;
            case MotionEvent.ACTION_UP:
                // Finger moving up gives positive steps toward later items: down at 500, up at 290
                // with 108 px rows gives round(1.94) = 2.
                int steps = Math.round((downY - event.getY()) / itemHeight());
                if (steps != 0 && !data.isEmpty()) {
                    setSelectedItemPosition(currentItemPosition + steps);
                    if (onItemSelectedListener != null) {
                        // Called for any non-zero drag, with the position after clamping.
                        onItemSelectedListener.onItemSelected(this, data.get(currentItemPosition), currentItemPosition);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
