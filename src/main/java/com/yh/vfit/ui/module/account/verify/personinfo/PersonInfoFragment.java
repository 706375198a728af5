/*
 * Shows and edits a user's profile (name, sex, birth year, height, weight, target steps and head
 * image) inside whichever BaseImmersiveActivity hosts it. initData asks the presenter for the
 * user, which answers through showUserInfo; from then on the loaded UserInfo is the shared state
 * that every picker dialog's callback changes. Inside MineActivity each edit is saved at once and
 * height and weight are shown in units chosen by the presenter. Under other hosts edits only build
 * up in the UserInfo until the complete button saves it. Head images run through a camera or
 * gallery, then crop, then upload chain tied together by activity request codes 4, 5 and 6.
 */
package com.yh.vfit.ui.module.account.verify.personinfo;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltatix.vfit.R;
import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.dialog.EditDialog;
import com.yh.vfit.dialog.PopupWindowDialog;
import com.yh.vfit.entity.user.UserInfo;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.account.SplashActivity;
import com.yh.vfit.ui.module.main.MainActivity;
import com.yh.vfit.ui.module.main.mine.MineActivity;
import com.yh.vfit.utils.ImageUtil;
import com.yh.vfit.utils.PermissionsUtil;
import com.yh.vfit.utils.Utils;
import com.yh.vfit.views.CircleImageView;
import com.yh.vfit.views.LeftRightTextView;
import com.yh.vfit.views.MyButton;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import logging.Logger;

/**
 * 编辑个人信息
 */

public class PersonInfoFragment extends BaseImmersiveFragment<PersonInfoPresenter> implements PersonInfoContract.IPersonInfoView, PopupWindowDialog.OnEditUserHeadListener {

