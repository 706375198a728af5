/*
 * Links the settings view to a SettingModel: the base presenter holds the view, and createModel
 * builds a model bound to this presenter.
 */
package com.yh.vfit.ui.module.main.mine.setting;

import com.yh.vfit.ui.base.presenter.BasePresenter;

public class SettingPresenter extends BasePresenter<SettingContract.ISettingView,SettingModel> implements SettingContract.ISettingPresenter {

    public SettingPresenter(SettingContract.ISettingView view) {
        super(view);
    }

    @Override
    public SettingModel createModel() {
        return new SettingModel(this);
    }
}
