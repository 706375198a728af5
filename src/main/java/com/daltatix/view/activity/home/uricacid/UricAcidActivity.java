/*
 * Shows one day of uric acid readings and lets the user step between days. The view model loads
 * the chosen day's records and posts them through LiveData, and setData then fills three areas: a
 * horizontal strip in the original order, a vertical list in reversed order, and lowest and
 * highest summary cards. The previous and next arrows ask the view model to shift the day, which
 * reloads the records and updates the date title through a second LiveData. The share actions turn
 * a screenshot file into a Uri and send it to a share chooser.
 */
package com.daltatix.view.activity.home.uricacid;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortafen.sport.databinding.ActivityUricAcidBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.history_gps.ScreenShot;
import com.ralravik.data.sql.entity.UricAcid;
import com.ralravik.util.TimeUtil;
import com.daltatix.utils.share.ShareBuilder;
import com.daltatix.utils.share.UriUtils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class UricAcidActivity extends BaseActivity<UricAcidVM, ActivityUricAcidBinding> implements View.OnClickListener {


    Context context;
    List<UricAcid> list;
    UricAcidAdapter bloodFatAdapter;
    UricAcidTopAdapter bloodFatTopAdapter;

    TextView tvMinTime;
    TextView tvMinValue;
    TextView tvMaxTime;
    TextView tvMaxValue;
    TextView tv_min_title;
    TextView tv_max_title;
    /**
     * Lowest and highest reading from the latest non-empty list, set by setMinAndMaxPressure and
     * kept between calls.
     */
    UricAcid min;
    UricAcid max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uric_acid);
        setTitle(R.string.uric_acid);
        initImmersionBar();
        setImgBtn();

        // These views must be found before the setData(list) call below, because setData writes
        // into them.
        tvMinTime = findViewById(R.id.tv_min_time);
        tvMinValue = findViewById(R.id.tv_min_value);
        tvMaxTime = findViewById(R.id.tv_max_time);
        tvMaxValue = findViewById(R.id.tv_max_value);
        tv_min_title = findViewById(R.id.tv_min_title);
        tv_max_title = findViewById(R.id.tv_max_title);
        tv_min_title.setText(getString(R.string.uric_acid_low));
        tv_max_title.setText(getString(R.string.uric_acid_high));
        // Starts empty, so the first setData call shows the placeholders until the view model
        // posts real data.
        list = new ArrayList<>();
        bloodFatTopAdapter = new UricAcidTopAdapter();
        bindingView.topRecycleview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        bindingView.topRecycleview.setAdapter(bloodFatTopAdapter);

        bloodFatAdapter = new UricAcidAdapter(list);
        bindingView.sportRecordRecyView.setLayoutManager(new LinearLayoutManager(this));
        bindingView.sportRecordRecyView.setAdapter(bloodFatAdapter);
        bindingView.xtvStart.setOnClickListener(this);
        // Runs before the observer is registered, so the screen never shows stale text while the
        // first query is pending.
        setData(list);

        // Each posting replaces everything shown: both adapters and the min/max cards are rebuilt
        // from that list alone.
        viewModel.mArrayListMutableLiveData.observe(this, new Observer<List<UricAcid>>() {
            @Override
            public void onChanged(List<UricAcid> uricAcid) {
                setData(uricAcid);
            }
        });


        // 测量状态变化时显示开始按钮
        viewModel.testStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {

                bindingView.llTvStart.setVisibility(View.VISIBLE);

            }
        });


        // 显示当前选择的日期
        viewModel.choiceTimeLiveData.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                // The value is in seconds and is multiplied by 1000 for the formatter; zero or
                // negative values leave the previous title in place.
                if (aLong > 0) {
                    bindingView.tvTimeTitle.setText(TimeUtil.areaDateFormat(aLong * 1000));
                }
            }
        });

        bindingView.ivPreDay.setOnClickListener(this);
        bindingView.ivAnextDay.setOnClickListener(this);

        context = this;
    }

    @Override
    protected void onRightImageBtnClick() {
        super.onRightImageBtnClick();
        share();
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        share();
    }

    private void share() {
        // The screenshot file from ScreenShot.shoot is turned into a content Uri so another app
        // can read it, then wrapped as a one-item list for the builder.
        Uri uri = UriUtils.getUriFromFile(this, ScreenShot.shoot(UricAcidActivity.this));

        ShareBuilder shareBuilder = new ShareBuilder();
        shareBuilder.setChooserTitle(getString(R.string.share_title))
                .setShareType(2)
                .setShareFiles(Arrays.asList(uri))
                .build()
                .share(this);
    }



    public void setData(List<UricAcid> uricAcidList) {
        // Null and empty input are treated alike: placeholder text and fresh empty lists for both
        // adapters, and tvGone is hidden.
        if (uricAcidList == null || uricAcidList.size() == 0) {
            tvMinTime.setText("00:00");
            tvMinValue.setText("--");
            tvMaxTime.setText("00:00");
            tvMaxValue.setText("--");
            ArrayList<UricAcid> uricAcids = new ArrayList<>();
            bloodFatAdapter.setSportTypeList(uricAcids);
            bloodFatTopAdapter.refresh(uricAcids);
            bindingView.tvGone.setVisibility(View.GONE);
        } else {
            bindingView.tvGone.setVisibility(View.VISIBLE);
            // The vertical list gets a reversed copy while the strip keeps the original order; for
            // readings [a, b, c] the list shows c, b, a and the strip shows a, b, c.
            ArrayList<UricAcid> uricAcids = reversalList(uricAcidList);
            bloodFatAdapter.setSportTypeList(uricAcids);
            bloodFatTopAdapter.refresh(uricAcidList);
            // Min and max are taken from the unreversed list; order does not change the result,
            // except which of several equal values is picked.
            setMinAndMaxPressure(uricAcidList);


        }



    }


    /**
     * Linear scan with strict comparisons, so among equal values the first one in the list wins;
     * for values 300, 250, 250, 410 the min is the first 250 and the max is 410. An empty list
     * returns early and leaves the placeholder text in place.
     */
    private void setMinAndMaxPressure(List<UricAcid> uricAcids) {
        if (uricAcids == null || uricAcids.size() == 0) {
            return;
        }
        min = uricAcids.get(0);
        max = uricAcids.get(0);
        for (UricAcid bloodFat : uricAcids){
            if (bloodFat.getValue() < min.getValue()){
                min = bloodFat;
            }
            if (bloodFat.getValue() > max.getValue()){
                max = bloodFat;
            }
        }


        // Record times are stored in seconds; the 1000L keeps the product in long arithmetic
        // before it is formatted as HH:mm.
        tvMinTime.setText(TimeUtil.long2String(min.getTime() * 1000L, "HH:mm"));
        // Locale.CHINA fixes '.' as the decimal separator whatever the device locale is, and
        // "#.##" drops trailing zeros, so an int value of 356 cast to float prints as "356".
        DecimalFormat decimalFormat=(DecimalFormat)DecimalFormat.getInstance(Locale.CHINA);
        decimalFormat.applyPattern("#.##");
        String minP =decimalFormat.format((float)min.getValue());
        tvMinValue.setText(minP + "\u03bcmol/L");
        tvMaxTime.setText(TimeUtil.long2String(max.getTime() * 1000L, "HH:mm"));
        String maxP = decimalFormat.format((float)max.getValue());
        tvMaxValue.setText(maxP + "\u03bcmol/L");
    }

    /**
     * 倒序排列
     */

    public ArrayList<UricAcid> reversalList(List<UricAcid> list) {
        ArrayList<UricAcid> newList=new ArrayList<>();
        for (int i=list.size()-1;i>=0;i--){
            newList.add(list.get(i));
        }
        return newList;
    }

    //沉浸式初始化
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {

        // Matches the clicked view by reference against the bound views.
        if (v ==  bindingView.ivAnextDay) {
            viewModel.nextDay();
        } else if (v ==  bindingView.ivPreDay) {
            viewModel.preDay();
        } else  if(v == bindingView.xtvStart){
            // The start button only shows a hint toast; no measurement is started from here.
            Toast.makeText(this, getString(R.string.watch_measurement_hint), Toast.LENGTH_LONG).show();
        }
    }


}
