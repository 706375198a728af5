/*
 * Presenter for the account security screen: it hands its view to the base presenter and supplies
 * an AccountSecurityModel bound to itself, with no further logic.
 */
package com.yh.vfit.ui.module.main.mine.setting.security;

import com.yh.vfit.ui.base.presenter.BasePresenter;

public class AccountSecurityPresenter extends BasePresenter<AccountSecurityContract.IAccountSecurityView, AccountSecurityModel> implements AccountSecurityContract.IAccountSecurityPresenter {

    public AccountSecurityPresenter(AccountSecurityContract.IAccountSecurityView iView) {
        super(iView);
    }

    @Override
    public AccountSecurityModel createModel() {
        return new AccountSecurityModel(this);
    }
}
