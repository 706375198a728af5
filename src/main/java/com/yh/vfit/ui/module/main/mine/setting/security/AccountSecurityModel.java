/*
 * Model for the account security screen; it only passes its presenter to the base model and adds
 * no requests.
 */
package com.yh.vfit.ui.module.main.mine.setting.security;

import com.yh.vfit.ui.base.model.BaseModel;

public class AccountSecurityModel extends BaseModel<AccountSecurityContract.IAccountSecurityPresenter> implements AccountSecurityContract.IAccountSecurityModel {

    public AccountSecurityModel(AccountSecurityContract.IAccountSecurityPresenter presenter) {
        super(presenter);
    }
}
