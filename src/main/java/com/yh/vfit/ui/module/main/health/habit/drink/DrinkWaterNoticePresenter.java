/*
 * Holds the reminder record being edited. onRemindLoaded stores it, or a new one when none exists,
 * and shows it. Each update method changes one part of that record and hands the whole record to
 * the model to send. loadRemind must have completed before any update call, since the updates use
 * the stored record.
 */
package com.yh.vfit.ui.module.main.health.habit.drink;

import com.yh.vfit.entity.device.DrinkRemind;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;

/**
 * 喝水习惯Presenter
 */
public class DrinkWaterNoticePresenter extends BluetoothPresenter<DrinkWaterNoticeContract.IDrinkWaterNoticeView, DrinkWaterNoticeModel> implements DrinkWaterNoticeContract.IDrinkWaterNoticePresenter {
    private DrinkRemind drinkRemind;

    public DrinkWaterNoticePresenter(DrinkWaterNoticeContract.IDrinkWaterNoticeView view) {
        super(view);
    }

    @Override
    public DrinkWaterNoticeModel createModel() {
        return new DrinkWaterNoticeModel(this);
    }

    public void loadRemind() {
        getModel().loadRemind();
    }

    @Override
    public void onRemindLoaded(DrinkRemind drinkRemind) {
        // A missing record becomes a new DrinkRemind, so later edits have an object to change.
        if (drinkRemind == null) drinkRemind = new DrinkRemind();
        this.drinkRemind = drinkRemind;
        getView().showDrinkRemind(drinkRemind);
    }

    /**
     * 提醒间隔
     */
    public void updateNoticeInterval(String intervalTime) {
        // The text must be a whole number; parseInt throws NumberFormatException otherwise.
        drinkRemind.setIntervalTime(Integer.parseInt(intervalTime));
        getModel().saveRemind(drinkRemind);
    }

    /**
     * 更新喝水提醒状态
     */
    public void updateNoticeEnabled(int state) {
        drinkRemind.setState(state);
        getModel().saveRemind(drinkRemind);
    }

    /**
     * 喝水时间范围
     */
    public void updateDrinkTimeRange(String startHH, String startMM, String endHH, String endMM) {
        // Each part is parsed on its own, so "08" becomes 8.
        drinkRemind.setStartHour(Integer.valueOf(startHH));
        drinkRemind.setStartMinute(Integer.valueOf(startMM));
        drinkRemind.setEndHour(Integer.valueOf(endHH));
        drinkRemind.setEndMinute(Integer.valueOf(endMM));
        getModel().saveRemind(drinkRemind);
    }
}
