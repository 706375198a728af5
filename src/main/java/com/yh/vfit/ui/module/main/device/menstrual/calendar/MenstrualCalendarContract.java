/*
 * Declares the empty model, view and presenter interfaces that tie the menstrual calendar screen's
 * fragment, presenter and model together.
 */
package com.yh.vfit.ui.module.main.device.menstrual.calendar;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface MenstrualCalendarContract {
    interface IFemaleHealthModel {

    }

    interface IFemaleHealthView extends BaseContract.IBaseView {
    }

    interface IFemaleHealthPresenter extends BaseContract.IBasePresenter {

    }
}
