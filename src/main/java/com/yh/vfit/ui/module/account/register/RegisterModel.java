/*
 * Model for the registration welcome screen; it adds nothing to BaseModel beyond its link to the
 * register presenter.
 */
package com.yh.vfit.ui.module.account.register;

import com.yh.vfit.ui.base.model.BaseModel;

public class RegisterModel extends BaseModel <RegisterContract.IRegisterPresenter>
    implements RegisterContract.IRegisterModel {

  public RegisterModel(RegisterContract.IRegisterPresenter presenter) {
    super(presenter);
  }


}
