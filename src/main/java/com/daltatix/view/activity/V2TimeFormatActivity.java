/*
 * Lets the user pick a time display format and a date display format from the view model's label
 * arrays. Tapping a row opens a dialog preselected with the value stored under
 * EQUIPMENT_TIMEDATE_TYPE, or with index 0 when nothing is stored. A changed choice is written
 * into one shared K6_CESyncTime, saved as the app display preference, shown in the row label and
 * passed to viewModel.sysTimeFormat. onResume refreshes both labels from the view model.
 */
package com.daltatix.view.activity;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;

import cn.dortafen.sport.databinding.V2ActivityTimeFormatBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.UriSharedPreferenceUtils;
import com.daltatix.dialog.ConfirmDialog;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.vm.V2TimeFormatVM;

public class V2TimeFormatActivity extends BaseActivity<V2TimeFormatVM, V2ActivityTimeFormatBinding> implements View.OnClickListener {
    /**
     * Built once in onCreate from the current time and changed by both dialogs, so sending a new
     * time format also carries any date format chosen earlier in this session.
     */
    private K6_CESyncTime k6_ceSyncTime;
    private int mCurDate;

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_time_format);
        setTitle(R.string.equipment_mark_remind);
        initImmersionBar();
        initView();
    }

    private int mCurTime;

    @Override
    protected void onStart() {
        super.onStart();
        // Setting the same listener again on each start replaces the old one, so no duplicate
        // callbacks build up.
        setOnClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both arrays are indexed by the view model's stored format values; a null result or an
        // index out of range is caught, and the labels keep their previous text.
        try {
            bindingView.tvTimeFormat.setText(viewModel.timeFormats[viewModel.getTimeFormat().getFormat()]);
            bindingView.tvDateFormat.setText(viewModel.dateFormats[viewModel.getTimeFormat().getMdFormat()]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setOnClick() {
        bindingView.llTimeFormat.setOnClickListener(this);
        bindingView.llDateFormat.setOnClickListener(this);
    }

    private void initView() {
        k6_ceSyncTime = K6_CESyncTime.getCurrentTime();
    }

    @Override
    public void onClick(View v) {
        if (bindingView.llTimeFormat == v) {
            try {
                // With no stored object the dialog preselects index 0; otherwise it preselects the
                // stored format, and a failed read or cast is caught and printed.
                if (SharedPreferenceUtils.readObject(this, "EQUIPMENT_TIMEDATE_TYPE") == null) {
                    showSelectTimeStyle(0);
                } else {
                    K6_CESyncTime useridInfo = (K6_CESyncTime) SharedPreferenceUtils.readObject(V2TimeFormatActivity.this, "EQUIPMENT_TIMEDATE_TYPE");
                    showSelectTimeStyle(useridInfo.getFormat());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (bindingView.llDateFormat == v) {
            try {
                if (SharedPreferenceUtils.readObject(this, "EQUIPMENT_TIMEDATE_TYPE") == null) {
                    showSelectDateStyle(0);
                } else {
                    K6_CESyncTime useridInfo = (K6_CESyncTime) SharedPreferenceUtils.readObject(V2TimeFormatActivity.this, "EQUIPMENT_TIMEDATE_TYPE");
                    showSelectDateStyle(useridInfo.getMdFormat());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showSelectDateStyle(final int itemDate) {
        final String[] tDateShows = viewModel.dateFormats;
        ConfirmDialog.showTimeDialog(V2TimeFormatActivity.this, getString(R.string.dateFormat), itemDate, getString(R.string.CE_Cancel), getString(R.string.CE_Affirm), false, () -> {

        }, selected -> {
            /*
             *直接用后面传回选择好的日期
             * */
            if (selected == 0) {
                mCurDate = 0;
            } else {
                mCurDate = 1;
            }

            // Compared with the stored value passed in rather than with k6_ceSyncTime, so nothing
            // is saved or sent when the user confirms the stored choice again.
            if (itemDate != mCurDate) {
                k6_ceSyncTime.setMdFormat(mCurDate);
                UriSharedPreferenceUtils.setAppDateDisplay(mCurDate + "");
                bindingView.tvDateFormat.setText(tDateShows[mCurDate]);
                viewModel.sysTimeFormat(k6_ceSyncTime);
            }
        });
    }

    private void showSelectTimeStyle(final int timeFormat) {
        final String[] tDateShows = viewModel.timeFormats;
        ConfirmDialog.showTimeDialog(V2TimeFormatActivity.this, getString(R.string.CE_TimeShowType), timeFormat, getString(R.string.CE_Cancel), getString(R.string.CE_Affirm), false, () -> {

        }, selected -> {
            /*
             *直接用后面传回选择好的日期
             * */

            if (selected == 0) {
                mCurTime = 0;
            } else {
                mCurTime = 1;
            }

            if (timeFormat != mCurTime) {

                k6_ceSyncTime.setFormat(mCurTime);
                UriSharedPreferenceUtils.setAppTimeDisplay(mCurTime + "");
                bindingView.tvTimeFormat.setText(tDateShows[mCurTime]);
                viewModel.sysTimeFormat(k6_ceSyncTime);
            }
        });
    }

    private ContextThemeWrapper createLightTheme() {
        return new ContextThemeWrapper(this, R.style.AppThemeOverlay_Light);
    }
}
