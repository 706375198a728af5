/*
 * Binds the Google map view onto the fragment's mv_start_sport field, after the base class has
 * bound the shared views.
 */
package com.yh.vfit.ui.module.main.sport.start;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.daltatix.vfit.R;

public class StartSportGoogleFragment_ViewBinding extends StartSportFragment_ViewBinding {
    private StartSportGoogleFragment target;

    @UiThread
    public StartSportGoogleFragment_ViewBinding(StartSportGoogleFragment target, View source) {
        super(target, source);
        this.target = target;

        // ButterKnife's required lookup throws if no view with this id exists or if the view is
        // not a Google MapView.
        target.mv_start_sport = Utils.findRequiredViewAsType(source, R.id.mv_start_sport_google, "field 'mv_start_sport'", MapView.class);
    }
}
