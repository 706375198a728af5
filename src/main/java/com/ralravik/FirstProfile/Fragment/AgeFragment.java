/*
 * Fourth step of the first profile: a year wheel that starts at the stored birth year, or at one
 * derived from the stored age, and writes both birth year and age to shared preferences on each
 * user scroll.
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

import java.util.Calendar;

/**
 * 第四步：选择出生年份，滚动即保存出生年和年龄
 */
public class AgeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_picker, container, false);
        ((TextView) view.findViewById(R.id.tv_profile_title)).setText(R.string.birth_year);
        // Held final so the listener works out age against the same year that bounds the wheel;
        // picking thisYear - 30 stores age 30.
        final int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        NumberPicker picker = view.findViewById(R.id.np_profile_value);
        // The wheel spans the 100 years before this year, up to this year.
        picker.setMinValue(thisYear - 100);
        picker.setMaxValue(thisYear);
        int birthYear = SharedPreferenceUtils.getInstance().getBirthYear();
        // A stored birth year of 0 or less counts as unset, and the year is then taken from the
        // stored age, e.g. age 25 gives thisYear - 25.
        picker.setValue(birthYear > 0 ? birthYear : thisYear - SharedPreferenceUtils.getInstance().getUserAge());
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // setValue above does not fire this listener, so only a user scroll saves; birth
                // year and age are always written as a pair.
                SharedPreferenceUtils.getInstance().setBirthYear(newVal);
                SharedPreferenceUtils.getInstance().setUserAge(thisYear - newVal);
            }
        });
        return view;
    }
}
