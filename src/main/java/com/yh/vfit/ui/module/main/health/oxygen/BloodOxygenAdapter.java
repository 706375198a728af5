/*
 * Binds each blood-oxygen reading to one list row. The row shows the value as a percentage, the
 * reading's time, and a status label. The label's text, color and background all come from the
 * same 90 threshold: a reading of 90 or more shows as normal and anything lower as low. The time
 * comes from a seconds timestamp and is prefixed with its year only when that year differs from
 * the current one.
 */
package com.yh.vfit.ui.module.main.health.oxygen;

import android.graphics.Color;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.health.oxygen.BloodOxygenInfo;
import com.yh.vfit.utils.DateUtils;

/**
 * 血氧历史采集记录
 */

public class BloodOxygenAdapter extends BaseQuickAdapter<BloodOxygenInfo, BaseViewHolder> {
    public BloodOxygenAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, BloodOxygenInfo item) {
//        数据
        helper.setText(R.id.tv_common_value, item.getBloodOxygen() + "%");
//        放置时间
        helper.setText(R.id.tv_common_time, formatRecordTime(item.getTime(), "HH:mm"));
//        放置结果
        helper.setText(R.id.tv_common_status, getStatusStringRes(item.getBloodOxygen()));
//        放置结果颜色
        helper.setTextColor(R.id.tv_common_status, Color.parseColor(getStatusColor(item.getBloodOxygen())));
//        放置结果背景
        helper.setBackgroundResource(R.id.tv_common_status, getStatusBackgroundRes(item.getBloodOxygen()));
    }

    /**
     * 结果文本
     */
    @StringRes
    private int getStatusStringRes(int value) {
        // 90 is the inclusive boundary, so 90 counts as normal and 89 as low.
        // getStatusBackgroundRes and getStatusColor use the same test, and all three must change
        // together or the label's text, color and background will disagree.
        if (value >= 90) {
            return R.string.measured_value_normal;
        }
        return R.string.measured_value_low;
    }

    /**
     * 结果背景
     */
    @DrawableRes
    private int getStatusBackgroundRes(int value) {
        if (value >= 90) {
            return R.drawable.bg_measured_value_normal;
        }
        return R.drawable.bg_measured_value_low;
    }

    /**
     * 结果颜色
     */

    private String getStatusColor(int value) {
        if (value >= 90) {
            return "#59BF22";
        }
        return "#FF9A00";
    }

    /**
     * 时间处理，非当年的记录在时间前加上年份
     *
     * @param second 秒级时间戳
     * @param format 时间格式
     */
    private String formatRecordTime(long second, String format) {
        // The timestamp is in seconds, hence the multiplication by 1000 to get the milliseconds
        // DateUtils.formatTime receives. With format "HH:mm", a record from another year comes out
        // as "yyyy/HH:mm", while a record from this year is just "HH:mm".
        String currentYear = DateUtils.getCurrentTime("yyyy");
        String itemYear = DateUtils.formatTime(second * 1000, "yyyy");
        String itemTime = DateUtils.formatTime(second * 1000, format);
        if (currentYear.equals(itemYear)) {
            return itemTime;
        } else {
            return itemYear + "/" + itemTime;
        }
    }
}
