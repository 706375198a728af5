/*
 * Lets the user pick time and date display formats from two single-choice dialogs. Each confirmed
 * choice goes three ways: into a sync-time object taken from the current time at creation, into a
 * stored app preference, and to the view model. The preselected option comes from a stored object
 * read on each tap and defaults to the first entry. onResume fills both labels from the view
 * model's current format. The two mCur fields hold the pending choice between a list click and the
 * confirm or cancel button.
 */
package cn.dradanor.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;

import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2TimeFormatVM;
import cn.dortafen.sport.databinding.V2ActivityTimeFormatBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

import org.jetbrains.annotations.NotNull;

public class V2TimeFormatActivity extends BaseActivity<V2TimeFormatVM, V2ActivityTimeFormatBinding> implements View.OnClickListener {

    /**
     * Created once in onCreate; every confirmed change mutates this same object before it goes to
     * the view model, so an earlier choice in the session travels with later ones.
     */
    private K6_CESyncTime k6_ceSyncTime;
    /**
     * Pending time-format index, reset to the preselected value whenever a time dialog opens.
     */
    private int mCurTime;
    /**
     * Pending date-format index, handled the same way for the date dialog.
     */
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

    @Override
    protected void onStart() {
        super.onStart();
        // Listeners are attached in onStart, so they are set again each time the screen returns to
        // the foreground; each call replaces the previous listener.
        setOnClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Labels are indexed by the current formats; an out-of-range index or a failed lookup is
        // caught and the labels keep their layout text.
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
                // With no stored object the dialog preselects index 0, otherwise the stored format
                // index; the object is read twice, once for the null check and once for the value.
                if (SharedPreferenceUtils.readObject(this, "EQUIPMENT_TIMEDATE_TYPE") == null) {
                    showSelectTimeStyle(0);
                } else {
                    showSelectTimeStyle(((K6_CESyncTime) SharedPreferenceUtils.readObject(this, "EQUIPMENT_TIMEDATE_TYPE")).getFormat());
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
                    showSelectDateStyle(((K6_CESyncTime) SharedPreferenceUtils.readObject(this, "EQUIPMENT_TIMEDATE_TYPE")).getMdFormat());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showSelectDateStyle(int selectedIndex) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(createLightTheme());
        builder.setTitle(R.string.dateFormat);
        mCurDate = selectedIndex;
        final String[] dateLabels = viewModel.dateFormats;
        // Any choice other than the first maps to 1, so only two date formats can ever be applied.
        builder.setSingleChoiceItems(dateLabels, selectedIndex, (i, which) -> {
            if (which == 0) {
                mCurDate = 0;
            } else {
                mCurDate = 1;
            }
        });

        builder.setPositiveButton(R.string.CE_Affirm, (i, j) -> {
            // Confirming an unchanged choice does nothing, e.g. opened on 1 and confirmed on 1
            // skips the preference write and the view model call.
            if (selectedIndex != mCurDate) {
                k6_ceSyncTime.setMdFormat(mCurDate);
                // Stored as its decimal string, e.g. index 1 is saved as "1".
                UriSharedPreferenceUtils.setAppDateDisplay(mCurDate + "");
                bindingView.tvDateFormat.setText(dateLabels[mCurDate]);
                viewModel.sysTimeFormat(k6_ceSyncTime);
            }
        });

        builder.setNegativeButton(R.string.CE_Cancel, (i, j) -> {
            if (selectedIndex != mCurDate) {
                // Cancel restores the pending index to the value the dialog opened with.
                mCurDate = selectedIndex;
            }
        });
        builder.show();
    }

    private void showSelectTimeStyle(int selectedIndex) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(createLightTheme());
        builder.setTitle(R.string.CE_TimeShowType);
        mCurTime = selectedIndex;
        final String[] timeLabels = viewModel.timeFormats;
        builder.setSingleChoiceItems(timeLabels, selectedIndex, (i, which) -> {
            if (which == 0) {
                mCurTime = 0;
            } else {
                mCurTime = 1;
            }
        });

        // Unlike the date dialog, confirming here always applies and syncs, even when the
        // selection did not change.
        builder.setPositiveButton(R.string.CE_Affirm, (i, j) -> {
            k6_ceSyncTime.setFormat(mCurTime);
            UriSharedPreferenceUtils.setAppTimeDisplay(mCurTime + "");
            bindingView.tvTimeFormat.setText(timeLabels[mCurTime]);
            viewModel.sysTimeFormat(k6_ceSyncTime);
        });

        builder.setNegativeButton(R.string.CE_Cancel, (i, j) -> {
            if (selectedIndex != mCurTime) {
                mCurTime = selectedIndex;
            }
        });
        builder.show();
    }

    @NotNull
    private ContextThemeWrapper createLightTheme() {
        // Wraps this activity in a light theme overlay, so both dialogs are styled light whatever
        // the activity's own theme is.
        return new ContextThemeWrapper(this, R.style.AppThemeOverlay_Light);
    }
}
