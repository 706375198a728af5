/*
 * A list item that inflates a layout with a time Button and a delete ImageView, and lets its owner
 * set the button label and a click listener on each.
 */
package com.yh.vfit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daltatix.vfit.R;

/**
 * 设备吃药时间列表查看的子View。
 */

public class MedicineTimeView extends RelativeLayout {

    private Button btnTime;
    private ImageView ivDelete;

    public MedicineTimeView(Context context) {
        this(context, null);
    }

    public MedicineTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MedicineTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.medicine_time_view, this);
        btnTime = view.findViewById(R.id.btn_time);
        ivDelete = view.findViewById(R.id.iv_delete);
    }

    /**
     * Only the delete icon gets this listener; the time button is set separately.
     */
    public void setDeleteListener(OnClickListener onClickListener) {
        ivDelete.setOnClickListener(onClickListener);
    }

    public void setTimeListener(OnClickListener onClickListener) {
        btnTime.setOnClickListener(onClickListener);
    }

    /**
     * Sets the time button's label only; no listener is registered.
     */
    public void setTimeTextListener(String text) {
        btnTime.setText(text);
    }
}
