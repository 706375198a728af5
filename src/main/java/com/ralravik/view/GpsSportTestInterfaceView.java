package com.ralravik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatix.entity.GpsSportTypeConfigItem;
import com.daltatix.vfit.R;
import com.ralravik.data.sql.entity.DevMixSport;
import com.ralravik.util.TimeUtil;
import com.ralravik.util.UnitUtil;

/**
 * The live figures of a running GPS sport (time, distance, pace, calories, heart rate, steps,
 * cadence), showing the items that the sport type's testInterfaceDisplay config lists. A tap asks
 * the host to post the current record again.
 */
public class GpsSportTestInterfaceView extends LinearLayout implements View.OnClickListener {

    public interface GpsSportTestOnclickCallBack {
        void onCallBack();
    }

    private GpsSportTestOnclickCallBack l;
    private final LayoutInflater mInflater;
    private final LinearLayout ll_line1, ll_line2;
    private int count;

    TextView tvTime, tvLength, tvPace, tvCalorie, tvHeart, tvSteps, tvStepFrequency;

    public GpsSportTestInterfaceView(Context context) {
        this(context, null);
    }

    public GpsSportTestInterfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GpsSportTestInterfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.view_sport_detail_summary, null);
        addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ll_line1 = view.findViewById(R.id.ll_line1);
        ll_line2 = view.findViewById(R.id.ll_line2);
        setOnClickListener(this);
    }

    public void setL(GpsSportTestOnclickCallBack l) {
        this.l = l;
    }

    @Override
    public void onClick(View v) {
        if (l != null) l.onCallBack();
    }

    private TextView addItem(int nameRes) {
        LinearLayout item = (LinearLayout) mInflater.inflate(R.layout.view_sport_detail_summary_item, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -1);
        lp.weight = 1;
        ((TextView) item.findViewById(R.id.tv_content_unit)).setText(nameRes);
        TextView content = item.findViewById(R.id.tv_content);
        content.setText("--");
        (count++ < 3 ? ll_line1 : ll_line2).addView(item, lp);
        return content;
    }

    /**
     * Builds the items once for the sport's config; a later call replaces them.
     */
    public void configSummaryDisplay(GpsSportTypeConfigItem config) {
        ll_line1.removeAllViews();
        ll_line2.removeAllViews();
        count = 0;
        tvTime = tvLength = tvPace = tvCalorie = tvHeart = tvSteps = tvStepFrequency = null;
        if (config == null) return;
        if (GpsSportTypeConfigItem.hasConfig("time", config.getTestInterfaceDisplay())) tvTime = addItem(R.string.Comment_Time);
        if (GpsSportTypeConfigItem.hasConfig("length", config.getTestInterfaceDisplay())) tvLength = addItem(R.string.Comment_Distance);
        if (GpsSportTypeConfigItem.hasConfig("speed", config.getTestInterfaceDisplay())) tvPace = addItem(R.string.Comment_Avepace);
        if (GpsSportTypeConfigItem.hasConfig("calorie", config.getTestInterfaceDisplay())) tvCalorie = addItem(R.string.home_burned);
        if (GpsSportTypeConfigItem.hasConfig("heart", config.getTestInterfaceDisplay())) tvHeart = addItem(R.string.Comment_AveHeart);
        if (GpsSportTypeConfigItem.hasConfig("steps", config.getTestInterfaceDisplay())) tvSteps = addItem(R.string.Comment_Steps);
        if (GpsSportTypeConfigItem.hasConfig("stepfrequency", config.getTestInterfaceDisplay())) tvStepFrequency = addItem(R.string.cadence);
    }

    public void setTime(String time) {
        if (tvTime != null) tvTime.setText(time);
    }

    public void setDevMixSport(DevMixSport sport) {
        if (sport == null) return;
        if (tvLength != null) tvLength.setText(TimeUtil.tranStr(UnitUtil.getDistance(sport.getDistance())) + UnitUtil.getDistanceUnit());
        if (tvPace != null) tvPace.setText(UnitUtil.km_h2Avgpace(sport.getSpeed() * 3.6f));
        if (tvCalorie != null) tvCalorie.setText(TimeUtil.tranK2(sport.getCalorie()));
        if (tvHeart != null) tvHeart.setText(sport.getAvgHeart() > 0 ? sport.getAvgHeart() + "" : "--");
        if (tvSteps != null) tvSteps.setText(sport.getCount() + "");
        if (tvStepFrequency != null) {
            long minutes = (System.currentTimeMillis() - sport.getStartTime()) / 60000;
            tvStepFrequency.setText(minutes > 0 ? sport.getCount() / minutes + "" : "--");
        }
    }
}
