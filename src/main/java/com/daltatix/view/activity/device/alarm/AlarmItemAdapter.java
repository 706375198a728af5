/*
 * Binds a list of K6_SendAlarmInfoStruct alarms to swipeable rows, each showing a zero-padded
 * time, a name, a weekday summary built from the repeat byte, and an on/off switch. The adapter
 * keeps its own list, filled by copying in setDatas. Row actions change that list and then report
 * to the IAlarmItemEventCallBack: the switch stores the new state and hands over the whole list, a
 * tap on the content asks to edit the item, and the delete button removes the row before
 * notifying. The switch state also decides whether the time and repeat views are enabled.
 */
package com.daltatix.view.activity.device.alarm;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.uitl.ByteUtil;
import ce.com.cenewbluesdk.uitl.Lg;

import com.ralravik.util.L;
import com.ralravik.view.swipedelete.view.SwipeMenuLayout;
import com.seeker.luckychart.utils.ChartLogger;
import com.daltatix.vfit.R;

import java.util.ArrayList;
import java.util.List;

public class AlarmItemAdapter extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Owned by the adapter: setDatas copies into it rather than keeping the caller's list, and the
     * switch and delete handlers change it in place, so callers read the result back through
     * getDatas.
     */
    protected List<K6_SendAlarmInfoStruct> mDatas;
    private int layoutId;
    /**
     * Weekday labels indexed by repeat-byte bit, so bit 0 selects mDays[0]; byteToWeekString reads
     * only indices 0 to 6.
     */
    private String[] mDays ;
    private static final String TAG = "AlarmItemAdapter";
    private IAlarmItemEventCallBack alarmCallBack;

    public AlarmItemAdapter(Context context , int layoutId ,String[] stringDays, IAlarmItemEventCallBack itemEventCallBack ) {
        mContext = context;
        this.mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<K6_SendAlarmInfoStruct>();
        this.layoutId = layoutId;
        mDays = stringDays;
        alarmCallBack= itemEventCallBack;
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public K6_SendAlarmInfoStruct getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AlarmViewHolder holder = AlarmViewHolder.get(mContext, convertView, parent, layoutId, position);
        K6_SendAlarmInfoStruct alarmInfoStruct = mDatas.get(position);
        L.d(TAG, "getView() called with: position = [" +
                position + "]" +" hour "+alarmInfoStruct.getHour()+" min "+alarmInfoStruct.getMin());
        convert(holder, position,convertView);
        return holder.getConvertView();
    }

    public void convert(final AlarmViewHolder holder, final int position, View convertView) {

        // The view the holder returns must be a SwipeMenuLayout, or this cast throws
        // ClassCastException.
        SwipeMenuLayout swipeLayout = (SwipeMenuLayout) holder.getConvertView();
        swipeLayout.setIos(true)//设置ios样式
                .setLeftSwipe(false);//设置是否是左滑，默认是左滑

        holder.setTime(R.id.tv_alarm_time);
        holder.setRepeat(R.id.tv_alarm_repeat);
        holder.setAlarmName(R.id.tv_alarm_name);
        //显示

        final K6_SendAlarmInfoStruct item = mDatas.get(position);
        int hour=ByteUtil.byteToInt(item.getHour());
        int min=ByteUtil.byteToInt(item.getMin());
        String name = new String(item.getName());
        String tempHour=hour+"";
        String tempMin=min+"";
        // Pads single digits, so hour 7 and minute 5 show as 07:05.
        if(hour<10){
            tempHour="0"+hour;
        }
        if(min<10){
            tempMin="0"+min;
        }

        // Only a switch byte of exactly 1 counts as on; any other value shows the row as off.
        boolean switchedOn = ((item.getSwitchState() & 0xff) == 1);
        setTextColor(switchedOn,holder);

        holder.setText(R.id.tv_alarm_time, tempHour+":"+tempMin);
        holder.setText(R.id.tv_alarm_name, name );
        holder.setText(R.id.tv_alarm_repeat, byteToWeekString(item.getWeek_repeat()));
        // Clearing the listener before setChecked keeps the state set for this row from running a
        // listener left from an earlier binding of a reused view.
        holder.setOnSwithChangedListener(R.id.sw_alarm_acvited, null);
        holder.setChecked(R.id.sw_alarm_acvited, (item.getSwitchState() & 0xff) == 1);

        holder.setOnSwithChangedListener(R.id.sw_alarm_acvited, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ChartLogger.d("选中"+isChecked + position);

                //告诉外部这个值发生了变化
                item.setSwitchState((byte) (isChecked?1 : 0));
                mDatas.set(position, item);

                setTextColor(isChecked,holder);
                // The callback receives the adapter's own list, so the receiver sees the changed
                // state and can copy or save it.
                alarmCallBack.alarmItemOnSwithButonChanged(mDatas);
            }
        });

        holder.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always asks for edit mode, passing the row's index and its item.
                alarmCallBack.alarmItemOnClick(position ,mDatas.get(position), true);
            }
        });

        holder.setOnClickListener(R.id.btn_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收起列表项
                ((SwipeMenuLayout) holder.getConvertView()).quickClose();
                // The menu closes before the row is removed; the callback runs afterwards, so the
                // receiver reads a list that no longer holds this item.
                remove(position);
                alarmCallBack.alarmItemDeleteOnClick();
            }
        });


    }
    public List<K6_SendAlarmInfoStruct> getDatas() {
        return mDatas;
    }

    public void setDatas(List<K6_SendAlarmInfoStruct> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(int i) {
        // Indices outside 0 to size-1 are ignored without error.
        if(mDatas!=null&&mDatas.size()>i&&i>-1) {
            mDatas.remove(i);
            notifyDataSetChanged();
        }
    }

    /**
     * Enables the time and repeat views when the alarm is on and disables them when off; the name
     * view is left as it is.
     */
    public void setTextColor(boolean isOPen,AlarmViewHolder finalHolder){
        if(!isOPen){
            finalHolder.time.setEnabled(false);
            finalHolder.repeat.setEnabled(false);
        }else{
            finalHolder.time.setEnabled(true);
            finalHolder.repeat.setEnabled(true);
        }
    }

    /**
     * Returns the CE_NoRepeat string when ByteUtil.byteToInt gives 127 and CE_EveryDay when it
     * gives 255. Otherwise each set bit 0 to 6 appends mDays at that index plus a space, so
     * 0b0000101 yields mDays[0] and mDays[2]. A byte with none of those seven bits set also falls
     * back to CE_NoRepeat.
     */
    public String byteToWeekString(byte data) {

        Lg.e("byteToWeekString = "+ByteUtil.byteToInt(new byte[]{data}));
        if( (ByteUtil.byteToInt(data)) == 127 )
            return mContext.getString(R.string.CE_NoRepeat);

        if( (ByteUtil.byteToInt(data) )== 255 )
            return mContext.getString(R.string.CE_EveryDay);

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if ((((data) >> i) & 1) == 1) {
                sb.append(mDays[i]);
                sb.append(" ");
            }
        }
        if(sb.toString().trim().equals("")){
            return mContext.getString(R.string.CE_NoRepeat);
        }
        Log.d("zhou","weekstring = "+sb.toString());

        return sb.toString();
    }

}
