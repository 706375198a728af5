/*
 * Stands between the profile screen and PersonInfoModel. Requests show a loading indicator and go
 * to the model, and the model's callbacks dismiss it and update the view. It holds the last loaded
 * profile, the device's unit setting and a head image path. A head upload waits until a profile
 * has loaded.
 */
package com.yh.vfit.ui.module.account.verify.personinfo;

import android.text.TextUtils;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.entity.user.UserInfo;
import com.yh.vfit.ui.base.presenter.BasePresenter;

public class PersonInfoPresenter extends BasePresenter<PersonInfoContract.IPersonInfoView, PersonInfoModel> implements PersonInfoContract.IPersonInfoPresenter {
    private String headPath;
    private UnitSetting unitSetting;
    private UserInfo userInfo;

    public PersonInfoPresenter(PersonInfoContract.IPersonInfoView view) {
        super(view);
    }

    @Override
    public PersonInfoModel createModel() {
        return new PersonInfoModel(this);
    }

    @Override
    public void setUnitSetting(UnitSetting unitSetting) {
        // A null setting is replaced with a default instance, so the unit getters below work once
        // the model has called this during a fetch.
        if (unitSetting == null) {
            unitSetting = new UnitSetting();
        }
        this.unitSetting = unitSetting;
    }

    /**
     * Needs setUnitSetting to have run first; before that the held setting is null.
     */
    public int getHeightUnit() {
        return unitSetting.getWeightUnit();
    }

    public int getWeightUnit() {
        return unitSetting.getDistanceUnit();
    }

    @Override
    public void showHeadImg(String headPath) {
        // The uploaded address also goes into the held profile, so a later save keeps it.
        userInfo.setHeadPath(headPath);
        getView().showHeadImg(headPath);
    }

    public void fetchUserInfo() {
        getView().showLoadingRes(R.string.loading);
        getModel().fetchUserInfo();
    }

    public void saveUserInfo(UserInfo userInfo) {
        getView().showLoadingRes(R.string.loading);
        getModel().keepUserInfo(userInfo);
    }

    public void updateHeadImg(String headPath) {
        // The path is kept so that, when no profile is held yet, onUserInfoLoaded can upload it
        // after the fetch that is started here.
        this.headPath = headPath;
        if (userInfo == null) { //用户信息为空
            getModel().fetchUserInfo(); //重新获取用户数据
        } else {
            getModel().uploadHeadImg(headPath);
        }
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        getView().dismissLoading();
        // Null means neither the server nor the local store gave a profile, so the view keeps what
        // it shows and the path stays pending.
        if (userInfo == null) {
            return;
        }
        // A local image chosen while no profile was held is uploaded with the first loaded profile;
        // one chosen later was uploaded by updateHeadImg itself.
        if (this.userInfo == null && !TextUtils.isEmpty(headPath)) {
            getModel().uploadHeadImg(headPath);
        }
        this.userInfo = userInfo;
        getView().showUserInfo(userInfo);
    }

    @Override
    public void onUserInfoSaved() {
        getView().dismissLoading();
        getView().showUserInfo(userInfo);
        getView().navigateToMain();
    }
}
