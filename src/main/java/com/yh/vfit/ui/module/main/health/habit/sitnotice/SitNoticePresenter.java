/*
 * Holds one SedentaryRemind as the working copy and shares it with the view. Each edit is applied
 * to that copy before the model is asked to send the whole reminder. Loading runs from the model
 * through onSedentaryRemindLoaded to the view. Every update method needs that load to have set the
 * copy first.
 */
package com.yh.vfit.ui.module.main.health.habit.sitnotice;

import com.yh.vfit.entity.device.SedentaryRemind;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;

import java.util.List;

public class SitNoticePresenter extends
        BluetoothPresenter<SitNoticeContract.ISitNoticeView, SitNoticeModel> implements SitNoticeContract.ISitNoticePresenter {
    private SedentaryRemind sedentaryRemind;

    public SitNoticePresenter(SitNoticeContract.ISitNoticeView view) {
        super(view);
    }

    @Override
    public void onSedentaryRemindLoaded(SedentaryRemind sedentaryRemind) {
        // When no row is stored, a new SedentaryRemind with its default values is used.
        if (sedentaryRemind == null) {
            sedentaryRemind = new SedentaryRemind();
        }
        this.sedentaryRemind = sedentaryRemind;
        getView().showSedentaryRemind(sedentaryRemind);

    }

    public void loadData() {
        getModel().loadSedentaryRemind();
    }

    public void updateRemindEnabled(int remindEnabled) {
        sedentaryRemind.setState(remindEnabled);
        getModel().saveSedentaryRemind(sedentaryRemind);
    }

    @Override
    public SitNoticeModel createModel() {
        return new SitNoticeModel(this);
    }

    public void updateNotDisturb(int siestaState) {
        sedentaryRemind.setSiestaState(siestaState);
        getModel().saveSedentaryRemind(sedentaryRemind);
    }

    public void updateTimeRange(String startHour, String startMinute, String endHour, String endMinute) {
        // Integer.valueOf parses padded text such as "09" to 9 and throws NumberFormatException on
        // non-numeric input.
        sedentaryRemind.setStartHour(Integer.valueOf(startHour));
        sedentaryRemind.setStartMinute(Integer.valueOf(startMinute));
        sedentaryRemind.setEndHour(Integer.valueOf(endHour));
        sedentaryRemind.setEndMinute(Integer.valueOf(endMinute));
        getModel().saveSedentaryRemind(sedentaryRemind);

    }

    public void updateRepeat(List<Integer> weekDays) {
        // The fragment sets this same list on the same shared object before calling this method.
        sedentaryRemind.setWeekDays(weekDays);
        getModel().saveSedentaryRemind(sedentaryRemind);
    }
}
