/*
 * Lets the user attach a QR code to one wallet and send it through K6BlueTools. The wallet name
 * and type come from the launching intent. The QR text is held in content, which starts from the
 * code saved for that wallet name and is replaced by decoding a chosen image; each time it is
 * redrawn as a fresh QR bitmap in the image view. Binding sends the text with the type and saves
 * it under the wallet name.
 */
package com.daltatix.view.activity.device.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ce.com.cenewbluesdk.entity.k6.K6_SendQrCodeDownload;

import cn.dortafen.sport.databinding.ActivityWalletBindBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.ToastUtil;
import com.daltatix.utils.CodeUtils;
import com.daltatix.utils.UriUtil;
import com.daltatix.utils.ZXingUtil;
import com.daltatix.utils.watchprocesshelper.TakePhotoUtils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.view.activity.home.weather.V2WalletBindVM;

public class WalletBindActivity extends BaseActivity<V2WalletBindVM, ActivityWalletBindBinding> implements View.OnClickListener,CodeUtils.AnalyzeCallback{

    private String walletName;
    private int walletType;
    private TakePhotoUtils takePhotoUtils;
    /**
     * The QR text for this wallet. It stays empty until a saved code is found or an image is
     * decoded, and binding is refused while it is.
     */
    private String content;

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_bind);
        initImmersionBar();
        walletName = getIntent().getStringExtra("wallet_name");
        // A missing extra leaves the type at 0.
        walletType = getIntent().getIntExtra("wallet_type", 0);
        setTitle(String.format(getString(R.string.wallet_bind_title), walletName));
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);
        bindingView.ivWalletBindQrCode.setOnClickListener(this);
        bindingView.btWalletBind.setOnClickListener(this);
        bindingView.tvWalletBindHint.setText(String.format(getString(R.string.wallet_bind_hint), walletName, walletName));

        initData();

    }

    private void initData() {
        takePhotoUtils = new TakePhotoUtils(this, viewModel.fileCachePath);
        // Codes are saved per wallet name, so each wallet keeps its own code across visits.
        content = SharedPreferenceUtils.getInstance().getQRCode(walletName);
        if (!TextUtils.isEmpty(content)){
            // Posted so the image view has been laid out and its size is known
            bindingView.ivWalletBindQrCode.post(() -> {
                int width = bindingView.ivWalletBindQrCode.getWidth();
                int height = bindingView.ivWalletBindQrCode.getHeight();
                Bitmap bitmap = ZXingUtil.createQRImage(content, width, height);
                bindingView.ivWalletBindQrCode.setImageBitmap(bitmap);
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wallet_bind_qr_code:
                // Nothing happens if the permission check fails.
                if (takePhotoUtils.checkPermissions()) {
                    takePhotoUtils.takePic();
                }
                break;
            case R.id.bt_wallet_bind:
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(this, getString(R.string.select_qr_code));
                    return;
                }
                showLoading();
                // String.getBytes() encodes the text with the platform default charset before it
                // is sent with the wallet type.
                byte[] bytes = content.getBytes();
                K6BlueTools.sendQrCodeDownload(new K6_SendQrCodeDownload(walletType, bytes));
                // The code is saved only here, so a decoded image that is never bound is not kept
                // for the next visit.
                SharedPreferenceUtils.getInstance().saveQRCode(walletName, content);
                // The completion toast appears after a fixed 1000 ms and does not wait for any
                // reply from the device.
                new Handler().postDelayed(() -> {
                    dismissLoading();
                    ToastUtil.showToast(this, getString(R.string.complete_synchronously));
                }, 1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 1022 that are OK and carry data are decoded; a cancelled
        // pick is ignored without a message.
        if (requestCode == 1022) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    String pathFromUri = UriUtil.getRealPathFromUri(this, uri);
                    CodeUtils.analyzeBitmap(pathFromUri, this);
                }
            }
        }
    }

    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        if (TextUtils.isEmpty(result)){
            Toast.makeText(this, getString(R.string.no_qr_code), Toast.LENGTH_SHORT).show();
        }else {
            content = result;
            // By now the view has been laid out, so its current size is read directly rather than
            // through a posted call as in initData.
            int width = bindingView.ivWalletBindQrCode.getWidth();
            int height = bindingView.ivWalletBindQrCode.getHeight();
            Bitmap bitmap = ZXingUtil.createQRImage(content, width, height);
            bindingView.ivWalletBindQrCode.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onAnalyzeFailed() {
        Toast.makeText(this, getString(R.string.no_qr_code), Toast.LENGTH_SHORT).show();
    }
}
