/*
 * Declares the mine page's contracts: the presenter updates the avatar or user info, the view
 * shows a name and avatar path, and the model is empty.
 */
package com.yh.vfit.ui.module.main.mine;

import com.yh.vfit.entity.user.UserInfo;
import com.yh.vfit.ui.base.contract.BaseContract;

public interface MineContract {
    interface IMineView extends BaseContract.IBaseView {
        void showAvatar(String path);

        void showUserInfo(String name,String path);
    }

    interface IMinePresenter extends BaseContract.IBasePresenter {
        void updateAvatar(String path);

        void updateUserInfo(UserInfo updateInfo);
    }

    interface IMineModel {}
}
