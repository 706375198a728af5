/*
 * Shows the user's name and avatar on the mine tab and opens settings sub-pages in MineActivity by
 * passing the target fragment's simple class name. Changing the avatar runs through the edit-head
 * dialog callbacks, a permission check or request, then the gallery or camera, a 300x300 crop, and
 * finally MinePresenter.setHeadPath with the resulting file path inside onActivityResult. The
 * MainActivity reference set in initView is what ImageUtil uses to open gallery, camera and
 * cropper, and what starts the sub-page activity. Each resume asks the presenter to refresh user
 * info, and permission-request subscriptions are kept in the presenter's subscription manager.
 */
package com.yh.vfit.ui.module.main.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltatix.vfit.R;
import com.yalantis.ucrop.UCrop;
import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.dialog.ConfirmDialog;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.account.verify.personinfo.PersonInfoFragment;
import com.yh.vfit.ui.module.main.MainActivity;
import com.yh.vfit.ui.module.main.mine.about.AppAboutFragment;
import com.yh.vfit.ui.module.main.mine.setting.rights.UserRightsFragment;
import com.yh.vfit.ui.module.main.mine.setting.unit.UnitSettingFragment;
import com.yh.vfit.ui.module.main.mine.target.DailyTargetFragment;
import com.yh.vfit.utils.FileUtil;
import com.yh.vfit.utils.ImageUtil;
import com.yh.vfit.utils.PermissionsUtil;
import com.yh.vfit.utils.Utils;
import com.yh.vfit.views.CircleImageView;
import com.yh.vfit.views.MyButton;

import io.reactivex.disposables.Disposable;

import java.io.File;

import logger.Logger;

public class MineFragment extends BaseImmersiveFragment<MinePresenter> implements MineContract.IMineView, BaseDialog.OnEditUserHeadListener {
    @BindView(R.id.circle_head) CircleImageView circleHead;
    @BindView(R.id.iv_edt_info) ImageView ivEdtInfo;
    @BindView(R.id.tv_mine_name) TextView tvMineName;
    @BindView(R.id.tv_day_target) TextView tvDayTarget;
    @BindView(R.id.tv_unit) TextView tvUnit;
    @BindView(R.id.tv_app_about) TextView tvAppAbout;
    @BindView(R.id.mbtn_login_out) MyButton mbtnLoginOut;
    /**
     * Assigned in initView; initData, openSubPage and the image flows all read it, so they rely on
     * initView having run first.
     */
    MainActivity mainActivity;
    private boolean isCheckUpdate;

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onStateUpdated(int state, boolean connected) {
        super.onStateUpdated(state, connected);
        // Whenever the reported state is connected, a toast with the versions_401 string is shown;
        // the state number itself is not inspected here.
        if(connected){
            showShortToast(getResources().getString(R.string.versions_401));
        }
    }

