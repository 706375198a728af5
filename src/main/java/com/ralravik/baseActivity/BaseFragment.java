package com.ralravik.baseActivity;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments that take clicks through onSingleClick, so a double tap runs once.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    private final OnSingleClickHelper mSingleClickHelper = new OnSingleClickHelper() {
        @Override
        public void onSingleClick(View view) {
            BaseFragment.this.onSingleClick(view);
        }
    };

    @Override
    public void onClick(View v) {
        mSingleClickHelper.onClick(v);
    }

    /**
     * 单击事件回调，由子类实现
     */
    public void onSingleClick(View v) {

    }
}
