/*
 * Carries out the two destructive actions for the user-rights screen. For login-type users,
 * clearAccount and clearUserData send the MD5 hex of the password in a JSON body with the access
 * token. The request runs on a new thread, the reply is handled on the main thread, and on success
 * local records are deleted and the presenter is notified. For other users the same local
 * deletions happen synchronously with no request. clearAccount removes both user-scoped and
 * device-scoped rows and blanks the stored phone, while clearUserData removes only user-scoped
 * rows.
 */
package com.yh.vfit.ui.module.main.mine.setting.rights;

import com.yh.vfit.api.ApiObserver;
import com.yh.vfit.data.BloodOxygenData;
import com.yh.vfit.data.BloodPressureData;
import com.yh.vfit.data.BloodSugarData;
import com.yh.vfit.data.HeartRateData;
import com.yh.vfit.data.SleepData;
import com.yh.vfit.data.SportData;
import com.yh.vfit.data.TempData;
import com.yh.vfit.data.greendao.AlarmInfoDao;
import com.yh.vfit.data.greendao.DeviceSettingDao;
import com.yh.vfit.data.greendao.DrinkRemindDao;
import com.yh.vfit.data.greendao.MedicineInfoDao;
import com.yh.vfit.data.greendao.SedentaryRemindDao;
import com.yh.vfit.data.greendao.TargetInfoDao;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.model.BaseModel;
import com.yh.vfit.utils.JsonUtils;
import com.yh.vfit.utils.MD5Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public class UserRightsModel extends BaseModel<UserRightsContract.IUserRightsPresenter> implements UserRightsContract.IUserRightsModel {
    public UserRightsModel(UserRightsContract.IUserRightsPresenter presenter) {
        super(presenter);
    }

    public void clearAccount(String password) {
        if (UserManager.getInstance().isLoginType()) {
            Map<String, Object> values = new HashMap<>();
            // The body carries the MD5 hex digest, not the typed password.
            values.put("password", MD5Utils.md5Hex(password));
            String json = JsonUtils.mapToJson(values);
            baseApi.clearAccount(UserManager.getInstance().getAccessToken(), createJsonBody(json))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<Object>(this) {
                        @Override
                        public void saveResult(Object result) {
                            // Local deletion happens only after the server accepts, so a rejected
                            // password leaves every local row in place.
                            runClearUserData(UserRightsModel.this);
                            runClearDeviceData(UserRightsModel.this);
                            UserManager.getInstance().setPhone("");
                            UserRightsModel.this.getPresenter().onClearAccountSuccess();
                        }

                        @Override
                        public void errorCode(int code) {
                            // Server code 1006 is reported as a wrong password; any other code
                            // goes unchanged to the presenter's generic state handling.
                            if (code == 1006) {
                                UserRightsModel.this.getPresenter().onPasswordError();
                            } else {
                                UserRightsModel.this.getPresenter().updateState(code, true);
                            }
                        }
                    });
        } else {
            // Non-login path: the same deletions and phone reset as the success branch above, then
            // success is reported before this method returns.
            clearUserRecords();
            clearDeviceRecords();
            UserManager.getInstance().setPhone("");
            getPresenter().onClearAccountSuccess();
        }
    }

    public void clearUserData(String password) {
        if (UserManager.getInstance().isLoginType()) {
            Map<String, Object> values = new HashMap<>();
            values.put("password", MD5Utils.md5Hex(password));
            String json = JsonUtils.mapToJson(values);
            baseApi.clearUserData(UserManager.getInstance().getAccessToken(), createJsonBody(json))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<Object>(this) {
                        @Override
                        public void saveResult(Object result) {
                            runClearUserData(UserRightsModel.this);
                            UserRightsModel.this.getPresenter().onClearDataSuccess();
                        }

                        @Override
                        public void errorCode(int code) {
                            if (code == 1006) {
                                UserRightsModel.this.getPresenter().onPasswordError();
                            } else {
                                UserRightsModel.this.getPresenter().updateState(code, true);
                            }
                        }
                    });
        } else {
            // Only user-scoped rows are cleared here; device data, device settings and the stored
            // phone stay.
            clearUserRecords();
            getPresenter().onClearDataSuccess();
        }

    }

    public static void runClearUserData(UserRightsModel userRightsModel) {
        userRightsModel.clearUserRecords();
    }

    public static void runClearDeviceData(UserRightsModel userRightsModel) {
        userRightsModel.clearDeviceRecords();
    }

    private void clearDeviceRecords() {
        // Everything is keyed by the currently stored device id, so records of other devices
        // survive. Deletions run on the calling thread, which from the observers is the main
        // thread.
        long deviceId = DeviceManager.getInstance().getDeviceId();
        SportData.getInstance().deleteByDevice(deviceId);
        HeartRateData.getInstance().deleteByDevice(deviceId);
        SleepData.getInstance().deleteByDevice(deviceId);
        BloodPressureData.getInstance().deleteByDeviceId(deviceId);
        BloodOxygenData.getInstance().deleteByDeviceId(deviceId);
        BloodSugarData.getInstance().deleteByDeviceId(deviceId);
        TempData.getInstance().deleteByDeviceId(deviceId);

        AbstractDao alarmInfoDao = daoSession.getAlarmInfoDao();
        WhereCondition alarmCondition = AlarmInfoDao.Properties.DeviceId.eq(deviceId);
        // Alarms are loaded and deleted as entities, which also drops them from the session cache.
        // The later tables are deleted by query without detaching cached entities, so objects
        // already loaded from them stay in memory.
        alarmInfoDao.deleteInTx(alarmInfoDao.queryBuilder().where(alarmCondition).list());
        // Contacts and weather have no table here; the do-not-disturb times live in the device
        // settings row.
        daoSession.getMedicineInfoDao().queryBuilder().where(MedicineInfoDao.Properties.DeviceId.eq(deviceId)).buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.getDeviceSettingDao().queryBuilder().where(DeviceSettingDao.Properties.DeviceId.eq(deviceId)).buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.getSedentaryRemindDao().queryBuilder().where(SedentaryRemindDao.Properties.DeviceId.eq(deviceId)).buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.getDrinkRemindDao().queryBuilder().where(DrinkRemindDao.Properties.DeviceId.eq(deviceId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    private void clearUserRecords() {
        SportData.getInstance().deleteModeInfos(UserManager.getInstance().getUserId());

        // Scope is the current user id: workout mode info through SportData, and target rows
        // directly.
        long userId = UserManager.getInstance().getUserId();
        // Medals have no table here.
        daoSession.getTargetInfoDao().queryBuilder().where(TargetInfoDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
