/*
 * Connects the profile view to MineModel. It shows the cached profile when one exists and fetches
 * one otherwise. headPath holds an avatar path chosen before any profile is cached. updateUserInfo
 * runs when a profile arrives, uses the pending path once, and starts its upload.
 */
package com.yh.vfit.ui.module.main.mine;

import com.yh.vfit.entity.user.UserInfo;
import com.yh.vfit.ui.base.presenter.BasePresenter;

public class MinePresenter extends BasePresenter<MineContract.IMineView, MineModel> implements MineContract.IMinePresenter {

    private String headPath;

    public MinePresenter(MineContract.IMineView view) {
        super(view);
    }

    @Override
    public MineModel createModel() {
        return new MineModel(this);
    }

    @Override
    public void updateAvatar(String url) {
        getView().showAvatar(url);
    }

    @Override
    public void updateState(int state, boolean autoRefresh) {
        super.updateState(state, autoRefresh);
        getView().onStateUpdated(state, autoRefresh);
    }

    public void refreshUserInfo() {
        UserInfo userInfo = getModel().getLocalUserInfo();
        if (userInfo == null)
            getModel().fetchUserInfo();
        else
            updateUserInfo(userInfo);
    }

    /**
     * Without a cached profile, a profile fetch starts first and the path stays in headPath
     * until the profile arrives, then the image is uploaded.
     */
    public void setHeadPath(String path) {
        UserInfo user = getModel().getLocalUserInfo();
        // A cached profile means the upload starts at once, so any older pending path is dropped.
        this.headPath = user == null ? path : null;
        if (user == null)
            getModel().fetchUserInfo();
        else
            getModel().uploadHeadImage(path);
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        // The fetch error path can pass null when nothing is cached; the pending avatar path then
        // stays pending.
        if (userInfo == null) {
            return;
        }
        getView().showUserInfo(userInfo.getName(), userInfo.getHeadPath());
        if (headPath != null) {
            // Cleared before uploading, so a later profile update does not upload the same image
            // again.
            String path = headPath;
            headPath = null;
            getModel().uploadHeadImage(path);
        }
    }
}
