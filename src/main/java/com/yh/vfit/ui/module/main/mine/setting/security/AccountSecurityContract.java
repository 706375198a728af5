/*
 * Empty model, presenter and view roles for the account security screen; presenter and view extend
 * the base contract.
 */
package com.yh.vfit.ui.module.main.mine.setting.security;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface AccountSecurityContract {

    interface IAccountSecurityModel{
    }

    interface IAccountSecurityPresenter extends BaseContract.IBasePresenter{
    }

    interface IAccountSecurityView extends BaseContract.IBaseView{
    }
}
