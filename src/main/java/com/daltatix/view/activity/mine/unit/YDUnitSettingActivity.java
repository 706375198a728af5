/*
 * Lets the user pick length, weight and temperature units from rows of selectable text views, and
 * stores each choice as an index in SharedPreferenceUtils. ButterKnife binds the views. initData
 * replays the stored indexes through the same click handlers, so start-up and a user tap follow
 * one code path. Each handler call ends with syncUnitSettings, which reads all three stored
 * indexes back and sends them together to the band through K6BlueTools.
 */
package com.daltatix.view.activity.mine.unit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ce.com.cenewbluesdk.entity.k6.K6_UnitSettingStruct;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.baseActivity.BaseTitleBlueActivity;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.vfit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YDUnitSettingActivity extends BaseTitleBlueActivity {

    @BindView(R.id.tv_km)
    TextView mKmTv;
    @BindView(R.id.tv_miles)
    TextView mMilesTv;
    @BindView(R.id.tv_kg)
    TextView mKgTv;
    @BindView(R.id.tv_pounds)
    TextView mPoundsTv;
    @BindView(R.id.tv_stones)
    TextView mStTv;
    @BindView(R.id.tv_Centigrade)
    TextView mCenTv;
    @BindView(R.id.tv_Fahrenheit)
    TextView mFaTv;

    @BindView(R.id.root_view)
    ConstraintLayout mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydunit_setting);
        setTitle(getString(R.string.CE_UnitSet));
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout. It must also come before initImmersionBar and initData, which use mView and the
        // unit views.
        ButterKnife.bind(this);
        setTitleBarBg(getResources().getColor(R.color.white));
        setTitleTextColor(getResources().getColor(R.color.black));
        setLeftImageBtnBg(R.mipmap.back_gray);
        initImmersionBar();
        initData();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mView)
                .init();
    }

    /**
     * 初始化数据
     */
    void initData() {
        // Each stored index picks a view from a list in fixed order, and that view is passed to
        // its click handler as if it had been tapped. For example, a stored weight index of 2
        // picks mStTv, which selects stones and stores 2 again. An index outside its list throws
        // IndexOutOfBoundsException, which is caught below, and the groups after it stay
        // unselected.
        try {
            //用户保存的长度单位
            int mLength = SharedPreferenceUtils.getInstance().isLengthUnit();
            //用户保存的重量单位
            int mWeight = SharedPreferenceUtils.getInstance().isWeightUnit();
            //用户保存的温度单位
            int mTemp = SharedPreferenceUtils.getInstance().isTemperatureUnit();

            //初始化长度单位
            List<TextView> tvLength = new ArrayList<>();
            Collections.addAll(tvLength,mKmTv,mMilesTv);
            // On first entry no view is selected yet, so the handler's isSelected check passes and
            // the stored value is written back unchanged. The three handler calls here send the
            // units to the band three times.
            onLengthSettingClick(tvLength.get(mLength));

            //初始化重量单位
            List<TextView> tvWeight = new ArrayList<>();
            Collections.addAll(tvWeight,mKgTv,mPoundsTv,mStTv);
            onWeightSettingClick(tvWeight.get(mWeight));

            //初始化温度单位
            List<TextView> tvTemp = new ArrayList<>();
            Collections.addAll(tvTemp,mCenTv,mFaTv);
            onTemperatureSettingClick(tvTemp.get(mTemp));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_km, R.id.tv_miles})
    public void onLengthSettingClick(View view){
        // The isSelected guard skips rewriting the preference when the chosen view is already
        // selected, but syncUnitSettings still runs after the switch. The indexes are km 0 and
        // miles 1.
        switch (view.getId()) {
            case R.id.tv_km:
                if (!mKmTv.isSelected()) {
                    mKmTv.setSelected(true);
                    mMilesTv.setSelected(false);
                    SharedPreferenceUtils.getInstance().setLengthUnit(0);
                }
                break;
            case R.id.tv_miles:
                if (!mMilesTv.isSelected()) {
                    mKmTv.setSelected(false);
                    mMilesTv.setSelected(true);
                    SharedPreferenceUtils.getInstance().setLengthUnit(1);
                }
                break;
        }
        syncUnitSettings();
    }

    @OnClick({R.id.tv_kg, R.id.tv_pounds, R.id.tv_stones})
    public void onWeightSettingClick(View view) {
        // Only one of the three weight views stays selected. The indexes are kg 0, pounds 1 and
        // stones 2, matching the list order in initData.
        switch (view.getId()) {
            case R.id.tv_kg:
                if (!mKgTv.isSelected()) {
                    mKgTv.setSelected(true);
                    mPoundsTv.setSelected(false);
                    mStTv.setSelected(false);
                    SharedPreferenceUtils.getInstance().setWeightUnit(0);
                }
                break;
            case R.id.tv_pounds:
                if (!mPoundsTv.isSelected()) {
                    mKgTv.setSelected(false);
                    mPoundsTv.setSelected(true);
                    mStTv.setSelected(false);
                    SharedPreferenceUtils.getInstance().setWeightUnit(1);
                }
                break;
            case R.id.tv_stones:
                if (!mStTv.isSelected()) {
                    mKgTv.setSelected(false);
                    mPoundsTv.setSelected(false);
                    mStTv.setSelected(true);
                    SharedPreferenceUtils.getInstance().setWeightUnit(2);
                }
                break;
        }
        syncUnitSettings();
    }

    @OnClick({R.id.tv_Centigrade, R.id.tv_Fahrenheit})
    public void onTemperatureSettingClick(View view) {
        // Centigrade is index 0 and Fahrenheit 1, the same order as the list built in initData.
        switch (view.getId()) {
            case R.id.tv_Centigrade:
                if (!mCenTv.isSelected()) {
                    mCenTv.setSelected(true);
                    mFaTv.setSelected(false);
                    SharedPreferenceUtils.getInstance().setTemperatureUnit(0);
                }
                break;
            case R.id.tv_Fahrenheit:
                if (!mFaTv.isSelected()) {
                    mCenTv.setSelected(false);
                    mFaTv.setSelected(true);
                    SharedPreferenceUtils.getInstance().setTemperatureUnit(1);
                }
                break;
        }
        syncUnitSettings();
    }

    /**
     * 蓝牙同步数据到手环
     */
    private void syncUnitSettings() {
        // All three values are read from storage rather than from the views, so each send carries
        // the full saved set.
        int mLength = SharedPreferenceUtils.getInstance().isLengthUnit();
        int mWeight = SharedPreferenceUtils.getInstance().isWeightUnit();
        int mTemp = SharedPreferenceUtils.getInstance().isTemperatureUnit();
        // The struct takes weight first, then length, then temperature, which differs from the
        // order they are read in.
        K6BlueTools.sendDevUnitSetting(new K6_UnitSettingStruct(mWeight,mLength,mTemp));
    }
}
