/*
 * Shows one day of temperature readings: a horizontal bar strip, a list, and the lowest and
 * highest body or skin reading with its time. It also lets the user step between days, start or
 * stop a live measurement, and share a screenshot. onCreate binds the views and sets the scale
 * labels, then observes three view model streams. The reading list goes to setData, the test
 * status relabels the start button, and the chosen day sets the title. setData fills both adapters
 * and calls setMinAndMaxPressure, which caches formatted body and skin extremes. The two tab
 * listeners swap between those caches using flag.
 */
package com.daltatix.view.activity.home.temperature;

import android.animation.ArgbEvaluator;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortafen.sport.databinding.V2ActivityTemperatureBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.history_gps.ScreenShot;
import com.ralravik.data.sql.entity.Temperature;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;
import com.ralravik.util.UnitUtil;
import com.daltatix.utils.share.ShareBuilder;
import com.daltatix.utils.share.UriUtils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class V2TemperatureActivity extends BaseActivity<V2TemperatureVM, V2ActivityTemperatureBinding> implements View.OnClickListener {
    /**
     * Records holding the lowest and highest body reading from the last non-empty setData call;
     * they stay null until then. The skin extremes exist only as locals inside
     * setMinAndMaxPressure.
     */
    Temperature minBp;
    Temperature maxBp;
    TextView tvMinTime;
    TextView tvMinValue;
    TextView tvMaxTime;
    TextView tvMaxValue;
    TextView tv_min_title;
    TextView tv_max_title;
    TextView tv_temperature_desc;
    /**
     * Formatted values and their times are cached so switching tabs can redisplay them without
     * recomputing. They read "--" and "00:00" until setMinAndMaxPressure has run.
     */
    String formatMinTem = "--";
    String formatMaxTem = "--";
    String formatMinSkinTem = "--";
    String formatMaxSkinTem = "--";
    String formatMinTime = "00:00";
    String formatMaxTime = "00:00";
    String formatMinSkinTime = "00:00";
    String formatMaxSkinTime = "00:00";
    /**
     * 0 while the body tab is selected and 1 for skin. Both tab listeners write it, and
     * setMinAndMaxPressure reads it to decide which cached pair reaches the views after a data
     * refresh.
     */
    int flag = 0;
    /**
     * Starts empty and is handed to TemperatureAdatper and to the first setData call. Later lists
     * from the view model go to the adapters directly and never replace this field.
     */
    List<Temperature> list;
    TemperatureAdatper mTemperatureAdatper;
    TextView tv_skin_temperature;
    TextView tv_tempera;
    V2TemperatureTopAdapter v2TemperatureTopAdapter;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public void initImmersionBar() {
        // Applies ImmersionBar to this activity with rootView as the title bar view.
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_temperature);
        initImmersionBar();
        setTitle(R.string.temperature);
        list = new ArrayList<>();
        setImgBtn();
        TextView tvRangeOne = findViewById(R.id.tv_temperature_range_one);
        TextView tvRangeTwo = findViewById(R.id.tv_temperature_range_two);
        TextView tvRangeThree = findViewById(R.id.tv_temperature_range_three);
        TextView tvRangeFour = findViewById(R.id.tv_temperature_range_four);
        TextView tvRangeFive = findViewById(R.id.tv_temperature_range_five);

        tvMinTime = findViewById(R.id.tv_min_time);
        tvMinValue = findViewById(R.id.tv_min_value);

        tvMaxTime = findViewById(R.id.tv_max_time);
        tvMaxValue = findViewById(R.id.tv_max_value);
        tv_min_title = findViewById(R.id.tv_min_title);
        tv_max_title = findViewById(R.id.tv_max_title);
        tv_temperature_desc = findViewById(R.id.tv_temperature_desc);
        tv_tempera = findViewById(R.id.tv_tempera);
        tv_skin_temperature = findViewById(R.id.tv_skin_temperature);

        // The body tab starts selected, which matches flag's initial value of 0.
        tv_tempera.setSelected(true);

        // Scale labels run from top to bottom, 45 down to 25 in steps of 5, each formatted by
        // UnitUtil.getTempratra. These are the same two bounds V2TemperatureTopAdapter uses for
        // its bar range, so labels and bars line up.
        tvRangeOne.setText(UnitUtil.getTempratra(45));
        tvRangeTwo.setText(UnitUtil.getTempratra(40));
        tvRangeThree.setText(UnitUtil.getTempratra(35));
        tvRangeFour.setText(UnitUtil.getTempratra(30));
        tvRangeFive.setText(UnitUtil.getTempratra(25));
        tv_min_title.setText(R.string.temperature_value_min);
        tv_max_title.setText(R.string.temperature_value_max);

        // A unit setting of 0 picks tem_desc1, and any other value picks tem_desc2.
        if (SharedPreferenceUtils.getInstance().isTemperatureUnit() == 0) {
            tv_temperature_desc.setText(getString(R.string.tem_desc1));
        } else {
            tv_temperature_desc.setText(getString(R.string.tem_desc2));
        }
        v2TemperatureTopAdapter=new V2TemperatureTopAdapter();
        // The top strip scrolls horizontally, while the record list below uses the default
        // vertical layout.
        bindingView.topRecycleview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        bindingView.topRecycleview.setAdapter(v2TemperatureTopAdapter);
        mTemperatureAdatper = new TemperatureAdatper(list);
        bindingView.sportRecordRecyView.setLayoutManager(new LinearLayoutManager(this));
        bindingView.sportRecordRecyView.setAdapter(mTemperatureAdatper);
        bindingView.xtvStart.setOnClickListener(this);

        // Runs before the observers are attached so the views start with placeholders; the empty
        // list takes setData's reset branch. If the view model already holds a list, observe
        // delivers it right after this and overwrites the placeholders.
        setData(list);
        viewModel.mArrayListMutableLiveData.observe(this, new Observer<List<Temperature>>() {
            @Override
            public void onChanged(List<Temperature> temperature) {
                setData(temperature);
            }
        });
        tv_tempera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the tab that is already selected does nothing. Switching sets flag to
                // 0 and redraws both adapters in body mode. It then restores the cached body
                // strings, so no extremes are recomputed and the shown values match the last
                // setData.
                if (!tv_tempera.isSelected()) {
                    tv_tempera.setSelected(true);
                    flag = 0;
                    tv_skin_temperature.setSelected(false);
                    v2TemperatureTopAdapter.refreshTopAdapter(true);
                    mTemperatureAdatper.refreshAdapter(true);
                    tvMinTime.setText(formatMinTime);
                    tvMaxTime.setText(formatMaxTime);
                    tvMinValue.setText(String.format("%s%s", formatMinTem, UnitUtil.getTempratraUnit()));
                    tvMaxValue.setText(String.format("%s%s", formatMaxTem, UnitUtil.getTempratraUnit()));
                }
            }
        });

        tv_skin_temperature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the body tab: sets flag to 1, puts both adapters in skin mode and
                // shows the cached skin times and values.
                if (!tv_skin_temperature.isSelected()) {
                    tv_tempera.setSelected(false);
                    flag = 1;
                    tv_skin_temperature.setSelected(true);
                    v2TemperatureTopAdapter.refreshTopAdapter(false);
                    mTemperatureAdatper.refreshAdapter(false);
                    tvMinTime.setText(formatMinSkinTime);
                    tvMaxTime.setText(formatMaxSkinTime);
                    tvMinValue.setText(String.format("%s%s", formatMinSkinTem, UnitUtil.getTempratraUnit()));
                    tvMaxValue.setText(String.format("%s%s", formatMaxSkinTem, UnitUtil.getTempratraUnit()));
                }

            }
        });

        viewModel.testStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The row is made visible first and hidden again only for STATUS_BLUE_FAILED.
                // READY and TESTING keep it shown and set the button text that onClick later
                // compares to decide between start and stop.
                bindingView.llTvStart.setVisibility(View.VISIBLE);
                if (integer == viewModel.STATUS_BLUE_FAILED) {
                    bindingView.xtvStart.setText(R.string.begin_test);
                    bindingView.llTvStart.setVisibility(View.GONE);
                } else if (integer == viewModel.STATUS_READY) {
                    bindingView.xtvStart.setText(R.string.begin_test);
                } else if (integer == viewModel.STATUS_TESTING) {
                    bindingView.xtvStart.setText(R.string.end_test);
                }
            }
        });

        viewModel.choiceTimeLiveData.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                // choiceTime is in seconds, so it is multiplied by 1000 before formatting. A zero
                // or negative value leaves the title as it was.
                if (aLong > 0) {
                    bindingView.tvTimeTitle.setText(TimeUtil.areaDateFormat(aLong * 1000));
                }
            }
        });

        bindingView.ivPreDay.setOnClickListener(this);
        bindingView.ivAnextDay.setOnClickListener(this);

    }

    @Override
    protected void onRightImageBtnClick() {
        super.onRightImageBtnClick();
        // Runs after the base class handles the right image button: the screen is captured and
        // offered for sharing.
        share();
    }



    private void share() {
        // Captures the current screen to a file and turns it into a Uri. It then opens a chooser
        // with that single file, passing share type 2 as given.
        Uri uri = UriUtils.getUriFromFile(this, ScreenShot.shoot(this));

        new ShareBuilder()
                .setChooserTitle(getString(R.string.share_title))
                .setShareType(2)
                .setShareFiles(Arrays.asList(uri))
                .build()
                .share(this);
    }


    public void setDesc() {
        double min1 = Double.parseDouble("37");
        double min12 = Double.parseDouble("36.2");
        double min2 = Double.parseDouble("37.2");
        double max1 = Double.parseDouble("37.3");
        double max2 = Double.parseDouble("38");
        double max21 = Double.parseDouble("38.1");
        double max3 = Double.parseDouble("40");


        double value1 = UnitUtil.getTempratra(min1);
        String s1 = String.format("%s%s", new DecimalFormat("#0.0").format(value1), UnitUtil.getTempratraUnit());
        double value12 = UnitUtil.getTempratra(min12);
        String s12 = String.format("%s%s", new DecimalFormat("#0.0").format(value12), UnitUtil.getTempratraUnit());
        double value2 = UnitUtil.getTempratra(min2);
        String s2 = String.format("%s%s", new DecimalFormat("#0.0").format(value2), UnitUtil.getTempratraUnit());
        double value3 = UnitUtil.getTempratra(max1);
        String s3 = String.format("%s%s", new DecimalFormat("#0.0").format(value3), UnitUtil.getTempratraUnit());
        double value4 = UnitUtil.getTempratra(max2);
        String s4 = String.format("%s%s", new DecimalFormat("#0.0").format(value4), UnitUtil.getTempratraUnit());
        double value5 = UnitUtil.getTempratra(max21);
        String s5 = String.format("%s%s", new DecimalFormat("#0.0").format(value5), UnitUtil.getTempratraUnit());
        double value6 = UnitUtil.getTempratra(max3);
        String s6 = String.format("%s%s", new DecimalFormat("#0.0").format(value6), UnitUtil.getTempratraUnit());
    }

    /**
     * A null or empty list resets the time and value views to placeholders and empties both
     * adapters. It also resets the cached formatted strings to "--" and hides tvGone.
     */
    public void setData(List<Temperature> data) {

        // Both null and empty lists count as no data here, so setMinAndMaxPressure is only reached
        // with at least one record.
        if (data == null || data.size() == 0) {
            tvMinTime.setText("00:00");
            tvMinValue.setText("--");
            tvMaxTime.setText("00:00");
            tvMaxValue.setText("--");
            formatMinTem = "--";
            formatMaxTem = "--";
            formatMinSkinTem = "--";
            formatMaxSkinTem = "--";
            formatMinTime = "00:00";
            formatMaxTime = "00:00";
            formatMinSkinTime = "00:00";
            formatMaxSkinTime = "00:00";
            bindingView.tvGone.setVisibility(View.GONE);
            // A fresh empty list goes to both adapters, so neither keeps the caller's null or
            // empty instance.
            List<Temperature> list =new ArrayList<>();
            mTemperatureAdatper.setSportTypeList(list);
            v2TemperatureTopAdapter.refresh(list);
            return;
        }
        // The record list gets a reversed copy while the top strip keeps the given order. For
        // example, data [a, b, c] is drawn as a, b, c in the strip and listed as c, b, a.
        bindingView.tvGone.setVisibility(View.VISIBLE);
        mTemperatureAdatper.setSportTypeList(reversalList(data));
        v2TemperatureTopAdapter.refresh(data);
        setMinAndMaxPressure(data);
    }

    /**
     * Builds a new list in reverse order and leaves base untouched. An empty base gives an empty
     * list, and a null base throws on size().
     */
    public ArrayList<Temperature> reversalList(List<Temperature> base) {
        ArrayList<Temperature> tempList = new ArrayList<Temperature>();
        for (int i = base.size() - 1; i >= 0; i--) {
            tempList.add(base.get(i));
        }
        return tempList;
    }

    /**
     * Body and skin extremes are found independently, so the lowest body value and the lowest skin
     * value can come from different records. Example: tem 36.5 at 08:00 and 36.1 at 09:00 give a
     * minimum of 36.1 shown with time 09:00.
     */
    private void setMinAndMaxPressure(List<Temperature> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        minBp = data.get(0);
        maxBp = data.get(0);
        Temperature minSkinBp = data.get(0);
        Temperature maxSkinBp = data.get(0);
        // Body min and max are chosen by getTem, skin min and max by getSkinTem. Strict comparisons
        // keep the earliest of equal readings.
        for (Temperature bp : data) {
            // Double.parseDouble throws on a null or non-numeric reading, so every record must
            // carry a parsable getTem and getSkinTem.
            if (Double.parseDouble(bp.getTem()) < Double.parseDouble(minBp.getTem())) {
                minBp = bp;
            }
            if (Double.parseDouble(bp.getTem()) > Double.parseDouble(maxBp.getTem())) {
                maxBp = bp;
            }
            if (Double.parseDouble(bp.getSkinTem()) < Double.parseDouble(minSkinBp.getSkinTem())) {
                minSkinBp = bp;
            }
            if (Double.parseDouble(bp.getSkinTem()) > Double.parseDouble(maxSkinBp.getSkinTem())) {
                maxSkinBp = bp;
            }
        }
        // getTime is in seconds. The L suffix makes the product a long before it is formatted as
        // hours and minutes, so large timestamps cannot overflow int.
        formatMinTime = TimeUtil.long2String(minBp.getTime() * 1000L, "HH:mm");
        formatMaxTime = TimeUtil.long2String(maxBp.getTime() * 1000L, "HH:mm");
        formatMinSkinTime = TimeUtil.long2String(minSkinBp.getTime() * 1000L, "HH:mm");
        formatMaxSkinTime = TimeUtil.long2String(maxSkinBp.getTime() * 1000L, "HH:mm");
        double doubleMinTem = Double.parseDouble(minBp.getTem());
        // Readings are formatted as stored unless the unit setting is 1, in which case they pass
        // through UnitUtil.getTempratra first. The same check is repeated for each of the four
        // values.
        if (SharedPreferenceUtils.getInstance().isTemperatureUnit() == 1) {
            doubleMinTem = UnitUtil.getTempratra(doubleMinTem);
        }

        // The pattern ##.# keeps at most one decimal and drops a trailing zero: 36.25 formats as
        // 36.2 (DecimalFormat rounds half-even) and 37.0 as 37. The fixed locale gives a dot
        // separator whatever the device language is.
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
        decimalFormat.applyPattern("##.#");

        formatMinTem = decimalFormat.format(doubleMinTem);
        double doubleMaxTem = Double.parseDouble(maxBp.getTem());
        if (SharedPreferenceUtils.getInstance().isTemperatureUnit() == 1) {
            doubleMaxTem = UnitUtil.getTempratra(doubleMaxTem);

        }
        formatMaxTem = decimalFormat.format(doubleMaxTem);

        double doubleMinSkinTem = Double.parseDouble(minSkinBp.getSkinTem());
        if (SharedPreferenceUtils.getInstance().isTemperatureUnit() == 1) {
            doubleMinSkinTem = UnitUtil.getTempratra(doubleMinSkinTem);
        }
        formatMinSkinTem = decimalFormat.format(doubleMinSkinTem);
        double doubleMaxSkinTem = Double.parseDouble(maxSkinBp.getSkinTem());
        if (SharedPreferenceUtils.getInstance().isTemperatureUnit() == 1) {
            doubleMaxSkinTem = UnitUtil.getTempratra(doubleMaxSkinTem);
        }
        formatMaxSkinTem = decimalFormat.format(doubleMaxSkinTem);

        // Refreshes only the pair for the tab in use; the other pair stays cached until its tab
        // listener shows it.
        if (flag == 1) {
            tvMinTime.setText(formatMinSkinTime);
            tvMaxTime.setText(formatMaxSkinTime);
            tvMinValue.setText(String.format("%s%s", formatMinSkinTem, UnitUtil.getTempratraUnit()));
            tvMaxValue.setText(String.format("%s%s", formatMaxSkinTem, UnitUtil.getTempratraUnit()));
        } else {
            tvMinTime.setText(formatMinTime);
            tvMaxTime.setText(formatMaxTime);
            tvMinValue.setText(String.format("%s%s", formatMinTem, UnitUtil.getTempratraUnit()));
            tvMaxValue.setText(String.format("%s%s", formatMaxTem, UnitUtil.getTempratraUnit()));
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving the screen sends the stop value 0. sendStartCmd does nothing when disconnected,
        // and false suppresses its toast.
        viewModel.sendStartCmd(0, false);

    }

    @Override
    public void onClick(View v) {
        // The day arrows are matched by identity first. Any other click comes from xtvStart,
        // registered in onCreate, whose current label decides between start and stop.
        if (v == bindingView.ivAnextDay) {
            viewModel.nextDay();
            return;
        }
        if (v == bindingView.ivPreDay) {
            viewModel.preDay();
            return;
        }
        // The label reads begin_test while the status is READY or BLUE_FAILED, so this sends 1 to
        // start. Otherwise it sends 0 to stop. Either call also moves the view back to today when
        // connected.
        if (bindingView.xtvStart.getText().toString().equals(getString(R.string.begin_test))) {
            viewModel.sendStartCmd(1, false);
        } else {
            viewModel.sendStartCmd(0, false);

        }

    }
}
