/*
 * Holds the menstrual cycle record loaded by the model and changes one reminder flag on it at a
 * time. Loading flows from model to presenter to view. Each update edits the held record and
 * passes the whole record to the model for sending, so the other settings travel unchanged.
 */
package com.yh.vfit.ui.module.main.device.menstrual.mode;

import com.yh.vfit.entity.device.MenstrualCycleInfo;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;

public class RemindersModePresenter extends
    BluetoothPresenter<RemindersModeContract.IRemindersModeView, RemindersModeModel> implements
    RemindersModeContract.IRemindersModePresenter {

  /**
   * Set by onMenstrualInfoLoaded. Every update method dereferences it, so an update relies on a
   * load having completed first.
   */
  private MenstrualCycleInfo menstrualCycleInfo;

  public RemindersModePresenter(RemindersModeContract.IRemindersModeView view) {
    super(view);
  }

  @Override
  public RemindersModeModel createModel() {
    return new RemindersModeModel(this);
  }

  public void loadMenstrualInfo() {
    getModel().fetchMenstrualInfo();
  }

  @Override
  public void onMenstrualInfoLoaded(MenstrualCycleInfo menstrualCycleInfo) {
    this.menstrualCycleInfo = menstrualCycleInfo;
    getView().showMenstrualCycleInfo(menstrualCycleInfo);
  }

  public void updateCycleReminder(int cycleReminder) {
    // The value is 1 for on and 0 for off, as the fragment produces it; the other three updates
    // follow the same pattern.
    menstrualCycleInfo.setCycleReminders(cycleReminder);
    getModel().sendMenstrualInfo(menstrualCycleInfo);
  }

  public void updateOvulationReminder(int ovulationReminder) {
    menstrualCycleInfo.setOvulationReminder(ovulationReminder);
    getModel().sendMenstrualInfo(menstrualCycleInfo);
  }

  public void updateOvulationPeakReminder(int ovulationPeakReminder) {
    menstrualCycleInfo.setOvulationPeakReminder(ovulationPeakReminder);
    getModel().sendMenstrualInfo(menstrualCycleInfo);
  }

  public void updateOvulationEndReminder(int ovulationEndReminder) {
    menstrualCycleInfo.setOvulationEndReminder(ovulationEndReminder);
    getModel().sendMenstrualInfo(menstrualCycleInfo);
  }
}
