/*
 * Declares empty model, view and presenter contracts for the habit menu screen; they add nothing
 * to the base contracts.
 */
package com.yh.vfit.ui.module.main.health.habit;

import com.yh.vfit.ui.base.contract.BaseContract;

/** 基础习惯 */
public interface HealthHabitContract {
    interface IHealthHabitModel {}

    interface IHealthHabitView extends BaseContract.IBaseView {}

    interface IHealthHabitPresenter extends BaseContract.IBasePresenter {}
}
