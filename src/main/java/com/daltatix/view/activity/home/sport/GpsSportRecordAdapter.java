/*
 * Shows DevMixSport records as rows with a sport name, tinted icon, start time, duration, distance
 * and calories. Each row's SportType comes from getCurrentSportType, which searches one of two
 * SportType lists chosen by the record's getReserveInt_1 value. onBindViewHolder formats a row. It
 * hands duration text to showTime, and it uses the sport type and the recorded distance to decide
 * whether the distance column shows. Row taps go through a per-row listener to the
 * OnItemClickListener set by the caller, and setList swaps the data and redraws every row.
 */
package com.daltatix.view.activity.home.sport;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravik.data.sql.entity.DevMixSport;
import com.ralravik.util.SpannableStringHelper;
import com.ralravik.util.TimeUtil;
import com.ralravik.util.UnitUtil;
import com.daltatix.entity.SportType;
import com.daltatix.vfit.R;
import com.xuexiang.xui.utils.ResUtils;

import java.util.List;

public class GpsSportRecordAdapter extends RecyclerView.Adapter<GpsSportRecordAdapter.GpsSportRecordHolder> implements View.OnClickListener {


    /**
     * Records shown as rows; setList replaces it, and it must be non-null because getItemCount and
     * binding call it directly.
     */
    List<DevMixSport> sportTypeList;
    /**
     * Lookup tables for getCurrentSportType: the mobile list serves records whose getReserveInt_1
     * is 1, the device list those whose value is 0.
     */
    List<SportType> sportTypesFromMobile;
    List<SportType> sportTypesFromDev;
    /**
     * Row index shared by all rows; every bind overwrites it and so does every tap, so it holds
     * whichever happened last.
     */
    int position;
    /**
     * Record of the last tapped row, set only inside the per-row click listener in
     * onBindViewHolder.
     */
    DevMixSport sportType;

    public interface OnItemClickListener {

        void onItemClick(int position, DevMixSport sportType);

    }

