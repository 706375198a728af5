/*
 * Shows four reminder switches for the menstrual cycle and keeps them in step with the stored
 * record. When data is initialised, the fragment asks the presenter to load the record, which
 * comes back through showMenstrualCycleInfo to set each switch. When the user flips a switch, the
 * fragment reports it to the presenter as 1 or 0, and the presenter sends the changed record to
 * the device.
 */
package com.yh.vfit.ui.module.main.device.menstrual.mode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.MenstrualCycleInfo;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.views.LeftRightTextView;

/**
 * 提醒模式Fragment
 * 
 */
public class RemindersModeFragment extends BaseImmersiveFragment<RemindersModePresenter>
    implements RemindersModeContract.IRemindersModeView, LeftRightTextView.ChangeSwitchState {
  @BindView(R.id.lrtv_cycle_reminders)
  LeftRightTextView lrtvCycleReminders;
  @BindView(R.id.lrtv_ovulation_reminder)
  LeftRightTextView lrtvOvulationReminder;
  @BindView(R.id.lrtv_ovulation_peak_reminder)
  LeftRightTextView lrtvOvulationPeakReminder;
  @BindView(R.id.lrtv_ovulation_end_reminder)
  LeftRightTextView lrtvOvulationEndReminder;
  /**
   * Host activity, set in initView; that cast throws if the fragment is hosted by anything other
   * than a DeviceActivity.
   */
  private DeviceActivity deviceActivity;


  @Override
  public RemindersModePresenter createPresenter() {
    return new RemindersModePresenter(this);
  }

  @NonNull
  @Override
  public String getLogTag() {
    return getClass().getSimpleName();
  }

  @Override
  public void initData() {
    getPresenter().loadMenstrualInfo();
  }

  @NonNull
  @Override
  public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
    return inflater.inflate(R.layout.fragment_menstrual_mode, container, false);
  }

  @Override
  public void initView() {
    deviceActivity = (DeviceActivity) getActivity();
    // The host's title is set here, so the fragment only works inside DeviceActivity.
    deviceActivity.setTitleRes(R.string.reminders_mode);
    // All four switches report back to this fragment, which tells them apart by view id in
    // onSwitchStateChanged.
    lrtvCycleReminders.setChangeSwitchState(this);
    lrtvOvulationReminder.setChangeSwitchState(this);
    lrtvOvulationPeakReminder.setChangeSwitchState(this);
    lrtvOvulationEndReminder.setChangeSwitchState(this);
  }

  @Override
  public void showMenstrualCycleInfo(MenstrualCycleInfo menstrualCycleInfo) {
    lrtvCycleReminders.setBtnRightCheckState(menstrualCycleInfo.getCycleReminders());
    lrtvOvulationReminder.setBtnRightCheckState(menstrualCycleInfo.getOvulationReminder());
    lrtvOvulationPeakReminder.setBtnRightCheckState(menstrualCycleInfo.getOvulationPeakReminder());
    lrtvOvulationEndReminder.setBtnRightCheckState(menstrualCycleInfo.getOvulationEndReminder());
    // The loading indicator is closed only after every switch reflects the loaded record.
    dismissLoading();
  }

  @Override
  public void onSwitchStateChanged(LeftRightTextView view, boolean checkState) {
    // Maps the switch's view id to the matching presenter update, with checked sent as 1 and
    // unchecked as 0. For example, turning the ovulation reminder off calls
    // updateOvulationReminder(0). Ids other than these four are ignored.
    int id = view.getId();
    if (id == R.id.lrtv_cycle_reminders) {
      getPresenter().updateCycleReminder(checkState ? 1 : 0);
    } else if (id == R.id.lrtv_ovulation_reminder) {
      getPresenter().updateOvulationReminder(checkState ? 1 : 0);
    } else if (id == R.id.lrtv_ovulation_peak_reminder) {
      getPresenter().updateOvulationPeakReminder(checkState ? 1 : 0);
    } else if (id == R.id.lrtv_ovulation_end_reminder) {
      getPresenter().updateOvulationEndReminder(checkState ? 1 : 0);
    }
  }
}
