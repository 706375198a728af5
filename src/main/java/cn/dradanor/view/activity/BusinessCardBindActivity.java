/*
 * Lets the user pick an image, decodes the QR code in it, redraws the decoded text as a new QR
 * bitmap, and on the bind button sends that text as UTF-8 bytes with the card type to the watch
 * through K6BlueTools. The text lives in content, which is filled either from the
 * SharedPreferences cache keyed by the card name at start, or by onAnalyzeSuccess. A result with
 * request code 1022 arrives in onActivityResult, is resolved to a file path and handed to
 * CodeUtils.analyzeBitmap, which calls back onAnalyzeSuccess or onAnalyzeFailed. The text is
 * written back to the cache only when it is sent.
 */
package cn.dradanor.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import ce.com.cenewbluesdk.entity.k6.K6_SendQrCodeDownload;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.utils.UriUtil;
import cn.dradanor.utils.ZXingUtil;
import cn.dradanor.utils.watchprocesshelper.TakePhotoUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2WalletBindVM;
import cn.dortafen.sport.databinding.ActivityWalletBindBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.daltatix.vfit.R;

import java.nio.charset.StandardCharsets;

/**
 * 名片绑定页面
 * - 通过 business_card_name 显示标题
 * - 选择二维码图片并识别、生成二维码
 * - 转换成 byte[] 写入设备
 */
public class BusinessCardBindActivity extends BaseActivity<V2WalletBindVM, ActivityWalletBindBinding> implements View.OnClickListener, CodeUtils.AnalyzeCallback {

    private TakePhotoUtils takePhotoUtils;
    /**
     * Decoded QR text; while it is null or empty, the bind button refuses to send.
     */
    private String content;
    private String businessCardName;
    /**
     * Type code from the list page, or 0 when the extra is absent.
     */
    private int businessCardType;

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_bind);
        initImmersionBar();
        businessCardName = getIntent().getStringExtra("business_card_name");
        businessCardType = getIntent().getIntExtra("business_card_type", 0);
        // The title resource is a format string filled with the card name; a missing name extra is
        // formatted as "null".
        setTitle(String.format(getString(R.string.business_card_bind_title), businessCardName));
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);

        // 点击监听
        bindingView.ivWalletBindQrCode.setOnClickListener(this);
        bindingView.btWalletBind.setOnClickListener(this);

        // 绑定文本
        bindingView.tvWalletBindHint.setText(
                String.format(getString(R.string.business_card_bind_hint), businessCardName, businessCardName)
        );

        initData();
    }

    private void initData() {
        // The helper is built here with the view model's cache path because onClick uses it later
        // for the QR image tap.
        takePhotoUtils = new TakePhotoUtils(this, viewModel.fileCachePath);
        // 加载缓存
        content = SharedPreferenceUtils.getInstance().getQRCode(businessCardName);
        Log.d("二维码内容", content);
        if (!TextUtils.isEmpty(content)) {
            // post defers the drawing until after layout, so getWidth and getHeight return the
            // measured size rather than 0.
            bindingView.ivWalletBindQrCode.post(() -> {
                int viewWidth = bindingView.ivWalletBindQrCode.getWidth();
                int viewHeight = bindingView.ivWalletBindQrCode.getHeight();
                Bitmap qrImage = ZXingUtil.createQRImage(content, viewWidth, viewHeight);
                bindingView.ivWalletBindQrCode.setImageBitmap(qrImage);
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wallet_bind_qr_code:
                // takePic runs only when checkPermissions returns true; otherwise this tap does
                // nothing further here.
                if (takePhotoUtils.checkPermissions()) {
                    takePhotoUtils.takePic();
                }
                break;
            case R.id.bt_wallet_bind:
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(this, "请选择二维码");
                    return;
                }
                // The loading view is closed by a fixed one-second timer rather than by any reply
                // from the device.
                showLoading();
                // The QR text goes out as UTF-8; for example, "abc" becomes 3 bytes, while each
                // non-ASCII character takes 2 to 4 bytes.
                byte[] bodyBuffer = content.getBytes(StandardCharsets.UTF_8);
                K6BlueTools.sendQrCodeDownload(new K6_SendQrCodeDownload(businessCardType, bodyBuffer));
                // The text is saved under the card name, so the next opening of the same card
                // redraws this code in initData.
                SharedPreferenceUtils.getInstance().saveQRCode(businessCardName, content);
                new Handler().postDelayed(() -> {
                    dismissLoading();
                    ToastUtil.showToast(BusinessCardBindActivity.this, "同步完成");
                }, 1000L);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and null data are ignored.
        if (requestCode == 1022 && resultCode == Activity.RESULT_OK && data != null) {
            String realPathFromUri = UriUtil.getRealPathFromUri(this, data.getData());
            CodeUtils.analyzeBitmap(realPathFromUri, this);
        }
    }

    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The new text replaces content but is not cached until the bind button sends it.
        content = result;
        // The view's current size is read directly, without post, because the screen is already
        // shown when a picked image is decoded.
        int viewWidth = bindingView.ivWalletBindQrCode.getWidth();
        int viewHeight = bindingView.ivWalletBindQrCode.getHeight();
        Bitmap qrImage = ZXingUtil.createQRImage(content, viewWidth, viewHeight);
        bindingView.ivWalletBindQrCode.setImageBitmap(qrImage);
    }

    @Override
    public void onAnalyzeFailed() {
        Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
    }
}
