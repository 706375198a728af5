/*
 * Passes reminder lists from the model to the view and forwards saves to the model. Creating it
 * runs the model's init, which immediately queries the list, hands it to the view and sends it to
 * the device.
 */
package com.yh.vfit.ui.module.main.device.medicine;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.MedicineInfo;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;

import java.util.List;

public class MedicinePresenter extends BluetoothPresenter<MedicineContract.IMedicineView, MedicineModel> implements MedicineContract.IMedicinePresenter {

    public MedicinePresenter(MedicineContract.IMedicineView view) {
        super(view);
        getModel().init();
    }

    @Override
    public void updateMedicineList(List<MedicineInfo> medicineInfoList) {
        getView().showMedicineList(medicineInfoList);
    }

    public void reloadMedicineList() {
        // Unlike init, this only reads and shows the list; nothing is sent to the device.
        List<MedicineInfo> medicineInfoList = getModel().queryMedicineList();
        getView().showMedicineList(medicineInfoList);
    }

    @Override
    public MedicineModel createModel() {
        return new MedicineModel(this);
    }

    public void saveMedicine(MedicineInfo item) {
        // The loading message is shown before the model writes the item and sends the list.
        getView().showLoadingRes(R.string.loading_sending);
        getModel().saveMedicine(item);
    }
}
