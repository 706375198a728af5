// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: charts drawn on x/y axes. The x range shown is the data's (or the set axis limits) divided by the
// x zoom; dragging (when enabled) and moveViewToX move it. Y grid lines and labels, x labels and axis lines are drawn
// here, the values by the subclass.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean autoScaleMinMax;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private final Paint gridBackgroundPaint = new Paint();
    private final Paint borderPaint = new Paint();
    protected final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** x zoom: 1 shows the whole x range. */
    private float scaleX = 1f;
    /** Lowest x shown. */
    private float viewXMin = Float.NaN;

    public BarLineChartBase(Context context) {
        super(context);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        gridBackgroundPaint.setColor(0xfff0f0f0);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xff000000);
        labelPaint.setTextSize(10f * density);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
        this.scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    /**
     * This flag and autoScaleMinMax are stored but never read. In the library, pinch zoom scales
     * both axes together, and auto scale fits y to the entries shown.
     */
    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        this.autoScaleMinMax = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
    }

    /** The least zoom allowed on each axis; the x zoom grows to it at once. */
    public void setScaleMinima(float scaleX, float scaleY) {
        // The scaleY argument is ignored, whereas the library also keeps a least y zoom. This is
        // the only place the x zoom changes, so no touch gesture zooms this chart.
        float max = getViewPortHandler().getMaxScaleX();
        this.scaleX = Math.min(Math.max(this.scaleX, Math.max(1f, scaleX)), max);
        clampView();
        invalidate();
    }

    /** Scrolls so that x is the lowest value shown. */
    public void moveViewToX(float x) {
        viewXMin = x;
        clampView();
        invalidate();
    }

    /** Lowest x shown (0 without data). */
    public float getLowestVisibleX() {
        if (mData == null) {
            return 0f;
        }
        clampView();
        return viewXMin;
    }

    /** Highest x shown (0 without data). */
    public float getHighestVisibleX() {
        if (mData == null) {
            return 0f;
        }
        clampView();
        return viewXMin + visibleXRange();
    }

    @Override
    protected void onDataChanged() {
        clampView();
    }

    /** Lowest and highest x of the data (or the x axis limits when set). */
    protected abstract float dataXMin();

    protected abstract float dataXMax();

    protected abstract float dataYMin();

    protected abstract float dataYMax();

    protected float xMin() {
        return xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : dataXMin();
    }

    protected float xMax() {
        return xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : dataXMax();
    }

    protected float yMin() {
        // Both axes take their range, limits and spaces from the left axis, so the right axis
        // shows the left's range. In the library, each axis is ranged from the data sets that
        // depend on it.
        YAxis axis = axisLeft;
        if (axis.isAxisMinCustom()) {
            return axis.getAxisMinimum();
        }
        float range = Math.abs(dataYMax() - dataYMin());
        return dataYMin() - range * axis.getSpaceBottom() / 100f;
    }

    protected float yMax() {
        YAxis axis = axisLeft;
        if (axis.isAxisMaxCustom()) {
            return axis.getAxisMaximum();
        }
        float range = Math.abs(dataYMax() - dataYMin());
        float max = dataYMax() + range * axis.getSpaceTop() / 100f;
        return max <= yMin() ? yMin() + 1f : max;
    }

    private float visibleXRange() {
        return Math.max(0f, xMax() - xMin()) / scaleX;
    }

    private void clampView() {
        if (mData == null) {
            return;
        }
        float min = xMin();
        float maxStart = xMax() - visibleXRange();
        if (Float.isNaN(viewXMin) || viewXMin < min) {
            viewXMin = min;
        }
        if (viewXMin > maxStart) {
            viewXMin = Math.max(min, maxStart);
        }
    }

    // Content area: room for labels on the left (y) and bottom (x).
    protected float contentLeft() {
        // The margins are fixed at 32 dp or 4 dp. The library sizes them to the axis label text.
        return axisLeft.isEnabled() ? 32f * density : 4f * density;
    }

    protected float contentRight() {
        return getWidth() - (axisRight.isEnabled() ? 32f * density : 4f * density);
    }

    protected float contentTop() {
        return 8f * density;
    }

    protected float contentBottom() {
        return getHeight() - (xAxis.isEnabled() ? 18f * density : 4f * density);
    }

    protected float xToPixel(float x) {
        float range = visibleXRange();
        if (range <= 0f) {
            return (contentLeft() + contentRight()) / 2f;
        }
        return contentLeft() + (x - getLowestVisibleX()) / range * (contentRight() - contentLeft());
    }

    protected float yToPixel(float y) {
        float range = yMax() - yMin();
        return contentBottom() - (y - yMin()) / range * (contentBottom() - contentTop());
    }

    protected float pixelToX(float px) {
        return getLowestVisibleX() + (px - contentLeft()) / (contentRight() - contentLeft()) * visibleXRange();
    }

    @Override
    protected boolean onDrag(float dx, float dy) {
        if (!dragEnabled || scaleX <= 1f) {
            return false;
        }
        float before = getLowestVisibleX();
        viewXMin = before - dx / (contentRight() - contentLeft()) * visibleXRange();
        clampView();
        invalidate();
        return viewXMin != before;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float left = contentLeft();
        float right = contentRight();
        float top = contentTop();
        float bottom = contentBottom();
        if (drawGridBackground) {
            canvas.drawRect(left, top, right, bottom, gridBackgroundPaint);
        }
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        if (xAxis.isEnabled()) {
            axisPaint.setPathEffect(null);
            axisPaint.setColor(xAxis.getAxisLineColor());
            axisPaint.setStrokeWidth(xAxis.getAxisLineWidth() * density);
            canvas.drawLine(left, bottom, right, bottom, axisPaint);
            labelPaint.setColor(xAxis.getTextColor());
            labelPaint.setTextAlign(Paint.Align.CENTER);
            for (float x : labelValues(getLowestVisibleX(), getHighestVisibleX(), xAxis.getLabelCount(),
                    xAxis.isForceLabelsEnabled(), xAxis.getGranularity())) {
                float px = xToPixel(x);
                if (xAxis.isDrawGridLinesEnabled()) {
                    axisPaint.setColor(xAxis.getGridColor());
                    canvas.drawLine(px, top, px, bottom, axisPaint);
                }
                // The x labels are always drawn along the bottom edge. In the library they follow
                // the XAxis position, which is the top by default.
                canvas.drawText(xAxis.getFormattedLabel(x), px, getHeight() - 4f * density, labelPaint);
            }
        }
        int save = canvas.save();
        canvas.clipRect(left, top, right, bottom);
        drawValues(canvas);
        canvas.restoreToCount(save);
        if (drawBorders) {
            canvas.drawRect(left, top, right, bottom, borderPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean leftSide) {
        if (!axis.isEnabled()) {
            return;
        }
        float lineX = leftSide ? contentLeft() : contentRight();
        axisPaint.setPathEffect(null);
        axisPaint.setColor(axis.getAxisLineColor());
        axisPaint.setStrokeWidth(axis.getAxisLineWidth() * density);
        canvas.drawLine(lineX, contentTop(), lineX, contentBottom(), axisPaint);
        labelPaint.setColor(axis.getTextColor());
        labelPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float[] dash = axis.getGridDash();
        for (float y : labelValues(yMin(), yMax(), axis.getLabelCount(), axis.isForceLabelsEnabled(), axis.getGranularity())) {
            float py = yToPixel(y);
            // Only the left axis draws grid lines, so the right axis's grid setting has no effect,
            // unlike in the library.
            if (axis.isDrawGridLinesEnabled() && leftSide) {
                axisPaint.setColor(axis.getGridColor());
                axisPaint.setStrokeWidth(density);
                axisPaint.setPathEffect(dash == null ? null
                        : new DashPathEffect(new float[]{dash[0] * density, dash[1] * density}, dash[2]));
                canvas.drawLine(contentLeft(), py, contentRight(), py, axisPaint);
                axisPaint.setPathEffect(null);
            }
            float textX = leftSide ? contentLeft() - 2f * density : contentRight() + 2f * density;
            canvas.drawText(axis.getFormattedLabel(y), textX, py + labelPaint.getTextSize() / 3f, labelPaint);
        }
    }

    /** Label positions: count values spread evenly (force), else round steps no finer than the granularity. */
    private static float[] labelValues(float min, float max, int count, boolean force, float granularity) {
        float range = max - min;
        if (range <= 0f || count < 2) {
            return new float[]{min};
        }
        if (force) {
            float[] values = new float[count];
            float step = range / (count - 1);
            for (int i = 0; i < count; i++) {
                values[i] = min + i * step;
            }
            return values;
        }
        // The raw step here is range / (count - 1); the library divides the range by the label
        // count. The step is then rounded up to a whole multiple of its power of ten: for 0 to 100
        // with count 6, the raw step is 20, the power of ten is 10 and the step stays 20, giving
        // labels 0, 20, 40, 60, 80, 100.
        double raw = Math.max(range / (count - 1), granularity);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = Math.ceil(raw / magnitude) * magnitude;
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step) + 1;
        n = Math.max(1, Math.min(n, 50));
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }

    protected abstract void drawValues(Canvas canvas);
}
