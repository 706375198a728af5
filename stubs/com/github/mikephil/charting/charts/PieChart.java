// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a pie (ring) chart: one slice per entry in the set's colours, starting at the rotation angle,
// a hole with centre text, and slice values written inside the slices (as percentages when asked).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Draws slices from the rotation angle in proportion to each entry's share of the sum, shifting
 * highlighted slices out, then the transparent ring, the hole and the centre text. Legend and
 * description are never drawn here, unlike the library's pie chart.
 */
public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private CharSequence centerText = "";
    private boolean drawSliceText = true;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private float rotationAngle = 270f;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        holePaint.setColor(Color.WHITE);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setTextSize(12f * density);
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Slice values are written as their percentage of the total. */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        centerTextPaint.setColor(color);
    }

    /** Centre text size in dp. */
    public void setCenterTextSize(float size) {
        centerTextPaint.setTextSize(size * density);
    }

    /** Whether each slice's label is written next to its value. */
    public void setDrawSliceText(boolean enabled) {
        this.drawSliceText = enabled;
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
    }

    /** Radius of the half-transparent ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadiusPercent = percent;
    }

    /** Angle (degrees, clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    private float radius() {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        float shift = set == null ? 0f : set.getSelectionShift() * density;
        return Math.max(0f, Math.min(getWidth(), getHeight()) / 2f - shift);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        if (set == null || total <= 0f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        float angle = rotationAngle;
        valuePaint.setTextSize(mData.getValueTextSize() * density);
        valuePaint.setColor(mData.getValueTextColor());
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getValue() / total * 360f;
            float shift = isHighlighted(i) ? set.getSelectionShift() * density : 0f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float dx = (float) Math.cos(mid) * shift;
            float dy = (float) Math.sin(mid) * shift;
            oval.set(cx - r + dx, cy - r + dy, cx + r + dx, cy + r + dy);
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            if (mData.isDrawValuesEnabled()) {
                float value = usePercentValues ? e.getValue() / total * 100f : e.getValue();
                String text = mData.getValueFormatter() != null
                        ? mData.getValueFormatter().getFormattedValue(value, e, 0)
                        : String.valueOf(value);
                if (drawSliceText && e.getLabel() != null) {
                    text = e.getLabel() + " " + text;
                }
                float textRadius = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                        ? r * (1f + set.getValueLinePart1Length())
                        : r * (1f + holeRadiusPercent / 100f) / 2f;
                // For outside values only the text moves out, while the library also draws the
                // value lines.
                canvas.drawText(text, cx + (float) Math.cos(mid) * textRadius,
                        cy + (float) Math.sin(mid) * textRadius, valuePaint);
            }
            angle += sweep;
        }
        if (transparentCircleRadiusPercent > holeRadiusPercent) {
            // The ring here takes the hole colour with a fixed alpha. The library gives it its own
            // colour, white by default, set through setTransparentCircleColor.
            int alphaColor = (holePaint.getColor() & 0x00ffffff) | 0x64000000;
            int holeColor = holePaint.getColor();
            holePaint.setColor(alphaColor);
            canvas.drawCircle(cx, cy, r * transparentCircleRadiusPercent / 100f, holePaint);
            holePaint.setColor(holeColor);
        }
        canvas.drawCircle(cx, cy, r * holeRadiusPercent / 100f, holePaint);
        if (centerText.length() > 0) {
            // Drawn as one plain line of text, so spans and line breaks are lost. The library lays
            // the centre text out over several lines inside the hole.
            canvas.drawText(centerText.toString(), cx, cy + centerTextPaint.getTextSize() / 3f, centerTextPaint);
        }
    }

    private boolean isHighlighted(int index) {
        if (highlighted == null) {
            return false;
        }
        for (Highlight h : highlighted) {
            if ((int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSet() == null || mData.getYValueSum() <= 0f) {
            return null;
        }
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        float r = radius();
        if (distance > r || distance < r * holeRadiusPercent / 100f) {
            return null;
        }
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float rel = ((touchAngle - rotationAngle) % 360f + 360f) % 360f;
        PieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f;
            if (rel >= start && rel < start + sweep) {
                return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
            }
            start += sweep;
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        int index = (int) h.getX();
        return set == null || index < 0 || index >= set.getEntryCount() ? null : set.getEntryForIndex(index);
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        // Always the view centre here, while the library places the marker over the highlighted
        // slice.
        return new float[]{getWidth() / 2f, getHeight() / 2f};
    }
}
