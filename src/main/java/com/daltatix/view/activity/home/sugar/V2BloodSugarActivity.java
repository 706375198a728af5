/*
 * Shows one day of blood sugar records, reference tables for judging them, and a button that
 * starts or stops a measurement on the connected device. Records arrive through the view model's
 * LiveData and go to setData, which fills two lists and the lowest and highest readings. A stored
 * function-control object decides whether the device uses a local algorithm. When it does, a start
 * command carries a value built by getValue from per-time-slot standards that initData seeds for
 * the user, with the value cached for ten minutes. Sharing either opens an edit fragment, whose
 * dismissal triggers a delayed screenshot share through the handler, or shares a screenshot at
 * once.
 */
package com.daltatix.view.activity.home.sugar;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_SUGAR;

import cn.dortafen.sport.databinding.V2ActivityBloodSugarBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.history_gps.ScreenShot;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.entity.BloodSugar;
import com.ralravik.data.sql.entity.BloodSugarStandard;
import com.ralravik.listener.OnDialogDismissListener;
import com.ralravik.util.PrefUtil;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;
import com.ralravik.view.recycleviewdivider.RecyclerViewDivider;
import com.daltatix.dialog.CustomDialog;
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
import java.util.Random;

/**
 * The view model calls back through update to start or stop a test, and the edit fragment calls
 * back through onDismiss to share a screenshot.
 */
