/*
 * Reads and writes the single stored menstrual cycle record and sends its settings to the paired
 * device over Bluetooth. A send keeps the record as pending. The record is written to the store
 * only when the device answers type 133 with success, and every such answer reloads the store and
 * passes the result to the presenter.
 */
package com.yh.vfit.ui.module.main.device.menstrual;

import com.yh.vfit.data.greendao.MenstrualCycleInfoDao;
import com.yh.vfit.entity.device.MenstrualCycleInfo;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.model.BluetoothModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenstrualCycleModel
		extends BluetoothModel<MenstrualCycleContract.IMenstrualCyclePresenter>
		implements MenstrualCycleContract.IMenstrualCycleModel {
	
	private MenstrualCycleInfoDao menstrualCycleInfoDao;
	private MenstrualCycleInfo menstrualCycleInfo;
	
	public MenstrualCycleModel(MenstrualCycleContract.IMenstrualCyclePresenter presenter) {
		super(presenter);
		menstrualCycleInfoDao = daoSession.getMenstrualCycleInfoDao();
	}
	
	public MenstrualCycleInfo queryCycleInfo() {
		// Clearing the session drops cached entities so the query reads fresh rows; unique returns
		// null when nothing is stored.
		daoSession.clear();
		return menstrualCycleInfoDao.queryBuilder().unique();
	}

	
	public void reloadCycleInfo() {
		menstrualCycleInfo = queryCycleInfo();
		getPresenter().onCycleInfoLoaded(menstrualCycleInfo);
	}
	
	public void sendCycleInfo(MenstrualCycleInfo cycleInfo) {
		menstrualCycleInfo = cycleInfo;

		// The start date is held in milliseconds and sent as whole seconds; for example, 1500 ms
		// becomes 1.
		byte[] buf = ProtocolAppToDevice.buildMenstrualSettings(
				1, (int) (cycleInfo.getMenstrualStartDate()/1000), cycleInfo.getMenstrualDayNumber(), cycleInfo.getMenstrualWeek(),
				cycleInfo.getMenstrualHour(), cycleInfo.getMenstrualMinute(), cycleInfo.getMenstrualSwitch(),
				cycleInfo.getCycleReminders(), cycleInfo.getOvulationReminder(),
				cycleInfo.getOvulationPeakReminder(), cycleInfo.getOvulationEndReminder());
		bleManager.sendData(getDevice(), buf);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDeviceAnswer(DeviceAnswerEvent event) {
		// 133: device answer to the menstrual settings command
		if (event.getDataType() != 133) return;

		if (event.isState()) {
			// Deleting first keeps at most one row, which the unique query in queryCycleInfo
			// relies on.
			menstrualCycleInfoDao.deleteAll();
			menstrualCycleInfoDao.insertOrReplace(menstrualCycleInfo);
		}
		// This also runs on failure, so the presenter falls back to the stored values.
		reloadCycleInfo();
	}
}
