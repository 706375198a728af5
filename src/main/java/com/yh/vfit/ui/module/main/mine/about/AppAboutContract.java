/*
 * Empty model, view and presenter contracts for the about screen; only the view and presenter
 * extend base contracts.
 */
package com.yh.vfit.ui.module.main.mine.about;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface AppAboutContract {

    interface IAppAboutModel {

    }

    interface IAppAboutView extends BaseContract.IBaseView {

    }

    interface IAppAboutPresenter extends BaseContract.IBasePresenter {

    }
}
