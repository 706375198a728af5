/*
 * Fifth step: copies sex, height, weight and age from shared preferences into four text views,
 * once when the view is built and again each time the fragment is unhidden, so changes made on
 * earlier steps appear.
 */
package com.ralravik.FirstProfile.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.vfit.R;

/**
 * 第五步：显示前四步选择的资料，每次显示时刷新
 */
public class AllProfileFragment extends Fragment {

    /**
     * Null until onCreateView runs; onHiddenChanged uses mSexTv to tell whether the views exist
     * yet.
     */
    private TextView mSexTv, mHeightTv, mWeightTv, mAgeTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_all, container, false);
        mSexTv = view.findViewById(R.id.tv_profile_all_sex);
        mHeightTv = view.findViewById(R.id.tv_profile_all_height);
        mWeightTv = view.findViewById(R.id.tv_profile_all_weight);
        mAgeTv = view.findViewById(R.id.tv_profile_all_age);
        showProfile();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Without views showProfile would throw, so a show before onCreateView is ignored.
        if (!hidden && mSexTv != null) {
            showProfile();
        }
    }

    private void showProfile() {
        SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
        // Any value other than 0 reads as man, matching SexFragment's 0 woman, 1 man.
        mSexTv.setText(sp.getSex() == 0 ? R.string.CE_WoMan : R.string.CE_Man);
        // Height and weight are rounded to whole units, e.g. 175.6 shows as "176" plus the cm
        // unit.
        mHeightTv.setText(Math.round(sp.getHeight()) + " " + getString(R.string.CE_unit_cm));
        mWeightTv.setText(Math.round(sp.getWeight()) + " " + getString(R.string.CE_unit_kg));
        mAgeTv.setText(String.valueOf(sp.getUserAge()));
    }
}
