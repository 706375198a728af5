/*
 * Defines the view and presenter roles for the screen that shows and edits the user's profile: the
 * presenter delivers loaded user data and head-image URLs, and tells the view to go on to the main
 * screen.
 */
package com.yh.vfit.ui.module.account.verify.personinfo;

import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.entity.user.UserInfo;
import com.yh.vfit.ui.base.contract.BaseContract;

public interface PersonInfoContract {

    interface IPersonInfoView extends BaseContract.IBaseView {

        void showUserInfo(UserInfo info);
        void showHeadImg(String ulr);
        void navigateToMain();
    }

    interface IPersonInfoModel {}

    interface IPersonInfoPresenter extends BaseContract.IBasePresenter {

        void onUserInfoLoaded(UserInfo userInfo);

        void onUserInfoSaved();

        void setUnitSetting(UnitSetting setting);

        void showHeadImg(String url);

    }
}