    /**
     * Views bound from fragment_person_info; the height and weight rows' right text is read back
     * as the starting value of their unit pickers, so it must keep the format showUserInfo writes.
     */
    @BindView(R.id.head_img)
    CircleImageView headImg;
    @BindView(R.id.lrtv_name)
    LeftRightTextView lrtvName;
    @BindView(R.id.lrtv_sex)
    LeftRightTextView lrtvSex;
    @BindView(R.id.lrtv_birth_year)
    LeftRightTextView lrtvBirthYear;
    @BindView(R.id.lrtv_height)
    LeftRightTextView lrtvHeight;
    @BindView(R.id.lrtv_weight)
    LeftRightTextView lrtvWeight;
    @BindView(R.id.mbtn_complete)
    MyButton mbtnComplete;
    @BindView(R.id.lrtv_target_steps)
    LeftRightTextView lrtvTargetSteps;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    /**
     * Host activity cast in initView; its type (SplashActivity, MineActivity or another) decides
     * toolbar, back handling, which rows show, and whether edits save at once.
     */
    private BaseImmersiveActivity mBaseImmersiveActivity;
    /**
     * User being edited; null until showUserInfo runs, and every row except the head image
     * refetches instead of opening a dialog while it is null.
     */
    private UserInfo info;
    /**
     * Two display labels whose positions 0 and 1 match the gender string stored in UserInfo ("0"
     * or "1").
     */
    private List<String> listSex;

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_person_info, container, false);
    }

    @Override
    public void initView() {
        // Under SplashActivity the toolbar is hidden; under MineActivity the complete button,
        // target-steps row and tips are hidden because each edit is saved on its own there.
        mBaseImmersiveActivity = (BaseImmersiveActivity) getActivity();
        if (mBaseImmersiveActivity != null) {
            if (mBaseImmersiveActivity instanceof SplashActivity) {
                setToolbarVisible(false);
            }
            if (mBaseImmersiveActivity instanceof MineActivity) {
                ((MineActivity) mBaseImmersiveActivity).setUnderlineVisible(true);
                mbtnComplete.setVisibility(View.GONE);
                lrtvTargetSteps.setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);
            }
            mBaseImmersiveActivity.setRightTextValue("", 0, false);
            mBaseImmersiveActivity.setTitleRes(R.string.person_info);
        }

    }

    @Override
    public void goBack() {
        // Back does nothing while hosted by SplashActivity, so the profile step cannot be left
        // that way.
        if (mBaseImmersiveActivity instanceof SplashActivity) return;
        super.goBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through goBack and false is returned, so the SplashActivity rule above
        // also applies to the hardware key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onToolbarLeftClick(View leftView) {
        super.onToolbarLeftClick(leftView);
    }

    @OnClick(value = {R.id.head_img, R.id.lrtv_name, R.id.lrtv_sex, R.id.lrtv_birth_year, R.id.lrtv_height, R.id.lrtv_weight, R.id.mbtn_complete,R.id.lrtv_target_steps})
    public void onViewClicked(View view) {
        // Guard against tapping before the user has loaded: the tap triggers a new fetch and opens
        // nothing, which keeps every dialog below from reading a null info.
        if (view.getId() != R.id.head_img&&info==null){
            getPresenter().fetchUserInfo();
            return;
        }
        switch (view.getId()) {
            case R.id.head_img:
                // The popup reports the user's choice back through onTakePicture or onAlbum on
                // this fragment.
                PopupWindowDialog.showUserHeadPopup(getActivity(), headImg, this);
                break;
            case R.id.lrtv_name:
                // Confirming writes the new name to the row and to info; only a MineActivity host
                // saves right away.
                EditDialog.showNickNameDialog(mBaseImmersiveActivity, info.getName(), new EditDialog.OnEditDialogListener() {
                    @Override
                    public void onConfirm(Dialog dialog, String content) {
                        lrtvName.setRightText(content);
                        info.setName(content);
                        if (mBaseImmersiveActivity instanceof MineActivity){
                            getPresenter().saveUserInfo(info);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() { }

                });
                break;
            case R.id.lrtv_sex:
                // The stored gender string is parsed as an index into listSex to preselect the
                // current label, so it must be "0" or "1".
                BaseDialog.showListDialog(mBaseImmersiveActivity, listSex, R.string.sex, listSex.get(Integer.parseInt(info.getGender())), (dialog, strings) -> onSexSelected(dialog, strings));
                break;
            case R.id.lrtv_birth_year:
                // Birth-year picker runs from 1970 up to the current calendar year in steps of 1,
                // starting from the value held in the age field.
                int year = Calendar.getInstance().get(Calendar.YEAR);
                BaseDialog.showSingleNumberDialog(mBaseImmersiveActivity, R.string.birth_year, R.string.year, 1, info.getAge(), 1970, year, (dialog, strings) -> onBirthYearSelected(dialog, strings));
                break;
            case R.id.lrtv_height:
                // The presenter's getWeightUnit() value picks the height format: 0 uses a 60–250
                // cm picker, anything else a feet/inch pair picker.
                if (mBaseImmersiveActivity instanceof MineActivity) {
                    if (getPresenter().getWeightUnit() == 0) {
                        lrtvHeight.setLeftText(getString(R.string.height));
                        BaseDialog.showSingleNumberDialog(mBaseImmersiveActivity, R.string.title_height, R.string.height_unit, 1, info.getHeight(), 60, 250, (dialog, strings) -> onMineHeightCmSelected(dialog, strings));
                    } else {
                        lrtvHeight.setLeftText(getString(R.string.height_mile));
                        String rightText = lrtvHeight.getRightText();
                        // A label such as "5'7''" splits on "'" into "5" and "7", because trailing
                        // empty pieces are dropped; the second split leaves "7" unchanged and
                        // split[1] becomes the inch value.
                        String[] split = rightText.split("'");
                        split[1] =split[1].split("''")[0];
                        BaseDialog.showPairPickerDialog(mBaseImmersiveActivity,R.string.title_height,0,split[0],split[1], (dialog, strings) -> onHeightFeetInchSelected(dialog, strings));
                    }
                }else {
                    // Hosts other than MineActivity always edit height in centimetres.
                    BaseDialog.showSingleNumberDialog(mBaseImmersiveActivity, R.string.title_height, R.string.height_unit, 1, info.getHeight(), 60, 250, (dialog, strings) -> onHeightCmSelected(dialog, strings));
                }
                break;
            case R.id.lrtv_weight:
                // The presenter's getHeightUnit() value picks the weight unit: 0 is kg (20–300), 1
                // is pounds (55–450), anything else is stones (4–32); the picker starts from the
                // row's displayed text in that unit.
                if (mBaseImmersiveActivity instanceof MineActivity) {
                    if (getPresenter().getHeightUnit() == 0) {
                        String weight_unit = lrtvWeight.getRightText();
                        BaseDialog.showSingleNumberDialog(mBaseImmersiveActivity, R.string.title_weight, R.string.weight_unit, 1, weight_unit, 20, 300, (dialog, strings) -> onWeightKgSelected(dialog, strings));
                    } else if (getPresenter().getHeightUnit() == 1) {
                        String s = lrtvWeight.getRightText();
                        BaseDialog.showSingleNumberDialog(mBaseImmersiveActivity, R.string.title_weight, R.string.unit_pound, 1, s, 55, 450, (dialog, strings) -> onWeightPoundSelected(dialog, strings));
                    } else {
                        String s = lrtvWeight.getRightText();
                        BaseDialog.showSingleNumberDialog(mBaseImmersiveActivity, R.string.title_weight, R.string.unit_stones, 1, s, 4, 32, (dialog, strings) -> onWeightStoneSelected(dialog, strings));
                    }
                }else {
                    // Hosts other than MineActivity always edit weight in kilograms, starting from
                    // the stored value.
                    BaseDialog.showSingleNumberDialog(mBaseImmersiveActivity, R.string.title_weight, R.string.weight_unit, 1, info.getWeight(), 20, 300, (dialog, strings) -> onWeightSelected(dialog, strings));
                }
                break;
            case R.id.lrtv_target_steps:
                // Target-step picker moves in steps of 1000 between 2000 and 50000.
                BaseDialog.showSingleNumberDialog(mBaseImmersiveActivity, R.string.title_target_steps, R.string.steps_unit, 1000, info.getTargetSteps(), 2000, 50000, (dialog, strings) -> onTargetStepsSelected(dialog, strings));
                break;
            case R.id.mbtn_complete:
                // Saves all edits made so far; this button is only visible outside MineActivity.
                getPresenter().saveUserInfo(info);
                break;
        }
    }

    @Override
    public void showUserInfo(UserInfo info) {
        // Keeps the received object as the shared edit target, then fills every row from it.
        this.info = info;
        String name = info.getName();
        // An empty name is replaced with the app name and written back into info, so a later save
        // sends that value rather than an empty one.
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.app_name);
            info.setName(name);
        }
        lrtvName.setRightText(name);
        lrtvSex.setRightText(listSex.get(Integer.parseInt(info.getGender())));
        lrtvBirthYear.setRightText(info.getAge());
        // Only MineActivity converts the stored values (centimetres and kilograms) into the
        // presenter's display units; the same unit values later choose the matching picker in
        // onViewClicked.
        if (mBaseImmersiveActivity instanceof MineActivity) {
            if (getPresenter().getWeightUnit() == 0) {
                lrtvHeight.setLeftText(getString(R.string.height));
                lrtvHeight.setRightText(info.getHeight());
            }else {
                lrtvHeight.setLeftText(getString(R.string.height_mile));
                // For example, a stored "170" gives {5, 7} and is shown as 5'7''.
                int[] ints = cmToFeetInches(Float.parseFloat(info.getHeight()));
                lrtvHeight.setRightText(ints[0]+"'"+ints[1]+"''");
            }
            if (getPresenter().getHeightUnit() == 0) {
                lrtvWeight.setLeftText(getString(R.string.weight));
                lrtvWeight.setRightText(info.getWeight());
            } else if (getPresenter().getHeightUnit() == 1) {
                lrtvWeight.setLeftText(getString(R.string.weight_pound));
                // The displayed value is truncated, e.g. 70 kg shows as 154.
                int pound = kgToPounds(Float.parseFloat(info.getWeight()));
                lrtvWeight.setRightText(pound+"");
            } else {
                lrtvWeight.setLeftText(getString(R.string.weight_stone));
                // Truncated as well, e.g. 70 kg shows as 11.
                int stone = kgToStones(Float.parseFloat(info.getWeight()));
                lrtvWeight.setRightText(stone+"");
            }
        } else {
            // Other hosts show the stored centimetre and kilogram strings unchanged.
            lrtvHeight.setRightText(info.getHeight());
            lrtvWeight.setRightText(info.getWeight());
        }
        lrtvTargetSteps.setRightText(info.getTargetSteps());
        // Memory cache is skipped so a head image replaced at the same path is not served stale
        // from memory; the default head drawable is shown if loading fails.
        Glide.with(this)
                .load(info.getHeadPath())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(getResources().getDrawable(R.mipmap.ic_personal_head))
                .into(headImg);
    }

    @Override
    public void initData() {
        // listSex must exist before the fetch result reaches showUserInfo, which indexes into it.
        listSex = Arrays.asList(getString(R.string.human), getString(R.string.women));
        getPresenter().fetchUserInfo();

    }

    @Override
    public PersonInfoPresenter createPresenter() {
        return new PersonInfoPresenter(this);
    }

    @Override
    @NonNull
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its own resources once the fragment is gone.
        getPresenter().onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /*-------------------- 拍照、相册 start ---------------*/
    @Override
    public void onTakePicture() {
        // From API 33 (TIRAMISU) the media read permissions replace the external-storage pair; the
        // camera permission is requested on every version.
        String[] permissions;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO};
        }else {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        boolean granted = PermissionsUtil.hasPermissions(this, permissions);
        if (granted) {
            // Request code 5 routes the camera result to the capture branch of onActivityResult.
            ImageUtil.openCamera(mBaseImmersiveActivity, 5);
        } else {
            // Asks for the permissions only when any are missing; a permanent denial leads to a
            // dialog that can open the app's system settings.
            Disposable subscription = PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
                @Override
                public void onDenied() {
                    //被拒绝权限
                    showShortToast(getString(R.string.camera_permissions));
                }

                @Override
                public void onDeniedPermanently() {
                    //被拒绝并且不再询问
                    showConfirmDialog(getString(R.string.dialog_open_camera_permissions_title), getString(R.string.dialog_open_camera_permissions_message),
                            R.string.open_immediately, R.string.cancel, R.string.toast_scan_code_need_open_camera_permissions);
                }

                @Override
                public void onGranted() {
                    //允许权限
                    ImageUtil.openCamera(mBaseImmersiveActivity, 5);
                }
            }, permissions);
            // The permission request's Disposable is handed to the presenter's subscription
            // manager rather than held here.
            getPresenter().getSubscriptionManager().addDisposable(subscription);

        }
    }

    /**
     * Positive button opens system settings for this app; negative shows the given toast.
     */
    private void showConfirmDialog(@NonNull String title, @NonNull String message, @StringRes int positiveText, @StringRes int negativeText, @StringRes int toastRes) {
        BaseDialog.showConfirmAlertDialog(getContext(), title, message, positiveText, negativeText,
                (dialog, which) -> openAppSettings(dialog, which),
                (dialog, which) -> onPermissionCancelled(toastRes, dialog, which));
    }

    private void openAppSettings(DialogInterface dialogInterface, int i) {
        // Opens this package's details page in system settings; request code 3 has no case in
        // onActivityResult, so returning from settings triggers nothing here.
        String packageName = Utils.getAppPackageName(getContext());
        Intent appSettings = new Intent();
        appSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        appSettings.setData(Uri.fromParts("package", packageName, null));
        startActivityForResult(appSettings, 3);
    }

    private void onPermissionCancelled(@StringRes int toastRes, DialogInterface dialogInterface, int i) {
        showShortToastRes(toastRes);
    }

    @Override
    public void onAlbum() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES,  Manifest.permission.READ_MEDIA_AUDIO};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        boolean granted = PermissionsUtil.hasPermissions(this, permissions);
        if (granted) {
            ImageUtil.openGallery(mBaseImmersiveActivity, 4);
        } else {
            Disposable subscription = PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
                @Override
                public void onDenied() {
                    //被拒绝权限
                }

                @Override
                public void onDeniedPermanently() {
                    //被拒绝并且不再询问
                }

                @Override
                public void onGranted() {
                    //允许权限
                    ImageUtil.openGallery(mBaseImmersiveActivity, 4);
                }
            }, permissions);
            getPresenter().getSubscriptionManager().addDisposable(subscription);
        }
    }

    @Override
    public void showHeadImg(String url) {
        // Glide only allows clearDiskCache off the main thread, so it runs on a new plain thread;
        // it is not awaited before the load below.
        new Thread() {
            @Override
            public void run() {
                Glide.get(mBaseImmersiveActivity).clearDiskCache();
            }
        }.start();

        // Loads the new head image with the same cache settings and fallback as showUserInfo.
        Glide.with(this)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(getResources().getDrawable(R.mipmap.ic_personal_head))
                .into(headImg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // uri stays null when no result Intent came back; resultCode is not consulted, so
        // branching is by request code alone.
        Uri uri = null;
        if (data != null)
            uri = data.getData();
        switch (requestCode) {
            // The gallery URI is resolved to a file path, rewrapped as a FileProvider content URI
            // under the app's provider authority, and sent to cropping with request code 6.
            case 4://相册获取图片
                String filePathFromUri = ImageUtil.getFilePathFromUri(getContext(), uri);
                if (filePathFromUri != null) {
                    Uri mImageUri = FileProvider.getUriForFile(mBaseImmersiveActivity, "com.daltatix.vfit.provider", new File(filePathFromUri));
                    ImageUtil.startCropActivity(mBaseImmersiveActivity, mImageUri, 6);
                } else {
                    Logger.d("获取图片的路径为空");
                }
                break;
            // The camera wrote to ImageUtil's original-image path; it is registered with the media
            // scanner, then cropped with request code 6.
            case 5://拍照获取图片
                ImageUtil.scanMediaFile(mBaseImmersiveActivity, ImageUtil.getOriImagePath());
                ImageUtil.startCropActivity(mBaseImmersiveActivity, ImageUtil.getOriImageUri(), 6);
                break;
            // The cropped file's path is handed to the presenter's updateHeadImg.
            case 6://裁剪好后的图片
                ImageUtil.scanMediaFile(mBaseImmersiveActivity, ImageUtil.getCropImagePath());
                String cropImagePath = ImageUtil.getCropImagePath();
                getPresenter().updateHeadImg(cropImagePath);
                break;
        }
    }
    /*-------------------- 拍照、相册 end ---------------*/

    private void onSexSelected(Dialog dialog, String[] strings) {
        // The picked label's position in listSex becomes the stored gender ("0" or "1"; a label
        // not in the list would give "-1"). Like every picker callback below it updates the row,
        // updates info, saves at once only under MineActivity, then closes the dialog.
        lrtvSex.setRightText(strings[0]);
        info.setGender(String.valueOf(listSex.indexOf(strings[0])));
        if (mBaseImmersiveActivity instanceof MineActivity){
            getPresenter().saveUserInfo(info);
        }
        dialog.dismiss();
    }


    private void onBirthYearSelected(Dialog dialog, String[] strings) {
        // The picked year is stored in the age field.
        lrtvBirthYear.setRightText(strings[0]);
        info.setAge(strings[0]);
        if (mBaseImmersiveActivity instanceof MineActivity){
            getPresenter().saveUserInfo(info);
        }
        dialog.dismiss();
    }

    private void onMineHeightCmSelected(Dialog dialog, String[] strings) {
        // Centimetre height chosen under MineActivity is stored as picked.
        lrtvHeight.setRightText(strings[0]);
        info.setHeight(strings[0]);
        if (mBaseImmersiveActivity instanceof MineActivity){
            getPresenter().saveUserInfo(info);
        }
        dialog.dismiss();
    }

    private void onHeightFeetInchSelected(Dialog dialog, String[] strings) {
        // Feet and inches are turned into whole centimetres for storage while the row keeps the
        // feet/inch text, e.g. 5 and 7 store "170".
        int cm = feetInchesToCm(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]));
        lrtvHeight.setRightText(strings[0]+"'"+strings[1]+"''");
        info.setHeight(cm+"");
        if (mBaseImmersiveActivity instanceof MineActivity){
            getPresenter().saveUserInfo(info);
        }
        dialog.dismiss();
    }

    private void onHeightCmSelected(Dialog dialog, String[] strings) {
        // Centimetre height from a non-Mine host is stored as picked.
        lrtvHeight.setRightText(strings[0]);
        info.setHeight(strings[0]);
        if (mBaseImmersiveActivity instanceof MineActivity){
            getPresenter().saveUserInfo(info);
        }
        dialog.dismiss();
    }

    private int kgToPounds(float kg) {
        // Result is truncated toward zero, e.g. 70 kg × 2.2046225 = 154.32 gives 154.
        float pounds = kg * 2.20462250f;
        return (int) pounds;
    }

    private int poundsToKg(float pounds) {
        // Truncates, e.g. 154 lb gives 69.85 and so 69.
        float kg = pounds * 0.4535924f;
        return (int) kg;
    }

    /**
     * Multiplies by the inverse of the stone weight and truncates, e.g. 70 kg gives 11.02 and so
     * 11.
     */
    private int kgToStones(float kg) {
        // 1 stone = 6.350293 kg
        double stones = kg * 0.157473044418;
        return (int) stones;
    }

    private int stonesToKg(float stones) {
        // Truncates, e.g. 11 stones gives 69.85 and so 69.
        float kg = stones * 6.350293f;
        return (int) kg;
    }

    private float feetToCm(float feet) {
        return feet * 30.48f;
    }

    private int feetInchesToCm(float feet, float inches) {
        // Sums the two centimetre parts before truncating, e.g. 5 ft 7 in = 152.4 + 17.78 = 170.18
        // gives 170.
        return (int) (feetToCm(feet) + inchesToCm(inches));
    }

    private float inchesToCm(float inches) {
        return inches * 2.54f;
    }

    private int[] cmToFeetInches(float cm) {
        // Whole feet are truncated and the leftover fraction is rounded to inches, e.g. 170 cm
        // gives 5.577 ft, so 5 ft and (0.577 × 12 + 0.5) = 7 in.
        int[] feetInches = new int[2];
        float totalFeet = cm * 0.0328084f;
        int feet = (int) totalFeet;
        float fraction = totalFeet - feet;
        int inches = (int) (fraction*12+0.5f);
        // Rounding can reach 12 inches, e.g. 182 cm gives 5.971 ft and 12 in, which is carried to
        // 6 ft 0 in.
        if (inches >= 12) {
            feet++;
            inches -= 12;
        }
        feetInches[0] = feet;
        feetInches[1] = inches;
        return feetInches;
    }

    /**
     * Kilogram weight is stored as picked.
     */
    private void onWeightKgSelected(Dialog dialog, String[] strings) {
        lrtvWeight.setRightText(strings[0]);
        info.setWeight(strings[0]);
        if (mBaseImmersiveActivity instanceof MineActivity){
            getPresenter().saveUserInfo(info);
        }
        dialog.dismiss();
    }

    private void onWeightPoundSelected(Dialog dialog, String[] strings) {
        // The row keeps the pound value while info gets kilograms, truncated as in poundsToKg.
        lrtvWeight.setRightText(strings[0]);
        int pound = poundsToKg(Float.parseFloat(strings[0]));
        info.setWeight(pound + "");
        if (mBaseImmersiveActivity instanceof MineActivity){
            getPresenter().saveUserInfo(info);
        }
        dialog.dismiss();
    }

    private void onWeightStoneSelected(Dialog dialog, String[] strings) {
        // The row keeps the stone value while info gets kilograms, e.g. 11 stones stores "69".
        lrtvWeight.setRightText(strings[0]);
        int stones = stonesToKg(Float.parseFloat(strings[0]));
        info.setWeight(stones + "");
        if (mBaseImmersiveActivity instanceof MineActivity){
            getPresenter().saveUserInfo(info);
        }
        dialog.dismiss();
    }

    private void onWeightSelected(Dialog dialog, String[] strings) {
        // Kilogram weight from a non-Mine host is stored as picked.
        lrtvWeight.setRightText(strings[0]);
        info.setWeight(strings[0]);
        if (mBaseImmersiveActivity instanceof MineActivity){
            getPresenter().saveUserInfo(info);
        }
        dialog.dismiss();
    }

    private void onTargetStepsSelected(Dialog dialog, String[] strings) {
        // The picked step goal is stored as its string.
        lrtvTargetSteps.setRightText(strings[0]);
        info.setTargetSteps(strings[0]);
        if (mBaseImmersiveActivity instanceof MineActivity){
            getPresenter().saveUserInfo(info);
        }
        dialog.dismiss();
    }

    @Override
    public void navigateToMain() {
        // Only acts under SplashActivity; other hosts stay on this screen when the presenter calls
        // it.
        if (mBaseImmersiveActivity instanceof SplashActivity){
            // The new account is signed in, as after LoginFragment's sign-in.
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_login", true);
            mBaseImmersiveActivity.openActivityWithBundle(MainActivity.class, bundle);
        }
    }
}
