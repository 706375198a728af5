/*
 * First step: two radio buttons preset from the stored sex, with 0 written for woman and 1 for man
 * whenever the checked button changes.
 */
package com.ralravik.FirstProfile.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.vfit.R;

/**
 * 第一步：选择性别（1 男，0 女），选中即保存
 */
public class SexFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_sex, container, false);
        RadioGroup rgSex = view.findViewById(R.id.rg_profile_sex);
        // Any stored value other than 0 checks man; checking before the listener is attached keeps
        // the preset from being saved again.
        rgSex.check(SharedPreferenceUtils.getInstance().getSex() == 0 ? R.id.rb_profile_woman : R.id.rb_profile_man);
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every id other than the woman button is stored as 1.
                SharedPreferenceUtils.getInstance().setSex(checkedId == R.id.rb_profile_woman ? 0 : 1);
            }
        });
        return view;
    }
}
