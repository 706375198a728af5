/*
 * Shows the detail screen for one finished GPS workout: a summary header, a route map, and
 * heart-rate, cadence, stride and pace line charts plus a heart-rate zone pie chart. One of the
 * start methods packs the workout record and optional point lists into the Intent. onCreate hands
 * them to the view model, prepares the map, then subscribes to the view model's chart configs so
 * each chart is built when its config arrives. Sharing screenshots the whole scroll view; when the
 * map is visible, a bitmap of the map is swapped in first so the screenshot captures the route.
 */
package com.daltatix.view.activity.sport;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.dortafen.sport.databinding.V2ActivityGpsSportDetailBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.ralravik.App;
import com.ralravik.activity.history_gps.ScreenShot;
import com.ralravik.data.sql.entity.DevMixSport;
import com.ralravik.data.sql.entity.GpsPoint;
import com.ralravik.data.sql.entity.GpsStepInfoPoint;
import com.ralravik.util.SpannableStringHelper;
import com.ralravik.util.TimeUtil;
import com.ralravik.util.UnitUtil;
import com.daltatix.entity.GpsSportTypeConfigItem;
import com.daltatix.utils.GpsSportHelper.GpsSportTypeConfigUtils;
import com.daltatix.utils.Utils;
import com.daltatix.utils.V2SystemUtils;
import com.daltatix.utils.share.ShareBuilder;
import com.daltatix.utils.share.UriUtils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2GpsSportActivity;
import com.daltatix.view.activity.base.BaseActivity;
import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.IMapWrapper;
import com.talsaro.v2.gps.map.MapDrawHelper;
import com.talsaro.v2.gps.map.MapFragment;
import com.talsaro.v2.gps.map.MapLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Owns the views and the chart setup, while the view model (viewModel) holds the workout record,
 * the track points and the prepared chart configs; bindingView and viewModel are supplied by
 * BaseActivity.
 */
public class V2GpsSportDetailActivity extends BaseActivity<V2GpsSportDetailVM, V2ActivityGpsSportDetailBinding> implements View.OnClickListener {

    /**
     * Intent extra keys; each start overload and setMixFromIntent must use the same keys, and
     * GPS_POINTS is also written and read through an equal string literal.
     */
    public static final String GPS_PACE_INFO = "GPS_PACE_INFO";

    public static final String GPS_POINTS = "GPS_POINTS";

    public static final String GPS_STEP_INFO = "GPS_STEP_INFO";

    public static final String SIGN_DEV_MIX = "SIGN_DEV_MIX";

    public static final String SIGN_DEV_TITLE = "SIGN_DEV_TITLE";

    public static final String TEMPLATE_HH_MM = "HH:mm";

    /**
     * Eight slice colours for the heart pie chart; setPieChartData also uses the same index to
     * tint each zone's circle icon.
     */
    public static final int[] PIE_COLORS = {
            Color.rgb(181, 194, 202), Color.rgb(129, 216, 200), Color.rgb(241, 214, 145),
            Color.rgb(108, 176, 223), Color.rgb(195, 221, 155), Color.rgb(251, 215, 191),
            Color.rgb(237, 189, 189), Color.rgb(172, 217, 243)
    };

    private View includeTopTitle;
    private ImageButton iBLeftImgBtn;
    private TextView tvbaseTitle;
    private Button btnBaseRight;

    private int xLabelNum;
    /**
     * Set from the most recent LineConfig passed to initLineChart and only logged there, so they
     * reflect whichever chart was configured last.
     */
    private long startTime;
    private long endTime;

    /**
     * Opens the screen with only the workout record and title, so the three point-list extras are
     * absent and setMixFromIntent passes nulls for them to the view model.
     */
    public static void start(Context context, String type, DevMixSport devMixSport) {
        Intent intent = new Intent(context, V2GpsSportDetailActivity.class);
        intent.putExtra(SIGN_DEV_TITLE, type);
        intent.putExtra(SIGN_DEV_MIX, devMixSport);
        context.startActivity(intent);
    }


