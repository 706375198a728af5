/*
 * Assigns the Huawei map view field of SportDetailsHuaweiFragment once the superclass constructor
 * has bound the inherited views; ButterKnife's findRequiredViewAsType throws if the view is absent
 * from the layout.
 */
package com.yh.vfit.ui.module.main.health.sport.details;

import android.view.View;

import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.MyMapViewHuawei;

public class SportDetailsHuaweiFragment_ViewBinding extends SportDetailsFragment_ViewBinding {
    private SportDetailsHuaweiFragment target;

    @androidx.annotation.UiThread
    public SportDetailsHuaweiFragment_ViewBinding(SportDetailsHuaweiFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mv_sport_details = Utils.findRequiredViewAsType(source, R.id.mv_sport_details_huawei, "field 'mv_sport_details'", MyMapViewHuawei.class);
    }
}
