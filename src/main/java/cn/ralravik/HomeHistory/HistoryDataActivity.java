/*
 * Shows a history screen for one kind of data from the connected Bluetooth device: steps,
 * distance, sport time, calories, sleep or heart rate, chosen by the integer "dataType" intent
 * extra. The screen has a RecyclerView strip of selectable days or weeks above a bar chart, a
 * sleep view or a minute-by-minute heart-rate line chart. The activity registers with App as a
 * Bluetooth listener in onCreate and unregisters in onDestroy; heart messages reload today's heart
 * chart and control messages reset the start/stop test button. Selection flows both ways. Tapping
 * or scrolling the strip ends in onItemClick, which moves the bar chart and fills the summary
 * texts from the DataManagerFactory managers, while dragging the bar chart calls recycleScrollTo
 * to move the strip. Fields such as mTimType, mDataType, mHeartDataList and isClickTimeItem are
 * shared by these paths, so initView must bind the views before the title, recycler and chart
 * setup run.
 */
package cn.ralravik.HomeHistory;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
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

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL;

import cn.ralravik.App;
import cn.ralravik.K6BlueHandler;
import cn.ralravik.activity.history.BarChartUtils;
import cn.ralravik.activity.history.RecyclerAdapter;
import cn.ralravik.activity.history.RecyclerUtil;
import cn.ralravik.activity.history_gps.ScreenShot;
import cn.ralravik.activity.new_main_activity.ExerciseUtil;
import cn.ralravik.baseActivity.BaseActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.manager.BaseDataManager;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.DevDaySport;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.data.sql.entity.HeartData;
import cn.ralravik.data.sql.entity.HeartDayData;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.home.HeartEntry;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeEnum;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.UnitUtil;
import cn.ralravik.view.MyMarkerView;
import cn.ralravik.view.SleepDataView;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.share.ShareBuilder;
import cn.dradanor.utils.share.UriUtils;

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
import com.seeker.luckychart.utils.ChartLogger;
import com.daltatix.vfit.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Implements four callbacks: view clicks, Bluetooth messages from K6BlueHandler, data objects from
 * BarChartUtils through sendData, and item clicks and scroll stops from the strip. All of them
 * read and write the fields below, so a change to one path can affect the others.
 */
