/*
 * Declares empty model, view and presenter roles for the reference screen; the view and presenter
 * take only what the base contract gives them.
 */
package com.yh.vfit.ui.module.main.health.sugar;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface BloodSugarReferenceContract {
    interface IBloodSugarReferenceModel{

    }
    interface IBloodSugarReferenceView extends BaseContract.IBaseView{

    }
    interface IBloodSugarReferencePresenter extends BaseContract.IBasePresenter{

    }
}
