/*
 * Lets the user pick a QR code image for a wallet, decodes it, redraws it on screen and sends its
 * text to a watch over Bluetooth. onCreate reads the wallet name and type from the intent, and
 * initData restores the QR text last saved for that name. Tapping the image starts TakePhotoUtils;
 * its result arrives in onActivityResult and is decoded by CodeUtils into onAnalyzeSuccess or
 * onAnalyzeFailed. The shared field content holds the current QR text, and the bind button sends
 * and saves that text.
 */
package cn.dradanor.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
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

public class WalletBindActivity extends BaseActivity<V2WalletBindVM, ActivityWalletBindBinding> implements View.OnClickListener, CodeUtils.AnalyzeCallback {

    /**
     * Used as the key for the saved QR text and inserted into the title and the hint.
     */
    private String walletName;
    /**
     * Defaults to 0 when the intent has no "wallet_type" extra, and is passed unchanged to
     * K6_SendQrCodeDownload.
     */
    private int walletType;
    /**
     * Stays null or empty until it is restored in initData or decoded from an image; the bind
     * button refuses to send while it is empty.
     */
    private String content;
    private TakePhotoUtils takePhotoUtils;


    /**
     * Has ImmersionBar treat the layout's rootView as the title bar so it is offset for the status
     * bar.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: BaseActivity's override creates bindingView and viewModel, which the
        // lines below and initData dereference.
        setContentView(R.layout.activity_wallet_bind);
        initImmersionBar();
        walletName = getIntent().getStringExtra("wallet_name");
        walletType = getIntent().getIntExtra("wallet_type", 0);

        // If the intent has no "wallet_name" extra, String.format inserts the text "null" here.
        setTitle(String.format(getString(R.string.wallet_bind_title), walletName));

        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);
        bindingView.ivWalletBindQrCode.setOnClickListener(this);
        bindingView.btWalletBind.setOnClickListener(this);
        bindingView.tvWalletBindHint.setText(String.format(getString(R.string.wallet_bind_hint), walletName , walletName));
        initData();
    }

    private void initData() {
        // Reads viewModel.fileCachePath, so this relies on setContentView having already created
        // the ViewModel.
        takePhotoUtils = new TakePhotoUtils(this ,viewModel.fileCachePath);
        content = SharedPreferenceUtils.getInstance().getQRCode(walletName);
        if (!TextUtils.isEmpty(content)) {
            // Deferred with post so the drawing runs after layout; before layout getWidth and
            // getHeight return 0.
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
                // A pick starts only when checkPermissions returns true; otherwise this tap does
                // nothing further.
                if (takePhotoUtils.checkPermissions()){
                    takePhotoUtils.takePic();
                }

                break;
            case R.id.bt_wallet_bind:
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(this, "请选择二维码");
                    return;
                }
                showLoading();
                // With no charset argument, the text is encoded in the platform default, which is
                // UTF-8 on Android.
                byte[] bytes = content.getBytes();
                K6BlueTools.sendQrCodeDownload(new K6_SendQrCodeDownload(walletType, bytes));
                // Saved under walletName, so initData restores this code the next time the screen
                // opens for the same wallet.
                SharedPreferenceUtils.getInstance().saveQRCode(walletName, content);
                // The loading indicator is dismissed and the completion toast is shown after a
                // fixed 1000 ms delay on the main thread.
                new Handler().postDelayed(() -> {
                    dismissLoading();
                    ToastUtil.showToast(WalletBindActivity.this, "同步完成");
                }, 1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1022, RESULT_OK and a non-null intent is decoded; any
        // other result is ignored.
        if (requestCode == 1022) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Converts the returned content Uri to a file path, and CodeUtils reports the
                    // outcome back through this activity's callbacks.
                    CodeUtils.analyzeBitmap(UriUtil.getRealPathFromUri(this, data.getData()), this);
                }
            }
        }
    }

    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        // An empty decoded string gets the same toast as a failed decode, and content keeps its
        // previous value.
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            return;
        }
        content = result;
        // The image view is already laid out by now, so its size is read directly without post.
        int width = bindingView.ivWalletBindQrCode.getWidth();
        int height = bindingView.ivWalletBindQrCode.getHeight();
        Bitmap qrBitmap = ZXingUtil.createQRImage(content, width, height);
        bindingView.ivWalletBindQrCode.setImageBitmap(qrBitmap);
    }

    @Override
    public void onAnalyzeFailed() {
        Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
    }


}