public class V2BloodSugarActivity extends BaseActivity<V2BloodSugarVM, V2ActivityBloodSugarBinding>
        implements View.OnClickListener, V2BloodSugarVM.DataReceivedListener, OnDialogDismissListener {
    TextView tvMinTime;
    TextView tvMinValue;
    TextView tvMaxTime;
    TextView tvMaxValue;
    List<BloodSugar> list;
    BloodSugarAdapter mBloodSugarAdapter;
    V2BloodSugarTopAdapter mV2BloodSugarTopAdapter;
    TextView tv_min_title;
    TextView tv_max_title;
    /**
     * Records with the lowest and highest Ovalue from the last non-empty setData; an empty list
     * leaves them unchanged.
     */
    BloodSugar minBp, maxBp;
    //颜色渐变器
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private TextView tvReferenceHint;
    private View includeTitle;
    private TextView tvTitleState;
    private TextView tvTitleIdeal;
    private TextView tvTitlePassable;
    private TextView tvTitlePoor;
    private View includeFasting;
    private TextView tvFastingState;
    private TextView tvFastingIdeal;
    private TextView tvFastingPassable;
    private TextView tvFastingPoor;
    private View includeBeforeMeal;
    private TextView tvBeforeMealState;
    private TextView tvBeforeMealIdeal;
    private TextView tvBeforeMealPassable;
    private TextView tvBeforeMealPoor;
    private View includeAfterMeal;
    private TextView tvAfterMealState;
    private TextView tvAfterMealIdeal;
    private TextView tvAfterMealPassable;
    private TextView tvAfterMealPoor;
    private View includeSleep;
    private TextView tvSleepState;
    private TextView tvSleepIdeal;
    private TextView tvSleepPassable;
    private TextView tvSleepPoor;
    private View includeWeehours;
    private TextView tvWeehoursState;
    private TextView tvWeehoursIdeal;
    private TextView tvWeehoursPassable;
    private TextView tvWeehoursPoor;
    /**
     * Counts seconds within the current hour, not the day; sendData compares against it to decide
     * whether a stop request still sends a stop command.
     */
    private int continueTime;//点击开始时的时间(分*60+秒)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_blood_sugar);
        setTitle(R.string.blood_sugar);
        initImmersionBar();
            //获得本地算法的开关
        K6_DATA_TYPE_FUNCTION_CONTROL k6_data_type_function_control = (K6_DATA_TYPE_FUNCTION_CONTROL) SharedPreferenceUtils.readObject(null, "SAVE_DATA_TYPE_FUNCTION_CONTROL");
        // Both right-button kinds lead to share(), which checks the same flag again to choose
        // between editing and a screenshot.
        if (k6_data_type_function_control.isHasGLUAlgorithm()) {//打开血糖本地算法功能设置添加按钮
            setRigthBtnText("...");
        }else{
            setImgBtn();
        }
        tvMinTime = (TextView) findViewById(R.id.tv_min_time);
        tvMinValue = (TextView) findViewById(R.id.tv_min_value);
        tvMaxTime = (TextView) findViewById(R.id.tv_max_time);
        tvMaxValue = (TextView) findViewById(R.id.tv_max_value);
        tv_min_title = (TextView) findViewById(R.id.tv_min_title);
        tv_max_title = (TextView) findViewById(R.id.tv_max_title);
        tv_min_title.setText(getString(R.string.blood_sugar_low));
        tv_max_title.setText(getString(R.string.blood_sugar_high));


        // The list starts empty, so setData(list) below shows the placeholders until the LiveData
        // delivers records.
        list = new ArrayList<>();
        mV2BloodSugarTopAdapter = new V2BloodSugarTopAdapter();
        bindingView.topRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bindingView.topRecycleview.setAdapter(mV2BloodSugarTopAdapter);


        mBloodSugarAdapter = new BloodSugarAdapter(list);
        bindingView.sportRecordRecyView.setLayoutManager(new LinearLayoutManager(this));

        bindingView.sportRecordRecyView.addItemDecoration(new RecyclerViewDivider(this,
                LinearLayoutManager.HORIZONTAL, 10, ContextCompat.getColor(this, R.color.white)));
        bindingView.sportRecordRecyView.setAdapter(mBloodSugarAdapter);

        bindingView.xtvStart.setOnClickListener(this);

        setData(list);

        viewModel.mArrayListMutableLiveData.observe(this, new Observer<List<BloodSugar>>() {
            @Override
            public void onChanged(List<BloodSugar> data) {
                setData(data);
            }
        });

        // The button text set here is what onClick later compares to tell a start from a stop;
        // values other than 0 and 1 leave the text unchanged.
        viewModel.testStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 0) {
                    bindingView.xtvStart.setText(R.string.begin_test);
                } else if (integer == 1) {
                    bindingView.xtvStart.setText(R.string.end_test);
                }
            }
        });
        viewModel.choiceTimeLiveData.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                // The time is in seconds, so it is multiplied by 1000 for formatting; zero or
                // negative values leave the title unchanged.
                if (aLong > 0) {
                    bindingView.tvTimeTitle.setText(TimeUtil.areaDateFormat(aLong * 1000));
                }
            }
        });
        bindingView.ivPreDay.setOnClickListener(this);
        bindingView.ivAnextDay.setOnClickListener(this);

        // Seeding runs before the listener is set, so standards exist before any update callback
        // can reach getValue.
        initData();
        viewModel.setDataReceivedListener(this);

        tvReferenceHint = findViewById(R.id.tv_reference_hint);
        //血糖reference
        tvReferenceHint.setText(getString(R.string.blood_sugar_reference_hint_one)+"\n"
                +getString(R.string.blood_sugar_reference_hint_two)+"\n"
                +getString(R.string.blood_sugar_reference_hint_three)+"\n"
                +getString(R.string.blood_sugar_reference_hint_four)+"\n"
                +getString(R.string.blood_sugar_reference_hint_five)+"\n"
                +getString(R.string.blood_sugar_reference_hint_six)+"\n\n"
                +getString(R.string.blood_sugar_reference_hint_seven));
        includeTitle = findViewById(R.id.include_title);
        includeTitle.setBackgroundResource(R.color.color_FFC1B3);
        tvTitleState = includeTitle.findViewById(R.id.tv_reference_state);
        tvTitleState.setText(getString(R.string.blood_sugar_reference_state));
        tvTitleIdeal = includeTitle.findViewById(R.id.tv_reference_ideal);
        tvTitleIdeal.setText(getString(R.string.blood_sugar_reference_ideal));
        tvTitlePassable = includeTitle.findViewById(R.id.tv_reference_passable);
        tvTitlePassable.setText(getString(R.string.blood_sugar_reference_passable));
        tvTitlePoor = includeTitle.findViewById(R.id.tv_reference_poor);
        tvTitlePoor.setText(getString(R.string.blood_sugar_reference_poor));

        // Each reference row reuses the same included layout, so the same four view ids are looked
        // up inside each include's own view.
        includeFasting = findViewById(R.id.include_fasting);
        tvFastingState = includeFasting.findViewById(R.id.tv_reference_state);
        tvFastingState.setText(getString(R.string.blood_sugar_reference_fasting));
        tvFastingIdeal = includeFasting.findViewById(R.id.tv_reference_ideal);
        tvFastingIdeal.setText("4.4-6.1");
        tvFastingPassable = includeFasting.findViewById(R.id.tv_reference_passable);
        tvFastingPassable.setText("3.9-4.4");
        tvFastingPoor = includeFasting.findViewById(R.id.tv_reference_poor);
        tvFastingPoor.setText("<3.9");

        includeBeforeMeal = findViewById(R.id.include_before_meal);
        tvBeforeMealState = includeBeforeMeal.findViewById(R.id.tv_reference_state);
        tvBeforeMealState.setText(getString(R.string.blood_sugar_reference_before_meal));
        tvBeforeMealIdeal = includeBeforeMeal.findViewById(R.id.tv_reference_ideal);
        tvBeforeMealIdeal.setText("4.4-6.1");
        tvBeforeMealPassable = includeBeforeMeal.findViewById(R.id.tv_reference_passable);
        tvBeforeMealPassable.setText("6.1-7.0");
        tvBeforeMealPoor = includeBeforeMeal.findViewById(R.id.tv_reference_poor);
        tvBeforeMealPoor.setText(">=7.0");

        includeAfterMeal = findViewById(R.id.include_after_meal);
        tvAfterMealState = includeAfterMeal.findViewById(R.id.tv_reference_state);
        tvAfterMealState.setText(getString(R.string.blood_sugar_reference_after_meal));
        tvAfterMealIdeal = includeAfterMeal.findViewById(R.id.tv_reference_ideal);
        tvAfterMealIdeal.setText("6.6-9.2");
        tvAfterMealPassable = includeAfterMeal.findViewById(R.id.tv_reference_passable);
        tvAfterMealPassable.setText("9.2-11");
        tvAfterMealPoor = includeAfterMeal.findViewById(R.id.tv_reference_poor);
        tvAfterMealPoor.setText(">=11");

        includeSleep = findViewById(R.id.include_sleep);
        tvSleepState = includeSleep.findViewById(R.id.tv_reference_state);
        tvSleepState.setText(getString(R.string.blood_sugar_reference_sleep)+getString(R.string.blood_sugar_reference_value));
        tvSleepIdeal = includeSleep.findViewById(R.id.tv_reference_ideal);
        tvSleepIdeal.setText("<7.8");
        tvSleepPassable = includeSleep.findViewById(R.id.tv_reference_passable);
        tvSleepPassable.setText("7.8-11");
        tvSleepPoor = includeSleep.findViewById(R.id.tv_reference_poor);
        tvSleepPoor.setText(">=11");

        includeWeehours = findViewById(R.id.include_wee_hours);
        tvWeehoursState = includeWeehours.findViewById(R.id.tv_reference_state);
        tvWeehoursState.setText(getString(R.string.blood_sugar_reference_wee_hours)+getString(R.string.blood_sugar_reference_value));
        tvWeehoursIdeal = includeWeehours.findViewById(R.id.tv_reference_ideal);
        tvWeehoursIdeal.setText("4.4-7.0");
        tvWeehoursPassable = includeWeehours.findViewById(R.id.tv_reference_passable);
        tvWeehoursPassable.setText("<=8.2");
        tvWeehoursPoor = includeWeehours.findViewById(R.id.tv_reference_poor);
        tvWeehoursPoor.setText(">8.2");

        // Kept for the handler, which builds the screenshot and share from these references rather
        // than from the outer instance.
        v2BloodSugarActivity = this;
        context = this;
    }

    /**
     * Seeds eight default standards for the current user only when the stored list is empty; a
     * null list skips seeding. Times are minutes of the day, so slot 1 runs from 180 (03:00) to
     * 480 (08:00). Slot 8 wraps from 1380 (23:00) back to 180, so its end time is below its start
     * time. The new entries are appended to the list returned by the manager and then saved as one
     * batch.
     */
    private void initData() {
        String userId = "" + SharedPreferenceUtils.getInstance().getUserId();
        List<BloodSugarStandard> bloodSugarStandardList = DataManagerFactory.getInstance().getBloodSugarStandarManager().getDataAll(userId);
        if (bloodSugarStandardList != null && bloodSugarStandardList.size() == 0) {
            for (int i = 1; i <= 8; i++) {
                BloodSugarStandard bloodSugarStandard = new BloodSugarStandard();
                bloodSugarStandard.setUserId(userId);
                bloodSugarStandard.setReferenceType(i);
                if (i == 1) {
                    bloodSugarStandard.setStartTime(180);
                    bloodSugarStandard.setEndTime(480);
                    bloodSugarStandard.setStartReference(480);
                    bloodSugarStandard.setEndReference(520);
                }else if (i == 2) {
                    bloodSugarStandard.setStartTime(480);
                    bloodSugarStandard.setEndTime(600);
                    bloodSugarStandard.setStartReference(520);
                    bloodSugarStandard.setEndReference(580);
                }else if (i == 3) {
                    bloodSugarStandard.setStartTime(600);
                    bloodSugarStandard.setEndTime(720);
                    bloodSugarStandard.setStartReference(580);
                    bloodSugarStandard.setEndReference(530);
                }else if (i == 4) {
                    bloodSugarStandard.setStartTime(720);
                    bloodSugarStandard.setEndTime(900);
                    bloodSugarStandard.setStartReference(530);
                    bloodSugarStandard.setEndReference(590);
                }else if (i == 5) {
                    bloodSugarStandard.setStartTime(900);
                    bloodSugarStandard.setEndTime(1080);
                    bloodSugarStandard.setStartReference(590);
                    bloodSugarStandard.setEndReference(530);
                }else if (i == 6) {
                    bloodSugarStandard.setStartTime(1080);
                    bloodSugarStandard.setEndTime(1260);
                    bloodSugarStandard.setStartReference(530);
                    bloodSugarStandard.setEndReference(590);
                }else if (i == 7) {
                    bloodSugarStandard.setStartTime(1260);
                    bloodSugarStandard.setEndTime(1380);
                    bloodSugarStandard.setStartReference(590);
                    bloodSugarStandard.setEndReference(550);
                }else if (i == 8) {
                    bloodSugarStandard.setStartTime(1380);
                    bloodSugarStandard.setEndTime(180);
                    bloodSugarStandard.setStartReference(550);
                    bloodSugarStandard.setEndReference(480);
                }
                bloodSugarStandard.setIsUpate(0);
                bloodSugarStandardList.add(bloodSugarStandard);
            }
            DataManagerFactory.getInstance().getBloodSugarStandarManager().saveData(bloodSugarStandardList);
        }
    }

    /**
     * 分享
     */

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

    /**
     * With the local algorithm flag set, this activity is passed as the dismiss listener, so
     * closing the edit fragment leads to onDismiss and a delayed screenshot share.
     */
    private void share() {
        K6_DATA_TYPE_FUNCTION_CONTROL k6_data_type_function_control = (K6_DATA_TYPE_FUNCTION_CONTROL) SharedPreferenceUtils.readObject(null, "SAVE_DATA_TYPE_FUNCTION_CONTROL");
        if (k6_data_type_function_control.isHasGLUAlgorithm()) {//打开血糖本地算法功能设置添加按钮
            EditFragment.show(this, this);
        }else{
            // Shares the screenshot file at once through a chooser.
            Uri uriFromFile = UriUtils.getUriFromFile(this, ScreenShot.shoot(this));
            new ShareBuilder()
                    .setChooserTitle(getString(R.string.share_title))
                    .setShareType(2)
                    .setShareFiles(Arrays.asList(uriFromFile))
                    .build()
                    .share(this);
        }
    }

    /**
     * An empty or null list resets both readings to placeholders, gives both adapters an empty
     * list and hides tvGone. Otherwise the lower list gets a reversed copy while the top adapter
     * keeps the original order.
     */
    public void setData(List<BloodSugar> data) {
        if (data == null || data.size() == 0) {
            tvMinTime.setText("00:00");
            tvMinValue.setText("--");
            tvMaxTime.setText("00:00");
            tvMaxValue.setText("--");
            ArrayList<BloodSugar> bloodOxygenFiles = new ArrayList<>();
            mBloodSugarAdapter.setSportTypeList(bloodOxygenFiles);
            mV2BloodSugarTopAdapter.refresh(bloodOxygenFiles);
            bindingView.tvGone.setVisibility(View.GONE);
            return;
        }
        bindingView.tvGone.setVisibility(View.VISIBLE);
        mBloodSugarAdapter.setSportTypeList(reversalList(data));
        mV2BloodSugarTopAdapter.refresh(data);
        setMinAndMaxPressure(data);
    }

    /**
     * 找出血糖列表中的最低值和最高值并显示
     *
     * @param data
     */
    private void setMinAndMaxPressure(List<BloodSugar> data) {
        // Strict comparisons keep the earliest record when values tie. Ovalue is divided by 100
        // for display, so 532 becomes "5.32mmol/L" and 500 becomes "5mmol/L", since the "#.##"
        // pattern drops trailing zeros. Record times are in seconds, hence the multiplication by
        // 1000L.
        if (data == null || data.size() == 0)
            return;
        minBp = data.get(0);
        maxBp = data.get(0);
        for (BloodSugar mBp : data) {
            if (mBp.getOvalue() < minBp.getOvalue()) {
                minBp = mBp;
            }
            if (mBp.getOvalue() > maxBp.getOvalue()) {
                maxBp = mBp;
            }
        }
        tvMinTime.setText(TimeUtil.long2String(minBp.getTime() * 1000L, "HH:mm"));
        //小数点格式化
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
        df.applyPattern("#.##");
        String mindata = df.format((float) minBp.getOvalue() / 100);// 返回的是String类型
        tvMinValue.setText(mindata + "mmol/L");
        tvMaxTime.setText(TimeUtil.long2String(maxBp.getTime() * 1000L, "HH:mm"));
        String maxdata = df.format((float) maxBp.getOvalue() / 100);// 返回的是String类型
        tvMaxValue.setText(maxdata + "mmol/L");
    }

    /**
     * Builds a new list in reverse order and leaves the input untouched; an empty input gives an
     * empty list.
     */
    public ArrayList<BloodSugar> reversalList(List<BloodSugar> list) {
        ArrayList<BloodSugar> listOut = new ArrayList<>();

        for (int i = list.size() - 1; i >= 0; i--) {
            listOut.add(list.get(i));
        }

        return listOut;
    }

    /**
     * 沉浸式状态栏
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sends a stop command with value 0 after the normal back handling.
        K6_DATA_TYPE_REAL_SUGAR k6_data_type_real_sugar = new K6_DATA_TYPE_REAL_SUGAR(0, 0);
        viewModel.sendStartCmd(k6_data_type_real_sugar, false);
    }

    @Override
    public void onClick(View v) {
        // The day arrows return early, so the code after them runs only for the start/stop button.
        if (v == bindingView.ivAnextDay) {
            viewModel.nextDay();
            return;
        } else if (v == bindingView.ivPreDay) {
            viewModel.preDay();
            return;
        }
        //测量血糖必须关掉自动测量血糖开关
        if ((boolean) SharedPreferenceUtils.readObject(this, "GLU_LOCAL_ALGORITHM")) {
            Toast.makeText(V2BloodSugarActivity.this, getString(R.string.watch_measurement_hint), Toast.LENGTH_LONG).show();
            return;
        }
        K6_DATA_TYPE_FUNCTION_CONTROL k6_data_type_function_control = (K6_DATA_TYPE_FUNCTION_CONTROL) SharedPreferenceUtils.readObject(null, "SAVE_DATA_TYPE_FUNCTION_CONTROL");
        Log.d("V2BloodSugarActivity", "控制位" + k6_data_type_function_control.isHasGLUAlgorithm());
        String userId = "" + SharedPreferenceUtils.getInstance().getUserId();
        // Holds the count of the user's stored reference records; the dialog below is only offered
        // for a start while fewer than 24 exist and the algorithm flag is set.
        long dataReferenceByDate = DataManagerFactory.getInstance().getBloodSugarReferenceManager().getDataAllList(userId);
        //参考数据不足时先提示设置参考值
        if (dataReferenceByDate < 24 && k6_data_type_function_control.isHasGLUAlgorithm()) {
            if (bindingView.xtvStart.getText().toString().equals(getString(R.string.begin_test))) {
                showDisConnectDialog();
                return;
            }
        }
        // Start or stop follows the current button text, which the testStatus observer keeps in
        // step with the view model.
        if (bindingView.xtvStart.getText().toString().equals(getString(R.string.begin_test))) {
            sendData(1);
        } else {
            sendData(0);
        }


    }

    /**
     * 参考值提示弹框
     */
    private void showDisConnectDialog() {
        // The left button starts the test anyway with sendData(1); the right button opens the
        // reference settings without starting. Both close the dialog.
        CustomDialog dialog = new CustomDialog(this);
        dialog.setText(getString(R.string.blood_sugar_reference), getString(R.string.blood_sugar_reference_remind), getString(R.string.blood_sugar_reference_overlook), getString(R.string.blood_sugar_reference_go));
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendData(1);
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(V2BloodSugarActivity.this, BloodSugarReferenceActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //血糖值随机偏移量
    private int[] randomList = {10, -10};

    /**
     * 拟合数据
     */
    private int getValue(int hour, int minute) {

        // Takes the standard whose slot contains the given minute of the day and steps from its
        // start reference toward its end reference. The result is then offset by plus or minus 10
        // and kept within 200 to 4000.
        int time = hour * 60 + minute;
        int value = 0;
        String userId = "" + SharedPreferenceUtils.getInstance().getUserId();
        List<BloodSugarStandard> bloodSugarStandardList = DataManagerFactory.getInstance().getBloodSugarStandarManager().getDataTime(userId, time);
        //如果没有23:00-3:00的记录则查第八个时间段的数据
        if (bloodSugarStandardList.size() <= 0) {
            // This fallback queries by reference type alone.
            bloodSugarStandardList = DataManagerFactory.getInstance().getBloodSugarStandarManager().getDataReferenceType(8);
        }
        BloodSugarStandard bloodSugarStandard = bloodSugarStandardList.get(0);
        int time_total = intervalTimeTotal(bloodSugarStandard);
        int referenceTotal = Math.abs(bloodSugarStandard.getEndReference() - bloodSugarStandard.getStartReference()) / 10 + 1;
        // For slot 2 (480 to 600, references 520 to 580) referenceTotal is 60/10+1 = 7 and
        // referenceTime is 120/7 = 17 minutes. At 09:00 (540) the step starts are 480, 497, 514
        // and 531, giving 520, 530, 540 and 550; the step at 548 breaks, so the value is 550
        // before the random offset.
        int referenceTime = time_total / referenceTotal;
        // The loop stops at the first step whose start time lies after the given time. A run
        // starts at the slot's start reference and moves 10
        // toward the end reference on each later step: 520 plus six steps of 10 gives 580 for slot
        // 2.
        for (int i = 0; i < referenceTotal; i++) {
            if (bloodSugarStandard.getStartTime() + referenceTime * i > time) {
                break;
            }
            // A value of zero marks that no step has been taken yet, so the first step takes the
            // start reference and later steps move by 10.
            if (value > 0) {
                if (bloodSugarStandard.getStartReference() > bloodSugarStandard.getEndReference()) {
                    value += -10;
                } else {
                    value += 10;
                }
            } else {
                value = bloodSugarStandard.getStartReference();
            }
        }
        //随机+10或-10
        Random r = new Random();
        int rv = r.nextInt(randomList.length);
        //生成随机数+10，-10
        int randomValue = randomList[rv];
        value = value + randomValue;
        //只接受200~4000
        if (value < 200 || value > 4000) {
            value = bloodSugarStandard.getEndReference() + randomValue;
        }
        return value;
    }

    /**
     * 时间间隔总时间
     *
     * @return
     */
    private int intervalTimeTotal(BloodSugarStandard bloodSugarStandard) {
        // Negative for the wrapping slot 8 (180-1380 = -1200), which makes the step length in
        // getValue negative as well.
        return bloodSugarStandard.getEndTime() - bloodSugarStandard.getStartTime();
    }

    /**
     * status 1 starts a measurement with a value; any other status sends a stop, but only shortly
     * after the start.
     */
    private void sendData(int status) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Minutes of the day, compared with the saved minute to decide whether the cached value is
        // still used.
        int nowTime = hour * 60 + minute;
        // Defaults to -1 when nothing is stored, so a value is then generated instead of reused.
        int savetime = PrefUtil.getIntValue(this, "blood_sugar_time", -1);
        int value = 0;
        // The absolute gap counts either direction, but it does not wrap at midnight: 23:55 (1435)
        // against 00:02 (2) gives 1433, so a new value is made. This runs for stops as well as
        // starts, so a stop can also refresh the cache.
        if (savetime < 0 || Math.abs(nowTime - savetime) > 10) {//超过10分钟重新取值，并且保存值和时间
            value = getValue(hour, minute);
            PrefUtil.setIntValue(getApplication(), "blood_sugar_value", value);
            PrefUtil.setIntValue(this, "blood_sugar_time", nowTime);
        } else {
            value = PrefUtil.getIntValue(getApplication(), "blood_sugar_value", 0);
        }
        Log.d("V2BloodSugarActivity", "血糖值" + value);
        K6_DATA_TYPE_REAL_SUGAR k6_data_type_real_sugar = null;
        // Seconds within the hour only, so 12:59:58 gives 3598 and 13:00:02 gives 2.
        int time = calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
        K6_DATA_TYPE_FUNCTION_CONTROL k6_data_type_function_control = (K6_DATA_TYPE_FUNCTION_CONTROL) SharedPreferenceUtils.readObject(null, "SAVE_DATA_TYPE_FUNCTION_CONTROL");
        // The cache above is still updated even though a zero value is sent here.
        if (!k6_data_type_function_control.isHasGLUAlgorithm()) {//如果不支持此功能则不需要血糖值
            value = 0;
        }
        if (status == 1) {
            continueTime = time;//点击时间
            k6_data_type_real_sugar = new K6_DATA_TYPE_REAL_SUGAR(1, value);
        } else {
            // With the start at 3598 and the stop at 2, the difference is negative, so the stop is
            // still sent.
            if (time - continueTime > 5) {//距点击开始超过5秒 直接返回
                return;
            } else {
                k6_data_type_real_sugar = new K6_DATA_TYPE_REAL_SUGAR(0, 0);
            }
        }

        viewModel.sendStartCmd(k6_data_type_real_sugar, false);
    }

    /**
     * Both are set at the end of onCreate and used by the handler to take and share the
     * screenshot.
     */
    Context context;
    V2BloodSugarActivity v2BloodSugarActivity;
    /**
     * One builder is reused for each screenshot share the handler sends.
     */
    ShareBuilder shareBuilder = new ShareBuilder();

    @Override
    public void update(int msg) {
        sendData(msg);
    }

    /**
     * what-code of the one message the handler acts on; onDestroy removes pending messages with
     * this code.
     */
    private final int SCREEN_SHOT = 1;
    /**
     * Bound to the main looper, so the screenshot and share run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCREEN_SHOT:
                    final Uri uriFromFile = UriUtils.getUriFromFile(context, ScreenShot.shoot(v2BloodSugarActivity));
                    shareBuilder.setChooserTitle(getString(R.string.share_title))
                            .setShareType(2)
                            .setShareFiles(Arrays.asList(uriFromFile))
                            .build()
                            .share(v2BloodSugarActivity);
                    break;
            }
        }
    };

    @Override
    public void onDismiss() {
        // The screenshot is taken half a second after the edit fragment is dismissed rather than
        // during the dismissal.
        handler.sendEmptyMessageDelayed(SCREEN_SHOT, 500);
    }

    @Override
    protected void onDestroy() {
        // Removes any pending screenshot so no share starts after the activity is destroyed; the
        // null check covers a handler already cleared.
        super.onDestroy();
        if (handler!=null){
            handler.removeMessages(SCREEN_SHOT);
            handler=null;
        }
    }
}
