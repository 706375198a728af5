package com.ralravik.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;

import com.daltatix.entity.ModifyWatchInfo;
import com.daltatix.vfit.R;

/**
 * Preview of a custom watch face: the background picture with the time and the data shown above
 * and below it (date, sleep, heart rate, steps) in the chosen text colour, the time block at the
 * top (position 0) or at the bottom (position 1). The data codes are the watch's: 0 none, 1 date,
 * 2 sleep, 4 heart rate, 8 steps.
 */
public class MyWatchCustomView extends FrameLayout {
    private final ShapedImageView watchFace;
    private final LinearLayout timeBlock;
    private final TextView upText;
    private final TextView timeText;
    private final TextView downText;

    public MyWatchCustomView(Context context) {
        this(context, null);
    }

    public MyWatchCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        watchFace = new ShapedImageView(context);
        watchFace.setScaleType(ShapedImageView.ScaleType.CENTER_CROP);
        addView(watchFace, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        timeBlock = new LinearLayout(context);
        timeBlock.setOrientation(LinearLayout.VERTICAL);
        timeBlock.setGravity(Gravity.CENTER_HORIZONTAL);
        upText = new TextView(context);
        timeText = new TextView(context);
        timeText.setText("10:08");
        timeText.setTextSize(24);
        downText = new TextView(context);
        timeBlock.addView(upText);
        timeBlock.addView(timeText);
        timeBlock.addView(downText);
        addView(timeBlock, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public ShapedImageView getWatchFace() {
        return watchFace;
    }

    /** Shows an edited face: its picture and its layout. */
    public void display(ModifyWatchInfo info) {
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getFilePath())) {
            watchFace.setImageBitmap(BitmapFactory.decodeFile(info.getFilePath()));
        }
        showLayout(info.getTime_pos(), info.getTime_up(), info.getTime_down(), info.getColor());
    }

    /** Shows the layout the watch reports for its custom face (colour in the watch's BGR565). */
    public void cmd2WatchInfo(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 info) {
        if (info == null) {
            return;
        }
        showLayout(info.getTime_pos(), info.getTime_up(), info.getTime_down(), argbOfBgr565(info.getColor()));
    }

    private void showLayout(int timePos, int up, int down, int color) {
        LayoutParams params = (LayoutParams) timeBlock.getLayoutParams();
        params.gravity = (timePos == 1 ? Gravity.BOTTOM : Gravity.TOP) | Gravity.CENTER_HORIZONTAL;
        params.topMargin = timePos == 1 ? 0 : getResources().getDisplayMetrics().heightPixels / 60;
        params.bottomMargin = timePos == 1 ? getResources().getDisplayMetrics().heightPixels / 60 : 0;
        timeBlock.setLayoutParams(params);
        showData(upText, up, color);
        showData(downText, down, color);
        timeText.setTextColor(color);
    }

    private static void showData(TextView view, int code, int color) {
        String text;
        int icon = 0;
        switch (code) {
            case 1:
                text = "1/1";
                break;
            case 2:
                text = "00h00m";
                icon = R.mipmap.watch_sleep;
                break;
            case 4:
                text = "000";
                icon = R.mipmap.watch_heartrate;
                break;
            case 8:
                text = "0";
                icon = R.mipmap.watch_steps;
                break;
            default:
                text = null;
        }
        view.setVisibility(text != null ? View.VISIBLE : View.GONE);
        if (text != null) {
            view.setText(text);
            view.setTextColor(color);
            view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }
    }

    /** The watch keeps colours as BGR565. */
    private static int argbOfBgr565(int c) {
        int b = ((c >> 11) & 0x1f) * 255 / 31;
        int g = ((c >> 5) & 0x3f) * 255 / 63;
        int r = (c & 0x1f) * 255 / 31;
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }
}
