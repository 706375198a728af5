/*
 * Adds a status-bar inset on top of BaseBlueActivity so that the view base_titleView_top gets a
 * top margin, and releases that setup on destroy. immersionBarEnabled returns true here, so both
 * steps run unless a subclass overrides it.
 */
package com.ralravik.baseActivity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.SimpleImmersionOwner;
import com.daltatix.vfit.R;

public class BaseTitleBlueActivity extends BaseBlueActivity implements SimpleImmersionOwner {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        // Done in onPostCreate, after onCreate has set the content view, so base_titleView_top can
        // be found.
        super.onPostCreate(savedInstanceState);
        if (immersionBarEnabled()) {
            initImmersionBar();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBarEnabled()) {
            ImmersionBar.with(this).destroy();
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBarMarginTop(R.id.base_titleView_top).init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
