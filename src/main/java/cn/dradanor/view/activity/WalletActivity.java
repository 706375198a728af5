/*
 * Offers four wallet entries; a tap opens WalletBindActivity with the chosen entry's display name
 * and a numeric type code as extras. Names come from string resources except one fixed literal.
 * The codes run 2 through 5 in the order the cases list them.
 */
package cn.dradanor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2WalletVM;
import cn.dortafen.sport.databinding.ActivityWalletBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

public class WalletActivity extends BaseActivity<V2WalletVM, ActivityWalletBinding> implements View.OnClickListener {

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        initImmersionBar();
        setTitle(R.string.wallet);
        // Back icon, black title and white bar, matching the other settings screens built on
        // BaseActivity.
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);
        bindingView.tvWalletAlipay.setOnClickListener(this);
        bindingView.tvWalletWeChar.setOnClickListener(this);
        bindingView.tvWalletGooglePay.setOnClickListener(this);
        bindingView.tvWalletPayPal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The 0 and empty-name defaults would be sent only for a view id outside the four cases;
        // each of the four listeners registered in onCreate matches one.
        int walletType = 0;
        String walletName = "";
        switch (v.getId()) {
            case R.id.tv_wallet_alipay:
                walletName = getString(R.string.wallet_alipay);
                walletType = 2;
                break;
            case R.id.tv_wallet_we_char:
                walletName = getString(R.string.wallet_we_char);
                walletType = 3;
                break;
            case R.id.tv_wallet_pay_pal:
                walletName = "PayPal";
                walletType = 4;
                break;
            case R.id.tv_wallet_google_pay:
                walletName = getString(R.string.wallet_google_pay);
                walletType = 5;
                break;
        }

        // The bind screen receives the entry as "wallet_name" and "wallet_type" extras, e.g. the
        // fourth case passes type 5.
        Intent intent = new Intent();
        intent.setClass(this, WalletBindActivity.class);
        intent.putExtra("wallet_name", walletName);
        intent.putExtra("wallet_type", walletType);
        startActivity(intent);
    }
}
