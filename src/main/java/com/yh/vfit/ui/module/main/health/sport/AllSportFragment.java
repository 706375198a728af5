/*
 * Lists the workouts that SportData holds for the current user and device as plain text rows. The
 * rows sit in a padded vertical LinearLayout that a ScrollView wraps, so a long list scrolls.
 * createView builds that container, initView sets the host activity's title, and initData adds one
 * row per record, or a single placeholder row when there are none. Rows are only ever appended, so
 * running initData a second time would show every workout twice.
 */
package com.yh.vfit.ui.module.main.health.sport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.daltatix.vfit.R;
import com.yh.vfit.data.SportData;
import com.yh.vfit.entity.health.sport.SportModeInfo;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;

import java.util.List;

/**
 * Every workout the watch has reported for this user and device, newest last: duration, distance
 * and calories.
 */
public class AllSportFragment extends BaseImmersiveFragment<BasePresenter> {

    private LinearLayout content;

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_20);
        content.setPadding(padding, padding, padding, padding);
        scrollView.addView(content);
        return scrollView;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // The cast expects the host to be a BaseImmersiveActivity; any other host throws
        // ClassCastException here. The title is skipped while the fragment is detached or the
        // activity is finishing.
        BaseImmersiveActivity activity = (BaseImmersiveActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.setTitleRes(R.string.a_start_all_sport);
        }
    }

    @Override
    public void initData() {
        List<SportModeInfo> infos = SportData.getInstance().listModeInfos(UserManager.getInstance().getUserId(),
                DeviceManager.getInstance().getDeviceId());
        if (infos == null || infos.isEmpty()) {
            addRow(getString(R.string.a_start_no_sport));
            return;
        }
        for (SportModeInfo info : infos) {
            // Duration is divided by 60 before formatting, e.g. a stored 1800 appears as 30.
            // Distance and calories go into the a_start_sport_row format unchanged.
            addRow(getString(R.string.a_start_sport_row, info.getDuration() / 60, info.getDistance(), info.getCalories()));
        }
    }

    /**
     * Text size 15 uses setTextSize's default unit (sp). Rows get dp_10 above and below and no
     * side padding, because content already pads the sides by dp_20.
     */
    private void addRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextSize(15);
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_10);
        row.setPadding(0, padding, 0, padding);
        content.addView(row);
    }
}
