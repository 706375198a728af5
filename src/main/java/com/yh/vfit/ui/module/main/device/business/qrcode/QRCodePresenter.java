/*
 * Connects the QR fragment to its model. bindQrCode forwards the command and bytes to the model,
 * and the model's success callback becomes showBindSuccess on the view. parseQrCodeFromImage
 * decodes the chosen file in an AsyncTask. onPostExecute, on the main thread, loads the bitmap
 * from the same path and hands the path, the decoded text (possibly null) and the bitmap to
 * showScanResult.
 */
package com.yh.vfit.ui.module.main.device.business.qrcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.yh.vfit.ui.base.presenter.BluetoothPresenter;
import com.yh.vfit.utils.QRCodeParseUtils;

import java.lang.ref.WeakReference;

public class QRCodePresenter extends BluetoothPresenter<QRCodeContract.IQRCodeView, QRCodeModel> implements QRCodeContract.IQRCodePresenter {

    public QRCodePresenter(QRCodeContract.IQRCodeView iView) {
        super(iView);
    }

    @Override
    public void bindSucceed() {
        getView().showBindSuccess();
    }

    @Override
    public QRCodeModel createModel() {
        return new QRCodeModel(this);
    }

    public void parseQrCodeFromImage(String path, Activity context) {
        // A new task is made for each call, because an AsyncTask instance can run execute only
        // once.
        QrCodeAsyncTask qrCodeAsyncTask = new QrCodeAsyncTask(context,path);
        qrCodeAsyncTask.execute(path);

    }

    public void bindQrCode(int command, byte[] data){
        getModel().sendQrCodeData(command, data);
    }

    public class QrCodeAsyncTask extends AsyncTask<String,Integer,String>{

        private WeakReference<Activity> mWeakReference;
        private String path;

        public QrCodeAsyncTask(Activity context, String path) {
            mWeakReference = new WeakReference<Activity>(context);
            this.path = path;
        }

        @Override
        public String doInBackground(String... strings) {

            // Runs off the main thread; a null return means no code was decoded, and the view then
            // falls back to a second analysis.
            return QRCodeParseUtils.decodeFromPath(path);

        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // The bitmap is decoded on the main thread from the path the worker used, so the view
            // gets the image together with the decoded text.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            ((QRCodeContract.IQRCodeView)getView()).showScanResult(path, result, bitmap);

        }
    }

}
