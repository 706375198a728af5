/*
 * Mirrors a list of alarms received for the current device into the local greenDAO table, then
 * posts an AlarmInfoEvent on the default EventBus. The presenter hands the list to syncAlarmInfo.
 * When both lists have entries, syncAlarmInfo copies the editable fields from each received alarm
 * into a stored entity through copyAlarmInfo. It then writes those back and inserts or deletes
 * whatever is left over on either side.
 */
package com.yh.vfit.ui.module.application;

import com.yh.vfit.data.greendao.AlarmInfoDao;
import com.yh.vfit.entity.device.AlarmInfo;
import com.yh.vfit.eventbus.AlarmInfoEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.ui.base.model.BluetoothModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class ApplicationModel extends BluetoothModel<ApplicationContract.IApplicationPresenter> implements ApplicationContract.IApplicationModel {


    /**
     * Rebuilt on every sync; holds the stored entities that were updated from received alarms,
     * which are written back after the matched stored rows are deleted.
     */
    protected List<AlarmInfo> saveAlarmInfo;

    public ApplicationModel(ApplicationContract.IApplicationPresenter pressenter){
        super(pressenter);
    }

    public void syncAlarmInfo(List<AlarmInfo> list){
        // Clearing the session cache makes the query below return entities freshly read from the
        // database rather than instances cached by earlier calls.
        daoSession.clear();

        final long deviceId = DeviceManager.getInstance().getDeviceId();

        saveAlarmInfo = new ArrayList<>();

        final AbstractDao alarmInfoDao = daoSession.getAlarmInfoDao();
        // Only rows whose device id matches the current device take part, so alarms stored for
        // other devices are left untouched.
        final List<AlarmInfo> alarmInfoDbList = alarmInfoDao.queryBuilder()
                .where(AlarmInfoDao.Properties.DeviceId.eq(deviceId))
                .list();


        // Stored alarms are matched to the received ones by position
        if (alarmInfoDbList.size() > 0 && list.size() > 0){
            // More stored than received: e.g. 3 stored and 2 received copies received 0 and 1 into
            // stored 0 and 1, and deletes stored 2 inside the loop.
            if (alarmInfoDbList.size() > list.size()){
                for (int i = 0; i < alarmInfoDbList.size(); i++) {
                    if (i > list.size() - 1) {
                        alarmInfoDao.delete(alarmInfoDbList.get(i));
                    } else {
                        AlarmInfo plan = list.get(i);
                        AlarmInfo planDb = alarmInfoDbList.get(i);
                        planDb = copyAlarmInfo(plan,planDb);
                        saveAlarmInfo.add(planDb);
                    }
                }
            }else if (alarmInfoDbList.size() < list.size()){
                // Fewer stored than received: e.g. 1 stored and 3 received updates stored 0 and
                // inserts received 1 and 2 as they are; those inserted objects are not added to
                // saveAlarmInfo.
                for (int i = 0; i < list.size(); i++) {
                    AlarmInfo plan = list.get(i);
                    AlarmInfo planDb;
                    if (i > alarmInfoDbList.size() - 1) {
                        planDb = plan;
                        alarmInfoDao.insert(planDb);
                    } else {
                        planDb = alarmInfoDbList.get(i);
                        planDb = copyAlarmInfo(list.get(i),planDb);
                        saveAlarmInfo.add(planDb);
                    }
                }
            }else {
                // Equal sizes: each stored row is updated from the received alarm at the same
                // index.
                for (int i = 0; i < list.size(); i++) {
                    AlarmInfo plan = list.get(i);
                    AlarmInfo sportPlanDb = alarmInfoDbList.get(i);
                    sportPlanDb = copyAlarmInfo(plan,sportPlanDb);
                    saveAlarmInfo.add(sportPlanDb);
                }
            }
            // Deleting all matched rows and then insert-or-replacing the updated entities leaves
            // the updated ones, each keeping every field copyAlarmInfo did not overwrite, such as
            // its device id.
            alarmInfoDao.deleteInTx(alarmInfoDbList);
            alarmInfoDao.insertOrReplaceInTx(saveAlarmInfo);
        }else if (alarmInfoDbList.size() == 0 && list.size() > 0){
            // Nothing stored yet: the received list is inserted as it is in one transaction.
            alarmInfoDao.insertInTx(list);
        }else if (list.size() == 0 && alarmInfoDbList.size() > 0){
            // Nothing received: all stored alarms for this device are removed; when both lists are
            // empty no write happens at all.
            alarmInfoDao.deleteInTx(alarmInfoDbList);
        }

        // Posted after every sync, including the case with no writes, so subscribers are notified
        // even when nothing changed.
        EventBus.getDefault().post(new AlarmInfoEvent());
    }

    /**
     * Overwrites name, type, week repeat, state, hour and minute on target and returns that same
     * object; every other field keeps the target's value.
     */
    public AlarmInfo copyAlarmInfo(AlarmInfo source, AlarmInfo target){
        target.setName(source.getName());
        target.setType(source.getType());
        target.setWeekRepeat(source.getWeekRepeat());
        target.setState(source.getState());
        target.setHour(source.getHour());
        target.setMinute(source.getMinute());
        return target;
    }

}
