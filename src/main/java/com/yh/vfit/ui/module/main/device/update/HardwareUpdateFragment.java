/*
 * Runs the firmware upgrade screen through its states: checking, up to date, new version,
 * upgrading with progress, failed, and device error. initView keeps the screen on and shows the
 * checking spinner. initData asks the presenter for a version check, and the presenter answers
 * through the show methods below. The update button's current label decides what a click does, so
 * each show method that changes the label also changes the button's next action. The boolean
 * preference "PREF_KEY_ZK_OTA" is read at click time and chooses between a big-file upgrade and a
 * packet upgrade. onDestroy clears the keep-screen-on flag, the uploading flag and
 * Constant.IS_START_BIG_SEND.
 */
package com.yh.vfit.ui.module.main.device.update;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.constant.Constant;
import com.yh.vfit.manager.ActivityManager;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.utils.PrefUtil;
import com.yh.vfit.views.CircularProgressView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 功能描述：固件升级
 */
public class HardwareUpdateFragment extends BaseImmersiveFragment<HardwareUpdatePresenter>
    implements HardwareUpdateContract.IHardwareUpdateView {

  /**
   * These view fields are filled by HardwareUpdateFragment_ViewBinding and set back to null by its
   * unbind, so they can only be used while the view is bound.
   */
  @BindView(R.id.iv_animal_loading)
  ImageView ivAnimalLoading;
  @BindView(R.id.tv_device_upgrade_state)
  TextView tvDeviceUpgradeState;
  @BindView(R.id.fl_device_upgrade_loading)
  FrameLayout flDeviceUpgradeLoading;
  @BindView(R.id.progress_circular)
  CircularProgressView progressCircular;
  @BindView(R.id.tv_progress_value)
  TextView tvProgressValue;
  @BindView(R.id.fl_update_loading)
  FrameLayout flUpdateLoading;
  @BindView(R.id.tv_new_version)
  TextView tvNewVersion;
  @BindView(R.id.tv_version)
  TextView tvVersion;
  @BindView(R.id.tv_update_desc)
  TextView tvUpdateDesc;
  @BindView(R.id.btn_update)
  Button btnUpdate;
  String path;
  /**
   * Host activity, stored in initView. closeUpgradePage and onDestroy check it for null before
   * using it.
   */
  private DeviceActivity deviceActivity;

  @NonNull
  @Override
  public String getLogTag() {
    return getClass().getSimpleName();
  }

  /**
   * The check result comes back later through showLatestVersion, showNewVersion or
   * showHardwareFail.
   */
  @Override
  public void initData() {
    //请求检测
    getPresenter().startVersionCheck();
  }

  @NonNull
  @Override
  public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
    return inflater.inflate(R.layout.fragment_hardware_update, container, false);
  }

  @SuppressLint("StringFormatInvalid")
  @Override
  public void initView() {
    // The cast requires the host to be a DeviceActivity; any other host throws ClassCastException
    // here.
    deviceActivity = (DeviceActivity) getActivity();
    // Keeps the screen on while this page is open; onDestroy clears the flag again.
    deviceActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    showCheckingState();
    // The current version comes from DeviceManager, not from the check result, so it is shown
    // before any network reply arrives.
    tvVersion.setText(String.format(getString(R.string.now_version),DeviceManager.getInstance().getHardwareVersion()));
  }

  @Override
  public void showLatestVersion() {
    ivAnimalLoading.clearAnimation();
    flDeviceUpgradeLoading.setVisibility(View.GONE);
    tvNewVersion.setVisibility(View.VISIBLE);
    btnUpdate.setEnabled(true);
    btnUpdate.setText(R.string.check_update);
    tvNewVersion.setText(R.string.is_new_version);
    tvNewVersion.setCompoundDrawablesWithIntrinsicBounds(null,
        getResources().getDrawable(R.mipmap.ic_new_version), null, null);
  }

  /**
   * Resets the global flag that the presenter's big-file upgrade sets, then finishes the host
   * activity.
   */
  @Override
  public void closeUpgradePage() {
    Constant.IS_START_BIG_SEND = false;
    if (deviceActivity != null) {
      deviceActivity.finish();
    }
  }

  @Override
  public void showNewVersion(String version, String updateDesc) {
    ivAnimalLoading.clearAnimation();
    flDeviceUpgradeLoading.setVisibility(View.GONE);
    tvNewVersion.setVisibility(View.VISIBLE);
    btnUpdate.setEnabled(true);
    btnUpdate.setText(R.string.update);
    tvNewVersion.setText(String.format(getString(R.string.update_version), version));
    tvUpdateDesc.setText(updateDesc);
    tvNewVersion.setCompoundDrawablesWithIntrinsicBounds(null,
        getResources().getDrawable(R.mipmap.ic_has_new_version), null, null);
  }

  /**
   * Disables the button while the check runs, so no click can start a second check or an upgrade
   * until a result enables it again.
   */
  public final void showCheckingState() {
    tvNewVersion.setVisibility(View.GONE);
    btnUpdate.setText(R.string.check_update);
    flDeviceUpgradeLoading.setVisibility(View.VISIBLE);
    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.update_loading);
    ivAnimalLoading.startAnimation(animation);
    btnUpdate.setEnabled(false);
  }

  @Override
  public HardwareUpdatePresenter createPresenter() {
    return new HardwareUpdatePresenter(this);
  }

  /**
   * Clears the uploading flag and calls prepareFirmwareFile again, which downloads the firmware
   * anew if the presenter deleted the file. The retry label then makes the next click start
   * another upgrade.
   */
  @Override
  public void showUpdateFailed() {
    ActivityManager.getInstance().setHardwareUploading(false);
    getPresenter().prepareFirmwareFile();
    flUpdateLoading.setVisibility(View.GONE);
    tvNewVersion.setVisibility(View.VISIBLE);
    tvNewVersion.setText(R.string.update_failed);
    btnUpdate.setVisibility(View.VISIBLE);
    btnUpdate.setText(R.string.retry);
    tvNewVersion.setTextColor(getResources().getColor(R.color.color_FF5E42));
    tvNewVersion.setCompoundDrawablesWithIntrinsicBounds(null,
        getResources().getDrawable(R.mipmap.ic_update_failed), null, null);

  }

  /**
   * Reached when the version check returns an error. The button is hidden, so the page offers no
   * button to act on after this.
   */
  @Override
  public void showHardwareFail(int code) {
    ivAnimalLoading.clearAnimation();
    flDeviceUpgradeLoading.setVisibility(View.GONE);
    tvNewVersion.setVisibility(View.VISIBLE);
    btnUpdate.setVisibility(View.GONE);
    btnUpdate.setText(R.string.update);
    tvUpdateDesc.setText(getString(R.string.hardware_fail));
    tvNewVersion.setCompoundDrawablesWithIntrinsicBounds(null,
        getResources().getDrawable(R.mipmap.ic_update_failed), null, null);
  }

  /**
   * Also resets the global uploading and big-file flags, so leaving the page during an upgrade
   * does not leave them set.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    /*  退出该界面时清除保持屏幕常亮  */
    if (deviceActivity != null) {
      deviceActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    ActivityManager.getInstance().setHardwareUploading(false);
    getPresenter().onDestroy();
    Constant.IS_START_BIG_SEND = false;
  }

  @OnClick(R.id.btn_update)
  public void onViewClicked() {
    // Dispatch compares the label with localized strings. check_update runs a new check. update
    // and retry both start an upgrade: big-file when PREF_KEY_ZK_OTA is true, packet-based
    // otherwise.
    CharSequence text = btnUpdate.getText();
    if (text.toString().equals(getString(R.string.check_update))) {
      showCheckingState();
      getPresenter().startVersionCheck();
    } else if (text.toString().equals(getString(R.string.update))) {
      if (PrefUtil.getBoolean(Application.getInstance().getApplicationContext(),"PREF_KEY_ZK_OTA",false)){
        getPresenter().startBigFileUpgrade();
      }else{
        getPresenter().startPacketUpgrade();
      }
    } else if (text.toString().equals(getString(R.string.retry))) {
      if (PrefUtil.getBoolean(Application.getInstance().getApplicationContext(),"PREF_KEY_ZK_OTA",false)){
        getPresenter().startBigFileUpgrade();
      }else{
        getPresenter().startPacketUpgrade();
      }
    } else if (text.toString().equals(getString(R.string.stop_update))) {
    }
  }


  @Override
  public void showUpgrading() {
    // Marks the device as uploading and resets the progress display to 0 before the first packet
    // or the file is sent.
    ActivityManager.getInstance().setHardwareUploading(true);
    tvNewVersion.setVisibility(View.GONE);
    flUpdateLoading.setVisibility(View.VISIBLE);
    progressCircular.setProgress(0);
    tvProgressValue.setText("0%");
    btnUpdate.setVisibility(View.GONE);
  }

  @Override
  public void updateProgress(double progress) {
    // The circle gets the value truncated to an int, while the text keeps up to two decimals. For
    // example, 33.3333 shows 33 on the circle and "33.33%" as text.
    progressCircular.setProgress((int) progress);
    // Locale.CHINA fixes the decimal separator to a dot, whatever the device locale is.
    DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.CHINA);
    formatter.applyPattern("#.##");
    tvProgressValue.setText(String.format("%s%%", formatter.format(progress)));
  }




}
