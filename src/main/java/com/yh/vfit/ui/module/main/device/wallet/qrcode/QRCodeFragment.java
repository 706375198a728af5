/*
 * Lets the user pick a gallery image containing a payment QR code and sends its text to the
 * device. Tapping the image checks storage permission and opens the picker. The picked URI is
 * turned into a file path, and the presenter decodes that file off the main thread.
 * showQrCodeResult then either falls back to CodeUtils.analyzeBitmap or stores the text in content
 * and shows a freshly generated QR image. The bind button sends content as UTF-8 bytes, together
 * with the type taken from the arguments. Success comes back through onBindSucceed as a toast.
 */
package com.yh.vfit.ui.module.main.device.wallet.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.qrcode.CodeUtils;
import com.yh.vfit.utils.PermissionsUtil;
import com.yh.vfit.utils.UriUtil;
import com.yh.vfit.views.LeftRightTextView;

import io.reactivex.disposables.Disposable;

import java.nio.charset.StandardCharsets;

public class QRCodeFragment extends BaseImmersiveFragment<QRCodePresenter>
  implements QRCodeContract.IQRCodeView,
  LeftRightTextView.ChangeSwitchState, View.OnClickListener,
  CodeUtils.AnalyzeCallback {
  @BindView(R.id.iv_bind_qr_code)
  ImageView ivBindQRCode;
  @BindView(R.id.tv_bind_hint)
  TextView tvBindHint;
  private String name;
  private int type;

  /**
   * The picker is launched through the host activity with this code, and onActivityResult compares
   * against it.
   */
  public int REQUEST_LIST_CODE = 1;

  /**
   * Chooses the permission set by API level: READ_MEDIA_IMAGES on API 33 and above, read and write
   * external storage below that. When a permission is missing it starts a request and returns
   * false. The listener callbacks do nothing, so the user has to tap again after granting. The
   * request's Disposable is handed to the presenter's subscription manager.
   */
  private boolean checkStoragePermission() {
    String[] storagePermissions;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      storagePermissions = new String[]{
        Manifest.permission.READ_MEDIA_IMAGES
      };
    } else {
      storagePermissions = new String[]{
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
      };
    }
    if (!PermissionsUtil.hasPermissions(this, storagePermissions)) {
      Disposable disposable =
        PermissionsUtil.requestPermissions(
          this,
          new PermissionsUtil.OnRequestListener() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {

            }

            @Override
            public void onDeniedPermanently() {

            }
          },
          storagePermissions);
      getPresenter().getSubscriptionManager().addDisposable(disposable);
      return false;
    }
    return true;
  }

  @Override
  public void showQrCodeResult(String path, String result,Bitmap bitmap) {
    // A null result means the background decode found nothing. CodeUtils then analyzes the file
    // and answers through onQrCodeDecoded or onNoQrCode.
    if (result == null) {
      CodeUtils.analyzeBitmap(path, this);
      return;
    }
    Log.d("handleResult", "二维码结果" + result);
    this.content = result;
    // The generated QR image is sized to the ImageView's current laid-out width and height.
    int width = ivBindQRCode.getWidth();
    int height = ivBindQRCode.getHeight();
    Bitmap bp = CodeUtils.createImage(this.content,
      width, height);
    ivBindQRCode.setImageBitmap(bp);
  }

  @Override
  public void onSwitchStateChanged(LeftRightTextView view, boolean on) {

  }

  /**
   * Holds the decoded QR text. It stays null until a decode succeeds, and the bind button refuses
   * to send while it is null.
   */
  private String content;
  private DeviceActivity deviceActivity;

  @NonNull
  @Override
  public String getLogTag() {
    return getClass().getSimpleName();
  }

  @Override
  public void initData() {
    BaseBundle args = getArguments();
    // Without arguments, type stays 0 and name stays null. The hint string receives name in both
    // of its placeholders.
    if (args != null) {
      type = args.getInt("qr_code");
      name = args.getString("qr_code_name");

    }
    tvBindHint.setText(String.format(getString(R.string.qr_code_bind_hint),
      name, name));
  }


  @NonNull
  @Override
  public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return inflater.inflate(R.layout.fragment_qr_code, parent, false);
  }

  @Override
  public void initView() {
    deviceActivity = (DeviceActivity) getActivity();
  }

  @Override
  public QRCodePresenter createPresenter() {
    return new QRCodePresenter(this);
  }

  @Override
  public void onBindSucceed() {
    Toast.makeText(getContext(), getString(R.string.qr_code_bind_succeed), Toast.LENGTH_SHORT).show();
  }


  /**
   * 打开本地相册
   */
  public void openImagePicker() {
    Intent innerIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    innerIntent.setType("image/*");
    getActivity().startActivityForResult(innerIntent, REQUEST_LIST_CODE);
  }

  @Override
  public void onQrCodeDecoded(Bitmap mBitmap, String result) {
    // Both null and empty results count as no QR code. Otherwise the text is stored and redrawn
    // exactly as in showQrCodeResult.
    if (TextUtils.isEmpty(result)) {
      Toast.makeText(getContext(), getString(R.string.no_qr_code), Toast.LENGTH_SHORT).show();
    } else {
      this.content = result;
      int width = ivBindQRCode.getWidth();
      int height = ivBindQRCode.getHeight();
      Bitmap bp = CodeUtils.createImage(this.content,
        width, height);
      ivBindQRCode.setImageBitmap(bp);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The path is decoded only for the picker's request code, an OK result and non-null data; a
    // cancelled pick does nothing.
    if (requestCode == REQUEST_LIST_CODE) {
      if (resultCode == Activity.RESULT_OK) {
        if (data != null) {
          Uri selectBitmapUri = data.getData();
          String path = UriUtil.getPathFromUri(getContext(), selectBitmapUri);
          getPresenter().decodeQrCodeImage(path, getActivity());
        }
      }
    }
  }

  @OnClick({R.id.iv_bind_qr_code, R.id.btn_qr_code_bind})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_bind_qr_code: {
        // If permission is missing, the request starts and the picker opens only on a later tap.
        if (checkStoragePermission()) {
          openImagePicker();
        }
      }
      break;
      case R.id.btn_qr_code_bind:
        if (content != null) {
          // The text is encoded as UTF-8 and sent with the wallet type chosen on the previous
          // screen.
          byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
          getPresenter().bindDevice(type, bytes);
        } else {
          Toast.makeText(getContext(), getString(R.string.no_qr_code), Toast.LENGTH_LONG).show();
        }
        break;

    }
  }

  @Override
  public void onNoQrCode() {
    Toast.makeText(getContext(), getString(R.string.no_qr_code), Toast.LENGTH_SHORT).show();
  }
}
