/*
 * Lets a user edit blood sugar reference rows for one of three groups and store them through
 * DataManagerFactory. Each group has up to eight rows: before and after breakfast, lunch and
 * dinner, then sleep and wee hours, each with a time and a value. Three buttons choose the group
 * in datatype, and setText clears the sixteen fields and refills them from that group's stored
 * records. Tapping a row field sets referenceType and opens either the hour/minute picker in
 * selectTime or the numeric InputDialog in showValueDialog; their confirm handlers read
 * referenceType to pick the field to write and check its time against the neighbouring row. The
 * title bar's right button runs onRightBtnClick, which chains the filled rows into
 * BloodSugarReference records, saves them, then recomputes the stored BloodSugarStandard list from
 * averages of the saved references.
 */
package com.daltatix.view.activity.home.sugar;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.activity.history_gps.PlanPickerView;
import com.ralravik.baseActivity.BaseTitleBlueActivity;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.entity.BloodSugarReference;
import com.ralravik.data.sql.entity.BloodSugarStandard;
import com.ralravik.util.PrefUtil;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.ToastUtil;
import com.ralravik.view.LeftRightTextView;
import com.daltatix.dialog.DialogBuilder;
import com.daltatix.dialog.InputDialog;
import com.daltatix.vfit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖参照值
 * */
public class BloodSugarReferenceActivity extends BaseTitleBlueActivity implements View.OnClickListener {

    /**
     * Root layout, passed to ImmersionBar as the title-bar view in initImmersionBar.
     */
    private LinearLayout mView;
    /**
     * Group selector buttons for datatype 1, 2 and 3. The selected one gets color_3FCDCE and the
     * others color_9B9B9B, and uapteState may add a left-side flag drawable to any of them.
     */
    private Button btnOne;
    private Button btnTwo;
    private Button btnThree;
    private Button btnDeleteOne;
    private Button btnDeleteALL;
    /**
     * Sixteen row views in Time/Value pairs, one pair per referenceType 1 to 8 in the order
     * declared here. An empty right-hand text means the row is unset, and onRightBtnClick accepts
     * only pairs that are both empty or both filled.
     */
    private LeftRightTextView lrtvBreakfastBeforeTime;
    private LeftRightTextView lrtvBreakfastBeforeValue;
    private LeftRightTextView lrtvBreakfastAfterTime;
    private LeftRightTextView lrtvBreakfastAfterValue;
    private LeftRightTextView lrtvLunchBeforeTime;
    private LeftRightTextView lrtvLunchBeforeValue;
    private LeftRightTextView lrtvLunchAfterTime;
    private LeftRightTextView lrtvLunchAfterValue;
    private LeftRightTextView lrtvDinnerBeforeTime;
    private LeftRightTextView lrtvDinnerBeforeValue;
    private LeftRightTextView lrtvDinnerAfterTime;
    private LeftRightTextView lrtvDinnerAfterValue;
    private LeftRightTextView lrtvSleepTime;
    private LeftRightTextView lrtvSleepValue;
    private LeftRightTextView lrtvWeeHoursTime;
    private LeftRightTextView lrtvWeeHoursValue;

    /**
     * Group currently shown and edited, 1 to 3. It keys the getDataType lookup in setText and is
     * written into every record built by onRightBtnClick.
     */
    private int datatype = 1;
    /**
     * Converts between field text and stored numbers (getMinute, getTime, getReference) and builds
     * records in setBloodSugarReference. It is created in onCreate before setText, which already
     * calls getTime.
     */
    private BloodSugarReferenceModel bloodSugarReferenceModel;
    /**
     * Whole-hour labels "0" to "24" for the single-column picker in showtIimeDialog.
     */
    private List<String> listTime;

    /** 小时数据 */
    private List<String> hourData;
    /** 分钟数据 */
    private List<String> minutesData;

    /**
     * Row whose dialog is open, 1 to 8 in the order breakfast before, breakfast after, lunch
     * before, lunch after, dinner before, dinner after, sleep, wee hours. onClick sets it before
     * any dialog opens, and the dialogs' confirm listeners read it later to choose the field they
     * write.
     */
    private int referenceType;
    /**
     * Last value parsed from a Value field in onClick, or 0 when the field was empty; it is handed
     * to showValueDialog as the prefill.
     */
    private double value;

