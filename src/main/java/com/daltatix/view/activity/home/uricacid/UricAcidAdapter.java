/*
 * Binds each uric acid reading to a list row that shows its HH:mm time, its raw value in μmol/L,
 * and a normal or abnormal label with a matching background. getValue and getValueColor apply the
 * same age and sex bands to pick the label string and the background. Both read the current user's
 * profile from the database on every bind. setSportTypeList swaps in a new list reference and
 * rebinds every row.
 */
package com.daltatix.view.activity.home.uricacid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravik.data.sql.dao.UserInfoDao;
import com.ralravik.data.sql.entity.UricAcid;
import com.ralravik.data.sql.entity.UserInfo;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;
import com.daltatix.vfit.R;

import java.util.List;

public class UricAcidAdapter extends RecyclerView.Adapter<UricAcidAdapter.UricAcidHolder>implements View.OnClickListener  {

    private List<UricAcid> sportTypeList;

    /**
     * Keeps the given list reference; changes made by the caller to that list show up on the next
     * bind.
     */
    public UricAcidAdapter(List<UricAcid> sportTypeList) {
        this.sportTypeList = sportTypeList;
    }

    public void setSportTypeList(List<UricAcid> sportTypeList) {
        this.sportTypeList = sportTypeList;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UricAcidHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UricAcidHolder(View.inflate(parent.getContext(), R.layout.item_uric_acid, null));
    }

    @Override
    public void onBindViewHolder(@NonNull UricAcidHolder holder, int position){

        final UricAcid uricAcid = sportTypeList.get(position);

        holder.tvTime.setText(TimeUtil.long2String(uricAcid.getTime() * 1000L, "HH:mm"));
        // The int value is printed as is, with no formatting.
        holder.tvValue.setText(uricAcid.getValue() + "\u03bcmol/L");
        // getValue returns a string resource id, which setText(int) resolves.
        holder.tvStatus.setText(getValue(uricAcid.getValue()));
        holder.tvStatus.setBackgroundResource(getValueColor(uricAcid.getValue()));
    }




    @Override
    public int getItemCount() {
        return sportTypeList.size();
    }

    /**
     * Each band excludes both of its ends: for age 45 and sex 1, a value of 419 is normal but 420
     * is abnormal. Age 14 falls into the last band, which ignores sex. For ages above 14, any sex
     * value other than 0 or 1 always gives abnormal.
     */
    public int getValue(int value) {
        String userId = String.valueOf(SharedPreferenceUtils.getInstance().getUserId());
        UserInfo userInfo = UserInfoDao.getUserInfo(userId);
        int age = userInfo.getAge();
        if (age >= 60 && userInfo.getSex() == 1 && (value > 250 && value < 476)){
            return R.string.status_nomal;
        }else if (age >= 60 && userInfo.getSex() == 0 && (value > 190 && value < 434)){
            return R.string.status_nomal;
        } else if (age > 14 && age < 60 && userInfo.getSex() == 1 && (value > 150 && value < 420)){
            return R.string.status_nomal;
        } else if (age > 14 && age < 60 && userInfo.getSex() == 0 && (value > 90 && value < 350)){
            return R.string.status_nomal;
        } else if (age <= 14 && ( value > 180 && value < 300)){
            return R.string.status_nomal;
        }else {
            return R.string.status_abnormal;
        }

    }

    /**
     * Mirrors the conditions in getValue exactly; if the bands in one method change, they must
     * change in the other too, or the label and the colour will disagree.
     */
    public int getValueColor(int value) {
        String userId = String.valueOf(SharedPreferenceUtils.getInstance().getUserId());
        UserInfo userInfo = UserInfoDao.getUserInfo(userId);
        int age = userInfo.getAge();
        if (age >= 60 && userInfo.getSex() == 1 && (value > 250 && value < 476)){
            return R.drawable.bg_blood_pressure_status_normal;
        }else if (age >= 60 && userInfo.getSex() == 0 && (value > 190 && value < 434)){
            return R.drawable.bg_blood_pressure_status_normal;
        } else if (age > 14 && age < 60 && userInfo.getSex() == 1 && (value > 150 && value < 420)){
            return R.drawable.bg_blood_pressure_status_normal;
        } else if (age > 14 && age < 60 && userInfo.getSex() == 0 && (value > 90 && value < 350)){
            return R.drawable.bg_blood_pressure_status_normal;
        } else if (age <= 14 && ( value > 180 && value < 300)){
            return R.drawable.bg_blood_pressure_status_normal;
        }else {
            return R.drawable.bg_stress_status_severe;
        }

    }



    static class UricAcidHolder extends RecyclerView.ViewHolder {
        TextView tvTime;

        TextView tvValue;

        TextView tvStatus;

        public UricAcidHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvValue = itemView.findViewById(R.id.tv_value);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
