/*
 * Shows text in a condensed bold font from the app's assets and can count its displayed number up
 * or down to a new value. Each constructor loads the typeface again from the asset file.
 * startStepNumAnimation starts from whatever integer is currently shown and keeps one animator in
 * a field, so each new call cancels the previous run first.
 */
package com.ralravik.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class DinFontTextView extends TextView {
    public DinFontTextView(Context context) {
        super(context);
        Typeface fontType = Typeface.createFromAsset(context.getAssets(), "DIN_Condensed_Bold.ttf");
        setTypeface(fontType);
    }

    public DinFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface fontType = Typeface.createFromAsset(context.getAssets(), "DIN_Condensed_Bold.ttf");
        setTypeface(fontType);
    }

    public DinFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface fontType = Typeface.createFromAsset(context.getAssets(), "DIN_Condensed_Bold.ttf");
        setTypeface(fontType);
    }
    ValueAnimator anim;

    public void startStepNumAnimation(final int stepAnim) {
        // Cancelling fires the old run's cancel listener, which can jump the text to that run's
        // target before it is parsed below. For example, a run to 1000 stopped at 400 shows 1000,
        // and the next run starts from 1000.
        if (null != anim && anim.isRunning()) {
            anim.cancel();
        }
        int target = 0;

        String currentStr = getText().toString();
        if (currentStr != null) {
            try {
                // Text that is not a plain int, such as empty text or text with separators, leaves
                // the start at 0.
                target = Integer.parseInt(currentStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        anim = ValueAnimator.ofInt(target, stepAnim);
        anim.setDuration(500);
        // The text stays unchanged for 500 ms, then counts for another 500 ms.
        anim.setStartDelay(500);
        anim.setRepeatCount(0);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentStepNum = (int) animation.getAnimatedValue();
                setText(currentStepNum + "");
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Only a non-empty, all-digit value not above this run's target is replaced, so a
                // countdown or a negative value keeps what was last shown.
                if (getText().length() > 0 && TextUtils.isDigitsOnly(getText())
                        && Integer.parseInt(getText().toString()) <= stepAnim) {
                    setText(stepAnim + "");
                }
            }
        });
        anim.start();
    }

}
