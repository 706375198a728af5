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
        // The listener leaves every touch event to the button, so its own press, cancel and
        // click handling runs, and a click fires only when the finger lifts inside the button.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                // 由按钮自身处理按压状态、取消和点击事件
                return false; // 返回false，表示未消费触摸事件
            }
        });
    }

    @Override
    public boolean performClick() {
        // 调用super.performClick()来执行点击后面可能的操作
        return super.performClick();
    }

}
