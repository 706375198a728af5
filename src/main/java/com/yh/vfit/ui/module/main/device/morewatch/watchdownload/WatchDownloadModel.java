/*
 * Bluetooth-side data for the download page: reads and writes this device's DialInfo row, sends
 * bytes to the connected device, and turns the device's dial-sync answer into onSyncResult on the
 * presenter.
 */
package com.yh.vfit.ui.module.main.device.morewatch.watchdownload;

import com.yh.vfit.data.greendao.DialInfoDao;
import com.yh.vfit.entity.device.DialInfo;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.model.BluetoothModel;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.greendao.query.WhereCondition;

import org.greenrobot.eventbus.ThreadMode;

import s9.f;

public class WatchDownloadModel extends BluetoothModel<WatchDownloadContract.IWatchDownloadPresenter> implements WatchDownloadContract.IWatchDownloadModel {

    private final DialInfoDao dialInfoDao;

    public WatchDownloadModel(WatchDownloadContract.IWatchDownloadPresenter presenter) {
        super(presenter);
        dialInfoDao = daoSession.getDialInfoDao();
    }

    public void saveDialInfo(DialInfo dialInfo) {
        // Inserts a new row or replaces the one with the same key.
        dialInfoDao.insertOrReplace(dialInfo);
    }

    public DialInfo getDialInfo() {
        // Drops cached entities so the query returns the row as stored now; unique() gives null
        // when none matches.
        daoSession.clear();
        long uid = DeviceManager.getInstance().getDeviceId();
        WhereCondition cond = DialInfoDao.Properties.DeviceId.eq(uid);
        return dialInfoDao.queryBuilder().where(cond).unique();
    }

    public void sendDataPacket(int length, int currentIndex, byte[] depth) {
        // Wraps one chunk with the total length and its index before sending; sendRawData sends
        // bytes unchanged.
        byte[] bytes = ProtocolAppToDevice.buildChunkPacket(length, currentIndex, depth);
        bleManager.sendData(getDevice(), bytes);
    }

    public void sendRawData(byte[] bytes) {
        bleManager.sendData(getDevice(), bytes);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        int key = event.getDataType();
        f.b("表盘同步状态" + key);
        // 131: dial sync answer from the device
        if (key == 131) {
            getPresenter().onSyncResult(event.isState());
        }
    }
}
