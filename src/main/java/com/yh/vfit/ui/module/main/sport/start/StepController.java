package com.yh.vfit.ui.module.main.sport.start;

/**
 * 算法计步器: counts steps from raw accelerometer samples (SensorController hands them over with
 * their time). A step is a peak of the acceleration magnitude that rises at least value[0] (T, the
 * threshold) above the valley before it and comes at least 250 ms after the previous step;
 * value[1] (H) is the height of the last peak over its valley. The threshold follows the recent
 * peak heights so that light and heavy gaits both count.
 */
public class StepController {

    /** Shortest time between two steps, in ms (4 steps a second at most). */
    private static final long MIN_STEP_INTERVAL = 250;
    /** Lowest threshold: smaller swings are hand or table noise. */
    private static final float MIN_THRESHOLD = 1.3f;
    /** Average stride used for the callback's distance, in metres. */
    private static final float STRIDE_METRES = 0.7f;
    /** kcal per step for an average adult. */
    private static final float CALORIES_PER_STEP = 0.04f;

    /** Steps counted since this controller was made. */
    public int Step;

    /** value[0]: current threshold (T), value[1]: height of the last peak over its valley (H). */
    public float[] value = new float[]{2f, 0f};

    private final StepCallback callback;

    private float lastMagnitude = -1;
    private boolean rising;
    private float valley = Float.MAX_VALUE;
    private long lastStepTime;
    private final float[] recentHeights = new float[4];
    private int recentCount;

    public StepController(StepCallback callback) {
        this.callback = callback;
    }

    /**
     * @param values accelerometer x, y, z in m/s²
     * @param time   time of the sample in ms
     */
    public void updateSensors(float[] values, long time) {
        if (values == null || values.length < 3) return;
        if (callback != null) callback.onSensorValues(values);
        float magnitude = (float) Math.sqrt(values[0] * values[0] + values[1] * values[1] + values[2] * values[2]);
        if (lastMagnitude < 0) {
            lastMagnitude = magnitude;
            valley = magnitude;
            return;
        }
        if (magnitude > lastMagnitude) {
            rising = true;
        } else if (magnitude < lastMagnitude) {
            if (rising) onPeak(lastMagnitude, time);
            rising = false;
            if (magnitude < valley) valley = magnitude;
        }
        lastMagnitude = magnitude;
    }

    private void onPeak(float peak, long time) {
        float height = peak - valley;
        valley = peak;
        if (height < value[0] || time - lastStepTime < MIN_STEP_INTERVAL) return;
        lastStepTime = time;
        value[1] = height;
        recentHeights[recentCount % recentHeights.length] = height;
        recentCount++;
        int n = Math.min(recentCount, recentHeights.length);
        float sum = 0;
        for (int i = 0; i < n; i++) sum += recentHeights[i];
        value[0] = Math.max(MIN_THRESHOLD, sum / n * 0.5f);
        Step++;
        if (callback != null) callback.onStepUpdate(Step, Step * STRIDE_METRES, Step * CALORIES_PER_STEP);
    }

    public interface StepCallback {
        /**
         * @param totalStep      steps counted so far
         * @param totalDistance  metres, at an average stride
         * @param totalCalories  kcal
         */
        void onStepUpdate(int totalStep, float totalDistance, float totalCalories);

        /** Every accelerometer sample, as it came in. */
        void onSensorValues(float[] values);
    }
}
