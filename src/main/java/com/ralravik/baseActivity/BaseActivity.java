/*
 * Base for the app's screens. It manages a shared title bar (title text, left image button, right
 * text or image button) and a spinner progress dialog, and registers each instance with
 * ActivityController so the controller knows which activity is current. The title bar views are
 * looked up on first use and cached in the protected fields, so the subclass layout must include
 * those ids. Clicks take two routes: onClick passes through OnSingleClickHelper to onSingleClick,
 * while onBaseClick dispatches the title bar ids to overridable hooks.
 */
package com.ralravik.baseActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daltatix.utils.MultiLanguageUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

/**
 * 基类：公用的标题栏、进度对话框与点击处理
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Cached title bar views; each stays null until the matching setter or show method finds it.
     */
    protected TextView titleTextView;
    protected ImageButton leftImageButton;
    protected Button rightButton;
    protected ImageButton rightImageButton;

    private ProgressDialog progressDialog;

    /**
     * 单击处理工具类
     */
    private OnSingleClickHelper mSingleClickHelper = new OnSingleClickHelper(){
        @Override
        public void onSingleClick(View view) {
            BaseActivity.this.onSingleClick(view);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        ActivityController.addActivity(this);
        // The activity is added to the list and marked current here; onResume marks it again so
        // the controller follows it when it comes back to the front.
        ActivityController.setCurrentActivity(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Applies the app's language setting to the incoming context after super has attached it.
        MultiLanguageUtil.getInstance().setConfiguration(newBase);
    }

    @Override
    protected void onResume(){
        super.onResume();
        ActivityController.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity; only then is the activity removed from the controller.
        dismissProgressDialog();
        super.onDestroy();
        ActivityController.removeActivity(this);
        ImmersionBar.with(this).destroy();
    }

    /**
     * 设置标题栏背影
     *
     * @param color
     */
    public void setTitleBarBg(int color) {
        findViewById(R.id.base_titleView_top).setBackgroundColor(color);
    }

    @Override
    public void setTitle(CharSequence title) {
        if(titleTextView == null) {
            // The lookup needs the content view to be set and to contain base_title_tv; if called
            // earlier, findViewById returns null and the setText below fails.
            titleTextView = (TextView) findViewById(R.id.base_title_tv);
        }
        titleTextView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    public void setTitleTextColor(int color){
        if(titleTextView == null) {
            titleTextView = (TextView) findViewById(R.id.base_title_tv);
        }
        titleTextView.setTextColor(color);
    }

    public void setNavBarLineGone(){
        findViewById(R.id.navbar_line).setVisibility(View.GONE);
    }

    public void showRightImageButton() {
        if(rightImageButton == null) {
            rightImageButton = (ImageButton) findViewById(R.id.base_right_imgBtn);
        }
        rightImageButton.setVisibility(View.VISIBLE);
        // The two right-side controls are kept exclusive, but the text button is hidden only if it
        // was already looked up; one never fetched keeps the visibility the layout declares.
        if(rightButton != null){
            rightButton.setVisibility(View.GONE);
        }
    }

    protected void setLeftButtonImage(int imageResourceId) {
        if(leftImageButton == null){
            leftImageButton = (ImageButton) findViewById(R.id.base_left_imgBtn);
        }

        leftImageButton.setImageDrawable(getResources().getDrawable(imageResourceId));
    }

    public void setRigthBtnText(String text) {
        if(rightButton == null) {
            rightButton = (Button) findViewById(R.id.base_right_btn);
        }
        rightButton.setText(text);
        // Every right-button setter also makes the button visible and hides the image button, so
        // changing only the text size is enough to show it.
        showRightBtn();
    }

    public void setRigthBtnTextSize(float sizePX){
        if(rightButton == null) {
            rightButton = (Button) findViewById(R.id.base_right_btn);
        }
        rightButton.setTextSize(sizePX);
        showRightBtn();
    }

    public void setRigthBtnTextColor(int color) {
        if(rightButton == null) {
            rightButton = (Button) findViewById(R.id.base_right_btn);
        }
        rightButton.setTextColor(color);
        showRightBtn();
    }

    public void showRightBtn() {
        if(rightButton == null) {
            rightButton = (Button) findViewById(R.id.base_right_btn);
        }
        rightButton.setVisibility(View.VISIBLE);
        if(rightImageButton != null){
            rightImageButton.setVisibility(View.GONE);
        }
    }

    /**
     * 不要复写此方法
     *
     * @param view
     */
    public final void onBaseClick(View view) {
        processBaseClick(view);
    }

    /**
     * Maps the four title bar ids to the back action, the right button hook, the right image hook
     * and the title hook; any other view returns false.
     */
    private boolean processBaseClick(View v) {
        if (v.getId() == R.id.base_left_imgBtn) {
            onBackPressed();
        } else if (v.getId() == R.id.base_right_btn) {
            onRightButtonClick();
        } else if (v.getId() == R.id.base_right_imgBtn) {
            onRightImageButtonClick();
        } else if(v.getId() == R.id.base_title_tv){
            onTitleClick();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        //单击处理工具类
        mSingleClickHelper.onClick(v);
    }

    /**
     * 单击事件回调，由子类实现
     * @param v
     */
    public void onSingleClick(View v){

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 系统的进度条
     * @param msg
     */
    public void showProgressDialog(String msg) {
        if (progressDialog == null) {
            // Created once and reused, so later calls only change the message. It is made
            // non-cancelable on every call, so the back key does not close it and
            // dismissProgressDialog must.
            progressDialog = new ProgressDialog(this, 5);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public Boolean dismissProgressDialog() {
        // Returns true only when a showing dialog was dismissed. It returns false when there is no
        // dialog, when it is hidden, or when dismiss throws, since the exception is caught and
        // ignored.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 点击标题触发的事件
     */
    protected void onTitleClick(){

    }

    protected void onRightButtonClick() {
    }

    protected void onRightImageButtonClick() {
    }
}
