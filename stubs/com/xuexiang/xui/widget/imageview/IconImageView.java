// Stand-in for XUI (com.xuexiang.xui), which no registry serves: an image view that can draw a "play" mark over
// its image (used for video thumbnails).
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IconImageView extends ImageView {

    private boolean showIcon;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();

    public IconImageView(Context context) {
        this(context, null);
    }

    public IconImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setColor(0x80000000);
        trianglePaint.setColor(Color.WHITE);
    }

    public void setIsShowIcon(boolean showIcon) {
        if (this.showIcon != showIcon) {
            this.showIcon = showIcon;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showIcon) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(getWidth(), getHeight()) / 6f;
        canvas.drawCircle(cx, cy, r, circlePaint);
        triangle.reset();
        triangle.moveTo(cx - r / 3f, cy - r / 2f);
        triangle.lineTo(cx - r / 3f, cy + r / 2f);
        triangle.lineTo(cx + r / 2f, cy);
        triangle.close();
        canvas.drawPath(triangle, trianglePaint);
    }
}
