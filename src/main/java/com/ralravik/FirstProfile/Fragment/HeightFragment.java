/*
 * Second step: a 100 to 230 cm wheel preset from the stored height, and each value the user
 * scrolls to is written straight back to shared preferences.
 */
package com.ralravik.FirstProfile.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.vfit.R;

/**
 * 第二步：选择身高（厘米），滚动即保存
 */
public class HeightFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_picker, container, false);
        ((TextView) view.findViewById(R.id.tv_profile_title)).setText(R.string.height);
        ((TextView) view.findViewById(R.id.tv_profile_unit)).setText(R.string.CE_unit_cm);
        NumberPicker picker = view.findViewById(R.id.np_profile_value);
        picker.setMinValue(100);
        picker.setMaxValue(230);
        // The stored height is a float rounded to fit the integer wheel, e.g. 172.5 becomes 173.
        picker.setValue(Math.round(SharedPreferenceUtils.getInstance().getHeight()));
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only user scrolls reach here, so the rounded preset is not written back unless
                // the user moves the wheel.
                SharedPreferenceUtils.getInstance().setHeight(newVal);
            }
        });
        return view;
    }
}
