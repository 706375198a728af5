/*
 * Declares the contracts of the drinking-water reminder screen: the view renders a DrinkRemind,
 * and the presenter receives the record that the model loads.
 */
package com.yh.vfit.ui.module.main.health.habit.drink;

import com.yh.vfit.entity.device.DrinkRemind;
import com.yh.vfit.ui.base.contract.BaseContract;

/**
 * 喝水习惯Contract
 */
public interface DrinkWaterNoticeContract {
    interface IDrinkWaterNoticeModel {

    }

    interface IDrinkWaterNoticeView extends BaseContract.IBaseView {

        /**
         * 展示数据
         *
         * @param drinkRemind drinkRemind
         */
        void showDrinkRemind(DrinkRemind drinkRemind);
    }

    interface IDrinkWaterNoticePresenter extends BaseContract.IBasePresenter {

        /**
         * Receives what the model's database query returned, which is null when no record exists
         * for the device.
         */
        void onRemindLoaded(DrinkRemind drinkRemind);
    }
}
