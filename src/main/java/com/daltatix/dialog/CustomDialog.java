/*
 * A Dialog subclass whose constructor inflates a title, scrolling content and two button views,
 * removes the window title and background, and keeps the view references for later setters.
 * Callers fill the texts with setText, attach a click handler per button, and may hide the left
 * button, which also restyles the right one. No code here dismisses the dialog on a button tap;
 * the supplied handlers must do it.
 */
package com.daltatix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.daltatix.vfit.R;

/**
 * 通用Dialog样式
 *<p>
 *1.标题
 *2.内容
 *3.左右双按钮
 *4.也可以去除左边按钮，自定义相应逻辑
 *
 */
public class CustomDialog extends Dialog {

    private TextView tvTitle, tvContent, tvLeftBtn, tvRightBtn;

    public CustomDialog(Context context) {
        super(context);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_dialog, null);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own background visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        tvTitle = (TextView) v.findViewById(R.id.tv_title);
        tvContent = (TextView) v.findViewById(R.id.tv_content);
        tvLeftBtn = (TextView) v.findViewById(R.id.tv_left_btn);
        tvRightBtn = (TextView) v.findViewById(R.id.tv_right_btn);
        // Lets content text scroll when it is taller than the view.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        setContentView(v);
    }

    /**
     * 设置标题，内容，左右按钮文本
     */
    public void setText(String title,String content,String leftBtnText,String rightBtnText){
        // Each call overwrites all four texts, so pass every value even when changing only one.
        tvTitle.setText(title);
        tvContent.setText(content);
        tvLeftBtn.setText(leftBtnText);
        tvRightBtn.setText(rightBtnText);
    }

    /**
     * 去除左按钮，自定义逻辑
     */
    public void hiddenLeftBtn(){
        tvLeftBtn.setVisibility(View.GONE);
        // The right button gets a different background drawable once it stands alone.
        tvRightBtn.setBackgroundResource(R.drawable.shape_sure_bg_2conner);
    }

    /**
     * 设置左按钮监听
     */
    public void setOnLeftBtnListener(View.OnClickListener l){
        tvLeftBtn.setOnClickListener(l);
    }

    /**
     * 设置右按钮监听
     */
    public void setOnRightBtnListener(View.OnClickListener l){
       tvRightBtn.setOnClickListener(l);
    }

}
