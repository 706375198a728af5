/*
 * Shows and edits the menstrual reminder settings on a device screen. Loading starts in initData,
 * which asks the presenter to read the stored record. The presenter then calls showMenstrualState,
 * which fills the rows from the presenter's cached record. Each edit, whether from a number, date
 * or time dialog or from the switch, updates the row text at once and passes the new value to the
 * presenter, which sends it to the device. When the device answers, the record is reloaded and the
 * rows are redrawn. The two remaining rows open other fragments inside the host activity's
 * container.
 */
package com.yh.vfit.ui.module.main.device.menstrual;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.entity.device.MenstrualCycleInfo;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.menstrual.calendar.MenstrualCalendarFragment;
import com.yh.vfit.ui.module.main.device.menstrual.mode.RemindersModeFragment;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.views.LeftRightTextView;

public class MenstrualCycleFragment
		extends BaseImmersiveFragment<MenstrualCyclePresenter>
		implements MenstrualCycleContract.IMenstrualCycleView, LeftRightTextView.ChangeSwitchState,
		View.OnClickListener {
	/**
	 * Host activity, set in initView. The dialogs use it as their context and the navigation rows
	 * use its container id, so clicks before initView would fail.
	 */
	private DeviceActivity deviceActivity;
	/**
	 * Lets the anonymous date listener in onClick reach this fragment's presenter; the caller
	 * casts the result back to MenstrualCyclePresenter.
	 */
	public static BasePresenter presenterOf(MenstrualCycleFragment activity) {
		return activity.getPresenter();
	}
	
	@BindView(R.id.lrtv_menstrual_set) LeftRightTextView lrtvMenstrualSet;
	@BindView(R.id.ll_menstrual) LinearLayout llMenstrual;
	@BindView(R.id.lrtv_cycle_day) LeftRightTextView lrtvCycleDay;
	@BindView(R.id.lrtv_cycle_duration) LeftRightTextView lrtvCycleDuration;
	@BindView(R.id.lrtv_last_menstrual_period) LeftRightTextView lrtvLastMenstrualPeriod;
	@BindView(R.id.lrtv_reminder_time) LeftRightTextView lrtvReminderTime;
	
	
	/**
	 * Called by the presenter after each load or reload, once the cached record is set, so
	 * getCycleInfo is not null here. Only switch value 1 fills and shows the detail rows; any
	 * other value hides them.
	 */
	@Override public void showMenstrualState(int menstrualSwitch) {
		lrtvMenstrualSet.setBtnRightCheckState(menstrualSwitch);
		
		if (menstrualSwitch == 1) {
			MenstrualCycleInfo cycleInfo = getPresenter().getCycleInfo();
			lrtvCycleDay.setRightText(String.valueOf(cycleInfo.getMenstrualWeek()));
			lrtvCycleDuration.setRightText(String.valueOf(cycleInfo.getMenstrualDayNumber()));
			String date = DateUtils.formatTime(cycleInfo.getMenstrualStartDate(), "yyyy/MM/dd");
			lrtvLastMenstrualPeriod.setRightText(date);
			
			// Pads single digits, so hour 9 becomes "09"; with minute 5 the row reads 09:05.
			String hour = cycleInfo.getMenstrualHour() >= 10 ? String.valueOf(cycleInfo.getMenstrualHour()) : "0" + cycleInfo.getMenstrualHour();
			String minute = cycleInfo.getMenstrualMinute() >= 10 ? String.valueOf(cycleInfo.getMenstrualMinute()) : "0" + cycleInfo.getMenstrualMinute();
			lrtvReminderTime.setRightText(hour + ":" + minute);
			llMenstrual.setVisibility(View.VISIBLE);
		} else {
			llMenstrual.setVisibility(View.GONE);
		}
		
		// Ends the loading indicator shown while a switch change was being sent, because the
		// device answer leads back here.
		dismissLoading();
	}
	
	
	/**
	 * Toggles the detail rows at once instead of waiting for the device answer. The presenter
	 * sends 1 for on and 0 for off, and showMenstrualState later redraws from what was stored.
	 */
	@Override public void onSwitchStateChanged(LeftRightTextView v, boolean checkState) {
		getPresenter().setReminderEnabled(checkState ? 1 : 0);
		if (checkState) {
			llMenstrual.setVisibility(View.VISIBLE);
		} else {
			llMenstrual.setVisibility(View.GONE);
		}
	}
	
	@NonNull
	@Override public String getLogTag() {
		return getClass().getSimpleName();
	}
	
	@Override public void initData() {
		getPresenter().loadCycleInfo();
	}
	
	@NonNull
	@Override public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
		return inflater.inflate(R.layout.fragment_menstrual_cycle, container, false);
	}
	
	@Override public void initView() {
		// Casts without a check, so this fragment only works when hosted in DeviceActivity.
		deviceActivity = (DeviceActivity) getActivity();
		// The switch row reports its changes through onSwitchStateChanged; it has no click
		// binding.
		lrtvMenstrualSet.setChangeSwitchState(this);
	}
	
	@Override public MenstrualCyclePresenter createPresenter() {
		return new MenstrualCyclePresenter(this);
	}
	
	@Override @OnClick({R.id.lrtv_cycle_day, R.id.lrtv_cycle_duration, R.id.lrtv_last_menstrual_period,
			R.id.lrtv_reminder_time, R.id.lrtv_reminders_mode, R.id.lrtv_menstrual_calendar})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lrtv_cycle_day:
				String rightText = lrtvCycleDay.getRightText();
				// The dialog starts from the row's current text. The chosen string is shown as is
				// and parsed to an int for the presenter, which stores it in the menstrual week
				// field.
				BaseDialog.showSingleNumberDialog(deviceActivity, R.string.cycle_day, R.string.health_common_day, 1, rightText, 1, 60, (dialog, values) -> {
					String value = values[0];
					lrtvCycleDay.setRightText(value);
					getPresenter().setCycleDay(Integer.parseInt(value));
					dialog.dismiss();
				});
				break;
			case R.id.lrtv_cycle_duration:
				String rightText1 = lrtvCycleDuration.getRightText();
				// Follows the cycle day flow but passes 15 where that row passes 60; the value
				// goes to the menstrual day number field.
				BaseDialog.showSingleNumberDialog(deviceActivity, R.string.cycle_duration, R.string.health_common_day, 1, rightText1, 1, 15, (dialog, values) -> {
					String value = values[0];
					lrtvCycleDuration.setRightText(value);
					getPresenter().setCycleDuration(Integer.parseInt(value));
					dialog.dismiss();
				});
				break;
			case R.id.lrtv_last_menstrual_period:
				BaseDialog.showMenstruationStartDialog(deviceActivity, new BaseDialog.OnMenstruationInfoListener() {
					@Override public void onInfoConfirmed(String year, String month, String day) {
						// The picker strings carry localized month and day units. Stripping them
						// leaves bare numbers for the yyyy-MM-dd parse, while the row text keeps
						// the units.
						String dateString = year + "-"
								+ month.replace(getString(R.string.health_common_month), "") + "-"
								+ day.replace(getString(R.string.health_common_day), "");
						long dateLong = DateUtils.parseMillisFromFormat(dateString, "yyyy-MM-dd");
						lrtvLastMenstrualPeriod.setRightText(year + "/" + month + "/" + day);
						((MenstrualCyclePresenter) presenterOf(MenstrualCycleFragment.this)).setLastPeriodTime(dateLong);
					}
				});
				break;
			case R.id.lrtv_reminders_mode:
				RemindersModeFragment remindersModeFragment = new RemindersModeFragment();
				remindersModeFragment.setArguments(new Bundle());
				// Replaces this fragment inside the host activity's container; the calendar row
				// below uses the same call.
				switchFragment(deviceActivity.getFragmentId(), this, remindersModeFragment);
				break;
			case R.id.lrtv_reminder_time:
				MenstrualCycleInfo cycleInfo = getPresenter().getCycleInfo();
				// Pre-fills the time dialog with the cached hour and minute, zero padded as in
				// showMenstrualState.
				String hour = cycleInfo.getMenstrualHour() >= 10 ? String.valueOf(cycleInfo.getMenstrualHour()) : "0" + cycleInfo.getMenstrualHour();
				String minute = cycleInfo.getMenstrualMinute() >= 10 ? String.valueOf(cycleInfo.getMenstrualMinute()) : "0" + cycleInfo.getMenstrualMinute();
				BaseDialog.showHourMinuteDialog(getContext(), R.string.reminder_time, hour, minute, (dialog, values) -> {
					getPresenter().setReminderTime(Integer.parseInt(values[0]), Integer.parseInt(values[1]));
					// Shows the dialog's strings directly, so their padding is whatever the dialog
					// returns.
					lrtvReminderTime.setRightText(values[0] + ":" + values[1]);
					dialog.dismiss();
				});
				break;
			case R.id.lrtv_menstrual_calendar:

				MenstrualCalendarFragment menstrualCalendarFragment = new MenstrualCalendarFragment();
				switchFragment(deviceActivity.getFragmentId(), this, menstrualCalendarFragment);
				break;
		}
	}
}
