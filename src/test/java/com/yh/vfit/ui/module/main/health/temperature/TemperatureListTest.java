/*
 * Builds a bare Activity holding a RecyclerView with TemperatureAdapter, sets unit 1 and three
 * readings, forces a layout so the rows are bound, and checks each row's value and status text.
 * Worked through: 3650 is 36.50 °C, and 36.5 × 9/5 + 32 = 97.7 ℉, which lies inside the band of
 * 95.0 to 98.96 ℉, so the row is normal. 3800 gives 100.4 ℉ (high), and 3420 gives 93.56, shown as
 * 93.6 ℉ (low).
 */
package com.yh.vfit.ui.module.main.health.temperature;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.health.temp.TempInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The temperature screen's record list: stored readings (hundredths of a degree) are shown in the
 * user's unit, and their status comes from the 35.0-37.2 °C band converted into that unit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TemperatureListTest {

    @Test
    public void readingsShowInTheUnitWithTheirStatus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        TemperatureAdapter adapter = new TemperatureAdapter(R.layout.item_measure_record);
        list.setAdapter(adapter);

        // The unit is set before the list is given, so the first binding already uses it; every
        // expected string ends in ℉ for unit 1.
        adapter.setTempUnit(1);
        adapter.setList(Arrays.asList(reading(3650), reading(3800), reading(3420)));
        // An explicit measure and layout at 1080×1920 make the RecyclerView create and bind its
        // children, so getChildAt returns the rows in list order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertRow(activity, list.getChildAt(0), "97.7℉", R.string.measured_value_normal);
        assertRow(activity, list.getChildAt(1), "100.4℉", R.string.measured_value_high);
        assertRow(activity, list.getChildAt(2), "93.6℉", R.string.measured_value_low);
    }

    /**
     * Stores the body temperature in hundredths of a degree and the current time in whole seconds;
     * the time plays no part in the assertions.
     */
    private static TempInfo reading(int hundredths) {
        TempInfo info = new TempInfo();
        info.setBodyTemp(hundredths);
        info.setTime((int) (System.currentTimeMillis() / 1000));
        return info;
    }

    /**
     * Compares the row's value text with the formatted string, and its status text with the
     * resolved string resource.
     */
    private static void assertRow(Activity activity, View row, String value, int status) {
        assertEquals(value, ((TextView) row.findViewById(R.id.tv_common_value)).getText().toString());
        assertEquals(activity.getString(status), ((TextView) row.findViewById(R.id.tv_common_status)).getText().toString());
    }
}
