/*
 * Hosts one of many device setting screens inside one shared container page. The launching intent
 * names the screen in its "fragment_name" extra. initView first sets the container id, then
 * initFragment matches the name, sets the title and adds a new fragment instance. The activity
 * also exposes a storage permission check and a way to recolor the shared background. Successful
 * classic activity results are forwarded to whichever fragment is current.
 */
package com.yh.vfit.ui.module.main.device;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.DialDetails;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.device.alarmclock.AlarmClockFragment;
import com.yh.vfit.ui.module.main.device.bluetooth.BleScanningFragment;
import com.yh.vfit.ui.module.main.device.bluetooth.devicelist.BleDeviceListFragment;
import com.yh.vfit.ui.module.main.device.bright.BrightScreenFragment;
import com.yh.vfit.ui.module.main.device.business.BusinessCarFragment;
import com.yh.vfit.ui.module.main.device.contracs.ContactsFragment;
import com.yh.vfit.ui.module.main.device.editwatch.WatchEditFragment;
import com.yh.vfit.ui.module.main.device.heart.AutomaticHeartFragment;
import com.yh.vfit.ui.module.main.device.medicine.MedicineFragment;
import com.yh.vfit.ui.module.main.device.menstrual.MenstrualCycleFragment;
import com.yh.vfit.ui.module.main.device.morewatch.WatchMarketFragment;
import com.yh.vfit.ui.module.main.device.notice.MessageNoticeFragment;
import com.yh.vfit.ui.module.main.device.otherset.OtherSettingFragment;
import com.yh.vfit.ui.module.main.device.permissions.RunSettingFragment;
import com.yh.vfit.ui.module.main.device.picture.TakePicturesFragment;
import com.yh.vfit.ui.module.main.device.sos.EmergencyContactsFragment;
import com.yh.vfit.ui.module.main.device.temperature.TemperatureSettingFragment;
import com.yh.vfit.ui.module.main.device.update.HardwareUpdateFragment;
import com.yh.vfit.ui.module.main.device.wallet.WalletFragment;
import com.yh.vfit.utils.FragmentUtil;
import com.yh.vfit.utils.PermissionsUtil;

/**
 *设备相关详细页面
 */
public class DeviceActivity extends BaseImmersiveActivity {
    /**
     * Compared with the result code of an ActivityResult in onActivityResult(ActivityResult).
     */
    private final int REQUEST_STORAGE = 1;

    @BindView(R.id.ll_common_view)
    LinearLayout ll_common_view;
    private Intent intent;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;

    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public BasePresenter createPresenter() {
        return  null;
    }

    @Override
    public int getLayoutId() {
        // This layout must hold R.id.fragment_common, used as the container, and
        // R.id.ll_common_view, which the view binding looks up as a required view.
        return R.layout.activity_common_page;
    }

    @Override
    public void initView()  {
        super.initView();
        // The container id has to be set before initFragment, since every branch adds its fragment
        // into getFragmentId().
        setFragmentId(R.id.fragment_common);
        initFragment();
    }

