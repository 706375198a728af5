/*
 * Loads step records for one device from SportData, reports them to the presenter, and turns
 * health-data events into refresh calls. The constructor runs the first loads: target steps for
 * the current user, then every record for the device. The device id is read once at construction,
 * so all later queries use that device.
 */
package com.yh.vfit.ui.module.main.health.steps;

import com.yh.vfit.data.SportData;
import com.yh.vfit.data.greendao.TargetInfoDao;
import com.yh.vfit.data.greendao.UnitSettingDao;
import com.yh.vfit.entity.device.TargetInfo;
import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.entity.health.sport.SportRecord;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.eventbus.HealthDataEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.model.BluetoothModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StepsModel extends BluetoothModel<StepsContract.IStepsPresenter>
		implements StepsContract.IStepsModel {

	private SportData sportData;
	private long deviceId;
	private UnitSettingDao unitSettingDao;

	public StepsModel(StepsContract.IStepsPresenter presenter) {
		super(presenter);
		sportData = SportData.getInstance();
		deviceId = DeviceManager.getInstance().getDeviceId();

		//获取到目标步数
		long userId = UserManager.getInstance().getUserId();
		// Requires a target row for the current user, because getStepNumber is called on the query
		// result directly.
		TargetInfo targetInfo = daoSession.getTargetInfoDao().queryBuilder()
				.where(TargetInfoDao.Properties.UserId.eq(userId))
				.unique();
		getPresenter().setTargetSteps(targetInfo.getStepNumber());

		unitSettingDao = daoSession.getUnitSettingDao();
		List<SportRecord> sportRecords = sportData.listRecords(deviceId);
		getPresenter().onRecordsLoaded(sportRecords);
	}

	public void loadRecord(String date) {
		SportRecord record = sportData.findRecord(deviceId, date);
		getPresenter().onRecordLoaded(record);
	}

	public void loadMonthRecords(int year, int month) {
		List<SportRecord> sportRecords = sportData.listRecordsByMonth(deviceId, year, month);
		// Month and week loads both report through onRecordsRangeLoaded, so the presenter cannot
		// tell them apart by callback.
		getPresenter().onRecordsRangeLoaded(sportRecords);
	}
	public UnitSetting getUnitSetting() {
		// Returns null when the device has no stored unit setting.
		return unitSettingDao.queryBuilder()
				.where(UnitSettingDao.Properties.DeviceId.eq(deviceId))
				.unique();
	}


	public void loadWeekRecords(String start, String end) {
		List<SportRecord> sportRecords = sportData.listRecordsBetween(deviceId, start, end);
		getPresenter().onRecordsRangeLoaded(sportRecords);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDeviceAnswer(DeviceAnswerEvent event) {
		if (event.getDataType() == 7) {
			event.isState();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onHealthData(HealthDataEvent event) {
		// Only data type 0 triggers a refresh; the presenter is called on the main thread, as the
		// subscription mode requires.
		if (event.getDataType() == 0) {
			getPresenter().onHealthDataChanged();
		}
	}
}
