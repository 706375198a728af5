/*
 * Maps animation progress by piecewise-linear interpolation over samples spaced evenly across 0 to
 * 1; inputs outside that range are clamped to 0 and 1.
 */
package interpolation;

import android.view.animation.Interpolator;

/**
 * Interpolates linearly between evenly spaced sample values.
 */
public abstract class FloatArrayInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public FloatArrayInterpolator(float[] values) {
        this.values = values;
        // Needs at least two samples; a single sample makes the step 1/0, which is infinity.
        this.step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        // The ends return exactly 0 and 1 regardless of the first and last samples.
        if (input >= 1) {
            return 1;
        }
        if (input <= 0) {
            return 0;
        }
        // E.g. values {0, 0.5, 1, 0.8} give step 1/3; input 0.5 gives index 1 and fraction 0.5, so
        // the result is 0.75. The min keeps index+1 inside the array.
        int index = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float currentStep = step;
        float leftX = index * currentStep;
        float dx = input - leftX;
        float fraction = dx / currentStep;
        float leftY = values[index];
        float rightY = values[index + 1];
        return leftY + fraction * (rightY - leftY);
    }
}
