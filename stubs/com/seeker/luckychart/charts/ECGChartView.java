// Stand-in for LuckyChart (com.seeker.luckychart), an ECG chart library that no registry serves: the ECG trace. Points handed to updatePointsToRender are drawn left to right on a
// pale grid; mode 0 sweeps (new points overwrite the oldest from the left, with a gap before the pen), mode 1 scrolls
// (the newest point is always at the right).
package com.seeker.luckychart.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.seeker.luckychart.model.ECGChartData;
import com.seeker.luckychart.model.ECGPointValue;

public class ECGChartView extends AbstractChartView {

    /** Samples across the width. */
    private static final int POINTS_PER_SCREEN = 500;
    /** Samples left blank in front of the pen in sweep mode. */
    private static final int SWEEP_GAP = 10;

    private ECGChartData chartData;
    private int mode;
    private boolean drawGrid;
    private boolean drawBaseLine;
    private float minY = -1f;
    private float maxY = 1f;
    private final Paint tracePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Path path = new Path();

    public ECGChartView(Context context) {
        this(context, null);
    }

    public ECGChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ECGChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        tracePaint.setStyle(Paint.Style.STROKE);
        tracePaint.setStrokeWidth(1.5f * density);
        tracePaint.setColor(Color.rgb(0, 160, 80));
        gridPaint.setColor(Color.rgb(250, 215, 215));
        gridPaint.setStrokeWidth(1f);
    }

    /** Creates empty chart data; drawGrid draws the ECG paper grid, drawBaseLine a line at 0. */
    public void initDefaultChartData(boolean drawGrid, boolean drawBaseLine) {
        this.drawGrid = drawGrid;
        this.drawBaseLine = drawBaseLine;
        this.chartData = new ECGChartData(POINTS_PER_SCREEN);
        invalidate();
    }

    public ECGChartData getChartData() {
        return chartData;
    }

    /** Appends these samples to the trace. */
    public void updatePointsToRender(ECGPointValue[] points) {
        if (chartData == null || points == null) {
            return;
        }
        for (ECGPointValue p : points) {
            if (p == null) {
                continue;
            }
            float y = p.getCoorY();
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
            chartData.add(y);
        }
    }

    /** 0: sweep, 1: scroll. */
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /** Clears the trace. */
    public void reset() {
        if (chartData != null) {
            chartData.clear();
        }
        minY = -1f;
        maxY = 1f;
        invalidate();
    }

    private float yToPixel(float y) {
        float h = getHeight();
        float pad = h * 0.1f;
        return h - pad - (y - minY) / (maxY - minY) * (h - 2 * pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (drawGrid) {
            float step = Math.max(8f, w / 50f);
            for (float x = 0; x < w; x += step) {
                canvas.drawLine(x, 0, x, h, gridPaint);
            }
            for (float y = 0; y < h; y += step) {
                canvas.drawLine(0, y, w, y, gridPaint);
            }
        }
        if (drawBaseLine) {
            float zero = yToPixel(0f);
            canvas.drawLine(0, zero, w, zero, gridPaint);
        }
        if (chartData == null || chartData.getCount() < 2) {
            return;
        }
        float dx = (float) w / (POINTS_PER_SCREEN - 1);
        int capacity = chartData.getCapacity();
        int count = chartData.getCount();
        path.reset();
        if (mode == 1) {
            // oldest to newest, ending at the right edge
            int start = count < capacity ? 0 : chartData.getWriteIndex();
            float x0 = w - (count - 1) * dx;
            for (int i = 0; i < count; i++) {
                float px = x0 + i * dx;
                float py = yToPixel(chartData.get((start + i) % capacity));
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
        } else {
            // slot i sits at x = i * dx; skip the gap right after the pen
            int pen = chartData.getWriteIndex();
            boolean drawing = false;
            for (int i = 0; i < count; i++) {
                boolean inGap = count == capacity && ((i - pen + capacity) % capacity) < SWEEP_GAP;
                if (inGap) {
                    drawing = false;
                    continue;
                }
                float px = i * dx;
                float py = yToPixel(chartData.get(i));
                if (!drawing) {
                    path.moveTo(px, py);
                    drawing = true;
                } else {
                    path.lineTo(px, py);
                }
            }
        }
        canvas.drawPath(path, tracePaint);
    }
}
