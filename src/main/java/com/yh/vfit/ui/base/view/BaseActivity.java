/*
 * Base activity for MVP screens. onCreate checks the layout id, may restart into SplashActivity
 * when the language changed, sets the content view, binds ButterKnife, calls initView and only
 * then creates the presenter. The activity holds one loading dialog at a time, sends toasts to the
 * shared ToastHelper, hides the keyboard on touches outside the focused view and logs each
 * lifecycle step with getLogTag. Navigation helpers add or switch fragments and start activities,
 * and the open* variants also finish this one.
 */
package com.yh.vfit.ui.base.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.ui.base.ToastHelper;
import com.yh.vfit.ui.base.contract.BaseContract;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.module.account.SplashActivity;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.utils.LanguageUtil;
import com.yh.vfit.utils.Utils;

import logger.Logger;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseContract.IBaseView , ActivityResultCallback<ActivityResult> {

    private P mPresenter;
    /**
     * The single loading dialog: showLoading replaces it and dismissLoading clears it.
     */
    private Dialog mProgressDialog;
    private ToastHelper mToastHelper;
    private ActivityResultLauncher<Intent> activityResultLauncher;

    public BaseActivity() {
        // Taken in the constructor, so the application must already have created its ToastHelper.
        mToastHelper = Application.getInstance().getToastHelper();
    }

    public void addFragment(@IdRes int resId, BaseFragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment's simple class name serves as its tag.
        ft.add(resId, fragment, fragment.getClass().getSimpleName());
        ft.commit();
    }

    public void switchFragment(@IdRes int resId, BaseFragment current, BaseFragment next, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding instead of removing keeps the current fragment's view and state for switching
        // back.
        if (current != null)
            ft.hide(current);
        // A fragment added earlier is only shown again, so switching back and forth never adds it
        // twice.
        if (next.isAdded()) {
            ft.show(next);
        } else {
            ft.add(resId, next, next.getClass().getSimpleName());
        }
        // A null or empty tag keeps the switch off the back stack, so Back will not undo it.
        if (!TextUtils.isEmpty(tag)) {
            ft.addToBackStack(tag);
        }
        ft.commit();
    }

    @Override
    public void dismissLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // Nulling the field after dismiss makes a later call a no-op; a dialog that exists but
            // is not showing is left as it is.
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public void finishWithResult(Bundle extras) {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent.putExtras(extras));
        finish();
    }

    public void initPresenter() {
        mPresenter = createPresenter();
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        //Call in child if we want get result
    }

    /**
     * Finishes this activity right after starting the target, so it does not stay on the back
     * stack.
     */
    public void openActivity(Class targetClass) {
        Intent intent = new Intent();
        intent.setClass(this, targetClass);
        startActivity(intent);
        finish();
    }

    public void openActivityWithBundle(Class targetClass, Bundle extras) {
        Intent intent = new Intent();
        intent.putExtras(extras);
        intent.setClass(this, targetClass);
        startActivity(intent);
        finish();
    }

    public void setStatusBarMode(boolean darkMode) {
        Utils.setStatusBarDarkMode(this, darkMode);
    }

    @Override
    public void showLoadingRes(int res) {
        showLoading(getString(res));
    }

    public void showLoading(String content) {
        // An older dialog still on screen is dismissed before the new one is created, so only one
        // shows at a time.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = BaseDialog.showLoadingDialog(this, content);
    }

    @Override
    public void showToastRes(int res) {
        // Both resource-toast methods use the short duration.
        mToastHelper.showShortRes(res);
    }

    @Override
    public void showShortToastRes(int res) {
        mToastHelper.showShortRes(res);
    }

    public void showToast(String content) {
        mToastHelper.showShortSafe(content);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, once per gesture, and every event still goes on to normal
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            Utils.hideKeyboardOnTouchOutside(this, v, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    public abstract int getLayoutId();

    public abstract String getLogTag();

    public abstract void initView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(getLogTag() + "---onCreate");
        // Checked before setContentView, so a subclass that returns 0 fails at once.
        if (getLayoutId() == 0) throw new IllegalArgumentException("You must return a right contentView " +
                "layout resource Id");
        LanguageUtil.restartIfLanguageChanged(this, SplashActivity.class);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // initView runs before initPresenter, so view setup must not use getPresenter.
        initView();
        initPresenter();
        // Registered in onCreate because launchers must be registered before the activity starts;
        // results come back to onActivityResult(ActivityResult).
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(getLogTag() + "---onDestroy");
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.ACTION_DOWN:
                break;
            case KeyEvent.KEYCODE_BACK:
                // Releasing Back while the loading dialog shows cancels the presenter's pending
                // requests, which needs createPresenter to have returned a non-null presenter.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    getPresenter().cancelRequests();
                }
                break;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log(getLogTag() + "---onPause");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger.log(getLogTag() + "---onRestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(getLogTag() + "---onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log(getLogTag() + "---onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log(getLogTag() + "---onStop");
    }

    /**
     * Unlike openActivityWithBundle, this keeps the current activity running.
     */
    public void startActivityWithBundle(Class targetClass, Bundle extras) {
        Intent intent = new Intent();
        intent.putExtras(extras);
        intent.setClass(this, targetClass);
        startActivity(intent);
    }
}
