/*
 * Declares an empty model interface and a presenter interface, built on the shared base presenter,
 * for the alarm-sync module.
 */
package com.yh.vfit.ui.module.application;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface ApplicationContract {
    interface IApplicationModel {

    }

    interface IApplicationPresenter extends BaseContract.IBasePresenter {

    }
}
