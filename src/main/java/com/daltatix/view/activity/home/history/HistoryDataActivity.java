/*
 * Shows the history detail page for one health metric: steps, sleep, heart rate, calories, sport
 * time or distance. initView picks the metric from the integer "dataType" intent extra. A
 * horizontal date strip (mRvNyr, driven by RecyclerAdapter and RecyclerUtil) stays in step with
 * the charts through onItemClick. Strip taps, strip scroll stops and bar chart drags outside day
 * mode all reach it, and it reloads the bar chart, the sleep view, the heart line chart or the
 * weekly summary rows. These paths share state in mTimType, mDataType, isClickTimeItem,
 * lastScrollPosition, sleepData and mHeartDataList. Bluetooth messages arrive through
 * OnDataReceived while the activity is registered, the heart page can start or stop a live heart
 * test, and a share button screenshots the page once storage permission is granted.
 */
package com.daltatix.view.activity.home.history;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.App;
import com.ralravik.activity.history_gps.ScreenShot;
import com.ralravik.activity.new_main_activity.ExerciseUtil;
import com.ralravik.baseActivity.BaseActivity;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.data.manager.BaseDataManager;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.manager.HeartDataManager;
import com.ralravik.data.sql.entity.DevDaySport;
import com.ralravik.data.sql.entity.DevSport;
import com.ralravik.data.sql.entity.HeartData;
import com.ralravik.data.sql.entity.HeartDayData;
import com.ralravik.data.sql.entity.SleepData;
import com.ralravik.util.L;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeEnum;
import com.ralravik.util.TimeUtil;
import com.ralravik.util.ToastUtil;
import com.ralravik.util.UnitUtil;
import com.ralravik.view.MyMarkerView;
import com.seeker.luckychart.utils.ChartLogger;
import com.daltatix.service.K6BlueHandler;
import com.daltatix.utils.V2SystemUtils;
import com.daltatix.utils.share.ShareBuilder;
import com.daltatix.utils.share.UriUtils;
import com.daltatix.vfit.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 历史运动数据详情
 */
public class HistoryDataActivity extends BaseActivity implements K6BlueHandler.ReceiveBlueDataListener, View.OnClickListener, RecyclerAdapter.OnItemClickListener, RecyclerUtil.OnRecystoped, BarChartUtils.DataListener {
    private ImageView mIbBack;
    FrameLayout fl_tv_start;
    TextView tvStart;
    private TextView mTvType;
    private RecyclerView mRvNyr;
    private BarChart mChart;
    private BarChartUtils barChartUtils;
    private RecyclerUtil recyclerUtil;
    private RecyclerAdapter mAdapter;
    /**
     * Strip position last reached by a bar chart drag. recycleScrollTo only triggers onItemClick
     * when the new position differs from this one, so repeated translate events over the same
     * period do not reload it again.
     */
    private int lastScrollPosition = 0;
    /**
     * Integer part of the last drag offset handled by onChartTranslate. It is reset to 0 at each
     * gesture start, and a translate event whose truncated offset equals it is ignored.
     */
    private int DX = 0;
    /**
     * Samples for the single day shown in the heart line chart. loadDayHeart and timeLoadDayHeart
     * refill it, and setLineChartData reads it. It is created here and only cleared, never
     * replaced, so it is never null.
     */
    private List<HeartData> mHeartDataList = new ArrayList<>();

    private static final String TAG = "HistoryDataActivity";

    LinearLayout sv_bc;
    NestedScrollView sv_bc_step;
    FrameLayout rl_top;
    LinearLayout ll_root_view;
    View heart_hint;
    SleepDataView mSleepView;
    View sleep_hint;

    /**
     * Metric shown on the page. initView maps the extra 0 to STEP, 2 to SLEEP, 3 to CALORIE, 4 to
     * DURATION, 5 to DISTANCE and 6 to Heart. Any other value keeps the STEP default set on
     * mDataType.
     */
    public enum DataType {
        STEP,//步数
        DISTANCE,//距离
        DURATION,//运动时长
        CALORIE,//卡路里
        SLEEP,//睡眠
        Heart,//心率
    }

    /**
     * Only onClick changes it, between DAY and WEEK. It is passed to the strip, the adapter and
     * BarChartUtils, and it decides which branch of onItemClick runs.
     */
    private TimeEnum mTimType = TimeEnum.DAY;//日  周  月 年  ,默认为日

    private DataType mDataType = DataType.STEP;//步数 距离 卡路里 运动时长、默认为步数
    private ImageView mDaySwitchIv;
    private TextView mDaySwitchTv;
    private TextView mWeekSwitchTv;
    private ImageView mWeekSwitchIv;
    private int type = 1;
    /**
     * Start of the day last picked in the day branch of onItemClick, in milliseconds.
     */
    private long selectDayTime = 0L;
    private Calendar calendar = Calendar.getInstance();
    private LinearLayout mLlBarBg;
    private LineChart mLineChart;
    private LinearLayout ll_view5_6;


