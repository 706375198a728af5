/*
 * Compound battery indicator that inflates a layout holding a progress bar and a right-hand spot
 * view into this LinearLayout. setProgress restyles both children with fixed drawables before it
 * sets the level. Every constructor ends in the three-argument one, which calls initView, so the
 * children exist before setProgress can run.
 */
package com.yh.vfit.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;

import com.daltatix.vfit.R;

public class BatteryPowerView extends LinearLayout {
    private ProgressBar progressBar;

    private View view;
    @DrawableRes
    private int defaultBackground;
    @DrawableRes
    private int defaultDrawable;
    @DrawableRes
    private int defaultSpot;

    public final void initView(Context context) {
        // Attaching to this view adds the layout's children directly to the LinearLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_battery_power, this, true);
        progressBar = findViewById(R.id.pb_battery_power);
        view = findViewById(R.id.view_battery_power_right_spot);

        defaultBackground = R.drawable.bg_seekbar;
        defaultDrawable = R.drawable.bg_progress_drawable_battery;
        defaultSpot = R.drawable.ic_battery_power_right_spot;
    }

    public void setProgress(int progress) {
        progressBar.setBackgroundResource(defaultBackground);
        Drawable drawable = getResources().getDrawable(defaultDrawable);
        // A freshly loaded drawable has empty bounds, so copying the current ones lets it draw at
        // the bar's size before the next layout pass.
        drawable.setBounds(progressBar.getProgressDrawable().getBounds());
        progressBar.setProgressDrawable(drawable);

        view.setBackgroundResource(defaultSpot);

        progressBar.setProgress(progress);
    }

    public BatteryPowerView(Context context) {
        this(context, null);
    }

    public BatteryPowerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryPowerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }


}
