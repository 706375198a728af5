/*
 * Lets the user pick a photo of a QR code, decodes its text, shows that text as a freshly
 * generated QR image and sends it through K6BlueTools with the type code received in the intent.
 * onCreate reads the name and type extras, and initData restores any text saved earlier under that
 * name. Tapping the image starts the photo flow, and the chosen file comes back in
 * onActivityResult. It is decoded on an AsyncTask, and CodeUtils is used when that decoder returns
 * null; either path stores the text in content. The bind button sends content and saves it under
 * the name.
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

public class BusinessCardBindActivity extends BaseActivity<V2WalletBindVM, ActivityWalletBindBinding> implements View.OnClickListener, CodeUtils.AnalyzeCallback {

    /**
     * Forwarded as the packet type; 0 when the intent carries no such extra.
     */
    private int businessCardType;
    /**
     * Current QR text. It is loaded from storage in initData and replaced by each successful
     * decode. The bind button refuses to send while it is empty.
     */
    private String content;
    /**
     * Display name from the intent, used in the title and hint and as the storage key for content.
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
        // The title format takes the name once; the hint format below takes it twice.
        setTitle(String.format(getString(R.string.business_card_bind_title), businessCardName));
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);
        bindingView.ivWalletBindQrCode.setOnClickListener(this);
        bindingView.btWalletBind.setOnClickListener(this);
        bindingView.tvWalletBindHint.setText(String.format(getString(R.string.business_card_bind_hint), businessCardName, businessCardName));
        initData();
    }

    private void initData() {
        // The photo helper gets viewModel.fileCachePath and is what the image tap uses to check
        // permissions and take a picture.
        takePhotoUtils = new TakePhotoUtils(this, viewModel.fileCachePath);
        content = SharedPreferenceUtils.getInstance().getQRCode(businessCardName);
        Log.d("二维码内容", content);
        if (!TextUtils.isEmpty(content)) {
            // Deferred with post because the view has not been laid out yet in onCreate, so
            // getWidth and getHeight would return 0. The posted block runs after layout, so the
            // generated image matches the view size.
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
                // The picture flow starts only when checkPermissions returns true; otherwise this
                // tap does nothing further.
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
                // The text is encoded as UTF-8 before sending; for example "abc" becomes [97, 98,
                // 99], while each non-ASCII character takes two to four bytes.
                byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
                Log.d("BusinessCardBindActivity", "二维码转化数据" + Arrays.toString(bytes));
                K6BlueTools.sendQrCodeDownload(new K6_SendQrCodeDownload(businessCardType, bytes));
                // Saved under the display name after the send call, so initData shows it again the
                // next time this entry is opened.
                SharedPreferenceUtils.getInstance().saveQRCode(businessCardName, content);
                // The loading indicator is cleared and the completion toast shown after a fixed
                // 1000 ms, whatever the send call does.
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
        // Only request code 1022 with RESULT_OK and non-null data is handled. The chosen image's
        // Uri is turned into a file path for decoding; other results go only to super.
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
            Toast.makeText(BusinessCardBindActivity.this, getString(R.string.no_qr_code), Toast.LENGTH_SHORT).show();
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
        Toast.makeText(BusinessCardBindActivity.this, getString(R.string.no_qr_code), Toast.LENGTH_SHORT).show();
    }


    /**
     * 解析二维码图片
     */
    private void parsePhoto(String path) {
        // The task keeps the path as a field, and doInBackground reads that field rather than the
        // execute argument.
        new QrCodeAsyncTask(this, path).execute(path);
    }

    /**
     * 异步线程解析二维码
     */
    class QrCodeAsyncTask extends AsyncTask<String, Integer, String> {
        /**
         * Holds the activity weakly plus the file path. As an inner class, the task calls
         * handleQrCode on the enclosing activity.
         */
        private WeakReference<Activity> mWeakReference;
        private String path;

        public QrCodeAsyncTask(Activity activity, String path) {
            mWeakReference = new WeakReference<Activity>(activity);
            this.path = path;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs on a worker thread. A null return means this decoder found nothing and triggers
            // the CodeUtils fallback.
            return QRCodeParseUtils.syncDecodeQRCode(path);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread after decoding. The file is also decoded to a bitmap and
            // passed along, though handleResult renders from the text instead.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            handleQrCode(path, result, bitmap);
        }
    }

    public void handleQrCode(String path, String result, Bitmap mBitmap) {
        // Null hands the path to CodeUtils, which answers through onAnalyzeSuccess or
        // onAnalyzeFailed on this activity. Any non-null result, even an empty string, is accepted
        // directly.
        if (result == null) {
            CodeUtils.analyzeBitmap(path, BusinessCardBindActivity.this);
        } else {
            handleResult(result, mBitmap);
        }
    }

    private void handleResult(String result, Bitmap mBitmap) {
        Log.d("handleResult", "二维码结果" + result);
        content = result;
        // The text is re-encoded by ZXingUtil into a new QR image at the view's current size
        // instead of displaying the photo itself.
        int width = bindingView.ivWalletBindQrCode.getWidth();
        int height = bindingView.ivWalletBindQrCode.getHeight();
        Bitmap bitmap = ZXingUtil.createQRImage(content, width, height);
        bindingView.ivWalletBindQrCode.setImageBitmap(bitmap);
    }
}
