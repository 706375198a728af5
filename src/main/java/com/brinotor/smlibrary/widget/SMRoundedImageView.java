/*
 * onDraw clips the canvas to a rounded rectangle the size of the view and lets the image view draw
 * inside it, so any drawable gets the corners without its bitmap being changed.
 */
package com.brinotor.smlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that clips its picture to rounded corners (banner cards of the game list).
 */
public class SMRoundedImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public SMRoundedImageView(Context context) {
        this(context, null);
    }

    public SMRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels: on a density 3.0 screen the radius is 24 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore keep the clip to this picture, so later drawing on the same canvas is
        // not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
