package com.ralravik.baseActivity;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageButton;

import com.daltatix.service.K6BlueHandler;
import com.daltatix.vfit.R;
import com.ralravik.App;

/**
 * Base of the screens that hear from the watch: while the screen lives it is registered with the
 * App as a Bluetooth listener and gets the service's messages in OnDataReceived.
 */
public class BaseBlueActivity extends BaseActivity implements K6BlueHandler.ReceiveBlueDataListener {

    protected ImageButton leftImgBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().addBlueListen(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().removeBlueListen(this);
    }

    /**
     * 蓝牙数据回调，由子类实现
     */
    @Override
    public void OnDataReceived(Message msg) {

    }

    /**
     * Sets the image of the title bar's left (back) button; it needs a layout with the base_* ids.
     */
    public void setLeftImageBtnBg(int resId) {
        if (leftImgBtn == null) {
            leftImgBtn = (ImageButton) findViewById(R.id.base_left_imgBtn);
        }
        leftImgBtn.setImageResource(resId);
    }

    @Override
    protected void onRightButtonClick() {
        onRightBtnClick();
    }

    /**
     * 标题栏右边按钮点击，由子类实现
     */
    protected void onRightBtnClick() {

    }
}
