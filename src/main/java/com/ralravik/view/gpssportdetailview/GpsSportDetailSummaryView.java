/*
 * Builds a sport-record summary grid of up to six labelled value cells, laid out in two rows of
 * three, and fills the cells later through setters. The host must call setDevMixSport before
 * configSummaryDisplay, because the pace, cadence and steps checks read the sport's type and its
 * getReserveInt_1 flag. configSummaryDisplay inflates one cell per enabled metric, keeps each
 * cell's value TextView in a field, and places the cell by a running count. The set* methods then
 * write into those fields and do nothing for a metric whose cell was never created.
 */
package com.ralravik.view.gpssportdetailview;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravik.data.sql.entity.DevMixSport;
import com.daltatix.entity.GpsSportTypeConfigItem;
import com.daltatix.vfit.R;

public class GpsSportDetailSummaryView extends LinearLayout {

    /**
     * Read only inside configSummaryDisplay and showComplete; it stays null until setDevMixSport
     * is called.
     */
    DevMixSport devMixSport;

    /**
     * The six value fields stay null until configSummaryDisplay creates the matching cell, which
     * is why every setter null-checks.
     */
    TextView textTime;  //运动时长
    TextView tvPace;
    TextView tvCalurio;
    TextView tvHeart;
    TextView tvStepFrequency; //步频
    TextView tvStep;   //步数

    /**
     * Row containers taken from the inflated layout: cells one to three go to ll_line1 and cells
     * four to six go to ll_line2.
     */
    LinearLayout ll_line1, ll_line2;

    LayoutInflater mInflater;

    public GpsSportDetailSummaryView(Context context) {
        this(context, null);
    }

