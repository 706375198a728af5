package com.ralravik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its picture either as it is or cut to a circle (round watch faces,
 * the user's photo).
 */
public class ShapedImageView extends AppCompatImageView {

    private boolean showCircle;
    private final Path clip = new Path();

    public ShapedImageView(Context context) {
        super(context);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowCircle(boolean showCircle) {
        if (this.showCircle != showCircle) {
            this.showCircle = showCircle;
            invalidate();
        }
    }

    public boolean isShowCircle() {
        return showCircle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!showCircle) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        clip.reset();
        float w = getWidth();
        float h = getHeight();
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
