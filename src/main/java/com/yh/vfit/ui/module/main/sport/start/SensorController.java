package com.yh.vfit.ui.module.main.sport.start;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Sensor的控制器，用于提供接口来管理sensor的生命周期
 * 实现需要的sensor的监听，以及向外提供sensor的事件的回调
 * */
public class SensorController implements SensorEventListener {

    private SensorManager manager;
    private SensorCallback callback;

    public SensorController(SensorManager manager, SensorCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * 注册Sensor
     * @param sensorType Sensor 类型{@link Sensor#getType()}
     * {@link Sensor#TYPE_ACCELEROMETER} 加速度传感器
     * {@link Sensor#TYPE_STEP_COUNTER} 计步传感器
     * @param delayUs 注册周期，单位微秒
     * @return 是否注册成功
     * */
    public boolean registerSensor(int sensorType, int delayUs){
        if(manager == null){
            return false;
        }
        Sensor sensor = manager.getDefaultSensor(sensorType);
        // getDefaultSensor gives null when the device lacks that sensor type; registerListener's
        // result is passed on, so false is returned when registration does not succeed.
        return manager.registerListener(this, sensor, delayUs);
    }

    /**
     * 取消注册Sensor
     * @param sensorType Sensor 类型{@link Sensor#getType()}
     * {@link Sensor#TYPE_ACCELEROMETER} 加速度传感器
     * {@link Sensor#TYPE_STEP_COUNTER} 计步传感器
     * @return 是否取消注册成功
     * */
    public boolean unregisterSensor(int sensorType){
        if(manager == null){
            return false;
        }
        Sensor sensor = manager.getDefaultSensor(sensorType);
        // Removes this listener from that one sensor only; other sensors stay registered.
        manager.unregisterListener(this, sensor);
        return true;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (callback == null) {
            return;
        }
        // Other sensor types are ignored.
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER: {
                // Copied because the framework may reuse the event and its values array after this
                // call returns.
                float[] sensorValues = event.values.clone();
                callback.onAccelerometerValues(sensorValues);
                break;
            }
            case Sensor.TYPE_STEP_COUNTER:
                //返回自开机以后的总步数
                int stepCount = (int) event.values[0];
                callback.onStepCount(stepCount);
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    /**
     * 事件回调，提供获取Sensor数据的监听
     * */
    public interface SensorCallback{
        /**
         * 加速度传感器数据更新
         * @param values 加速度值
         * */
        void onAccelerometerValues(float[] values);

        /**
         * 计步数更新
         * @param stepCount 当前总步数
         * */
        void onStepCount(int stepCount);
    }
}
