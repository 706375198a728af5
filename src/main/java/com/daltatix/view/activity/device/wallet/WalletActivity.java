/*
 * Lists four wallet options and opens WalletBindActivity for the one tapped, passing its display
 * name and a numeric type code as extras.
 */
package com.daltatix.view.activity.device.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dortafen.sport.databinding.ActivityWalletBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.view.activity.home.weather.V2WalletVM;

public class WalletActivity extends BaseActivity<V2WalletVM, ActivityWalletBinding> implements View.OnClickListener {

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        initImmersionBar();
        setTitle(R.string.wallet);
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);

        bindingView.tvWalletAlipay.setOnClickListener(this);
        bindingView.tvWalletWeChar.setOnClickListener(this);
        bindingView.tvWalletGooglePay.setOnClickListener(this);
        bindingView.tvWalletPayPal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click from any other view keeps these defaults, an empty name and type 0.
        String walletName = "";
        int walletType = 0;
        switch (v.getId()) {
            case R.id.tv_wallet_alipay:
                walletName = getString(R.string.wallet_alipay);
                walletType = 2;
                break;
            case R.id.tv_wallet_we_char:
                walletName = getString(R.string.wallet_we_char);
                walletType = 3;
                break;
            case R.id.tv_wallet_google_pay:
                walletName = getString(R.string.wallet_google_pay);
                walletType = 5;
                break;
            case R.id.tv_wallet_pay_pal:
                // Unlike the other three, the PayPal name is a fixed string rather than a
                // localized resource.
                walletName = "PayPal";
                walletType = 4;
                break;
        }
        // WalletBindActivity reads these two keys back. It uses the name in its title and as the
        // key for the saved QR content, and it sends the type to the device along with that
        // content.
        Intent intent = new Intent();
        intent.setClass(this, WalletBindActivity.class);
        intent.putExtra("wallet_name", walletName);
        intent.putExtra("wallet_type", walletType);
        startActivity(intent);
    }
}
