/*
 * Shows the user's weight records and body-fat estimates, and lets the user enter a weight by
 * hand, set an initial and target weight, and share a screenshot. Data arrives from the view
 * model's LiveData. The day list goes through setData into the top chart and headline text, and
 * the full history goes to WeightAdatper from getAllDataList. The WeightReference field is loaded
 * once in onCreate. After that it is edited in place by the target dialog and by each saved manual
 * entry, which recompute its variety (latest weight minus initial) and save it through the view
 * model. Day arrows call preDay or nextDay and then targetManagement, which shows the target
 * controls only for today.
 */
package com.daltatix.view.activity.home.weight;

import android.animation.ArgbEvaluator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BODY_FAT;

import cn.dortafen.sport.databinding.ActivityWeightBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.App;
import com.ralravik.activity.history_gps.ScreenShot;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.dao.UserInfoDao;
import com.ralravik.data.sql.entity.UserInfo;
import com.ralravik.data.sql.entity.Weight;
import com.ralravik.data.sql.entity.WeightReference;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.dialog.WeightDialog;
import com.daltatix.dialog.WeightReferenceDialog;
import com.daltatix.utils.DateUtils;
import com.daltatix.utils.share.ShareBuilder;
import com.daltatix.utils.share.UriUtils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WeightActivity extends BaseActivity<WeightVM, ActivityWeightBinding> implements View.OnClickListener {
    /**
     * Replaced by each list the day observer delivers, while the history adapter gets its own list
     * from getAllDataList, so the two stop sharing a list after onCreate.
     */
    List<Weight> weightList;
    WeightAdatper weightAdatper;
    WeightTopAdapter weightTopAdapter;
    TextView tvInitialValue, tvTargetValue, tvVarietyValue;
    /**
     * Null until a stored record exists or the target dialog is first confirmed, where one is
     * created on demand; every reader checks for null first, except getVariety.
     */
    private WeightReference weightReference;
    private View includeTitle;
    private TextView tvTitleState;
    private TextView tvTitleMale;
    private TextView tvTitleFemale;
    private View includeSkinny;
    private TextView tvSkinnyState;
    private TextView tvSkinnyMale;
    private TextView tvSkinnyFemale;
    private View includeHealthy;
    private TextView tvHealthyState;
    private TextView tvHealthyMale;
    private TextView tvHealthyFemale;
    private View includeOverweight;
    private TextView tvOverweightState;
    private TextView tvOverweightMale;
    private TextView tvOverweightFemale;
    private View includeObesity;
    private TextView tvObesityState;
    private TextView tvObesityMale;
    private TextView tvObesityFemale;
    /**
     * Reused on every app-bar offset change to blend the time bar's background color.
     */
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Registers bindingView.rootView as the title bar for the ImmersionBar status-bar setup.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight);
        initImmersionBar();
        setTitle(R.string.pro_profileall_weight);
        weightList = new ArrayList<>();
        setImgBtn();
        tvInitialValue = findViewById(R.id.tv_initial_value);
        tvTargetValue = findViewById(R.id.tv_target_value);
        tvVarietyValue = findViewById(R.id.tv_variety_value);
        weightTopAdapter = new WeightTopAdapter();
        // Horizontal strip with one bar per record of the selected day, filled by setData.
        bindingView.topRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bindingView.topRecycleview.setAdapter(weightTopAdapter);
        weightTopAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
            }
        });
        weightAdatper = new WeightAdatper(weightList);
        bindingView.sportRecordRecyView.setLayoutManager(new LinearLayoutManager(this));
        bindingView.sportRecordRecyView.setAdapter(weightAdatper);
        bindingView.tvTargetManagement.setOnClickListener(this);
        bindingView.tvManualInput.setOnClickListener(this);
        // Each emitted list is treated as the selected day's records; setData takes the headline
        // weight and body fat from index 0.
        viewModel.mArrayListMutableLiveData.observe(this, new Observer<List<Weight>>() {
            @Override
            public void onChanged(List<Weight> weight) {
                weightList = weight;
                setData(weight);
            }
        });
        // The chosen time is in seconds, hence the multiply by 1000; zero or negative values leave
        // the previous title in place.
        viewModel.choiceTimeLiveData.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                if (aLong > 0) {
                    bindingView.tvTimeTitle.setText(TimeUtil.areaDateFormat(aLong * 1000L));
                }
            }
        });
        bindingView.ivPreDay.setOnClickListener(this);
        bindingView.ivAnextDay.setOnClickListener(this);
        bindingView.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // process is 1 with the app bar fully expanded (offset 0) and falls toward 0 as it
                // collapses; e.g. offset -150 with a 300px flRootview gives 1 - 150/300 = 0.5.
                float process = 1 - 1.0f * Math.abs(verticalOffset) / bindingView.flRootview.getHeight();
                Integer evaluate = (Integer) argbEvaluator.evaluate(process, getResources().getColor(R.color.color_32B150), getResources().getColor(R.color.color_32B150));
                bindingView.llTime.setBackgroundColor(evaluate);
            }
        });
        // Fills the reference table: a header row and four classification rows reuse one included
        // layout, each set with a state name and male and female body-fat ranges.
        includeTitle = findViewById(R.id.include_title);
        includeTitle.setBackgroundResource(R.color.color_D7FFE0);
        tvTitleState = includeTitle.findViewById(R.id.tv_reference_state);
        tvTitleState.setText(getString(R.string.weight_classification));
        tvTitleMale = includeTitle.findViewById(R.id.tv_reference_male);
        tvTitleMale.setText(getString(R.string.CE_Man));
        tvTitleFemale = includeTitle.findViewById(R.id.tv_reference_female);
        tvTitleFemale.setText(getString(R.string.CE_WoMan));
        includeSkinny = findViewById(R.id.include_skinny);
        tvSkinnyState = includeSkinny.findViewById(R.id.tv_reference_state);
        tvSkinnyState.setText(getString(R.string.weight_skinny));
        tvSkinnyMale = includeSkinny.findViewById(R.id.tv_reference_male);
        tvSkinnyMale.setText("<14%");
        tvSkinnyFemale = includeSkinny.findViewById(R.id.tv_reference_female);
        tvSkinnyFemale.setText("<20%");
        includeHealthy = findViewById(R.id.include_healthy);
        tvHealthyState = includeHealthy.findViewById(R.id.tv_reference_state);
        tvHealthyState.setText(getString(R.string.weight_healthy));
        tvHealthyMale = includeHealthy.findViewById(R.id.tv_reference_male);
        tvHealthyMale.setText("14%-21%");
        tvHealthyFemale = includeHealthy.findViewById(R.id.tv_reference_female);
        tvHealthyFemale.setText("21%-34%");
        includeOverweight = findViewById(R.id.include_overweight);
        tvOverweightState = includeOverweight.findViewById(R.id.tv_reference_state);
        tvOverweightState.setText(getString(R.string.weight_overweight));
        tvOverweightMale = includeOverweight.findViewById(R.id.tv_reference_male);
        tvOverweightMale.setText("22%-26%");
        tvOverweightFemale = includeOverweight.findViewById(R.id.tv_reference_female);
        tvOverweightFemale.setText("35%-39%");
        includeObesity = findViewById(R.id.include_obesity);
        tvObesityState = includeObesity.findViewById(R.id.tv_reference_state);
        tvObesityState.setText(getString(R.string.weight_obesity));
        tvObesityMale = includeObesity.findViewById(R.id.tv_reference_male);
        tvObesityMale.setText("≥27%");
        tvObesityFemale = includeObesity.findViewById(R.id.tv_reference_female);
        tvObesityFemale.setText("≥40%");

        // Without a stored target record, all three summary values show dashes.
        weightReference = DataManagerFactory.getInstance().getWeightReferenceManager().getData();
        if (weightReference == null) {
            tvInitialValue.setText("--");
            tvTargetValue.setText("--");
            tvVarietyValue.setText("--");
        } else {
            tvInitialValue.setText("" + weightReference.getWeightInitial());
            tvTargetValue.setText("" + weightReference.getWeightTarget());
            String v;
            // Positive change gets an explicit plus sign and zero or negative prints as-is, e.g.
            // 2.5 shows "+2.5" and -1.2 shows "-1.2".
            if (weightReference.getWeightVariety() > 0) {
                v = "+" + weightReference.getWeightVariety();
            } else {
                v = String.valueOf(weightReference.getWeightVariety());
            }
            tvVarietyValue.setText(v);
        }

        // History comes from getAllDataList, independent of the selected day.
        weightAdatper.setWeightList(viewModel.getAllDataList());
    }

    /**
     * A null or empty list clears the top chart and hides tvGone, the weight and the body-fat
     * text; otherwise the first element drives the headline, e.g. weight 65.0 and body fat 20 show
     * "65.0kg" and the body-fat label followed by "20%".
     */
    public void setData(List<Weight> list) {
        if (list == null || list.size() == 0) {
            List<Weight> emptyList = new ArrayList<>();
            weightTopAdapter.refresh(emptyList);
            bindingView.tvGone.setVisibility(View.GONE);
            bindingView.tvWeight.setVisibility(View.GONE);
            bindingView.tvRate.setVisibility(View.GONE);
        } else {
            bindingView.tvGone.setVisibility(View.VISIBLE);
            weightTopAdapter.refresh(list);
            bindingView.tvWeight.setVisibility(View.VISIBLE);
            bindingView.tvRate.setVisibility(View.VISIBLE);
            bindingView.tvWeight.setText(list.get(0).getWeight() + "kg");
            bindingView.tvRate.setText(getString(R.string.weight_body_fat) + "   " + list.get(0).getBodyFat() + "%");
        }
    }


    /**
     * The right toolbar button shares a screenshot of this screen.
     */
    @Override
    protected void onRightImageBtnClick() {
        super.onRightImageBtnClick();
        share();
    }

    private void share() {
        // ScreenShot.shoot captures the screen to a file, UriUtils turns it into a Uri, and
        // ShareBuilder opens a chooser for that single file with share type 2.
        Uri uri = UriUtils.getUriFromFile(this, ScreenShot.shoot(this));
        new ShareBuilder()
                .setChooserTitle(getString(R.string.share_title))
                .setShareType(2)
                .setShareFiles(Arrays.asList(uri))
                .build().share(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The day arrows change the selected day, refresh target visibility and return early; the
        // two dialog buttons are tested separately.
        if (v == bindingView.ivAnextDay) {
            viewModel.nextDay();
            targetManagement();
            return;
        }
        if (v == bindingView.ivPreDay) {
            viewModel.preDay();
            targetManagement();
            return;
        }
        if (v == bindingView.tvManualInput) {
            showWeightDialog();
        }
        if (v == bindingView.tvTargetManagement) {
            showReferenceDialog();
        }

    }

    /**
     * Edits initial and target weight, prefilled from the current record when one exists.
     */
    private void showReferenceDialog() {
        WeightReferenceDialog dialog = new WeightReferenceDialog(this);
        dialog.setText(getString(R.string.weight_target_management), getString(R.string.CE_Cancel), getString(R.string.Comment_sure));
        dialog.setInputTypeNumber(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER, 5);
        if (weightReference != null) {
            dialog.setData(String.valueOf(weightReference.getWeightInitial()), String.valueOf(weightReference.getWeightTarget()));
        }

        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A lone "." would make Float.parseFloat throw, so it is rejected along with empty
                // input.
                if (dialog.getInitial().isEmpty() || dialog.getInitial().equals(".") || dialog.getTarget().isEmpty() || dialog.getTarget().equals(".")) {
                    Toast.makeText(WeightActivity.this, getString(R.string.weight_no_data), Toast.LENGTH_LONG).show();
                    return;
                }

                float initial = Float.parseFloat(dialog.getInitial());
                float target = Float.parseFloat(dialog.getTarget());

                // Both values must lie between 20 and 160 inclusive; the maximum is checked first,
                // so initial 170 with target 10 shows only the maximum toast.
                if (initial > 160 || target > 160) {
                    Toast.makeText(WeightActivity.this, getString(R.string.weight_maximum_limit), Toast.LENGTH_LONG).show();
                    return;
                }
                if (initial < 20 || target < 20) {
                    Toast.makeText(WeightActivity.this, getString(R.string.weight_minimum_limit), Toast.LENGTH_LONG).show();
                    return;
                }

                // The first save creates the record and ties it to the current user id.
                if (weightReference == null) {
                    weightReference = new WeightReference();
                    weightReference.setUserId(String.valueOf(SharedPreferenceUtils.getInstance().getUserId()));
                }
                weightReference.setWeightInitial(initial);
                weightReference.setWeightTarget(target);
                // Variety is the latest stored weight minus the new initial, or 0 when no weight
                // has been stored.
                Weight weight = DataManagerFactory.getInstance().getWeightManager().getWeightLatest();
                if (weight == null) {
                    weightReference.setWeightVariety(0);
                } else {
                    // Rounds to at most two decimals with a CHINA-locale formatter, which writes
                    // "." as the decimal point so Float.parseFloat can read the text back; e.g.
                    // 68.456 - 70 = -1.544 becomes "-1.54".
                    DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
                    decimalFormat.applyPattern("#.##");
                    //变化 最新值-原始值
                    float difference = weight.getWeight() - weightReference.getWeightInitial();
                    String variability = decimalFormat.format(difference);
                    weightReference.setWeightVariety(Float.parseFloat(variability));

                }
                // The summary is updated before saving; getVariety reads the variety set just
                // above.
                tvInitialValue.setText("" + weightReference.getWeightInitial());
                tvTargetValue.setText("" + weightReference.getWeightTarget());
                tvVarietyValue.setText(getVariety(weightReference.getWeightVariety()));
                viewModel.saveData(weightReference);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Manual weight entry, with the date prefilled as today in yyyy-MM-dd.
     */
    private void showWeightDialog() {

        WeightDialog dialog = new WeightDialog(this);
        dialog.setText(getString(R.string.weight_manual), getString(R.string.CE_Cancel), getString(R.string.Comment_sure));
        dialog.setInputTypeNumber(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER, 4);
        dialog.setData(DateUtils.getCurrentDate("yyyy-MM-dd"));
        dialog.setOnListener(new WeightDialog.OnListener() {
            @Override
            public void left() {
                dialog.dismiss();
            }

            @Override
            public void right(String time, String value) {

                // Same empty, "." and 20 to 160 range checks as the target dialog.
                if (value.isEmpty() || value.equals(".")) {
                    Toast.makeText(WeightActivity.this, getString(R.string.weight_no_data), Toast.LENGTH_LONG).show();
                    return;
                }
                float weight = Float.parseFloat(value);
                if (weight > 160) {
                    Toast.makeText(WeightActivity.this, getString(R.string.weight_maximum_limit), Toast.LENGTH_LONG).show();
                    return;
                }
                if (weight < 20) {
                    Toast.makeText(WeightActivity.this, getString(R.string.weight_minimum_limit), Toast.LENGTH_LONG).show();
                    return;
                }

                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                // Calendar.MONTH is zero-based, so +1 gives 1 to 12 before it is compared with the
                // parsed month.
                int month_current = calendar.get(Calendar.MONTH) + 1;
                int day_current = calendar.get(Calendar.DAY_OF_MONTH);
                int day = DateUtils.getDay(time, "yyyy-MM-dd");
                int month = DateUtils.getMonth(time, "yyyy-MM-dd") - month_current;
                int year = DateUtils.getYear(time, "yyyy-MM-dd") - calendar.get(Calendar.YEAR);

                //不能选择比当前时间大的
                if (year > 0 || (year == 0 && (month > 0 || (month == 0 && day - day_current >= 1)))) {
                    Toast.makeText(WeightActivity.this, getString(R.string.weight_max_date), Toast.LENGTH_LONG).show();
                    return;
                }
                UserInfo userhealth = UserInfoDao.getUserInfo(String.valueOf(SharedPreferenceUtils.getInstance().getUserId()));
                // Height is stored in centimetres; BMI = weight / metres squared, e.g. 70 kg at
                // 175 cm gives 70 / 3.0625 ≈ 22.86.
                float height = userhealth.getHeight() / 100F;
                float mBmi = weight / (height * height);
                // Body fat = 1.2·BMI + 0.23·age − 5.4 − 10.8·sex, truncated to int; BMI 22.86, age
                // 30 and sex 1 give 27.43 + 6.9 − 5.4 − 10.8 = 18.13, stored as 18.
                int mBodyFat = (int) (mBmi * 1.2 + userhealth.getAge() * 0.23 - 5.4 - 10.8 * userhealth.getSex());
                Weight weight1 = new Weight();
                weight1.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
                weight1.setDate(time);
                weight1.setBmi(mBmi);
                weight1.setBodyFat(mBodyFat);
                weight1.setWeight(Float.parseFloat(value));
                // The status code comes from the view model and is later mapped to a label and
                // color by WeightAdatper.
                weight1.setStatus(viewModel.getStatus(mBodyFat, userhealth.getSex()));
                // If the save fails, a toast is shown and the dialog stays open for another try.
                if (!DataManagerFactory.getInstance().getWeightManager().saveData(weight1)) {
                    Toast.makeText(WeightActivity.this, getString(R.string.weight_measuring_fail), Toast.LENGTH_LONG).show();
                } else {
                    // On success the history, the entered date's records and the title are
                    // refreshed, and the title shows the raw date string.
                    weightAdatper.setWeightList(viewModel.getAllDataList());
                    List<Weight> list = viewModel.getDayList(time);
                    setData(list);
                    bindingView.tvTimeTitle.setText(time);

                    // Variety is recomputed from getWeightLatest with the same two-decimal
                    // rounding, only when a target record exists, and is saved again.
                    Weight weight2 = DataManagerFactory.getInstance().getWeightManager().getWeightLatest();
                    if (weightReference != null) {

                        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
                        decimalFormat.applyPattern("#.##");
                        //变化 最新值-原始值
                        float v = weight2.getWeight() - weightReference.getWeightInitial();
                        String variability = decimalFormat.format(v);

                        weightReference.setWeightVariety(Float.parseFloat(variability));
                        tvVarietyValue.setText(getVariety(Float.parseFloat(variability)));
                        viewModel.saveData(weightReference);
                    }

                    // When the "WEIGHT" preference is true, the latest record's date as a
                    // timestamp, its body fat, BMI and status are wrapped in
                    // K6_DATA_TYPE_REAL_BODY_FAT and passed to sendCmd; otherwise a Message with a
                    // fixed what code goes to App's getMk6h.
                    if ((Boolean) SharedPreferenceUtils.readObject(App.getInstance().getApplicationContext(), "WEIGHT")) {
                        long timestamp = DateUtils.stringTimeToTimeStamp(weight2.getDate(), "yyyy-MM-dd");
                        K6_DATA_TYPE_REAL_BODY_FAT weightApp = new K6_DATA_TYPE_REAL_BODY_FAT(timestamp, weight2.getBodyFat(), weight2.getBmi(), weight2.getStatus());
                        viewModel.sendCmd(weightApp, true);
                    } else {
                        Message message = Message.obtain();
                        message.what = 1306370572;
                        App.getInstance().getMk6h().send(message);

                    }
                    // The entry may have moved the selected day, so target visibility is refreshed
                    // before closing.
                    targetManagement();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * The target button and panel show only when the chosen time, in seconds, formats to today's
     * yyyy-MM-dd date.
     */
    private void targetManagement() {
        Log.d("WeightActivity", DateUtils.stampToString(viewModel.choiceTime * 1000L, "yyyy-MM-dd") + "当前日期" + DateUtils.getCurrentDate("yyyy-MM-dd"));
        if (DateUtils.stampToString(viewModel.choiceTime * 1000L, "yyyy-MM-dd").equals(DateUtils.getCurrentDate("yyyy-MM-dd"))) {
            bindingView.tvTargetManagement.setVisibility(View.VISIBLE);
            bindingView.llTargetManagement.setVisibility(View.VISIBLE);
        } else {
            bindingView.tvTargetManagement.setVisibility(View.GONE);
            bindingView.llTargetManagement.setVisibility(View.GONE);
        }
    }

    /**
     * The sign test uses the argument but the text comes from weightReference's stored variety, so
     * the field must be set to the same value first, as both callers do.
     */
    private String getVariety(float v) {
        String value;
        if (v > 0) {
            value = "+" + weightReference.getWeightVariety();
        } else {
            value = String.valueOf(weightReference.getWeightVariety());
        }
        return value;
    }

}