    private void initFragment(){
        Bundle bundle = getIntent().getExtras();
        // The back icon is set even when no screen is added.
        setLeftIcon(R.mipmap.ic_back_black);
        // With no extras, or with a name that matches no branch, nothing is added and the page
        // stays empty apart from the back icon.
        if (bundle != null){
            // Names are compared with getSimpleName(), so the sender must pass the exact simple
            // class name. Renaming a fragment class changes its key.
            String fragmentName = bundle.getString("fragment_name");
            if (BleDeviceListFragment.class.getSimpleName().equals(fragmentName)){
                setTitleRes(R.string.device_list);
                addFragment(getFragmentId(), new BleDeviceListFragment());
            }else if (RunSettingFragment.class.getSimpleName().equals(fragmentName)){
                setTitleRes(R.string.run_permissions);
                addFragment(getFragmentId(), new RunSettingFragment());
            }else if (WatchMarketFragment.class.getSimpleName().equals(fragmentName)){
                setTitleRes(R.string.watch_market);
                addFragment(getFragmentId(), new WatchMarketFragment());
            }else if (WatchEditFragment.class.getSimpleName().equals(fragmentName)){
                // The edit screen needs the "dial_details" parcelable. Without it neither a title
                // nor a fragment is set. The whole bundle, not just the dial, becomes the
                // fragment's arguments.
                DialDetails dialDetails = bundle.getParcelable("dial_details");
                if (dialDetails != null){
                    setTitleRes(R.string.watch_edit);
                    WatchEditFragment watchEditFragment =  new WatchEditFragment();
                    watchEditFragment.setArguments(bundle);
                    addFragment(getFragmentId(), watchEditFragment);
                }
            }else if (MessageNoticeFragment.class.getSimpleName().equals(fragmentName)){
                setTitleRes(R.string.message_notice);
                addFragment(getFragmentId(), new MessageNoticeFragment());
            }else if (AlarmClockFragment.class.getSimpleName().equals(fragmentName)){
                setTitleRes(R.string.watch_alarm_clock);
                addFragment(getFragmentId(), new AlarmClockFragment());
            }else if (AutomaticHeartFragment.class.getSimpleName().equals(fragmentName)){
                setTitleRes(R.string.heart_monitor);
                addFragment(getFragmentId(), new AutomaticHeartFragment());
            }else if (EmergencyContactsFragment.class.getSimpleName().equals(fragmentName)){
                setTitleRes(R.string.sos_set);
                addFragment(getFragmentId(), new EmergencyContactsFragment());
            } else if (ContactsFragment.class.getSimpleName().equals(fragmentName)){
                setTitleRes(R.string.contacts);
                addFragment(getFragmentId(), new ContactsFragment());
            }else if (BrightScreenFragment.class.getSimpleName().equals(fragmentName)){
                setTitleRes(R.string.bright_screen);
                addFragment(getFragmentId(), new BrightScreenFragment());
            }else if (TemperatureSettingFragment.class.getSimpleName().equals(fragmentName)){
                setTitleRes(R.string.tem_set);
                addFragment(getFragmentId(), new TemperatureSettingFragment());
            }else if (TakePicturesFragment.class.getSimpleName().equals(fragmentName)){
                // This branch sets no title, unlike the others.
                addFragment(getFragmentId(), new TakePicturesFragment());
            }else if (OtherSettingFragment.class.getSimpleName().equals(fragmentName)){
                setTitleRes(R.string.other_set);
                addFragment(getFragmentId(), new OtherSettingFragment());
            }else if (HardwareUpdateFragment.class.getSimpleName().equals(fragmentName)){
                // Like the edit screen, the update screen receives the full intent bundle as its
                // arguments.
                HardwareUpdateFragment hardwareUpdateFragment =  new HardwareUpdateFragment();
                hardwareUpdateFragment.setArguments(bundle);
                setTitleRes(R.string.device_update);
                addFragment(getFragmentId(), hardwareUpdateFragment);
            }else if (BleScanningFragment.class.getSimpleName().equals(fragmentName)){
                setTitleRes(R.string.pro_scan_title);
                addFragment(getFragmentId(), new BleScanningFragment());
            }else if (WalletFragment.class.getSimpleName().equals(fragmentName)){
                setTitleRes(R.string.wallet);
                addFragment(getFragmentId(), new WalletFragment());
            }else if (BusinessCarFragment.class.getSimpleName().equals(fragmentName)){
                setTitleRes(R.string.business_car);
                addFragment(getFragmentId(), new BusinessCarFragment());
            }else if (MenstrualCycleFragment.class.getSimpleName().equals(fragmentName)){
                setTitleRes(R.string.menstrual_cycle);
                addFragment(getFragmentId(), new MenstrualCycleFragment());
            }else if (MedicineFragment.class.getSimpleName().equals(fragmentName)){
                setTitleRes(R.string.medication_reminder);
                addFragment(getFragmentId(), new MedicineFragment());
            }
        }
    }


    /**
     * 检测动态授权
     */
    public boolean checkStoragePermission() {
        // Returns true only when hasPermissions reports the whole set as held. Otherwise it starts
        // a request and returns false at once. The request's outcome does not come back through
        // this method, so a caller has to check again later.
        String [] permissions;
        // API 33 and later ask for the image and audio media permissions. Older versions ask for
        // external storage read and write.
        if (Build.VERSION.SDK_INT >= 33){
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO};
        }else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        if (PermissionsUtil.hasPermissions(this, permissions)) {
            return true;
        } else {
            PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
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
        }
        return false;
    }



    /**
     * Recolors the shared page behind the hosted fragment, e.g. so a screen can match its own
     * background.
     */
    public void setContentBackgroundColor(@ColorInt int color){
        ll_common_view.setBackgroundColor(color);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are passed on to the fragment.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The current fragment is cast to BaseImmersiveFragment, so every hosted fragment must
        // extend it. A null or a different fragment type throws here.
        Fragment fragment = FragmentUtil.getCurrentFragment(this);
        BaseImmersiveFragment baseFragment = (BaseImmersiveFragment) fragment;
        baseFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Checks the launcher result code against REQUEST_STORAGE (1). On API 30 (R) and later it
        // then tests all-files access.
        if (result.getResultCode() == REQUEST_STORAGE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {//是否获得所有文件访问权限
                }
            }
        }
    }



}
