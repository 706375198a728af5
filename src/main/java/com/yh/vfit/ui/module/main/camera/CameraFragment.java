package com.yh.vfit.ui.module.main.camera;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;

/**
 * The remote-camera page that the watch opens (MainActivity and the device tab start it by this
 * class's name). Only the page frame is here: the CameraX preview and its controls
 * (CameraFragment_ViewBinding) need the CameraX library, which is not in the build.
 */
public class CameraFragment extends BaseImmersiveFragment<BasePresenter> {

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setBackgroundColor(Color.BLACK);
        return frame;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    public void onViewClicked(View view) {
        goBack();
    }
}