    /**
     * Passes ArrayLists so they travel as Serializable extras; setMixFromIntent casts them back to
     * List with the same keys.
     */
    public static void start(Context context, String type, DevMixSport devMixSport, ArrayList<GpsPoint> gpsPointList,
                             ArrayList<GpsStepInfoPoint> stepPoints, ArrayList<GpsStepInfoPoint> paceInfoPoints) {
        Intent intent = new Intent(context, V2GpsSportDetailActivity.class);
        intent.putExtra(SIGN_DEV_TITLE, type);
        intent.putExtra(SIGN_DEV_MIX, devMixSport);
        intent.putExtra("GPS_POINTS", gpsPointList);
        intent.putExtra(GPS_STEP_INFO, stepPoints);
        intent.putExtra(GPS_PACE_INFO, paceInfoPoints);
        Lg.e("结束时候的数据devMix:" + devMixSport);
        Lg.e("结束时候的数据gpsPoint:" + gpsPointList);
        Lg.e("结束时候的数据stepInfo:" + stepPoints);
        Lg.e("结束时候的数据paceInfo:" + paceInfoPoints);
        context.startActivity(intent);
    }

    /**
     * Message id posted by the map-loaded callback in initMap and matched in the handler below.
     */
    private final int MAP_LOADED = 1;
    MapFragment mMapFragment;//地图fragment
    IMapWrapper mMapWrapper;//包装器 map相关的操作全在此
    MapDrawHelper mMapDrawHelper;//地图上点的轨迹绘制
    MapLayout mapLayout;//地图的触摸拦截层。用于屏蔽地图的手势事件


    /**
     * Handles the delayed MAP_LOADED message: if the map exists and the view model has track
     * points, the camera is zoomed to fit them and then the track is drawn over them. Any other
     * message id is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MAP_LOADED) {
                if (mMapWrapper != null) {
                    if (viewModel.pointData.getValue() != null) {
                        mMapWrapper.zoom(viewModel.pointData.getValue(), true);
                        // Drawing runs after the zoom on the same point list, so the track is laid
                        // over the already-fitted camera.
                        mMapDrawHelper.draw(viewModel.pointData.getValue(), 2);
                        Log.d("zhou", "points=" + viewModel.pointData.getValue().toString());
                    }
                }
            }
        }
    };


    /**
     * Order matters: setMixFromIntent fills the view model that initMap and intData read, and
     * heartTextTitleView fills the zone view arrays before any pie data can be written into them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Map setup runs before the layout is set, so the map type is chosen before the map
        // fragment in the layout is created.
        GPSMapInitUtils.init(App.getInstance().getMapType(), App.getInstance(), V2GpsSportActivity.class);
        setContentView(R.layout.v2_activity_gps_sport_detail);
        includeTopTitle = findViewById(R.id.include_title_bar);
        iBLeftImgBtn = includeTopTitle.findViewById(R.id.base_left_imgBtn);
        tvbaseTitle = includeTopTitle.findViewById(R.id.base_title_tv);
        btnBaseRight = includeTopTitle.findViewById(R.id.base_right_btn);
        // The title bar's right button is repurposed as the share button; its clicks go to
        // onClick.
        btnBaseRight.setVisibility(View.VISIBLE);
        btnBaseRight.setText(getString(R.string.share_text));
        iBLeftImgBtn.setOnClickListener(this);
        btnBaseRight.setOnClickListener(this);
        setMixFromIntent();
        initMap();
        heartTextTitleView();
        intData();
    }


    /**
     * Registers one observer per chart config; each builds its chart only when a non-null config
     * is posted. It then fills the summary text, units and empty-state labels at once, since those
     * read the workout record directly.
     */
    private void intData() {
        viewModel.mHeartLineConfig.observe(this, new Observer<V2GpsSportDetailVM.LineConfig>() {
            @Override
            public void onChanged(V2GpsSportDetailVM.LineConfig heartLineConfig) {
                //  如果有数据。 初始化Linechart 并绑定数据
                if (heartLineConfig != null) {
                    initLineChart(bindingView.homeLineChart, heartLineConfig);
                    setHeartDatas(heartLineConfig);
                }
            }
        });
        viewModel.mCadenceConfig.observe(this, new Observer<V2GpsSportDetailVM.LineConfig>() {
            @Override
            public void onChanged(V2GpsSportDetailVM.LineConfig cadencePoints) {
                if (cadencePoints != null) {
                    initLineChart(bindingView.cadenceLineChart, cadencePoints);
                    setCadenceDatas(cadencePoints);
                }
            }
        });

        viewModel.mStrideConfig.observe(this, new Observer<V2GpsSportDetailVM.LineConfig>() {
            @Override
            public void onChanged(V2GpsSportDetailVM.LineConfig strideConfig) {
                if (strideConfig != null) {
                    initLineChart(bindingView.strideLineChart, strideConfig);
                    setStrideDatas(strideConfig);
                }
            }
        });

        viewModel.mPaceConfig.observe(this, new Observer<V2GpsSportDetailVM.LineConfig>() {
            @Override
            public void onChanged(V2GpsSportDetailVM.LineConfig paceConfig) {
                if (paceConfig != null) {
                    initLineChart(bindingView.paceLineChart, paceConfig);
                    setPaceDatas(paceConfig);
                }
            }
        });

        // The pace bar view is hidden when the list is null or empty; otherwise it gets the points
        // together with the workout start and end times.
        viewModel.paceViewData.observe(this, new Observer<List<GpsStepInfoPoint>>() {
            @Override
            public void onChanged(List<GpsStepInfoPoint> gpsStepInfoPoints) {
                if (null==gpsStepInfoPoints||gpsStepInfoPoints.size()==0){
                    bindingView.gpsPaceView.setVisibility(View.GONE);
                }else{
                    bindingView.gpsPaceView.setDatas(gpsStepInfoPoints,viewModel.mMixSport.getStartTime(),viewModel.mMixSport.getEndTime());
                }
            }
        });

        refresh();
        initUnit();
        initEmptyText();
    }

