/*
 * Lets the user edit a watch face: a text color from a swatch row, a background image picked from
 * the album or camera and then cropped, and which data types show above and below the time, and
 * where. initView builds the swatch adapter, initData builds the option lists and asks the
 * presenter to size the dial, and showDialInfo fills the controls from the presenter's DialInfo.
 * Each choice is pushed to the presenter. The toolbar confirm either exports the edited image or
 * saves the dial, and startDownload hands off to WatchDownloadFragment in the same activity
 * container.
 */
package com.yh.vfit.ui.module.main.device.editwatch;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltatix.vfit.R;
import com.yalantis.ucrop.UCrop;
import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.dialog.PopupWindowDialog;
import com.yh.vfit.entity.device.DialDetails;
import com.yh.vfit.entity.device.DialInfo;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.morewatch.watchdownload.WatchDownloadFragment;
import com.yh.vfit.utils.FileUtil;
import com.yh.vfit.utils.ImageUtil;
import com.yh.vfit.utils.PermissionsUtil;
import com.yh.vfit.utils.Utils;
import com.yh.vfit.views.LeftRightTextView;
import com.yh.vfit.views.recycler.SpacesItemDecoration;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import listener.OnAdapterItemClickListener;

import logging.Logger;

public class WatchEditFragment extends BaseImmersiveFragment<WatchEditPresenter>
        implements WatchEditContract.IWatchEditView, OnAdapterItemClickListener, PopupWindowDialog.OnEditUserHeadListener {
    @BindView(R.id.iv_weather_edit_img)
    ImageView iv_weather_edit_img;
    @BindView(R.id.linear_watch_edit_type)
    LinearLayout linear_watch_edit_type;
    @BindView(R.id.rv_text_color)
    RecyclerView rv_text_color;
    @BindView(R.id.lrtv_time_position)
    LeftRightTextView lrtvTimePosition;
    @BindView(R.id.lrtv_time_top)
    LeftRightTextView lrtvTimeTop;
    @BindView(R.id.lrtv_time_bottom)
    LeftRightTextView lrtvTimeBottom;
    @BindView(R.id.tv_watch_edit_time_Top_type)
    TextView tvTimeTopType;
    @BindView(R.id.tv_watch_edit_time_center)
    TextView tvTimeCenter;
    @BindView(R.id.tv_watch_edit_time_bottom_type)
    TextView tvTimeBottomType;
    /**
     * ARGB text colors offered as swatches; the first one is the default when a dial has text
     * color 0.
     */
    private Integer[] colors = {0xFFFFFFFF, 0xFF00000A, 0xFFF2DD36,
            0xFFE02F17, 0xFFE88C8B, 0xFF639AA9,
            0xFF051BF4, 0xFFABE8E6, 0xFF87FA2A};
     /**
      * Host activity cast in initView; it owns the toolbar and the fragment container, and it is
      * used to start the album, camera and crop screens.
      */
     private DeviceActivity deviceActivity;
    /**
     * Read from the dial_details argument in onAttach; supplies the resolution, shape, order and
     * preview image URL.
     */
    private DialDetails dialDetails;
    private WatchEditAdapter watchEditAdapter;
    private List<String> listTimeLocation;
    private List<String> listTimeTop;
    private List<String> listTimeBottom;
    /**
     * Type codes matched by index to listTimeTop and listTimeBottom: entry i of either list maps
     * to code i here, so the fourth entry maps to 4 and the fifth to 8.
     */
    private List<Integer> listTimeType;


    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * Requires initView to have created watchEditAdapter and onAttach to have set dialDetails.
     */
    @Override
    public void initData() {
        watchEditAdapter.setList(Arrays.asList(colors));
        listTimeLocation = Arrays.asList(getString(R.string.top_txt), getString(R.string.bottom_txt));
        listTimeTop = Arrays.asList(getString(R.string.nothing), getString(R.string.date_txt)
                , getString(R.string.sleep), getString(R.string.heart)
                , getString(R.string.steps));
        listTimeBottom = Arrays.asList(getString(R.string.nothing), getString(R.string.date_txt)
                , getString(R.string.sleep), getString(R.string.heart)
                , getString(R.string.steps));
        listTimeType = Arrays.asList(0, 1, 2, 4, 8);
        // Sends the dial's resolution, shape and order to the presenter; onHiddenChanged repeats
        // this call when the fragment is shown again.
        getPresenter().applyDialSize(dialDetails.getResolution(), dialDetails.getShape(), dialDetails.getDialOrder());
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_watch_edit, container, false);
    }

    @Override
    public void initView() {
        deviceActivity = (DeviceActivity) getActivity();
        if (deviceActivity != null)
            deviceActivity.setRightTextRes(R.string.confirm, Color.BLACK, true);
        watchEditAdapter = new WatchEditAdapter(R.layout.item_watch_text_color);
        rv_text_color.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_text_color.setAdapter(watchEditAdapter);
        int offset = getResources().getDimensionPixelSize(R.dimen.dp_26);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(0, 0, offset, offset, offset);
        rv_text_color.addItemDecoration(itemDecoration);
        watchEditAdapter.setOnItemClickListener(this);
    }

    @Override
    public void finishView() {
        deviceActivity.finish();
    }

    @Override
    public WatchEditPresenter createPresenter() {
        return new WatchEditPresenter(this);
    }

    /**
     * Dispatches results by request code: 4 and 5 match the launches in onAlbum and onTakePicture,
     * 6 and 69 apply a picked or cropped image, and 3 from openAppSettings matches no case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        if (data != null) {
            uri = data.getData();
        }
        // Read before the switch to get the crop size, so the presenter must hold a DialInfo even
        // for request codes that match no case.
        DialInfo dialInfo = getPresenter().getDialInfo();
        int w = dialInfo.getWidth(), h = dialInfo.getHeight();
        switch (requestCode) {
            case 4:
                // 相册选图返回
                String realPath = ImageUtil.getRealPathFromUri(getContext(),uri);
                // Without a file path the crop cannot start, so the result is dropped.
                if (realPath == null) {
                    Logger.debug("获取图片的路径为空");
                    return;
                }

                String safeUriString = realPath;

                // FileProvider turns the file into a content URI for the crop screen; the
                // authority string must match a provider declared in the app manifest.
                Uri sourceUri = FileProvider.getUriForFile(deviceActivity, "com.daltatix.vfit.provider", new File(safeUriString));
                // 启动裁剪Activity
                ImageUtil.startCrop(deviceActivity, sourceUri, w, h, 1f);

               break;
            case 5:
                // 处理拍照返回的URI
                if (resultCode != Activity.RESULT_OK) {
                    // A cancelled capture leaves nothing to crop.
                    break;
                }
                // The gallery is told about the new photo, which is then cropped to the dial's
                // width and height.
                ImageUtil.notifyGallery(deviceActivity, ImageUtil.getCameraPhotoPath());
                ImageUtil.startCrop(deviceActivity, ImageUtil.getCameraPhotoUri(), w, h, 1f);
                break;
            // Takes a path already stored by ImageUtil and applies it directly, without cropping
            // and without checking resultCode.
            case 6:
                String url =ImageUtil.getPickedImagePath();
                getPresenter().setImagePath(url);
                loadDialImage(dialInfo);
                break;
            case 69:
                // 获取裁剪后的图片路径
                if (resultCode == UCrop.RESULT_ERROR) {
                    Throwable cropFailure = data != null ? UCrop.getError(data) : null;
                    if (cropFailure != null) {
                        Logger.log("裁剪出错路径"+cropFailure.getMessage());
                    }
                    break;
                }
                // Only a successful crop that returns data carries an output URI.
                if (resultCode != Activity.RESULT_OK || data == null) {
                    break;
                }
                 Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    String path = FileUtil.getPathFromUri(getContext(), resultUri);
                    // Some URIs give no direct file path; the fallback copies the content to a new
                    // file whose name starts with trim_ and ends with the current time in
                    // milliseconds.
                    if (path == null) {
                        // 备用：另存一份文件并取其路径
                        path = FileUtil.copyUriToFile(getContext(), resultUri, "trim_" + System.currentTimeMillis());
                    }
                    if (path != null) {
                        File newFile = new File(path);
                        // The absolute path goes to the presenter, and the preview is then redrawn
                        // from dialInfo.
                        getPresenter().setImagePath(newFile.getAbsolutePath());
                        loadDialImage(dialInfo);
                        Logger.log("图片裁剪成功图片路径"+newFile.getAbsolutePath());
                    } else {
                        Logger.log("无法获取裁剪路径");
                    }
                }
                break;
            // Reads the crop error from the result intent and only logs it.
            case 96:
                // 裁剪出错
                Throwable cropError = UCrop.getError(data);

                if (cropError != null) {
                    Logger.log("裁剪出错路径"+cropError.getMessage());
                }
                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        // Arguments are read here, before initData uses dialDetails; with no arguments dialDetails
        // stays null.
        if (arguments != null) {
            dialDetails = arguments.getParcelable("dial_details");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While hidden, the toolbar's right text is cleared and disabled; when shown again, the
        // confirm action comes back and the dial sizing is requested again.
        if (hidden) {
            deviceActivity.setRightTextValue("", Color.BLACK, false);
        } else {
            deviceActivity.setRightTextRes(R.string.confirm, Color.BLACK, true);
            getPresenter().applyDialSize(dialDetails.getResolution(), dialDetails.getShape(), dialDetails.getDialOrder());
        }
    }

    @Override
    public void onToolbarRightClick(View view) {
          // A changed image is exported first; without a change the current settings are saved
          // directly.
          if (getPresenter().checkImageUpdated()) {

            getPresenter().exportDialImage();
        } else {
             getPresenter().saveDial();
        }
    }

    @OnClick({R.id.tv_select_pic, R.id.tv_restore_default, R.id.lrtv_time_position, R.id.lrtv_time_top, R.id.lrtv_time_bottom})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_select_pic) {
            PopupWindowDialog.showUserHeadPopup(getActivity(), view, this);

        } else if (id == R.id.tv_restore_default) {
            getPresenter().resetDial();
        } else if (id == R.id.lrtv_time_position) {
            String position = lrtvTimePosition.getRightText();
            // Each list dialog opens with the current right-hand text preselected, and the chosen
            // entry arrives as text[0].
            BaseDialog.showListDialog(getContext(), listTimeLocation, R.string.time_position, position, (dialog, text) -> {
                 onLocationSelected(dialog, text);
            });
        } else if (id == R.id.lrtv_time_top) {
            String topValue = lrtvTimeTop.getRightText();
            BaseDialog.showListDialog(getContext(), listTimeTop, R.string.time_top, topValue, (dialog, text) -> {
                  onTopTypeSelected(dialog, text);
            });
        } else if (id == R.id.lrtv_time_bottom) {
            String bottomValue = lrtvTimeBottom.getRightText();
            BaseDialog.showListDialog(getContext(), listTimeBottom, R.string.time_bottom, bottomValue, (dialog, text) -> {
                 onBottomTypeSelected(dialog, text);
            });
        }
    }

    @Override
    public void onAlbum() {
        String[] permissions;
        // From API 33, images are read under READ_MEDIA_IMAGES instead of the storage permissions,
        // so the permission set depends on the SDK level.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        if (PermissionsUtil.hasPermissions(this,permissions)){
            ImageUtil.openAlbum(deviceActivity,4);
        }else {
            // Both denial callbacks are empty, so a denied album request leaves the screen
            // unchanged.
            Disposable disposable = PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
                @Override
                public void onGranted() {
                        ImageUtil.openAlbum(deviceActivity,4);
                }

                @Override
                public void onDeniedPermanently() {

                }

                @Override
                public void onDenied() {

                }
            }, permissions);
            // The request's Disposable is registered with the presenter's subscription manager
            // instead of being kept here.
            getPresenter().getSubscriptionManager().addDisposable(disposable);
        }
     }

    @Override
    public void onTakePicture() {
          String[] permissions;
        // The camera permission is requested together with media or storage permissions chosen by
        // SDK level, as in onAlbum.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO};
        } else {
            permissions = new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        if (PermissionsUtil.hasPermissions(this,permissions)){
            ImageUtil.openCamera(deviceActivity,5);
        }else {
           Disposable disposable = PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
                @Override
                public void onGranted() {
                   ImageUtil.openCamera(deviceActivity,5);
                }

                @Override
                public void onDenied() {
                   showShortToast(getString(R.string.camera_permissions));
                }

                // A permanent denial can only be reversed in system settings, so the confirm
                // dialog offers openAppSettings, and its cancel button shows a toast.
                @Override
                public void onDeniedPermanently() {
                   String title=getString(R.string.dialog_open_camera_permissions_title);
                   String message=getString(R.string.dialog_open_camera_permissions_message);
                   int right=R.string.open_immediately;
                   int left=R.string.cancel;
                   int resCode=R.string.toast_scan_code_need_open_camera_permissions;
                    showConfirmDialog(title,message,right,left,resCode);
                }
            }, permissions);
            getPresenter().getSubscriptionManager().addDisposable(disposable);
        }
    }

    /**
     * Passes the presenter's DialInfo and dialDetails to WatchDownloadFragment as parcelable
     * arguments, and swaps it into deviceActivity's fragment container in place of this fragment.
     */
    @Override
    public void startDownload(byte[] data) {
        DialInfo dialInfo = getPresenter().getDialInfo();

        WatchDownloadFragment watchDownloadFragment = new WatchDownloadFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("dial_info", dialInfo);
        bundle.putParcelable("dial_details", dialDetails);
        watchDownloadFragment.setArguments(bundle);
        switchFragment(deviceActivity.getFragmentId(), this, watchDownloadFragment);
    }


    private void onLocationSelected(Dialog dialog, String[] text) {
        dialog.dismiss();
         // The first entry puts the time block at the top and any other entry at the bottom. Its
         // index, 0 for top or 1 for bottom, becomes the dial mode, which matches how showDialInfo
         // reads getTimeLocation.
         if (text[0].equals(listTimeLocation.get(0))) {
            linear_watch_edit_type.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        } else {
            linear_watch_edit_type.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        }
           lrtvTimePosition.setRightText(text[0]);

        int position = listTimeLocation.indexOf(text[0]);
        getPresenter().setDialMode(position);
    }

    private void onTopTypeSelected(Dialog dialog, String[] text) {
        dialog.dismiss();
        lrtvTimeTop.setRightText(text[0]);
        int position = listTimeTop.indexOf(text[0]);
        // Example: choosing the fifth entry gives position 4, type code 8, the sample text 00Steps
        // and setDialFlag(8).
        int type = listTimeType.get(position);
        setTimeTypeText(tvTimeTopType, type);
          getPresenter().setDialFlag(type);
    }

    private void onBottomTypeSelected(Dialog dialog, String[] text) {
         dialog.dismiss();
        lrtvTimeBottom.setRightText(text[0]);
        int position = listTimeBottom.indexOf(text[0]);
        // Same lookup as the top slot, but the code goes to setDialTypeCode.
        int type = listTimeType.get(position);
           setTimeTypeText(tvTimeBottomType, type);
        getPresenter().setDialTypeCode(type);
    }
     /**
      * Opens this app's system details page so the user can grant the camera permission; request
      * code 3 has no case in onActivityResult.
      */
     public final void openAppSettings(DialogInterface dialog, int which) {
        // 跳转到应用详情页
        String packageName = Utils.getAppPackageName(getContext());
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        startActivityForResult(intent, 3);
    }

    /**
     * Negative button of the settings dialog: it only shows the toast given by resCode.
     */
    public final void handleCancel(int resCode, DialogInterface dialog, int which) {
        showShortToastRes(resCode);
     }
    private void showConfirmDialog(String title, String message, int positiveResId,
                                   int negativeResId, int resCode) {
       BaseDialog.showConfirmAlertDialog(getContext(), title, message, positiveResId, negativeResId,
              (dialog, which) ->  openAppSettings(dialog,which),
            (dialog, which) ->handleCancel(resCode,dialog,which));
     }


    @Override
    public void showDialInfo(DialInfo dialInfo) {
        loadDialImage(dialInfo);
        int color = dialInfo.getTextColor();
        // Text color 0 is treated as unset: the first swatch color is selected and also sent to
        // the presenter through setDialIndex, the same call a swatch tap uses.
        if (color == 0) {
            color = colors[0];
            getPresenter().setDialIndex(color);
        }
           watchEditAdapter.setSelectColor(color);
        // getTimeLocation must be 0 or 1 to index listTimeLocation; 0 gives top gravity and any
        // other value gives bottom.
        int position = dialInfo.getTimeLocation();
        if (position == 0) {
            linear_watch_edit_type.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        } else {
            linear_watch_edit_type.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        }
           lrtvTimePosition.setRightText(listTimeLocation.get(position));
        int timeUpType = dialInfo.getTimeUpType();
        // The stored type code is mapped back to its list entry through listTimeType, so it must
        // be one of 0, 1, 2, 4 or 8; for any other code indexOf returns -1 and get(-1) throws.
        int indexUp = listTimeType.indexOf(timeUpType);

        lrtvTimeTop.setRightText(listTimeTop.get(indexUp));
         setTimeTypeText(tvTimeTopType, timeUpType);

        int timeDownType = dialInfo.getTimeDownType();
        int indexDown = listTimeType.indexOf(timeDownType);
        lrtvTimeBottom.setRightText(listTimeBottom.get(indexDown));
        setTimeTypeText(tvTimeBottomType, timeDownType);
    }


    /**
     * Shows a sample value in the preview for each type code; 0 and any code not listed leave the
     * text empty.
     */
    public final void setTimeTypeText(TextView textView, int type) {
        String text = "";
        switch (type) {
            case 0:

                break;
            case 1:
                text = "00/00";

                break;

            case 2:
                text = "00h00m";
                break;

            case 4:
                text = "00bpm";

                break;

            case 8:
                text = "00Steps";
                break;
        }
        textView.setText(text);
    }

    public final void loadDialImage(DialInfo dialInfo) {
          String imagePath = dialInfo.getEditImagePath();
        // A saved edit image takes priority; otherwise the dial's preview image is loaded with
        // Glide.
        if (ImageUtil.isFileExist(imagePath)) {
            Bitmap bitmap = ImageUtil.getBitmapFromPath(imagePath);
            // Shape 0 rounds the bitmap with a radius of half the width; for a 240 by 240 dial the
            // radius is 120, which gives a circle.
            if (dialInfo.getShape() == 0) {
                int w=dialInfo.getWidth();
                bitmap= ImageUtil.getRoundBitmap(bitmap,w,dialInfo.getHeight(),w/2);
            }
            iv_weather_edit_img.setImageBitmap(bitmap);
        } else {
            Glide.with(this)
                    .load(dialDetails.getPreviewImg())
                    .into(iv_weather_edit_img);
        }
    }

    /**
     * A swatch tap selects that color in the adapter and stores it through the presenter.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        int color = watchEditAdapter.getItem(position);
           watchEditAdapter.setSelectColor(color);
        getPresenter().setDialIndex(color);

    }
}
