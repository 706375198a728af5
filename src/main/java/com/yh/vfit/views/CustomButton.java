package com.yh.vfit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

public class CustomButton extends AppCompatButton {


    public CustomButton(Context context) {
        super(context);
        initTouchListener();
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchListener();
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchListener();
    }

    private void initTouchListener() {
        // The listener consumes every touch event, so the button's own press and click handling
        // never runs. A click fires on any ACTION_UP, even when the finger lifts outside the
        // button.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                // 判断是否为手指抬起事件
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 执行点击事件
                    performClick();
                }

                return true; // 返回true，表示已经消费了触摸事件
            }
        });
    }

    @Override
    public boolean performClick() {
        // 调用super.performClick()来执行点击后面可能的操作
        return super.performClick();
    }

}
