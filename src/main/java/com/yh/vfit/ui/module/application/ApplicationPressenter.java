/*
 * Presenter for the alarm-sync module: it creates its ApplicationModel, passing itself in, and
 * forwards alarm lists to the model's syncAlarmInfo; its base presenter callbacks do nothing.
 */
package com.yh.vfit.ui.module.application;

import com.yh.vfit.entity.device.AlarmInfo;

import java.util.List;

public class ApplicationPressenter implements ApplicationContract.IApplicationPresenter {

    private ApplicationModel applicationModel;

    public ApplicationPressenter(){
        applicationModel = createModel();
    }


    public ApplicationModel createModel(){
        return new ApplicationModel(this);
    }

    @Override
    public void updateState(int state, boolean isSupport) {

    }

    @Override
    public void onViewAction() {

    }

    /**
     * Runs the whole sync on the calling thread, including the database writes and the event post.
     */
    public void saveAlarmInfo(List<AlarmInfo> list){
        getModel().syncAlarmInfo(list);
    }

    public ApplicationModel getModel(){
        return applicationModel;
    }
}
