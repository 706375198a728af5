/*
 * Declares the roles of the medicine reminder list: the presenter receives updated lists through
 * updateMedicineList and hands them to the view's showMedicineList, while the model role declares
 * nothing.
 */
package com.yh.vfit.ui.module.main.device.medicine;

import com.yh.vfit.entity.device.MedicineInfo;
import com.yh.vfit.ui.base.contract.BaseContract;

import java.util.List;

public interface MedicineContract {
    interface IMedicineModel {
    }

    interface IMedicinePresenter extends BaseContract.IBasePresenter {
        void updateMedicineList(List<MedicineInfo> medicineInfoList);
    }

    interface IMedicineView extends BaseContract.IBaseView {
        void showMedicineList(List<MedicineInfo> medicineInfoList);
    }
}
