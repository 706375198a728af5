/*
 * Declares empty model, view and presenter contracts for the registration welcome screen; they add
 * nothing to the base contracts.
 */
package com.yh.vfit.ui.module.account.register;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface RegisterContract {

  interface IRegisterModel {

  }

  interface IRegisterView extends BaseContract.IBaseView {
  }

  interface IRegisterPresenter extends BaseContract.IBasePresenter {

  }
}
