/*
 * Connects the QR screen to its Bluetooth model. It decodes a picked image on a background thread
 * through an AsyncTask and sends bind commands through the model. It also relays the model's bind
 * success to the view.
 */
package com.yh.vfit.ui.module.main.device.wallet.qrcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.yh.vfit.entity.device.DeviceSetting;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;
import com.yh.vfit.utils.QRCodeParseUtils;

import java.lang.ref.WeakReference;

public class QRCodePresenter extends BluetoothPresenter<QRCodeContract.IQRCodeView, QRCodeModel> implements QRCodeContract.IQRCodePresenter {
  private DeviceSetting deviceSetting;

  public QRCodePresenter(QRCodeContract.IQRCodeView view) {
    super(view);
  }



  @Override
  public void onBindSucceed() {
    getView().onBindSucceed();
  }

  @Override
  public QRCodeModel createModel() {
    return new QRCodeModel(this);
  }

/**
 * Runs one decode per call. The path is given to the task both in its constructor and as the
 * execute argument.
 */
public void decodeQrCodeImage(String path,Activity activity){
    final QrCodeAsyncTask runnable = new QrCodeAsyncTask(activity,path);
    runnable.execute(path);

}

  public void bindDevice(int type, byte[] bytes) {
  getModel().sendBindCommand(type,bytes);
  }

  /**
   * doInBackground decodes the file at the stored path off the main thread. onPostExecute, on the
   * main thread, loads the bitmap and hands the view the decoded text, which may be null so that
   * the view can try again.
   */
  public class QrCodeAsyncTask extends AsyncTask<String,Integer,String> {

    private String path;
    private WeakReference<Activity> mWeakReference;

    public QrCodeAsyncTask(Activity activity,String path){
      this.mWeakReference = new WeakReference<>(activity);
      this.path = path;
    }

    @Override
    public String doInBackground(String... voids) {
      // The varargs are ignored; the path set in the constructor is what gets decoded.
      return QRCodeParseUtils.decodeQRCode(path);
    }

    @Override
    public void onPostExecute(String str) {
      super.onPostExecute(str);
      Bitmap mBitmap = BitmapFactory.decodeFile(path);
      getView().showQrCodeResult(path,str,mBitmap);
    }
  }
}