    public GpsSportDetailSummaryView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GpsSportDetailSummaryView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        mInflater = LayoutInflater.from(context);
        // Inflated with no parent, so the layout root's own layout params are dropped; the
        // explicit MATCH_PARENT params on the next line take their place.
        View view = mInflater.inflate(R.layout.view_sport_detail_summary, null);
        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        ll_line1 = view.findViewById(R.id.ll_line1);
        ll_line2 = view.findViewById(R.id.ll_line2);
    }

    public void setDevMixSport(DevMixSport devMixSport) {
        this.devMixSport = devMixSport;
    }

    public void setTime(String time) {
        if (textTime != null) {
            textTime.setText(time);
        }
    }

    public void setPace(String pace) {
        if (tvPace != null) {
            tvPace.setText(pace);
        }
    }

    public void setCalurio(SpannableString kcal) {
        if (tvCalurio != null) {
            tvCalurio.setText(kcal);
        }
    }

    public void setHeart(String Heart) {
        if (tvHeart != null) {
            tvHeart.setText(Heart);
        }
    }

    public void setStepFrequency(String StepFrequency) {
        if (tvStepFrequency != null) {
            tvStepFrequency.setText(StepFrequency);
        }
    }

    public void setStep(int Step) {
        if (tvStep != null) {
            // The int is turned into a String first because TextView.setText(int) would treat it
            // as a string resource id.
            tvStep.setText("" + Step);  //步数
        }
    }


    /**
     * 配置显示项
     */
    public void configSummaryDisplay(GpsSportTypeConfigItem displayBeanList) {
        // displayBeanList is dereferenced here before any check, so it must not be null. Views are
        // only ever added in this method, so calling it again appends a second set of cells and
        // rebinds the fields to the new ones.
        Log.d("mira", "displayBeanList = " + displayBeanList.toString());
        Log.d("mira", "displayBeanList.isDisplayBeanByType(SPORT_SHOW_TIME) = " + displayBeanList.isDisplayBeanByType("time"));
        // count is both the number of cells placed so far and the slot of the next one: 0 to 2 go
        // to the first row, 3 and up go to the second. Metrics are placed in a fixed order: time,
        // pace, calorie, heart, cadence, steps.
        int count = 0;
        if (displayBeanList.isDisplayBeanByType("time")) {
            //运动时长
            LinearLayout inflate = (LinearLayout) mInflater.inflate(R.layout.view_sport_detail_summary_item, null);
            // Width 0 with weight 1 (height -1 is MATCH_PARENT) makes all cells in a row share its
            // width equally.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -1);
            lp.weight = 1;
            textTime = inflate.findViewById(R.id.tv_content);
            TextView tv_name = (TextView) inflate.findViewById(R.id.tv_content_unit);
            tv_name.setText(R.string.Comment_Time);
            // Time is always the first cell when shown, so it needs no row choice.
            ll_line1.addView(inflate, lp);
            ++count;
        }

        // Each later metric is shown if its own type is enabled or if isDisplaySportData() is
        // true.
        if (displayBeanList.isDisplayBeanByType("speed")
                || displayBeanList.isDisplaySportData()) {
            //平均配速
            LinearLayout inflate = (LinearLayout) mInflater.inflate(R.layout.view_sport_detail_summary_item, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -1);
            lp.weight = 1;
            // The cell and its field are created before the visibility check below. When the cell
            // is not added, setPace still writes into a detached view and nothing appears.
            tvPace = inflate.findViewById(R.id.tv_content);
            TextView tv_name = (TextView) inflate.findViewById(R.id.tv_content_unit);
            tv_name.setText(R.string.Comment_Avepace);
            // The cell is added unless the sport type is 1, or getReserveInt_1() is not 1 and
            // showComplete() is true (types 9, 12, 2, 3). Example: type 2 with flag 0 hides pace;
            // type 2 with flag 1 shows it.
            if (!(devMixSport.getReserveInt_1() != 1 && showComplete()) && devMixSport.getSportType() != 1) {
                if (count < 3) {
                    ll_line1.addView(inflate, lp);
                } else {
                    ll_line2.addView(inflate, lp);
                }
                ++count;
            }
        }

        if (displayBeanList.isDisplayBeanByType("calorie")
                || displayBeanList.isDisplaySportData()) {
            //卡路里
            LinearLayout inflate = (LinearLayout) mInflater.inflate(R.layout.view_sport_detail_summary_item, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -1);
            lp.weight = 1;
            tvCalurio = inflate.findViewById(R.id.tv_content);
            TextView tv_name = (TextView) inflate.findViewById(R.id.tv_content_unit);
            tv_name.setText(R.string.home_burned);
            if (count < 3) {
                ll_line1.addView(inflate, lp);
            } else {
                ll_line2.addView(inflate, lp);
            }
            ++count;
        }

        if (displayBeanList.isDisplayBeanByType("heart")
                || displayBeanList.isDisplaySportData()) {
            //平均心率
            LinearLayout inflate = (LinearLayout) mInflater.inflate(R.layout.view_sport_detail_summary_item, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -1);
            lp.weight = 1;
            tvHeart = inflate.findViewById(R.id.tv_content);
            TextView tv_name = (TextView) inflate.findViewById(R.id.tv_content_unit);
            tv_name.setText(R.string.Comment_AveHeart);
            if (count < 3) {
                ll_line1.addView(inflate, lp);
            } else {
                ll_line2.addView(inflate, lp);
            }
            ++count;
        }

        if (displayBeanList.isDisplayBeanByType("stepfrequency")
                || displayBeanList.isDisplaySportData()) {
            //步频
            LinearLayout inflate = (LinearLayout) mInflater.inflate(R.layout.view_sport_detail_summary_item, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -1);
            lp.weight = 1;
            tvStepFrequency = inflate.findViewById(R.id.tv_content);
            TextView tv_name = (TextView) inflate.findViewById(R.id.tv_content_unit);
            tv_name.setText(R.string.cadence);
            // Cadence has only the type-1 exclusion, not the reserve-flag rule used for pace and
            // steps.
            if (devMixSport.getSportType() != 1) {
                if (count < 3) {
                    ll_line1.addView(inflate, lp);
                } else {
                    ll_line2.addView(inflate, lp);
                }
                ++count;
            }
        }

        if (displayBeanList.isDisplayBeanByType("steps")
                || displayBeanList.isDisplaySportData()) {
            //步数
            LinearLayout inflate = (LinearLayout) mInflater.inflate(R.layout.view_sport_detail_summary_item, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -1);
            lp.weight = 1;
            tvStep = inflate.findViewById(R.id.tv_content);
            TextView tv_name = (TextView) inflate.findViewById(R.id.tv_content_unit);
            tv_name.setText(R.string.Comment_Steps);
            // Same rule as pace, so pace and steps are always shown or hidden together.
            if (!(devMixSport.getReserveInt_1() != 1 && showComplete()) && devMixSport.getSportType() != 1) {
                if (count < 3) {
                    ll_line1.addView(inflate, lp);
                } else {
                    ll_line2.addView(inflate, lp);
                }
                ++count;
            }
        }

        // Example: with count 5 the loop adds one blank cell to ll_line2, and with 4 it adds two.
        // With three or fewer cells no padding runs and the first row alone is split.
        if (count > 3) {  //多于三个的时候，第二行用空白项补足三个，保持等分
            for (; count < 6; count++) {
                LinearLayout inflate = (LinearLayout) mInflater.inflate(R.layout.view_sport_detail_summary_item, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -1);
                lp.weight = 1;
                TextView textViewContent = inflate.findViewById(R.id.tv_content);
                textViewContent.setText("");
                // count starts above 3 in this loop, so this branch is never taken and every blank
                // goes to the second row.
                if (count < 3) {
                    ll_line1.addView(inflate, lp);
                } else {
                    ll_line2.addView(inflate, lp);
                }
            }
        }
    }

    /**
     * True for sport types 9, 12, 2 and 3; it reads devMixSport, so that must be set first.
     */
    public boolean showComplete() {
        if (devMixSport.getSportType() == 9 ||
                devMixSport.getSportType() == 12 ||
                devMixSport.getSportType() == 2 ||
                devMixSport.getSportType() == 3
        ) {
            return true;
        }
        return false;
    }

    /**
     * Checks only the passed type, not devMixSport: it returns true for 9, 12, 10, 11, 14, 4, 8
     * and 28 and false for any other type.
     */
    public boolean showCompleteDistance(int sportType) {
        if (sportType == 9 ||
                sportType == 12 ||
                sportType == 10 ||
                sportType == 11 ||
                sportType == 14 ||
                sportType == 4 ||
                sportType == 8 ||
                sportType == 28) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for sport types 2 and 3, which also fall inside showComplete's set.
     */
    public boolean showRiding(int sportType) {
        if (sportType == 2 ||
                sportType == 3
        ) {
            return true;
        } else {
            return false;
        }
    }
}
