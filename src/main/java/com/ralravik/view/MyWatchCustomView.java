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

import androidx.annotation.Nullable;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;

import com.daltatix.entity.ModifyWatchInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Preview of an editable watch face: the background picture (getWatchFace) with the time and the
 * two chosen items (date, sleep, heart rate, steps) drawn over it in the face's text colour, the
 * time above or below the centre as the settings say.
 */
public class MyWatchCustomView extends FrameLayout {

    private final ShapedImageView watchFace;
    private final LinearLayout textBlock;
    private final TextView tvUp;
    private final TextView tvTime;
    private final TextView tvDown;

    public MyWatchCustomView(Context context) {
        this(context, null);
    }

    public MyWatchCustomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        watchFace = new ShapedImageView(context);
        watchFace.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        addView(watchFace, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textBlock = new LinearLayout(context);
        textBlock.setOrientation(LinearLayout.VERTICAL);
        textBlock.setGravity(Gravity.CENTER_HORIZONTAL);
        tvUp = new TextView(context);
        tvTime = new TextView(context);
        tvTime.setTextSize(28);
        tvTime.setText("10:08");
        tvDown = new TextView(context);
        textBlock.addView(tvUp);
        textBlock.addView(tvTime);
        textBlock.addView(tvDown);
        addView(textBlock, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public ShapedImageView getWatchFace() {
        return watchFace;
    }

    /** Shows the face as the settings describe: picture, colour, time position and items. */
    public void display(ModifyWatchInfo info) {
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getFilePath())) {
            watchFace.setImageBitmap(BitmapFactory.decodeFile(info.getFilePath()));
        }
        showTexts(info.getColor(), info.getTime_pos(), info.getTime_up(), info.getTime_down());
    }

    /** Shows the settings the watch reported for its face (its colour is BGR565). */
    public void cmd2WatchInfo(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 info) {
        if (info == null) {
            textBlock.setVisibility(GONE);
            return;
        }
        showTexts(bgr565ToColor(info.getColor()), info.getTime_pos(),
                info.getTime_up(), info.getTime_down());
    }

    private void showTexts(int color, int timePos, int up, int down) {
        textBlock.setVisibility(VISIBLE);
        tvUp.setTextColor(color);
        tvTime.setTextColor(color);
        tvDown.setTextColor(color);
        setItem(tvUp, up);
        setItem(tvDown, down);
        LayoutParams lp = (LayoutParams) textBlock.getLayoutParams();
        lp.gravity = Gravity.CENTER_HORIZONTAL | (timePos == 0 ? Gravity.TOP : Gravity.BOTTOM);
        int margin = (int) (16 * getResources().getDisplayMetrics().density);
        lp.topMargin = margin;
        lp.bottomMargin = margin;
        textBlock.setLayoutParams(lp);
    }

    /** The item as the watch shows it: today's date, or the sample of sleep, heart rate, steps. */
    private static void setItem(TextView tv, int value) {
        String text;
        switch (value) {
            case 1:
                text = new SimpleDateFormat("M/d", Locale.getDefault()).format(new Date());
                break;
            case 2:
                text = "00h00m";
                break;
            case 4:
                text = "000";
                break;
            case 8:
                text = "0";
                break;
            default:
                text = "";
        }
        tv.setText(text);
        tv.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** BGR565 (blue in the high bits) to an opaque ARGB colour. */
    private static int bgr565ToColor(int c) {
        int b = (c >> 11) & 0x1f;
        int g = (c >> 5) & 0x3f;
        int r = c & 0x1f;
        return 0xff000000 | ((r * 255 / 31) << 16) | ((g * 255 / 63) << 8) | (b * 255 / 31);
    }
}
