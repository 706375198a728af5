/*
 * Shows one day of stored stress readings and lets the user start or stop a live stress test on
 * the connected Bluetooth device. onCreate wires the views and two adapters, then observes three
 * StressVM LiveData values. The reading list goes to setData, which feeds the horizontal chart in
 * stored order, the detail list newest-first, and the min/max summary. The test status sets the
 * start button's label, and the chosen day sets the title. Clicks go to the view model's day
 * navigation and its start/stop command; setData writes into every adapter and summary view, so it
 * may only run once they exist.
 */
package com.daltatix.view.activity.home.stress;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortafen.sport.databinding.ActivityStressBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.history_gps.ScreenShot;
import com.ralravik.data.sql.entity.Stress;
import com.ralravik.util.TimeUtil;
import com.ralravik.util.UnitUtil;
import com.daltatix.utils.share.ShareBuilder;
import com.daltatix.utils.share.UriUtils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class StressActivity extends BaseActivity<StressVM, ActivityStressBinding> implements View.OnClickListener {

    StressAdatper mStressAdatper;
    StressTopAdapter stressTopAdapter;

    TextView tvMinTime;
    TextView tvMinValue;
    TextView tvMaxTime;
    TextView tvMaxValue;
    TextView tv_min_title;
    TextView tv_max_title;
    TextView tv_stress_desc;

    String formatMinTem = "--";
    String formatMaxTem = "--";

    List<Stress> list;

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stress);
        initImmersionBar();
        setTitle(R.string.stress);
        // The same empty list is handed to StressAdatper and then to setData, so the first pass
        // takes the empty branch and shows placeholders until the view model posts real readings.
        list = new ArrayList<>();
        setImgBtn();
        TextView tv_stress_range_one = findViewById(R.id.tv_stress_range_one);
        TextView tv_stress_range_two = findViewById(R.id.tv_stress_range_two);
        TextView tv_stress_range_three = findViewById(R.id.tv_stress_range_three);
        TextView tv_stress_range_four = findViewById(R.id.tv_stress_range_four);
        TextView tv_stress_range_five = findViewById(R.id.tv_stress_range_five);
        tvMinTime = findViewById(R.id.tv_min_time);
        tvMinValue = findViewById(R.id.tv_min_value);
        tvMaxTime = findViewById(R.id.tv_max_time);
        tvMaxValue = findViewById(R.id.tv_max_value);
        tv_min_title = findViewById(R.id.tv_min_title);
        tv_max_title = findViewById(R.id.tv_max_title);
        tv_stress_desc = findViewById(R.id.tv_stress_desc);


        // The five labels mark the chart scale from 100 at the top down to 20 in steps of 20,
        // matching the 100..20 range StressTopAdapter gives each bar.
        tv_stress_range_one.setText(UnitUtil.getTempratra(100));
        tv_stress_range_two.setText(UnitUtil.getTempratra(80));
        tv_stress_range_three.setText(UnitUtil.getTempratra(60));
        tv_stress_range_four.setText(UnitUtil.getTempratra(40));
        tv_stress_range_five.setText(UnitUtil.getTempratra(20));
        tv_min_title.setText(R.string.stress_value_min);
        tv_max_title.setText(R.string.stress_value_max);
        tv_stress_desc.setText(getString(R.string.stress_desc));
        stressTopAdapter = new StressTopAdapter();
        bindingView.topRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bindingView.topRecycleview.setAdapter(stressTopAdapter);
        mStressAdatper = new StressAdatper(list);
        bindingView.sportRecordRecyView.setLayoutManager(new LinearLayoutManager(this));
        bindingView.sportRecordRecyView.setAdapter(mStressAdatper);
        bindingView.tvStart.setOnClickListener(this);
        setData(list);


        // The view model posts a fresh list on every day change, reload message or test start, and
        // each one fully redraws both lists and the summary.
        viewModel.mArrayListMutableLiveData.observe(this, new Observer<List<Stress>>() {
            @Override
            public void onChanged(List<Stress> stresses) {
                setData(stresses);
            }
        });
        viewModel.testStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A failed connection and the ready state both show the begin label; onClick later
                // compares the button text against that label to pick start or stop, so the text
                // itself carries the test state.
                if (integer == StressVM.STATUS_BLUE_FAILED) {
                    bindingView.tvStart.setText(R.string.begin_test);
                } else if (integer == StressVM.STATUS_READY) {
                    bindingView.tvStart.setText(R.string.begin_test);
                } else if (integer == StressVM.STATUS_TESTING) {
                    bindingView.tvStart.setText(R.string.end_test);
                }
            }
        });
        viewModel.choiceTimeLiveData.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                // choiceTime is in seconds, so it is multiplied by 1000 before formatting; a value
                // of 0 or less leaves the title unchanged.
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
        share();
    }

    /**
     * Saves a screenshot of this activity, turns the file into a Uri and passes a one-item list to
     * ShareBuilder with a chooser title and share type 2.
     */
    private void share() {

        Uri file_uri = null;
        java.io.File save_path = ScreenShot.shoot(this);
        file_uri = UriUtils.getUriFromFile(this, save_path);

        ShareBuilder builder = new ShareBuilder();
        ShareBuilder shareBuilder = builder.setChooserTitle(getString(R.string.share_title)).
                setShareType(2);
        List<Uri> uriList = new ArrayList<>();
        uriList.add(file_uri);
        shareBuilder.setShareFiles(uriList);
        shareBuilder.build().share(this);
    }


    /**
     * A null or empty list resets both times to "00:00" and both values to "--", gives both
     * adapters a new empty list and hides tvGone. Any other list shows tvGone, gives the detail
     * list a reversed copy, gives the chart the list as is, and computes the extremes.
     */
    public void setData(List<Stress> list_bp) {
        if (list_bp == null || list_bp.size() == 0) {
            tvMinTime.setText("00:00");
            tvMinValue.setText("--");
            tvMaxTime.setText("00:00");
            tvMaxValue.setText("--");
            ArrayList<Stress> sportRecordHistoryList = new ArrayList<>();
            mStressAdatper.setSportTypeList(sportRecordHistoryList);
            stressTopAdapter.refresh(sportRecordHistoryList);
            bindingView.tvGone.setVisibility(View.GONE);
            return;
        }
        bindingView.tvGone.setVisibility(View.VISIBLE);
        mStressAdatper.setSportTypeList(reversalList(list_bp));
        stressTopAdapter.refresh(list_bp);
        setMinAndMaxPressure(list_bp);
    }

    /**
     * Builds a new list back to front and leaves the input unchanged; for example [a, b, c]
     * becomes [c, b, a].
     */
    public ArrayList<Stress> reversalList(List<Stress> list) {
        ArrayList<Stress> list2 = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            list2.add(list.get(i));
        }
        return list2;
    }


    Stress minBp;
    Stress maxBp;

    /**
     * Both extremes start at the first reading and are updated in a single pass. Strict
     * comparisons keep the earliest reading on ties, so values 30, 50, 30, 50 give the minimum at
     * index 0 and the maximum at index 1. Times are in seconds and are multiplied by 1000L before
     * being shown as HH:mm.
     */
    private void setMinAndMaxPressure(List<Stress> list_bp) {
        if (list_bp != null && list_bp.size() != 0) {
            minBp = list_bp.get(0);
            maxBp = list_bp.get(0);
            for (Stress bp : list_bp) {
                if (bp.getStress() < minBp.getStress()) {
                    minBp = bp;
                }
                if (bp.getStress() > maxBp.getStress()) {
                    maxBp = bp;
                }
            }

            tvMinTime.setText(TimeUtil.long2String(minBp.getTime() * 1000L, "HH:mm"));
            tvMaxTime.setText(TimeUtil.long2String(maxBp.getTime() * 1000L, "HH:mm"));
            tvMinValue.setText(minBp.getStress() + "");
            tvMaxValue.setText(maxBp.getStress() + "");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving the screen sends stop value 0 so a running test does not continue; b is false,
        // so no toast appears if the device is disconnected.
        viewModel.sendStartCmd(0, false);
    }

    @Override
    public void onClick(View view) {
        if (view == bindingView.ivAnextDay) {
            viewModel.nextDay();
        } else if (view == bindingView.ivPreDay) {
            viewModel.preDay();
        } else {
            // Only three views use this listener, so any click that is not a day arrow comes from
            // tvStart. The begin label sends 1 to start; any other label sends 0 to stop.
            if (bindingView.tvStart.getText().toString().equals(getString(R.string.begin_test))) {
                viewModel.sendStartCmd(1, false);
            } else {
                viewModel.sendStartCmd(0, false);
            }
        }

    }
}
