/*
 * Lets the user pick a photo of a QR code, decodes its text, shows it as a freshly generated QR
 * image, and sends that text to the connected device as a card of the type passed in the intent.
 * The text is kept in the content field. That field is first filled from preferences under the
 * card name, is replaced by each successful decode, and is read when the bind button is pressed. A
 * tap on the image starts the photo pick, and onActivityResult hands the file path to
 * QrCodeAsyncTask. A null decode falls back to CodeUtils, which reports back through
 * onAnalyzeSuccess or onAnalyzeFailed.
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

public class NucleicBindActivity extends BaseActivity<V2WalletBindVM, ActivityWalletBindBinding> implements View.OnClickListener, CodeUtils.AnalyzeCallback {

    private TakePhotoUtils takePhotoUtils;
    private String content;
    private String businessCardName;
    private int businessCardType;

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_bind);
        initImmersionBar();
        // The card name is the preferences key for the saved QR text and also fills the title and
        // hint; a missing type extra falls back to 0.
        businessCardName = getIntent().getStringExtra("business_card_name");
        businessCardType = getIntent().getIntExtra("business_card_type",0);
        setTitle(String.format(getString(R.string.business_card_bind_title),businessCardName));
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white), true);
        bindingView.ivWalletBindQrCode.setOnClickListener(this);
        bindingView.btWalletBind.setOnClickListener(this);
        bindingView.tvWalletBindHint.setText(String.format(getString(R.string.business_card_bind_hint),businessCardName,businessCardName));
        initData();
    }

    private void initData() {
        // Photos are cached in the view model's directory; onClick relies on this object being
        // created here before any tap.
        takePhotoUtils = new TakePhotoUtils(this, viewModel.fileCachePath);
        // Text saved by an earlier bind for this card name, so the preview reappears when the
        // screen is opened again.
        content = SharedPreferenceUtils.getInstance().getQRCode(businessCardName);
        Log.d("二维码内容",content);
        if(!TextUtils.isEmpty(content)){
            // Posted so the image view has been laid out first; before layout its width and height
            // are still 0 and the generated bitmap would not fit.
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
        switch (v.getId()){
            case R.id.iv_wallet_bind_qr_code:
                // takePic runs only when checkPermissions reports true.
                if(takePhotoUtils.checkPermissions()){
                    takePhotoUtils.takePic();
                }
                break;
            case R.id.bt_wallet_bind:
                // There is nothing to send until a QR code has been decoded or restored from
                // preferences.
                if(TextUtils.isEmpty(content)){
                    ToastUtil.showToast(this,getString(R.string.select_qr_code));
                    return;
                }
                showLoading();
                Log.d("BusinessCardBindActivity","二维码数据" + content);
                // The device receives the UTF-8 bytes of the text, tagged with the card type from
                // the intent.
                byte[]qr_codes = content.getBytes(StandardCharsets.UTF_8);
                Log.d("BusinessCardBindActivity","二维码转化数据" + Arrays.toString(qr_codes));
                K6BlueTools.sendQrCodeDownload(new K6_SendQrCodeDownload(businessCardType,qr_codes));
                // Saved right after sending, without waiting for any reply from the device, so the
                // next visit shows this code.
                SharedPreferenceUtils.getInstance().saveQRCode(businessCardName,content);
                // The loading indicator closes and the completion toast appears after a fixed 1000
                // ms, whatever the device answers.
                new Handler().postDelayed(() -> {
                    dismissLoading();
                    ToastUtil.showToast(this,getString(R.string.complete_synchronously));
                },1000);
                break;
            default: break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 1022 and RESULT_OK are handled, and a null intent is
        // ignored.
        if (requestCode == 1022) {
            if (resultCode == RESULT_OK) {
                if (data == null)
                    return;
                String imagePath = null;
                // The picked Uri is turned into a file path because both decoders read from a
                // path.
                imagePath = UriUtil.getRealPathFromUri(this, data.getData());
                parsePhoto(imagePath);
            }
        }
    }

    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        // Result of the fallback decoder: empty text counts as no QR code and leaves content
        // unchanged.
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(NucleicBindActivity.this, getString(R.string.no_qr_code), Toast.LENGTH_SHORT).show();
        } else {
            content = result;
            int width = bindingView.ivWalletBindQrCode.getWidth();
            int height = bindingView.ivWalletBindQrCode.getHeight();
            Bitmap bitmap = ZXingUtil.createQRImage(content, width, height);
            bindingView.ivWalletBindQrCode.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onAnalyzeFailed() {
        Toast.makeText(NucleicBindActivity.this, getString(R.string.no_qr_code), Toast.LENGTH_SHORT).show();
    }

    private void parsePhoto(String imagePath) {
        QrCodeAsyncTask task = new QrCodeAsyncTask(this, imagePath);
        task.execute(imagePath);
    }

    /**
     * Decodes the picked image off the main thread, then passes the result back to the activity on
     * the main thread.
     */
    class QrCodeAsyncTask extends AsyncTask<String, Integer, String> {

        private String path;

        private WeakReference<Activity> mWeakReference;

        public QrCodeAsyncTask(Activity activity, String path) {
            this.mWeakReference = new WeakReference(activity);
            this.path = path;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Uses the path given to the constructor; the execute argument is not read.
            return QRCodeParseUtils.syncDecodeQRCode(path);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The photo file is loaded into a bitmap on the main thread before the result is
            // handed on.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            NucleicBindActivity.this.handleQrCode(path, result, bitmap);
        }
    }

    public void handleQrCode(String imagePath, String result, Bitmap mBitmap) {
        // A null result from the first decoder triggers a second attempt with CodeUtils, whose
        // callbacks finish the flow.
        if (result == null) {
            CodeUtils.analyzeBitmap(imagePath, this);
        } else {
            handleResult(result, mBitmap);
        }
    }

    /**
     * Stores the decoded text so the bind button sends it, and rebuilds the preview from that text
     * at the view's current size instead of showing the original photo.
     */
    private void handleResult(String result, Bitmap mBitmap) {
        Log.d("handleResult","二维码结果" + result);
        content = result;
        int width = bindingView.ivWalletBindQrCode.getWidth();
        int height = bindingView.ivWalletBindQrCode.getHeight();
        Bitmap bitmap = ZXingUtil.createQRImage(content, width, height);
        bindingView.ivWalletBindQrCode.setImageBitmap(bitmap);
    }
}
