/*
 * Draws one sleep record as a row of vertical colored bars, one per segment of the record's JSON
 * detail, each as wide as its share of the total sleep time, with the start and end clock times
 * underneath. setData(long) loads and merges the records for a day window, and setData(SleepData)
 * parses the detail and requests a redraw. onDraw rebuilds pointX, the left edge of every segment.
 * The touch handler feeds the finger's x through getTimeAndStatus, which uses pointX and the
 * record to build the status and time shown in a tooltip above a vertical marker, so the status
 * lookup reads segment positions from the most recent draw.
 */
package com.daltatix.view.activity.home.history;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.entity.SleepData;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.home.HomeVM;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SleepDataView extends View {

    /**
     * Type codes used as keys in the detail JSON; only deep, light and wake-up get a style below,
     * so segments coded none or start take up width but draw no bar.
     */
    public static final String SLEEPDATA_SLEEP_NONE = "0";
    public static final String SLEEPDATA_SLEEP_START = "1";
    public static final String SLEEPDATA_SLEEP_DEEP = "2";
    public static final String SLEEPDATA_SLEEP_LIGHT = "3";
    public static final String SLEEPDATA_SLEEP_WAKEUP = "4";

    /**
     * Maps a type code to its bar color, the bar's top as a fraction of view height and the
     * tooltip label; filled once in the constructor.
     */
    public HashMap<String, TypeStyle> typeStyleArr = new HashMap<>();

    JSONArray array;
    JSONObject item;
    Paint mPaint;
    SleepData data;

    int mWidth, mHeight;
    private DisplayMetrics dm;

    boolean isTouching;
    float touchX;
    /**
     * Left x of each segment in draw order, plus one trailing slot holding the view width, so
     * segment i spans pointX[i] up to pointX[i+1].
     */
    float pointX[];
    SimpleDateFormat sdf;
    long duration, firstTime;

    String tip_status, tip_time, tip;

    static class TypeStyle {
        int color;
        /**
         * Smaller values put the top higher, so with mHeight 300 a deep bar (0.3) runs from y 90
         * down to the base at 260 and a light bar (0.5) from y 150.
         */
        float height;
        String tipStatus;

        public TypeStyle(int color, float height, String tipStatus) {
            this.color = color;
            this.height = height;
            this.tipStatus = tipStatus;
        }
    }

    TypeStyle mTypeStyle;
    Context mContext;

    public SleepDataView(Context context) {
        this(context, null);
    }

    public SleepDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // mContext must be set before initView, which reads it to reach the WindowManager.
        mContext = context;
        initView();

        typeStyleArr.put(SLEEPDATA_SLEEP_DEEP, new TypeStyle(getResources().getColor(R.color.color_6570FF), 0.3f, getResources().getString(R.string.deep_sleep_time)));
        typeStyleArr.put(SLEEPDATA_SLEEP_LIGHT, new TypeStyle(getResources().getColor(R.color.color_9DB2FF), 0.5f, getResources().getString(R.string.shallow_sleep_time)));
        typeStyleArr.put(SLEEPDATA_SLEEP_WAKEUP, new TypeStyle(getResources().getColor(R.color.color_FFA03D), 0.9f, getResources().getString(R.string.wakeup_sleep)));

    }

    /**
     * Timestamp is in seconds: the query spans timestamp to timestamp + 86400 for the stored user
     * id and device address, and the matches are merged by HomeVM.transSleepData and returned. If
     * the merge yields null the view keeps what it showed before and null is returned; with no
     * matches the view is cleared.
     */
    public SleepData setData(long timestamp) {
        List<SleepData> datas = (List<SleepData>) DataManagerFactory.getInstance().getSleepDataManager().getDataList(new String[]{
                "" + SharedPreferenceUtils.getInstance().getUserId(), "" + timestamp, "" + (timestamp + 24 * 60 * 60), "" + 0, SharedPreferenceUtils.getInstance().getBlueAddress()});
        if (datas != null && datas.size() > 0) {
            SleepData newData = HomeVM.transSleepData(datas);
            if (newData != null) {
                setData(newData);
            }
            return newData;
        } else {
            setData((SleepData) null);
        }
        return null;
    }

    /**
     * Sleep detail is a JSON array of single-key objects, type code to length in the same unit as
     * getSleepTime(). If parsing fails, array is cleared so nothing is drawn for the new data.
     */
    public void setData(SleepData data) {
        this.data = data;
        try {
            if (data != null) {
                array = new JSONArray(data.getSleepDetail());
            } else {
                array = null;
            }
        } catch (JSONException e) {
            array = null;
        }
        invalidate();
    }

    public void setData(SleepData data, boolean isFragemnt1) {
        this.data = data;
        try {
            if (data != null) {
                array = new JSONArray(data.getSleepDetail());
            } else {
                array = null;
            }
        } catch (JSONException e) {
            array = null;
        }
        invalidate();
    }

    private void initView() {
        dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        try {
            wm.getDefaultDisplay().getMetrics(dm);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mPaint = new Paint();
        sdf = new SimpleDateFormat("HH:mm");
    }

    /**
     * Only EXACTLY specs are honored; AT_MOST and UNSPECIFIED both fall back to 800 by 300 pixels,
     * and mWidth and mHeight drive all later scaling.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width_mode = MeasureSpec.getMode(widthMeasureSpec);
        int width_size = MeasureSpec.getSize(widthMeasureSpec);
        if (width_mode == MeasureSpec.EXACTLY) {
            mWidth = width_size;
        } else {
            mWidth = 800;
        }

        int Height_mode = MeasureSpec.getMode(heightMeasureSpec);
        int Height_size = MeasureSpec.getSize(heightMeasureSpec);
        if (Height_mode == MeasureSpec.EXACTLY) {
            mHeight = Height_size;
        } else {
            mHeight = 300;
        }

        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data != null && array != null) {
            float start = 0;

            pointX = new float[array.length() + 1];
            pointX[pointX.length - 1] = getWidth();
            for (int i = 0; i < array.length(); i++) {
                // A malformed item leaves type empty and twidth 0, which finds no style and adds
                // no width.
                String type = "";
                int twidth = 0;
                try {

                    item = array.getJSONObject(i);
                    type = item.keys().next();
                    twidth = item.getInt(type);
                } catch (JSONException e) {
                }
                mTypeStyle = typeStyleArr.get(type);
                // segment width as a share of the total sleep time
                float zoom_width = twidth * 1.0f / data.getSleepTime();
                // Unstyled segments still advance start and record their edge, so later bars and
                // pointX stay aligned with the timeline.
                if (mTypeStyle == null) {
                    pointX[i] = start;
                    start += zoom_width * mWidth;
                    continue;
                }

                mPaint.setColor(mTypeStyle.color);
                // The stroke is as wide as the segment and the line runs down its center, so the
                // default butt cap fills exactly start to start plus width; sleep time 480,
                // segment 120 and mWidth 800 give zoom_width 0.25 and a 200 pixel bar.
                mPaint.setStrokeWidth(zoom_width * mWidth);

                Log.d("zhou","onDrawline:mTypeStyle.height ="+ mTypeStyle.height+" mHeight*1f*mTypeStyle.height="+   mHeight*1f*mTypeStyle.height);
                // Bars stop 40 pixels above the bottom, leaving room for the time labels drawn at
                // the baseline mHeight.
                canvas.drawLine(start + zoom_width * mWidth / 2, mHeight * 1f * mTypeStyle.height, start + zoom_width * mWidth / 2, mHeight - 40, mPaint);
                pointX[i] = start;
                start += zoom_width * mWidth;
            }

            // The shared Paint still carries the last bar's color and stroke, so the text settings
            // are set afresh here.
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(dip2px(10));
            mPaint.setStrokeWidth(10);
            mPaint.setTextAlign(Paint.Align.LEFT);
            //现在开始绘制左端左下角时间
            canvas.drawText(sdf.format(new Date(data.getStartTime() * 1000L)), 5, mHeight, mPaint);
            // Start time is left-aligned at x 5 and end time right-aligned at the right edge; both
            // are seconds multiplied to milliseconds.
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(sdf.format(new Date(data.getEndTime() * 1000L)), mWidth, mHeight, mPaint);
            if (isTouching) {
                // Reset drops the alignment and size left over from the labels before the marker
                // is styled.
                mPaint.reset();
                mPaint.setColor(getResources().getColor(R.color.common_app_green));
                mPaint.setStrokeWidth(5);
                // The marker spans 20% to 99% of the height, and the tooltip sits 10 pixels above
                // its top.
                canvas.drawLine(touchX, (float) (mHeight * 0.2), touchX, (float) (mHeight * 0.99), mPaint);

                mPaint.setTextSize(dip2px(10));
                mPaint.setTextAlign(Paint.Align.CENTER);

                tip = tip_status + "," + tip_time;
                Rect bounds = new Rect();
                mPaint.getTextBounds(tip, 0, tip.length(), bounds);
                int textWidth_half = (int) bounds.width() / 2;

                // Keeps the centered tooltip inside the view: with text 120 pixels wide, a touch
                // at x 20 draws it centered at 60 so it spans 0 to 120, and the right edge is
                // clamped the same way.
                if (touchX < textWidth_half) {
                    canvas.drawText(tip, textWidth_half, (float) (mHeight * 0.2 - 10), mPaint);
                } else if (touchX > mWidth - textWidth_half) {
                    canvas.drawText(tip, mWidth - textWidth_half, (float) (mHeight * 0.2 - 10), mPaint);
                } else {
                    canvas.drawText(tip, touchX, (float) (mHeight * 0.2 - 10), mPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a parsed record nothing happens, but true is still returned so the view keeps
        // receiving the gesture.
        if (data != null && array != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);//请求父view不要拦截事件
                        // The request also goes one level further up so neither ancestor takes
                        // over the drag.
                        if (getParent().getParent() != null) {
                            getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    touchX = event.getX();
                    getTimeAndStatus();
                    isTouching = true;
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    isTouching = true;
                    touchX = event.getX();
                    // Dragging outside the open range 0 to mWidth hides the marker while the
                    // tooltip text is still updated from the clamped position.
                    if (touchX < mWidth && touchX > 0) {

                    } else {
                        isTouching = false;
                    }

                    getTimeAndStatus();
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    isTouching = false;
                    invalidate();
                    break;

            }
        }
        return true;
    }

    private void getTimeAndStatus() {
        // Clamps touchX into 0 to mWidth, which also moves the drawn marker to the edge.
        if (touchX < 0) {
            touchX = 0;
        } else if (touchX > mWidth) {
            touchX = mWidth;
        }

        if (data != null) {
            // getSleepTime is taken in minutes here: pef is minutes per pixel, so sleep time 480
            // and width 800 give 0.6, and a touch at x 400 maps to 240 minutes, four hours after
            // the start time.
            float pef = 1.0f * data.getSleepTime() / mWidth;

            long time = (long) (data.getStartTime() * 1000L + pef * touchX * 60 * 1000);

            tip_time = sdf.format(new Date(time));
        }

        if (pointX == null || pointX.length == 0) {
            return;
        }
        // Finds the segment whose half-open span holds touchX; at touchX equal to the view width
        // no span matches and tip_status keeps its previous value.
        for (int i = 0; i < pointX.length - 1; i++) {

            float currentX = pointX[i];
            float nextX = pointX[i + 1];
            if (currentX <= touchX && nextX > touchX) {
                try {
                    JSONObject item = array.getJSONObject(i);
                    // For a code without a style the map returns null, the resulting exception is
                    // caught below and tip_status keeps its previous value.
                    String type = item.keys().next().toString();
                    /***
                    * 根据状态值获取状态
                     */
                    tip_status = typeStyleArr.get(type.toString()).tipStatus;
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }

    }

    private int dip2px(float dpValue) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 plus 0.5, truncated to 28.
        float scale = dm.density;
        return (int) (dpValue * scale + 0.5f);
    }
}
