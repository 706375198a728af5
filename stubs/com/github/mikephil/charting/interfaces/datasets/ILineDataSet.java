// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: what a line chart draws from one data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor(int index);

    int getHighLightColor();

    LineDataSet.Mode getMode();

    boolean isDrawCirclesEnabled();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();
}
