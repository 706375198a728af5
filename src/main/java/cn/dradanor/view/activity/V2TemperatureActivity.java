/*
 * Shows one day of temperature records as a chart strip, a newest-first list and min/max cards,
 * with a body tab and a skin tab. V2TemperatureVM pushes the day's list through
 * mArrayListMutableLiveData into setData, which feeds both adapters and, through
 * setMinAndMaxPressure, fills the cached min/max texts. The tab click handlers only swap which
 * cached pair is shown and tell the adapters which field to draw, so displayMode and the cached
 * texts are state shared between setData and the handlers. The test button, day arrows and back
 * key send commands to the view model, and testStatus decides the button's label.
 */
package cn.dradanor.view.activity;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ralravik.activity.history_gps.ScreenShot;
import cn.ralravik.data.sql.entity.Temperature;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;
import cn.dradanor.utils.share.ShareBuilder;
import cn.dradanor.utils.share.UriUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.TemperatureAdatper;
import cn.dradanor.view.adapter.V2TemperatureTopAdapter;
import cn.dradanor.vm.V2TemperatureVM;
import cn.dortafen.sport.databinding.V2ActivityTemperatureBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class V2TemperatureActivity extends BaseActivity<V2TemperatureVM, V2ActivityTemperatureBinding> implements View.OnClickListener {

    /**
     * Horizontal strip fed the records in the order the view model delivers them, unlike
     * recordAdapter.
     */
    V2TemperatureTopAdapter topAdapter;

    /**
     * Vertical record list; setData always hands it a reversed copy, never the view model's list
     * itself.
     */
    TemperatureAdatper recordAdapter;
    /**
     * Starts empty and is only used to build recordAdapter and for the first setData call; later
     * lists from the view model replace the adapters' data without being stored here.
     */
    List<Temperature> temperatureList;


    TextView minTimeView;
    TextView minValueView;
    TextView maxTimeView;
    TextView maxValueView;

    TextView minTitleView;
    TextView maxTitleView;
    TextView descView;
    TextView skinTempView;
    TextView tempView;
    /**
     * Body-temperature extremes of the last non-empty list; the skin extremes stay local to
     * setMinAndMaxPressure.
     */
    Temperature minTemperature;
    Temperature maxTemperature;

    /**
     * The texts cache the last formatted min/max and their times, so the tab click handlers can
     * redraw without rescanning the list. They stay "--" and "00:00" until the first non-empty
     * list arrives.
     */
    String minTempText = "--";
    String maxTempText = "--";

    String minSkinTempText = "--";
    String maxSkinTempText = "--";
    String minTimeText = "00:00";
    String maxTimeText = "00:00";
    String minSkinTimeText = "00:00";
    String maxSkinTimeText = "00:00";
    int displayMode = 0; //0=体温  1=皮肤温

    /**
     * Blends the time bar's background colour from the app bar scroll offset in onOffsetChanged.
     */
    @SuppressLint("RestrictedApi")
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Makes rootView the title bar, so the status bar area is inset above it.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_temperature);
        initImmersionBar();
        setTitle(R.string.temperature);

        temperatureList = new ArrayList<>();


        setBarStyle(R.drawable.back_white, Color.parseColor("#FFFFFF"),
                getResources().getColor(R.color.home_temperature_color_top_bg), false);
        // Shows the right image button, whose click runs share through onRightImageBtnClick.
        setImgBtn();

        TextView one = findViewById(R.id.tv_temperature_range_one);
        TextView two = findViewById(R.id.tv_temperature_range_two);
        TextView three = findViewById(R.id.tv_temperature_range_three);
        TextView four = findViewById(R.id.tv_temperature_range_four);
        TextView five = findViewById(R.id.tv_temperature_range_five);

        minTimeView = findViewById(R.id.tv_min_time);
        minValueView = findViewById(R.id.tv_min_value);
        maxTimeView = findViewById(R.id.tv_max_time);
        maxValueView = findViewById(R.id.tv_max_value);

        minTitleView = findViewById(R.id.tv_min_title);
        maxTitleView = findViewById(R.id.tv_max_title);

        descView = findViewById(R.id.tv_temperature_desc);
        tempView = findViewById(R.id.tv_tempera);
        skinTempView = findViewById(R.id.tv_skin_temperature);
        // The body tab starts selected to match displayMode 0.
        tempView.setSelected(true);

        // Scale labels from 45 down to 25 go through the same UnitUtil.getTempratra conversion as
        // the min/max values, so the axis and the cards use the same unit.
        one.setText(UnitUtil.getTempratra(45));
        two.setText(UnitUtil.getTempratra(40));
        three.setText(UnitUtil.getTempratra(35));
        four.setText(UnitUtil.getTempratra(30));
        five.setText(UnitUtil.getTempratra(25));

        minTitleView.setText(R.string.temperature_value_min);
        maxTitleView.setText(R.string.temperature_value_max);

        // A stored unit of 0 selects tem_desc1; every other value selects tem_desc2.
        if (SharedPreferenceUtils.getInstance().isTemperatureUnit() == 0) {
            descView.setText(getString(R.string.tem_desc1));
        } else {
            descView.setText(getString(R.string.tem_desc2));
        }

        topAdapter = new V2TemperatureTopAdapter();
        bindingView.topRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        bindingView.topRecycleview.setAdapter(topAdapter);

        recordAdapter = new TemperatureAdatper(temperatureList);
        bindingView.sportRecordRecyView.setLayoutManager(new LinearLayoutManager(this));
        bindingView.sportRecordRecyView.setAdapter(recordAdapter);

        bindingView.xtvStart.setOnClickListener(this);

        // Called with the empty list after all views and both adapters exist, because setData
        // writes to the views and adapters; this shows the "--" and "00:00" placeholders until the
        // view model delivers data.
        setData(temperatureList);
        viewModel.mArrayListMutableLiveData.observe(this, new Observer<List<Temperature>>() {
            @Override
            public void onChanged(@Nullable List<Temperature> temperatureList) {

                // Null is allowed here; setData treats it like an empty list.
                setData(temperatureList);
            }
        });


        /***体温***/
        tempView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps on the tab that is already selected do nothing; otherwise the cached
                // body texts are restored without rescanning the data.
                if (!tempView.isSelected()) {
                    tempView.setSelected(true);
                    displayMode = 0;

                    skinTempView.setSelected(false);
                    topAdapter.refreshTopAdapter(true);
                    recordAdapter.refreshAdapter(true);
                    minTimeView.setText(minTimeText);
                    maxTimeView.setText(maxTimeText);
                    minValueView.setText(String.format("%s%s", minTempText, UnitUtil.getTempratraUnit()));
                    maxValueView.setText(String.format("%s%s", maxTempText, UnitUtil.getTempratraUnit()));
                }
            }
        });

        /***皮肤***/
        skinTempView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the body tab but with the skin caches, and false tells both adapters to
                // show skin values.
                if (!skinTempView.isSelected()) {
                    tempView.setSelected(false);
                    displayMode = 1;
                    skinTempView.setSelected(true);
                    recordAdapter.refreshAdapter(false);
                    topAdapter.refreshTopAdapter(false);
                    minTimeView.setText(minSkinTimeText);
                    maxTimeView.setText(maxSkinTimeText);
                    minValueView.setText(String.format("%s%s", minSkinTempText, UnitUtil.getTempratraUnit()));
                    maxValueView.setText(String.format("%s%s", maxSkinTempText, UnitUtil.getTempratraUnit()));
                }
            }
        });

        viewModel.testStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Mapping: 0 hides the button row, 1 shows it labelled begin_test, 2 shows it
                // labelled end_test; any other value shows the row and keeps the previous label.
                bindingView.llTvStart.setVisibility(View.VISIBLE);
                if (integer == 0) {
                    bindingView.xtvStart.setText(R.string.begin_test);
                    bindingView.llTvStart.setVisibility(View.GONE);
                } else if (integer == 1) {
                    bindingView.xtvStart.setText(R.string.begin_test);
                } else if (integer == 2) {
                    bindingView.xtvStart.setText(R.string.end_test);
                }
            }
        });


        viewModel.choiceTimeLiveData.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long aLong) {
                // The value is in seconds and is multiplied by 1000 for the formatter; zero or
                // negative values leave the title unchanged.
                if (aLong > 0) {
                    bindingView.tvTimeTitle.setText(TimeUtil.areaDateFormat(aLong * 1000));
                }
            }
        });
        bindingView.ivPreDay.setOnClickListener(this);
        bindingView.ivAnextDay.setOnClickListener(this);


        /**滑动时更新时间栏背景色**/

        bindingView.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // rate goes from 1 when expanded down toward 0 as the bar collapses; for example
                // an offset of -100 with a header 400 px high gives 1 - 100/400 = 0.75.
                float rate = 1.0f - Math.abs(verticalOffset) * 1.0f / bindingView.flRootview.getHeight();
                Integer color = (Integer) argbEvaluator.evaluate(rate, getResources().getColor(R.color.home_temperature_color_top_bg),
                        getResources().getColor(R.color.home_temperature_color_top_bg));
                bindingView.llTime.setBackgroundColor(color);

            }
        });
    }


    @Override
    protected void onRightImageBtnClick() {
        super.onRightImageBtnClick();
        share();
    }


    /**
     * Takes a screenshot to a file, turns it into a Uri and passes it as the only file to a
     * chooser with share type 2.
     */
    private void share() {
        File file = ScreenShot.shoot(this);
        Uri uri = UriUtils.getUriFromFile(this, file);

        new ShareBuilder()
                .setChooserTitle("选择框标题")
                .setShareType(2)
                .setShareFiles(Arrays.asList(uri))
                .build()
                .share(this);

    }


    /**
     * Converts seven fixed Celsius thresholds with UnitUtil.getTempratra and formats each to one
     * decimal followed by the current unit suffix, for example "37.0" plus the unit.
     */
    public void setDesc() {

        double temp1 = Double.parseDouble("37");
        double temp2 = Double.parseDouble("36.2");

        double temp3 = Double.parseDouble("37.2");
        double temp4 = Double.parseDouble("37.3");

        double temp5 = Double.parseDouble("38");
        double temp6 = Double.parseDouble("38.1");
        double temp7 = Double.parseDouble("40");

        double temp11 = UnitUtil.getTempratra(temp1);
        String result1 = String.format("%s%s", new DecimalFormat("#0.0").format(temp11), UnitUtil.getTempratraUnit());

        double temp22 = UnitUtil.getTempratra(temp2);
        String result2 = String.format("%s%s",new DecimalFormat("#0.0").format(temp22),UnitUtil.getTempratraUnit());


        double temp33 = UnitUtil.getTempratra(temp3);
        String result3 = String.format("%s%s",new DecimalFormat("#0.0").format(temp33),UnitUtil.getTempratraUnit());


        double temp44 = UnitUtil.getTempratra(temp4);
        String result4 = String.format("%s%s",new DecimalFormat("#0.0").format(temp44),UnitUtil.getTempratraUnit());


        double temp55 = UnitUtil.getTempratra(temp5);
        String result5 = String.format("%s%s",new DecimalFormat("#0.0").format(temp55),UnitUtil.getTempratraUnit());


        double temp66 = UnitUtil.getTempratra(temp6);
        String result6 = String.format("%s%s",new DecimalFormat("#0.0").format(temp66),UnitUtil.getTempratraUnit());


        double temp77 = UnitUtil.getTempratra(temp7);
        String result7 = String.format("%s%s",new DecimalFormat("#0.0").format(temp77),UnitUtil.getTempratraUnit());

    }


    /**
     * Null or empty resets the time and value views and gives both adapters a fresh empty list.
     * The cached min/max texts are reset to "--" as well.
     */
    public void setData(List<Temperature> temperatureList) {
        if (temperatureList == null || temperatureList.size() == 0) {
            minTimeView.setText("00:00");
            minValueView.setText("--");

            maxTimeView.setText("00:00");
            maxValueView.setText("--");
            minTempText = maxTempText = "--";
            minSkinTempText = maxSkinTempText = "--";
            minTimeText = maxTimeText = minSkinTimeText = maxSkinTimeText = "00:00";

            List<Temperature> sportDataArrayList1 = new ArrayList<>();
            recordAdapter.setSportTypeList(sportDataArrayList1);
            topAdapter.refresh(sportDataArrayList1);
        } else {


            // tvGone is only shown here; the empty branch leaves its visibility as it was.
            bindingView.tvGone.setVisibility(View.VISIBLE);
            // The list gets a reversed copy while topAdapter keeps the original order, so the list
            // shows the newest record first if the view model delivers them oldest first.
            ArrayList<Temperature> sportDataArrayList = reversalList(temperatureList);  //时间由大到小排列
            recordAdapter.setSportTypeList(sportDataArrayList);
            topAdapter.refresh(temperatureList);
            setMinAndMaxPressure(temperatureList);
        }

    }

    /**
     * Builds a new list from the last element to the first; the input is not changed, and an empty
     * input gives an empty list.
     */
    public ArrayList<Temperature> reversalList(List<Temperature> all) {
        ArrayList<Temperature> sportDataArrayList = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            sportDataArrayList.add(all.get(i));
        }
        return sportDataArrayList;
    }


    /**
     * Picks the body extremes by getTem and the skin extremes by getSkinTem; each tab shows its own
     * pair with their times.
     */
    private void setMinAndMaxPressure(List<Temperature> temperatureList) {
        // Repeats setData's guard so the get(0) calls below cannot fail.
        if (temperatureList == null || temperatureList.size() == 0) {
            return;
        }
        // Every extreme starts at the first record, so a one-item list makes that record both the
        // minimum and the maximum.
        minTemperature = temperatureList.get(0);
        maxTemperature = temperatureList.get(0);
        Temperature minSkinTemperature = temperatureList.get(0);
        Temperature maxSkinTemperature = temperatureList.get(0);

        // The comparisons are strict, so on ties the earliest record wins. A getTem or getSkinTem
        // that is not numeric throws NumberFormatException.
        for (Temperature temperature : temperatureList) {
            if (Double.parseDouble(temperature.getTem()) < Double.parseDouble(minTemperature.getTem())) {
                minTemperature = temperature;
            }
            if (Double.parseDouble(temperature.getTem()) > Double.parseDouble(maxTemperature.getTem())) {
                maxTemperature = temperature;
            }
            if (Double.parseDouble(temperature.getSkinTem()) < Double.parseDouble(minSkinTemperature.getSkinTem())) {
                minSkinTemperature = temperature;
            }
            if (Double.parseDouble(temperature.getSkinTem()) > Double.parseDouble(maxSkinTemperature.getSkinTem())) {
                maxSkinTemperature = temperature;
            }
        }

        // Record times are in seconds and become milliseconds before formatting as HH:mm.
        minTimeText = TimeUtil.long2String(minTemperature.getTime() * 1000L, "HH:mm");
        maxTimeText = TimeUtil.long2String(maxTemperature.getTime() * 1000L, "HH:mm");
        minSkinTimeText = TimeUtil.long2String(minSkinTemperature.getTime() * 1000L, "HH:mm");
        maxSkinTimeText = TimeUtil.long2String(maxSkinTemperature.getTime() * 1000L, "HH:mm");

        // Both caches are refreshed in both modes; only the shown pair goes into the value views.
        if (displayMode == 0) {
            minTimeView.setText(minTimeText);
            maxTimeView.setText(maxTimeText);
            double temp1 = UnitUtil.getTempratra(Double.parseDouble(minTemperature.getTem()));
            // "#0.0" keeps one decimal and a leading zero, for example 36.48 gives "36.5" and 0.4
            // gives "0.4".
            minTempText = new DecimalFormat("#0.0").format(temp1);
            minValueView.setText(String.format("%s%s", minTempText, UnitUtil.getTempratraUnit()));


            double temp2 = UnitUtil.getTempratra(Double.parseDouble(maxTemperature.getTem()));
            maxTempText = new DecimalFormat("#0.0").format(temp2);
            maxValueView.setText(String.format("%s%s", maxTempText, UnitUtil.getTempratraUnit()));


            double temp3 = UnitUtil.getTempratra(Double.parseDouble(minSkinTemperature.getSkinTem()));
            minSkinTempText = new DecimalFormat("#0.0").format(temp3);

            double temp4 = UnitUtil.getTempratra(Double.parseDouble(maxSkinTemperature.getSkinTem()));
            maxSkinTempText = new DecimalFormat("#0.0").format(temp4);

        } else {
            minTimeView.setText(minSkinTimeText);
            maxTimeView.setText(maxSkinTimeText);
            // In skin mode the body texts are still cached but not shown, so a later switch to the
            // body tab shows current values.
            minTempText = new DecimalFormat("#0.0").format(UnitUtil.getTempratra(Double.parseDouble(minTemperature.getTem())));
            maxTempText = new DecimalFormat("#0.0").format(UnitUtil.getTempratra(Double.parseDouble(maxTemperature.getTem())));

            double temp3 = UnitUtil.getTempratra(Double.parseDouble(minSkinTemperature.getSkinTem()));
            minSkinTempText = new DecimalFormat("#0.0").format(temp3);

            minValueView.setText(String.format("%s%s", minSkinTempText, UnitUtil.getTempratraUnit()));


            double temp4 = UnitUtil.getTempratra(Double.parseDouble(maxSkinTemperature.getSkinTem()));
            maxSkinTempText = new DecimalFormat("#0.0").format(temp4);

            maxValueView.setText(String.format("%s%s", maxSkinTempText, UnitUtil.getTempratraUnit()));
        }


    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, command 0 is sent, the same one the button sends when
        // its label is not begin_test.
        super.onBackPressed();
        viewModel.sendStartCmd(0, false);
    }

    @Override
    public void onClick(View v) {

        // The two day arrows ask the view model for another day, which is expected to arrive back
        // through mArrayListMutableLiveData and setData.
        if (v == bindingView.ivAnextDay) {
            viewModel.nextDay();
            return;
        }

        if (v == bindingView.ivPreDay) {
            viewModel.preDay();
            return;
        }

        // Any other click is the start button, and its label decides the command: begin_test sends
        // 1, any other label sends 0, so the label set by testStatus controls what a tap does.
        if (bindingView.xtvStart.getText().toString().equals(getString(R.string.begin_test))) {
            viewModel.sendStartCmd(1, false);
        } else {
            viewModel.sendStartCmd(0, false);
        }
    }

}
