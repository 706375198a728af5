/*
 * Binds one row per string in the k6_push_titles array, each with an icon and a switch tied to one
 * bit of an integer mask, so row i controls bit 1 << i. The mask comes in through the constructor.
 * Switch listeners change it in place, and getPushSettingValue reads it back.
 */
package com.daltatix.view.activity.device.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.daltatix.vfit.R;

public class PushSettingAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Bit i set means row i is on. For example, 3 turns both shown rows on, and switching row 1
     * off gives 3 & ~2 = 1.
     */
    private int mPushSettingValue;
    private String[] mPushSettingTitles;
    private int[] mPushSettingIcons = new int[] {
            R.drawable.yd_push_caller,
            R.drawable.yd_push_sms
    };

    public PushSettingAdapter(Context context, int pushSettingValue){
        mContext = context;
        mPushSettingValue = pushSettingValue;

        mPushSettingTitles = context.getResources().getStringArray(R.array.k6_push_titles);
    }

    @Override
    public int getCount() {
        // The row count comes from the titles array, so the icons array must have at least as many
        // entries for getView to index.
        return mPushSettingTitles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getPushSettingValue(){
        return mPushSettingValue;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.yd_pushsetting_item, null);
            holder.iv_icon = (ImageView) convertView
                    .findViewById(R.id.pushItem_icon);
            holder.tv_title = (TextView) convertView
                    .findViewById(R.id.pushItem_title);
            holder.cb_switch = (Switch) convertView
                    .findViewById(R.id.pushItem_switch);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is replaced on every bind so a recycled row writes the bit of its current
        // position, not the one it was first inflated for. It is set before the setChecked calls
        // below, so those calls fire it, but it only rewrites the bit with the value already in
        // the mask.
        holder.cb_switch
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            mPushSettingValue |= (0x1 << position);
                        } else {
                            mPushSettingValue &= ~(0x1 << position);
                        }

                    }
                });
        holder.iv_icon.setBackgroundResource(mPushSettingIcons[position]);
        holder.tv_title.setText(mPushSettingTitles[position]);


        // Shift binds tighter than &, so this tests (1 << position) & mask. For example, position
        // 1 with mask 2 gives 2, so the switch is checked.
        if ((0x1 << position & mPushSettingValue) > 0) {
            holder.cb_switch.setChecked(true);
        } else {
            holder.cb_switch.setChecked(false);
        }

        return convertView;
    }


    class ViewHolder {
        ImageView iv_icon;
        TextView tv_title;
        Switch cb_switch;
    }
}
