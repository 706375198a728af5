/*
 * Binds recorded sport sessions into RecyclerView rows, each showing the sport type's name, color
 * and icon, the start time, the duration, the distance and the calories. Each row's sport type
 * comes from getCurrentSportType, which searches one of two type lists picked by the record's
 * reserve group value. showTime splits durations into hours and minutes. Distance views are hidden
 * for types whose name occurs in sportName. A row tap stores the row position and its record in
 * shared fields and passes both to the registered OnItemClickListener.
 */
package cn.dradanor.view.adapter;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.util.SpannableStringHelper;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;
import cn.dradanor.entity.SportType;

import com.daltatix.vfit.R;
import com.xuexiang.xui.utils.ResUtils;

import java.util.List;

public class GpsSportRecordAdapter extends RecyclerView.Adapter<GpsSportRecordAdapter.GpsSportRecordHolder> implements View.OnClickListener {
    List<DevMixSport> sportList;
    List<SportType> sportTypeList;

    /**
     * May be null; the row tap handler calls it without a check, and the resulting exception is
     * caught and printed there.
     */
    GpsSportRecordAdapter.OnItemClickListener onItemClickListener;
    List<SportType> altSportTypeList;
    /**
     * Rewritten by every bind and every tap, so it holds the last bound or last tapped row, not
     * one fixed row.
     */
    int position;
    /**
     * Assigned only when a row is tapped; until then onClick forwards null.
     */
    DevMixSport selectedSport;

    /**
     * Checked with String.contains against the resolved type name, so any type name that is a
     * substring of this text hides distance, not just whole entries between the slashes.
     */
    private String sportName = "瑜伽/跳绳/足球/篮球/羽毛球运动";

    public GpsSportRecordAdapter(List<DevMixSport> sportList,List<SportType> sportTypeList,List<SportType> altSportTypeList) {
        this.sportList = sportList;
        this.sportTypeList = sportTypeList;
        this.altSportTypeList = altSportTypeList;
    }
    public void setOnItemClickListener(GpsSportRecordAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener =onItemClickListener;
    }

    /**
     * Forwards the shared position and selectedSport fields, which reflect the most recent bind or
     * tap, when a listener is set.
     */
    @Override
    public void onClick(View v) {
        if(onItemClickListener!=null){
            onItemClickListener.onItemClick(position,selectedSport);
        }
    }
    /**
     * Finds the sport type with the given type in the list chosen by group,
     * falling back to the first entry of that list when there is no match.
     * @param type  sport type to look up
     * @param group 0 looks in altSportTypeList, 1 looks in sportTypeList
     * @return the matching sport type, or null if the group is unknown or its list is empty
     */
    public SportType getCurrentSportType(int type, int group){
        SportType currentSportType = null;

        // The size checks keep get(0) from throwing on an empty list. Any group other than 0 or 1
        // leaves null, and onBindViewHolder then skips name, color and icon. Example: type 5 with
        // group 1 and no type 5 in sportTypeList returns sportTypeList.get(0).
        if (group == 0 &&altSportTypeList.size() > 0) {
            for (SportType sportType : altSportTypeList) {
                if (type == sportType.type) {
                    currentSportType = sportType;
                    break;
                }
            }
            if (currentSportType == null) {
                currentSportType = altSportTypeList.get(0);
            }
        } else if(group == 1 && sportTypeList.size() > 0){
            for (SportType sportType : sportTypeList) {
                if (type == sportType.type) {
                    currentSportType = sportType;
                    break;
                }
            }
            if (currentSportType == null) {
                currentSportType = sportTypeList.get(0);
            }
        }

        return currentSportType;
    }
    /**
     * Replaces the list reference without copying it and redraws every row; getItemCount then
     * reads the new list's size.
     */
    public void setList(List<DevMixSport> sportList) {
        this.sportList = sportList;
        notifyDataSetChanged();
    }


