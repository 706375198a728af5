/*
 * Clips the picture to a centred circle whose diameter is the view's shorter side. The picture is
 * drawn unclipped when the circle is off or the view has no size yet.
 */
package com.ralravik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its picture as a circle (round watch faces, avatars) or, with
 * setShowCircle(false), as it is.
 */
public class ShapedImageView extends AppCompatImageView {

    private boolean showCircle = true;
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
        // Redraws only when the flag actually changes.
        if (this.showCircle != showCircle) {
            this.showCircle = showCircle;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!showCircle || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        clip.reset();
        // A 200x100 view gets a circle of radius 50 centred at (100, 50); the path is rebuilt on
        // each draw so it follows size changes.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip before the canvas draws anything else.
        canvas.restoreToCount(save);
    }
}
