/*
 * Binds the Huawei map view, found by its resource id, into the fragment's mv_sport_details field
 * after the superclass has bound the shared detail views.
 */
package com.yh.vfit.ui.module.main.sport.details;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.MyMapViewHuawei;

public class SportDetailsHuaweiFragment_ViewBinding extends SportDetailsFragment_ViewBinding {
    private SportDetailsHuaweiFragment target;

    @UiThread
    public SportDetailsHuaweiFragment_ViewBinding(SportDetailsHuaweiFragment target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the layout lacks this id or holds a view of another type than MyMapViewHuawei.
        target.mv_sport_details = Utils.findRequiredViewAsType(source,
                R.id.mv_sport_details_huawei, "field 'mv_sport_details'",
                MyMapViewHuawei.class);
    }
}
