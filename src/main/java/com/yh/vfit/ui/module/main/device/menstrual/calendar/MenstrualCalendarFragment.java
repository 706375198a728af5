/*
 * Shows a month-by-month cycle calendar in a ViewPager. Each month has one MenstrualCalendar view
 * in listCalendar, and its yyyy-MM key sits at the same index in listDate. initView must run
 * before initData, because initData's page building notifies the adapter that initView creates.
 * Selecting a page calls prepareMonthPages, which grows both lists by the neighbouring months,
 * then loads that month's records from the presenter once and caches them in mapMonthMenstrual.
 * The hint text is computed only for the starting month.
 */
package com.yh.vfit.ui.module.main.device.menstrual.calendar;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.MenstrualCycleInfo;
import com.yh.vfit.entity.device.MenstrualInfo;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.views.MenstrualCalendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

/**
 * 经期日历界面
 */
public class MenstrualCalendarFragment extends BaseImmersiveFragment<MenstrualCalendarPresenter> implements ViewPager.OnPageChangeListener, MenstrualCalendarContract.IFemaleHealthView {

    @BindView(R.id.tv_female_health_date)
    TextView tv_date;
    @BindView(R.id.tv_female_health_sunday)
    TextView tv_sunday;
    @BindView(R.id.tv_female_health_monday)
    TextView tv_monday;
    @BindView(R.id.tv_female_health_tuesday)
    TextView tv_tuesday;
    @BindView(R.id.tv_female_health_wednesday)
    TextView tv_wednesday;
    @BindView(R.id.tv_female_health_thursday)
    TextView tv_thursday;
    @BindView(R.id.tv_female_health_friday)
    TextView tv_friday;
    @BindView(R.id.tv_female_health_saturday)
    TextView tv_saturday;
    @BindView(R.id.tv_female_health_hint)
    TextView tv_hint;
    @BindView(R.id.vp_female_health)
    ViewPager vp_female_health;

    /**
     * Month keys in yyyy-MM form, kept index-aligned with listCalendar so indexOf on a key gives
     * that month's page position.
     */
    private final List<String> listDate = new ArrayList<>();
    /**
     * Page views handed by reference to the adapter; a page is added by inserting into this list
     * and then notifying the adapter.
     */
    private final List<MenstrualCalendar> listCalendar = new ArrayList<>();
    private MenstrualCalendarPagerAdapter menstrualCalendarPagerAdapter;
    private DeviceActivity deviceActivity;
    /**
     * Filled lazily; a month is fetched from the presenter only the first time its key is missing.
     */
    private final Map<String, List<MenstrualInfo>> mapMonthMenstrual = new HashMap<>();   //按月份存放经期记录
    /**
     * Read once in initData and used by updateHint for the cycle length; it is not refreshed
     * afterwards.
     */
    private MenstrualCycleInfo menstrualCycleInfo;  //生理周期信息
    /**
     * Set in initData before any page is built; prepareMonthPages and the presenter use it to
     * format and parse month keys.
     */
    private String pattern;

