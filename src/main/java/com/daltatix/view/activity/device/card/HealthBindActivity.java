/*
 * Binds one QR entry: the user picks a photo, its QR text is decoded and redrawn as a new QR
 * image, and the bind button sends that text through K6BlueTools with the intent's type code, then
 * stores it under the entry name. The name and type arrive as the "business_card_name" and
 * "business_card_type" extras, and initData reloads text saved for that name. Photo results arrive
 * in onActivityResult, are decoded on a background AsyncTask, and fall back to CodeUtils callbacks
 * when that decoder returns null. Every successful path writes the shared content field that the
 * bind button later sends.
 */
package com.daltatix.view.activity.device.card;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import ce.com.cenewbluesdk.entity.k6.K6_SendQrCodeDownload;

import cn.dortafen.sport.databinding.ActivityWalletBindBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.ToastUtil;
import com.daltatix.utils.CodeUtils;
import com.daltatix.utils.QRCodeParseUtils;
import com.daltatix.utils.UriUtil;
import com.daltatix.utils.ZXingUtil;
import com.daltatix.utils.watchprocesshelper.TakePhotoUtils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.view.activity.home.weather.V2WalletBindVM;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class HealthBindActivity extends BaseActivity<V2WalletBindVM, ActivityWalletBindBinding> implements View.OnClickListener, CodeUtils.AnalyzeCallback {

    /**
     * Type code sent as the packet type; defaults to 0 if the intent lacks the extra.
     */
    private int businessCardType;
    /**
     * QR text shared by loading, decoding and sending. It is empty until storage or a decode fills
     * it, and the bind button will not send it while empty.
     */
    private String content;
    /**
     * Entry name from the intent, used in the title and hint and as the key under which content is
     * saved and reloaded.
     */
    private String businessCardName;
    private TakePhotoUtils takePhotoUtils;

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_bind);
        initImmersionBar();
        businessCardName = getIntent().getStringExtra("business_card_name");
        businessCardType = getIntent().getIntExtra("business_card_type", 0);
        // The title format uses the name once; the hint format below uses it twice.
        setTitle(String.format(getString(R.string.business_card_bind_title), businessCardName));
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);
        bindingView.ivWalletBindQrCode.setOnClickListener(this);
        bindingView.btWalletBind.setOnClickListener(this);
        bindingView.tvWalletBindHint.setText(String.format(getString(R.string.business_card_bind_hint), businessCardName, businessCardName));
        initData();
    }

    private void initData() {
        // Photo helper built with viewModel.fileCachePath; the image tap relies on it for
        // permissions and picking.
        takePhotoUtils = new TakePhotoUtils(this, viewModel.fileCachePath);
        content = SharedPreferenceUtils.getInstance().getQRCode(businessCardName);
        Log.d("二维码内容", content);
        if (!TextUtils.isEmpty(content)) {
            // Posted so it runs after the first layout pass, when the view has real dimensions.
            // Called directly in onCreate, getWidth and getHeight would return 0 and the image
            // would not match the view.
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
                // The picture flow starts only when checkPermissions returns true; otherwise the
                // tap ends here.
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
                Log.d("BusinessCardBindActivity", "二维码数据" + content);
                // The text is converted to UTF-8 bytes for the packet, e.g. "ab1" gives [97, 98,
                // 49]; characters beyond ASCII take two to four bytes each.
                byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
                Log.d("BusinessCardBindActivity", "二维码转化数据" + Arrays.toString(bytes));
                K6BlueTools.sendQrCodeDownload(new K6_SendQrCodeDownload(businessCardType, bytes));
                // Stored under the entry name right after the send call, so reopening this entry
                // shows the same code again.
                SharedPreferenceUtils.getInstance().saveQRCode(businessCardName, content);
                // After a fixed 1000 ms the loading indicator is dismissed and a completion toast
                // shown, independent of the send call's outcome.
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
        // Handles only request code 1022 with RESULT_OK and non-null data. The returned Uri is
        // converted to a file path and decoded; other results reach only super.
        if (requestCode == 1022) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                String path = UriUtil.getRealPathFromUri(this, data.getData());
                parsePhoto(path);
            }
        }
    }

    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(HealthBindActivity.this, getString(R.string.no_qr_code), Toast.LENGTH_SHORT).show();
            return;
        }
        content = result;
        int width = bindingView.ivWalletBindQrCode.getWidth();
        int height = bindingView.ivWalletBindQrCode.getHeight();
        Bitmap bitmap = ZXingUtil.createQRImage(content, width, height);
        bindingView.ivWalletBindQrCode.setImageBitmap(bitmap);
    }

    @Override
    public void onAnalyzeFailed() {
        Toast.makeText(HealthBindActivity.this, getString(R.string.no_qr_code), Toast.LENGTH_SHORT).show();
    }


    /**
     * 解析二维码图片
     */
    private void parsePhoto(String path) {
        // The task stores the path itself, and doInBackground reads that field, not the execute
        // argument.
        new QrCodeAsyncTask(this, path).execute(path);
    }

    /**
     * 异步线程解析二维码
     */
    class QrCodeAsyncTask extends AsyncTask<String, Integer, String> {
        /**
         * Keeps the activity in a weak reference next to the path. Being an inner class, the task
         * reaches handleQrCode on the enclosing activity.
         */
        private WeakReference<Activity> mWeakReference;
        private String path;

        public QrCodeAsyncTask(Activity activity, String path) {
            mWeakReference = new WeakReference<Activity>(activity);
            this.path = path;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Decoding happens off the main thread. A null return sends the work to the CodeUtils
            // fallback.
            return QRCodeParseUtils.syncDecodeQRCode(path);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Back on the main thread, the file is decoded into a bitmap and passed on, although
            // the display is rebuilt from the text alone.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            handleQrCode(path, result, bitmap);
        }
    }

    public void handleQrCode(String path, String result, Bitmap mBitmap) {
        // A null result falls back to CodeUtils, which reports through onAnalyzeSuccess or
        // onAnalyzeFailed on this activity. Any non-null result, including an empty string, goes
        // straight to handleResult.
        if (result == null) {
            CodeUtils.analyzeBitmap(path, HealthBindActivity.this);
        } else {
            handleResult(result, mBitmap);
        }
    }

    private void handleResult(String result, Bitmap mBitmap) {
        Log.d("handleResult", "二维码结果" + result);
        content = result;
        // The decoded text is turned back into a QR image sized to the view, so the screen shows a
        // clean code rather than the original photo.
        int width = bindingView.ivWalletBindQrCode.getWidth();
        int height = bindingView.ivWalletBindQrCode.getHeight();
        Bitmap bitmap = ZXingUtil.createQRImage(content, width, height);
        bindingView.ivWalletBindQrCode.setImageBitmap(bitmap);
    }
}
