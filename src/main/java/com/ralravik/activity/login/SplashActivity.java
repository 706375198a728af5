/*
 * Launch screen: it hides the system bars and starts Bluetooth through App. One second later it
 * routes to V2MainActivity when logged in, or YDWelcomeActivity otherwise, and then finishes.
 */
package com.ralravik.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.App;
import com.ralravik.baseActivity.BaseActivity;
import com.daltatix.utils.Utils;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.account.login.YDWelcomeActivity;

/**
 * 启动页
 */

public class SplashActivity extends BaseActivity {
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only what==0, the message posted in onCreate, triggers routing; login state is read
            // when the delay ends, not when the activity is created.
            if(msg.what==0){

                // 如果已登录，进入首页
                if (Utils.isLoged()) {
                    startActivity(new Intent(SplashActivity.this,V2MainActivity.class));
                }else {
                    //否则进入欢迎页
                    startActivity(new Intent(SplashActivity.this, YDWelcomeActivity.class));
                }
                finish();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the activity is brought to the front of an existing task it finishes at once, so no
        // second timer or Bluetooth start happens.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        initImmersionBar();

        Message message = mHandler.obtainMessage();
        message.what=0;
        //延时1000ms后跳转
        mHandler.sendMessageDelayed(message,1000);

        App.getInstance().startBlueTooth();
    }


    public void initImmersionBar(){
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }
    @Override
    protected void onDestroy() {
        // Dropping pending messages stops the delayed jump from opening another screen after this
        // one is destroyed, for example if the user leaves within the second.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