    /**
     * Built once when the activity instance is created, by string concatenation of the stored user
     * id, and used by every lookup outside onRightBtnClick.
     */
    private String userId = ""+ SharedPreferenceUtils.getInstance().getUserId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_sugar_reference);

        // Must come first, because uapteState in initData and the field writes in setText use the
        // views it looks up.
        initView();

        setTitleBarBg(getResources().getColor(R.color.white));
        setTitleTextColor(getResources().getColor(R.color.black));
        setRigthBtnText(getString(R.string.Comment_Compelete));
        setTitle(getString(R.string.blood_sugar_reference));

        // Called after the title bar setters, so the immersive bar is applied once the title
        // colours are in place.
        initImmersionBar();

        bloodSugarReferenceModel = new BloodSugarReferenceModel();

        // Sets the flag icons from stored record counts and builds the hour and minute lists that
        // selectTime needs.
        initData();

        initList();

        // Loads group 1, the initial datatype, into the sixteen fields.
        setText(datatype);
    }


    /**
     * Looks up every view and registers this activity as the one click listener, so onClick
     * dispatches on the view id.
     */
    private void initView(){
        mView = (LinearLayout) findViewById(R.id.root_view);
        btnOne = (Button) findViewById(R.id.btn_one);
        btnTwo = (Button) findViewById(R.id.btn_two);
        btnThree = (Button) findViewById(R.id.btn_three);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);

        lrtvBreakfastBeforeTime =  (LeftRightTextView) findViewById(R.id.lrtv_breakfast_before_time);
        lrtvBreakfastBeforeValue =  (LeftRightTextView) findViewById(R.id.lrtv_breakfast_before_value);
        lrtvBreakfastAfterTime =  (LeftRightTextView) findViewById(R.id.lrtv_breakfast_after_time);
        lrtvBreakfastAfterValue =  (LeftRightTextView) findViewById(R.id.lrtv_breakfast_after_value);
        lrtvLunchBeforeTime =  (LeftRightTextView) findViewById(R.id.lrtv_lunch_before_time);
        lrtvLunchBeforeValue =  (LeftRightTextView) findViewById(R.id.lrtv_lunch_before_value);
        lrtvLunchAfterTime =  (LeftRightTextView) findViewById(R.id.lrtv_lunch_after_time);
        lrtvLunchAfterValue =  (LeftRightTextView) findViewById(R.id.lrtv_lunch_after_value);
        lrtvDinnerBeforeTime =  (LeftRightTextView) findViewById(R.id.lrtv_dinner_before_time);
        lrtvDinnerBeforeValue =  (LeftRightTextView) findViewById(R.id.lrtv_dinner_before_value);
        lrtvDinnerAfterTime =  (LeftRightTextView) findViewById(R.id.lrtv_dinner_after_time);
        lrtvDinnerAfterValue =  (LeftRightTextView) findViewById(R.id.lrtv_dinner_after_value);
        lrtvSleepTime =  (LeftRightTextView) findViewById(R.id.lrtv_sleep_time);
        lrtvSleepValue =  (LeftRightTextView) findViewById(R.id.lrtv_sleep_value);
        lrtvWeeHoursTime =  (LeftRightTextView) findViewById(R.id.lrtv_wee_hours_time);
        lrtvWeeHoursValue =  (LeftRightTextView) findViewById(R.id.lrtv_wee_hours_value);

        lrtvBreakfastBeforeTime.setOnClickListener(this);
        lrtvBreakfastBeforeValue.setOnClickListener(this);
        lrtvBreakfastAfterTime.setOnClickListener(this);
        lrtvBreakfastAfterValue.setOnClickListener(this);
        lrtvLunchBeforeTime.setOnClickListener(this);
        lrtvLunchBeforeValue.setOnClickListener(this);
        lrtvLunchAfterTime.setOnClickListener(this);
        lrtvLunchAfterValue.setOnClickListener(this);
        lrtvDinnerBeforeTime.setOnClickListener(this);
        lrtvDinnerBeforeValue.setOnClickListener(this);
        lrtvDinnerAfterTime.setOnClickListener(this);
        lrtvDinnerAfterValue.setOnClickListener(this);
        lrtvSleepTime.setOnClickListener(this);
        lrtvSleepValue.setOnClickListener(this);
        lrtvWeeHoursTime.setOnClickListener(this);
        lrtvWeeHoursValue.setOnClickListener(this);

        btnDeleteOne =  (Button) findViewById(R.id.btn_delete_one);
        btnDeleteALL =  (Button) findViewById(R.id.btn_delete_all);
        btnDeleteOne.setOnClickListener(this);
        btnDeleteALL.setOnClickListener(this);
    }


    /**
     * Counts each group's stored records to set the button flags, then prepares the picker data.
     */
    private void initData(){
        // Walks the groups 3, 2, 1. Each uapteState call resets all three backgrounds, so the last
        // call (group 1) leaves btnOne highlighted, matching the initial datatype, while each
        // button keeps the flag set by its own call.
        for (int i = 3; i > 0 ; i--) {
            List<BloodSugarReference> dataReference = DataManagerFactory.getInstance().getBloodSugarReferenceManager().getDataType(userId,i);
            int size = dataReference.size();
            uapteState(i,size);
        }
        // Zero-pads single digits so every label is two characters: 8 gives "08", and 15 gives
        // "15".
        if (hourData == null) {
            hourData = new ArrayList<>();
            for (int i = 0; i <= 23; i++) {
                if (i<10){
                    hourData.add("0"+i);
                } else {
                    hourData.add(i + "");
                }
            }
        }

        // Same padding for minutes, so 5 gives "05" and selectTime can join the labels into text
        // such as "08:05".
        if (minutesData == null) {
            minutesData = new ArrayList<>();
            for (int i = 0; i < 60; i++) {
                if (i<10){
                    minutesData.add("0"+i);
                } else {
                    minutesData.add(i + "");
                }
            }
        }
    }

    /**
     * Builds 25 unpadded labels, "0" through "24"; the index equals the number shown.
     */
    private void initList(){
        listTime = new ArrayList<>();
        for (int i = 0;i <= 24 ;i++){
            listTime.add(""+i);
        }
    }

    /**
     * Highlights the button for group data and shows the update flag on it when that group has
     * fewer than eight stored records. A data value other than 1, 2 or 3 changes nothing, and
     * flags on the other two buttons are left as they are.
     */
    private void uapteState(int data,int size){
        Drawable drawable = getResources().getDrawable(R.drawable.ota_updateflag);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size here; without them the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (data == 1){
            btnOne.setBackground(getDrawable(R.color.color_3FCDCE));
            btnTwo.setBackground(getDrawable(R.color.color_9B9B9B));
            btnThree.setBackground(getDrawable(R.color.color_9B9B9B));
            // Eight is the number of rows per group, so any count below it gets the flag. For
            // example, 5 records show the flag, and 8 clear it.
            if (size < 8){
                btnOne.setCompoundDrawables(drawable, null, null, null);
            }else {
                btnOne.setCompoundDrawables(null, null, null, null);
            }
        } else if (data == 2){
            btnOne.setBackground(getDrawable(R.color.color_9B9B9B));
            btnTwo.setBackground(getDrawable(R.color.color_3FCDCE));
            btnThree.setBackground(getDrawable(R.color.color_9B9B9B));
            if (size < 8){
                btnTwo.setCompoundDrawables(drawable, null, null, null);
            }else {
                btnTwo.setCompoundDrawables(null, null, null, null);
            }
        } else if (data == 3){
            btnOne.setBackground(getDrawable(R.color.color_9B9B9B));
            btnTwo.setBackground(getDrawable(R.color.color_9B9B9B));
            btnThree.setBackground(getDrawable(R.color.color_3FCDCE));
            if (size < 8){
                btnThree.setCompoundDrawables(drawable, null, null, null);
            }else {
                btnThree.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * Handles every registered view. Group buttons reload the fields. Time and Value rows set
     * referenceType, work out a default from the field text, and open the matching dialog, which
     * writes the field only when the user confirms.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Reloads the fields for the new group before recolouring the buttons. Flags are not
            // recomputed here; only uapteState changes them.
            case R.id.btn_one:
                datatype = 1;
                setText(datatype);
                btnOne.setBackground(getDrawable(R.color.color_3FCDCE));
                btnTwo.setBackground(getDrawable(R.color.color_9B9B9B));
                btnThree.setBackground(getDrawable(R.color.color_9B9B9B));

                break;

            case R.id.btn_two:
                datatype = 2;
                setText(datatype);
                btnOne.setBackground(getDrawable(R.color.color_9B9B9B));
                btnTwo.setBackground(getDrawable(R.color.color_3FCDCE));
                btnThree.setBackground(getDrawable(R.color.color_9B9B9B));
                break;

            case R.id.btn_three:
                datatype = 3;
                setText(datatype);
                btnOne.setBackground(getDrawable(R.color.color_9B9B9B));
                btnTwo.setBackground(getDrawable(R.color.color_9B9B9B));
                btnThree.setBackground(getDrawable(R.color.color_3FCDCE));
                break;

            // A stored time is turned into a minute count and split into hour and minute picker
            // indexes with /60 and %60. The fallback 8 * 60 opens at index 8 and 0. If getMinute
            // returns 450, the picker opens at 7 and 30.
            case R.id.lrtv_breakfast_before_time:
                referenceType = 1;
                String breakfastBeforeTime= lrtvBreakfastBeforeTime.getRightText();
                int breakfastBeforeTimeData = 8 * 60;
                if (!breakfastBeforeTime.isEmpty()){
                    breakfastBeforeTimeData = bloodSugarReferenceModel.getMinute(breakfastBeforeTime);
                }

                selectTime(getString(R.string.blood_sugar_reference_breakfast)
                        + getString(R.string.blood_sugar_reference_before_meal_time),breakfastBeforeTimeData/60, breakfastBeforeTimeData%60);

                break;

            // Resets value to 0 so an empty row opens a blank dialog. The field text comes only
            // from showValueDialog or setText, both of which write numeric strings for
            // Double.parseDouble.
            case R.id.lrtv_breakfast_before_value:
                referenceType = 1;
                String breakfastBeforeValue= lrtvBreakfastBeforeValue.getRightText();
                value = 0;
                if (!breakfastBeforeValue.isEmpty()){
                    value = Double.parseDouble(breakfastBeforeValue);
                }

                showValueDialog(getString(R.string.blood_sugar_reference_breakfast)
                        + getString(R.string.blood_sugar_reference_before_meal),value);
                break;

            // Same pattern for row 2; the fallback 10 * 60 opens the picker at hour index 10,
            // minute 0.
            case R.id.lrtv_breakfast_after_time:
                referenceType = 2;
                String breakfastAfterTime= lrtvBreakfastAfterTime.getRightText();
                int breakfastAfterTimeData = 10 * 60 ;
                if (!breakfastAfterTime.isEmpty()){
                    breakfastAfterTimeData = bloodSugarReferenceModel.getMinute(breakfastAfterTime);
                }

                selectTime(getString(R.string.blood_sugar_reference_breakfast)
                        + getString(R.string.blood_sugar_reference_after_meal_time),breakfastAfterTimeData/60, breakfastAfterTimeData%60);
                break;

            // Row 2 value, prefilled from the field when it holds text.
            case R.id.lrtv_breakfast_after_value:
                referenceType = 2;
                String breakfastAfterValue= lrtvBreakfastAfterValue.getRightText();
                value = 0;
                if (!breakfastAfterValue.isEmpty()){
                    value = Double.parseDouble(breakfastAfterValue);
                }
                showValueDialog(getString(R.string.blood_sugar_reference_breakfast)
                        + getString(R.string.blood_sugar_reference_after_meal),value);
                break;

            // Row 3; the fallback 12 * 60 opens at hour index 12.
            case R.id.lrtv_lunch_before_time:
                referenceType = 3;
                String lunchBeforeTime= lrtvLunchBeforeTime.getRightText();
                int lunchBeforeTimeData = 12 * 60;
                if (!lunchBeforeTime.isEmpty()){
                    lunchBeforeTimeData = bloodSugarReferenceModel.getMinute(lunchBeforeTime);
                }

                selectTime(getString(R.string.blood_sugar_reference_lunch)
                        + getString(R.string.blood_sugar_reference_before_meal_time),lunchBeforeTimeData/60, lunchBeforeTimeData%60);
                break;

            // Row 3 value.
            case R.id.lrtv_lunch_before_value:
                referenceType = 3;
                String lunchBeforeValue= lrtvLunchBeforeValue.getRightText();
                value = 0;

                if (!lunchBeforeValue.isEmpty()){
                    value = Double.parseDouble(lunchBeforeValue);
                }
                showValueDialog(getString(R.string.blood_sugar_reference_lunch)
                        + getString(R.string.blood_sugar_reference_before_meal),value);
                break;

            // Row 4; the fallback 15 * 60 opens at hour index 15.
            case R.id.lrtv_lunch_after_time:
                referenceType = 4;
                String lunchAfterTime= lrtvLunchAfterTime.getRightText();
                int lunchAfterTimeData = 15 * 60;
                if (!lunchAfterTime.isEmpty()){
                    lunchAfterTimeData = bloodSugarReferenceModel.getMinute(lunchAfterTime);
                }

                selectTime(getString(R.string.blood_sugar_reference_lunch)
                        + getString(R.string.blood_sugar_reference_after_meal_time),lunchAfterTimeData/60, lunchAfterTimeData%60);
                break;

            // Row 4 value.
            case R.id.lrtv_lunch_after_value:
                referenceType = 4;
                String lunchAfterValue= lrtvLunchAfterValue.getRightText();
                value = 0;
                if (!lunchAfterValue.isEmpty()){
                    value = Double.parseDouble(lunchAfterValue);
                }
                showValueDialog(getString(R.string.blood_sugar_reference_lunch)
                        + getString(R.string.blood_sugar_reference_after_meal),value);
                break;

            // Row 5; the fallback 18 * 60 opens at hour index 18.
            case R.id.lrtv_dinner_before_time:
                referenceType = 5;
                String dinnerBeforeTime= lrtvDinnerBeforeTime.getRightText();
                int dinnerBeforeTimeData = 18 * 60;
                if (!dinnerBeforeTime.isEmpty()){
                    dinnerBeforeTimeData = bloodSugarReferenceModel.getMinute(dinnerBeforeTime);
                }

                selectTime(getString(R.string.blood_sugar_reference_dinner)
                        + getString(R.string.blood_sugar_reference_before_meal_time),dinnerBeforeTimeData/60, dinnerBeforeTimeData%60);
                break;

            // Row 5 value.
            case R.id.lrtv_dinner_before_value:
                referenceType = 5;
                String dinnerBeforeValue= lrtvDinnerBeforeValue.getRightText();
                value = 0;
                if (!dinnerBeforeValue.isEmpty()){
                    value = Double.parseDouble(dinnerBeforeValue);
                }

                showValueDialog(getString(R.string.blood_sugar_reference_dinner)
                        + getString(R.string.blood_sugar_reference_before_meal),value);
                break;

            // Row 6; the fallback 21 * 60 opens at hour index 21.
            case R.id.lrtv_dinner_after_time:
                referenceType = 6;
                String dinnerAfterTime= lrtvDinnerAfterTime.getRightText();
                int dinnerAfterTimeData = 21 * 60;
                if (!dinnerAfterTime.isEmpty()){
                    dinnerAfterTimeData = bloodSugarReferenceModel.getMinute(dinnerAfterTime);
                }

                selectTime(getString(R.string.blood_sugar_reference_dinner)
                        + getString(R.string.blood_sugar_reference_after_meal_time),dinnerAfterTimeData/60, dinnerAfterTimeData%60);
                break;

            // Row 6 value.
            case R.id.lrtv_dinner_after_value:
                referenceType = 6;
                String dinnerAfterValue= lrtvDinnerAfterValue.getRightText();
                value = 0;
                if (!dinnerAfterValue.isEmpty()){
                    value = Double.parseDouble(dinnerAfterValue);
                }
                showValueDialog(getString(R.string.blood_sugar_reference_dinner)
                        + getString(R.string.blood_sugar_reference_after_meal),value);
                break;

            // Row 7 uses the plain time label instead of a meal label; the fallback 23 * 60 opens
            // at hour index 23.
            case R.id.lrtv_sleep_time:
                referenceType = 7;
                String sleepTime= lrtvSleepTime.getRightText();
                int sleepTimeData = 23 * 60 ;
                if (!sleepTime.isEmpty()){
                    sleepTimeData = bloodSugarReferenceModel.getMinute(sleepTime);
                }

                selectTime(getString(R.string.blood_sugar_reference_sleep)
                        + getString(R.string.blood_sugar_reference_time),sleepTimeData/60, sleepTimeData%60);
                break;

            // Row 7 value, titled with the plain value label.
            case R.id.lrtv_sleep_value:
                referenceType = 7;
                String sleepValue= lrtvSleepValue.getRightText();
                value = 0;
                if (!sleepValue.isEmpty()){
                    value = Double.parseDouble(sleepValue);
                }

                showValueDialog(getString(R.string.blood_sugar_reference_sleep)
                        + getString(R.string.blood_sugar_reference_value),value);
                break;

            // Row 8; the fallback 3 * 60 opens at hour index 3, the earliest default of the eight
            // rows.
            case R.id.lrtv_wee_hours_time:
                referenceType = 8;
                String weeHoursTime= lrtvWeeHoursTime.getRightText();
                int weeHoursTimeData = 3 * 60;
                if (!weeHoursTime.isEmpty()){
                    weeHoursTimeData = bloodSugarReferenceModel.getMinute(weeHoursTime);
                }

                selectTime(getString(R.string.blood_sugar_reference_wee_hours)
                        + getString(R.string.blood_sugar_reference_time),weeHoursTimeData/60, weeHoursTimeData%60);
                break;

            // Row 8 value.
            case R.id.lrtv_wee_hours_value:
                referenceType = 8;
                String weeHoursValue= lrtvWeeHoursValue.getRightText();
                value = 0;
                if (!weeHoursValue.isEmpty()){
                    value = Double.parseDouble(weeHoursValue);
                }
                showValueDialog(getString(R.string.blood_sugar_reference_wee_hours)
                        + getString(R.string.blood_sugar_reference_value),value);
                break;

            case R.id.btn_delete_one:
                DataManagerFactory.getInstance().getBloodSugarStandarManager().getDataAll(userId);

                break;

            case R.id.btn_delete_all:

                break;

            default:
                break;
        }

    }

    /**
     * Lets ImmersionBar lay out the status bar with root_view as the title bar.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mView).init();
    }

    //保存手表的参照值到本地
    @Override
    protected void onRightBtnClick() {
        // Base handling runs first. Everything after it checks and saves the current group's rows,
        // in order 1 to 8, and returns early on the first half-filled row.
        super.onRightBtnClick();

        // Records are only collected here. Nothing is written until every row has passed its
        // check, so a rejected row leaves storage untouched.
        List<BloodSugarReference> dataList = new ArrayList<>();

        // Re-read on every save and shadows the field of the same name for the rest of this
        // method.
        String userId = "" + SharedPreferenceUtils.getInstance().getUserId();

        String beforeBreakfastTime = lrtvBreakfastBeforeTime.getRightText();
        String beforeBreakfastValue = lrtvBreakfastBeforeValue.getRightText();
        // Despite its name, sleepTime holds the wee-hours time, because row 8's end becomes row
        // 1's start.
        String sleepTime = lrtvWeeHoursTime.getRightText();

        // Rejects a row where exactly one of time and value is filled. For example, time "07:00"
        // with an empty value shows the incomplete toast and saves nothing; both empty simply
        // skips the row.
        if ((!beforeBreakfastTime.isEmpty() && beforeBreakfastValue.isEmpty()) || (beforeBreakfastTime.isEmpty() && !beforeBreakfastValue.isEmpty())){
            ToastUtil.showToast(this,getString(R.string.blood_sugar_reference_incomplete));
            return;
        }

        // Each record spans from the previous row's end time to this row's own time. When the
        // previous row is empty, a fixed fallback start is used instead.
        if (!beforeBreakfastTime.isEmpty()){

            // The fallback 180 equals row 8's picker default of 3 * 60.
            int breakfastBeforeStartTime = 180;

            if (!sleepTime.isEmpty()){
                breakfastBeforeStartTime = bloodSugarReferenceModel.getMinute(sleepTime);
            }

            // End time and value come from this row's text, and 1 is the referenceType stored with
            // the record.
            int breakfastBeforeEndTime = bloodSugarReferenceModel.getMinute(beforeBreakfastTime);
            int breakfastBeforeValue = bloodSugarReferenceModel.getReference(beforeBreakfastValue);
            BloodSugarReference reference = bloodSugarReferenceModel.setBloodSugarReference(userId, datatype,
                    1, breakfastBeforeStartTime, breakfastBeforeEndTime, breakfastBeforeValue);
            dataList.add(reference);
        }

        String afterBreakfastTime = lrtvBreakfastAfterTime.getRightText();
        String afterBreakfastValue = lrtvBreakfastAfterValue.getRightText();

        if ((!afterBreakfastTime.isEmpty() && afterBreakfastValue.isEmpty()) || (afterBreakfastTime.isEmpty() && !afterBreakfastValue.isEmpty())){
            ToastUtil.showToast(this,getString(R.string.blood_sugar_reference_incomplete));
            return;
        }

        // Row 2 starts where row 1 ends when row 1 is set.
        if (!afterBreakfastTime.isEmpty()){

            // The fallback 480 equals row 1's picker default of 8 * 60.
            int breakfastAfterStartTime = 480;

            if (!beforeBreakfastTime.isEmpty()){
                breakfastAfterStartTime = bloodSugarReferenceModel.getMinute(beforeBreakfastTime);
            }

            // For example, row 1 at "07:00" and row 2 at "09:00" give a span from
            // getMinute("07:00") to getMinute("09:00").
            int breakfastAfterEndTime = bloodSugarReferenceModel.getMinute(afterBreakfastTime);
            int breakfastAfterValue = bloodSugarReferenceModel.getReference(afterBreakfastValue);
            BloodSugarReference reference = bloodSugarReferenceModel.setBloodSugarReference(userId, datatype,
                    2, breakfastAfterStartTime, breakfastAfterEndTime, breakfastAfterValue);
            dataList.add(reference);
        }

        String beforeLunchTime = lrtvLunchBeforeTime.getRightText();
        String beforeLunchValue = lrtvLunchBeforeValue.getRightText();

        if ((!beforeLunchTime.isEmpty() && beforeLunchValue.isEmpty()) || (beforeLunchTime.isEmpty() && !beforeLunchValue.isEmpty())){
            ToastUtil.showToast(this,getString(R.string.blood_sugar_reference_incomplete));
            return;
        }

        // Row 3 starts at row 2's time when one is set.
        if (!beforeLunchTime.isEmpty()){

            // The fallback 600 equals row 2's picker default of 10 * 60.
            int beforeLunchStartTime = 600;

            if (!afterBreakfastTime.isEmpty()){
                beforeLunchStartTime = bloodSugarReferenceModel.getMinute(afterBreakfastTime);
            }

            int beforeLunchEndTime = bloodSugarReferenceModel.getMinute(beforeLunchTime);
            int beforeLunchValues = bloodSugarReferenceModel.getReference(beforeLunchValue);

            BloodSugarReference reference = bloodSugarReferenceModel.setBloodSugarReference(userId, datatype,
                    3,beforeLunchStartTime, beforeLunchEndTime, beforeLunchValues);
            dataList.add(reference);
        }

        String afterLunchTime = lrtvLunchAfterTime.getRightText();
        String afterLunchValue = lrtvLunchAfterValue.getRightText();

        if ((!afterLunchTime.isEmpty() && afterLunchValue.isEmpty()) || (afterLunchTime.isEmpty() && !afterLunchValue.isEmpty())){
            ToastUtil.showToast(this,getString(R.string.blood_sugar_reference_incomplete));
            return;
        }

        // Row 4 starts at row 3's time when one is set.
        if (!afterLunchTime.isEmpty()){

            // The fallback start for row 4 is 780.
            int afterLunchStartTime = 780;

            if (!beforeLunchTime.isEmpty()){
                afterLunchStartTime = bloodSugarReferenceModel.getMinute(beforeLunchTime);
            }

            int afterLunchEndTime = bloodSugarReferenceModel.getMinute(afterLunchTime);
            int afterLunchValues = bloodSugarReferenceModel.getReference(afterLunchValue);

            BloodSugarReference reference = bloodSugarReferenceModel.setBloodSugarReference(userId, datatype,
                    4,afterLunchStartTime, afterLunchEndTime, afterLunchValues);
            dataList.add(reference);
        }

        String beforeDinnerTime = lrtvDinnerBeforeTime.getRightText();
        String beforeDinnerValue = lrtvDinnerBeforeValue.getRightText();

        if ((!beforeDinnerTime.isEmpty() && beforeDinnerValue.isEmpty()) || (beforeDinnerTime.isEmpty() && !beforeDinnerValue.isEmpty())){
            ToastUtil.showToast(this,getString(R.string.blood_sugar_reference_incomplete));
            return;
        }

        // Row 5 starts at row 4's time when one is set.
        if (!beforeDinnerTime.isEmpty()){

            // The fallback 900 equals row 4's picker default of 15 * 60.
            int beforeDinnerStartTime = 900;

            if (!afterLunchTime.isEmpty()){
                beforeDinnerStartTime = bloodSugarReferenceModel.getMinute(afterLunchTime);
            }

            int beforeDinnerEndTime = bloodSugarReferenceModel.getMinute(beforeDinnerTime);
            int beforeDinnerValues = bloodSugarReferenceModel.getReference(beforeDinnerValue);

            BloodSugarReference reference = bloodSugarReferenceModel.setBloodSugarReference(userId, datatype,
                    5,beforeDinnerStartTime, beforeDinnerEndTime, beforeDinnerValues);
            dataList.add(reference);
        }

        String afterDinnerTime = lrtvDinnerAfterTime.getRightText();
        String afterDinnerValue = lrtvDinnerAfterValue.getRightText();

        if ((!afterDinnerTime.isEmpty() && afterDinnerValue.isEmpty()) || (afterDinnerTime.isEmpty() && !afterDinnerValue.isEmpty())){
            ToastUtil.showToast(this,getString(R.string.blood_sugar_reference_incomplete));
            return;
        }

        // Row 6 starts at row 5's time when one is set.
        if (!afterDinnerTime.isEmpty()){

            // The fallback 1080 equals row 5's picker default of 18 * 60.
            int afterDinnerStartTime = 1080;

            if (!beforeDinnerTime.isEmpty()){
                afterDinnerStartTime = bloodSugarReferenceModel.getMinute(beforeDinnerTime);
            }

            int afterDinnerEndTime = bloodSugarReferenceModel.getMinute(afterDinnerTime);
            int afterDinnerValues = bloodSugarReferenceModel.getReference(afterDinnerValue);

            BloodSugarReference reference = bloodSugarReferenceModel.setBloodSugarReference(userId, datatype,
                    6,afterDinnerStartTime, afterDinnerEndTime, afterDinnerValues);
            dataList.add(reference);
        }

        String beforeSleepTime = lrtvSleepTime.getRightText();
        String beforeSleepValue = lrtvSleepValue.getRightText();

        if ((!beforeSleepTime.isEmpty() && beforeSleepValue.isEmpty()) || (beforeSleepTime.isEmpty() && !beforeSleepValue.isEmpty())){
            ToastUtil.showToast(this,getString(R.string.blood_sugar_reference_incomplete));
            return;
        }

        // Row 7 starts at row 6's time when one is set.
        if (!beforeSleepTime.isEmpty()){

            // The fallback 1260 equals row 6's picker default of 21 * 60.
            int beforeSleepStartTime = 1260;

            if (!afterDinnerTime.isEmpty()){
                beforeSleepStartTime = bloodSugarReferenceModel.getMinute(afterDinnerTime);
            }

            int beforeSleepEndTime = bloodSugarReferenceModel.getMinute(beforeSleepTime);
            int beforeSleepValues = bloodSugarReferenceModel.getReference(beforeSleepValue);

            BloodSugarReference reference = bloodSugarReferenceModel.setBloodSugarReference(userId, datatype,
                    7,beforeSleepStartTime, beforeSleepEndTime, beforeSleepValues);
            dataList.add(reference);
        }

        String weeWeeHoursTime = lrtvWeeHoursTime.getRightText();
        String weeWeeHoursValue = lrtvWeeHoursValue.getRightText();

        if ((!weeWeeHoursTime.isEmpty() && weeWeeHoursValue.isEmpty()) || (weeWeeHoursTime.isEmpty() && !weeWeeHoursValue.isEmpty())){
            ToastUtil.showToast(this,getString(R.string.blood_sugar_reference_incomplete));
            return;
        }

        // Row 8 starts at row 7's time, and row 1 starts at row 8's, so the spans form a ring
        // through all eight rows.
        if (!weeWeeHoursTime.isEmpty()){

            // The fallback 1380 equals row 7's picker default of 23 * 60.
            int weeWeeHoursStartTime = 1380;

            if (!beforeSleepTime.isEmpty()){
                weeWeeHoursStartTime = bloodSugarReferenceModel.getMinute(beforeSleepTime);
            }

            int weeWeeHoursEndTime = bloodSugarReferenceModel.getMinute(weeWeeHoursTime);
            int weeWeeHoursValues = bloodSugarReferenceModel.getReference(weeWeeHoursValue);

            BloodSugarReference reference = bloodSugarReferenceModel.setBloodSugarReference(userId, datatype,
                    8,weeWeeHoursStartTime, weeWeeHoursEndTime, weeWeeHoursValues);
            dataList.add(reference);
        }

        // Saves only the rows that were filled, between zero and eight records for this group.
        DataManagerFactory.getInstance().getBloodSugarReferenceManager().saveData(dataList);

        // Rebuilds each stored standard from the references of its referenceType, then saves the
        // whole list back.
        List<BloodSugarStandard> standardlist = DataManagerFactory.getInstance().getBloodSugarStandarManager().getDataAll(userId);

        for (int i = 0; i <standardlist.size() ; i++) {

            BloodSugarStandard standard = standardlist.get(i);

            List<BloodSugarReference> references = DataManagerFactory.getInstance().getBloodSugarReferenceManager().getReferenceType(userId,standard.getReferenceType());

            int sizeList = references.size();
            // Skips standards with no references, which also keeps sizeList from being zero in the
            // divisions below.
            if (references.size() > 0) {

                int startTime = 0;
                int endTime = 0;
                int startReference = 0;
                int endReference = 0;

                // Sums start time, end time and reference over every reference of this type.
                // startReference and endReference receive the same sums.
                for (int j = 0; j < references.size(); j++) {
                    startTime += references.get(j).getStartTime();
                    endTime += references.get(j).getEndTime();
                    startReference += references.get(j).getReference();
                    endReference += references.get(j).getReference();
                }

                // Integer division truncates the averages. For example, ends of 420 and 451 give
                // 871 / 2 = 435.
                standard.setStartTime(startTime / sizeList);
                standard.setEndTime(endTime / sizeList);
                // The average is truncated to a multiple of 10. For example, 560 and 575 give 1135
                // / 2 = 567, then 56, then 560.
                endReference = (endReference / sizeList / 10) * 10;
                standard.setEndReference(endReference);

                standardlist.set(i, standard);

                // A standard's averaged reference becomes the start reference of the next entry in
                // the list, and type 8 passes it to the first entry. The else branch needs an
                // entry at i + 1, so the list order must put type 8 last.
                if (standardlist.get(i).getReferenceType() == 8){
                    //第一组的开始等于第八组的结束
                    int firstReference = (startReference / sizeList / 10) * 10;
                    standardlist.get(0).setStartReference(firstReference);
                } else {
                    //之后依次是上一个的结束参照值
                    standardlist.get(i + 1).setStartReference(startReference / sizeList / 10 * 10);
                }
            }
        }

        DataManagerFactory.getInstance().getBloodSugarStandarManager().saveData(standardlist);

        // Refreshes only the current group's button, from the count just built. For example,
        // saving six filled rows leaves the flag showing.
        uapteState(datatype,dataList.size());

        // Resets the stored "blood_sugar_time" integer to 0 after every successful save.
        PrefUtil.setIntValue(this,"blood_sugar_time",0);

        ToastUtil.showToast(this,getString(R.string.CE_SaveSuccess));
    }

    /**
     * Shows the stored rows of group type in the sixteen fields.
     */
    private void setText(int type){
        // Clears every field first, so rows that are missing from this group do not keep text from
        // the group shown before.
        lrtvBreakfastBeforeTime.setRightText("");
        lrtvBreakfastBeforeValue.setRightText("");
        lrtvBreakfastAfterTime.setRightText("");
        lrtvBreakfastAfterValue.setRightText("");
        lrtvLunchBeforeTime.setRightText("");
        lrtvLunchBeforeValue.setRightText("");
        lrtvLunchAfterTime.setRightText("");
        lrtvLunchAfterValue.setRightText("");
        lrtvDinnerBeforeTime.setRightText("");
        lrtvDinnerBeforeValue.setRightText("");
        lrtvDinnerAfterTime.setRightText("");
        lrtvDinnerAfterValue.setRightText("");
        lrtvSleepTime.setRightText("");
        lrtvSleepValue.setRightText("");
        lrtvWeeHoursTime.setRightText("");
        lrtvWeeHoursValue.setRightText("");

        List<BloodSugarReference> listData = DataManagerFactory.getInstance().getBloodSugarReferenceManager().getDataType(userId,type);

        if (listData.size() > 0){

            for (int i = 0; i < listData.size(); i++) {
                BloodSugarReference data = listData.get(i);

                // Only the end time is shown. The start time is rebuilt from the neighbouring row
                // on every save.
                String time = bloodSugarReferenceModel.getTime(data.getEndTime());
                // Stored references are divided by 100 for display, so 560 shows as "5.6".
                String reference = ((data.getReference()/(float)100)) + "";

                // Each referenceType maps to its Time/Value pair. Types outside 1 to 8 are
                // ignored, and if two records share a type, the later one in the list wins.
                if (data.getReferenceType() == 1){
                    lrtvBreakfastBeforeTime.setRightText(time);
                    lrtvBreakfastBeforeValue.setRightText(reference);
                } else if (data.getReferenceType() == 2){
                    lrtvBreakfastAfterTime.setRightText(time);
                    lrtvBreakfastAfterValue.setRightText(reference);
                } else if (data.getReferenceType() == 3){
                    lrtvLunchBeforeTime.setRightText(time);
                    lrtvLunchBeforeValue.setRightText(reference);
                } else if (data.getReferenceType() == 4){
                    lrtvLunchAfterTime.setRightText(time);
                    lrtvLunchAfterValue.setRightText(reference);
                } else if (data.getReferenceType() == 5){
                    lrtvDinnerBeforeTime.setRightText(time);
                    lrtvDinnerBeforeValue.setRightText(reference);
                } else if (data.getReferenceType() == 6){
                    lrtvDinnerAfterTime.setRightText(time);
                    lrtvDinnerAfterValue.setRightText(reference);
                } else if (data.getReferenceType() == 7){
                    lrtvSleepTime.setRightText(time);
                    lrtvSleepValue.setRightText(reference);
                } else if (data.getReferenceType() == 8){
                    lrtvWeeHoursTime.setRightText(time);
                    lrtvWeeHoursValue.setRightText(reference);
                }
            }
        }
    }

    /**
     * 参照值
     * */
    private void showValueDialog(String title,double value){

        InputDialog dialog = new InputDialog(this);
        dialog.setText(title
                , getString(R.string.blood_sugar_reference_value_remind)
                , getString(R.string.CE_Cancel)
                , getString(R.string.Comment_sure));

        TextView editText = dialog.findViewById(R.id.et_input);

        // Uses the decimal number keyboard; the 4 is passed on to InputDialog unchanged.
        dialog.setInputTypeNumber(InputType.TYPE_NUMBER_FLAG_DECIMAL
                | InputType.TYPE_CLASS_NUMBER, 4);

        // Leaves the box empty for an unset row (value 0) so the dialog's hint shows; 5.6 prefills
        // "5.6".
        if (value > 0){
            editText.setText(value+"");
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
                // Accepts only text that parses as a double between 2 and 40 inclusive. For
                // example, "1.9", "41" and "abc" each show the error toast, and return keeps the
                // dialog open for another try.
                String name = dialog.getName();
                if (!TextUtils.isEmpty(name) && isDouble(name)){
                    double getValue = Double.parseDouble(name);
                    if (getValue < 2 || Double.parseDouble(name) > 40){
                        ToastUtil.showToast(getApplicationContext(),getString(R.string.blood_sugar_reference_error));
                        return;
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(),getString(R.string.blood_sugar_reference_error));
                    return;
                }

                // Writing Double.toString of the parsed value normalises the text, so "6" is
                // stored in the field as "6.0".
                double getValue = Double.parseDouble(name);

                if (referenceType == 1){
                    lrtvBreakfastBeforeValue.setRightText(getValue+"");
                } else if(referenceType == 2){
                    lrtvBreakfastAfterValue.setRightText(getValue+"");
                } else if(referenceType == 3){
                    lrtvLunchBeforeValue.setRightText(getValue+"");
                } else if(referenceType == 4){
                    lrtvLunchAfterValue.setRightText(getValue+"");
                } else if(referenceType == 5){
                    lrtvDinnerBeforeValue.setRightText(getValue+"");
                } else if(referenceType == 6){
                    lrtvDinnerAfterValue.setRightText(getValue+"");
                } else if(referenceType == 7){
                    lrtvSleepValue.setRightText(getValue+"");
                } else if(referenceType == 8){
                    lrtvWeeHoursValue.setRightText(getValue+"");
                }

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 显示弹框
     */
    private void showtIimeDialog(final String title, int defaultPos) {

        View v = LayoutInflater.from(this).inflate(R.layout.dialog_select_single, null);
        final PlanPickerView selectView = v.findViewById(R.id.npv_select_single);
        selectView.setDisplayedValuesAndPickedIndex(listTime.toArray(new String[listTime.size()]), defaultPos, true);
        selectView.setNormalTextColor(getResources().getColor(R.color.gray_font));
        selectView.setSelectedTextColor(getResources().getColor(R.color.green_font));

        DialogBuilder builder = new DialogBuilder(BloodSugarReferenceActivity.this);

        DialogInterface.OnClickListener click2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // An empty picker value writes nothing, but the dialog is still dismissed below.
                String contentByCurrValue = selectView.getContentByCurrValue();
                if (!TextUtils.isEmpty(contentByCurrValue)) {

                    if (referenceType == 1){

                        String prevTime = lrtvWeeHoursTime.getRightText();

                        // An equal hour is accepted; only a previous row later than the choice is
                        // refused, with a toast naming both rows.
                        if (!prevTime.isEmpty() && Integer.parseInt(prevTime) > Integer.parseInt(contentByCurrValue)){
                            ToastUtil.showToast(getApplicationContext(),getString(R.string.blood_sugar_reference_breakfast)
                                    + getString(R.string.blood_sugar_reference_before_meal_time)
                                    + getString(R.string.blood_sugar_reference_less)
                                    + getString(R.string.blood_sugar_reference_wee_hours)
                                    + getString(R.string.blood_sugar_reference_before_meal_time));
                        } else {
                            lrtvBreakfastBeforeTime.setRightText(contentByCurrValue);
                        }

                    } else if(referenceType == 2){

                        String prevTime = lrtvBreakfastBeforeTime.getRightText();

                        if (!prevTime.isEmpty() && Integer.parseInt(prevTime) > Integer.parseInt(contentByCurrValue)){
                            ToastUtil.showToast(getApplicationContext(),getString(R.string.blood_sugar_reference_breakfast)
                                    + getString(R.string.blood_sugar_reference_after_meal_time)
                                    + getString(R.string.blood_sugar_reference_less)
                                    + getString(R.string.blood_sugar_reference_breakfast)
                                    + getString(R.string.blood_sugar_reference_before_meal_time));
                        } else {
                            lrtvBreakfastAfterTime.setRightText(contentByCurrValue);
                        }

                    } else if(referenceType == 3){

                        String prevTime = lrtvBreakfastAfterTime.getRightText();

                        if (!prevTime.isEmpty() && Integer.parseInt(prevTime) > Integer.parseInt(contentByCurrValue)){
                            ToastUtil.showToast(getApplicationContext(),getString(R.string.blood_sugar_reference_lunch)
                                    + getString(R.string.blood_sugar_reference_before_meal_time)
                                    + getString(R.string.blood_sugar_reference_less)
                                    + getString(R.string.blood_sugar_reference_breakfast)
                                    + getString(R.string.blood_sugar_reference_after_meal_time));
                        } else {
                            lrtvLunchBeforeTime.setRightText(contentByCurrValue);
                        }

                    } else if(referenceType == 4){

                        String prevTime = lrtvLunchBeforeTime.getRightText();

                        if (!prevTime.isEmpty() && Integer.parseInt(prevTime) > Integer.parseInt(contentByCurrValue)){
                            ToastUtil.showToast(getApplicationContext(),getString(R.string.blood_sugar_reference_lunch)
                                    + getString(R.string.blood_sugar_reference_after_meal_time)
                                    + getString(R.string.blood_sugar_reference_less)
                                    + getString(R.string.blood_sugar_reference_lunch)
                                    + getString(R.string.blood_sugar_reference_before_meal_time));
                        } else {
                            lrtvLunchAfterTime.setRightText(contentByCurrValue);
                        }

                    } else if(referenceType == 5){

                        String prevTime = lrtvLunchAfterTime.getRightText();

                        if (!prevTime.isEmpty() && Integer.parseInt(prevTime) > Integer.parseInt(contentByCurrValue)){
                            ToastUtil.showToast(getApplicationContext(),getString(R.string.blood_sugar_reference_dinner)
                                    + getString(R.string.blood_sugar_reference_before_meal_time)
                                    + getString(R.string.blood_sugar_reference_less)
                                    + getString(R.string.blood_sugar_reference_lunch)
                                    + getString(R.string.blood_sugar_reference_after_meal_time));
                        } else {
                            lrtvDinnerBeforeTime.setRightText(contentByCurrValue);
                        }

                    } else if(referenceType == 6){

                        String prevTime = lrtvDinnerBeforeTime.getRightText();

                        if (!prevTime.isEmpty() && Integer.parseInt(prevTime) > Integer.parseInt(contentByCurrValue)){
                            ToastUtil.showToast(getApplicationContext(),getString(R.string.blood_sugar_reference_dinner)
                                    + getString(R.string.blood_sugar_reference_after_meal_time)
                                    + getString(R.string.blood_sugar_reference_less)
                                    + getString(R.string.blood_sugar_reference_dinner)
                                    + getString(R.string.blood_sugar_reference_before_meal_time));
                        } else {
                            lrtvDinnerAfterTime.setRightText(contentByCurrValue);
                        }

                    } else if(referenceType == 7){

                        String prevTime = lrtvDinnerAfterTime.getRightText();

                        if (!prevTime.isEmpty() && Integer.parseInt(prevTime) > Integer.parseInt(contentByCurrValue)){
                            ToastUtil.showToast(getApplicationContext(),getString(R.string.blood_sugar_reference_sleep)
                                    + getString(R.string.blood_sugar_reference_time)
                                    + getString(R.string.blood_sugar_reference_less)
                                    + getString(R.string.blood_sugar_reference_dinner)
                                    + getString(R.string.blood_sugar_reference_after_meal_time));
                        } else {
                            lrtvSleepTime.setRightText(contentByCurrValue);
                        }

                    } else if(referenceType == 8){

                        // Row 8 has to fit between two rows, no earlier than sleep and no later
                        // than breakfast-before; either condition alone triggers the toast.
                        String sleepText = lrtvSleepTime.getRightText();
                        String prevTime = lrtvBreakfastBeforeTime.getRightText();

                        if ((!sleepText.isEmpty() && Integer.parseInt(sleepText) > Integer.parseInt(contentByCurrValue))
                                || (!prevTime.isEmpty() && Integer.parseInt(prevTime) < Integer.parseInt(contentByCurrValue))){
                            ToastUtil.showToast(getApplicationContext(),getString(R.string.blood_sugar_reference_wee_hours)
                                    + getString(R.string.blood_sugar_reference_time)
                                    + getString(R.string.blood_sugar_reference_less)
                                    + getString(R.string.blood_sugar_reference_sleep)
                                    + getString(R.string.blood_sugar_reference_time));
                        } else {
                            lrtvWeeHoursTime.setRightText(contentByCurrValue);
                        }

                    }
                }

                // Runs on every confirm, so a refused choice closes the dialog and leaves the
                // field unchanged.
                dialog.dismiss();
            }
        };

        // Two-button dialog; the left button only dismisses.
        builder.setShowNum(2)
                .setContentView(v)
                .setTip(title)
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick((d, i) -> d.dismiss())
                .addRightClick(click2)
                .create()
                .show();
    }

    /**
     * Opens an hour and minute picker for the row in referenceType. defaultPos1 must be an index
     * into hourData (0 to 23) and defaultPos2 an index into minutesData (0 to 59). On confirm, the
     * choice is written as "HH:mm" only if it keeps the row order.
     */
    private void selectTime(String title,int defaultPos1,int defaultPos2){
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_select_two2, null);
        final PlanPickerView selectViewLeft = v.findViewById(R.id.npv_select_left);
        selectViewLeft.setShowCount(5);
        selectViewLeft.setDisplayedValuesAndPickedIndex(hourData.toArray(new String[hourData.size()]), defaultPos1, true);
        selectViewLeft.setNormalTextColor(getResources().getColor(R.color.gray_font));
        selectViewLeft.setSelectedTextColor(getResources().getColor(R.color.green_font));
        final PlanPickerView selectViewRight = v.findViewById(R.id.npv_select_right);
        selectViewRight.setShowCount(5);
        selectViewRight.setDisplayedValuesAndPickedIndex(minutesData.toArray(new String[minutesData.size()]), defaultPos2, true);
        selectViewRight.setNormalTextColor(getResources().getColor(R.color.gray_font));
        selectViewRight.setSelectedTextColor(getResources().getColor(R.color.green_font));
        DialogBuilder builder = new DialogBuilder(BloodSugarReferenceActivity.this);
        DialogInterface.OnClickListener click1 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
            }
        };

        DialogInterface.OnClickListener click2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Joins the two padded labels, for example "07" and "30" into "07:30". getMinute
                // then gives the number compared with the neighbouring row.
                String content = selectViewLeft.getContentByCurrValue() + ":" + selectViewRight.getContentByCurrValue();

                int contentByCurrValue = bloodSugarReferenceModel.getMinute(content);

                // Rows 1 to 7 are compared with the row before them. An empty previous row always
                // accepts, equal times are accepted, and a previous time later than the choice
                // shows a toast instead.
                if (referenceType == 1){

                    // Row 1 follows row 8, so breakfast-before may not be set earlier than the
                    // wee-hours time.
                    String prevTime = lrtvWeeHoursTime.getRightText();

                    if (prevTime.isEmpty()){
                        lrtvBreakfastBeforeTime.setRightText(content);
                    } else if (bloodSugarReferenceModel.getMinute(prevTime) > contentByCurrValue){
                        ToastUtil.showToast(getApplicationContext(),getString(R.string.blood_sugar_reference_breakfast)
                                + getString(R.string.blood_sugar_reference_before_meal_time)
                                + getString(R.string.blood_sugar_reference_less)
                                + getString(R.string.blood_sugar_reference_wee_hours)
                                + getString(R.string.blood_sugar_reference_before_meal_time));
                    } else {
                        lrtvBreakfastBeforeTime.setRightText(content);
                    }

                } else if(referenceType == 2){

                    String prevTime = lrtvBreakfastBeforeTime.getRightText();

                    if (prevTime.isEmpty()){
                        lrtvBreakfastAfterTime.setRightText(content);
                    } else if (bloodSugarReferenceModel.getMinute(prevTime) > contentByCurrValue){
                        ToastUtil.showToast(getApplicationContext(),getString(R.string.blood_sugar_reference_breakfast)
                                + getString(R.string.blood_sugar_reference_after_meal_time)
                                + getString(R.string.blood_sugar_reference_less)
                                + getString(R.string.blood_sugar_reference_breakfast)
                                + getString(R.string.blood_sugar_reference_before_meal_time));
                    } else {
                        lrtvBreakfastAfterTime.setRightText(content);
                    }

                } else if(referenceType == 3){

                    String prevTime = lrtvBreakfastAfterTime.getRightText();

                    if (prevTime.isEmpty()){
                        lrtvLunchBeforeTime.setRightText(content);
                    } else if (bloodSugarReferenceModel.getMinute(prevTime) > contentByCurrValue){
                        ToastUtil.showToast(getApplicationContext(),getString(R.string.blood_sugar_reference_lunch)
                                + getString(R.string.blood_sugar_reference_before_meal_time)
                                + getString(R.string.blood_sugar_reference_less)
                                + getString(R.string.blood_sugar_reference_breakfast)
                                + getString(R.string.blood_sugar_reference_after_meal_time));
                    } else {
                        lrtvLunchBeforeTime.setRightText(content);
                    }

                } else if(referenceType == 4){

                    String prevTime = lrtvLunchBeforeTime.getRightText();
                    if (prevTime.isEmpty()){
                        lrtvLunchAfterTime.setRightText(content);
                    } else if (bloodSugarReferenceModel.getMinute(prevTime) > contentByCurrValue){
                        ToastUtil.showToast(getApplicationContext(),getString(R.string.blood_sugar_reference_lunch)
                                + getString(R.string.blood_sugar_reference_after_meal_time)
                                + getString(R.string.blood_sugar_reference_less)
                                + getString(R.string.blood_sugar_reference_lunch)
                                + getString(R.string.blood_sugar_reference_before_meal_time));
                    } else {
                        lrtvLunchAfterTime.setRightText(content);
                    }

                } else if(referenceType == 5){

                    String prevTime = lrtvLunchAfterTime.getRightText();

                    if (prevTime.isEmpty()){
                        lrtvDinnerBeforeTime.setRightText(content);
                    } else if (bloodSugarReferenceModel.getMinute(prevTime) > contentByCurrValue){
                        ToastUtil.showToast(getApplicationContext(),getString(R.string.blood_sugar_reference_dinner)
                                + getString(R.string.blood_sugar_reference_before_meal_time)
                                + getString(R.string.blood_sugar_reference_less)
                                + getString(R.string.blood_sugar_reference_lunch)
                                + getString(R.string.blood_sugar_reference_after_meal_time));
                    } else {
                        lrtvDinnerBeforeTime.setRightText(content);
                    }

                } else if(referenceType == 6){

                    String prevTime = lrtvDinnerBeforeTime.getRightText();

                    if (prevTime.isEmpty()){
                        lrtvDinnerAfterTime.setRightText(content);
                    } else if (bloodSugarReferenceModel.getMinute(prevTime) > contentByCurrValue){
                        ToastUtil.showToast(getApplicationContext(),getString(R.string.blood_sugar_reference_dinner)
                                + getString(R.string.blood_sugar_reference_after_meal_time)
                                + getString(R.string.blood_sugar_reference_less)
                                + getString(R.string.blood_sugar_reference_dinner)
                                + getString(R.string.blood_sugar_reference_before_meal_time));
                    } else {
                        lrtvDinnerAfterTime.setRightText(content);
                    }

                } else if(referenceType == 7){

                    String prevTime = lrtvDinnerAfterTime.getRightText();

                    if (prevTime.isEmpty()){
                        lrtvSleepTime.setRightText(content);
                    } else if (bloodSugarReferenceModel.getMinute(prevTime) > contentByCurrValue){
                        ToastUtil.showToast(getApplicationContext(),getString(R.string.blood_sugar_reference_sleep)
                                + getString(R.string.blood_sugar_reference_time)
                                + getString(R.string.blood_sugar_reference_less)
                                + getString(R.string.blood_sugar_reference_dinner)
                                + getString(R.string.blood_sugar_reference_after_meal_time));
                    } else {
                        lrtvSleepTime.setRightText(content);
                    }

                } else if(referenceType == 8){

                    // Row 8 is checked only against row 1, which must be strictly later. The sleep
                    // time is not compared here.
                    String nextTime = lrtvBreakfastBeforeTime.getRightText();

                    // 凌晨时间需早于早餐前时间
                    boolean canSet = nextTime.isEmpty() || bloodSugarReferenceModel.getMinute(nextTime) > contentByCurrValue;

                    if (canSet){
                        lrtvWeeHoursTime.setRightText(content);
                    } else {
                        ToastUtil.showToast(getApplicationContext(),getString(R.string.blood_sugar_reference_breakfast)
                                + getString(R.string.blood_sugar_reference_before_meal_time)
                                + getString(R.string.blood_sugar_reference_less)
                                + getString(R.string.blood_sugar_reference_wee_hours)
                                + getString(R.string.blood_sugar_reference_before_meal_time));
                    }

                }

                // Always dismisses, also after a refusal toast, so the user reopens the row to try
                // again.
                dialog.dismiss();
            }
        };
        // Left button uses click1, which only dismisses; the right button runs the order check in
        // click2.
        builder.setShowNum(2)
                .setContentView(v)
                .setTip(title)
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(click1)
                .addRightClick(click2)
                .create()
                .show();
    }

    /**
     *
     * 判断是否为浮点数
     */
    public boolean isDouble(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
