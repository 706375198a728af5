/*
 * Binds the map view on top of the shared details bindings. The base constructor binds the common
 * views first, and unbind clears the map field before the base unbind clears the rest; a second
 * unbind throws here.
 */
package com.yh.vfit.ui.module.main.sport.details;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.MyMapViewGaoDe;

public class SportDetailsGaoDeFragment_ViewBinding extends SportDetailsFragment_ViewBinding {
    private SportDetailsGaoDeFragment target;

    @UiThread
    public SportDetailsGaoDeFragment_ViewBinding(SportDetailsGaoDeFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mv_sport_details = Utils.findRequiredViewAsType(source, R.id.mv_sport_details_gaode, "field 'mv_sport_details'", MyMapViewGaoDe.class);    }

    @Override
    public void unbind() {
        SportDetailsGaoDeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mv_sport_details = null;

        super.unbind();
    }
}