    @Override
    public void initData() {
        //获取生理周期
        menstrualCycleInfo = getPresenter().getMenstrualCycleInfo();
        pattern = "yyyy-MM";
        //先填充前,中,后三个月日历
        String currentDate = DateUtils.formatNow(pattern);
        // With both lists still empty, this adds the previous, current and next months, so the
        // current month lands at index 1.
        prepareMonthPages(currentDate);
        int positon = listDate.indexOf(currentDate);
        vp_female_health.setCurrentItem(positon);
        vp_female_health.addOnPageChangeListener(this);
        List<MenstrualInfo> menstrualList = getPresenter().getMenstrualInfoList(currentDate, pattern);
        // The starting month is cached here because updateHint reads it back from the map, so the
        // put must come before that call.
        mapMonthMenstrual.put(currentDate, menstrualList);
        listCalendar.get(positon).setMenstrual(menstrualList);
        updateHint(currentDate);
    }


    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_menstrual_calendar, container, false);
    }

    @Override
    public void initView() {
        // The cast assumes the host is a DeviceActivity; header setup is skipped when there is no
        // host or it is finishing.
        deviceActivity = (DeviceActivity) getActivity();
        if (deviceActivity != null && !deviceActivity.isFinishing()) {
            deviceActivity.setStatusBarMode(true);
            deviceActivity.setContentBackgroundColor(Color.WHITE);
            deviceActivity.setTitleRes(R.string.menstrual_calendar);
            deviceActivity.setTitleColor(getResources().getColor(R.color.color_404852));
            deviceActivity.setLeftIcon(R.mipmap.ic_back_black);
        }
        // The adapter shares listCalendar itself, so later inserts into the list become visible to
        // it after notifyDataSetChanged.
        menstrualCalendarPagerAdapter = new MenstrualCalendarPagerAdapter(listCalendar);
        vp_female_health.setAdapter(menstrualCalendarPagerAdapter);
        //星期
        String[] strArray = getResources().getStringArray(R.array.Week);
        tv_sunday.setText(strArray[0]);
        tv_monday.setText(strArray[1]);
        tv_tuesday.setText(strArray[2]);
        tv_wednesday.setText(strArray[3]);
        tv_thursday.setText(strArray[4]);
        tv_friday.setText(strArray[5]);
        tv_saturday.setText(strArray[6]);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-up of Back is consumed, and it finishes the whole host activity; other keys
        // and actions fall through to the base handling.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    deviceActivity.finish();
                    return true;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public MenstrualCalendarPresenter createPresenter() {
        return new MenstrualCalendarPresenter(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The view and its month are read before prepareMonthPages may insert a page at the front
        // and shift the indices.
        MenstrualCalendar view = listCalendar.get(position);
        String currentDate = view.getDate();
        // Example: with months [M-1, M, M+1] and page 0 selected, M-2 is inserted at index 0, and
        // the adapter's getItemPosition moves the shown page to index 1.
        prepareMonthPages(currentDate);
        List<MenstrualInfo> listMenstrual = mapMonthMenstrual.get(currentDate);
        // A cached list, even an empty one, is reused, so each month is queried at most once.
        if (listMenstrual == null) {
            listMenstrual = getPresenter().getMenstrualInfoList(currentDate, pattern);
            mapMonthMenstrual.put(currentDate, listMenstrual);
        }
        view.setMenstrual(listMenstrual);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 每个月都有一个记录表
     * 更新月经日期的提示
     */
    public final void updateHint(String currentDate) {
        // Today's value comes from the same yyyy-MM-dd format used to parse the record dates, so
        // the comparisons below are in like units.
        long todayNormalizeTime = DateUtils.normalizeDate("yyyy-MM-dd");
        List<MenstrualInfo> listMenstrual = mapMonthMenstrual.get(currentDate);
        // Nothing changes when the month has no cached list, and the hint text already shown
        // stays.
        if (listMenstrual == null) {
            return;
        }
        for (MenstrualInfo menstrualInfo : listMenstrual) {
            // Records for cycles that do not overlap the month carry no dates and are skipped.
            if (TextUtils.isEmpty(menstrualInfo.getStartTime()) && TextUtils.isEmpty(menstrualInfo.getEndTime())) {
                continue;
            }
            long startTime = DateUtils.parseMillisFromFormat(menstrualInfo.getStartTime(), "yyyy-MM-dd");
            // A record counts only if today falls between its start and its start plus the cycle
            // length in days; the first such record sets the hint and ends the loop.
            long endTime = DateUtils.addDays(startTime, menstrualCycleInfo.getMenstrualWeek());
            if (todayNormalizeTime < startTime || todayNormalizeTime > endTime) {
                continue;
            }
            startTime = DateUtils.parseMillisFromFormat(menstrualInfo.getStartTime(), "yyyy-MM-dd");
            endTime = DateUtils.parseMillisFromFormat(menstrualInfo.getEndTime(), "yyyy-MM-dd");
            //经期中
            if (todayNormalizeTime >= startTime && todayNormalizeTime <= endTime) {
                // Whole days since the period began: a start three days before today shows 3, and
                // a start today shows 0.
                long residueTime = todayNormalizeTime - startTime;
                residueTime = residueTime / 1000 / 60 / 60 / 24;
                tv_hint.setText(residueTime + "");
                break;
            } else {
                // Outside the period, the month key plus the ovulation end day is parsed with the
                // pattern plus dd; for example, key M with end day 20 gives day 20 of M.
                endTime = DateUtils.addDays(startTime, menstrualCycleInfo.getMenstrualWeek());
                String format = currentDate + menstrualInfo.getOvulationEndDay();
                startTime = DateUtils.parseMillisFromFormat(format, pattern + "dd");
                //排卵期中
                if (todayNormalizeTime <= startTime) {
                    tv_hint.setText("每天");
                } else {
                    endTime = endTime - todayNormalizeTime;
                    endTime = endTime / 1000 / 60 / 60 / 24;
                    tv_hint.setText(endTime + "");
                }
                break;
            }
        }
    }

    /**
     * 准备月日期
     */
    public final void prepareMonthPages(String date) {
        Logger.log("initDate:" + date);
        String currentDate = null;
        // Before any page exists there is no current item, so the header month is always set on
        // the first call.
        if (listDate.size() > 0) {
            int currentItem = vp_female_health.getCurrentItem();
            currentDate = listDate.get(currentItem);
        }

        // On later calls the header changes only when date is the page the pager is showing.
        if (currentDate == null || date.equals(currentDate)) {
            tv_date.setText(date);
        }
        String previousMonth = DateUtils.formatSubtractMonths(date, pattern, 1);
        String nextMonth = DateUtils.formatAddMonths(date, pattern, 1);
        // The previous month goes at the front, the current and next months at the end; the
        // contains checks make repeated calls for the same month add nothing.
        if (previousMonth != null && !listDate.contains(previousMonth)) {
            listDate.add(0, previousMonth);
            MenstrualCalendar menstrualCalendarViewPrevious = new MenstrualCalendar(getContext());
            menstrualCalendarViewPrevious.setDate(previousMonth, pattern);
            listCalendar.add(0, menstrualCalendarViewPrevious);
        }
        if (!listDate.contains(date)) {
            listDate.add(date);
            MenstrualCalendar menstrualCalendarViewCurrent = new MenstrualCalendar(getContext());
            menstrualCalendarViewCurrent.setDate(date, pattern);
            listCalendar.add(menstrualCalendarViewCurrent);
        }
        if (!listDate.contains(nextMonth)) {
            listDate.add(nextMonth);
            MenstrualCalendar menstrualCalendarViewNext = new MenstrualCalendar(getContext());
            menstrualCalendarViewNext.setDate(nextMonth, pattern);
            listCalendar.add(menstrualCalendarViewNext);
        }
        // Notifying triggers getItemPosition for existing pages, which lets the pager keep the
        // shown page after a front insert.
        menstrualCalendarPagerAdapter.notifyDataSetChanged();
    }

}
