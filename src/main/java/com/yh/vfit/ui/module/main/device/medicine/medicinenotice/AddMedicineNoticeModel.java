/*
 * Stores medication reminders for the current device in the greenDAO table and pushes them to the
 * band over Bluetooth. Each add, delete or update writes one row, then re-encodes the device's
 * whole list from queryMedicines and sends it. The band's answer arrives as a DeviceAnswerEvent
 * and is reported to the presenter.
 */
package com.yh.vfit.ui.module.main.device.medicine.medicinenotice;

import com.yh.vfit.data.greendao.MedicineInfoDao;
import com.yh.vfit.entity.device.MedicineInfo;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.model.BluetoothModel;

import java.util.List;

import logging.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

public class AddMedicineNoticeModel extends BluetoothModel<AddMedicineNoticeContract.IAddMedicineNoticePresenter> implements AddMedicineNoticeContract.IAddMedicineNoticeModel {

    private MedicineInfoDao medicineInfoDao = daoSession.getMedicineInfoDao();
    private long deviceId;

    public AddMedicineNoticeModel(AddMedicineNoticeContract.IAddMedicineNoticePresenter presenter) {
        super(presenter);
        // Read once at construction, so queries use this device id for the model's whole lifetime.
        deviceId = DeviceManager.getInstance().getDeviceId();
    }

    // sends the full reminder list of this device to the band
    private void syncToDevice() {
        byte[] medicineNotice = ProtocolAppToDevice.encodeMedicines(queryMedicines());
        bleManager.sendData(getDevice(), medicineNotice);
    }

    public void addMedicine(MedicineInfo medicineInfo) {
        medicineInfoDao.insert(medicineInfo);
        syncToDevice();
    }

    public void deleteMedicine(MedicineInfo medicineInfo) {
        medicineInfoDao.delete(medicineInfo);
        syncToDevice();
    }

    public List<MedicineInfo> queryMedicines() {
        // Clearing the session cache makes the query return rows as stored, not entities still
        // held in memory.
        daoSession.clear();
        WhereCondition queryDeviceId = MedicineInfoDao.Properties.DeviceId.eq(deviceId);
        return medicineInfoDao.queryBuilder().where(queryDeviceId).list();
    }

    public void updateMedicine(MedicineInfo medicineInfo){
        medicineInfoDao.update(medicineInfo);
        syncToDevice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        // Only answers of data type 150 are handled, and the presenter is told in both the success
        // and the failure case.
        if (event.getDataType() == 150) {
            getPresenter().onViewAction();
            if (event.isState()) {
                Logger.debug("设置服药提醒成功");
            } else {
                Logger.debug("设置服药提醒失败");
            }
        }
    }
}
