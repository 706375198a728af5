/*
 * Turns accelerometer readings into focus requests for a camera. The constructor registers the
 * listener at once, so stop must be called to release the sensor. onSensorChanged compares each
 * reading with the previous one and marks a movement; once readings have stayed calm long enough,
 * it calls onFocus once. lockFocus, unlockFocus and restFocus let the camera code block requests
 * while a focus is in progress.
 */
package com.daltatix.view.activity.device.photo;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer while the camera preview is open: once the phone has moved and then
 * held still, it asks the listener to focus. A caller locks focus while an autofocus runs and
 * unlocks it when done.
 */
public class SensorControler implements SensorEventListener {
    private static final double MOVE_THRESHOLD = 1.4;
    private static final long STILL_DELAY_MS = 500;

    public interface CameraFocusListener {
        void onFocus();
    }

    private final SensorManager sensorManager;
    private CameraFocusListener cameraFocusListener;
    private boolean focusLocked;
    private boolean moved;
    private long stillSince;
    private float lastX, lastY, lastZ;
    private boolean hasLast;

    public SensorControler(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void setCameraFocusListener(CameraFocusListener listener) {
        this.cameraFocusListener = listener;
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void restFocus() {
        focusLocked = false;
        moved = false;
        // Dropping hasLast makes the next reading a fresh baseline instead of comparing it against
        // one taken before the reset.
        hasLast = false;
    }

    public boolean isFocusLocked() {
        return focusLocked;
    }

    public void lockFocus() {
        focusLocked = true;
    }

    public void unlockFocus() {
        focusLocked = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        long now = System.currentTimeMillis();
        if (hasLast) {
            // The change of the acceleration vector since the last reading. A jump over 1.4 counts
            // as movement: going from (0, 0, 9.8) to (1, 1, 9.8) gives about 1.41.
            double delta = Math.sqrt((x - lastX) * (x - lastX) + (y - lastY) * (y - lastY) + (z - lastZ) * (z - lastZ));
            if (delta > MOVE_THRESHOLD) {
                moved = true;
                // stillSince moves forward on every movement, so the 500 ms wait counts from the
                // last jolt; it is only checked when a new reading arrives.
                stillSince = now;
            } else if (moved && now - stillSince > STILL_DELAY_MS) {
                // moved is cleared even when focus is locked, so a movement during a locked focus
                // never leads to a later request.
                moved = false;
                if (cameraFocusListener != null && !focusLocked) {
                    cameraFocusListener.onFocus();
                }
            }
        }
        lastX = x;
        lastY = y;
        lastZ = z;
        hasLast = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