    /**
     * May stay null; a tap then throws inside the row listener, and the catch there only prints
     * the trace.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private String sportName = "/举重/椭圆机/室内跑步/骑车或室外骑车/室内骑车";


    /**
     * Passes the shared position and sportType fields, so it reports what the last bind and the
     * last tap stored; sportType stays null until a row has been tapped.
     */
    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) onItemClickListener.onItemClick(position, sportType);
    }

    // dataFrom: 0 looks up the device sport types, 1 the phone sport types
    public SportType getCurrentSportType(int sportType, int dataFrom) {
        // Scans for an exact type match and otherwise falls back to the list's first entry, e.g.
        // type 7 with dataFrom 0 and no 7 in the device list returns sportTypesFromDev.get(0);
        // null comes back only when dataFrom is neither 0 nor 1 or the chosen list is empty.
        if (dataFrom == 0 && sportTypesFromDev.size() > 0) {
            for (SportType type : sportTypesFromDev) {
                if (sportType == type.type) return type;
            }
            return sportTypesFromDev.get(0);
        }
        if (dataFrom == 1 && sportTypesFromMobile.size() > 0) {
            for (SportType type : sportTypesFromMobile) {
                if (sportType == type.type) return type;
            }
            return sportTypesFromMobile.get(0);
        }
        return null;
    }


    public GpsSportRecordAdapter(List<DevMixSport> sportTypeList, List<SportType> sportTypesFromMobile, List<SportType> sportTypesFromDev) {
        this.sportTypeList = sportTypeList;
        this.sportTypesFromMobile = sportTypesFromMobile;
        this.sportTypesFromDev = sportTypesFromDev;
    }

    /**
     * Keeps the given list reference rather than a copy, then redraws all rows since no change
     * range is known.
     */
    public void setList(List<DevMixSport> sportTypeList) {
        this.sportTypeList = sportTypeList;
        notifyDataSetChanged();
    }

    @Override
    public GpsSportRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params from the item XML are not applied against the
        // RecyclerView.
        return new GpsSportRecordHolder(View.inflate(parent.getContext(), R.layout.item_gps_sport_record, null));
    }

    @Override
    public void onBindViewHolder(GpsSportRecordHolder holder, int position1) {
        position = position1;
        // A new listener is set on each bind; it captures position1 and reads the record again at
        // tap time, so after setList a tap gets the item now at that index, and any exception such
        // as an out-of-range index is printed, not thrown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                position = position1;
                try {
                    sportType = sportTypeList.get(position1);
                    onItemClickListener.onItemClick(position1, sportType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        DevMixSport sport = sportTypeList.get(position1);
        // getReserveInt_1 picks the lookup list (0 device, 1 mobile); on a null result the name,
        // tint and icon keep whatever a recycled holder showed before.
        SportType sportType = getCurrentSportType(sport.getSportType(), sport.getReserveInt_1());
        if (sportType != null) {
            holder.tv_sport_type_name.setText(sportType.name);
            Log.d("mira", "sport=" + sportType.color);
            holder.iv_cicle_bg.setColorFilter(sportType.color);
            holder.iv.setImageResource(sportType.icon);
        }
        holder.tv_duration.setText(TimeUtil.getSleepFromTime((int) (sport.getEndTime() - sport.getStartTime()) / 1000));
        // UnitUtil converts the distance into the current unit; the unit label is drawn at 0.4 of
        // the number's size.
        holder.tv_distance.setText(new SpannableStringHelper.Builder()
                .content(UnitUtil.getDistance(sport.getDistance()) + "")
                .unit(UnitUtil.getDistanceUnit())
                .unitRelateSize(0.4f)
                .create());
        // Types listed in showCompleteDistance hide the distance text and its container; other
        // types show them and centre the duration block.
        if (showCompleteDistance(sportTypeList.get(position1).getSportType())) {
            holder.tv_distance.setVisibility(View.GONE);
            holder.llDistance.setVisibility(View.GONE);
        } else {
            holder.tv_distance.setVisibility(View.VISIBLE);
            holder.llDistance.setVisibility(View.VISIBLE);
            holder.llDuration.setGravity(Gravity.CENTER);
        }
        // Start and end are millisecond timestamps, so dividing by 1000 gives whole seconds for
        // showTime.
        showTime((int) ((sport.getEndTime() - sport.getStartTime()) / 1000), holder.tv_duration, holder.tv_duration_minute, 0.4f);
        holder.tv_time.setText(TimeUtil.long2String(sport.getStartTime(), "HH:mm"));
        holder.tv_burned.setText(new SpannableStringHelper.Builder()
                .content(TimeUtil.tranK2(sport.getCalorie()))
                .unit(ResUtils.getResources().getString(R.string.Comment_CalorieBig))
                .unitRelateSize(0.4f)
                .create());

        // Runs after the type check, so a zero or negative distance hides the distance column even
        // for types that showed it, and left-aligns the duration.
        if (sportTypeList.get(position1).getDistance() <= 0) {
            holder.llDuration.setGravity(Gravity.LEFT);
            holder.tv_distance.setVisibility(View.GONE);
            holder.llDistance.setVisibility(View.GONE);
        }
    }

    /**
     * The hours view shows only from one hour up: 0 s gives 0 min; 1 to 60 s gives 1 min; under
     * 3600 s gives whole minutes, e.g. 125 s is 2 min; 3725 s gives 62 minutes, split into 1 h and
     * 2 min. Negative input satisfies the second test and shows 1 min.
     */
    private void showTime(int sportTime, TextView movement_time_hour, TextView movement_time_minute, float unitRelateSize) {
        if (sportTime == 0) {
            movement_time_hour.setVisibility(View.GONE);
            movement_time_minute.setText(new SpannableStringHelper.Builder()
                    .content("0")
                    .unit(ResUtils.getResources().getString(R.string.Comment_Min))
                    .unitRelateSize(unitRelateSize)
                    .create());
        } else if (sportTime <= 60) {
            movement_time_hour.setVisibility(View.GONE);
            movement_time_minute.setText(new SpannableStringHelper.Builder()
                    .content("1")
                    .unit(ResUtils.getResources().getString(R.string.Comment_Min))
                    .unitRelateSize(unitRelateSize)
                    .create());
        } else if (sportTime < 3600) {
            movement_time_hour.setVisibility(View.GONE);
            int minuteInt = sportTime / 60;
            movement_time_minute.setText(new SpannableStringHelper.Builder()
                    .content(minuteInt + "")
                    .unit(ResUtils.getResources().getString(R.string.Comment_Min))
                    .unitRelateSize(unitRelateSize)
                    .create());
        } else {
            movement_time_hour.setVisibility(View.VISIBLE);
            int minuteInt = sportTime / 60;
            int hourInt = minuteInt / 60;
            minuteInt = minuteInt % 60;
            movement_time_hour.setText(new SpannableStringHelper.Builder()
                    .content(hourInt + "")
                    .unit(ResUtils.getResources().getString(R.string.Comment_Hour))
                    .unitRelateSize(unitRelateSize)
                    .create());

            movement_time_minute.setText(new SpannableStringHelper.Builder()
                    .content(minuteInt + "")
                    .unit(ResUtils.getResources().getString(R.string.Comment_Min))
                    .unitRelateSize(unitRelateSize)
                    .create());
        }
    }

    @Override
    public int getItemCount() {
        return sportTypeList.size();
    }


    private boolean showComplete(int sportType) {
        return sportType == 2 || sportType == 3;
    }

    /**
     * True for the eight listed type codes; onBindViewHolder then hides the distance column
     * whatever the recorded distance.
     */
    public boolean showCompleteDistance(int sportType) {
        return sportType == 9 || sportType == 12 || sportType == 10 || sportType == 11 || sportType == 14 || sportType == 4 || sportType == 8 || sportType == 28;
    }

    /**
     * Looks up every row view once at creation, so binding only sets values.
     */
    static class GpsSportRecordHolder extends RecyclerView.ViewHolder {
        TextView tv_sport_type_name, tv_time, tv_distance, tv_duration, tv_burned, tv_duration_minute;
        LinearLayout llDistance, llDuration;
        ImageView iv_cicle_bg, iv;

        public GpsSportRecordHolder(View itemView) {
            super(itemView);
            tv_sport_type_name = itemView.findViewById(R.id.tv_sport_type_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            llDistance = itemView.findViewById(R.id.ll_distance);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            llDuration = itemView.findViewById(R.id.ll_duration);
            tv_duration = itemView.findViewById(R.id.tv_duration);
            tv_burned = itemView.findViewById(R.id.tv_burned);
            tv_duration_minute = itemView.findViewById(R.id.tv_duration_minute);
            iv_cicle_bg = itemView.findViewById(R.id.iv_cicle_bg);
            iv = itemView.findViewById(R.id.iv);
        }
    }
}
