/*
 * Shows one day's blood oxygen readings: a horizontal strip of per-reading bars, a detail list,
 * the lowest and highest readings with their times, a start/stop test button, previous and next
 * day arrows, and a screenshot share action. The view model drives the screen through LiveData:
 * the reading list goes to setData, the test status sets the button label, and the chosen day sets
 * the date title. The button's own label is the test state that onClick reads to choose between
 * starting and stopping, and leaving with back sends the stop value too.
 */
package com.daltatix.view.activity.home.oxygen;

import android.animation.ArgbEvaluator;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortafen.sport.databinding.V2ActivityBloodOxygenBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.history_gps.ScreenShot;
import com.ralravik.data.sql.entity.BloodOxygen;
import com.ralravik.util.TimeUtil;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.utils.share.ShareBuilder;
import com.daltatix.utils.share.UriUtils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class V2BloodOxygenActivity extends BaseActivity<V2BloodOxygenVM, V2ActivityBloodOxygenBinding> implements View.OnClickListener {

    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    BloodOxygenAdatper mBloodOxygenAdatper;
    V2BloodOxygenTopAdapter mV2BloodOxygenTopAdapter;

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
        // list has to exist before the adapter is built with it and before the first setData call
        // below.
        list = new ArrayList<>();
       setImgBtn();
        // These views must be found before setData runs, since it writes to them.
        tvMinTime = (TextView) findViewById(R.id.tv_min_time);
        tvMinValue = (TextView) findViewById(R.id.tv_min_value);
        tvMaxTime = (TextView) findViewById(R.id.tv_max_time);
        tvMaxValue = (TextView) findViewById(R.id.tv_max_value);

        tv_min_title = (TextView) findViewById(R.id.tv_min_title);
        tv_max_title = (TextView) findViewById(R.id.tv_max_title);
        tv_min_title.setText(R.string.blood_oxygen_value_min);
        tv_max_title.setText(R.string.blood_oxygen_value_max);



        mV2BloodOxygenTopAdapter = new V2BloodOxygenTopAdapter();
        // Horizontal layout so the top strip scrolls sideways.
        bindingView.topRecycleview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        bindingView.topRecycleview.setAdapter(mV2BloodOxygenTopAdapter);
        //添加点击事件
        mV2BloodOxygenTopAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
            }
        });


        mBloodOxygenAdatper = new BloodOxygenAdatper(list);
        bindingView.sportRecordRecyView.setLayoutManager(new LinearLayoutManager(this));
        bindingView.sportRecordRecyView.setAdapter(mBloodOxygenAdatper);
        bindingView.xtvStart.setOnClickListener(this);
        // Starts from the empty state: placeholder times and dashes, empty adapters and tvGone
        // hidden until readings arrive.
        setData(list);


        viewModel.mArrayListMutableLiveData.observe(this, new Observer<List<BloodOxygen>>() {
            @Override
            public void onChanged(List<BloodOxygen> bloodOxygens) {
                // Kept in step with the view model's latest list.
                list = bloodOxygens;
                setData(bloodOxygens);
            }
        });

        viewModel.testStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Failed and ready both show begin_test and testing shows end_test; onClick relies
                // on these exact labels.
                if (integer == V2BloodOxygenVM.STATUS_BLUE_FAILED) {
                    bindingView.xtvStart.setText(R.string.begin_test);
                } else if (integer == V2BloodOxygenVM.STATUS_READY) {
                    bindingView.xtvStart.setText(R.string.begin_test);
                } else if (integer == V2BloodOxygenVM.STATUS_TESTING) {
                    bindingView.xtvStart.setText(R.string.end_test);
                }
            }
        });

        viewModel.choiceTimeLiveData.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                // Values are seconds; zero or negative leaves the previous title in place.
                if (aLong > 0) {
                    bindingView.tvTimeTitle.setText(TimeUtil.areaDateFormat(aLong * 1000));
                }
            }
        });
        bindingView.ivPreDay.setOnClickListener(this);
        bindingView.ivAnextDay.setOnClickListener(this);

    }


    public void setData(List<BloodOxygen> BloodOxygens) {
        if (BloodOxygens == null || BloodOxygens.size() == 0) {
            tvMinTime.setText("00:00");
            tvMinValue.setText("--");
            tvMaxTime.setText("00:00");
            tvMaxValue.setText("--");
            ArrayList<BloodOxygen> bloodOxygenArrayList = new ArrayList<>();
            mBloodOxygenAdatper.setSportTypeList(bloodOxygenArrayList);
            mV2BloodOxygenTopAdapter.refresh(bloodOxygenArrayList);
            bindingView.tvGone.setVisibility(View.GONE);
        } else {
            bindingView.tvGone.setVisibility(View.VISIBLE);
            // The detail list gets a reversed copy while the top strip keeps the delivered order.
            mBloodOxygenAdatper.setSportTypeList(reversalList(BloodOxygens));
            mV2BloodOxygenTopAdapter.refresh(BloodOxygens);
            setMinAndMaxPressure(BloodOxygens);
        }
    }

    @Override
    protected void onRightImageBtnClick() {
        super.onRightImageBtnClick();
        share();
    }

    private void share() {
        // The shared file is a screenshot of this activity turned into a Uri.
        Uri uri = UriUtils.getUriFromFile(this, ScreenShot.shoot(this));
        new ShareBuilder()
                .setChooserTitle(getString(R.string.share_title))
                .setShareType(2)
                .setShareFiles(Arrays.asList(uri))
                .build()
                .share(this);
    }

    /**
     * Builds a new list in reverse, leaving the input untouched: [a, b, c] becomes [c, b, a].
     */
    public ArrayList<BloodOxygen> reversalList(List<BloodOxygen> list) {
        ArrayList<BloodOxygen> listreversal = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            listreversal.add(list.get(i));
        }
        return listreversal;
    }


    TextView tvMinTime, tvMinValue, tvMaxTime, tvMaxValue;
    List<BloodOxygen> list;
    TextView tv_min_title, tv_max_title;
    /**
     * Single pass with strict comparisons, so ties keep the earliest reading: values 95, 92, 92,
     * 98 give the first 92 as minimum and 98 as maximum.
     */
    private void setMinAndMaxPressure(List<BloodOxygen> bloodOxygens){
        if (bloodOxygens == null || bloodOxygens.size() == 0) {
            return;
        }
        minBp =  bloodOxygens.get(0);
        maxBp = bloodOxygens.get(0);

        for (BloodOxygen data : bloodOxygens) {
            if (data.getOvalue() < minBp.getOvalue()) {
                minBp = data;
            }
            if (data.getOvalue() > maxBp.getOvalue()) {
                maxBp = data;
            }
        }

        tvMinTime.setText(TimeUtil.long2String(minBp.getTime() * 1000L, "HH:mm"));
        tvMinValue.setText(minBp.getOvalue() + "%");
        tvMaxTime.setText(TimeUtil.long2String(maxBp.getTime() * 1000L, "HH:mm"));
        tvMaxValue.setText(maxBp.getOvalue() + "%");

    }


    BloodOxygen minBp, maxBp;

    /***
     * 关闭本页面的时候，关闭测量
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sends the same 0 value the button sends when its label is not begin_test.
        viewModel.sendStartCmd(0, false);
    }


    @Override
    public void onClick(View v) {
        if (v == bindingView.ivAnextDay) {
            viewModel.nextDay();
        } else if (v == bindingView.ivPreDay) {
            viewModel.preDay();
        } else {
            // Compares against the localized begin_test string, so any other label, including
            // end_test, sends 0.
            if (bindingView.xtvStart.getText().toString().equals(getString(R.string.begin_test))) {
                viewModel.sendStartCmd(1, false);
            } else {
                viewModel.sendStartCmd(0, false);
            }
        }
    }
}
