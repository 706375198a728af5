/*
 * Turns accelerometer readings into one of four device rotations and tells the registered listener
 * only when the rotation differs from the last one. startListening registers for accelerometer
 * updates at UI rate, and stopListening unregisters. Readings from a nearly flat device are
 * ignored, so the last rotation holds while the phone lies on a table.
 */
package com.yh.vfit.utils.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class RotationListener implements SensorEventListener { // 能够监听传感器值变化
    private SensorManager sensorManager;
    /**
     * Starts at 0, so a first reading of upright portrait reports nothing.
     */
    private int currentRotation = 0;
    private OnRotationChangedListener onRotationChangedListener;

    public RotationListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void startListening() {
        // 获取传感器
        Sensor accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, accel, SensorManager.SENSOR_DELAY_UI);
    }

    public void stopListening() {
        sensorManager.unregisterListener(this);
    }

    public void setOnRotationChangedListener(OnRotationChangedListener onRotationChangedListener) {
        this.onRotationChangedListener = onRotationChangedListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null) {
            return;
        }

        float[] gravity = new float[3];
        gravity[0] = event.values[0];
        gravity[1] = event.values[1];
        gravity[2] = event.values[2];

        // 规一化重力加速度向量
        float norm = (float) Math.sqrt(gravity[0] * gravity[0] + gravity[1] * gravity[1] + gravity[2] * gravity[2]);
        // Scaling to unit length makes gravity[2] the cosine of the angle between gravity and the
        // screen normal, so the acos below gives about 0 degrees face up and about 90 upright.
        gravity[0] /= norm;
        gravity[1] /= norm;
        gravity[2] /= norm;

        // 计算Z轴方向夹角
        int inclination = (int) Math.round(Math.toDegrees(Math.acos(gravity[2])));

        // 夹角小于155度且大于25度则判定为处于斜面
        if (inclination < 25 || inclination > 155) {
            return;
        }

        int rotation;
        // The larger in-plane component picks the axis; upright portrait gives y near 1 and x near
        // 0, so rotation 0.
        if (Math.abs(gravity[0]) > Math.abs(gravity[1])) {
            // X轴方向重力加速度较大，表明手机在左右两侧
            if (gravity[0] > 0) {
                // 顺时针旋转90度
                rotation = 1;
            } else {
                // 逆时针旋转90度
                rotation = 3;
            }
        } else {
            // Y轴方向重力加速度较大，表明手机在手持两种方向
            if (gravity[1] > 0) {
                // 手机正向
                rotation = 0;
            } else {
                // 手机反向，旋转180度
                rotation = 2;
            }
        }

        if (rotation != currentRotation) {
            currentRotation = rotation;
            if (onRotationChangedListener != null) {
                onRotationChangedListener.onRotationChanged(rotation);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    public interface OnRotationChangedListener {
        /**
         * 共有四个角度：
         * 0:当前为正面屏幕，正常竖直拿着手机
         * 1: 当前顺时针旋转手机90度
         * 2: 当前顺时针旋转手机180度
         * 3: 当前顺时针旋转手机270度
         * */
        void onRotationChanged(int rotation);
    }
}
