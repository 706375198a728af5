/*
 * Holds one firmware update record as parsed from the update-info reply, plus local download-state
 * fields. OtaPresenter treats an update as available only when updateFlag is above zero, and uses
 * version and downloadUrl to name and fetch the image.
 */
package com.daltatix.view.activity.device.ota;

public class OtaModel {
    /**
     * apk下载失败
     */
    public static final int STATUS_DOWNLOAD_FAILED = 0;
    /**
     * APK下载成功
     */
    public static final int STATUS_DOWNLOAD_OK = 1;
    /**
     * APK正在下载
     */
    public static final int STATUS_DOWNLOAD_ING = 2;


    public int versionCode;
    public String version;// 0.2.3
    public int updateFlag;//大于0时有更新
    public int size;//固件大小
    public String updateDesc;//更新内容描述
    public String limitAppVersion;//0.2.2
    public String downloadUrl;

    /**
     * 是否需要更新
     */
    public boolean needUpdate;
    /**
     * 对应下载状态
     */
    public int apkDownloadStatus;
    /**
     * apk安装包是否准备好
     */
    public boolean apkIsReady;

    /**
     * Only three fields are logged; size, downloadUrl and the rest are left out.
     */
    @Override
    public String toString() {
        return "updateFlag " + updateFlag + " limitAppVersion " + limitAppVersion + " version " + version;
    }
}
