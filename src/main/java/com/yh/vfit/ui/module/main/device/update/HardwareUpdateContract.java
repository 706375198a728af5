package com.yh.vfit.ui.module.main.device.update;

import androidx.lifecycle.ViewModelStoreOwner;

import com.yh.vfit.entity.device.HardwareVersion;
import com.yh.vfit.ui.base.contract.BaseContract;

import okhttp3.ResponseBody;

/**
 * 功能描述：硬件升级抽象类
 */
public interface HardwareUpdateContract {

  interface IHardwareUpdateView extends BaseContract.IBaseView, ViewModelStoreOwner {

    /**
     * 最新版本
     */
    void showLatestVersion();

    /**
     * 新版本
     *
     * @param version    版本号
     * @param updateDesc 更新日志
     */
    void showNewVersion(String version, String updateDesc);

    /**
     * 升级中
     */
    void showUpgrading();

    /**
     * 显示升级失败
     */
    void showUpdateFailed();

    /**
     * 设备错误
     */
    void showHardwareFail(int code);

    /**
     * 关闭升级页面
     */
    void closeUpgradePage();

    /**
     * 更新进度
     *
     * @param progress
     */
    void updateProgress(double progress);
  }

  interface IHardwareUpdatePresenter extends BaseContract.IBasePresenter{
    /**
     * 版本检测返回
     *
     * @param hardwareVersion 升级对象
     * @param mcuVersion      当前版本
     */
    void onVersionChecked(HardwareVersion hardwareVersion, String mcuVersion);

    /**
     * 版本检测错误
     *
     * @param code
     */
    void onCheckError(int code);

    /**
     * 保存升级文件
     */
    void saveFirmware(ResponseBody body);

    /**
     * @param success 发送是否成功
     */
    void onSendResult(boolean success);

    /**
     * 升级完成
     */
    void onUpgradeFinished();

    /**
     * 升级进度
     *
     * @param progress
     */
    void onOtaProgress(int progress);

    /**
     * 升级失败
     *
     * @param errorMessage 设备返回的错误信息
     */
    void onUpgradeError(String errorMessage);
  }

  interface IHardwareUpdateModel {

  }

}
