/*
 * Reads the single stored menstrual cycle record from its greenDAO table, sends an edited record
 * to the connected device, and saves or discards the edit when the device answers. The presenter
 * calls fetchMenstrualInfo to load and sendMenstrualInfo after each change. The answer arrives as
 * a DeviceAnswerEvent on the main thread, and either outcome ends with a fresh fetch that is
 * pushed back to the presenter.
 */
package com.yh.vfit.ui.module.main.device.menstrual.mode;

import com.yh.vfit.data.greendao.MenstrualCycleInfoDao;
import com.yh.vfit.entity.device.MenstrualCycleInfo;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.model.BluetoothModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemindersModeModel extends BluetoothModel<RemindersModeContract.IRemindersModePresenter> implements
    RemindersModeContract.IRemindersModeModel {

  private MenstrualCycleInfoDao menstrualCycleInfoDao;
  /**
   * Record last sent to the device; this is the object written to the table when the device
   * confirms.
   */
  private MenstrualCycleInfo menstrualCycleInfo;


  public RemindersModeModel(RemindersModeContract.IRemindersModePresenter presenter) {
    super(presenter);
    menstrualCycleInfoDao = daoSession.getMenstrualCycleInfoDao();
  }

  public void fetchMenstrualInfo() {
    // greenDAO's unique() expects at most one row; the delete-then-insert on a successful answer
    // keeps the table at that single row.
    menstrualCycleInfo = menstrualCycleInfoDao.queryBuilder()
        .unique();
    getPresenter().onMenstrualInfoLoaded(menstrualCycleInfo);
  }

  public void sendMenstrualInfo(MenstrualCycleInfo menstrualCycleInfo) {
    this.menstrualCycleInfo = menstrualCycleInfo;
    // The start date is divided by 1000 and narrowed to int, turning milliseconds into seconds:
    // 86400000 becomes 86400.
    byte[] sendData = ProtocolAppToDevice
        .buildMenstrualSettings(1, (int) (menstrualCycleInfo.getMenstrualStartDate() / 1000),
            menstrualCycleInfo.getMenstrualDayNumber(), menstrualCycleInfo.getMenstrualWeek(),
            menstrualCycleInfo.getMenstrualHour(), menstrualCycleInfo.getMenstrualMinute(),
            menstrualCycleInfo.getMenstrualSwitch(),
            menstrualCycleInfo.getCycleReminders(), menstrualCycleInfo.getOvulationReminder(),
            menstrualCycleInfo.getOvulationPeakReminder(),
            menstrualCycleInfo.getOvulationEndReminder());
    bleManager.sendData(getDevice(), sendData);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDeviceAnswer(DeviceAnswerEvent event) {
    // 133: 生理期设置应答
    if (event.getDataType() == 133) {
      if (event.isState()) {
        // Deleting first makes the inserted record the only row.
        menstrualCycleInfoDao.deleteAll();
        menstrualCycleInfoDao.insertOrReplace(menstrualCycleInfo);
      } else {
        // Clearing greenDAO's entity cache makes the following query build a new entity from the
        // stored row instead of returning the cached object that was edited before sending, so the
        // switches fall back to the saved values.
        menstrualCycleInfoDao.detachAll();
      }
      fetchMenstrualInfo();
    }
  }
}
