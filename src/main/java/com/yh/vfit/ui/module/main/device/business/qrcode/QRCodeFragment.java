/*
 * Lets the user pick an image, decodes a QR code from it, and redraws that code in the bind image;
 * the bind button then sends the decoded text to the device. Tapping the image checks the read
 * permission for the SDK level and opens the gallery. The picked URI is turned into a path and
 * handed to the presenter, whose background decode returns through showScanResult. If that decode
 * yields null, CodeUtils.analyzeBitmap makes a second attempt and answers in onAnalyzeResult. Both
 * paths store the text in content, which the bind button encodes as UTF-8 and sends with the type
 * read from the fragment arguments.
 */
package com.yh.vfit.ui.module.main.device.business.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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

/**
 * 二维码
 */
public class QRCodeFragment extends BaseImmersiveFragment<QRCodePresenter> implements QRCodeContract.IQRCodeView, LeftRightTextView.ChangeSwitchState, View.OnClickListener, CodeUtils.AnalyzeCallback {

    private DeviceActivity deviceActivity;

    @BindView(R.id.iv_bind_qr_code)
    ImageView ivBindQRCode;

    @BindView(R.id.tv_bind_hint)
    TextView tvBindHint;

    /**
     * Request code for the gallery pick, matched in onActivityResult to tell the pick's result
     * apart from other results.
     */
    public int REQUEST_LIST_CODE = 1;

    /**
     * Last decoded QR text. It stays null until a decode succeeds, and the bind button refuses to
     * send while it is null.
     */
    private String content;


    /**
     * Command value from the "qr_code" argument, passed to bindQrCode as the packet command; it
     * stays 0 when the argument is absent.
     */
    private int type;
    /**
     * Display name from "qr_code_name", used in the bind hint; it is null when no arguments were
     * given.
     */
    private String name;

    @Override
    public void showScanResult(String photo, String result, Bitmap bitmap) {
        // A null result means the background decode found nothing, so the file path goes to
        // CodeUtils.analyzeBitmap, whose answer arrives in onAnalyzeResult.
        if (result == null) {
            CodeUtils.analyzeBitmap(photo, this);
        } else {
            Log.d("handleResult", "二维码结果" + result);
            // Keeps the text for the bind button, then re-encodes it as a fresh QR image sized to
            // the ImageView's current width and height.
            content = result;
            //自动创建
            Bitmap qrcode = CodeUtils.createImage(content, ivBindQRCode.getWidth(), ivBindQRCode.getHeight());
            ivBindQRCode.setImageBitmap(qrcode);
        }
    }

    @Override
    public void onSwitchStateChanged(LeftRightTextView view, boolean switchState) {

    }

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initData() {
        // Arguments are optional; without them type stays 0, name stays null, and the hint is
        // still formatted.
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("qr_code");
            name = bundle.getString("qr_code_name");
        }
        // The same name fills both placeholders of the hint format; String.format prints a null
        // name as "null".
        tvBindHint.setText(String.format(getString(R.string.qr_code_bind_hint), name, name));
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_qr_code, container, false);
    }

    @Override
    public void initView() {
        // This cast assumes the host is DeviceActivity; any other host throws ClassCastException
        // here.
        deviceActivity = (DeviceActivity) getActivity();

    }

    @Override
    public void showBindSuccess() {
        Toast.makeText(getContext(), getString(R.string.qr_code_bind_succeed), Toast.LENGTH_SHORT).show();
    }


    @Override
    public QRCodePresenter createPresenter() {
        return new QRCodePresenter(this);
    }


    /**
     * 检查读取图片所需的权限，未授予时发起申请
     */
    private boolean checkStoragePermission() {
        String[] permissions;
        // On API 33 and above, the image read permission takes the place of the storage pair.
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= 33) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        // Returns true at once when PermissionsUtil reports the permissions as held, so the caller
        // can open the picker on the same tap.
        if (PermissionsUtil.hasPermissions(this, permissions)) {
            return true;
        }
        // Otherwise a request starts and false is returned, so the picker does not open on this
        // tap. The callbacks take no action, so after granting, the user must tap the image again.
        Disposable disposable = PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
            }

            @Override
            public void onDeniedPermanently() {
            }
        }, permissions);

        // The request's Disposable is handed to the presenter's subscription manager, where it is
        // held with the presenter's other subscriptions.
        getPresenter().getSubscriptionManager().addDisposable(disposable);
        return false;
    }

    public void openImagePicker() {
        Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        innerIntent.setType("image/*");
        getActivity().startActivityForResult(innerIntent, REQUEST_LIST_CODE);
    }

    @Override
    public void onAnalyzeResult(Bitmap bitmap, String result) {
        // TextUtils.isEmpty covers both null and "", which here mean no code was found. content
        // keeps any earlier value, so an earlier code can still be bound.
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(getContext(), getString(R.string.no_qr_code), Toast.LENGTH_SHORT).show();
        } else {
            content = result;
            Bitmap qrcode = CodeUtils.createImage(content, ivBindQRCode.getWidth(), ivBindQRCode.getHeight());
            ivBindQRCode.setImageBitmap(qrcode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick that returns data continues; a cancelled pick and other request
        // codes are ignored.
        if (requestCode == REQUEST_LIST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != data) {
                    // The content URI is resolved to a file path because the presenter's decode
                    // and BitmapFactory both read from a path.
                    String path = UriUtil.getPathFromUri(getContext(), data.getData());
                    QRCodePresenter presenter = getPresenter();
                    presenter.parseQrCodeFromImage(path, getActivity());
                }
            }
        }
    }

    @OnClick
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_bind_qr_code) {
            // Opens the picker only when the permission is already held; otherwise
            // checkStoragePermission has just asked for it.
            if (checkStoragePermission()) {
                openImagePicker();
            }
        } else if (id == R.id.btn_qr_code_bind) {
            // content is non-null only after a successful decode; its UTF-8 bytes go to the
            // presenter with type as the command.
            if (content != null) {
                byte[] data = content.getBytes(StandardCharsets.UTF_8);
                QRCodePresenter presenter = getPresenter();
                presenter.bindQrCode(type, data);
            } else {
                Toast.makeText(getContext(), getString(R.string.no_qr_code), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void showNoQrCode() {
        // Shows the same toast as an image in which no code was found.
        Toast.makeText(getContext(), getString(R.string.no_qr_code), Toast.LENGTH_SHORT).show();
    }
}
