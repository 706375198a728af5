/*
 * Counts steps from the step counter sensor between start and stop and publishes them with a
 * derived distance. The sensor reports a running total, so the first event sets a baseline. Later
 * events add the change since the previous event to stepCount, but only while the view model is
 * not paused. Each event also posts devMixSport with the count; pause and restart do nothing.
 */
package com.daltatix.utils.GpsSportHelper.processStrategy;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;

import com.ralravik.data.sql.entity.DevMixSport;
import com.daltatix.utils.GpsSportHelper.CalorieUtil;
import com.daltatix.utils.GpsSportHelper.GSState;
import com.daltatix.vm.V2GpsSportVM;

public class StepAction extends EmptyAction implements SensorEventListener {

    /**
     * hasBaseline, baseSteps and lastStepDelta turn the sensor's running total into per-event
     * increments.
     */
    boolean hasBaseline;
    int baseSteps;
    int lastStepDelta;

    SensorManager sensorManager;
    int sensorType;

    Context context;
    V2GpsSportVM vm;
    GSState state;

    double distance;
    int stepCount;

    public StepAction(Context context, V2GpsSportVM vm, GSState state) {
        this.context = context;
        this.vm = vm;
        this.state = state;
        if (vm.devMixSportMutableLiveData.getValue() != null) {
            // Seeding from the current devMixSport count continues an existing tally.
            stepCount = vm.devMixSportMutableLiveData.getValue().getCount();
        }
    }


    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void start() {
        startStepDetector();
    }

    @Override
    public void stop() {
        // Only the listener is removed; the baseline is kept, so after another start the first
        // event is measured against it.
        stopStepDetctor();
    }

    @Override
    public void pause() {

    }

    @Override
    public void restart() {

    }

    private void stopStepDetctor() {

        //注销监听器
        if (sensorManager != null) {

            sensorManager.unregisterListener(this);
        }

    }

    private void startStepDetector() {
        if (null != sensorManager) {
            sensorManager = null;
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // The step counter sensor exists from API 19; below that, or without the sensor, no events
        // arrive.
        if (Build.VERSION.SDK_INT >= 19) {
            addCountStepListener();
        }
    }

    private void addCountStepListener() {
        Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (detectorSensor != null) {
            sensorType = Sensor.TYPE_STEP_COUNTER;
            sensorManager.registerListener(this, detectorSensor, SensorManager.SENSOR_DELAY_FASTEST);
            Log.i("计步传感器类型", "Sensor.TYPE_STEP_COUNTER");
        }

    }


    private void updateNotification() {
        vm.devMixSportMutableLiveData.postValue(getMixSport());
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        if (sensorType == Sensor.TYPE_STEP_COUNTER) {
            int tempStep = (int) event.values[0];
            if (!hasBaseline) {
                hasBaseline = true;
                baseSteps = tempStep;
            } else {
                // E.g. baseline 1000, then 1010 adds 10 and 1015 adds 5. While paused
                // lastStepDelta still advances, so 1030 during a pause adds nothing and 1032 after
                // resume adds 2.
                int thisStepDelta = tempStep - baseSteps;
                int deltaStep = thisStepDelta - lastStepDelta;
                if (context != null && !vm.isPause()) {
                    stepCount += deltaStep;
                    distance = CalorieUtil.step2distance(stepCount);
                    // Distance is recomputed from the whole step count and passed to GSState as a
                    // total.
                    state.setDistance(this, (int) distance);
                }
                lastStepDelta = thisStepDelta;
            }
        }
        // Runs on every event, including the baseline one.
        updateNotification();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public double getDistance() {
        return distance;
    }

    private DevMixSport getMixSport() {
        DevMixSport mixSport = vm.devMixSportMutableLiveData.getValue();
        if (mixSport == null) {
            mixSport = new DevMixSport();
        }
        mixSport.setCount(stepCount);
        return mixSport;
    }


}
