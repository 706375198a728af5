package com.yh.vfit.ui.module.main.mine.about;

import com.yh.vfit.ui.base.model.BaseModel;

/**
 * Model for the about screen; it only passes the presenter to BaseModel and adds no data access.
 */
public class AppAboutModel extends BaseModel<AppAboutContract.IAppAboutPresenter> implements
        AppAboutContract.IAppAboutModel {


    public AppAboutModel(AppAboutContract.IAppAboutPresenter presenter) {
        super(presenter);
    }
}
