/*
 * Shows blood sugar readings for a chosen day, week or month, a reference table, and a button that
 * starts or stops device measuring through BloodSugarPresenter. Day changes call loadRecord, and
 * week and month changes call loadRecordsBetween or loadRecordRange. showSummary fills the daily
 * list and histogram, and showHistory fills the week or month histogram, chosen by the checked
 * radio button. The field flag holds the measuring state shared by the button, setConnected and
 * onViewClicked. A feature bit read once from DeviceManager decides the toolbar action and whether
 * a reference check comes before measuring.
 */
package com.yh.vfit.ui.module.main.health.sugar;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.dialog.ConfirmDialog;
import com.yh.vfit.dialog.PopupWindowDialog;
import com.yh.vfit.entity.health.sugar.BloodSugarInfo;
import com.yh.vfit.entity.health.sugar.BloodSugarRecord;
import com.yh.vfit.entity.health.sugar.BloodSugarStandard;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.ui.module.main.health.HealthActivity;
import com.yh.vfit.ui.module.main.health.SwitchDateFragment;
import com.yh.vfit.ui.module.main.health.share.ScreenShot;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.views.histogram.BloodSugarHistogramView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BloodSugarFragment extends SwitchDateFragment<BloodSugarPresenter> implements BloodSugarContract.IBloodSugarView, PopupWindowDialog.OnEditBloodSugarListener {

    @BindView(R.id.tv_common_unit)
    TextView tvCommonUnit;
    @BindView(R.id.tv_common_content)
    TextView tvCommonContent;
    @BindView(R.id.tv_total_data)
    TextView tvTotalData;
    @BindView(R.id.tv_sugar_low)
    TextView tvSugarLow;
    @BindView(R.id.tv_sugar_high)
    TextView tvSugarHigh;
    @BindView(R.id.tv_sugar_gone)
    TextView tvSugarGone;
    @BindView(R.id.rv_sugar_list)
    RecyclerView rvSugarList;
    @BindView(R.id.nsv_blood_sugar)
    NestedScrollView nsv_blood_sugar;
    @BindView(R.id.btn_blood_sugar_test)
    Button btnBloodSugarTest;
    @BindView(R.id.tv_switch_date_time)
    TextView tvSwitchDateTime;
    @BindView(R.id.tv_reference_hint)
    TextView tvReferenceHint;

    /**
     * 0 means not measuring and 1 means measuring; the value is passed as is to startAutoMeasure.
     */
    private int flag = 0;
    private HealthActivity healthActivity;
    @BindView(R.id.view_blood_sugar_histogram)
    BloodSugarHistogramView view_blood_sugar_histogram;
    private View includeTitle;
    private View includeFasting;
    private View includeBeforeMeal;
    private View includeAfterMeal;
    private View includeSleep;
    private View includeWeehours;
    private TextView tvTitleState;
    private TextView tvFastingState;
    private TextView tvBeforeMealState;
    private TextView tvAfterMealState;
    private TextView tvSleepState;
    private TextView tvWeehoursState;
    private TextView tvTitleIdeal;
    private TextView tvFastingIdeal;
    private TextView tvBeforeMealIdeal;
    private TextView tvAfterMealIdeal;
    private TextView tvSleepIdeal;
    private TextView tvWeehoursIdeal;
    private TextView tvTitlePassable;
    private TextView tvFastingPassable;
    private TextView tvBeforeMealPassable;
    private TextView tvAfterMealPassable;
    private TextView tvSleepPassable;
    private TextView tvWeehoursPassable;
    private TextView tvTitlePoor;
    private TextView tvFastingPoor;
    private TextView tvBeforeMealPoor;
    private TextView tvAfterMealPoor;
    private TextView tvSleepPoor;
    private TextView tvWeehoursPoor;
    /**
     * Read once, when the fragment instance is created, so later changes in DeviceManager are not
     * seen here.
     */
    private int functionControl = DeviceManager.getInstance().getFunctionControl();
    private BloodSugarAdapter bloodSugarAdapter;

    /**
     * Appends " mmol/L" and shrinks the last six characters, the unit without its space, to sp_12;
     * "5.6" becomes "5.6 mmol/L" with the span on 4..10.
     */
    private SpannableString buildUnitSpan(String text) {
        text = text + " mmol/L";
        SpannableString spanString = new SpannableString(text);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.sp_12));
        spanString.setSpan(span, text.length() - 6, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * The same steps as the direct-start branch of onViewClicked; the confirm dialog uses this as
     * its start callback.
     */
    private void startMeasure() {
        flag = 1;
        btnBloodSugarTest.setText(R.string.stop_measure);
        getPresenter().startAutoMeasure(getContext(), flag);
    }

    /**
     * The confirm dialog's second callback; it replaces this fragment with the reference fragment.
     */
    private void showReferenceDialog() {
        switchFragment(healthActivity.getFragmentId(), this, new BloodSugarReferenceFragment());
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_blood_sugar, container, false);
    }

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public BloodSugarPresenter createPresenter() {
        return new BloodSugarPresenter(this);
    }

    @Override
    public void initData() {
        // Loads the day shown in tvSwitchDateTime, which initView sets to today.
        getPresenter().loadRecord(tvSwitchDateTime.getText().toString());
        btnBloodSugarTest.setVisibility(getPresenter().isDeviceConnected() ? View.VISIBLE : View.GONE);
        // Turns the presenter's first listed month into a "yyyy-MM-01" day for the inherited
        // registerTime.
        registerTime = getPresenter().getListDate().get(0) + "-01";
        // Seeds the default standards before the reference table is built.
        initStandardData();
        // Each include reuses the same row layout, so every lookup runs on its include view to
        // reach that row's own copy of the ids.
        includeTitle = getView().findViewById(R.id.include_title);
        includeTitle.setBackgroundResource(R.color.color_649ef4);
        tvTitleState = includeTitle.findViewById(R.id.tv_reference_state);
        tvTitleState.setText(getString(R.string.blood_sugar_reference_state));
        tvTitleIdeal = includeTitle.findViewById(R.id.tv_reference_ideal);
        tvTitleIdeal.setText(getString(R.string.blood_sugar_reference_ideal));
        tvTitlePassable = includeTitle.findViewById(R.id.tv_reference_passable);
        tvTitlePassable.setText(getString(R.string.blood_sugar_reference_passable));
        tvTitlePoor = includeTitle.findViewById(R.id.tv_reference_poor);
        tvTitlePoor.setText(getString(R.string.blood_sugar_reference_poor));
        includeFasting = getView().findViewById(R.id.include_fasting);
        tvFastingState = includeFasting.findViewById(R.id.tv_reference_state);
        tvFastingState.setText(getString(R.string.blood_sugar_reference_fasting));
        tvFastingIdeal = includeFasting.findViewById(R.id.tv_reference_ideal);
        tvFastingIdeal.setText("4.0-6.1");
        tvFastingPassable = includeFasting.findViewById(R.id.tv_reference_passable);
        tvFastingPassable.setText("<=7.0");
        tvFastingPoor = includeFasting.findViewById(R.id.tv_reference_poor);
        tvFastingPoor.setText(">7.0");
        includeBeforeMeal = getView().findViewById(R.id.include_before_meal);
        tvBeforeMealState = includeBeforeMeal.findViewById(R.id.tv_reference_state);
        tvBeforeMealState.setText(getString(R.string.blood_sugar_reference_before_meal));
        tvBeforeMealIdeal = includeBeforeMeal.findViewById(R.id.tv_reference_ideal);
        tvBeforeMealIdeal.setText("4.4-7.0");
        tvBeforeMealPassable = includeBeforeMeal.findViewById(R.id.tv_reference_passable);
        tvBeforeMealPassable.setText("<=8.2");
        tvBeforeMealPoor = includeBeforeMeal.findViewById(R.id.tv_reference_poor);
        tvBeforeMealPoor.setText(">8.2");
        includeAfterMeal = getView().findViewById(R.id.include_after_meal);
        tvAfterMealState = includeAfterMeal.findViewById(R.id.tv_reference_state);
        tvAfterMealState.setText(getString(R.string.blood_sugar_reference_after_meal));
        tvAfterMealIdeal = includeAfterMeal.findViewById(R.id.tv_reference_ideal);
        tvAfterMealIdeal.setText("4.4-8.0");
        tvAfterMealPassable = includeAfterMeal.findViewById(R.id.tv_reference_passable);
        tvAfterMealPassable.setText("<=10.0");
        tvAfterMealPoor = includeAfterMeal.findViewById(R.id.tv_reference_poor);
        tvAfterMealPoor.setText(">10.0");
        includeSleep = getView().findViewById(R.id.include_sleep);
        tvSleepState = includeSleep.findViewById(R.id.tv_reference_state);
        tvSleepState.setText(getString(R.string.blood_sugar_reference_sleep) + getString(R.string.blood_sugar_reference_value));
        tvSleepIdeal = includeSleep.findViewById(R.id.tv_reference_ideal);
        tvSleepIdeal.setText("4.0-7.0");
        tvSleepPassable = includeSleep.findViewById(R.id.tv_reference_passable);
        tvSleepPassable.setText("<=8.2");
        tvSleepPoor = includeSleep.findViewById(R.id.tv_reference_poor);
        tvSleepPoor.setText(">8.2");
        includeWeehours = getView().findViewById(R.id.include_wee_hours);
        tvWeehoursState = includeWeehours.findViewById(R.id.tv_reference_state);
        tvWeehoursState.setText(getString(R.string.blood_sugar_reference_wee_hours) + getString(R.string.blood_sugar_reference_value));
        tvWeehoursIdeal = includeWeehours.findViewById(R.id.tv_reference_ideal);
        tvWeehoursIdeal.setText("4.4-7.0");
        tvWeehoursPassable = includeWeehours.findViewById(R.id.tv_reference_passable);
        tvWeehoursPassable.setText("<=8.2");
        tvWeehoursPoor = includeWeehours.findViewById(R.id.tv_reference_poor);
        tvWeehoursPoor.setText(">8.2");
    }

    /**
     * Shows a single day: average text with the unit in tvCommonUnit, minimum and maximum with the
     * small unit span, and the same list feeding both the adapter and the histogram.
     */
    @Override
    public void showSummary(String averageValue, String minimumValue, String maximumValue, List<BloodSugarInfo> listBloodSugarInfo) {
        tvTotalData.setText(averageValue);
        tvCommonUnit.setText("mmol/L");
        tvSugarLow.setText(buildUnitSpan(minimumValue));
        tvSugarHigh.setText(buildUnitSpan(maximumValue));
        bloodSugarAdapter.setList(listBloodSugarInfo);
        view_blood_sugar_histogram.setBloodSugarList(listBloodSugarInfo);
    }

    @Override
    public void initView() {
        super.initView();
        healthActivity = (HealthActivity) getActivity();
        // The "..." toolbar text appears only when this feature bit is set; onToolbarRightClick
        // and onHiddenChanged test the same bit.
        if (ProtocolUtils.isBitSet(functionControl, 1048576)) {
            healthActivity.setRightTextValue("...", Color.BLUE, true);
        }

        String date = DateUtils.formatNow("yyyy-MM-dd");
        tvSwitchDateTime.setText(date);
        tvCommonContent.setText(R.string.average_blood_sugar);
        tvSugarGone.setVisibility(View.VISIBLE);

        // Each row uses item_measure_record, bound by BloodSugarAdapter.convert.
        bloodSugarAdapter = new BloodSugarAdapter(R.layout.item_measure_record);
        rvSugarList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSugarList.setAdapter(bloodSugarAdapter);

        tvReferenceHint.setText(getString(R.string.blood_sugar_reference_hint_one) + "\n" +
                getString(R.string.blood_sugar_reference_hint_two) + "\n" +
                getString(R.string.blood_sugar_reference_hint_three) + "\n" +
                getString(R.string.blood_sugar_reference_hint_four) + "\n" +
                getString(R.string.blood_sugar_reference_hint_five) + "\n" +
                getString(R.string.blood_sugar_reference_hint_six) + "\n\n" +
                getString(R.string.blood_sugar_reference_hint_seven));
    }

    @Override
    public void onLessEdit() {
        switchFragment(healthActivity.getFragmentId(), this, new BloodSugarReferenceFragment());
    }

    @Override
    public void updateMeasureState(int flag) {
        // Only the button label follows the parameter; the field flag that onViewClicked reads is
        // left as it is.
        if (flag == 0) {
            btnBloodSugarTest.setText(R.string.begin_measure);
        } else {
            btnBloodSugarTest.setText(R.string.stop_measure);
        }
    }

    @Override
    public void onToolbarRightClick(View view) {
        super.onToolbarRightClick(view);
        // With the bit set, the toolbar opens the blood sugar popup with this fragment as its
        // listener; otherwise it shares a screenshot of the scroll view.
        if (ProtocolUtils.isBitSet(functionControl, 1048576)) {
            PopupWindowDialog.showBloodSugarPopup(getActivity(), view, this);
        } else {
            ScreenShot.shareView(getActivity(), nsv_blood_sugar);
        }
    }

    @Override
    public void onDateTimeClick(View view, String time) {
        List<String> listDate = getPresenter().getListDate();
        Map<String, List<Integer>> mapSelectDate = getPresenter().getMapSelectDate();
        // The popup gets the month list and the map of days with data; the picked day goes to
        // applyPopupDate.
        PopupWindowDialog.showSelectDatePopup(healthActivity, view, time, listDate, mapSelectDate, selectValue -> applyPopupDate(selectValue));
    }

    @Override
    public void onDayChanged(String timeDay) {
        // Restores the daily title and the list views that onMonthChanged hides, then loads the
        // day.
        tvCommonContent.setText(R.string.average_blood_sugar);
        tvSugarGone.setVisibility(View.VISIBLE);
        rvSugarList.setVisibility(View.VISIBLE);
        getPresenter().loadRecord(timeDay);
    }

    @Override
    public void setConnected(boolean isConnect) {
        // Visibility follows the presenter's connection check, not the parameter; a new connection
        // also resets the measuring state to off and the label to begin.
        btnBloodSugarTest.setVisibility(getPresenter().isDeviceConnected() ? View.VISIBLE : View.GONE);
        if (isConnect) {
            flag = 0;
            btnBloodSugarTest.setText(R.string.begin_measure);
        }
    }

    @Override
    public void onMonthChanged(String timeDate) {
        tvCommonContent.setText(R.string.month_average_blood_sugar);
        tvSugarGone.setVisibility(View.GONE);
        rvSugarList.setVisibility(View.GONE);
        // Expects "yyyy-MM"; the two parts become year and month, and Integer.valueOf turns "03"
        // into 3.
        String[] yearMonth = timeDate.split("-");
        getPresenter().loadRecordRange(Integer.valueOf(yearMonth[0]), Integer.valueOf(yearMonth[1]));
    }

    @Override
    public void onWeekChanged(String startDate, String endDate) {
        // Unlike onMonthChanged and onDayChanged, this leaves the visibility of the list and
        // tvSugarGone unchanged.
        tvCommonContent.setText(R.string.week_average_blood_sugar);
        getPresenter().loadRecordsBetween(startDate, endDate);
    }

    @Override
    public void onShare() {
        ScreenShot.shareView(getActivity(), nsv_blood_sugar);
    }

    @Override
    public void refreshData() {
        // Reloads whichever day, week or month is currently shown, through the inherited
        // reloadShownPeriod.
        reloadShownPeriod();
    }

    @Override
    public void showHistory(String averageValue, String minimumValue, String maximumValue, List<BloodSugarRecord> recordList) {
        tvTotalData.setText(averageValue);
        tvCommonUnit.setText("mmol/L");
        tvSugarLow.setText(buildUnitSpan(minimumValue));
        tvSugarHigh.setText(buildUnitSpan(maximumValue));
        // These are two separate checks; if neither the week nor the month radio is checked, only
        // the text values change.
        if (rb_week.isChecked()) {
            String startDate = getPeriodStart();
            String endDate = getPeriodEnd();
            view_blood_sugar_histogram.setWeekData(recordList, startDate, endDate);
        }
        if (rb_month.isChecked()) {
            String monthly = getDisplayedTime();
            view_blood_sugar_histogram.setMonthData(recordList, monthly);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's onDestroy runs first, then 0 is sent to stop any measuring that is still
        // running.
        getPresenter().onDestroy();
        getPresenter().startAutoMeasure(getContext(), 0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the "..." toolbar text each time the fragment becomes visible again.
        if (ProtocolUtils.isBitSet(functionControl, 1048576) && !hidden)
            healthActivity.setRightTextValue("...", Color.BLUE, true);
    }

    @OnClick(R.id.btn_blood_sugar_test)
    public void onViewClicked() {
        // When not measuring, with the feature bit set and fewer than 24 reference entries, the
        // dialog asks first and either starts via startMeasure or opens the reference page;
        // otherwise measuring starts at once. When measuring, 0 is sent to stop.
        if (flag == 0) {
            if (ProtocolUtils.isBitSet(functionControl, 1048576) && getPresenter().getReferenceCount() < 24) {
                ConfirmDialog.showBloodSugarReferenceDialog(healthActivity, () -> startMeasure(), () -> showReferenceDialog());
            } else {
                flag = 1;
                btnBloodSugarTest.setText(R.string.stop_measure);
                getPresenter().startAutoMeasure(getContext(), flag);
            }
        } else {
            flag = 0;
            btnBloodSugarTest.setText(R.string.begin_measure);
            getPresenter().startAutoMeasure(getContext(), flag);
        }
    }

    /**
     * Acts only when the presenter returns an empty, non-null list; a null list saves nothing. It
     * saves eight defaults of types 1 to 8, and each entry's start time and start reference equal
     * the previous entry's end values.
     */
    public final void initStandardData() {
        List<BloodSugarStandard> list = getPresenter().getStandards();
        if (list != null && list.size() == 0) {
            List<BloodSugarStandard> lists = new ArrayList<>();
            for (int i = 1; i <= 8; i++) {
                BloodSugarStandard standard = new BloodSugarStandard();
                standard.setReferenceType(i);
                if (i == 1) {
                    standard.setStartTime(180);
                    standard.setEndTime(480);
                    standard.setStartReference(480);
                    standard.setEndReference(520);
                } else if (i == 2) {
                    standard.setStartTime(480);
                    standard.setEndTime(600);
                    standard.setStartReference(520);
                    standard.setEndReference(580);
                } else if (i == 3) {
                    standard.setStartTime(600);
                    standard.setEndTime(720);
                    standard.setStartReference(580);
                    standard.setEndReference(530);
                } else if (i == 4) {
                    standard.setStartTime(720);
                    standard.setEndTime(900);
                    standard.setStartReference(530);
                    standard.setEndReference(590);
                } else if (i == 5) {
                    standard.setStartTime(900);
                    standard.setEndTime(1080);
                    standard.setStartReference(590);
                    standard.setEndReference(530);
                } else if (i == 6) {
                    standard.setStartTime(1080);
                    standard.setEndTime(1260);
                    standard.setStartReference(530);
                    standard.setEndReference(590);
                } else if (i == 7) {
                    standard.setStartTime(1260);
                    standard.setEndTime(1380);
                    standard.setStartReference(590);
                    standard.setEndReference(550);
                } else if (i == 8) {
                    standard.setStartTime(1380);
                    // Entry 8 ends at 180 and 480, the start values of entry 1, so the eight
                    // ranges close into a cycle and this end time is below its start time.
                    standard.setEndTime(180);
                    standard.setStartReference(550);
                    standard.setEndReference(480);
                }
                lists.add(standard);
            }
            getPresenter().saveStandards(lists);
        }
    }

    public final void applyPopupDate(String selectValue) {
        // Shows the picked day in the inherited tv_time and then loads it the same way as any
        // other day change.
        tv_time.setText(selectValue);
        onDayChanged(selectValue);
    }
}
