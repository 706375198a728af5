/*
 * Assigns the Google map view field of SportDetailsGoogleFragment after the superclass constructor
 * binds the inherited views; ButterKnife's findRequiredViewAsType throws if the layout has no such
 * view.
 */
package com.yh.vfit.ui.module.main.health.sport.details;

import android.view.View;

import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.MyMapViewGoogle;

public class SportDetailsGoogleFragment_ViewBinding extends SportDetailsFragment_ViewBinding {
    private SportDetailsGoogleFragment target;

    @androidx.annotation.UiThread
    public SportDetailsGoogleFragment_ViewBinding(SportDetailsGoogleFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mv_sport_details = Utils.findRequiredViewAsType(source, R.id.mv_sport_details_google, "field 'mv_sport_details'", MyMapViewGoogle.class);
    }
}
