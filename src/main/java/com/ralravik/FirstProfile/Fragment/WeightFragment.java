/*
 * Third step: a 20 to 250 kg wheel preset from the stored weight, and each value the user scrolls
 * to is written straight back to shared preferences.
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
 * 第三步：选择体重（公斤），滚动即保存
 */
public class WeightFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_picker, container, false);
        ((TextView) view.findViewById(R.id.tv_profile_title)).setText(R.string.weight);
        ((TextView) view.findViewById(R.id.tv_profile_unit)).setText(R.string.CE_unit_kg);
        NumberPicker picker = view.findViewById(R.id.np_profile_value);
        picker.setMinValue(20);
        picker.setMaxValue(250);
        // The stored weight is a float rounded to fit the integer wheel, e.g. 68.4 becomes 68.
        picker.setValue(Math.round(SharedPreferenceUtils.getInstance().getWeight()));
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Saved as a whole number of kilograms; setValue above does not fire this, so only
                // a user scroll writes.
                SharedPreferenceUtils.getInstance().setWeight(newVal);
            }
        });
        return view;
    }
}
