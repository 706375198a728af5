/*
 * Shows the blood-fat readings of one selected day and lets the user step between days, share a
 * screenshot, or get a hint about measuring on the watch. BloodFatVM supplies the day's records
 * through LiveData. Each list it emits goes to setData, which fills the lower history list
 * newest-first, the horizontal chart strip, and the summary of the last record. The day arrows
 * call the view model, which reloads and re-emits both the list and the chosen day start shown in
 * the header. The reference table below is static text written once in onCreate into five copies
 * of one row layout.
 */
package com.daltatix.view.activity.home.fat;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortafen.sport.databinding.ActivityBloodFatBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.history_gps.ScreenShot;
import com.ralravik.data.sql.entity.BloodFat;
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

/**
 * 血脂
 */
public class BloodFatActivity extends BaseActivity<BloodFatVM, ActivityBloodFatBinding> implements View.OnClickListener {
    /**
     * Summary views for the latest record; setData writes placeholders into them and
     * setHistoryPressure writes real values.
     */
    TextView tvTime;
    TextView tvTCValue;
    TextView tvTGValue;
    TextView tvHDLValue;
    TextView tvLDLValue;
    BloodFatAdapter bloodFatAdapter;
    BloodFatTopAdapter bloodFatTopAdapter;
    /**
     * Empty list handed to the history adapter at start; later data replaces the adapter's
     * reference instead of filling this list.
     */
    List<BloodFat> list;
    private View includeTitle, includeTC, includeTG, includeHDL, includeLDL;
    Context context;
    private TextView tvTitleState, tvTitleIdeal, tvTitleEdge, tvTitleHighlow;
    private TextView tvTCState, tvTCIdeal, tvTCEdge, tvTCHighlow;
    private TextView tvTGState, tvTGIdeal, tvTGEdge, tvTGHighlow;
    private TextView tvHDLState, tvHDLIdeal, tvHDLEdge, tvHDLHighlow;
    private TextView tvLDLState, tvLDLIdeal, tvLDLEdge, tvLDLHighlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_fat);
        setTitle(R.string.blood_fat);
        initImmersionBar();
        setImgBtn();
        tvTime = findViewById(R.id.tv_time);
        tvTCValue = findViewById(R.id.tv_tc_value);
        tvTGValue = findViewById(R.id.tv_tg_value);
        tvHDLValue = findViewById(R.id.tv_hdl_value);
        tvLDLValue = findViewById(R.id.tv_ldl_value);
        list = new ArrayList<>();
        bloodFatTopAdapter = new BloodFatTopAdapter();
        // The chart strip scrolls horizontally and the history list below scrolls vertically.
        bindingView.topRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bindingView.topRecycleview.setAdapter(bloodFatTopAdapter);
        bloodFatAdapter = new BloodFatAdapter(list);
        bindingView.sportRecordRecyView.setLayoutManager(new LinearLayoutManager(this));
        bindingView.sportRecordRecyView.setAdapter(bloodFatAdapter);
        bindingView.xtvStart.setOnClickListener(this);
        // Both adapters and the summary views must exist before this call, because setData uses
        // all of them. Called with the empty list, it shows the placeholder state until the view
        // model's first list arrives.
        setData(list);

        // Every list the view model emits, null included, goes through setData, which handles the
        // empty case.
        viewModel.mArrayListMutableLiveData.observe(this, new Observer<List<BloodFat>>() {
            @Override
            public void onChanged(List<BloodFat> bloodFat) {
                setData(bloodFat);
            }
        });

        viewModel.testStatus.observe(this, new Observer<Integer>() {

            @Override
            public void onChanged(Integer integer) {
                // Any status value reveals the start bar.
                bindingView.llTvStart.setVisibility(View.VISIBLE);
                if (integer == viewModel.STATUS_READY) {
                } else if (integer != viewModel.STATUS_BLUE_FAILED) {
                }
            }
        });

        viewModel.choiceTimeLiveData.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                // Values of zero or below are ignored. The value is in epoch seconds, so it is
                // multiplied by 1000 to get milliseconds before formatting.
                if (aLong > 0) {
                    bindingView.tvTimeTitle.setText(TimeUtil.areaDateFormat(aLong * 1000));
                }
            }
        });
        bindingView.ivPreDay.setOnClickListener(this);
        bindingView.ivAnextDay.setOnClickListener(this);

        //标题设置
        includeTitle = findViewById(R.id.include_title);
        // Each included row reuses one layout with the same IDs, so its cells are looked up inside
        // that row. A findViewById on the activity would return the first matching cell every
        // time.
        includeTitle.setBackgroundResource(R.color.color_FFDFF0);
        tvTitleState = includeTitle.findViewById(R.id.tv_reference_state);
        tvTitleState.setText(getString(R.string.blood_sugar_reference_state));
        tvTitleIdeal = includeTitle.findViewById(R.id.tv_reference_ideal);
        tvTitleIdeal.setText(getString(R.string.blood_sugar_reference_ideal));
        tvTitleEdge = includeTitle.findViewById(R.id.tv_reference_edge);
        tvTitleEdge.setText(getString(R.string.blood_fat_reference_edge));
        tvTitleHighlow = includeTitle.findViewById(R.id.tv_reference_highlow);
        tvTitleHighlow.setText(getString(R.string.blood_fat_reference_highlow));

        //TC
        includeTC = findViewById(R.id.include_tc);
        // The rows show TC, TG, HDL-C and LDL-C with ideal, borderline and out-of-range bands. The
        // classification in BloodFatAdapter is written separately, so a change to a band has to be
        // made in both places.
        tvTCState = includeTC.findViewById(R.id.tv_reference_state);
        tvTCState.setText("TC");
        tvTCIdeal = includeTC.findViewById(R.id.tv_reference_ideal);
        tvTCIdeal.setText("[2.8-5.17)");
        tvTCEdge = includeTC.findViewById(R.id.tv_reference_edge);
        tvTCEdge.setText("[5.17-5.8)");
        tvTCHighlow = includeTC.findViewById(R.id.tv_reference_highlow);
        tvTCHighlow.setText("≥5.8");
        //TG
        includeTG = findViewById(R.id.include_tg);
        tvTGState = includeTG.findViewById(R.id.tv_reference_state);
        tvTGState.setText("TG");
        tvTGIdeal = includeTG.findViewById(R.id.tv_reference_ideal);
        tvTGIdeal.setText("<1.7");
        tvTGEdge = includeTG.findViewById(R.id.tv_reference_edge);
        tvTGEdge.setText("[1.7-2.2)");
        tvTGHighlow = includeTG.findViewById(R.id.tv_reference_highlow);
        tvTGHighlow.setText("≥2.2");
        //HDL
        includeHDL = findViewById(R.id.include_hdl);
        tvHDLState = includeHDL.findViewById(R.id.tv_reference_state);
        tvHDLState.setText("HDL-C");
        tvHDLIdeal = includeHDL.findViewById(R.id.tv_reference_ideal);
        tvHDLIdeal.setText("≥2.08");
        tvHDLEdge = includeHDL.findViewById(R.id.tv_reference_edge);
        tvHDLEdge.setText("[1.04-2.08)");
        tvHDLHighlow = includeHDL.findViewById(R.id.tv_reference_highlow);
        tvHDLHighlow.setText("<1.04");
        //LDL
        includeLDL = findViewById(R.id.include_ldl);
        tvLDLState = includeLDL.findViewById(R.id.tv_reference_state);
        tvLDLState.setText("LDL-C");
        tvLDLIdeal = includeLDL.findViewById(R.id.tv_reference_ideal);
        tvLDLIdeal.setText("<2.58");
        tvLDLEdge = includeLDL.findViewById(R.id.tv_reference_edge);
        tvLDLEdge.setText("[2.58-3.36)");
        tvLDLHighlow = includeLDL.findViewById(R.id.tv_reference_highlow);
        tvLDLHighlow.setText("≥3.36");
        context = this;
    }

    @Override
    protected void onRightImageBtnClick() {
        super.onRightImageBtnClick();
        // Both right-hand title-bar actions lead to the same share.
        share();
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        share();
    }

    private void share() {
        // Takes a screenshot of this screen, turns the file into a Uri and offers it through a
        // chooser titled with share_title.
        Uri uri = UriUtils.getUriFromFile(this, ScreenShot.shoot(this));
        new ShareBuilder().setChooserTitle(getString(R.string.share_title))
                .setShareType(2)
                .setShareFiles(Arrays.asList(uri)).build()
                .share(this);
    }

    /**
     * 当前界面设置记录
     *
     * @param list
     */
    public void setData(List<BloodFat> list) {

        // Null or empty input resets the summaries to placeholders and gives both adapters a fresh
        // empty list, so the adapters never hold null. tvGone is hidden here and shown only when
        // records exist.
        if (list == null || list.size() == 0) {
            tvTime.setText("00：00");
            tvTCValue.setText("TC：--");
            tvTGValue.setText("TG：--");
            tvHDLValue.setText("HDL-C：--");
            tvLDLValue.setText("LDL-C：--");
            List<BloodFat> arrayList = new ArrayList<>();
            bloodFatAdapter.setSportTypeList(arrayList);
            bloodFatTopAdapter.refresh(arrayList);
            bindingView.tvGone.setVisibility(View.GONE);
            return;
        }

        bindingView.tvGone.setVisibility(View.VISIBLE);
        // The history list gets a reversed copy so the last record is on top, while the chart
        // keeps the original order.
        bloodFatAdapter.setSportTypeList(reversalList(list));
        bloodFatTopAdapter.refresh(list);

        setHistoryPressure(list);

    }


    /**
     * 最近一次血脂记录显示
     *
     * @param list
     */
    private void setHistoryPressure(List<BloodFat> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        // The last element is taken as the latest record.
        BloodFat fat = list.get(list.size() - 1);
        // Record times are epoch seconds, multiplied by 1000 to get milliseconds for formatting.
        tvTime.setText(TimeUtil.long2String(fat.getTime() * 1000L, "HH:mm"));
        // Locale.CHINA gives '.' as the decimal separator. The pattern #.## keeps at most two
        // decimals and drops trailing zeros, so a stored 520 shows as TC：5.2 and 523 as TC：5.23.
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
        df.applyPattern("#.##");
        String data = df.format(fat.getTc() / 100.0);
        tvTCValue.setText("TC：" + data);
        data = df.format(fat.getTg() / 100.0);
        tvTGValue.setText("TG：" + data);
        data = df.format(fat.getHdl() / 100.0);
        tvHDLValue.setText("HDL-C：" + data);
        data = df.format(fat.getLdl() / 100.0);
        tvLDLValue.setText("LDL-C：" + data);
    }

    /**
     * Returns a new list in reverse order and leaves the input untouched; for [a, b, c] it gives
     * [c, b, a]. The input must not be null.
     */
    public ArrayList<BloodFat> reversalList(List<BloodFat> list) {

        ArrayList<BloodFat> listReversal = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            listReversal.add(list.get(i));
        }
        return listReversal;
    }


    public void initImmersionBar() {
        // Applies ImmersionBar to this activity, with rootView set as the title bar.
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
        // The day arrows only call the view model; the new list and day come back through the
        // observers above. The start button starts no measurement and only shows the
        // watch_measurement_hint toast.
        if (v == bindingView.ivAnextDay) {
            viewModel.nextDay();
        } else if (v == bindingView.ivPreDay) {
            viewModel.preDay();
        } else if (v == bindingView.xtvStart) {
            Toast.makeText(this, getString(R.string.watch_measurement_hint), Toast.LENGTH_LONG).show();

        }
    }
}
