/*
 * Builds a sport-summary panel of up to six equal-width cells in two rows of three, and picks
 * which metric cells to create from a GpsSportTypeConfigItem. The constructor inflates the two-row
 * shell. configSummaryDisplay must then run to inflate the cells and capture each metric's value
 * TextView. After that, the setters fill those TextViews, and a setter for a metric whose cell was
 * never created does nothing.
 */
package cn.ralravik.view.gpssportdetailview;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradanor.entity.GpsSportTypeConfigItem;

import com.daltatix.vfit.R;

public class GpsSportDetailSummaryView extends LinearLayout {

    /**
     * The two rows from the shell layout; cells are appended to them in slot order, three per row.
     */
    LinearLayout firstLine;
    LinearLayout secondLine;
    LayoutInflater inflater;

    /**
     * Value views of the created cells; each stays null until configSummaryDisplay creates that
     * metric's cell, which is why every setter checks for null first.
     */
    TextView timeText;
    TextView stepText;
    TextView paceText;
    TextView heartText;
    TextView stepFrequencyText;
    TextView calorieText;


    public GpsSportDetailSummaryView(Context context) {
        this(context, null);
    }

    public GpsSportDetailSummaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; only the empty two-row shell is inflated, so no cells show
     * until configSummaryDisplay runs.
     */
    public GpsSportDetailSummaryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);

        // Inflated without a parent, so the root's own layout attributes are not applied and the
        // explicit MATCH_PARENT params on the next line size it instead.
        View view = inflater.inflate(R.layout.view_sport_detail_summary, null);
        addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        firstLine = view.findViewById(R.id.ll_line1);
        secondLine = view.findViewById(R.id.ll_line2);

    }

    public void setTime(String val) {
        if (timeText != null) {
            timeText.setText(val);
        }
    }

    public void setPace(String val) {
        if (paceText != null) {
            paceText.setText(val);
        }
    }

    /**
     * Takes a SpannableString so the caller can style parts of the calorie text.
     */
    public void setCalurio(SpannableString val) {
        if (calorieText != null) {
            calorieText.setText(val);
        }
    }

    public void setHeart(String val) {
        if (heartText != null) {
            heartText.setText(val);
        }
    }

    public void setStepFrequency(String val) {
        if (stepFrequencyText != null) {
            stepFrequencyText.setText(val);
        }
    }

    public void setStep(String val) {
        if (stepText != null) {
            stepText.setText(val);
        }
    }

    /**
     * 根据配置，生成视图
     *
     * @param bean 配置
     */
    public void configSummaryDisplay(GpsSportTypeConfigItem bean) {
        // bean is dereferenced here, so it must be non-null; the logs record the config and
        // whether the time cell is enabled.
        Log.d("SummaryView", "displayBeanList = " + bean);
        Log.d("SummaryView", "displayBeanList.isDisplayBeanByType(SPORT_SHOW_TIME) = " + bean.isDisplayBeanByType("time"));


        // Number of real cells placed so far, which is also the next slot index: slots 0 to 2 go
        // in the first row and 3 to 5 in the second.
        int nCount = 0; //控制视图个数
        LinearLayout view;
        LinearLayout.LayoutParams params;

        //时间
        if (bean.isDisplayBeanByType("time")) {
            // Time is checked first and is not forced on by isDisplaySportData, so when shown it
            // always takes slot 0 in the first row.
            nCount++;
            view = (LinearLayout) inflater.inflate(R.layout.view_sport_detail_summary_item, null);
            // Zero width with weight 1 makes the cells in a row share its width equally.
            params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;

            timeText = view.findViewById(R.id.tv_content);

            TextView tv_content_unit = view.findViewById(R.id.tv_content_unit);
            tv_content_unit.setText(R.string.Comment_Time);

            firstLine.addView(view, params);

        }

        //配速/平均速度
        if (bean.isDisplayBeanByType("speed") || bean.isDisplaySportData()) {
            // This and the four metric checks after it create a cell when their own type is
            // enabled or when isDisplaySportData returns true.
            view = (LinearLayout) inflater.inflate(R.layout.view_sport_detail_summary_item, null);
            params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;

            paceText = view.findViewById(R.id.tv_content);

            TextView tv_content_unit = view.findViewById(R.id.tv_content_unit);
            tv_content_unit.setText(R.string.Comment_Avepace);

            // The row is chosen before nCount is incremented; with time, pace, calorie and heart
            // shown, heart arrives with nCount 3 and opens the second row.
            if (nCount < 3) {
                firstLine.addView(view, params);
            } else {
                secondLine.addView(view, params);
            }
            nCount++;
        }

        //卡路里
        if (bean.isDisplayBeanByType("calorie") || bean.isDisplaySportData()) {
            view = (LinearLayout) inflater.inflate(R.layout.view_sport_detail_summary_item, null);
            params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;

            calorieText = view.findViewById(R.id.tv_content);

            TextView tv_content_unit = view.findViewById(R.id.tv_content_unit);
            tv_content_unit.setText(R.string.home_burned);

            if (nCount < 3) {
                firstLine.addView(view, params);
            } else {
                secondLine.addView(view, params);
            }
            nCount++;
        }

        //平均心跳
        if (bean.isDisplayBeanByType("heart") || bean.isDisplaySportData()) {
            view = (LinearLayout) inflater.inflate(R.layout.view_sport_detail_summary_item, null);
            params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;

            heartText = view.findViewById(R.id.tv_content);

            TextView tv_content_unit = view.findViewById(R.id.tv_content_unit);
            tv_content_unit.setText(R.string.Comment_AveHeart);

            if (nCount < 3) {
                firstLine.addView(view, params);
            } else {
                secondLine.addView(view, params);
            }
            nCount++;
        }

        //步频
        if (bean.isDisplayBeanByType("stepfrequency") || bean.isDisplaySportData()) {
            view = (LinearLayout) inflater.inflate(R.layout.view_sport_detail_summary_item, null);
            params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;

            stepFrequencyText = view.findViewById(R.id.tv_content);

            TextView tv_content_unit = view.findViewById(R.id.tv_content_unit);
            tv_content_unit.setText(R.string.cadence);

            if (nCount < 3) {
                firstLine.addView(view, params);
            } else {
                secondLine.addView(view, params);
            }
            nCount++;
        }

        //步数
        if (bean.isDisplayBeanByType("steps") || bean.isDisplaySportData()) {
            view = (LinearLayout) inflater.inflate(R.layout.view_sport_detail_summary_item, null);
            params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;

            stepText = view.findViewById(R.id.tv_content);

            TextView tv_content_unit = view.findViewById(R.id.tv_content_unit);
            tv_content_unit.setText(R.string.Comment_Steps);

            if (nCount < 3) {
                firstLine.addView(view, params);
            } else {
                secondLine.addView(view, params);
            }
            nCount++;
        }

        //view补全
        if (nCount < 6) {
            // Pads with blank cells up to six so both rows hold three equal-width cells; in the
            // four-metric example above, slots 4 and 5 are padded into the second row, and with no
            // metric enabled six blanks are added.
            for (int i = nCount; i < 6; i++) {
                view = (LinearLayout) inflater.inflate(R.layout.view_sport_detail_summary_item, null);
                params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                params.weight = 1;
                // Only the value view of a pad cell is blanked; its label is not set here.
                TextView tv_content_unit = view.findViewById(R.id.tv_content);
                tv_content_unit.setText("");

                if (i < 3) {
                    firstLine.addView(view, params);
                } else {
                    secondLine.addView(view, params);
                }
            }
        }

    }

}
