/*
 * Presenter for the registration welcome screen. It only creates its RegisterModel, passing itself
 * in, and adds no other behavior to BasePresenter.
 */
package com.yh.vfit.ui.module.account.register;

import com.yh.vfit.ui.base.presenter.BasePresenter;

public class RegisterPresenter extends BasePresenter<RegisterContract.IRegisterView, RegisterModel>
    implements RegisterContract.IRegisterPresenter {


  public RegisterPresenter(RegisterContract.IRegisterView view) {
    super(view);
  }

  @Override
  public RegisterModel createModel() {
    return new RegisterModel(this);
  }
}
