/*
 * Model for the settings screen; it only passes its presenter to BaseModel and adds no logic.
 */
package com.yh.vfit.ui.module.main.mine.setting;

import com.yh.vfit.ui.base.model.BaseModel;

public class SettingModel extends BaseModel<SettingContract.ISettingPresenter> implements SettingContract.ISettingModel {

    public SettingModel(SettingContract.ISettingPresenter presenter) {
        super(presenter);
    }
}
