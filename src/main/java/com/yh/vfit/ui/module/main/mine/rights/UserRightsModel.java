/*
 * Performs the two destructive operations behind the user-rights screen. In login-type mode it
 * sends the MD5 hex of the password as JSON, together with the access token, to the server. It
 * subscribes on a new thread and handles results on the main thread, deleting local records only
 * after the server succeeds. Outside that mode it deletes local records and reports success
 * synchronously, within the call. Clearing data removes user-keyed records, while clearing an
 * account also removes everything keyed by the current device id and blanks the stored phone.
 */
package com.yh.vfit.ui.module.main.mine.rights;

import com.yh.vfit.api.ApiObserver;
import com.yh.vfit.data.BloodOxygenData;
import com.yh.vfit.data.BloodPressureData;
import com.yh.vfit.data.BloodSugarData;
import com.yh.vfit.data.HeartRateData;
import com.yh.vfit.data.SleepData;
import com.yh.vfit.data.SportData;
import com.yh.vfit.data.TempData;
import com.yh.vfit.data.greendao.AlarmInfoDao;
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

public class UserRightsModel extends BaseModel<UserRightsContract.IUserRightsPresenter> implements UserRightsContract.IUserRightsModel {

    public UserRightsModel(UserRightsContract.IUserRightsPresenter presenter) {
        super(presenter);
    }

    /**
     * Static wrappers used from inside the anonymous observers; each simply calls the instance
     * method on the given model.
     */
    public static void deleteDeviceRecordsOf(UserRightsModel model) {
        model.deleteDeviceRecords();
    }

    public static void deleteUserRecordsOf(UserRightsModel model) {
        model.deleteUserRecords();
    }

    public void clearUserData(String password) {
        if (UserManager.getInstance().isLoginType()) {
            Map<String, Object> map = new HashMap<>();
            // Only the hash of the password is placed in the body, under the key "password".
            map.put("password", MD5Utils.md5Hex(password));
            String json = JsonUtils.mapToJson(map);
            // Results are observed on the main thread so that the presenter callbacks can touch
            // views.
            baseApi.clearUserData(UserManager.getInstance().getAccessToken(), createJsonBody(json))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<Object>(this) {
                        @Override
                        public void errorCode(int errorCode) {
                            // 1006: wrong password
                            if (errorCode == 1006) {
                                getPresenter().onPasswordError();
                            }else {
                                // Every other code goes to the presenter's updateState with the
                                // flag set to true.
                                getPresenter().updateState(errorCode, true);
                            }
                        }

                        @Override
                        public void saveResult(Object o) {
                            // Local deletion happens only after the server accepts the request; a
                            // failed call leaves local records untouched.
                            deleteUserRecordsOf(UserRightsModel.this);
                            getPresenter().onClearDataSuccess();
                        }
                    });
        } else {
            // No network step here: the presenter's success callback runs before this method
            // returns.
            deleteUserRecords();
            getPresenter().onClearDataSuccess();
        }
    }

    public void clearAccount(String password) {
        if (UserManager.getInstance().isLoginType()) {
            Map<String, Object> map = new HashMap<>();
            map.put("password", MD5Utils.md5Hex(password));
            String json = JsonUtils.mapToJson(map);
            baseApi.clearAccount(UserManager.getInstance().getAccessToken(), createJsonBody(json))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<Object>(this) {
                        @Override
                        public void errorCode(int errorCode) {
                            // 1006: wrong password
                            if (errorCode == 1006) {
                                getPresenter().onPasswordError();
                            }else {
                                getPresenter().updateState(errorCode, true);
                            }
                        }

                        @Override
                        public void saveResult(Object o) {
                            // Order on success: user records, then device records, then the phone
                            // is blanked, then the presenter is notified.
                            deleteUserRecordsOf(UserRightsModel.this);
                            deleteDeviceRecordsOf(UserRightsModel.this);
                            UserManager.getInstance().setPhone("");
                            getPresenter().onClearAccountSuccess();
                        }
                    });
        } else {
            deleteUserRecords();
            deleteDeviceRecords();
            UserManager.getInstance().setPhone("");
            getPresenter().onClearAccountSuccess();
        }
    }

    public final void deleteUserRecords() {
        // The mode infos, the goal DAO and the setting DAO are each given the current user id; the
        // goal and setting DAOs receive it through g.
        SportData.getInstance().deleteModeInfos(UserManager.getInstance().getUserId());
        long userId = UserManager.getInstance().getUserId();
        daoSession.getUserGoalDao().g(userId);
        daoSession.getUserSettingDao().g(userId);
    }

    private void deleteDeviceRecords() {
        // The device id is read at call time, and every store below is scoped to that one id.
        long deviceInfoId = DeviceManager.getInstance().getDeviceId();
        SportData.getInstance().deleteByDevice(deviceInfoId);
        HeartRateData.getInstance().deleteByDevice(deviceInfoId);
        SleepData.getInstance().deleteByDevice(deviceInfoId);
        BloodPressureData.getInstance().deleteByDeviceId(deviceInfoId);
        BloodOxygenData.getInstance().deleteByDeviceId(deviceInfoId);
        BloodSugarData.getInstance().deleteByDeviceId(deviceInfoId);
        TempData.getInstance().deleteByDeviceId(deviceInfoId);
        AbstractDao alarmInfoDao = daoSession.getAlarmInfoDao();
        // Alarm infos are queried by DeviceId and removed in a single transaction with greenDAO's
        // deleteInTx.
        alarmInfoDao.deleteInTx(alarmInfoDao.queryBuilder().where(AlarmInfoDao.Properties.DeviceId.eq(deviceInfoId)).list());
        // The remaining six DAOs each receive the same device id through g.
        daoSession.getDeviceInfoDao().g(deviceInfoId);
        daoSession.getDeviceSettingDao().g(deviceInfoId);
        daoSession.getDialInfoDao().g(deviceInfoId);
        daoSession.getNotifyInfoDao().g(deviceInfoId);
        daoSession.getSedentaryInfoDao().g(deviceInfoId);
        daoSession.getWeatherInfoDao().g(deviceInfoId);
    }
}
