/*
 * Declares the roles for the user-rights screen. The presenter receives the clear-data,
 * clear-account and wrong-password outcomes, and the view shows the two success states.
 */
package com.yh.vfit.ui.module.main.mine.rights;

import com.yh.vfit.ui.base.contract.BaseContract;

/**
 * 用户权益
 */
public interface UserRightsContract {
    interface IUserRightsPresenter extends BaseContract.IBasePresenter {

        void onClearAccountSuccess();

        void onClearDataSuccess();

        void onPasswordError();
    }

    interface IUserRightsModel {
    }

    interface IUserRightsView extends BaseContract.IBaseView {

        void showClearAccountSuccess();

        void showClearDataSuccess();
    }
}
