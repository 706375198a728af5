/*
 * A chart point for heart data that also carries a date string and a heart type code. The
 * three-argument constructor sets the type to 3.
 */
package com.daltatix.view.activity.home.history;

import com.github.mikephil.charting.data.Entry;

public class HeartEntry extends Entry {

    public int mHeartType;
    public String mHeartDate;

    public HeartEntry(float x, float y, String date) {
        super(x, y);
        mHeartDate = date;
        mHeartType = 3;
    }

    public HeartEntry(float x, float y, String date, int heart_type) {
        super(x, y);
        mHeartDate = date;
        mHeartType = heart_type;
    }

    @Override
    public String toString() {
        // Appends the date to the chart library's own entry text, so logged entries show their
        // date.
        return super.toString() + " mHeartDate " + mHeartDate;
    }
}
