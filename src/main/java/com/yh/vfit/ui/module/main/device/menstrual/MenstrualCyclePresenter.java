/*
 * Holds the cached record that the fragment displays and turns each edit into a send through the
 * model. onCycleInfoLoaded fills the cache, using defaults when nothing is stored, and then asks
 * the view to render. The last period, reminder time and cycle duration setters edit a fresh copy
 * read from the store, falling back to the cache. The cycle day and switch setters edit the cache
 * directly.
 */
package com.yh.vfit.ui.module.main.device.menstrual;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.MenstrualCycleInfo;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;

public class MenstrualCyclePresenter
		extends BluetoothPresenter<MenstrualCycleContract.IMenstrualCycleView, MenstrualCycleModel>
		implements MenstrualCycleContract.IMenstrualCyclePresenter {
	
	/**
	 * Assigned only in onCycleInfoLoaded, so any setter that uses it needs a completed load first.
	 */
	private MenstrualCycleInfo menstrualCycleInfo;
	
	public MenstrualCyclePresenter(MenstrualCycleContract.IMenstrualCycleView view) {
		super(view);
	}
	
	public void setLastPeriodTime(long time) {
		// Starts from the stored record rather than the cached copy, unless none is stored yet.
		MenstrualCycleInfo menstrualCycleInfo=getModel().queryCycleInfo();
		if (menstrualCycleInfo == null) menstrualCycleInfo = this.menstrualCycleInfo;
		menstrualCycleInfo.setMenstrualStartDate(time);
		getModel().sendCycleInfo(menstrualCycleInfo);
	}

	public void setReminderEnabled(int enabled) {
		menstrualCycleInfo.setMenstrualSwitch(enabled);
		// showMenstrualState dismisses this once the device answer triggers a reload.
		getView().showLoadingRes(R.string.loading_sending);
		getModel().sendCycleInfo(menstrualCycleInfo);
	}

	public void setReminderTime(int hour, int minute) {
		MenstrualCycleInfo menstrualCycleInfo=getModel().queryCycleInfo();
		if (menstrualCycleInfo == null) menstrualCycleInfo = this.menstrualCycleInfo;

		menstrualCycleInfo.setMenstrualHour(hour);
		menstrualCycleInfo.setMenstrualMinute(minute);
		getModel().sendCycleInfo(menstrualCycleInfo);
	}
	
	@Override
	public void onCycleInfoLoaded(MenstrualCycleInfo bloodPressureInfo) {
		// With nothing stored, the defaults are a duration of 5 days, a cycle day value of 28,
		// reminder hour 9 and a start date of now. None of these is saved until a send succeeds.
		if (bloodPressureInfo == null) {
			bloodPressureInfo = new MenstrualCycleInfo();
			bloodPressureInfo.setMenstrualDayNumber(5);
			bloodPressureInfo.setMenstrualWeek(28);
			bloodPressureInfo.setMenstrualHour(9);
			bloodPressureInfo.setMenstrualStartDate(System.currentTimeMillis());
		}
		menstrualCycleInfo = bloodPressureInfo;
		getView().showMenstrualState(bloodPressureInfo.getMenstrualSwitch());

	}
	
	public MenstrualCycleInfo getCycleInfo() {
		return menstrualCycleInfo;
	}

	public void loadCycleInfo() {
		getModel().reloadCycleInfo();
	}
	
	@Override public MenstrualCycleModel createModel() {
		return new MenstrualCycleModel(this);
	}
	
	public void setCycleDay(int parseInt) {
		// Edits the cached record itself, so the new value shows even if the device rejects it,
		// until the reload that follows the answer.
		menstrualCycleInfo.setMenstrualWeek(parseInt);
		getModel().sendCycleInfo(menstrualCycleInfo);

	}
	
	public void setCycleDuration(int parseInt) {
		MenstrualCycleInfo menstrualCycleInfo=getModel().queryCycleInfo();
		if (menstrualCycleInfo == null) menstrualCycleInfo = this.menstrualCycleInfo;
		menstrualCycleInfo.setMenstrualDayNumber(parseInt);
		getModel().sendCycleInfo(menstrualCycleInfo);
	}
}
