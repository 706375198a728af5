/*
 * Reads the current device's medicine reminders from the greenDAO store, hands them to the
 * presenter and sends them, encoded, to the device over Bluetooth. Both init and saveMedicine end
 * in syncMedicineList, which updates the view before sending. Event bus subscribers running on the
 * main thread re-read the list when the device answers a reminder setting or a medicine event
 * arrives; the answer also calls the presenter's onViewAction.
 */
package com.yh.vfit.ui.module.main.device.medicine;

import com.yh.vfit.data.greendao.MedicineInfoDao;
import com.yh.vfit.entity.device.MedicineInfo;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.eventbus.MedIcineEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.model.BluetoothModel;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

import org.greenrobot.eventbus.ThreadMode;

import s9.f;

public class MedicineModel extends BluetoothModel<MedicineContract.IMedicinePresenter> implements MedicineContract.IMedicineModel {
    private MedicineInfoDao medicineInfoDao;

    public MedicineModel(MedicineContract.IMedicinePresenter presenter) {
        super(presenter);
        medicineInfoDao = daoSession.getMedicineInfoDao();
    }

    public void init() {
        syncMedicineList();
    }

    public List<MedicineInfo> queryMedicineList() {
        // Clearing the session cache makes the query load fresh entities from the database rather
        // than return cached objects, so changes written elsewhere appear.
        daoSession.clear();
        long deviceId = DeviceManager.getInstance().getDeviceId();
        // Only reminders whose DeviceId matches the current device are returned; a device with
        // none yields an empty list.
        WhereCondition condition = MedicineInfoDao.Properties.DeviceId.eq(deviceId);
        return medicineInfoDao.queryBuilder().where(condition).list();
    }

    public final void syncMedicineList() {
        List<MedicineInfo> medicineInfoList = queryMedicineList();
        getPresenter().updateMedicineList(medicineInfoList);
        // The whole list is encoded and sent each time, not just the changed item.
        byte[] bytes = ProtocolAppToDevice.encodeMedicines(medicineInfoList);
        bleManager.sendData(getDevice(), bytes);
    }

    public void saveMedicine(MedicineInfo item) {
        // greenDAO's update writes an existing row by its key, so the item must already be stored.
        medicineInfoDao.update(item);
        syncMedicineList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        // 106: answer to the medication reminder setting
        if (event.getDataType() == 106) {
            if (event.isState()) {
                f.b("设置服药提醒成功");
            } else {
                f.b("设置服药提醒失败");
            }
            // The list is re-read whether the device reported success or failure, so the view
            // shows what the database holds.
            List<MedicineInfo> medicineInfoList = queryMedicineList();
            getPresenter().updateMedicineList(medicineInfoList);
            getPresenter().onViewAction();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMedicineInfo(MedIcineEvent medicineInfo) {
        List<MedicineInfo> medicineInfoList = queryMedicineList();
        getPresenter().updateMedicineList(medicineInfoList);
    }
}
