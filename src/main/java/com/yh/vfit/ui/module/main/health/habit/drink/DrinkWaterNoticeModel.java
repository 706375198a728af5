/*
 * Loads and saves the drinking-water reminder of the current device. saveRemind only sends command
 * 126 over Bluetooth and keeps the record in memory. The database is written in onDeviceAnswer
 * when the device's answer to 126 reports success. Either way the record is then read again and
 * handed to the presenter, so the screen shows what is stored.
 */
package com.yh.vfit.ui.module.main.health.habit.drink;

import com.yh.vfit.data.greendao.DrinkRemindDao;
import com.yh.vfit.entity.device.DrinkRemind;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.model.BluetoothModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 喝水习惯Model
 */
public class DrinkWaterNoticeModel extends BluetoothModel<DrinkWaterNoticeContract.IDrinkWaterNoticePresenter> implements DrinkWaterNoticeContract.IDrinkWaterNoticeModel {
    private DrinkRemind drinkRemind;
    /**
     * Taken once at construction; both loading and newly saved records use this id.
     */
    private long deviceId;

    public DrinkWaterNoticeModel(DrinkWaterNoticeContract.IDrinkWaterNoticePresenter presenter) {
        super(presenter);
        deviceId = DeviceManager.getInstance().getDeviceId();
    }

    /**
     * 从数据库加载当前设备的喝水提醒设置
     */
    public void loadRemind() {
        WhereCondition condition = DrinkRemindDao.Properties.DeviceId.eq(deviceId);
        // greenDAO's unique returns null when no row matches, and the presenter replaces that null
        // with a new record.
        drinkRemind = daoSession.getDrinkRemindDao().queryBuilder().where(condition).unique();
        getPresenter().onRemindLoaded(drinkRemind);
    }

    /**
     * 保存喝水习惯设置
     */
    public void saveRemind(DrinkRemind drinkRemind) {
        this.drinkRemind = drinkRemind;
        byte[] cmd = ProtocolAppToDevice.buildCommand126(
                drinkRemind.getState(),
                drinkRemind.getStartHour(),
                drinkRemind.getStartMinute(),
                drinkRemind.getEndHour(),
                drinkRemind.getEndMinute(),
                drinkRemind.getIntervalTime()
        );
        // Nothing is persisted here; the record waits in drinkRemind for the device's answer.
        bleManager.sendData(getDevice(), cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        // Answers to other commands are ignored.
        if (event.getDataType() != 126) return;
        if (event.isState()) {
            // A device id of 0 marks a record not yet tied to a device, such as the one the
            // presenter creates when none was stored.
            if (drinkRemind.getDeviceId() == 0) {
                drinkRemind.setDeviceId(deviceId);
            }
            daoSession.getDrinkRemindDao().insertOrReplace(drinkRemind);
        }

        // Clearing the session cache makes loadRemind read the stored row instead of a cached
        // entity, so after a failed answer the screen returns to the saved values.
        daoSession.clear();
        loadRemind();
        getPresenter().onViewAction();
    }
}
