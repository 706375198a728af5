/*
 * Collects a weight and a measurement date in a title-less dialog and hands them to an OnListener.
 * The constructor inflates the layout, wires the date row and both buttons to onClick, and
 * prepares a DatePickerDialog whose result comes back through onDateSet. Tapping the date row
 * seeds that picker from the row's current yyyy-MM-dd text, and picking a date writes the text
 * back in the same format. The row must therefore hold such a date before it is tapped. An
 * hour-and-minute picker built from the lists in initData keeps its choice in hourPosition and
 * minPosition.
 */
package com.daltatix.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralravik.activity.history_gps.PlanPickerView;
import com.ralravik.util.LengthFilter;
import com.ralravik.view.LeftRightTextView;
import com.daltatix.utils.DateUtils;
import com.daltatix.vfit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入体重弹窗
 */
public class WeightDialog extends Dialog implements View.OnClickListener, DatePickerDialog.OnDateSetListener {


    private Context context;
    private TextView tvTitle;
    private TextView tvLeftBtn;
    private  TextView tvRightBtn;
    private LeftRightTextView lrtvDate;
    private EditText etWeight;
    private DatePickerDialog datePickerDialog;
    private OnListener onListener;

    private List<String> dataHour;
    private List<String> dataMin;

    /**
     * Indexes of the last confirmed hour and minute; both start at zero and are only updated by
     * the confirm button in selectTime.
     */
    int hourPosition;
    int minPosition;

    public WeightDialog(Context context) {
        super(context);
        this.context = context;
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_weight, null);
        // Requested before setContentView, which the framework requires; inflating the view above
        // does not count as adding content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        tvTitle = mView.findViewById(R.id.tv_title);
        tvLeftBtn = mView.findViewById(R.id.tv_left_btn);
        tvRightBtn = mView.findViewById(R.id.tv_right_btn);
        lrtvDate = mView.findViewById(R.id.lrtv_date);
        etWeight = mView.findViewById(R.id.et_weight);

        setContentView(mView);
        initData();
        setOnClickListener();
        datePickerDialog = new DatePickerDialog(context, R.style.MyDatePickerDialogTheme);
        datePickerDialog.setOnDateSetListener(this);
    }

    private void setOnClickListener() {
        lrtvDate.setOnClickListener(this);
        tvLeftBtn.setOnClickListener(this);
        tvRightBtn.setOnClickListener(this);
    }

    public void setText(String title, String leftText, String rightText) {
        tvTitle.setText(title);
        tvLeftBtn.setText(leftText);
        tvRightBtn.setText(rightText);
    }

    public void setData(String date) {
        lrtvDate.setRightText(date);
    }

    /**
     * Replaces any existing input filters with a single LengthFilter built from maxNum, whose
     * callback shows the weight-limit toast.
     */
    public void setInputTypeNumber(int TYPE, int maxNum) {
        etWeight.setInputType(TYPE);
        LengthFilter lengthFilter = new LengthFilter(maxNum,()->{
            Toast.makeText(context, context.getString(R.string.weight_maximum_limit), Toast.LENGTH_LONG).show();
        });
        etWeight.setFilters(new InputFilter[]{lengthFilter});
    }

    @Override
    public void onClick(View v) {
        // onListener is used without a null check, so setOnListener must be called before either
        // button can be tapped.
        switch (v.getId()) {
            case R.id.tv_left_btn:
                onListener.left();
                break;
            case R.id.tv_right_btn:
                // The weight is passed exactly as typed, without trimming, and the date is
                // whatever text the row currently shows.
                onListener.right(lrtvDate.getRightText(), etWeight.getText().toString());
                break;
            case R.id.lrtv_date:
                String rightText = lrtvDate.getRightText();
                // DatePickerDialog counts months from zero, so the parsed month is reduced by one;
                // text with month 03 gives the picker 2.
                datePickerDialog.updateDate(DateUtils.getYear(rightText,"yyyy-MM-dd"),
                        DateUtils.getMonth(rightText,"yyyy-MM-dd") - 1,
                        DateUtils.getDay(rightText,"yyyy-MM-dd"));
                datePickerDialog.show();
                break;
            default:
                break;
        }
    }

    public interface OnListener {
        void left();

        void right(String date, String weight);
    }

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        datePickerDialog.onDateChanged(view, year, month, dayOfMonth);
        // Adds one back to the zero-based month and pads both parts, so month 2 and day 9 become
        // 03 and 09.
        String data = year + "-" + formatTime(month + 1) + "-" + formatTime(dayOfMonth);
        lrtvDate.setRightText(data);
    }
    private void initData() {

        // Builds 24 hour strings, 00 to 23, and 60 minute strings, 00 to 59. Each is zero-padded
        // so that an entry's text parses to its own index.
        dataHour = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            dataHour.add(String.format("%02d", i));
        }


        dataMin = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            dataMin.add(String.format("%02d", i));
        }
    }

    /**
     * Shows an hour picker and a minute picker preset to hourPosition and minPosition. Cancel only
     * dismisses, while confirm stores the new choices before dismissing.
     */
    private void selectTime(){

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_two2, null);

        TextView topInfo = (TextView) dialogView.findViewById(R.id.tv_top);
        topInfo.setText(context.getString(R.string.weight_measuring_time_hint));

        PlanPickerView selectViewLeft = (PlanPickerView) dialogView.findViewById(R.id.npv_select_left);
        selectViewLeft.setShowCount(5);
        String[] planData1 = new String[dataHour.size()];
        planData1 = dataHour.toArray(planData1);
        selectViewLeft.setDisplayedValuesAndPickedIndex(planData1, hourPosition, true);
        selectViewLeft.setNormalTextColor(context.getColor(R.color.gray_font));
        selectViewLeft.setSelectedTextColor(context.getColor(R.color.green_font));

        PlanPickerView selectViewRight = (PlanPickerView) dialogView.findViewById(R.id.npv_select_right);
        selectViewRight.setShowCount(5);
        String[] planData2 = new String[dataMin.size()];
        planData2 = dataMin.toArray(planData2);
        selectViewRight.setDisplayedValuesAndPickedIndex(planData2, minPosition, true);
        selectViewRight.setNormalTextColor(context.getColor(R.color.gray_font));
        selectViewRight.setSelectedTextColor(context.getColor(R.color.green_font));


        DialogBuilder  builder = new DialogBuilder(context);
        Dialog dialog = builder.setShowNum(2)
                .setContentView(dialogView)
                .setTip(context.getString(R.string.blood_sugar_reference_time))
                .setLeftText(context.getResources().getString(R.string.CE_Cancel))
                .setRightText(context.getString(R.string.Comment_sure))
                .addLeftClick(new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .addRightClick(new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        String hourStr = selectViewLeft.getContentByCurrValue();
                        String minStr = selectViewRight.getContentByCurrValue();
                        // Parsing the picked text recovers the index because each entry equals its
                        // position; for example, 07 gives hourPosition 7.
                        hourPosition = Integer.parseInt(hourStr);
                        minPosition = Integer.parseInt(minStr);

                        dialog.dismiss();

                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Pads single-digit values with a leading zero: 7 becomes 07 and 12 stays 12.
     */
    private String formatTime(int time) {
        if (time < 10) {
            return "0" + time;
        } else {
            return "" + time;
        }
    }
}
