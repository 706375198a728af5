/*
 * Butterknife binding for StartSportHuaweiFragment. After the base binding runs, it finds
 * mv_start_sport_huawei as a MapView and assigns it, throwing if that view is absent or of another
 * type.
 */
package com.yh.vfit.ui.module.main.sport.start;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.huawei.hms.maps.MapView;
import com.daltatix.vfit.R;

public class StartSportHuaweiFragment_ViewBinding extends StartSportFragment_ViewBinding {
    private StartSportHuaweiFragment target;

    @UiThread
    public StartSportHuaweiFragment_ViewBinding(StartSportHuaweiFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mv_start_sport = Utils.findRequiredViewAsType(source, R.id.mv_start_sport_huawei, "field 'mv_start_sport'", MapView.class);
    }
}
