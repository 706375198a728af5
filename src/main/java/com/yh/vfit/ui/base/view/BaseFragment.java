/*
 * Base fragment for MVP screens that hands loading dialogs, toasts and fragment switching to its
 * host, cast to BaseActivity. Each of those helpers returns quietly when there is no activity or
 * it is finishing. onCreateView builds the view with createView, binds ButterKnife and calls
 * initView; onActivityCreated then creates the presenter and calls initData. The result launcher
 * is registered in onCreate and delivers to onActivityResult, and lifecycle steps are logged with
 * getLogTag.
 */
package com.yh.vfit.ui.base.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.yh.vfit.ui.base.contract.BaseContract;
import com.yh.vfit.ui.base.presenter.BasePresenter;

import logger.Logger;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseContract.IBaseView , ActivityResultCallback<ActivityResult> {

    /**
     * A dialog that a subclass may set; onDestroy dismisses it if it is still showing.
     */
    protected Dialog baseDialog;
    private P mPresenter;
    private ActivityResultLauncher<Intent> activityResultLauncher;

    @Override
    public void showLoadingRes(@StringRes int res) {
        // The cast requires the host to be a BaseActivity; any other activity throws
        // ClassCastException here.
        BaseActivity activity = (BaseActivity) getActivity();
        // With no host, or a finishing host, the request is dropped without error.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.showLoading(getString(res));
    }

    @Override
    public void dismissLoading() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.dismissLoading();
    }


    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        //Call in child if we want get result
    }

    public void goBack() {
        if (null != getActivity() && !getActivity().isFinishing()) {
            // Uses the activity's back handling, so a back-stack entry added by switchFragment is
            // popped first.
            getActivity().onBackPressed();
        }
    }

    /**
     * Fragment has no onKeyDown, so this plain method returns false unless a subclass changes it,
     * and a host must call it itself.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void showToast(String content) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.showToast(content);
    }

    @Override
    public void showToastRes(@StringRes int stringId) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Both resource-toast methods go through the host's short-toast path.
        activity.showShortToastRes(stringId);
    }

    @Override
    public void showShortToastRes(@StringRes int stringId) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.showShortToastRes(stringId);
    }

    public void switchFragment(@IdRes int resId, @NonNull BaseFragment current, @NonNull BaseFragment next) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The next fragment's simple class name becomes the back-stack name, so every switch made
        // this way goes on the back stack.
        activity.switchFragment(resId, current, next, next.getClass().getSimpleName());
    }

    public void openActivityForResult(Class targetClass, Bundle extras) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The result returns through the launcher registered in onCreate to
        // onActivityResult(ActivityResult), and the launch happens only while the host is alive.
        Intent intent = new Intent(activity, targetClass);
        intent.putExtras(extras);
        activityResultLauncher.launch(intent);
    }

    public void showLoading(String content) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.showLoading(content);
    }

    public void showShortToast(String text) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.showToast(text);
    }

    public abstract P createPresenter();

    public abstract void initData();

    @NonNull
    public abstract View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);

    @NonNull
    public abstract String getLogTag();

    public abstract void initView();

    @SuppressLint("CommitTransaction")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log(getLogTag() + "---onActivityCreated");
        // Created here rather than with the view, so getPresenter is null during onCreateView and
        // initView.
        mPresenter = createPresenter();
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.log(getLogTag() + "---onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(getLogTag() + "---onCreate");
        // Registered in onCreate because launchers must be registered before the fragment is
        // created.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.log(getLogTag() + "---onCreateView");
        View rootView = null;
        // With no container, for example a fragment added without a view id, nothing is built,
        // ButterKnife is not bound, initView is skipped and null is returned.
        if (container != null) {
            rootView = createView(inflater, container);
            ButterKnife.bind(this, rootView);
            initView();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only baseDialog is dismissed here; the host's loading dialog is left to the activity.
        if (baseDialog != null && baseDialog.isShowing()) {
            baseDialog.dismiss();
        }
        Logger.log(getLogTag() + "---onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log(getLogTag() + "---onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.log(getLogTag() + "---onDetach");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires for each hide and show that switchFragment performs on this fragment.
        Logger.log(getLogTag() + "---onHiddenChanged--->hidden:" + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log(getLogTag() + "---onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(getLogTag() + "---onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log(getLogTag() + "----onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log(getLogTag() + "---onStop");
    }
}
