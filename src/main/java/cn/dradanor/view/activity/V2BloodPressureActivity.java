/*
 * Shows one day of blood-pressure readings from V2BloodPressureVM and lets the user start or stop
 * a test, step between days and share a screenshot. onCreate wires the views, both adapters and
 * the LiveData observers. Each list the view model posts goes through setData, which fills the
 * horizontal top list, passes a reversed copy to the record list and fills the lowest/highest
 * summary through setMinAndMaxPressure. Test status from the view model sets the start button's
 * label, and onClick reads that label back to decide which command to send.
 */
package cn.dradanor.view.activity;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ralravik.activity.history_gps.ScreenShot;
import cn.ralravik.data.sql.entity.BloodPressure;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.view.recycleviewdivider.RecyclerViewDivider;
import cn.dradanor.utils.share.ShareBuilder;
import cn.dradanor.utils.share.UriUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.BloodPressureAdatper;
import cn.dradanor.view.adapter.V2BloodPressureTopAdapter;
import cn.dradanor.vm.V2BloodPressureVM;
import cn.dortafen.sport.databinding.V2ActivityBloodPressureBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("RestrictedApi")
public class V2BloodPressureActivity extends BaseActivity<V2BloodPressureVM, V2ActivityBloodPressureBinding>
        implements View.OnClickListener {

    BloodPressureAdatper pressureAdapter;
    /**
     * Created in the instance initializer below, so it exists before onCreate registers the offset
     * listener that uses it.
     */
    private ArgbEvaluator argbEvaluator;
    {
        argbEvaluator = new ArgbEvaluator();
    }

    /**
     * Hands bindingView.rootView to ImmersionBar as the title bar view; called once from onCreate.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_blood_pressure);
        initImmersionBar();
        setTitle(R.string.blood_pressure);
        // Created before the adapter and the first setData call, both of which read it.
        pressures = new ArrayList<>();
        setBarStyle(R.drawable.back_white,
                Color.parseColor("#FFFFFF"),
                getResources().getColor(R.color.home_pressure_color_top_bg_new), false);
        setImgBtn();
        // The summary TextViews are looked up before setData(pressures) below, which writes
        // placeholder text into them when the list is empty.
        minTimeView = findViewById(R.id.tv_min_time);
        minValueView = findViewById(R.id.tv_min_value);
        maxTimeView = findViewById(R.id.tv_max_time);
        maxValueView = findViewById(R.id.tv_max_value);
        bindingView.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the app bar's vertical offset, 0 when fully expanded and negative as it
                // collapses, so the fraction falls from 1 toward 0 as the bar moves up by
                // flRootview's height; for example, height 400 and offset -100 give 1 - 100/400 =
                // 0.75.
                float alphaScrollFraction = 1 -  Math.abs(i) * 1F / (bindingView.flRootview.getHeight());
                Integer argb = (Integer) argbEvaluator.evaluate(alphaScrollFraction, getResources().getColor(R.color.home_pressure_color_top_bg_new), getResources().getColor(R.color.home_pressure_color_top_bg_new));
                bindingView.llTime.setBackgroundColor(argb);
            }
        });

        topAdapter = new V2BloodPressureTopAdapter();
        bindingView.topRecycleview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        bindingView.topRecycleview.setAdapter(topAdapter);

        pressureAdapter = new BloodPressureAdatper( pressures);
        Log.d("devtag","BloodBloodPressureAdatper list ="+pressures);
        bindingView.sportRecordRecyView.setLayoutManager(new LinearLayoutManager(this));
        bindingView.sportRecordRecyView.addItemDecoration(new RecyclerViewDivider(this, 0, 10, ContextCompat.getColor(this, R.color.white)));
        bindingView.sportRecordRecyView.setAdapter(pressureAdapter);
        bindingView.xtvStart.setOnClickListener(this);
        // Runs with the still-empty list, so the summary starts with the 00:00 and -- placeholders
        // and both adapters start empty until the view model posts data.
        setData(pressures);

        viewModel.mArrayListMutableLiveData.observe(this, new Observer<List<BloodPressure>>() {
            @Override
            public void onChanged(@Nullable List<BloodPressure> data) {
                setData(data);
            }
        });
        viewModel.testStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer data) {
                // The row is made visible first, so statuses 1, 2 and any other value leave it
                // shown; only 0 hides it again.
                bindingView.llTvStart.setVisibility(View.VISIBLE);
                // The label set here is what onClick compares against to choose between commands 1
                // and 0.
                if (data == 0) {
                    bindingView.xtvStart.setText(R.string.begin_test);
                    bindingView.llTvStart.setVisibility(View.GONE);
                } else if (data == 1) {
                    bindingView.xtvStart.setText(R.string.begin_test);
                } else if (data == 2) {
                    bindingView.xtvStart.setText(R.string.end_test);
                }

            }
        });

        viewModel.choiceTimeLiveData.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long time) {
                // time is in seconds and is multiplied by 1000 for TimeUtil; a value of 0 or less
                // leaves the previous title in place.
                if (time > 0) {
                    bindingView.tvTimeTitle.setText(TimeUtil.areaDateFormat(time * 1000));
                }
            }
        });

        topAdapter.refresh(pressures);

        bindingView.ivPreDay.setOnClickListener(this);
        bindingView.ivAnextDay.setOnClickListener(this);
    }

    @Override
    protected void onRightImageBtnClick() {
        super.onRightImageBtnClick();
        share();
    }

    /**
     * Captures the current screen with ScreenShot.shoot, turns the resulting file into a Uri
     * through UriUtils and shares that single file with share type 2 via ShareBuilder.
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

    List<BloodPressure> pressures;
    TextView minTimeView;
    TextView minValueView;
    TextView maxTimeView;
    TextView maxValueView;
    V2BloodPressureTopAdapter topAdapter;

    private void test() {
        BloodPressure pressure = new BloodPressure();
        pressure.setTime(System.currentTimeMillis() / 1000);
        pressures.add(pressure);
    }

    /**
     * Hold the readings picked by the last non-empty setMinAndMaxPressure call; an empty list
     * leaves them at their previous values.
     */
    BloodPressure minPressure;
    BloodPressure maxPressure;

    /**
     * The lowest reading is the one with the smallest diastolic value, and the highest is the one
     * with the largest systolic value; strict comparisons keep the earliest entry on ties. For
     * 120/80, 110/70 and 140/85, the minimum is 110/70 and the maximum 140/85. Times are seconds
     * scaled to milliseconds and shown as HH:mm, and values are shown as systolic/diastolic.
     */
    private void setMinAndMaxPressure(List<BloodPressure> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        minPressure = list.get(0);
        maxPressure = list.get(0);
        for (BloodPressure pressure : list) {
            if (pressure.getDiastolicPressure() < minPressure.getDiastolicPressure()) {
                minPressure = pressure;
            }
            if (pressure.getSystolicPressure() > maxPressure.getSystolicPressure()) {
                maxPressure = pressure;
            }
        }
        minTimeView.setText(TimeUtil.long2String(minPressure.getTime() * 1000, "HH:mm"));
        minValueView.setText(minPressure.getSystolicPressure() + "/" + minPressure.getDiastolicPressure());
        maxTimeView.setText(TimeUtil.long2String(maxPressure.getTime() * 1000, "HH:mm"));
        maxValueView.setText(maxPressure.getSystolicPressure() + "/" + maxPressure.getDiastolicPressure());
    }


    public void setData(List<BloodPressure> list) {
        Log.d("devtag","getBloodPressure = "+list);
        // Null or empty input resets the summary to placeholders and clears both lists; tvGone and
        // the record list keep whatever visibility they already had.
        if (list == null || list.size() == 0) {
            minTimeView.setText("00:00");
            minValueView.setText("--");
            maxTimeView.setText("00:00");
            maxValueView.setText("--");
            pressureAdapter.setSportTypeList(new ArrayList());
            topAdapter.refresh(new ArrayList<>());
            return;
        }

            bindingView.tvGone.setVisibility(View.VISIBLE);
            bindingView.sportRecordRecyView.setVisibility(View.VISIBLE);
            // The top list gets the data in arriving order, while the record adapter gets it
            // reversed, so the last reading is first in its list.
            topAdapter.refresh(list);
            pressureAdapter.setSportTypeList(reversalList(list));
            setMinAndMaxPressure(list);
    }

    //反转排序
    public ArrayList<BloodPressure> reversalList(List<BloodPressure> sportRecordList) {
        // Builds a new list by walking the input from its last index down to 0, leaving the input
        // untouched: [a, b, c] becomes [c, b, a], and an empty list gives an empty list.
        ArrayList<BloodPressure> newList = new ArrayList();
        for (int i = sportRecordList.size() - 1; i >= 0; i--) {
            BloodPressure userSportRecord = sportRecordList.get(i);
            newList.add(userSportRecord);
        }
        return newList;
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, sends command 0 with false, the same command the start
        // button sends when its label is not begin_test.
        super.onBackPressed();
        viewModel.sendStartCmd(0, false);
    }

    @Override
    public void onClick(View view) {
        if (view == bindingView.ivAnextDay) {
            viewModel.nextDay();
        } else if (view == bindingView.ivPreDay) {
            viewModel.preDay();
        } else if (view == bindingView.xtvStart) {
            // The label set by the testStatus observer decides the command: begin_test sends 1,
            // and any other label, such as end_test, sends 0; both pass true here.
            if (bindingView.xtvStart.getText().toString().equals(getString(R.string.begin_test))) {
                viewModel.sendStartCmd(1, true);
            } else {
                viewModel.sendStartCmd(0, true);

            }
        }
    }
}
