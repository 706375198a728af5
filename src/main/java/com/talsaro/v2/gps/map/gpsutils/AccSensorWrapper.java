package com.talsaro.v2.gps.map.gpsutils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.io.Closeable;

/**
 * Decides from accelerometer readings whether the device is still. The constructor registers the
 * object as the accelerometer listener, and onSensorChanged records in a bit history whether each
 * reading showed movement. isMotionless reads that history along with the time of the last
 * reading, and close unregisters the listener.
 */
public class AccSensorWrapper implements SensorEventListener, Closeable {

    private final SensorManager mSensorManager;
    private final Sensor mAccSener;
    private float x;
    private float y;
    private float z;
    private boolean registerSuccess = false;
    /**
     * -1 marks that no reading has arrived yet.
     */
    public static final int MAX = -1;
    private long lastSensorChangedTime = MAX;
    /**
     * Bit history of recent readings, with the newest in bit 0; an int keeps the last 32.
     */
    private int flag = 0;

    public AccSensorWrapper(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mAccSener = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (mAccSener != null) {
            registerSuccess = mSensorManager.registerListener(this, mAccSener, SensorManager.SENSOR_DELAY_NORMAL);
        }
        Log.d("AccSensorWrapper", "开启健康运动");
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            x = event.values[0];
            y = event.values[1];
            z = event.values[2];
            double sqrt = Math.sqrt(x * x + y * y + z * z);
            // A reading counts as movement when the vector length differs from standard gravity
            // (about 9.81) by more than 1.0. A length of 11.2 counts as moving; 10.5 does not.
            boolean moving = Math.abs(sqrt - SensorManager.GRAVITY_EARTH) > 1.0;
            // Shifting drops the oldest of 32 readings and leaves a 0, which the next line sets to
            // 1 for movement.
            flag = flag << 1;
            flag = moving ? flag | 1 : flag;
            lastSensorChangedTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 是否处于静止状态
     */
    public boolean isMotionless() {
        // With no reading yet, or none for over 10 seconds, this returns false rather than report
        // stillness from stale data.
        if (lastSensorChangedTime == MAX || System.currentTimeMillis() - lastSensorChangedTime > 10 * 1000) {
            L.wSensor("上次值改变时长大于10秒，sensor可能被关闭了~，直接返回false");
            return false;
        }
        // The mask covers all 32 bits, so this is true only when none of the last 32 readings
        // showed movement; it is also true before any movement has been recorded. Registration
        // must have succeeded for the result to be true.
        boolean allStill = (flag & 0xffffffff) == 0;
        return allStill && registerSuccess;
    }


    @Override
    public void close() {
        mSensorManager.unregisterListener(this);
    }
}
