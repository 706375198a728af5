/*
 * Declares empty model, presenter and view roles for the add-reminder screen, adding nothing to
 * the base presenter and view contracts.
 */
package com.yh.vfit.ui.module.main.device.medicine.medicinenotice;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface AddMedicineNoticeContract {
    interface IAddMedicineNoticeModel {
    }

    interface IAddMedicineNoticePresenter extends BaseContract.IBasePresenter {
    }

    interface IAddMedicineNoticeView extends BaseContract.IBaseView {
    }
}
