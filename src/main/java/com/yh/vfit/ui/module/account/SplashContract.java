/*
 * Marker interfaces tying the splash view, presenter and model to the base contracts; none adds
 * members.
 */
package com.yh.vfit.ui.module.account;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface SplashContract {
    interface ISplashView extends BaseContract.IBaseView {
    }

    interface ISplashPresenter extends BaseContract.IBasePresenter {

    }

    interface ISplashModel {

    }
}
