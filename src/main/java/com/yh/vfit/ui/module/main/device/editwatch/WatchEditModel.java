/*
 * Sends a watch face's layout settings to the connected device and, once the device confirms
 * command 131, stores them as the device's dial row. sendDialInfo keeps the dial it sends and
 * starts listening on the event bus; onDeviceAnswer saves that dial, so a send has to come before
 * its answer. Results go back to the presenter through refreshDial and setProgressVisible.
 */
package com.yh.vfit.ui.module.main.device.editwatch;

import android.graphics.Color;
import android.text.TextUtils;

import com.yh.vfit.data.greendao.DialInfoDao;
import com.yh.vfit.entity.device.DialInfo;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.model.BluetoothModel;
import com.yh.vfit.utils.FileUtil;
import com.yh.vfit.utils.ImageUtil;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.greendao.query.WhereCondition;

import org.greenrobot.eventbus.ThreadMode;

public class WatchEditModel extends BluetoothModel<WatchEditContract.IWatchEditPresenter>
implements WatchEditContract.IWatchEditModel {
    private DialInfoDao dialInfoDao;
    private DialInfo dialInfo;

    public WatchEditModel(WatchEditContract.IWatchEditPresenter presenter) {
        super(presenter);
        this.dialInfoDao = this.daoSession.getDialInfoDao();
    }

    /**
     * 从DialInfoDao中加载表盘信息
     * @return DialInfo
     */
    public DialInfo loadDialInfo() {
        // Clearing the session cache makes the query read the stored row, not an instance already
        // held in memory; null means the device has no row.
        this.daoSession.clear();
        long deviceId = DeviceManager.getInstance().getDeviceId();
        WhereCondition condition = DialInfoDao.Properties.DeviceId.eq(deviceId);
        return this.dialInfoDao.queryBuilder().where(condition).unique();
    }

    /**
     * 恢复出厂表盘
     */
    public void resetDialInfo(DialInfo dialInfo) {
        // Emptying the image path makes sendDialInfo take its sending branch.
        dialInfo.setTimeLocation(0);
        dialInfo.setTimeUpType(0);
        dialInfo.setTimeDownType(0);
        dialInfo.setTextColor(Color.WHITE);
        dialInfo.setEditImagePath("");

        // 发送表盘数据到设备端
        this.sendDialInfo(dialInfo);
    }

    /**
     * 发送表盘数据到设备端
     */
    public void sendDialInfo(DialInfo dialInfo) {
        this.registerBus();
        // A dial that still has an edited image path is not sent; the presenter shows the edit
        // error hint instead.
        if (!TextUtils.isEmpty(dialInfo.getEditImagePath())) {
            this.getPresenter().refreshDial();
            return;
        }
        this.dialInfo = dialInfo;

        // 发送表盘设置
        byte[] data = ProtocolAppToDevice.buildCommand131(dialInfo.getTimeLocation(),
                dialInfo.getTimeUpType(), dialInfo.getTimeDownType(), dialInfo.getTextColor(),
                1);

        this.bleManager.sendData(this.getDevice(), data);
    }

    /**
     * 接收设备消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        if (event.getDataType() == 131) {
            this.unregisterBus();
            // On failure nothing is saved and the progress dialog is just closed.
            if (!event.isState()) {
                this.getPresenter().setProgressVisible(event.isState());
                return;
            }

            // 保存表盘数据
            DialInfo localDialInfo = this.loadDialInfo();
            if (localDialInfo != null) {
                String localImagePath = localDialInfo.getEditImagePath();
                if (ImageUtil.fileExists(localImagePath) && TextUtils.isEmpty(this.dialInfo.getEditImagePath())) {
                    FileUtil.deleteFile(localImagePath);
                }
            }

            this.dialInfo.setDeviceId(DeviceManager.getInstance().getDeviceId());
            this.dialInfoDao.insertOrReplace(this.dialInfo);

            // 进度框状态修改
            this.getPresenter().setProgressVisible(event.isState());
        }
    }
}