    /**
     * Five rows for the heart-rate zone legend (title, time, colour dot), filled by
     * heartTextTitleView and written by setPieChartData in map order.
     */
    public TextView[] textTitle = new TextView[5];
    public TextView[] textTimeLevel = new TextView[5];
    public ImageView[] levelImage = new ImageView[5];

    /**
     * Must run before any heart data arrives, because setPieChartData writes through these arrays
     * by index.
     */
    private void heartTextTitleView() {
        textTitle[0] = bindingView.tvTitleLevel1;
        textTitle[1] = bindingView.tvTitleLevel2;
        textTitle[2] = bindingView.tvTitleLevel3;
        textTitle[3] = bindingView.tvTitleLevel4;
        textTitle[4] = bindingView.tvTitleLevel5;
        textTimeLevel[0] = bindingView.tvResultLevel1;
        textTimeLevel[1] = bindingView.tvResultLevel2;
        textTimeLevel[2] = bindingView.tvResultLevel3;
        textTimeLevel[3] = bindingView.tvResultLevel4;
        textTimeLevel[4] = bindingView.tvResultLevel5;
        levelImage[0] = bindingView.ivCicleBgLevel1;
        levelImage[1] = bindingView.ivCicleBgLevel2;
        levelImage[2] = bindingView.ivCicleBgLevel3;
        levelImage[3] = bindingView.ivCicleBgLevel4;
        levelImage[4] = bindingView.ivCicleBgLevel5;

    }

    private void initEmptyText() {
        bindingView.tvHeartNoData.setText(R.string.gps_detail_no_data);
        bindingView.tvStrideNoData.setText(R.string.gps_detail_no_data);
        bindingView.tvPaceNoData.setText(R.string.gps_detail_no_data);
        bindingView.tvCadenceNoData.setText(R.string.gps_detail_no_data);
    }

    /**
     * Builds each unit label in parentheses from string resources; cadence is steps per minute and
     * pace is minutes per kilometre.
     */
    private void initUnit() {
        bindingView.tvHeartRateUnit.setText("(" + getString(R.string.Comment_Bpm) + ")");
        bindingView.tvStrideUnit.setText("(" + getString(R.string.stride_unit) + ")");
        bindingView.tvCadenceUnit.setText("(" + getString(R.string.liu_steps) + "/" + getString(R.string.Comment_Minute) + ")");
        bindingView.tvPaceUnit.setText("(" + getString(R.string.Comment_Minute) + "/" + getString(R.string.Comment_Kilometer) + ")");
    }

    /**
     * 开始分享
     */
    private void share() {
        //截取整个滚动页面
        File snapshotFile = ScreenShot.shootScrollView(V2GpsSportDetailActivity.this, bindingView.scrollView);
        // Converts the screenshot file into a Uri that can be handed to other apps in the share
        // chooser.
        Uri shareUri = UriUtils.getUriFromFile(this, snapshotFile);
        // Shares exactly one file, the screenshot, and closes the loading dialog once the share
        // has been launched.
        new ShareBuilder().setChooserTitle(getString(R.string.share_title))
                .setShareType(2)
                .setShareFiles(Arrays.asList(shareUri))
                .build()
                .share(V2GpsSportDetailActivity.this);
        dismissLoading();
    }

