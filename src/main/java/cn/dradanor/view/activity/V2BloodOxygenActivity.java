/*
 * Shows one day's blood-oxygen readings and lets the user start or stop a measurement on the
 * device. The view model publishes the day's record list, the test state and the selected time;
 * setData spreads each list to a horizontal top chart, a record list in reverse order and the
 * min/max summary. The start button's own label decides whether a start (1) or stop (0) command is
 * sent, and the label in turn follows the test state from the view model. Arrow buttons move the
 * view model one day back or forward, the right title button shares a screenshot, and leaving the
 * page always sends a stop command.
 */
package cn.dradanor.view.activity;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralravik.activity.history_gps.ScreenShot;
import cn.ralravik.data.sql.entity.BloodOxygen;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.view.recycleviewdivider.RecyclerViewDivider;
import cn.dradanor.utils.share.ShareBuilder;
import cn.dradanor.utils.share.UriUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.BloodOxygenAdatper;
import cn.dradanor.view.adapter.V2BloodOxygenTopAdapter;
import cn.dradanor.vm.V2BloodOxygenVM;
import cn.dortafen.sport.databinding.V2ActivityBloodOxygenBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class V2BloodOxygenActivity extends BaseActivity<V2BloodOxygenVM, V2ActivityBloodOxygenBinding> implements View.OnClickListener {

    /**
     * Horizontal chart fed with records in received order.
     */
    V2BloodOxygenTopAdapter topAdapter;
    /**
     * Record list fed with the same records reversed.
     */
    BloodOxygenAdatper recordAdapter;
    /**
     * Starts empty and is handed to the record adapter before any data arrives.
     */
    List<BloodOxygen> records;
    TextView minTimeView;
    TextView minValueView;
    TextView maxTimeView;
    TextView maxValueView;
    TextView minTitleView;
    TextView maxTitleView;
    /**
     * Lowest and highest readings of the last non-empty list, set in setMinAndMaxPressure.
     */
    BloodOxygen minRecord;
    BloodOxygen maxRecord;
    @SuppressLint("RestrictedApi")
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_blood_oxygen);
        initImmersionBar();
        setTitle(R.string.blood_o2);
        records = new ArrayList<>();

        setBarStyle(R.drawable.back_white, Color.parseColor("#FFFFFF"), getResources().getColor(R.color.home_oxygen_color_top_bg_new), false);
        setImgBtn();
        // These views must be found before the setData call below, which writes placeholders into
        // them.
        minTimeView = findViewById(R.id.tv_min_time);
        minValueView = findViewById(R.id.tv_min_value);
        maxTimeView = findViewById(R.id.tv_max_time);
        maxValueView = findViewById(R.id.tv_max_value);
        minTitleView = findViewById(R.id.tv_min_title);
        maxTitleView = findViewById(R.id.tv_max_title);
        minTitleView.setText(R.string.blood_oxygen_value_min);
        maxTitleView.setText(R.string.blood_oxygen_value_max);

        topAdapter = new V2BloodOxygenTopAdapter();
        bindingView.topRecycleview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        bindingView.topRecycleview.setAdapter(topAdapter);
        recordAdapter = new BloodOxygenAdatper(records);
        bindingView.sportRecordRecyView.setLayoutManager(new LinearLayoutManager(this));
        bindingView.sportRecordRecyView.addItemDecoration(new RecyclerViewDivider(this, LinearLayout.HORIZONTAL, 10, ContextCompat.getColor(this, R.color.white)));
        bindingView.sportRecordRecyView.setAdapter(recordAdapter);
        bindingView.xtvStart.setOnClickListener(this);
        // Fills the summary with placeholders until the view model delivers a list.
        setData(records);
        viewModel.mArrayListMutableLiveData.observe(this, new Observer<List<BloodOxygen>>() {
            @Override
            public void onChanged(@Nullable List<BloodOxygen> bloodOxygens) {
                setData(bloodOxygens);
            }
        });

        viewModel.testStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Made visible first so that states 1 and 2 show the button again after state 0
                // hid it.
                bindingView.llTvStart.setVisibility(View.VISIBLE);
                if (integer == 0) {
                    bindingView.xtvStart.setText(R.string.begin_test);
                    //正常状态隐藏按钮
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
                // The value is in seconds and is scaled to milliseconds; zero or a negative value
                // leaves the title unchanged.
                if (aLong > 0) {
                    bindingView.tvTimeTitle.setText(TimeUtil.areaDateFormat(aLong * 1000L));
                }
            }
        });

        bindingView.ivPreDay.setOnClickListener(this);
        bindingView.ivAnextDay.setOnClickListener(this);
        bindingView.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                //获取缩放值
                float f = 1.0f - ((Math.abs(i) * 1.0f) / (float) bindingView.flRootview.getHeight());
                // Both ends of the blend are the same color resource, so the result equals that
                // color at any fraction.
                Integer evaluate = (Integer) argbEvaluator.evaluate(f, getResources().getColor(R.color.home_oxygen_color_top_bg_new), getResources().getColor(R.color.home_oxygen_color_top_bg_new));
                bindingView.llTime.setBackgroundColor(evaluate);
            }
        });
    }


    /**
     * A null or empty list writes "00:00" and "--" into the summary and gives both adapters an
     * empty list; otherwise the list goes to both adapters and the min/max summary is recomputed.
     */
    public void setData(List<BloodOxygen> bloodOxygens) {
        if (bloodOxygens == null || bloodOxygens.size() == 0) {
            minTimeView.setText("00:00");
            minValueView.setText("--");
            maxTimeView.setText("00:00");
            maxValueView.setText("--");
            bloodOxygens = new ArrayList<>();
            recordAdapter.setSportTypeList(bloodOxygens);
            topAdapter.refresh(bloodOxygens);
        } else {
            bindingView.tvGone.setVisibility(View.VISIBLE);
            // The record list gets a reversed copy, so the top chart keeps the received order.
            recordAdapter.setSportTypeList(reversalList(bloodOxygens));
            topAdapter.refresh(bloodOxygens);
            setMinAndMaxPressure(bloodOxygens);
        }
    }

    @Override
    protected void onRightImageBtnClick() {
        super.onRightImageBtnClick();
        share();
    }

    /**
     * 截图分享
     */
    private void share() {
        // The screenshot of this activity is turned into a shareable Uri and offered through the
        // share chooser.
        Uri uri = UriUtils.getUriFromFile(this, ScreenShot.shoot(this));
        ShareBuilder shareBuilder = new ShareBuilder();
        shareBuilder.setChooserTitle("选择框标题")
                .setShareType(2)
                .setShareFiles(Arrays.asList(new Uri[]{uri}))
                .build()
                .share(this);
    }

    /**
     * 反转list数据
     */
    public ArrayList<BloodOxygen> reversalList(List<BloodOxygen> list) {
        // Builds a new list, leaving the input untouched; for example [a, b, c] becomes [c, b, a].
        ArrayList<BloodOxygen> newList = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            newList.add(list.get(i));
        }
        return newList;
    }


    /**
     * Strict comparisons keep the earliest record on ties: for values 97, 95, 99, 95 the minimum
     * is the first 95 and the maximum is 99. Times are in seconds and are shown as HH:mm.
     */
    private void setMinAndMaxPressure(List<BloodOxygen> bloodOxygens) {
        if (bloodOxygens == null || bloodOxygens.size() == 0) return;
        minRecord = bloodOxygens.get(0);
        maxRecord = bloodOxygens.get(0);
        for (BloodOxygen pressure : bloodOxygens) {
            if (pressure.getOvalue() < minRecord.getOvalue()) {
                minRecord = pressure;
            }
            if (pressure.getOvalue() > maxRecord.getOvalue()) {
                maxRecord = pressure;
            }
        }
        minTimeView.setText(TimeUtil.long2String(minRecord.getTime() * 1000L, "HH:mm"));
        minValueView.setText(minRecord.getOvalue() + "%");
        maxTimeView.setText(TimeUtil.long2String(maxRecord.getTime() * 1000L, "HH:mm"));
        maxValueView.setText(maxRecord.getOvalue() + "%");
    }

    /**
     * The stop command is sent whether or not a test was running.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 发送结束检测的命令
        viewModel.sendStartCmd(0, false);
    }

    @Override
    public void onClick(View v) {
        if (v == bindingView.ivAnextDay) {
            viewModel.nextDay();
        } else if (v == bindingView.ivPreDay) {
            viewModel.preDay();
        } else {
            //发送开始或结束检测
            if (bindingView.xtvStart.getText().toString().equals(getString(R.string.begin_test))) {
                viewModel.sendStartCmd(1, false);
            } else {
                viewModel.sendStartCmd(0, false);
            }
        }
    }

}
