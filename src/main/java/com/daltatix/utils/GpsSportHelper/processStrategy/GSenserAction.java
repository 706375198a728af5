/*
 * Turns accelerometer readings into automatic pause and resume of the sport view model. Each call
 * to add either resets a still counter and resumes a pause the user did not request, or counts one
 * more still reading and pauses after more than 15 in a row when auto-pause is enabled. start and
 * restart clear the counter, and onDestroy closes the sensor wrapper.
 */
package com.daltatix.utils.GpsSportHelper.processStrategy;

import android.content.Context;
import android.util.Log;

import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.vm.V2GpsSportVM;

import com.talsaro.v2.gps.map.gpsutils.AccSensorWrapper;

public class GSenserAction extends EmptyAction {
    // 静止计数，超过15次自动暂停
    private int count = 0;

    AccSensorWrapper accSensor;

    V2GpsSportVM vm;

    public GSenserAction(Context context, V2GpsSportVM vm) {
        accSensor = new AccSensorWrapper(context);
        this.vm = vm;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (accSensor != null)
            accSensor.close();
    }

    @Override
    public void start() {
        count = 0;

    }

    @Override
    public void restart() {
        count = 0;
    }

    public void add() {
        if (!accSensor.isMotionless()) {
            count = 0;
            if (vm.sportStatus.getValue() == null) {
                return;
            }
            // Resumes only a pause that was not requested by the user; a pause sent from the
            // device sets the user flag, so motion does not override it here.
            if (!vm.getIsUserPause() && (vm.sportStatus.getValue() == null || vm.sportStatus.getValue() == V2GpsSportVM.STATUS_PAUSE)) {
                // 非用户暂停时检测到运动，自动继续
                Log.d("zhou", "restart=genseraction vm.sportStatus.getValue()=" + vm.sportStatus.getValue());
                vm.restart();
            }
        } else {
            Log.d("zhou", "count = " + count);
            // 静止状态则累计
            // 是否支持自动暂停
            if (vm.sportStatus.getValue() == null) {
                return;
            }
            if (vm.sportStatus.getValue() == V2GpsSportVM.STATUS_PAUSE) {
                return;
            }
            if (!SharedPreferenceUtils.getInstance().getGPSSettingAUTOpause()) {
                return;
            }
            count += 1;
            // The 16th consecutive still call pauses: counts 1 to 15 do nothing and 16 triggers,
            // and the reset means another 16 are needed after a later resume.
            if (count > 15) {
                count = 0;
                vm.pause();
            }

        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }


}