    /**
     * Extra value 0 selects the step layout and every other value the second layout. initView
     * looks up the same ids in both and calls methods on several of them, so each layout needs
     * those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int dataType = getIntent().getIntExtra("dataType", 0);
        if (dataType == 0) {
            setContentView(R.layout.activity_hisdata_step);
        } else {
            setContentView(R.layout.aaaa);
        }
        // Registers for Bluetooth messages delivered to OnDataReceived; onDestroy removes the
        // registration.
        App.getInstance().addBlueListen(this);
        // Order matters here. initView binds the views and sets mDataType, initShowdataTitle reads
        // mDataType, and initRec needs mRvNyr from initView.
        initView();
        initShowdataTitle();
        initRec();

        initLineChart();


        // Starts with STEP and the current time type; loadBarChart pushes the real data type and
        // time type into it before each reload.
        barChartUtils = new BarChartUtils(mChart, this, DataType.STEP, mTimType, this);
        // Lets the strip report scroll stops back to onScrollStoped.
        recyclerUtil.setOnRecystoped(this);
        mChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Resetting the stored offset makes sure the first translate event of a new drag
                // is always processed.
                DX = 0;
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Any gesture other than a single tap on the bar chart clears the highlight on the
                // heart line chart.
                if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
                    mLineChart.highlightValues(null);
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                // Drags are ignored once the left edge of the bar chart is at or before x = 0.
                if (mChart.getLowestVisibleX() <= 0)
                    return;
                // Offsets are compared after truncation to int. For example, successive dX values
                // of 12.3 and 12.8 both give 12, so the second event returns here.
                if (DX != (int) dX) {
                    DX = (int) dX;
                } else {
                    return;
                }
                // In week or month mode the highest visible bar is turned into a strip position
                // counted back from the newest bar, then into a time. For example, with 100 bars
                // and the highest visible x at 97, position 3 is converted. The strip is then
                // moved to match.
                if (mTimType != TimeEnum.DAY) {
                    long time = barChartUtils.getXTimeType(mTimType).position2Time
                            (barChartUtils.getDataCount() - (int) mChart.getHighestVisibleX());
                    recycleScrollTo(time);
                }
            }
        });
    }

    /**
     * Sets the captions of the stat rows for the current metric. CALORIE, DURATION and DISTANCE
     * match no branch and keep the captions from the layout.
     */
    private void initShowdataTitle() {


        // The heart page shows only average and maximum, so rows 3 and 4 are hidden.
        if (mDataType == DataType.Heart) {
            text1.setText(getString(R.string.average_heart_rate));
            text2.setText(getString(R.string.max_heart_rate));
            rl_3.setVisibility(View.GONE);
            rl_4.setVisibility(View.GONE);


        } else if (mDataType == DataType.STEP) {
            text1.setText(getString(R.string.Comment_Steps));
            text2.setText(R.string.CE_SportTime);
            text3.setText(getString(R.string.Comment_Distance));
            text4.setText(getString(R.string.CE_Calories));

        } else if (mDataType == DataType.SLEEP) {
            text1.setText(R.string.deep_sleep);
            text2.setText(R.string.shallow_sleep);
            text3.setText(R.string.CE_StartTime);
            text4.setText(R.string.CE_EndTime);

            text5.setText(R.string.sleep_time_total);
            text6.setText(R.string.sleep_time_revive_times);

            rl_3.setVisibility(View.VISIBLE);
            rl_4.setVisibility(View.VISIBLE);
            ll_view5_6.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Converts a time into a strip index counted back from TimeEnum.START_DATE. For example, if
     * START_DATE is at position 50 and the time at position 47, the index is 3 and onItemClick
     * receives 6. The 3 is added because onItemClick subtracts it again, just as onScrollStoped
     * adds it.
     */
    private void recycleScrollTo(long time) {
        L.e("qob", "recycleScrollTo: position= " + mTimType.time2Position(time) + " lastScrollPosition " + lastScrollPosition);
        L.e("qob", "recycleScrollTo: count= " + mTimType.time2Position(TimeEnum.START_DATE));
        // onItemClick reloads data, so it only runs when the period under the chart has changed.
        if (lastScrollPosition != mTimType.time2Position(time)) {
            onItemClick(null, mTimType.time2Position(TimeEnum.START_DATE) - mTimType.time2Position(time) + 3);
        }
        lastScrollPosition = mTimType.time2Position(time);
        // The adapter highlights the index after notifyDataSetChanged, and RecyclerUtil is told
        // the same index so its own position tracking agrees with the chart.
        mAdapter.setCurpos(mTimType.time2Position(TimeEnum.START_DATE) - mTimType.time2Position(time));
        mAdapter.notifyDataSetChanged();
        recyclerUtil.setLastPosition(mTimType.time2Position(TimeEnum.START_DATE) - mTimType.time2Position(time));
    }

    /**
     * Rebuilds the strip for mTimType and then reloads the bar chart for the current metric. It
     * shows the bar chart and hides the heart line chart. Heart data goes through reloadHeartData
     * and every other metric through reloadData.
     */
    private void loadBarChart() {
        recyclerUtil.reloadRecycler(mTimType);
        barChartUtils.setDataType(mDataType);
        barChartUtils.setTimeType(mTimType);

        L.e("rd95", "loadBarChart: start=" + System.currentTimeMillis());
        mChart.setVisibility(View.VISIBLE);
        mLineChart.setVisibility(View.GONE);
        if (mDataType == DataType.Heart) {
            barChartUtils.reloadHeartData();
        } else {
            barChartUtils.reloadData();

        }
        L.e("rd95", "loadBarChart: ended= " + System.currentTimeMillis());

    }

    /**
     * The adapter and RecyclerUtil share the time type given at creation. Taps on adapter items
     * come back through onItemClick.
     */
    private void initRec() {
        mAdapter = new RecyclerAdapter(mTimType);
        mAdapter.addOnItemClickListener(this);
        recyclerUtil = new RecyclerUtil(this, mRvNyr, mTimType, mAdapter);
    }

    /**
     * Makes ImmersionBar treat ll_root_view as the title bar area.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(ll_root_view).init();
    }

    /**
     * Background of ll_barbg, cast to GradientDrawable, so that layout background must be a
     * GradientDrawable or the cast in initView throws. Its colour is changed per metric.
     */
    GradientDrawable myGrad;

    /**
     * Binds every view, then reads the "dataType" extra to choose mDataType, the title, the
     * colours and which extra views are visible.
     */
    private void initView() {
        ll_root_view = (LinearLayout) findViewById(R.id.ll_root_view);
        rl_top = (FrameLayout) findViewById(R.id.rl_top);


        initImmersionBar();
        sv_bc_step = (NestedScrollView) findViewById(R.id.sv_bc_step);


        sv_bc = (LinearLayout) findViewById(R.id.sv_bc);

        view1 = (View) findViewById(R.id.view1);
        view2 = (View) findViewById(R.id.view2);
        view3 = (View) findViewById(R.id.view3);
        view4 = (View) findViewById(R.id.view4);
        view5 = (View) findViewById(R.id.view5);
        view6 = (View) findViewById(R.id.view6);


        mIbBack = (ImageView) findViewById(R.id.ib_back);
        mTvType = (TextView) findViewById(R.id.tv_type);
        imRightImgBtn = (ImageView) findViewById(R.id.base_right_imgBtn);
        mTvType.setTextColor(getResources().getColor(R.color.white));

        mRvNyr = (RecyclerView) findViewById(R.id.rv_nyr);
        mChart = (BarChart) findViewById(R.id.chart1);


        ll_view5_6 = (LinearLayout) findViewById(R.id.ll_view5_6);
        text5 = (TextView) findViewById(R.id.text5);
        text6 = (TextView) findViewById(R.id.text6);
        data_text_5 = (TextView) findViewById(R.id.data_text_5);
        data_text_6 = (TextView) findViewById(R.id.data_text_6);


        heart_hint = (View) findViewById(R.id.heart_hint);
        sleep_hint = (View) findViewById(R.id.sleep_hint);


        rl_1 = (RelativeLayout) findViewById(R.id.rl_1);
        rl_2 = (RelativeLayout) findViewById(R.id.rl_2);
        rl_3 = (RelativeLayout) findViewById(R.id.rl_3);
        rl_4 = (RelativeLayout) findViewById(R.id.rl_4);


        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);


        data_text_1 = (TextView) findViewById(R.id.data_text_1);
        data_text_2 = (TextView) findViewById(R.id.data_text_2);
        data_text_3 = (TextView) findViewById(R.id.data_text_3);
        data_text_4 = (TextView) findViewById(R.id.data_text_4);


        mSleepView = (SleepDataView) findViewById(R.id.sleep_data_view);
        mLlBarBg = (LinearLayout) findViewById(R.id.ll_barbg);
        myGrad = (GradientDrawable) mLlBarBg.getBackground();
        mLineChart = (LineChart) findViewById(R.id.fragment_lineChart);
        View view_bg = (View) findViewById(R.id.view_bg);
        findViewById(R.id.rl_dayswitch).setOnClickListener(this);
        findViewById(R.id.rl_weekswitch).setOnClickListener(this);

        mDayWeekLL = (LinearLayout) findViewById(R.id.dayWeekLl);
        mDaySwitchIv = (ImageView) findViewById(R.id.iv_day_switch);
        mWeekSwitchIv = (ImageView) findViewById(R.id.iv_week_switch);
        mDaySwitchTv = (TextView) findViewById(R.id.day_tv);
        mWeekSwitchTv = (TextView) findViewById(R.id.week_tv);

        mIbBack.setOnClickListener(this);
        // The extra is read again here. The day/week toggle is shown only on the step page (extra
        // 0).
        int dataType = getIntent().getIntExtra("dataType", 0);
        if (dataType != 0) {
            mDayWeekLL.setVisibility(View.GONE);
        } else {
            mDayWeekLL.setVisibility(View.VISIBLE);
        }
        switch (dataType) {
            case 0:
                initImmersionBar();
                mDataType = DataType.STEP;
                mTvType.setText(R.string.CE_Step);
                sv_bc_step.setBackgroundColor(0);//透明背景
                view_bg.setBackgroundColor(0);//透明背景
                myGrad.setColor(0);//透明背景
                ll_root_view.setBackgroundResource(R.drawable.step_gradient);
                mTvType.setTextColor(Color.BLACK);


                break;
            // Sleep page: colours view1 to view6, shows the sleep hint and the sleep view, and
            // hides the bar chart.
            case 2:
                view1.setBackgroundColor(Color.parseColor("#1E4EFF"));
                view2.setBackgroundColor(Color.parseColor("#9DB2FF"));
                view3.setBackgroundColor(Color.parseColor("#C0C1C7"));
                view4.setBackgroundColor(Color.parseColor("#C0C1C7"));
                view5.setBackgroundColor(Color.parseColor("#C0C1C7"));
                view6.setBackgroundColor(Color.parseColor("#C0C1C7"));

                sleep_hint.setVisibility(View.VISIBLE);


                ll_root_view.setBackgroundResource(R.drawable.sleep_gradient);


                sv_bc.setBackgroundColor(0);//透明背景

                mDataType = DataType.SLEEP;
                mTvType.setText(R.string.Comment_Sleep);
                mTvType.setTextColor(Color.BLACK);

                view_bg.setBackgroundColor(0);//透明背景
                myGrad.setColor(0);//透明背景

                mSleepView.setVisibility(View.VISIBLE);
                // On first creation sleepData is still null, so the view is loaded for the current
                // sleep day. The start time is divided by 1000 exactly as in showDaySleepData.
                if (sleepData == null)
                    sleepData = mSleepView.setData(TimeUtil.getNowLongDaySleepTimeStart() / 1000);


                // The stat rows are filled even when setData returned null; upSleepDataText then
                // shows zero values and "--:--".
                upSleepDataText(sleepData);
                mChart.setVisibility(View.GONE);

                break;
            // Calories, sport time and distance only change the title and tint the bar background
            // with their own colour resource.
            case 3:
                mDataType = DataType.CALORIE;
                mTvType.setText(R.string.Comment_Calories);
                myGrad.setColor(getResources().getColor(R.color.calories));
                break;
            case 4:
                mDataType = DataType.DURATION;
                mTvType.setText(R.string.CE_SportTime);
                myGrad.setColor(getResources().getColor(R.color.duration));
                break;
            case 5:
                mDataType = DataType.DISTANCE;
                mTvType.setText(R.string.Comment_Distance);
                myGrad.setColor(getResources().getColor(R.color.distance));
                break;
            // Heart page: fl_tv_start and tvStart are bound only in this branch.
            case 6:
                fl_tv_start = (FrameLayout) findViewById(R.id.fl_tv_start);
                tvStart = (TextView) findViewById(R.id.xtvStart);
                tvStart.setOnClickListener(this);

                view1.setBackgroundColor(Color.parseColor("#7CD912"));
                view2.setBackgroundColor(Color.parseColor("#FF5234"));


                K6_DATA_TYPE_FUNCTION_CONTROL readObject = (K6_DATA_TYPE_FUNCTION_CONTROL) SharedPreferenceUtils.readObject(App.getInstance(), "SAVE_DATA_TYPE_FUNCTION_CONTROL");
                // The start button appears only when the function-control object saved in
                // preferences exists and reports heart-rate support.
                if (readObject != null && readObject.isHasHeartRate()) {
                    fl_tv_start.setVisibility(View.VISIBLE);
                }
                heart_hint.setVisibility(View.VISIBLE);


                rl_top.setBackgroundColor(0);
                sv_bc.setBackgroundColor(0);//透明背景

                mDataType = DataType.Heart;
                mTvType.setText(R.string.Comment_Heart);
                mTvType.setTextColor(Color.BLACK);


                view_bg.setBackgroundColor(0);//透明背景
                myGrad.setColor(0);//透明背景
                // In onCreate this runs before initLineChart, so today's heart data is set on the
                // line chart before its styling is applied.
                loadDayHeart();

                ll_root_view.setBackgroundResource(R.drawable.heart_gradient);
                fl_tv_start.setBackgroundColor(0);
                break;
            default:
                break;
        }

    }

    /**
     * The position includes an offset of 3 that every caller adds, which is why 3 is subtracted
     * before moving the strip. The branch taken depends on mTimType.
     */
    @Override
    public void onItemClick(View view, int position) {
        // Marks the strip move as coming from a click, so that the scroll stop it causes is not
        // turned into a second onItemClick by onScrollStoped.
        isClickTimeItem = true;
        recyclerUtil.move(position - 3);//移动到选中的日期、周、月
        if (mTimType == TimeEnum.WEEK) {//周
            long time = TimeEnum.WEEK.position2Time(position - 3);

            long weekStartTime = TimeEnum.WEEK.long2longStart(System.currentTimeMillis());
            // Whole days elapsed since the start of the current week, truncated. For example, 2
            // days and 15 hours give 2, so the bar chart moves to the day position of time minus
            // 3.
            long base = (System.currentTimeMillis() - weekStartTime) / (24 * 60 * 60 * 1000);

            mChart.moveViewToX(TimeEnum.DAY.time2Position(time) - (1 + base));
            int count = TimeEnum.WEEK.time2Position(TimeEnum.START_DATE);
            // The week shown in the summary rows is taken counting back from START_DATE, then
            // passed to upWeekDataText.
            long time1 = TimeEnum.WEEK.position2Time(count - position + 3);//得到recycleview选中的日期

            L.e("liu", "11111111 time= " + TimeUtil.long2String(time1) + " WeekStartTime " + TimeUtil.long2String(time) + " position " + position + " TimeEnum.DAY.time2Position(tWeekStartTime) " + TimeEnum.DAY.time2Position(time) + " " + base);

            upWeekDataText(time1);


        } else if (mTimType == TimeEnum.MONTH) {//月
            // Month mode only moves the bar chart to the week position of the month start minus 4;
            // the summary rows are not updated here.
            long time = TimeEnum.MONTH.position2Time(position - 3);
            mChart.moveViewToX(TimeEnum.WEEK.time2Position(time) - 4);
            L.e("liu", "222222222222  startTime=" + TimeUtil.long2String(time));

        } else {        //天
            // Turns the strip position into a day start counted back from START_DATE. For example,
            // with count 100 and position 5, DAY.position2Time(98) is used.
            int count = TimeEnum.DAY.time2Position(TimeEnum.START_DATE);
            long startTime = TimeEnum.DAY.position2Time(count - position + 3);
            L.e("liu", "3333333333333  startTime=" + TimeUtil.long2String(startTime));
            selectDayTime = startTime;
            // Day data is reloaded only while the strip can still scroll left, that is, when it is
            // not at its left edge.
            if (mRvNyr.canScrollHorizontally(-1)) {
                barChartUtils.reloadDayData(startTime);
                mChart.invalidate();

                if (mDataType == DataType.SLEEP) {
                    // Sleep uses the sleep-day start for the chosen date rather than midnight.
                    showDaySleepData(TimeUtil.getOneDaySleepTimeStart(startTime));
                }
                if (mDataType == DataType.Heart) {
                    timeLoadDayHeart(startTime);
                }
            }
            L.e("rd95", "reloadDayData: ended=" + System.currentTimeMillis());

        }


    }


    /**
     * Converts milliseconds to seconds for SleepDataView.setData and keeps the returned record in
     * sleepData, so other code sees the day last shown.
     */
    private void showDaySleepData(long startTime) {
        long time = startTime / 1000;
        sleepData = mSleepView.setData(time);
        upSleepDataText(sleepData);
    }

    /**
     * Sleep record of the day shown, or null when the view found none.
     */
    private SleepData sleepData;

    /**
     * Fills the sleep rows. Row 1 is deep sleep, row 2 light sleep, row 5 their sum, row 6 the
     * wake count, and rows 3 and 4 the start and end times. A null record shows zero durations and
     * "--:--" times.
     */
    private void upSleepDataText(SleepData sleepData) {
        if (sleepData != null) {
            int[] hmin = ExerciseUtil.getHourAndMin(sleepData.getDeepTime() + sleepData.getLightTime());
            data_text_5.setText(hmin[0] + " " + getString(R.string.Comment_Hour) + " " + hmin[1] + " " + getString(R.string.Comment_Min));
            data_text_6.setText(sleepData.getRevivetimes() + "");


            int[] hminrp = ExerciseUtil.getHourAndMin(sleepData.getDeepTime());
            data_text_1.setText(hminrp[0] + " " + getString(R.string.Comment_Hour) + " " + hminrp[1] + " " + getString(R.string.Comment_Min));
            int[] hminrl = ExerciseUtil.getHourAndMin(sleepData.getLightTime());
            data_text_2.setText(hminrl[0] + " " + getString(R.string.Comment_Hour) + " " + hminrl[1] + " " + getString(R.string.Comment_Min));


            // Start and end times are stored in seconds. The L suffix keeps the multiplication by
            // 1000 in long arithmetic before formatting as HH:mm.
            data_text_3.setText(TimeUtil.long2String(sleepData.getStartTime() * 1000L, "HH:mm"));
            data_text_4.setText(TimeUtil.long2String(sleepData.getEndTime() * 1000L, "HH:mm"));


        } else {
            data_text_1.setText("0 " + getString(R.string.Comment_Hour) + " " + 0 + " " + getString(R.string.Comment_Min));
            data_text_2.setText("0 " + getString(R.string.Comment_Hour) + " " + 0 + " " + getString(R.string.Comment_Min));
            data_text_3.setText("--:--");
            data_text_4.setText("--:--");

            data_text_5.setText("0 " + getString(R.string.Comment_Hour) + " " + 0 + " " + getString(R.string.Comment_Min));
            data_text_6.setText("0 ");
        }

    }


    /**
     * Only steps, sleep and heart have weekly summaries. Calories, sport time and distance leave
     * the rows unchanged.
     */
    private void upWeekDataText(long time) {
        if (mDataType == DataType.STEP) {
            updateStepWeekText(time);
        } else if (mDataType == DataType.SLEEP) {
            updateSleepWeekText(time);
        } else if (mDataType == DataType.Heart) {
            updateHearWeekText(time);
        }

    }

    /**
     * Queries sleep records from time to time plus 6 days, with both bounds converted to seconds,
     * and shows the average deep and light sleep per record.
     */
    private void updateSleepWeekText(long time) {

        List<SleepData> dataList = (List<SleepData>) DataManagerFactory.getInstance().getSleepDataManager().getDataList(SharedPreferenceUtils.getInstance().getUserId() + "", SharedPreferenceUtils.getInstance().getBlueAddress(), new long[]{time / 1000, (time + 6 * 24 * 60 * 60 * 1000) / 1000});

        // With no records only rows 1 and 2 are reset, so rows 3 and 4 keep whatever was shown
        // before.
        if (dataList.size() == 0) {
            data_text_1.setText("0 " + getString(R.string.Comment_Hour) + " " + 0 + " " + getString(R.string.Comment_Min));
            data_text_2.setText("0 " + getString(R.string.Comment_Hour) + " " + 0 + " " + getString(R.string.Comment_Min));
            return;
        }
        int dTime = 0;
        int lTime = 0;

        for (SleepData data : dataList) {
            dTime = dTime + data.getDeepTime();
            // Light sleep is computed here as total sleep minus deep sleep, not read from
            // getLightTime as on the day view.
            lTime = lTime + (data.getSleepTime() - data.getDeepTime());
        }
        if (dTime == 0 && lTime == 0) {

            data_text_1.setText("0 " + getString(R.string.Comment_Hour) + " " + 0 + " " + getString(R.string.Comment_Min));
            data_text_2.setText("0 " + getString(R.string.Comment_Hour) + " " + 0 + " " + getString(R.string.Comment_Min));
            data_text_3.setText("--:--");
            data_text_4.setText("--:--");

        } else {
            // Integer average per returned record. For example, deep times summing to 900 over 3
            // records give 300 before conversion to hours and minutes.
            int[] hminrp = ExerciseUtil.getHourAndMin(dTime / dataList.size());
            data_text_1.setText(hminrp[0] + " " + getString(R.string.Comment_Hour) + " " + hminrp[1] + " " + getString(R.string.Comment_Min));
            int[] hminrl = ExerciseUtil.getHourAndMin(lTime / dataList.size());
            data_text_2.setText(hminrl[0] + " " + getString(R.string.Comment_Hour) + " " + hminrl[1] + " " + getString(R.string.Comment_Min));

        }


    }

    /**
     * Sums steps, duration, calories and distance over the daily records from time to time plus 6
     * days, with both bounds in milliseconds.
     */
    private void updateStepWeekText(long time) {
        List<DevDaySport> dayDataList = DataManagerFactory.getInstance().getDevSportDataManager().getDayDataList(SharedPreferenceUtils.getInstance().getUserId() + "", time, time + 6 * 24 * 60 * 60 * 1000, SharedPreferenceUtils.getInstance().getBlueAddress());

        int walkSteps = 0;
        int duration = 0;
        int calories = 0;
        int distance = 0;

        for (DevDaySport data : dayDataList) {
            walkSteps = walkSteps + data.getWalkSteps();
            duration = duration + data.getDuration();
            calories = calories + data.getCalories();
            distance = distance + data.getDistance();

        }

        data_text_1.setText(walkSteps + " " + getString(R.string.liu_steps));

        // A non-zero duration under 60 is shown as 0 h 1 min. Otherwise duration/60 gives minutes;
        // for example, 5430 gives 90 minutes, shown as 1 h 30 min.
        if ((duration > 0) && (duration < 60)) {
            data_text_2.setText(0 + " " + getString(R.string.Comment_Hour) + " " + (1) + " " + getString(R.string.Comment_Min));
        } else {
            int h = (duration / 60) / 60;
            int min = (duration / 60) % 60;
            data_text_2.setText(h + " " + getString(R.string.Comment_Hour) + " " + min + " " + getString(R.string.Comment_Min));
        }
        data_text_3.setText(TimeUtil.tranStr(UnitUtil.getDistance(distance)) + " " + UnitUtil.getDistanceUnit());
        data_text_4.setText(TimeUtil.tranK2(calories) + " " + getString(R.string.Comment_CalorieBig));

    }


    /**
     * Shows the weekly average heart rate, weighted by each day's sample count, and the highest
     * daily maximum.
     */
    private void updateHearWeekText(long time) {
        HeartDataManager dataManager = DataManagerFactory.getInstance().getHeartDataManager();

        // The arguments are user id, start, end (start plus 6 days), "0" and device address, in
        // the same order that loadDayHeart uses.
        List<HeartDayData> dayDataList = dataManager.getDayDataList(new String[]{SharedPreferenceUtils.getInstance().getUserId() + "", time + "", time + 6 * 24 * 60 * 60 * 1000 + "", "0", SharedPreferenceUtils.getInstance().getBlueAddress()});

        int avgX = 0;
        int c = 0;
        int maxX = 0;

        for (HeartDayData data : dayDataList) {
            // Weighting by count: days (avg 70, count 10) and (avg 80, count 30) give (700 + 2400)
            // / 40 = 77.
            avgX = data.getAvgHeart() * data.getCount() + avgX;
            c = c + data.getCount();
            if (maxX < data.getMaxHeart())
                maxX = data.getMaxHeart();

        }
        // A zero total count would make the division fail, so "--" is shown instead.
        if (c == 0) {
            data_text_1.setText("-- bpm");
            data_text_2.setText("-- bpm");

        } else {
            data_text_1.setText((avgX / c) + " bpm");
            data_text_2.setText(maxX + " bpm");
        }
    }

    @Override
    public void onScrollStoped(int pos) {
        Log.e("qob", "onScrollStoped " + pos);
        if (!isClickTimeItem) {
            onItemClick(null, pos + 3);
        }
        isClickTimeItem = false;
    }


    /**
     * Returns true only when every needed permission is already held. From Android 13 (TIRAMISU)
     * it asks for the three media permissions, and before that for external storage read and
     * write. When a request is made it returns false, and the answer arrives in
     * onRequestPermissionsResult under request code 3.
     */
    private boolean requestExternalStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}, 3);

                return false;
            }
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);

                return false;
            }
        }
        return true;
    }

    /**
     * If the permissions are refused, only a log line is written and nothing is shared.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3) {
            // Only the first two results are checked. On success the screenshot is shared
            // directly.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Log.e("qob", "coarse location permission granted");
                share();
            } else {
                Log.e("qob", "coarse location permission not granted");
            }
        }
    }

    /**
     * When V2SystemUtils reports a system above 6, sharing waits for the permission check,
     * otherwise the screenshot is shared at once.
     */
    public void onRightBtnClickMy(View view) {
        if (V2SystemUtils.systemAbove6()) {
            if (!requestExternalStoragePermission()) {
                return;
            }
        }
        share();
    }


    /**
     * Captures the activity to a file, turns the file into a Uri through UriUtils and opens a
     * share chooser for that single Uri with share type 2.
     */
    private void share() {
        File shoot = ScreenShot.shoot(this);
        Uri uri = UriUtils.getUriFromFile(this, shoot);

        ShareBuilder shareBuilder = new ShareBuilder();
        shareBuilder.setChooserTitle(getString(R.string.share_title))
                .setShareType(2)
                .setShareFiles(Arrays.asList(uri))
                .build()
                .share(this);
    }

    /**
     * Handles back, the day and week toggles and the heart test button. The bar chart is
     * invalidated after every click.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.rl_dayswitch:

                type = 1;
                mDaySwitchIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_day_click));
                mDaySwitchTv.setTextColor(getResources().getColor(R.color.step_green));
                mWeekSwitchIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_week_normal));
                mWeekSwitchTv.setTextColor(getResources().getColor(R.color.ota_textcolor));

                mTimType = TimeEnum.DAY;

                // Sleep in day mode shows the sleep view and hides the bar chart before
                // loadBarChart runs.
                if (mDataType == DataType.SLEEP) {
                    mSleepView.setVisibility(View.VISIBLE);
                    mChart.setVisibility(View.GONE);
                }
                // Heart in day mode draws today's line chart and only rebuilds the strip.
                // loadBarChart is skipped so the line chart stays visible.
                if (mDataType == DataType.Heart) {
                    loadDayHeart();
                    recyclerUtil.reloadRecycler(mTimType);
                } else {
                    loadBarChart();
                }
                break;
            case R.id.rl_weekswitch:

                type = 2;
                mDaySwitchIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_day_normal));
                mDaySwitchTv.setTextColor(getResources().getColor(R.color.ota_textcolor));
                mWeekSwitchIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_week_click));
                mWeekSwitchTv.setTextColor(getResources().getColor(R.color.step_green));

                mTimType = TimeEnum.WEEK;
                if (mDataType == DataType.SLEEP) {
                    mSleepView.setVisibility(View.GONE);
                    mChart.setVisibility(View.VISIBLE);
                }
                // Week mode always goes through loadBarChart, so the heart page also switches to
                // the bar chart here.
                loadBarChart();


                // Start of the current week, passed through long2longWeekStart with 2 as its
                // second argument, feeds the weekly summary rows.
                long tWeekStartTime = TimeUtil.long2longWeekStart(Calendar.getInstance().getTimeInMillis(), 2);
                upWeekDataText(tWeekStartTime);

                break;
            case R.id.xtvStart:


                // The button text decides the command: 1 when it reads begin_test, 0 otherwise.
                // The text flips before sending, and showToast is false, so nothing is shown when
                // the device is disconnected.
                if (tvStart.getText().toString().equals(getString(R.string.begin_test))) {
                    tvStart.setText(R.string.end_test);
                    sendStartCmd(1, false);

                } else {
                    tvStart.setText(R.string.begin_test);
                    sendStartCmd(0, false);
                }

                break;
        }
        mChart.invalidate();//刷新图表


    }


    /**
     * 1.更新模块底部的活跃度
     *
     * @param stepData
     */
    private void upStepText(DevSport stepData) {
        data_text_1.setText(stepData.getWalkSteps() + " " + getString(R.string.liu_steps));

        // Duration from 1 to 59 is shown as 1 min, below 3600 as whole minutes (0 included), and
        // otherwise as hours and minutes; for example, 4000 gives 66 minutes, shown as 1 h 6 min.
        if ((stepData.getDuration() > 0) && (stepData.getDuration() < 60)) {
            data_text_2.setText(1 + " " + getString(R.string.Comment_Min));
        } else if (stepData.getDuration() < 3600) {
            data_text_2.setText(stepData.getDuration() / 60 + " " + getString(R.string.Comment_Min));
        } else {
            int h = (stepData.getDuration() / 60) / 60;
            int min = (stepData.getDuration() / 60) % 60;
            data_text_2.setText(h + " " + getString(R.string.Comment_Hour) + " " + min + " " + getString(R.string.Comment_Min));
        }
        data_text_3.setText(TimeUtil.tranStr(UnitUtil.getDistance(stepData.getDistance())) + " " + UnitUtil.getDistanceUnit());
        data_text_4.setText(TimeUtil.tranK2(stepData.getCalories()) + " " + getString(R.string.Comment_CalorieBig));

    }

    /**
     * BarChartUtils callback. Only a DevSport received while the page shows steps updates the stat
     * rows.
     */
    @Override
    public void sendData(Object o) {
        L.e("liu", "sendData = " + o.toString());
        if (o instanceof DevSport && mDataType == DataType.STEP) {
            upStepText(((DevSport) o));

        }
    }


    /**
     * Loads today's samples, from the start of today to 24 hours later, into mHeartDataList,
     * updates the average and maximum, and redraws the line chart. It hides the bar chart.
     */
    private void loadDayHeart() {
        Log.e("qob", "loadDayHeart");

        mChart.setVisibility(View.GONE);
        mLineChart.setVisibility(View.VISIBLE);

        // The list is created at field declaration and only cleared, so it is refilled in place.
        if (mHeartDataList != null && mHeartDataList.size() > 0) {
            mHeartDataList.clear();
        }
        long nowLongDayStart = TimeUtil.getNowLongDayStart();
        mHeartDataList.addAll((List<HeartData>) DataManagerFactory.getInstance().getHeartDataManager().getDataList(new String[]{SharedPreferenceUtils.getInstance().getUserId() + "",
                nowLongDayStart + "", (24 * 60 * 60 * 1000) + nowLongDayStart + "", "0", SharedPreferenceUtils.getInstance().getBlueAddress()}));
        int max = 0;
        int allheart = 0;
        for (HeartData heartData : mHeartDataList) {
            // Each start time passes through getMonmentTime. setLineChartData matches samples only
            // by exact equality with start plus whole minutes, so only times that land on such a
            // value are plotted.
            heartData.setStartTime(BaseDataManager.getMonmentTime(heartData.getStartTime()));
            if (max < heartData.getHeartNumber()) {
                max = heartData.getHeartNumber();
            }
            allheart = allheart + heartData.getHeartNumber();
            Log.e("qob", "heartData: " + heartData.getHeartNumber() + " time " + heartData.getStartTime());
        }

        // The average is a plain mean over samples. For example, 60, 70 and 80 give 70 with
        // maximum 80. A zero sum shows "--" for both values.
        if (allheart > 0 && mHeartDataList != null && mHeartDataList.size() > 0) {
            upHeartText(allheart / mHeartDataList.size(), max);

        } else
            upHeartText(0, 0);
        setLineChartData(0, nowLongDayStart);

    }

    /**
     * Same loading as loadDayHeart but for the given day start. The chart is cleared first, and
     * the chart is drawn before the text rows are updated.
     */
    private void timeLoadDayHeart(long nowLongDayStart) {
        mChart.setVisibility(View.GONE);
        mLineChart.setVisibility(View.VISIBLE);
        mLineChart.clear();
        if (mHeartDataList != null && mHeartDataList.size() > 0) {
            mHeartDataList.clear();
        }

        mHeartDataList.addAll((List<HeartData>) DataManagerFactory.getInstance().getHeartDataManager().getDataList(new String[]{SharedPreferenceUtils.getInstance().getUserId() + "",
                nowLongDayStart + "", (24 * 60 * 60 * 1000) + nowLongDayStart + "", "0", SharedPreferenceUtils.getInstance().getBlueAddress()}));
        int max = 0;
        int allheart = 0;
        for (HeartData heartData : mHeartDataList) {
            heartData.setStartTime(BaseDataManager.getMonmentTime(heartData.getStartTime()));
            if (heartData.getHeartNumber() > max) {
                max = heartData.getHeartNumber();
            }
            allheart = allheart + heartData.getHeartNumber();
        }

        Log.e("qob", "timeLoadDayHeart " + mHeartDataList.size() + " time " + nowLongDayStart);
        setLineChartData(0, nowLongDayStart);
        // A positive sum implies at least one sample, so the division has a non-zero divisor.
        if (allheart > 0)
            upHeartText(allheart / mHeartDataList.size(), max);
        else
            upHeartText(0, 0);
    }

    /**
     * Zero or negative values are shown as "-- bpm".
     */
    private void upHeartText(int ave, int max) {


        if (ave > 0) {
            data_text_1.setText(ave + " bpm");
        } else {
            data_text_1.setText("-- bpm");
        }
        if (max > 0) {
            data_text_2.setText(max + " bpm");
        } else {
            data_text_2.setText("-- bpm");

        }


    }

    /**
     * Sets up the heart line chart: dragging only, with scaling, pinch zoom and auto min/max off.
     * The right axis is hidden, there is a marker view, and the axes use fixed formatting.
     */
    private void initLineChart() {
        mLineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                ChartLogger.d("图表数据" + lastPerformedGesture);
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {


            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }
        });
        mLineChart.setDrawGridBackground(false);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleMinima(1f, 0f);
        mLineChart.setScaleEnabled(false);
        mLineChart.setScaleXEnabled(false);
        mLineChart.setScaleYEnabled(false);
        mLineChart.setAutoScaleMinMaxEnabled(false);
        mLineChart.setPivotX(1f);
        mLineChart.setPinchZoom(false);
        mLineChart.setBackgroundColor(Color.parseColor("#01000000"));
        mLineChart.setDrawGridBackground(false);

        Legend le = mLineChart.getLegend();
        le.setEnabled(false);

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        mLineChart.setBorderColor(Color.parseColor("#00000000"));
        mLineChart.setDrawBorders(false);
        // The view port still allows up to 4x horizontal zoom, but scaling through gestures is
        // disabled above.
        mLineChart.getViewPortHandler().setMaximumScaleX(4f);
        mLineChart.getDescription().setEnabled(false);

        // The legend disabled above is enabled again here with an EMPTY form; this later call is
        // the one that holds.
        Legend l = mLineChart.getLegend();
        l.setForm(Legend.LegendForm.EMPTY);
        l.setEnabled(true);

        MyMarkerView markerView = new MyMarkerView(this, R.layout.custom_marker_view);
        mLineChart.setMarker(markerView);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.BLACK);
        xAxis.setAxisLineColor(Color.parseColor("#66000000"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        xAxis.setGranularity(1f);
        // Granularity 1 keeps x labels on whole minute indices; the formatter below returns text
        // only for a few exact values.
        xAxis.setLabelCount(1200);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // Values below 0 or at or past 1440 (60 × 24 minutes) are given the first or last
                // label. Inside the range only the indices 0, 300, 700, 1100 and 1400 get text;
                // all others are blank.
                if (value < 0 || value >= 60 * 24) {
                    if (value < 0) {
                        return "00:00";
                    } else
                        return "23:59";
                } else {
                    int v = (int) value;
                    if (v == 0) {
                        return "00:00";
                    } else if (v == 300)
                        return "06:00";
                    else if (v == 700) {
                        return "12:00";
                    } else if (v == 1100) {
                        return "18:00";
                    } else if (v == 1400) {
                        return "24:00";
                    } else
                        return "";
                }
            }
        });
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        leftAxis.setGridColor(Color.parseColor("#66000000"));

        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        leftAxis.setTextColor(Color.BLACK);

        // The y axis is fixed at 10 to 220 bpm with 5 labels, so the auto min/max setting does not
        // move it.
        leftAxis.setAxisMinimum(10);
        leftAxis.setAxisMaximum(220);

        leftAxis.setSpaceBottom(0);
        leftAxis.setSpaceTop(40);

        leftAxis.setLabelCount(5);


        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + (int) value;
            }
        });


    }

    /**
     * Builds exactly 1440 entries, one per minute from start. Each minute is searched for in
     * mHeartDataList by exact start-time match.
     */
    private void setLineChartData(int count, long start) {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();

        boolean start_flag = false;


        // Times are formatted as HH:mm in the device's default time zone and locale.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // one entry per minute of the day
        for (int i = 0; i < 1440; i++) {

            long time = start + i * 60 * 1000;
            boolean flag = false;
            String s = "";
            for (int t = 0; t < mHeartDataList.size(); t++) {
                if (mHeartDataList.get(t).getStartTime() == time) {
                    s = format.format(new Date(mHeartDataList.get(t).getStartTime()));
                    flag = true;
                    yVals1.add(new HeartEntry(i, mHeartDataList.get(t).getHeartNumber(), s, 2));
                    start_flag = true;

                    break;
                }
            }
            // A minute without a sample gets 70 if a real sample came earlier in the loop and the
            // minute is not in the future, otherwise 0. For example, with the first sample at
            // 08:00 and now at 10:00, minutes before 08:00 and after 10:00 are 0 and the empty
            // minutes between are 70.
            if (!flag) {
                double v = 0;
                Date date = new Date();
                long currdate = date.getTime();
                if (start_flag && time <= currdate) {
                    v = 70;
                    s = format.format(new Date(time));
                } else {
                    v = 0;
                }

                yVals1.add(new HeartEntry(i, (float) v, s, 2));

            }
        }


        // Always true here, since the loop adds exactly one entry per minute.
        if (yVals1.size() > 0) {
            LineDataSet set1 = new LineDataSet(yVals1, "");
            set1.setColors(new int[]{
                    getResources().getColor(R.color.black)
            });
            set1.setHighLightColor(Color.parseColor("#66000000"));
            // The line is drawn as a smoothed cubic curve without point circles; values are hidden
            // below.
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawCircles(false);
            sets.add(set1);
        }


        LineData data = new LineData(sets);
        data.setValueTextSize(10f);
        data.setDrawValues(false);
        mLineChart.setData(data);

        // Scrolls the view to the right end, at x 1440.
        mLineChart.moveViewToX(yVals1.size());

        mLineChart.invalidate();
    }


    /**
     * True from a strip click until the next scroll stop; see onItemClick and onScrollStoped.
     */
    private boolean isClickTimeItem;
    private ImageView imRightImgBtn;
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView text4;
    private TextView text5;
    private TextView text6;
    private TextView data_text_1, data_text_2, data_text_3, data_text_4;
    private TextView data_text_5, data_text_6;
    private View view1, view2, view3, view4, view5, view6;

    /**
     * After the normal back handling, a stop command is sent whenever the saved function-control
     * object reports heart-rate support, whatever page is shown.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        K6_DATA_TYPE_FUNCTION_CONTROL function_control1 = (K6_DATA_TYPE_FUNCTION_CONTROL) SharedPreferenceUtils.readObject(App.getInstance(), "SAVE_DATA_TYPE_FUNCTION_CONTROL");
        if (function_control1 != null && function_control1.isHasHeartRate())
            sendStartCmd(0, false);

    }

    private LinearLayout mDayWeekLL;
    private RelativeLayout rl_1;
    private RelativeLayout rl_2;
    private RelativeLayout rl_3;
    private RelativeLayout rl_4;

    /**
     * Sends the real-time heart command (1 or 0 from the callers) only when K6BlueTools reports a
     * working connection. Otherwise it shows a toast only if asked; both callers in this class
     * pass false.
     */
    public void sendStartCmd(int start, boolean showToast) {
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.send_k6_data_type_real_heart(start);
        } else {
            if (showToast)
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);

        }

    }

    /**
     * Message codes are compared as literal ints. Two of the codes reload today's heart chart on
     * the heart page. Another resets or hides the test button there. The remaining code reads a
     * serialized control object and resets the button when its state is 0 and its type is 0 or 1.
     */
    @Override
    public void OnDataReceived(Message message) {
        if (message.what == -362897480 && mDataType == DataType.Heart) {
            // the start/stop test button is bound only on the heart page
            if (K6BlueTools.isConnectOk()) {
                tvStart.setText(R.string.begin_test);
            } else {
                fl_tv_start.setVisibility(View.GONE);

            }

        } else if (message.what == 1143804682 && mDataType == DataType.Heart) {
            loadDayHeart();
        } else if (message.what == 296074808) {
            // That branch is not limited to the heart page. Any exception, such as a failed cast,
            // missing data or an unbound tvStart, is caught and ignored.
            try {
                K6_DATA_TYPE_HR_CONTROL data = (K6_DATA_TYPE_HR_CONTROL) message.getData().getSerializable("data");
                if (data.controlState == 0) {
                    if (data.controlType == 0 || data.controlType == 1) {
                        tvStart.setText(R.string.begin_test);
                    }
                }


            } catch (Exception e) {

            }


        } else if (message.what == -910498633 && mDataType == DataType.Heart) {

            Log.d(TAG, "收到实时心率");
            loadDayHeart();

        }
    }


    /**
     * Removes the Bluetooth listener added in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().removeBlueListen(this);
    }
}
