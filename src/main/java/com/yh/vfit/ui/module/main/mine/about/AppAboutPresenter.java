/*
 * Presenter for the about screen; beyond BasePresenter it only builds an AppAboutModel tied to
 * itself.
 */
package com.yh.vfit.ui.module.main.mine.about;

import com.yh.vfit.ui.base.presenter.BasePresenter;

public class AppAboutPresenter extends BasePresenter<AppAboutContract.IAppAboutView, AppAboutModel> implements
        AppAboutContract.IAppAboutPresenter {

    public AppAboutPresenter(AppAboutContract.IAppAboutView view) {
        super(view);
    }

    @Override
    public AppAboutModel createModel() {
        return new AppAboutModel(this);
    }
}
