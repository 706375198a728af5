/*
 * Presents a title-less, transparent-backed dialog with cancel and go-to-login actions, sized to
 * 90% of the screen width. The constructor builds everything, and the caller attaches behaviour
 * through the two setter methods. Each tap is forwarded straight to the matching listener, and the
 * dialog does not dismiss itself.
 */
package com.daltatix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.daltatix.vfit.R;

public class UnLoginDialog extends Dialog {

    private SetOnCompleteClickListener onCompleteClickListener;
    private SetOnCancelClickListener onCancelClickListener;

    public UnLoginDialog(Activity context) {
        super(context);
        // Window features must be requested before setContentView, which the framework enforces,
        // so this line has to stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.unlogin_dialog, null);
        setContentView(mView);
        initView(mView);
        setWindowAttributes(context);
    }

    /**
     * 设置窗口属性
     */
    private void setWindowAttributes(Activity context) {
        try {
            Window mWindow = getWindow();
            WindowManager.LayoutParams mWindowParams = getWindow().getAttributes();
            // For example, a display 1080 pixels wide gives a width of 972. If any exception is
            // thrown, it is printed and the window keeps its default width.
            int mWidth = (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 0.9);
            mWindowParams.width = mWidth;
            mWindow.setAttributes(mWindowParams);
        } catch (Exception mException) {
            mException.printStackTrace();
        }
    }

    /**
     * 初始化View
     */
    private void initView(View mView) {
        //取消登录
        mView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so a listener must be set before either action can
                // be tapped.
                onCancelClickListener.onCancelClickListener(v);
            }
        });
        //前往登录
        mView.findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCompleteClickListener.onCompleteClickListener(v);
            }
        });
    }

    /**
     * 前往登录事件
     */
    public void setOnCompleteclickListener(SetOnCompleteClickListener mOnCompleteClickListener) {
        this.onCompleteClickListener = mOnCompleteClickListener;
    }

    public interface SetOnCompleteClickListener {
        void onCompleteClickListener(View v);
    }

    /**
     * 取消登录事件
     */
    public void setOnCancelClickListener(SetOnCancelClickListener mOnCancelClickListener) {
        this.onCancelClickListener = mOnCancelClickListener;
    }

    public interface SetOnCancelClickListener {
        void onCancelClickListener(View v);
    }
}
