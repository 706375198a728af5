/*
 * Decides how a reminder from the add/edit screen is stored. New reminders are checked against the
 * device's list and then inserted, existing ones are updated, and deletes are passed straight
 * through. Each path shows a loading message before the model writes and syncs.
 */
package com.yh.vfit.ui.module.main.device.medicine.medicinenotice;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.MedicineInfo;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;

public class AddMedicineNoticePresenter extends BluetoothPresenter<AddMedicineNoticeContract.IAddMedicineNoticeView, AddMedicineNoticeModel>
        implements AddMedicineNoticeContract.IAddMedicineNoticePresenter {

    public AddMedicineNoticePresenter(AddMedicineNoticeContract.IAddMedicineNoticeView iView) {
        super(iView);
    }

    @Override
    public AddMedicineNoticeModel createModel() {
        return new AddMedicineNoticeModel(this);
    }

    public void saveMedicine(MedicineInfo medicineInfo){
        medicineInfo.setState(1);
        // A null id means the reminder was never stored. The duplicate check relies on
        // MedicineInfo.equals against the device's stored list, and a match stops with a toast
        // before any write.
        if (medicineInfo.getId() == null){
            if (getModel().queryMedicines().contains(medicineInfo)){
                getView().showShortToastRes(R.string.medication_existed);
                return;
            }
            getView().showLoadingRes(R.string.loading_sending);
            medicineInfo.setDeviceId(DeviceManager.getInstance().getDeviceId());
            getModel().addMedicine(medicineInfo);
        }else {
            getView().showLoadingRes(R.string.loading_sending);
           getModel().updateMedicine(medicineInfo);
        }
    }

    public void deleteMedicine(MedicineInfo medicineInfo){
        getView().showLoadingRes(R.string.loading_sending);
        getModel().deleteMedicine(medicineInfo);
    }
}
