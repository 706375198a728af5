/*
 * Shows one day of blood-pressure readings from V2BloodPressureVM in three places: a horizontal
 * chart strip, a row list of the same readings in reverse order, and a summary of the lowest and
 * highest reading, alongside a fixed reference table. onCreate wires both adapters to an empty
 * list, then observes the view model's readings, test status and selected day, and every reading
 * update passes through setData. The day arrows and the start button call the view model, which
 * reloads and posts new values back to these observers. The right image button shares a screenshot
 * of the screen.
 */
package com.daltatix.view.activity.home.pressure;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortafen.sport.databinding.V2ActivityBloodPressureBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.history_gps.ScreenShot;
import com.ralravik.data.sql.entity.BloodPressure;
import com.ralravik.util.TimeUtil;
import com.daltatix.utils.share.ShareBuilder;
import com.daltatix.utils.share.UriUtils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class V2BloodPressureActivity extends BaseActivity<V2BloodPressureVM, V2ActivityBloodPressureBinding> implements View.OnClickListener {
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    V2BloodPressureTopAdapter mV2BloodPressureTopAdapter;
    BloodPressureAdatper mBloodBloodPressureAdatper;
    /**
     * Empty list that both adapters start with; setData later hands them other lists.
     */
    List<BloodPressure> list;
    TextView tvMinTime, tvMinValue, tvMaxTime, tvMaxValue;
    /**
     * Readings currently shown in the min and max summary, chosen in setMinAndMaxPressure.
     */
    BloodPressure minBp, maxBp;
    private TextView tvTitleState, tvTitleNormal, tvTitleHigh, tvTitleLow, tvShrinkState, tvShrinkNormal, tvShrinkHigh, tvShrinkLow, tvDiastoleState,
            tvDiastoleNormal, tvDiastoleHigh, tvDiastoleLow;
    private View includeTitle, includeShrink, includeDiastole;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_blood_pressure);
        initImmersionBar();
        setTitle(R.string.blood_pressure);
        list = new ArrayList<>();
        setImgBtn();
        tvMinTime = findViewById(R.id.tv_min_time);
        tvMinValue = findViewById(R.id.tv_min_value);
        tvMaxTime = findViewById(R.id.tv_max_time);
        tvMaxValue = findViewById(R.id.tv_max_value);
        mV2BloodPressureTopAdapter = new V2BloodPressureTopAdapter();
        // Horizontal strip that holds one chart item per reading.
        bindingView.topRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bindingView.topRecycleview.setAdapter(mV2BloodPressureTopAdapter);
        // The row adapter receives the same empty list, which meets its constructor's non-null
        // requirement.
        mBloodBloodPressureAdatper = new BloodPressureAdatper(list);
        Log.d("devtag", "BloodBloodPressureAdatper list =" + list);
        bindingView.sportRecordRecyView.setLayoutManager(new LinearLayoutManager(this));
        bindingView.sportRecordRecyView.setAdapter(mBloodBloodPressureAdatper);
        // The start button and the two day arrows all route to onClick.
        bindingView.xtvStart.setOnClickListener(this);


        // Fills the summary with placeholders before any data arrives; the view model's first
        // query result comes later through the observer below.
        setData(list);

        viewModel.mArrayListMutableLiveData.observe(this, new Observer<List<BloodPressure>>() {
            @Override
            public void onChanged(List<BloodPressure> bloodPressures) {
                setData(bloodPressures);
            }
        });
        viewModel.testStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The row is made visible first, so every status except a lost connection shows
                // the button.
                bindingView.llTvStart.setVisibility(View.VISIBLE);
                // The Integer is unboxed to compare with the int constants. The text written here
                // is what onClick reads to choose between start and stop.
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

                // choiceTime is in seconds; a value of 0 or less is skipped, and any other value
                // is turned into milliseconds for the date title.
                if (aLong > 0L) {
                    bindingView.tvTimeTitle.setText(TimeUtil.areaDateFormat(aLong * 1000L));
                }

            }
        });

        // Clears the chart strip with the still-empty list.
        mV2BloodPressureTopAdapter.refresh(list);

        bindingView.ivPreDay.setOnClickListener(this);
        bindingView.ivAnextDay.setOnClickListener(this);

        // Builds the reference table from three copies of one row layout: a header row, a systolic
        // row and a diastolic row.
        includeTitle = findViewById(R.id.include_title);
        includeTitle.setBackgroundResource(R.color.color_FEDCE3);
        tvTitleState = includeTitle.findViewById(R.id.tv_reference_state);
        tvTitleState.setText(getString(R.string.weight_classification));
        tvTitleNormal = includeTitle.findViewById(R.id.tv_reference_normal);
        tvTitleNormal.setText(getString(R.string.status_nomal));
        tvTitleHigh = includeTitle.findViewById(R.id.tv_reference_high);
        tvTitleHigh.setText(getString(R.string.blood_pressure_high_reference));
        tvTitleLow = includeTitle.findViewById(R.id.tv_reference_low);
        tvTitleLow.setText(getString(R.string.blood_pressure_low_reference));

        includeShrink = findViewById(R.id.include_high);
        tvShrinkState = includeShrink.findViewById(R.id.tv_reference_state);
        tvShrinkState.setText(getString(R.string.blood_pressure_systolic));
        tvShrinkNormal = includeShrink.findViewById(R.id.tv_reference_normal);
        // These ranges are fixed text, not read from getStatus, so changing the adapter's
        // thresholds does not update them.
        tvShrinkNormal.setText("90-139");
        tvShrinkHigh = includeShrink.findViewById(R.id.tv_reference_high);
        tvShrinkHigh.setText("≥140");
        tvShrinkLow = includeShrink.findViewById(R.id.tv_reference_low);
        tvShrinkLow.setText("≤90");

        includeDiastole = findViewById(R.id.include_low);
        tvDiastoleState = includeDiastole.findViewById(R.id.tv_reference_state);
        tvDiastoleState.setText(getString(R.string.blood_pressure_diastolic));
        tvDiastoleNormal = includeDiastole.findViewById(R.id.tv_reference_normal);
        tvDiastoleNormal.setText("60-90");
        tvDiastoleHigh = includeDiastole.findViewById(R.id.tv_reference_high);
        tvDiastoleHigh.setText("≥90");
        tvDiastoleLow = includeDiastole.findViewById(R.id.tv_reference_low);
        tvDiastoleLow.setText("≤60");
    }

    @Override
    protected void onRightImageBtnClick() {
        // The super call runs first, then a screenshot of the current screen is shared.
        super.onRightImageBtnClick();
        share();
    }

    private void share() {
        // Shares a single Uri, built from ScreenShot.shoot's result, through a chooser titled
        // share_title.
        Uri uri = UriUtils.getUriFromFile(this, ScreenShot.shoot(this));
        new ShareBuilder()
                .setChooserTitle(getString(R.string.share_title))
                .setShareType(2)
                .setShareFiles(Arrays.asList(uri))
                .build()
                .share(this);
    }

    private void test() {
        BloodPressure bloodPressure = new BloodPressure();
        bloodPressure.setTime(System.currentTimeMillis() / 1000);
        list.add(bloodPressure);
    }

    /**
     * Null or empty input returns early and leaves the previous summary text in place. The minimum
     * is the reading with the lowest diastolic value and the maximum is the one with the highest
     * systolic value; strict comparisons keep the earliest reading on ties. For 120/80, 110/70 and
     * 130/75 the summary shows 110/70 and 130/75, and a single reading can fill both slots.
     */
    private void setMinAndMaxPressure(List<BloodPressure> bloodPressures) {
        if (bloodPressures == null || bloodPressures.size() == 0) {
            return;
        }
        minBp = bloodPressures.get(0);
        maxBp = bloodPressures.get(0);
        for (BloodPressure bloodPressure : bloodPressures) {
            if (bloodPressure.getDiastolicPressure() < minBp.getDiastolicPressure()) {
                minBp = bloodPressure;
            }
            if (bloodPressure.getSystolicPressure() > maxBp.getSystolicPressure()) {
                maxBp = bloodPressure;
            }
        }
        tvMinTime.setText(TimeUtil.long2String(minBp.getTime() * 1000L, "HH:mm"));
        tvMinValue.setText(minBp.getSystolicPressure() + "/" + minBp.getDiastolicPressure() + "mmHg");
        tvMaxTime.setText(TimeUtil.long2String(maxBp.getTime() * 1000L, "HH:mm"));
        tvMaxValue.setText(maxBp.getSystolicPressure() + "/" + maxBp.getDiastolicPressure() + "mmHg");
    }

    /**
     * Non-empty data goes to the chart in the given order, to the row list reversed, and to the
     * summary. Null or empty data resets the summary to 00:00 and --, empties both adapters with
     * fresh lists and hides tvGone.
     */
    public void setData(List<BloodPressure> mqqd) {
        Log.d("devtag", "getBloodPressure = " + mqqd);
        if (mqqd != null && mqqd.size() != 0) {
            bindingView.tvGone.setVisibility(View.VISIBLE);
            bindingView.sportRecordRecyView.setVisibility(View.VISIBLE);
            mV2BloodPressureTopAdapter.refresh(mqqd);
            mBloodBloodPressureAdatper.setSportTypeList(reversalList(mqqd));
            setMinAndMaxPressure(mqqd);
        } else {

            tvMinTime.setText("00:00");
            tvMinValue.setText("--");
            tvMaxTime.setText("00:00");
            tvMaxValue.setText("--");
            mBloodBloodPressureAdatper.setSportTypeList(new ArrayList<>());
            mV2BloodPressureTopAdapter.refresh(new ArrayList<>());
            bindingView.tvGone.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new list in reverse order and leaves the input unchanged: [a, b, c] becomes [c, b,
     * a].
     */
    public ArrayList<BloodPressure> reversalList(List<BloodPressure> mqqd) {
        ArrayList<BloodPressure> mHeartRate = new ArrayList<>();
        for (int i = mqqd.size() - 1; i >= 0; --i) {
            mHeartRate.add(mqqd.get(i));
        }
        return mHeartRate;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops any running test on the way out; flag false means no toast appears if the device
        // is already disconnected.
        viewModel.sendStartCmd(0, false);
    }

    @Override
    public void onClick(View v) {
        if (v == bindingView.ivAnextDay) {
            viewModel.nextDay();
        } else if (v == bindingView.ivPreDay) {
            viewModel.preDay();
        } else if (v == bindingView.xtvStart) {

            // The button's current label decides the command: begin_test sends 1 to start, and any
            // other text sends 0 to stop. The testStatus observer sets that label, so this choice
            // follows the view model's status.
            if (bindingView.xtvStart.getText().toString()
                    .equals(getString(R.string.begin_test))) {
                viewModel.sendStartCmd(1, true);
            } else {
                viewModel.sendStartCmd(0, true);
            }

        }
    }

}
