/*
 * Defines the view, presenter and model roles for the reminder-mode screen: the presenter receives
 * a loaded menstrual cycle record and passes it to the view to display.
 */
package com.yh.vfit.ui.module.main.device.menstrual.mode;

import com.yh.vfit.entity.device.MenstrualCycleInfo;
import com.yh.vfit.ui.base.contract.BaseContract;

public interface RemindersModeContract {

  public interface IRemindersModeView extends BaseContract.IBaseView {

    void showMenstrualCycleInfo(MenstrualCycleInfo menstrualCycleInfo);
  }

  public interface IRemindersModePresenter extends BaseContract.IBasePresenter {

    void onMenstrualInfoLoaded(MenstrualCycleInfo menstrualCycleInfo);
  }

  public interface IRemindersModeModel {

  }
}
