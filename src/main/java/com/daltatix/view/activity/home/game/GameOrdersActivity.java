/*
 * Shows the purchase-records screen. It sets the layout and title, styles the title bar through
 * the base class, and applies ImmersionBar status-bar styling.
 */
package com.daltatix.view.activity.home.game;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;

public class GameOrdersActivity extends BaseActivity {

    LinearLayout mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_orders);
        setTitle(getString(R.string.purchase_records));


        mView = findViewById(R.id.root_view);

        // The base-class title-bar style is applied before the immersion bar is initialized.
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);
        initImmersionBar();
        initList();
        initData();

    }

    public void initImmersionBar() {
        // Unlike the other game screens, this passes the root view's resource id to ImmersionBar
        // rather than the mView field.
        ImmersionBar.with(this)
                .titleBar(R.id.root_view)
                .statusBarDarkFont(true)
                .init();
    }

    private void initList() {
    }

    private void initData() {

    }
}