@SuppressWarnings("all")
public class HistoryDataActivity extends BaseActivity implements View.OnClickListener, K6BlueHandler.ReceiveBlueDataListener,
        BarChartUtils.DataListener, RecyclerAdapter.OnItemClickListener,
        RecyclerUtil.OnRecystoped {
    private TextView mTvType;
    private ImageView mIbBack;

    private RecyclerView mRvNyr;

    /**
     * data_text_1 to data_text_6 hold the values whose captions are text1 to text6; which value
     * each pair shows depends on mDataType, as set in initShowdataTitle.
     */
    private TextView data_text_1;
    private TextView data_text_2;
    private TextView data_text_3;
    private TextView data_text_4;

    private TextView data_text_5;
    private TextView data_text_6;

    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView text4;

    private TextView text5;
    private TextView text6;

    /**
     * Last time position computed in recycleScrollTo from a chart drag; onItemClick is fired only
     * when a new drag lands on a different position.
     */
    private int temp = 0;
    /**
     * Integer part of the last drag delta reported by onChartTranslate, reset to 0 when a gesture
     * starts; repeated equal deltas are ignored.
     */
    private int DX = 0;
    /**
     * Heart records for the day being drawn. loadDayHeart and timeLoadDayHeart refill it and
     * setLineChartData reads it, so it must be loaded before the chart is built.
     */
    private List<HeartData> mHeartDataList = new ArrayList<>();

    private RelativeLayout rl_1;
    private RelativeLayout rl_2;
    private RelativeLayout rl_3;
    private RelativeLayout rl_4;

    private RecyclerAdapter mAdapter;
    private RecyclerUtil recyclerUtil;

    SleepDataView sleepDataView;
    private SleepData sleepData;

    private LinearLayout ll_view5_6;

    private BarChart mChart;

    private BarChartUtils barChartUtils;

    /**
     * Day or week granularity; starts as DAY and is changed only by the day/week buttons in
     * onClick.
     */
    private TimeEnum mTimType = TimeEnum.DAY;

    /**
     * Defaults to STEP and is replaced in initView from the intent extra; extra values with no
     * case there keep STEP.
     */
    private DataType mDataType = DataType.STEP;

    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    NestedScrollView stepScrollView;
    LinearLayout barContainer;
    LinearLayout rootLayout;

    FrameLayout topLayout;
    View heartHint;
    View sleepHint;

    FrameLayout startFrame;
    TextView startTestTv;
    GradientDrawable barBgDrawable;
    private LinearLayout mLlBarBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An extra of 0, which is also the default when the extra is missing, selects the step
        // layout; every other value uses the shared layout, which must contain all ids bound in
        // initView.
        if(getIntent().getIntExtra("dataType",0)==0) {
            setContentView(R.layout.activity_hisdata_step);
        } else {
            setContentView(R.layout.aaaa);
        }
        //添加广播监听集合
        App.getInstance().addBlueListen(this);
        // initView must run first because it binds every view and sets mDataType, which
        // initShowdataTitle reads; heart pages (extra 6) already draw today's heart chart from
        // inside it.
        initView();

        initShowdataTitle();
        // initRec creates recyclerUtil, which setOnRecystoped below needs, so it must come first.
        initRec();

        // Styles mLineChart, which initView has already bound.
        initLineChart();

        // The helper starts with STEP and the current mTimType; loadBarChart overwrites both with
        // the real values before each reload.
        barChartUtils = new BarChartUtils(mChart, this, DataType.STEP, mTimType,this);

        recyclerUtil.setOnRecystoped(this);

        mChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Clearing DX lets the first translate of a new drag pass the duplicate check,
                // even if it repeats the last drag's delta.
                DX = 0;
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Any gesture other than a single tap removes highlighted markers from the heart
                // line chart.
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
                // Nothing is synced while the leftmost visible bar is at x 0 or less.
                if (mChart.getLowestVisibleX() <= 0) return;

                // A drag reports many events with the same integer delta; only a change is
                // handled.
                if (DX == (int) dX) return;
                DX = (int) dX;

                // In day mode the strip is not driven from the chart. Otherwise the rightmost
                // visible x becomes an index counted from the end of the data, e.g. 30 bars with
                // highest visible x 27.4 gives 30 - 27 = 3, which the time-type helper turns into
                // a time for recycleScrollTo.
                if(mTimType!=TimeEnum.DAY){
                    recycleScrollTo(barChartUtils.getXTimeType(mTimType).position2Time(barChartUtils.getDataCount() - (int) mChart.getHighestVisibleX()));
                }
            }
        });
    }

    /**
     * Sets captions for the summary rows. Heart uses two rows and hides rows 3 and 4, step fills
     * four, and sleep fills all six and shows the container of rows 5 and 6. CALORIE, DURATION and
     * DISTANCE change no captions here.
     */
    private void initShowdataTitle() {
        if (mDataType == DataType.Heart) {
            text1.setText(getString(R.string.average_heart_rate));
            text2.setText(getString(R.string.max_heart_rate));
            rl_3.setVisibility(View.GONE);
            rl_4.setVisibility(View.GONE);
        } else if (mDataType == HistoryDataActivity.DataType.STEP) {
            text1.setText(getString(R.string.Comment_Steps));
            text2.setText(R.string.CE_SportTime);
            text3.setText(getString(R.string.Comment_Distance));
            text4.setText(getString(R.string.CE_Calories));
        } else if (mDataType == HistoryDataActivity.DataType.SLEEP) {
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
     * Moves the date strip to the period containing time. The strip index is START_DATE's position
     * minus time's position, and onItemClick gets that index plus 3 because it subtracts 3 again.
     * Example: if START_DATE maps to 100 and time to 96, index 4 is highlighted and onItemClick
     * receives 7.
     */
    private void recycleScrollTo(long time) {
        L.e("qob", "recycleScrollTo: position= " + mTimType.time2Position(time) + " temp " + temp);
        L.e("qob", "recycleScrollTo: count= " + mTimType.time2Position(TimeEnum.START_DATE));
        // temp holds the last position, so repeated drags inside one period skip the reload done
        // by onItemClick.
        if (temp != mTimType.time2Position(time))
            onItemClick(null, mTimType.time2Position(TimeEnum.START_DATE) - mTimType.time2Position(time) + 3);
        temp = mTimType.time2Position(time);
        // The highlight and the util's last position are updated even when no reload happened,
        // keeping the strip in step with the chart.
        mAdapter.setCurpos(mTimType.time2Position(TimeEnum.START_DATE) - mTimType.time2Position(time));
        mAdapter.notifyDataSetChanged();
        recyclerUtil.setLastPosition(mTimType.time2Position(TimeEnum.START_DATE) - mTimType.time2Position(time));
    }

    /**
     * Reloads the strip and bar chart for the current mDataType and mTimType; the helper is given
     * both values first because it was created with defaults. Heart uses the helper's heart loader
     * and every other type its common loader, and the line chart is hidden in both cases.
     */
    private void loadBarChart(){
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
     * The adapter and RecyclerUtil are both built for the initial mTimType; later granularity
     * changes go through recyclerUtil.reloadRecycler.
     */
    private void initRec() {
        mAdapter = new RecyclerAdapter(mTimType);
        mAdapter.addOnItemClickListener(this);
        recyclerUtil = new RecyclerUtil(this, mRvNyr, mTimType, mAdapter);
    }

    /**
     * Sets rootLayout as the title bar view for ImmersionBar; initView calls this once before the
     * type switch and again for step pages.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(rootLayout).init();
    }

    /**
     * Binds views, wires the day/week and back buttons, and configures the page from the
     * "dataType" extra: 0 step, 2 sleep, 3 calories, 4 sport time, 5 distance, 6 heart. Values
     * without a case keep STEP and get no extra styling.
     */
    private void initView() {
        rootLayout=(LinearLayout) findViewById(R.id.ll_root_view);
        topLayout = (FrameLayout) findViewById(R.id.rl_top);
        //设置沉浸式状态栏
        initImmersionBar();
        stepScrollView = (NestedScrollView) findViewById(R.id.sv_bc_step);
        barContainer = (LinearLayout) findViewById(R.id.sv_bc);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);
        view5 = findViewById(R.id.view5);
        view6 = findViewById(R.id.view6);
        mIbBack = (ImageView) findViewById(R.id.ib_back);
        mTvType = (TextView) findViewById(R.id.tv_type);
        mTvType.setTextColor(getResources().getColor(R.color.white));

        mRvNyr = (RecyclerView) findViewById(R.id.rv_nyr);
        mChart = (BarChart) this.findViewById(R.id.chart1);
        ll_view5_6 = (LinearLayout) findViewById(R.id.ll_view5_6);
        text5 = (TextView) findViewById(R.id.text5);
        text6 = (TextView) findViewById(R.id.text6);
        data_text_5 = (TextView) findViewById(R.id.data_text_5);
        data_text_6 = (TextView) findViewById(R.id.data_text_6);

        heartHint = findViewById(R.id.heart_hint);
        sleepHint = findViewById(R.id.sleep_hint);

        rl_1 = (RelativeLayout) findViewById(R.id.rl_1);
        rl_2 = (RelativeLayout) findViewById(R.id.rl_2);
        rl_3 = (RelativeLayout) findViewById(R.id.rl_3);
        rl_4 = (RelativeLayout) findViewById(R.id.rl_4);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(butterknife.R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);
        data_text_1 = (TextView) findViewById(R.id.data_text_1);
        data_text_2 = (TextView) findViewById(R.id.data_text_2);
        data_text_3 = (TextView) findViewById(R.id.data_text_3);
        data_text_4 = (TextView) findViewById(R.id.data_text_4);

        sleepDataView = (SleepDataView) findViewById(R.id.sleep_data_view);

        mLlBarBg = (LinearLayout) findViewById(R.id.ll_barbg);
        // The cast requires the layout to give ll_barbg a GradientDrawable background; its color
        // is then set per data type below.
        barBgDrawable = (GradientDrawable) mLlBarBg.getBackground();

        mLineChart = (LineChart) findViewById(R.id.fragment_lineChart);

        // view_bg is only recolored per data type and is not kept in a field.
        View view = findViewById(R.id.view_bg);

        findViewById(R.id.rl_dayswitch).setOnClickListener(this);
        findViewById(R.id.rl_weekswitch).setOnClickListener(this);
        mDayWeekLL = ((LinearLayout) findViewById(R.id.dayWeekLl));
        mDaySwitchIv = (ImageView) findViewById(R.id.iv_day_switch);
        mWeekSwitchIv = (ImageView) findViewById(R.id.iv_week_switch);
        mDaySwitchTv = (TextView) findViewById(R.id.day_tv);
        mWeekSwitchTv = (TextView) findViewById(R.id.week_tv);
        mIbBack.setOnClickListener(this);

        // Read again here because onCreate's read only chose the layout.
        int type = getIntent().getIntExtra("dataType", 0);

        // The day/week switch is shown only for step pages (extra 0).
        if (type != 0) {
            mDayWeekLL.setVisibility(View.GONE);
        } else {
            mDayWeekLL.setVisibility(View.VISIBLE);
        }
        switch (type) {
            case 0:
                initImmersionBar();
                mDataType = DataType.STEP;
                mTvType.setText(R.string.CE_Step);
                stepScrollView.setBackgroundColor(getResources().getColor(R.color.white));
                view.setBackgroundColor(getResources().getColor(R.color.step_green));
                barBgDrawable.setColor(getResources().getColor(R.color.step_green));

                break;
            case 2:
                // Legend swatches for the sleep page: view1 and view2 get their own colors and the
                // rest share one.
                view1.setBackgroundColor(Color.parseColor("#1E4EFF"));
                view2.setBackgroundColor(Color.parseColor("#9DB2FF"));
                view3.setBackgroundColor(Color.parseColor("#C0C1C7"));
                view4.setBackgroundColor(Color.parseColor("#C0C1C7"));
                view5.setBackgroundColor(Color.parseColor("#C0C1C7"));
                view6.setBackgroundColor(Color.parseColor("#C0C1C7"));
                sleepHint.setVisibility(View.VISIBLE);

                rootLayout.setBackgroundColor(getResources().getColor(R.color.history_sleep_new));
                barContainer.setBackgroundColor(getResources().getColor(R.color.white));
                mDataType = HistoryDataActivity.DataType.SLEEP;
                mTvType.setText(R.string.Comment_Sleep);
                view.setBackgroundColor(getResources().getColor(R.color.history_sleep_new));
                barBgDrawable.setColor(getResources().getColor(R.color.history_sleep_new));
                sleepDataView.setVisibility(View.VISIBLE);
                // sleepData is still null on first creation, so today's sleep is drawn, starting
                // from TimeUtil's sleep-day start converted from milliseconds to seconds, and its
                // values fill the texts.
                if (sleepData == null)
                    sleepData = sleepDataView.setData(TimeUtil.getNowLongDaySleepTimeStart() / 1000);
                upSleepDataText(sleepData);
                // Sleep day mode shows sleepDataView instead of the bar chart.
                mChart.setVisibility(View.GONE);
                break;
            case 3:
                mDataType = HistoryDataActivity.DataType.CALORIE;
                mTvType.setText(R.string.Comment_Calories);

                barBgDrawable.setColor(getResources().getColor(R.color.calories));

                break;
            case 4:
                mDataType = HistoryDataActivity.DataType.DURATION;
                mTvType.setText(R.string.CE_SportTime);

                barBgDrawable.setColor(getResources().getColor(R.color.duration));

                break;
            case 5:
                mDataType = HistoryDataActivity.DataType.DISTANCE;
                mTvType.setText(R.string.Comment_Distance);

                barBgDrawable.setColor(getResources().getColor(R.color.distance));

                break;
            case 6:
                // startFrame and startTestTv are bound only on heart pages; elsewhere they stay
                // null, which OnDataReceived checks in its connect-state branch.
                startFrame = (FrameLayout) findViewById(R.id.fl_tv_start);
                startTestTv = (TextView) findViewById(R.id.xtvStart);
                startTestTv.setOnClickListener(this);
                view1.setBackgroundColor(Color.parseColor("#7CD912"));
                view2.setBackgroundColor(Color.parseColor("#FF5234"));

                // The saved function-control object decides whether the start/stop frame is shown;
                // if it is missing or reports no heart-rate support, the frame is not made visible
                // here.
                K6_DATA_TYPE_FUNCTION_CONTROL functionControl = (K6_DATA_TYPE_FUNCTION_CONTROL) SharedPreferenceUtils.readObject(App.getInstance(), "SAVE_DATA_TYPE_FUNCTION_CONTROL");
                if (functionControl != null && functionControl.isHasHeartRate()) {
                    startFrame.setVisibility(View.VISIBLE);

                }
                heartHint.setVisibility(View.VISIBLE);

                rootLayout.setBackgroundColor(getResources().getColor(R.color.common_heart_red_new));
                topLayout.setBackgroundColor(getResources().getColor(R.color.common_heart_red_new));
                barContainer.setBackgroundColor(getResources().getColor(R.color.white));
                mDataType = HistoryDataActivity.DataType.Heart;
                mTvType.setText(R.string.Comment_Heart);
                view.setBackgroundColor(getResources().getColor(R.color.common_heart_red_new));
                barBgDrawable.setColor(getResources().getColor(R.color.common_heart_red_new));

                // Draws today's heart data right away, since heart day mode uses the line chart
                // rather than the bar chart.
                loadDayHeart();
                rootLayout.setBackgroundColor(getResources().getColor(R.color.common_heart_red_new));

                break;
        }
    }

    /**
     * Handles the choice of a period on the strip, whether it comes from a tap, from
     * onScrollStoped or from recycleScrollTo. Callers pass the strip position plus 3, and the 3 is
     * removed before the strip is moved. isClickTimeItem is set so that the scroll this move
     * starts does not call back in through onScrollStoped.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        isClickTimeItem = true;
        recyclerUtil.move(position - 3);
        if (mTimType == TimeEnum.WEEK) {
            // Week mode moves the chart to the day position of the chosen week start, shifted left
            // by 1 plus the whole days elapsed in the current week. Example: 2.5 days into the
            // current week gives day 2 and a shift of 3.
            long startTime = TimeEnum.WEEK.position2Time(position - 3);
            long WeekStartTime = TimeEnum.WEEK.long2longStart(System.currentTimeMillis());
            long day = (System.currentTimeMillis() - WeekStartTime) / 86400000L;
            mChart.moveViewToX(TimeEnum.DAY.time2Position(startTime) - (1 + day));
            // The summary uses a second index, counted back from START_DATE's week position by
            // position minus 3, to find the week start whose totals are shown.
            int tWeekStartTime = TimeEnum.WEEK.time2Position(TimeEnum.START_DATE) - position + 3;
            long selectedWeekTime = TimeEnum.WEEK.position2Time(tWeekStartTime);
            L.e("liu", "11111111 time= " + TimeUtil.long2String(selectedWeekTime) + " WeekStartTime "+ TimeUtil.long2String(startTime)+" position " + position + " TimeEnum.DAY.time2Position(tWeekStartTime) " + TimeEnum.DAY.time2Position(startTime) + " " + day);

            upWeekDataText(selectedWeekTime);
        } else if (mTimType == TimeEnum.MONTH) {
            long startTime = TimeEnum.MONTH.position2Time(position - 3);
            // Month mode moves the chart to the week position of the month start minus 4 and
            // leaves the summary texts unchanged.
            mChart.moveViewToX(TimeEnum.WEEK.time2Position(startTime) - 4);
            L.e("liu", "222222222222  startTime=" + TimeUtil.long2String(startTime));
        } else {
            // Day mode counts back from START_DATE's day position. Example: with START_DATE at day
            // position N, position 3 gives N and position 5 gives N - 2.
            int tWeekStartTime = TimeEnum.DAY.time2Position(TimeEnum.START_DATE) - position + 3;
            long startTime = TimeEnum.DAY.position2Time(tWeekStartTime);
            L.e("liu", "3333333333333  startTime=" + TimeUtil.long2String(startTime));
            selectDayTime = startTime;
            // Data is reloaded only while RecyclerView.canScrollHorizontally(-1) reports that the
            // strip can still scroll left; at the left edge nothing is reloaded.
            if (mRvNyr.canScrollHorizontally(-1)) {
                barChartUtils.reloadDayData(startTime);
                mChart.invalidate();
                // Sleep and heart pages also redraw their own views for the chosen day; sleep uses
                // the sleep-day start from TimeUtil.
                if (mDataType == DataType.SLEEP) {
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
     * Converts a millisecond start to the seconds that SleepDataView.setData takes, and keeps the
     * returned record in sleepData for the texts.
     */
    private void showDaySleepData(long startTime) {
        long oneDaySleepStart = startTime / 1000;
        sleepData = sleepDataView.setData(oneDaySleepStart);
        upSleepDataText(sleepData);
    }

    /**
     * Fills all six sleep values. Total sleep is deep plus light time, each split into hours and
     * minutes by ExerciseUtil; start and end times are stored in seconds and multiplied by 1000
     * for HH:mm formatting. A null record shows zero durations and --:-- times.
     */
    private void upSleepDataText(SleepData sleepData) {
        if (sleepData != null) {
            int[] t = ExerciseUtil.getHourAndMin(sleepData.getDeepTime() + sleepData.getLightTime());
            data_text_5.setText(t[0] + " " + getString(R.string.Comment_Hour) + " " + t[1] + " " + getString(R.string.Comment_Min));
            data_text_6.setText("" + sleepData.getRevivetimes() );

            int[] deepHourMin = ExerciseUtil.getHourAndMin(sleepData.getDeepTime());
            data_text_1.setText(deepHourMin[0] + " " + getString(R.string.Comment_Hour) + " " + deepHourMin[1] + " " + getString(R.string.Comment_Min));

            int[] lightHourMin = ExerciseUtil.getHourAndMin(sleepData.getLightTime());
            data_text_2.setText(lightHourMin[0] + " " + getString(R.string.Comment_Hour) + " " + lightHourMin[1] + " " + getString(R.string.Comment_Min));

            data_text_3.setText(TimeUtil.long2String(sleepData.getStartTime() * 1000L,"HH:mm"));
            data_text_4.setText(TimeUtil.long2String(sleepData.getEndTime() * 1000L,"HH:mm"));
        } else {
            data_text_1.setText("0 " + getString(R.string.Comment_Hour) + " 0 " + getString(R.string.Comment_Min));
            data_text_2.setText("0 " + getString(R.string.Comment_Hour) + " 0 " + getString(R.string.Comment_Min));
            data_text_3.setText("--:--");
            data_text_4.setText("--:--");
            data_text_5.setText("0 " + getString(R.string.Comment_Hour) + " 0 " + getString(R.string.Comment_Min));
            data_text_6.setText("0 ");
        }
    }

    /**
     * Only step, sleep and heart have week summaries; other data types leave the texts as they
     * were.
     */
    private void upWeekDataText(long weekStartTime) {
        if (mDataType == HistoryDataActivity.DataType.STEP) {
            updateStepWeekText(weekStartTime);
        } else if (mDataType == HistoryDataActivity.DataType.SLEEP) {
            updateSleepWeekText(weekStartTime);
        } else if (mDataType == HistoryDataActivity.DataType.Heart) {
            updateHearWeekText(weekStartTime);
        }
    }

    /**
     * Averages deep and light sleep per record over a span from the week start to 6 days later
     * (518400000 ms = 6 × 86400000), with both ends converted to seconds for the sleep manager.
     * Each record's light time is its sleep time minus its deep time.
     */
    private void updateSleepWeekText(long weekStartTime) {
        List<SleepData> sleepDatas = DataManagerFactory.getInstance().getSleepDataManager().getDataList("" + SharedPreferenceUtils.getInstance().getUserId(), SharedPreferenceUtils.getInstance().getBlueAddress(), new long[]{weekStartTime / 1000, (weekStartTime + 518400000L) / 1000});
        // With no records only the first two texts are reset; the start and end texts keep their
        // previous values.
        if (sleepDatas.size() == 0) {
            data_text_1.setText("0 " + getString(R.string.Comment_Hour) + " 0 " + getString(R.string.Comment_Min));
            data_text_2.setText("0 " + getString(R.string.Comment_Hour) + " 0 " + getString(R.string.Comment_Min));
        } else {
            int deepsleep = 0;
            int lightsleep = 0;
            for (SleepData item : sleepDatas) {
                deepsleep += item.getDeepTime();
                lightsleep += (item.getSleepTime() - item.getDeepTime());
            }
            // Records that all hold zero sleep reset the texts and return before any division.
            if (deepsleep == 0 && lightsleep == 0) {
                data_text_1.setText("0 " + getString(R.string.Comment_Hour) + " 0 " + getString(R.string.Comment_Min));
                data_text_2.setText("0 " + getString(R.string.Comment_Hour) + " 0 " + getString(R.string.Comment_Min));
                data_text_3.setText("--:--");
                data_text_4.setText("--:--");
                return;
            }
            // Integer averages per record: deep totals 120 and 60 over 2 records give 90, and
            // sleep totals 300 and 200 give light (180 + 140) / 2 = 160.
            int[] deepHourMin = ExerciseUtil.getHourAndMin(deepsleep / sleepDatas.size());
            data_text_1.setText(deepHourMin[0] + " " + getString(R.string.Comment_Hour) + " " + deepHourMin[1] + " " + getString(R.string.Comment_Min));

            int[] lightHourMin = ExerciseUtil.getHourAndMin(lightsleep / sleepDatas.size());
            data_text_2.setText(lightHourMin[0] + " " + getString(R.string.Comment_Hour) + " " + lightHourMin[1] + " " + getString(R.string.Comment_Min));
        }
    }


    /**
     * Sums steps, duration, calories and distance over the day records from the week start to 6
     * days later; this range is passed in milliseconds, unlike the sleep query.
     */
    private void updateStepWeekText(long weekStartTime) {
        int allstep = 0;
        int alldurationTime = 0;
        int allcalories = 0;
        int alldisatacne = 0;
        List<DevDaySport> devDaySports = DataManagerFactory.getInstance().getDevSportDataManager().getDayDataList("" + SharedPreferenceUtils.getInstance().getUserId(), weekStartTime, weekStartTime + 518400000L, SharedPreferenceUtils.getInstance().getBlueAddress());
        for (DevDaySport item : devDaySports) {
            allstep += item.getWalkSteps();
            alldurationTime += item.getDuration();
            allcalories += item.getCalories();
            alldisatacne += item.getDistance();
        }
        data_text_1.setText("" + allstep + " " + getString(R.string.liu_steps));
        // Duration is handled as seconds. 1 to 59 rounds up to 1 minute, anything below an hour
        // shows 0 hours and whole minutes, and longer totals show hours and minutes, e.g. 3725
        // gives 1 hour 2 minutes; 0 falls into the middle branch as 0 hour 0 min.
        if (alldurationTime > 0 && alldurationTime < 60) {
            data_text_2.setText("0 " + getString(R.string.Comment_Hour) + " 1 " + getString(R.string.Comment_Min));
        } else if (alldurationTime < 3600) {
            data_text_2.setText((alldurationTime / 60) / 60 + " " + getString(R.string.Comment_Hour) + " " + (alldurationTime / 60) % 60 + " " + getString(R.string.Comment_Min));
        } else {
            int h = alldurationTime / 60 / 60;
            int m = alldurationTime / 60 % 60;
            data_text_2.setText(h + " " + getString(R.string.Comment_Hour) + " " + m + " " + getString(R.string.Comment_Min));
        }
        // Distance goes through UnitUtil, so the number and the unit label both follow UnitUtil's
        // unit setting.
        data_text_3.setText(TimeUtil.tranStr(UnitUtil.getDistance(alldisatacne)) + " " + UnitUtil.getDistanceUnit());
        data_text_4.setText(TimeUtil.tranK2(allcalories)+ " " + getString(R.string.Comment_CalorieBig));
    }

    /**
     * The week average is weighted by each day's sample count, e.g. days averaging 70 over 10
     * samples and 80 over 30 give (700 + 2400) / 40 = 77; the maximum is the largest daily
     * maximum.
     */
    private void updateHearWeekText(long weekStartTime) {
        int avgHr =0;
        int maxHr = 0;
        int dataCount = 0;
        List<HeartDayData> heartDayDatas = DataManagerFactory.getInstance().getHeartDataManager().getDayDataList(new String[]{"" + SharedPreferenceUtils.getInstance().getUserId(), weekStartTime+"", (weekStartTime + 518400000L)+"", "0",SharedPreferenceUtils.getInstance().getBlueAddress()});
        for(HeartDayData data:heartDayDatas){
            avgHr = avgHr+data.getAvgHeart()*data.getCount();
            dataCount = dataCount+data.getCount();
            if(maxHr<data.getMaxHeart())
                maxHr = data.getMaxHeart();
        }
        // Zero samples shows -- and avoids a division by zero.
        if(dataCount==0){
            data_text_1.setText("-- bpm");
            data_text_2.setText("-- bpm");
        }else {
            data_text_1.setText(avgHr/dataCount + " bpm");
            data_text_2.setText(maxHr + " bpm");
        }
    }

    /**
     * Set to 1 by the day button and 2 by the week button; only written in onClick.
     */
    private int type = 1;

    private LinearLayout mDayWeekLL;
    private TextView mDaySwitchTv;
    private ImageView mDaySwitchIv;
    private TextView mWeekSwitchTv;
    private ImageView mWeekSwitchIv;

    /**
     * Called when the strip stops scrolling. A scroll that a tap started is skipped once, because
     * onItemClick already ran for it; a free fling selects the stopped position, with 3 added to
     * match onItemClick's offset. The flag is cleared in both cases.
     */
    @Override
    public void onScrollStoped(int position) {
        Log.e("qob", "onScrollStoped " + position);

        if (!isClickTimeItem) {
            onItemClick(null, position + 3);
        }

        isClickTimeItem = false;
    }

    /**
     * True from onItemClick until the next scroll stop.
     */
    private boolean isClickTimeItem;


    /**
     * Returns true only when both read and write storage are granted. Otherwise it asks for both
     * with request code 3 and returns false, and the answer arrives in onRequestPermissionsResult.
     */
    @TargetApi(23)
    private boolean requestExternalStoragePermission() {
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 3 is handled. Both results must be granted before the share is retried
        // through onRightBtnClickMy, and fewer than two results counts as refused.
        if (requestCode == 3) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults.length > 1
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Log.e("qob", "coarse location permission granted");
                onRightBtnClickMy(null);
            } else {
                Log.e("qob", "coarse location permission not granted");
            }
        }
    }

    /**
     * Shares a screenshot of this screen. When V2SystemUtils.systemAbove6 is true, it stops until
     * permission is held and resumes from the grant callback.
     */
    public void onRightBtnClickMy(View v) {
        if (V2SystemUtils.systemAbove6()) {
            // 检查读写权限
            if (!requestExternalStoragePermission()) return;
        }

        share();
    }

    /**
     * ScreenShot.shoot produces a file, UriUtils turns it into a Uri, and ShareBuilder opens a
     * chooser with that single file.
     */
    private void share() {
        Uri uri = UriUtils.getUriFromFile(this, ScreenShot.shoot(this));
        new ShareBuilder()
                .setChooserTitle("选择框标题")
                .setShareType(2)
                .setShareFiles(Arrays.asList(uri))
                .build()
                .share(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ib_back:
            onBackPressed();
            break;

        // Day mode restyles the buttons. Sleep shows its own view instead of the bar chart, and
        // heart draws today's line chart while only the strip is reloaded; other types reload the
        // bar chart.
        case R.id.rl_dayswitch:
            type = 1;
            mDaySwitchIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_day_click));
            mDaySwitchTv.setTextColor(getResources().getColor(R.color.step_green));
            mWeekSwitchIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_week_normal));
            mWeekSwitchTv.setTextColor(getResources().getColor(R.color.ota_textcolor));
            mTimType = TimeEnum.DAY;

            if (mDataType == DataType.SLEEP) {
                sleepDataView.setVisibility(View.VISIBLE);
                mChart.setVisibility(View.GONE);
            }
            if (mDataType == DataType.Heart) {
                loadDayHeart();
                recyclerUtil.reloadRecycler(mTimType);
            } else {
                loadBarChart();
            }

            break;
        // Week mode swaps the sleep view for the bar chart, reloads chart and strip for weeks, and
        // shows the current week's summary.
        case R.id.rl_weekswitch:
            type = 2;
            mDaySwitchIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_day_normal));
            mDaySwitchTv.setTextColor(getResources().getColor(R.color.ota_textcolor));
            mWeekSwitchIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_week_click));
            mWeekSwitchTv.setTextColor(getResources().getColor(R.color.step_green));
            mTimType = TimeEnum.WEEK;
            if (mDataType == DataType.SLEEP) {
                sleepDataView.setVisibility(View.GONE);
                mChart.setVisibility(View.VISIBLE);

            }

            loadBarChart();

            // The week start of the current time feeds the same summary methods that onItemClick
            // uses.
            upWeekDataText(TimeUtil.long2longWeekStart(Calendar.getInstance().getTimeInMillis(), 2));

            break;

        case R.id.xtvStart:
            // The button's text is the toggle state: when it reads begin_test, 1 is sent and the
            // label becomes end_test, otherwise 0 is sent. The label changes even when no device
            // is connected, since no error is shown.
            if (startTestTv.getText().toString().equals(getString(R.string.begin_test))) {
                startTestTv.setText(R.string.end_test);
                sendStartCmd(1, false);
            } else {
                startTestTv.setText(R.string.begin_test);
                sendStartCmd(0, false);
            }
            break;
        }

        // The bar chart is redrawn after every click, including back and the test button.
        mChart.invalidate();
    }

    /**
     * Single-day step texts from a DevSport. Duration is in seconds: 1 to 59 shows 1 min, under an
     * hour shows only minutes (3599 gives 59 min), and longer shows hours and minutes; 0 shows 0
     * min.
     */
    private void upStepText(DevSport bean) {
        data_text_1.setText(bean.getWalkSteps() + " " + getString(R.string.liu_steps));
        if (bean.getDuration() > 0 && bean.getDuration() < 60) {
            data_text_2.setText("1 " + getString(R.string.Comment_Min));
        } else if (bean.getDuration() < 3600) {
            data_text_2.setText((bean.getDuration() / 60) + " " + getString(R.string.Comment_Min));
        } else {
            int h = bean.getDuration() / 60 / 60;
            int m = bean.getDuration() / 60 % 60;
            data_text_2.setText(h + " " + getString(R.string.Comment_Hour) + " " + m + " " + getString(R.string.Comment_Min));
        }
        data_text_3.setText(TimeUtil.tranStr(UnitUtil.getDistance(bean.getDistance())) + " " + UnitUtil.getDistanceUnit());
        data_text_4.setText(TimeUtil.tranK2(bean.getCalories()) + " " + getString(R.string.Comment_CalorieBig));
    }

    /**
     * Start of the day last chosen in day mode.
     */
    private long selectDayTime = 0;
    private Calendar calendar = Calendar.getInstance();

    @Override
    public void sendData(Object object) {
        L.e("liu", "sendData = " + object.toString());
        if (object instanceof DevSport && mDataType == DataType.STEP) {
            upStepText((DevSport) object);
        }
    }


    /**
     * Heart line chart, bound in initView and styled in initLineChart; it replaces mChart in heart
     * day mode.
     */
    private LineChart mLineChart;

    /**
     * Loads today's heart records, from the day start to 24 hours later, into mHeartDataList. It
     * then shows their mean and maximum and redraws the line chart.
     */
    private void loadDayHeart() {
        Log.e("qob", "loadDayHeart");
        mChart.setVisibility(View.GONE);
        mLineChart.setVisibility(View.VISIBLE);

        if (mHeartDataList != null && mHeartDataList.size() > 0)
            mHeartDataList.clear();
        long time = TimeUtil.getNowLongDayStart();
        mHeartDataList.addAll((Collection<? extends HeartData>) DataManagerFactory.getInstance().getHeartDataManager().getDataList(new String[]{"" + SharedPreferenceUtils.getInstance().getUserId(), time + "", (time + 86400000L) + "", "0",SharedPreferenceUtils.getInstance().getBlueAddress()}));
        int avg = 0;
        int max = 0;
        for (HeartData item : mHeartDataList) {
            // setLineChartData compares these rewritten times for exact equality with startTime
            // plus whole minutes, so only records landing on such a minute are drawn.
            item.setStartTime(BaseDataManager.getMonmentTime(item.getStartTime()));

            if (max < item.getHeartNumber()) max = item.getHeartNumber();
            avg += item.getHeartNumber();
            Log.e("qob", "heartData: " + item.getHeartNumber() + " time " + item.getStartTime());
        }
        // The average is the integer mean over all records, e.g. 60, 70 and 83 give 71; a zero sum
        // shows --.
        if (avg > 0 && mHeartDataList != null && mHeartDataList.size() > 0)
            upHeartText(avg / mHeartDataList.size(), max);
        else upHeartText(0, 0);

        setLineChartData(0, time);
    }

    /**
     * Like loadDayHeart but for any day start: it clears the line chart first and draws before
     * updating the texts.
     */
    private void timeLoadDayHeart(long startTime) {
        mChart.setVisibility(View.GONE);
        mLineChart.setVisibility(View.VISIBLE);
        mLineChart.clear();
        if (mHeartDataList != null && mHeartDataList.size() > 0)
            mHeartDataList.clear();

        mHeartDataList.addAll((Collection<? extends HeartData>) DataManagerFactory.getInstance().getHeartDataManager().getDataList(new String[]{"" + SharedPreferenceUtils.getInstance().getUserId(), startTime + "", (startTime + 86400000L) + "", "0",SharedPreferenceUtils.getInstance().getBlueAddress()}));
        int avg = 0;
        int max = 0;
        for (HeartData item : mHeartDataList) {
            item.setStartTime(BaseDataManager.getMonmentTime(item.getStartTime()));
            if (item.getHeartNumber() > max) max = item.getHeartNumber();
            avg += item.getHeartNumber();
        }
        Log.e("qob", "timeLoadDayHeart " + mHeartDataList.size() + " time " + startTime);
        setLineChartData(0, startTime);

        // A positive sum implies at least one record, so the division cannot be by zero.
        if (avg > 0) upHeartText(avg / mHeartDataList.size(), max);
        else upHeartText(0, 0);
    }

    /**
     * Zero or negative values display as -- bpm.
     */
    private void upHeartText(int avg, int max) {
        if (avg > 0) data_text_1.setText(avg + " bpm");
        else data_text_1.setText("-- bpm");
        if (max > 0) data_text_2.setText(max + " bpm");
        else data_text_2.setText("-- bpm");
    }

    /**
     * Configures the heart chart once: touch and drag on, all scaling off, no grid, right axis or
     * description, a marker view for touched points, minute-indexed x labels and a fixed left
     * axis.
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
        //设置是否具有交互性，默认支持拖拽与双击放大
        mLineChart.setTouchEnabled(true);
        //是否允许拖拽
        mLineChart.setDragEnabled(true);
        //图表最小收缩坐标轴范围
        float scaleMinima = 1;
        mLineChart.setScaleMinima(1, 0);
        //是否允许伸缩
        mLineChart.setScaleEnabled(false);
        //是否允许X轴伸缩
        mLineChart.setScaleXEnabled(false);
        //是否允许Y轴伸缩
        mLineChart.setScaleYEnabled(false);
        mLineChart.setAutoScaleMinMaxEnabled(false);

        mLineChart.setPivotX(1f);

        //设置为false时，X轴与Y轴可分别缩放
        mLineChart.setPinchZoom(false);

        mLineChart.setBackgroundColor(Color.parseColor("#01000000"));

        //是否绘制网格背景
        mLineChart.setDrawGridBackground(false);
        mLineChart.getLegend().setEnabled(false);

        //不显示Y轴右侧的边线
        mLineChart.getAxisRight().setEnabled(false);

        //边框颜色
        mLineChart.setBorderColor(Color.parseColor("#00000000"));
        // 是否绘制边框
        mLineChart.setDrawBorders(false);

        // 设置最大对放大的缩放
        mLineChart.getViewPortHandler().setMaximumScaleX(scaleMinima * 4);

        // 不显示图表的说明, 不设置时会出现"Description Label" 的默认标签
        mLineChart.getDescription().setEnabled(false);

        Legend legend = mLineChart.getLegend();
        //设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm即可
        legend.setForm(Legend.LegendForm.EMPTY);

        // The legend was disabled above; this later call re-enables it, and the EMPTY form draws
        // no shape beside the entries.
        legend.setEnabled(true);

        // 设置标记视图
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);

        mLineChart.setMarker(mv);
        //XY轴的设置
        //X轴设置显示位置在底部
        XAxis xAxis = mLineChart.getXAxis();
        // 设置X轴字体颜色
        xAxis.setTextColor(Color.WHITE);
        //线颜色
        xAxis.setAxisLineColor(Color.parseColor("#66ffffff"));

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        xAxis.setGranularity(1f);
        xAxis.setLabelCount(60 * 20);
        xAxis.setValueFormatter(new IAxisValueFormatter() {


            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Values are minute indices from setLineChartData. Below 0 shows 00:00, 1440 or
                // more shows 23:59, and inside the range only the exact minutes 0, 300, 700, 1100
                // and 1400 get a label; every other value gets an empty string.
                if (value < 0 || value >= 60 * 24) {
                    if (value < 0) return "00:00";
                    else return "23:59";
                } else {
                    int time = (int) value;

                    if (time == 0) {
                        return "00:00";
                    } else if (time == 5 * 60) {
                        return "06:00";
                    } else if (time == 11 * 60 + 40) {
                        return "12:00";
                    } else if (time == 18 * 60 + 20) {
                        return "18:00";
                    } else if (time == 23 * 60 + 20) {
                        return "24:00";
                    }
                }
                return "";
            }
        });

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setAxisLineColor(Color.parseColor("#00ffffff"));
        leftAxis.setGridColor(Color.parseColor("#66ffffff"));
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(Color.WHITE);
        // The y range stays 10 to 220 whatever the data, since auto min/max scaling is off.
        leftAxis.setAxisMinimum(10f);
        leftAxis.setAxisMaximum(220f);
        leftAxis.setSpaceBottom(0);

        leftAxis.setSpaceTop(40);
        // 设置Y轴刻度数
        leftAxis.setLabelCount(5);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return (int) value + "";
            }
        });

    }

    /**
     * Builds one entry per minute of the day starting at startTime, with x as the minute index 0
     * to 1439. A record whose start time equals that minute exactly supplies its heart number and
     * an HH:mm label; the inner search is linear, so the cost is 1440 times the record count.
     */
    private void setLineChartData(int mHeartRate, long startTime) {

        ArrayList<Entry> entries = new ArrayList<>();
        boolean loadData = false;
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        //按分钟步长赋值，根据数据
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        for (int i = 0; i < 1440; i++) {
            long minute = startTime;
            minute = minute + (i * 60 * 1000);
            boolean hasValue = false;
            for (int j = 0; j < mHeartDataList.size(); j++) {
                if (mHeartDataList.get(j).getStartTime() == minute) {
                    hasValue = true;
                    loadData = true;
                    String time = format.format(new Date(mHeartDataList.get(j).getStartTime()));
                    entries.add(new HeartEntry(i, mHeartDataList.get(j).getHeartNumber(), time, 2));
                    break;
                }
            }
            // A minute without a record gets 0 and an empty label before the first matched minute
            // or when it lies in the future; after a match and up to now it gets 70 with a label.
            // Example: one record at 08:00 with now at 10:00 gives 0 for minutes 0–479, the
            // reading at 480, 70 for 481–600 and 0 after that.
            if (!hasValue) {
                int value = 0;
                String time = "";
                long nowTime = new Date().getTime();
                if (loadData && minute <= nowTime) {
                    value = 70;
                    time = format.format(new Date(minute));
                }
                entries.add(new HeartEntry(i, value, time, 2));

            }
        }

        if (entries.size() > 0) {
            LineDataSet set1 = new LineDataSet(entries, "");

            set1.setColors(new int[]{getResources().getColor(R.color.white)});
            set1.setHighLightColor(Color.parseColor("#66ffffff"));
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线

            //线不显示点
            set1.setDrawCircles(false);

            dataSets.add(set1);
        }
        LineData data = new LineData(dataSets);
        data.setValueTextSize(10f);

        data.setDrawValues(false);

        mLineChart.setData(data);

        // Moving to x equal to the entry count scrolls the view to the end of the day.
        mLineChart.moveViewToX(entries.size());
        //刷新数据

        mLineChart.invalidate();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sendStartCmd(0, false);
    }

    /**
     * Sends the real-time heart command only when K6BlueTools reports a connection; otherwise it
     * shows a toast only if showError is true.
     */
    public void sendStartCmd(int type, boolean showError) {
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.send_k6_data_type_real_heart(type);
        } else if (showError) {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }
    }

    /**
     * Messages are identified by comparing what with the hashCode of a fixed event name, so the
     * sender must use the same names.
     */
    @Override
    public void OnDataReceived(Message paramMessage) {
        //连接状态改变监听
        if (paramMessage.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()) {
            // 测量按钮只在心率页面存在
            if (K6BlueTools.isConnectOk()) {
                // A reconnect resets the button to begin_test and a disconnect hides the start
                // frame; both fields are null on non-heart pages, hence the checks.
                if (startTestTv != null) startTestTv.setText(R.string.begin_test);
            } else if (startFrame != null) {
                startFrame.setVisibility(View.GONE);
            }
        } else if (paramMessage.what == "RCVD_Daily_Heart_k6".hashCode()) {
            // On the heart page, always reloads today's heart data, whatever day is selected.
            if (mDataType == DataType.Heart) loadDayHeart();
        }
        //硬件: 心跳控制
        else if (paramMessage.what == "RCVD_DATA_TYPE_HR_CONTROL".hashCode()) {

            try {
                // The control payload is read from the Bundle under "data"; when the device
                // reports state 0 with type 0 or 1, the button goes back to begin_test. Exceptions
                // are caught and ignored, so a bad payload leaves the screen unchanged.
                K6_DATA_TYPE_HR_CONTROL hrControl = (K6_DATA_TYPE_HR_CONTROL) paramMessage.getData().getSerializable("data");

                if (hrControl.controlState == 0) {
                    switch (hrControl.controlType) {
                        case 0:
                        case 1:
                            startTestTv.setText(R.string.begin_test);
                            break;

                        default:
                            break;
                    }
                }
            } catch (Exception e) {
            }
        }
        /* 实时心跳 */
        else if (paramMessage.what == "RCVD_SPORT_HEART_FOR_SHOW".hashCode()) {
            Log.d("HistoryDataActivity", "收到实时心率");
            // Real-time heart readings also reload all of today's records on heart pages.
            if (mDataType == DataType.Heart) loadDayHeart();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除广播监听
        App.getInstance().removeBlueListen(this);
    }

    /**
     * Kinds of data the screen can show; the intent extra maps to them through the switch in
     * initView, not through their ordinals.
     */
    public enum DataType {
        STEP, DISTANCE, DURATION, CALORIE, SLEEP, Heart;
    }
}