    @Override
    public void initData() {
        // Glide's clearDiskCache must run off the main thread, hence the separate thread.
        new Thread(){
            @Override
            public void run() {
                Glide.get(mainActivity).clearDiskCache();
            }
        }.start();
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mine,container,false);
    }

    @Override
    public void initView() {
        mainActivity  =(MainActivity)getActivity();
    }

    /**
     * Opens the gallery with request code 4 when access is already granted; otherwise a one-button
     * hint dialog appears first, and the system request starts only when the user confirms it.
     */
    @Override
    public void onAlbumSelected() {
        String[] permissions;
        // API 33 and later read images through READ_MEDIA_IMAGES; older versions need both
        // external storage permissions.
        if (Build.VERSION.SDK_INT>=33){
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        if (PermissionsUtil.hasPermissions(MineFragment.this, permissions)) {
            ImageUtil.openGallery(mainActivity, 4);
        } else {
            String title = getString(R.string.dialog_location_permission_hint_title);
            String message = getString(R.string.dialog_photo_permission_hint_message);
            BaseDialog.showSingleButtonAlertDialog(getContext(), title, message, getString(R.string.confirm),
                    (dialogInterface, button) -> requestPhotoPermissions(permissions, dialogInterface, button));
        }
    }

    @Override
    public void showAvatar(String path) {
        // Skipping the memory and disk caches makes Glide reload the file each time, so a new
        // avatar saved under the same path is not served from cache; a failed load shows the
        // default head image.
        Glide.with(this).load(path)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(getResources().getDrawable(R.mipmap.ic_personal_head)).into(circleHead);
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    /**
     * MineActivity.showFragmentByName matches this string against each fragment's simple class
     * name, so a name it does not list opens a page with no fragment.
     */
    public final void openSubPage(String fragmentName){
        Bundle bundle = new Bundle();
        bundle.putString("fragment_name",fragmentName);
        mainActivity.startActivityWithBundle(MineActivity.class,bundle);
    }

    public final void requestCameraPermissions(String[] permissions, DialogInterface dialogInterface, int button) {
        // Granting opens the camera with request code 5; a plain denial only shows a toast, while
        // a permanent denial shows a dialog that can lead to the app settings page.
        Disposable disposable = PermissionsUtil.requestPermissions(MineFragment.this, new PermissionsUtil.OnRequestListener() {
            @Override
            public void onGranted() {
                ImageUtil.openCamera(mainActivity, 5);
            }

            @Override
            public void onDenied() {
                showShortToast(getString(R.string.camera_permissions));
            }

            @Override
            public void onDeniedPermanently() {
                buildPermissionDialog(
                        getString(R.string.dialog_open_camera_permissions_title),
                        getString(R.string.dialog_open_camera_permissions_message),
                        R.string.open_immediately, R.string.cancel,
                        R.string.toast_scan_code_need_open_camera_permissions);
            }
        }, permissions);
        // The request's Disposable is stored in the presenter's subscription manager rather than
        // dropped.
        getPresenter().getSubscriptionManager().addDisposable(disposable);
    }

    /**
     * Same flow as the camera request, but a grant opens the gallery with code 4, and either kind
     * of denial leaves the page as it is.
     */
    public final void requestPhotoPermissions(String[] permissions, DialogInterface dialogInterface, int button) {
        Disposable disposable = PermissionsUtil.requestPermissions(MineFragment.this,
                new PermissionsUtil.OnRequestListener() {
                    @Override
                    public void onGranted() {
                        ImageUtil.openGallery(mainActivity, 4);
                    }

                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onDeniedPermanently() {

                    }
                }, permissions);
        getPresenter().getSubscriptionManager().addDisposable(disposable);
    }

    /**
     * The confirm button opens the app's settings page; cancel only shows the toast given by
     * toastResId.
     */
    private void buildPermissionDialog(String title, String message, int openImmediately, int cancel, int toastResId) {
        BaseDialog.showConfirmAlertDialog(getContext(), title, message, openImmediately, cancel,
                (dialog, button) -> openAppSettings(dialog,button),
                (dialog, button) -> onPermissionDialogCancel(toastResId, dialog, button));
    }
    private void onPermissionDialogCancel(int toastResId, DialogInterface dialogInterface, int i) {
        showShortToastRes(toastResId);
    }
    private void openAppSettings(DialogInterface dialogInterface, int i) {
        // 跳转至App设置界面
        String packageName = Utils.getAppPackageName(getContext());
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        // onActivityResult has no case for code 3, so returning from settings falls through to the
        // default branch.
        startActivityForResult(intent, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // uri stays null when the result carries no Intent.
        Uri uri = null;
        if (data != null) {
            uri = data.getData();
        }
        switch (requestCode) {
            case 4:
                // 相册选择的图片
                String imagePath = ImageUtil.getFilePathFromUri(getContext(),uri);
                // A null path returns from the whole method, not just this case, so no crop
                // starts.
                if(imagePath==null) {
                    Logger.warn("获取图片的路径为空");
                    return;
                }
                // The authority string must match the FileProvider declared for the app, or
                // getUriForFile throws.
                Uri imageContentUri = FileProvider.getUriForFile(mainActivity, "com.daltatix.vfit.provider", new File(imagePath));
                // The picked image goes to the cropper at 300x300 before it can become the avatar.
                ImageUtil.startUCropActivity(mainActivity, imageContentUri, 300, 300, 1);
                break;
            // The photo is first added to the media store, then its original URI is cropped the
            // same way as a gallery pick.
            case 5:
                // 拍照得到的图片
                ImageUtil.scanMediaFile(mainActivity, ImageUtil.getOriImagePath());
                ImageUtil.startUCropActivity(mainActivity, ImageUtil.getOriImageUri(), 300, 300, 1);
                break;
            case 6:
                ImageUtil.scanMediaFile(mainActivity, ImageUtil.getCropImagePath());
                String path = ImageUtil.getCropImagePath();
                // Code 6 hands ImageUtil's crop path straight to the presenter as the new head
                // path.
                getPresenter().setHeadPath(path);
                break;
            case 69:
                // 裁剪图片的结果
                Uri cropUri = UCrop.getOutput(data);
                if (cropUri != null) {
                    String cropPath = FileUtil.getRealPathFromUri(getContext(), cropUri);
                    // When the URI has no direct file path, its content is copied to a file named
                    // trim_ plus the current milliseconds, so each crop gets a new name.
                    if (cropPath == null) {
                        cropPath = FileUtil.copyUriToFile(getContext(), cropUri, "trim_" + System.currentTimeMillis());
                    }
                    // Both lookups can fail; only a resolved path is scanned and saved as the head
                    // image.
                    if (cropPath != null) {
                        File cropImgFile = new File(cropPath);
                        ImageUtil.scanMediaFile(mainActivity, cropImgFile.getAbsolutePath());
                        getPresenter().setHeadPath(cropImgFile.getAbsolutePath());
                        Logger.log("图片裁剪成功图片路径" + cropImgFile.getAbsolutePath());
                    }else {
                        Logger.log("无法获取裁剪路径");
                    }
                }
                break;
            case 96: {
                // 裁剪出错时输出错误信息
                final Throwable cropError = UCrop.getError(data);
                if (cropError != null) {
                    Logger.log("裁剪出错路径" + cropError.getMessage());
                }
            }break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the name and avatar are requested again after the user returns
        // from a sub-page.
        getPresenter().refreshUserInfo();
    }

    @OnClick({R.id.circle_head, R.id.iv_edt_info, R.id.tv_day_target, R.id.tv_unit, R.id.tv_app_about,
        R.id.mbtn_login_out,R.id.tv_user_rights})
    public void onViewClicked(View view) {
        // Each settings entry opens MineActivity with its fragment's simple class name, while the
        // avatar opens the edit-head dialog with this fragment as its listener.
        switch (view.getId()) {
            case R.id.circle_head:
                BaseDialog.showEditUserHeadDialog(getContext(),this);
                break;
            case R.id.iv_edt_info:
                openSubPage(PersonInfoFragment.class.getSimpleName());
                break;
            case R.id.tv_day_target:
                openSubPage(DailyTargetFragment.class.getSimpleName());
                break;
            case R.id.tv_unit:
                openSubPage(UnitSettingFragment.class.getSimpleName());
                break;
            case R.id.tv_app_about:
                openSubPage(AppAboutFragment.class.getSimpleName());
                break;
            case R.id.mbtn_login_out:
                // Logout happens only after the user confirms, and calls MainActivity.logout with
                // false.
                ConfirmDialog.showLoginOutDialog(mainActivity,() -> mainActivity.logout(false));
                break;
            case R.id.tv_user_rights:
                openSubPage(UserRightsFragment.class.getSimpleName());
                break;
            default:
                break;
        }
    }

    /**
     * Like onAlbumSelected but also needs CAMERA; once access is granted the camera opens with
     * request code 5.
     */
    @Override
    public void onTakePictureSelected() {
        String[] permissions;
        if (Build.VERSION.SDK_INT>=33){
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
        }else {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        if (PermissionsUtil.hasPermissions(MineFragment.this, permissions)) {
            ImageUtil.openCamera(mainActivity, 5);
        } else {
            String title = getString(R.string.dialog_location_permission_hint_title);
            // The hint joins the camera and photo messages with a full-width comma, since both
            // kinds of access are requested together.
            String message = getString(R.string.dialog_camera_permission_hint_message) +
                    "，" + getString(R.string.dialog_photo_permission_hint_message);
            BaseDialog.showSingleButtonAlertDialog(getContext(), title, message, getString(R.string.confirm),
                    (dialogInterface, button) -> requestCameraPermissions(permissions, dialogInterface, button));
        }
    }

    @Override
    public void showUserInfo(String nickName,String path) {
        tvMineName.setText(nickName);
        // A null path leaves the current avatar in place and updates only the name.
        if(path != null){
            Glide.with(this).load(path)
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(getResources().getDrawable(R.mipmap.ic_personal_head)).into(circleHead);
        }
    }
}
