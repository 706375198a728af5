/*
 * Declares the view, presenter and model roles for the user-rights screen: the model reports clear
 * outcomes to the presenter, which forwards success states to the view.
 */
package com.yh.vfit.ui.module.main.mine.setting.rights;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface UserRightsContract {
    interface IUserRightsModel {}
    interface IUserRightsView extends BaseContract.IBaseView {
        void showClearDataSuccess();
        void showClearAccountSuccess();
    }
    interface IUserRightsPresenter extends BaseContract.IBasePresenter {
        void onClearDataSuccess();
        void onClearAccountSuccess();
        void onPasswordError();
    }
}