    /**
     * Returns true only when every permission in the branch is already granted; otherwise it asks
     * for them with request code 3 and returns false, so the caller stops and
     * onRequestPermissionsResult resumes the flow.
     */
    private boolean requestExternalStoragePermission() {
        // API 33 and above use the per-media read permissions; older versions use the read and
        // write external storage pair.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            if (this.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED ||
                    this.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED ||
                    this.checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                this.requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}, 3); // 3 is your own request_code
                return false;
            } else {
                return true;
            }
        } else {
            if (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3); // 3 is your own request_code
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Handles the answer to request code 3 from requestExternalStoragePermission; only when the
     * first two results are granted does it call onRightBtnClick, and any other outcome just logs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 3) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults.length > 1
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Log.e("qob", "coarse location permission granted");

                onRightBtnClick();

            } else {
                Log.e("qob", "coarse location permission not granted");
            }
        }
    }

    //刷新表单数据
    private void refresh() {
        // The workout record is read from the view model, where setMixFromIntent placed it, so
        // this must run after that call.
        DevMixSport mixSport = viewModel.mMixSport;
        //开始时间
        bindingView.tvStartTime.setText(TimeUtil.areaDateTimeFormat(mixSport.getStartTime()));
        //距离
        bindingView.length.setText(new SpannableStringHelper.Builder()
                .content(TimeUtil.tranStr(UnitUtil.getDistance(mixSport.getDistance())))
                .unit(UnitUtil.getDistanceUnit())
                .unitRelateSize(0.3f)
                .create());
        //配速
        bindingView.gpsSummaryView.setPace(UnitUtil.km_h2Avgpace((float) (mixSport.getSpeed() * 3.6)));
        // The millisecond span is cast to int and then divided, giving whole seconds: 1,800,000 ms
        // becomes 1800 before being formatted.
        bindingView.gpsSummaryView.setTime(TimeUtil.getSleepFromTime((int) (mixSport.getEndTime() - mixSport.getStartTime()) / 1000));
        //步数和卡路里
        bindingView.gpsSummaryView.setStep(mixSport.getCount());
        bindingView.gpsSummaryView.setCalurio(new SpannableStringHelper.Builder()
                .content(TimeUtil.tranK2(mixSport.getCalorie()))
                .unit(this.getResources().getString(R.string.Comment_CalorieBig))
                .unitRelateSize(0.3f)
                .create());
        // With no display config, only the summary figures above are filled; chart section
        // visibility and the title text are skipped.
        if (viewModel.mShowSportType == null) return;
        /**
         * 数据消失显示处理
         */
        if (viewModel.mShowSportType.showHeart) {
            bindingView.rlHeartView.setVisibility(View.VISIBLE);
        } else {
            bindingView.rlHeartView.setVisibility(View.GONE);
        }
        // Sport type 1 hides the pace and cadence sections even when the config asks to show them.
        if (viewModel.mShowSportType.showPace && mixSport.getSportType() != 1) {
            bindingView.rlPaceView.setVisibility(View.VISIBLE);
        } else {
            bindingView.rlPaceView.setVisibility(View.GONE);
        }

        if (viewModel.mShowSportType.showCadence && mixSport.getSportType() != 1) {
            bindingView.rlCadenceView.setVisibility(View.VISIBLE);
        } else {
            bindingView.rlCadenceView.setVisibility(View.GONE);
        }

        if (viewModel.mShowSportType.showStride) {
            bindingView.rlStrideView.setVisibility(View.VISIBLE);
        } else {
            bindingView.rlStrideView.setVisibility(View.GONE);
        }

        // Written last, so the title is set only when a display config exists.
        tvbaseTitle.setText(getIntent().getStringExtra(SIGN_DEV_TITLE));
    }


    /**
     * Reads all four extras and hands them to the view model, which exposes the points and chart
     * configs used by the rest of the screen.
     */
    private void setMixFromIntent() {
        viewModel.setDevMixSport((DevMixSport) getIntent().getSerializableExtra(SIGN_DEV_MIX),
                (List<GpsPoint>) getIntent().getSerializableExtra("GPS_POINTS"),
                (List<GpsStepInfoPoint>) getIntent().getSerializableExtra(GPS_STEP_INFO),
                (List<GpsStepInfoPoint>) getIntent().getSerializableExtra(GPS_PACE_INFO));

        // The summary view gets its own deserialised copy of the workout record, then a display
        // config chosen by sport type and reserveInt_1.
        bindingView.gpsSummaryView.setDevMixSport((DevMixSport) getIntent().getSerializableExtra(SIGN_DEV_MIX));
        bindingView.gpsSummaryView.configSummaryDisplay(GpsSportTypeConfigUtils.getInstance(this.getApplication())
                .getConfigs(viewModel.mMixSport.getSportType(), viewModel.mMixSport.getReserveInt_1()));

        // True when the sport type's test-interface display config contains a "length" entry.
        boolean isKmMile = GpsSportTypeConfigItem.hasConfig("length",
                GpsSportTypeConfigUtils.getInstance(this.getApplication()).
                        getTestInterfaceDisplay(viewModel.mMixSport.getSportType()).getTestInterfaceDisplay());
        // The length row follows that config only when reserveInt_1 is non-zero; when it is zero
        // the row keeps its layout visibility unless the riding check below hides it.
        if (viewModel.mMixSport.getReserveInt_1() != 0){
            bindingView.rlLength.setVisibility(isKmMile ? View.VISIBLE : View.GONE);
        }
        //完赛模式配置
        if (bindingView.gpsSummaryView.showCompleteDistance(viewModel.mMixSport.getSportType())) {
            bindingView.rlLength.setVisibility(View.GONE);
        }
        //骑行模式不显示距离
        if (viewModel.mMixSport.getReserveInt_1() == 0 && bindingView.gpsSummaryView.showRiding(viewModel.mMixSport.getSportType())) {
            bindingView.rlLength.setVisibility(View.GONE);
        }

        setTitle(getIntent().getStringExtra(SIGN_DEV_TITLE));
    }


    /**
     * 初始化地图，没有轨迹点时隐藏地图
     */
    private void initMap() {
        // With no track points, the map container is hidden and the fragment, wrapper and draw
        // helper stay null; onClick and the handler check for this.
        if (viewModel.pointData.getValue() == null || viewModel.pointData.getValue().size() == 0) {
            bindingView.mapLayout.setVisibility(View.GONE);
            return;
        }
        mMapFragment = (MapFragment) this.getSupportFragmentManager().findFragmentById(R.id.map_fragment);

        mMapWrapper = mMapFragment.getMapWrapper();
        mMapDrawHelper = new MapDrawHelper(mMapWrapper);

        mapLayout = bindingView.getRoot().findViewById(R.id.map_layout);


        // Gestures are off so the map acts as a static picture inside the scrolling page.
        mMapWrapper.setAllGesturesEnabled(false);
        mMapWrapper.setOnMapLoadedCallback(new IMapWrapper.MapLoadedCallback() {
            @Override
            public void onMapLoadedCallback() {
                // Zooming and drawing are deferred 2000 ms after the map reports loaded, via the
                // MAP_LOADED message handled above.
                handler.sendEmptyMessageDelayed(MAP_LOADED, 2000);
            }
        });
    }


    /**
     * 细化为Hour
     *
     * @param t
     * @param increase
     * @return
     */
    public long getTime(long t, int increase) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(t);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.add(Calendar.HOUR_OF_DAY, increase);
        return instance.getTimeInMillis();

    }

    /**
     * 获取Label数目
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public int getLabCount(long startTime, long endTime) {
        Calendar instance = Calendar.getInstance();
        Calendar instance1 = Calendar.getInstance();
        instance.setTimeInMillis(startTime);
        instance1.setTimeInMillis(endTime);
        return instance1.get(Calendar.HOUR_OF_DAY) - instance.get(Calendar.HOUR_OF_DAY) + 1;

    }


    /**
     * 初始化LineChart
     *
     * @param mLineChart
     * @param lineConfig
     */
    private void initLineChart(LineChart mLineChart, V2GpsSportDetailVM.LineConfig lineConfig) {

        mLineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Clears any highlighted value when a gesture ends, so a selection marker does not
                // stay on the chart.
                mLineChart.highlightValues(null);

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
        mLineChart.setNoDataText(getString(R.string.gps_detail_no_data));
        mLineChart.setNoDataTextColor(Color.WHITE);
        mLineChart.setDrawGridBackground(false);
        // Touch, drag and every scale mode are disabled, so the chart is a fixed view of the
        // configured axis range.
        mLineChart.setTouchEnabled(false);
        mLineChart.setDragEnabled(false);
        mLineChart.setScaleMinima(1f, 0f);
        mLineChart.setScaleEnabled(false);
        mLineChart.setScaleXEnabled(false);
        mLineChart.setScaleYEnabled(false);
        mLineChart.setAutoScaleMinMaxEnabled(false);
        mLineChart.setPivotX(1f);
        // 如果设置拖动或者缩放，就可以在X或者Y轴上分别进行。如果为真，两个轴都可以缩放
        mLineChart.setPinchZoom(true);

        // set an alternative background color
        mLineChart.setBackgroundColor(Color.parseColor("#01000000"));
        mLineChart.setDrawGridBackground(false);
        // Legend visibility is switched off here, but it is re-enabled a few lines below with an
        // empty form, so no legend marker is drawn.
        mLineChart.getLegend().setEnabled(false);
        mLineChart.getAxisRight().setEnabled(false);

        mLineChart.setBorderColor(Color.parseColor("#00000000"));
        mLineChart.setDrawBorders(false);

        mLineChart.getViewPortHandler().setMaximumScaleX(4f);

        mLineChart.getDescription().setEnabled(false);
        Legend l = mLineChart.getLegend();
        l.setForm(Legend.LegendForm.EMPTY);
        l.setEnabled(true);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setTextColor(this.getResources().getColor(R.color.gps_line_color));
        leftAxis.setAxisLineColor(this.getResources().getColor(R.color.transparence));
        leftAxis.setGridColor(this.getResources().getColor(R.color.gps_line_color));
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(5, 20, 0);

        // The y range comes straight from the config; spaceBottom and spaceTop add padding
        // relative to those bounds.
        leftAxis.setAxisMinimum(lineConfig.minValue);
        leftAxis.setAxisMaximum(lineConfig.maxValue);
        leftAxis.setSpaceBottom(lineConfig.spaceBottom);
        leftAxis.setSpaceTop(lineConfig.spaceTop);
        leftAxis.setLabelCount(lineConfig.labelCount);
        if (lineConfig != null) {
            leftAxis.setValueFormatter(lineConfig.mIAxisValueFormatter);
        } else {
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int v = (int) value;
                    if (v == 0) {
                        return "";
                    }
                    return "" + v;
                }
            });
        }
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(this.getResources().getColor(R.color.gps_line_color));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(this.getResources().getColor(R.color.gps_line_color));
        xAxis.setAxisLineWidth(1f);
        xAxis.setDrawGridLines(false);
        // Sets the x-axis granularity to a dp-to-px conversion of 1.
        xAxis.setGranularity(Utils.dp2px(1));//一个条目刻度。即一个值
        startTime = lineConfig.startTime;
        endTime = lineConfig.endTime;
        xAxis.setAxisMinimum(lineConfig.axisMinimum);
        xAxis.setAxisMaximum(lineConfig.axisMaxmum);
        // Passing true forces exactly labelNum labels spread evenly between axisMinimum and
        // axisMaxmum.
        xAxis.setLabelCount(lineConfig.labelNum, true);
        Log.d("zhou", "startTime=" + startTime + " endTime=" + endTime);

        // Each x value is truncated to int and formatted by TimeUtil.s2hmStr.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float f, AxisBase axis) {
                Log.d("zhou", "f=" + f);
                return TimeUtil.s2hmStr((int) f);
            }
        });
    }

    /**
     * 设置配速的折线图数据
     *
     * @param lineConfig
     */
    private void setPaceDatas(V2GpsSportDetailVM.LineConfig<GpsStepInfoPoint> lineConfig) {
        bindingView.tvAvgPaceNum.setVisibility(View.GONE);
        if (lineConfig.maxValue > 0) {
            bindingView.tvMaxPaceNum.setText(getString(R.string.gps_sport_detail_max) + ":" + V2GpsSportDetailVM.getPaceStrBySpeed(lineConfig.maxValue));
        }
        // The overlay label is shown on top of the chart when the config reports no data; the line
        // data is still set below.
        if (lineConfig.isEmpty) {
            bindingView.tvPaceNoData.setVisibility(View.VISIBLE);
        } else {
            bindingView.tvPaceNoData.setVisibility(View.GONE);
        }

        bindingView.paceLineChart.setData(lineConfig.mLineData);
        // Scrolls the chart to x = yVals1size before redrawing.
        bindingView.paceLineChart.moveViewToX(lineConfig.yVals1size);
        bindingView.paceLineChart.invalidate();
    }


    /**
     * 步幅设置
     */
    private void setStrideDatas(V2GpsSportDetailVM.LineConfig<GpsStepInfoPoint> lineConfig) {
        if (lineConfig.avgValue > 0) {
            bindingView.tvAvgStrideNum.setText(getString(R.string.Comment_Average) + ":" + lineConfig.avgValue);
            if (lineConfig.maxValue > 0) {
                bindingView.tvMaxStrideNum.setText(getString(R.string.gps_sport_detail_max) + ":" + lineConfig.maxValue);
            }
        }
        if (lineConfig.isEmpty) {
            bindingView.tvStrideNoData.setVisibility(View.VISIBLE);
        } else {
            bindingView.tvStrideNoData.setVisibility(View.GONE);
        }

        bindingView.strideLineChart.setData(lineConfig.mLineData);
        bindingView.strideLineChart.moveViewToX(lineConfig.yVals1size);
        bindingView.strideLineChart.invalidate();
    }


    /**
     * 步频设置折线图
     */
    private void setCadenceDatas(V2GpsSportDetailVM.LineConfig<GpsStepInfoPoint> lineConfig) {
        if (lineConfig.avgValue > 0) {
            bindingView.tvAvgCadenceNum.setText(getString(R.string.Comment_Average) + ":" + lineConfig.avgValue);
            bindingView.gpsSummaryView.setStepFrequency(lineConfig.avgValue+"");
            if (lineConfig.maxValue > 0) {
                bindingView.tvMaxCadenceNum.setText(getString(R.string.gps_sport_detail_max) + ":" + lineConfig.maxValue);
            }
        }
        if (lineConfig.isEmpty) {
            bindingView.tvCadenceNoData.setVisibility(View.VISIBLE);
        } else {
            bindingView.tvCadenceNoData.setVisibility(View.GONE);
        }
        Log.d("zhoucandence", "lineData=" + lineConfig.mLineData.getDataSetCount());
        bindingView.cadenceLineChart.setData(lineConfig.mLineData);
        bindingView.cadenceLineChart.moveViewToX(lineConfig.yVals1size);
        bindingView.cadenceLineChart.invalidate();
    }


    /**
     * 设置心率
     */
    private void setHeartDatas(V2GpsSportDetailVM.LineConfig<GpsStepInfoPoint> lineConfig) {
        if (lineConfig.avgValue > 0) {
            bindingView.tvAvgHeartNum.setText(getString(R.string.Comment_Average) + ":" + lineConfig.avgValue);
            bindingView.gpsSummaryView.setHeart(lineConfig.avgValue == 0 ? "--" : lineConfig.avgValue + "");
            if (lineConfig.maxValue > 0) {
                bindingView.tvMaxHeartNum.setText(getString(R.string.gps_sport_detail_max) + ":" + lineConfig.maxValue);
            }
        }
        if (lineConfig.isEmpty) {
            bindingView.tvHeartNoData.setVisibility(View.VISIBLE);
        } else {
            bindingView.tvHeartNoData.setVisibility(View.GONE);
        }

        bindingView.homeLineChart.setData(lineConfig.mLineData);
        bindingView.homeLineChart.moveViewToX(lineConfig.yVals1size);
        bindingView.homeLineChart.invalidate();
        setPieChart(lineConfig.heartMap);
    }

    /**
     * Draws the heart-rate zone pie chart with the centre title from resources and no legend,
     * since the five zone rows act as the legend.
     */
    private void setPieChart(LinkedHashMap<String, Float> splitMap) {
        setPieChart(bindingView.heartPieChart, splitMap, getString(R.string.heart_circle_text), false);
    }

    /**
     * Shows slices as percentages of the total, with a 60% hole holding the centre title and
     * drawing starting at 120 degrees. Slice labels are hidden; the legend is shown only when
     * showLegend is true.
     */
    public void setPieChart(PieChart chart, Map<String, Float> keyValues, String title, boolean showLegend) {

        chart.setUsePercentValues(true);//按百分比显示
        chart.getDescription().setEnabled(false);
        chart.setCenterText(title);
        chart.setCenterTextColor(this.getResources().getColor(R.color.gps_line_color));
        chart.setDrawSliceText(false);//是否显示每条数据标识
        chart.setHoleColor(this.getResources().getColor(R.color.transparence));
        chart.setHoleRadius(60f);
        chart.setTransparentCircleRadius(60f);
        chart.setCenterTextSize(15f);

        chart.setRotationAngle(120f);//设置开始的角度
        //获取图注并设置显示与否
        Legend l = chart.getLegend();
        if (showLegend) {
            l.setEnabled(true);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        } else {
            l.setEnabled(false);
        }

        //初始化饼图内容
        setPieChartData(chart, keyValues);


    }


    /**
     * Walks the map in iteration order (insertion order for the LinkedHashMap used by the heart
     * chart), adding one slice per entry and filling the matching zone row. The map can hold at
     * most five entries, because the zone row arrays have five slots and a sixth index would go
     * past them.
     */
    private void setPieChartData(PieChart chart, Map<String, Float> keyValues) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        int i = 0;
        for (Map.Entry entry : keyValues.entrySet()) {
            entries.add(new PieEntry(Float.valueOf(entry.getValue().toString()), entry.getKey().toString()));
            textTitle[i].setText(entry.getKey().toString());
            // Tints the zone's circle with the same colour index the data set assigns to slice i,
            // so row and slice match.
            levelImage[i].setColorFilter(PIE_COLORS[i]);

            float value = (float) entry.getValue();


            // The same value that sizes the slice is shown as time text, truncated to int and
            // formatted by TimeUtil.s2mStr.
            textTimeLevel[i].setText(TimeUtil.s2mStr((int) value));
            i++;
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSelectionShift(5f);
        dataSet.setColors(PIE_COLORS);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.4f);

        dataSet.setValueLineColor(Color.BLUE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        PieData data = new PieData(dataSet);

        data.setValueFormatter(new PercentFormatter());
        // Percent values are still formatted but drawn in a transparent colour, so no numbers
        // appear on the slices.
        data.setValueTextColor(Color.TRANSPARENT);//百分比文字设为透明
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);

        chart.invalidate();
    }

    /**
     * The back button closes the screen; the share button runs the permission gate and then the
     * screenshot-and-share flow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_left_imgBtn:
                finish();
                break;
            case R.id.base_right_btn:
                // On systems where V2SystemUtils.systemAbove6 is true, a false result means the
                // permission request was started, so sharing waits for onRequestPermissionsResult.
                if (V2SystemUtils.systemAbove6()) {
                    // 权限失败。停止生成图片和分享
                    if (!requestExternalStoragePermission()) {
                        return;
                    }
                }
                showLoading();
                // The map appears only as a static bitmap in the screenshot, so when it is visible
                // and a wrapper exists, a map snapshot is placed as the background before the page
                // is captured.
                if (bindingView.mapLayout.getVisibility() == View.VISIBLE) {
                    //先把地图截图作为背景，再截取整个页面分享
                    if (mMapWrapper == null) {
                        share();
                    } else {
                        mMapWrapper.snapshot(new IMapWrapper.SnapshotCallback() {
                            @Override
                            public void onSnapshotReady(Bitmap bitmap) {
                                // The live map is hidden and the snapshot bitmap is shown in its
                                // place, so the scroll view screenshot contains the route image.
                                bindingView.mapLayout.setVisibility(View.GONE);
                                bindingView.mapViewBg.setVisibility(View.VISIBLE);
                                bindingView.mapViewBg.setBackground(new BitmapDrawable(getResources(), bitmap));
                                // Posting share to the background view lets the layout change take
                                // effect before the screenshot is taken.
                                bindingView.mapViewBg.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        share();
                                    }
                                });
                            }
                        });
                    }
                } else {
                    share();
                }
                // Runs right after the snapshot is requested, before the snapshot callback and the
                // posted share have run.
                dismissLoading();
                break;
            default:
                break;
        }
    }


}