    @Override
    public GpsSportRecordAdapter.GpsSportRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout root's own layout parameters are not applied at
        // inflation.
        View view = View.inflate(parent.getContext(), R.layout.item_gps_sport_record,null);
        return new GpsSportRecordHolder(view);
    }

    @Override
    public void onBindViewHolder(GpsSportRecordAdapter.GpsSportRecordHolder holder, int position) {
            this.position=position;
            // The handler captures this bind's position but reads sportList at tap time, so a tap
            // after setList gets the new list's record at that index. Any exception, such as a
            // null listener or an index out of range, is caught and printed.
            holder.itemView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GpsSportRecordAdapter.this.position=position;
                    try {
                        GpsSportRecordAdapter.this.selectedSport = sportList.get(position);
                        onItemClickListener.onItemClick(position, selectedSport);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            DevMixSport sport = sportList.get(position);

            // getReserveInt_1 picks the list: 0 searches altSportTypeList and 1 searches
            // sportTypeList.
            SportType currentSportType = getCurrentSportType(sport.getSportType(), sport.getReserveInt_1());
            if (currentSportType != null) {
                holder.sportTypeNameView.setText(currentSportType.name);
                Log.d("dev","sport="+currentSportType.color);
                holder.circleBgView.setColorFilter(currentSportType.color);
                holder.iconView.setImageResource(currentSportType.icon);
            }
            // Start and end are in milliseconds. The text set here is overwritten or hidden by
            // showTime further down.
            int duration = (int) (sport.getEndTime() - sport.getStartTime()) / 1000;
            String sleepFromTime = TimeUtil.getSleepFromTime(duration);
            holder.durationView.setText(sleepFromTime);

            holder.distanceView.setText(new SpannableStringHelper.Builder()
                    .content(UnitUtil.getDistance(sport.getDistance()) + "")
                    .unit(UnitUtil.getDistanceUnit())
                    .unitRelateSize(0.4f)
                    .create());

            // Sports listed in sportName have no distance, so the distance views are hidden
            if (currentSportType != null && sportName.contains(currentSportType.name)) {
                holder.distanceView.setVisibility(View.GONE);
                holder.distanceLayout.setVisibility(View.GONE);
            } else {
                holder.distanceView.setVisibility(View.VISIBLE);
                holder.distanceLayout.setVisibility(View.VISIBLE);
                // Only this branch sets durationLayout's gravity. The hidden branch leaves
                // whatever gravity the layout or an earlier bind of this recycled holder gave it.
                holder.durationLayout.setGravity(Gravity.CENTER);
            }

            // Example: a session of 5,400,000 ms is 5,400 s, which shows as 1 hour and 30 minutes.
            showTime((int) ((sport.getEndTime() - sport.getStartTime()) / 1000L),holder.durationView,holder.durationMinuteView,0.4f);

            holder.timeView.setText(TimeUtil.long2String(sport.getStartTime(),"HH:mm"));


            // The calorie number goes through TimeUtil.tranK2, and the unit is drawn at 0.4 of the
            // text size.
            holder.burnedView.setText(new SpannableStringHelper.Builder()
                    .content(TimeUtil.tranK2(sport.getCalorie()))
                    .unit(ResUtils.getResources().getString(R.string.Comment_CalorieBig))
                    .unitRelateSize(0.4f)
                    .create());
    }

    /**
     * Takes a duration in seconds; v is the unit's size relative to the number. Below one hour the
     * hour view is hidden and only minutes show. Examples: 0 shows 0 min; 45 shows 1 min, since
     * any value from 1 to 60 shows 1, as do negative values; 150 shows 2 min; 3725 gives 62 min,
     * shown as 1 hour and 2 min.
     */
    private void showTime(int sleepTime, TextView durationView, TextView durationMinuteView, float v) {
        if (sleepTime == 0) {
            durationView.setVisibility(View.GONE);
            durationMinuteView.setText(new SpannableStringHelper.Builder()
                    .content("0")
                    .unit(ResUtils.getResources().getString(R.string.Comment_Min))
                    .unitRelateSize(v)
                    .create());
        }

        else if(sleepTime <= 60) {
            durationView.setVisibility(View.GONE);
            durationMinuteView.setText(new SpannableStringHelper.Builder()
                    .content("1")
                    .unit(ResUtils.getResources().getString(R.string.Comment_Min))
                    .unitRelateSize(v)
                    .create());
        } else if (sleepTime < 60 * 60) {
            durationView.setVisibility(View.GONE);
            int min = sleepTime / 60;
            durationMinuteView.setText(new SpannableStringHelper.Builder()
                    .content(min+"")
                    .unit(ResUtils.getResources().getString(R.string.Comment_Min))
                    .unitRelateSize(v)
                    .create());
        } else {
            durationView.setVisibility(View.VISIBLE);
            int min = sleepTime / 60;
            int hours = min / 60;
            int totalMin = min % 60;
            durationView.setText(new SpannableStringHelper.Builder()
                    .content(hours+"")
                    .unit(ResUtils.getResources().getString(R.string.Comment_Hour))
                    .unitRelateSize(v)
                    .create());
            durationMinuteView.setText(new SpannableStringHelper.Builder()
                    .content(totalMin+"")
                    .unit(ResUtils.getResources().getString(R.string.Comment_Min))
                    .unitRelateSize(v)
                    .create());
        }
    }

    @Override
    public int getItemCount() {
        return sportList.size();
    }


    /**
     * Looks up the row's child views once per inflated row, so binding does no view searches.
     */
    static class GpsSportRecordHolder extends RecyclerView.ViewHolder{
        TextView timeView;
        TextView sportTypeNameView;
        LinearLayout distanceLayout;
        TextView distanceView;
        ImageView circleBgView;
        LinearLayout durationLayout;
        TextView durationView;
        TextView burnedView;
        TextView durationMinuteView;
        ImageView iconView;

        public GpsSportRecordHolder(View itemView) {
            super(itemView);
            sportTypeNameView = itemView.findViewById(R.id.tv_sport_type_name);
            timeView = itemView.findViewById(R.id.tv_time);
            distanceLayout = itemView.findViewById(R.id.ll_distance);
            distanceView = itemView.findViewById(R.id.tv_distance);
            durationLayout = itemView.findViewById(R.id.ll_duration);
            durationView = itemView.findViewById(R.id.tv_duration);
            burnedView = itemView.findViewById(R.id.tv_burned);
            durationMinuteView = itemView.findViewById(R.id.tv_duration_minute);
            circleBgView = itemView.findViewById(R.id.iv_cicle_bg);
            iconView = itemView.findViewById(R.id.iv);
        }
    }

    /**
     * Called with the tapped row's position and its record.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, DevMixSport gpsSport);
    }
}
