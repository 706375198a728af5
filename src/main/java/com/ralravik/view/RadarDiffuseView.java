package com.ralravik.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The scan screen's radar: the shared diffusing-circles view, shown and running while the phone
 * searches, stopped and hidden once it is done.
 */
public class RadarDiffuseView extends com.yh.vfit.views.RadarDiffuseView {

    public RadarDiffuseView(Context context) {
        super(context);
    }

    public RadarDiffuseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
        start();
    }

    public void hide() {
        stop();
        setVisibility(INVISIBLE);
    }
}
