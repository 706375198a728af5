/*
 * Screen listing the sport records of one day under a calendar, opened with a millisecond time
 * that picks the starting day. onCreate sets up the bars and the calendar, then wires the view
 * model. Selecting a date passes that day to it, its todayListLive values feed the
 * GpsSportRecordAdapter and the no-data image, and its schemes map marks dates on the calendar.
 * The adapter is built from the view model's dataList and two SportType lists for type lookups,
 * and a tapped row opens V2GpsSportDetailActivity with the resolved sport name.
 */
package com.daltatix.view.activity.home.sport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortafen.sport.databinding.V2ActivityGpsSportRecordBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.haibin.calendarview.CalendarView;
import com.ralravik.data.sql.entity.DevMixSport;
import com.ralravik.util.TimeUtil;
import com.ralravik.view.recycleviewdivider.RecyclerViewDivider;
import com.daltatix.entity.SportType;
import com.daltatix.utils.CopySqlite;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.view.activity.sport.V2GpsSportDetailActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class V2GpsSportRecordActivity extends BaseActivity<V2GpsSportRecordVM, V2ActivityGpsSportRecordBinding> implements View.OnClickListener {

    /**
     * Intent extra key for the start time in milliseconds; onCreate falls back to the current time
     * when it is absent.
     */
    public static final String V2GPSSPORT_TIME = "V2GPSSPORT_TIME";

    public static final void start(Context context, long time) {
        Intent starter = new Intent(context, V2GpsSportRecordActivity.class);
        starter.putExtra(V2GPSSPORT_TIME, time);
        context.startActivity(starter);
    }

    private void setTodayText(Calendar time) {
        // Posted so the scroll runs after the calendar view is attached and laid out.
        // Calendar.MONTH is zero-based while scrollToCalendar takes 1 to 12, hence +1: March is 2
        // and is passed as 3.
        bindingView.calendarView.post(new Runnable() {
            @Override
            public void run() {
                Log.d("mira", "setTodayText" + time.get(Calendar.DATE) + "1");
                bindingView.calendarView.scrollToCalendar(time.get(Calendar.YEAR),
                        time.get(Calendar.MONTH) + 1,
                        time.get(Calendar.DATE),true);
            }
        });

    }

    /**
     * Created in onCreate before the observers and the item listener that use it are registered.
     */
    GpsSportRecordAdapter adatper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_gps_sport_record);
        initImmersionBar();
        setTitle(R.string.home_last_workout);
        // The button is wired and then hidden; a click goes to onClick, which calls
        // CopySqlite.copyFile.
        bindingView.btn.setOnClickListener(this);
        bindingView.btn.setVisibility(View.GONE);
        setBarStyle(R.mipmap.back_gray, Color.parseColor("#000000"), getResources().getColor(R.color.white), false);
        // A missing extra defaults to now, so the calendar opens on today.
        long time = getIntent().getLongExtra(V2GPSSPORT_TIME, System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        setTodayText(calendar);
        bindingView.calendarView.setBackground(0,
                Color.parseColor("#FFFFFF"),
                0);
        bindingView.calendarView.setWeeColor(Color.parseColor("#FFFFFF"), Color.parseColor("#000000"));
        // The first header joins year and one-based month with a hyphen; month changes and date
        // selections later rewrite it in other formats.
        bindingView.tvDate.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
        bindingView.calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Date format 0 puts the year first (year/month); any other value puts the month
                // first.
                if (TimeUtil.getDateFormat() == 0)
                    bindingView.tvDate.setText(year + "/" + month);
                else
                    bindingView.tvDate.setText(month + "/" + year);
            }
        });

        bindingView.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                Log.d("mira", calendar.toString());
                // Passes the selected day's millisecond time to the view model, then shows that
                // date in the header through areaDateFormat.
                viewModel.getDataFromListByCalender(calendar.getTimeInMillis());
                bindingView.tvDate.setText(TimeUtil.areaDateFormat(calendar.getTimeInMillis()));
            }
        });
        // The adapter keeps these view-model lists by reference, not copies, so later changes to
        // the SportType lists reach its lookups.
        adatper = new GpsSportRecordAdapter(viewModel.dataList, viewModel.sportTypeList, viewModel.sportTypeFromDev);
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bindingView.recyclerView.addItemDecoration(new RecyclerViewDivider(
                this, 0, 10, ContextCompat.getColor(this, R.color.white)));
        bindingView.recyclerView.setAdapter(adatper);
        adatper.setOnItemClickListener(new GpsSportRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, DevMixSport sportType) {
                // Resolves the type by the same rule as row binding and opens details only when a
                // type is found, passing its name with the record.
                SportType curType = adatper.getCurrentSportType(sportType.getSportType(), sportType.getReserveInt_1());
                if (curType != null)
                    V2GpsSportDetailActivity.start(V2GpsSportRecordActivity.this, curType.name, sportType);
            }
        });
        viewModel.todayListLive.observe(this, new Observer<List<DevMixSport>>() {
            @Override
            public void onChanged(List<DevMixSport> sportTypes_v2 ) {
                // Null or empty shows the no-data image; INVISIBLE rather than GONE keeps the
                // list's space in the layout.
                if (sportTypes_v2 == null || sportTypes_v2.size() == 0) {
                    bindingView.ivNodata.setVisibility(View.VISIBLE);
                    bindingView.recyclerView.setVisibility(View.INVISIBLE);
                } else {
                    bindingView.ivNodata.setVisibility(View.INVISIBLE);
                    bindingView.recyclerView.setVisibility(View.VISIBLE);
                }
                // A null value leaves the adapter's current list unchanged.
                if (sportTypes_v2 != null) {
                    Log.d("mira", sportTypes_v2.toString());
                    adatper.setList(sportTypes_v2);
                }
            }
        });
        viewModel.schemes.observe(this, new Observer<HashMap<String, com.haibin.calendarview.Calendar>>() {
            @Override
            public void onChanged(HashMap<String, com.haibin.calendarview.Calendar> stringCalendarHashMap) {
                if (stringCalendarHashMap != null) {
                    Log.d("mira", stringCalendarHashMap.toString());
                    // Marks calendar dates from the string-keyed map; null updates are ignored, so
                    // the previous marks stay.
                    bindingView.calendarView.setSchemeDate(stringCalendarHashMap);
                }
            }
        });
    }

    public void initImmersionBar() {
        // Registers rootView as the title bar with ImmersionBar, which offsets it for the status
        // bar.
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    public void onClick(View v) {
        // Only btn reaches this, as it is the only view given this listener in onCreate.
        CopySqlite.copyFile();
    }
}
