/*
 * Binds the Google map view, found by its resource id, into the fragment's mv_sport_details field
 * after the superclass has bound the shared detail views.
 */
package com.yh.vfit.ui.module.main.sport.details;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.MyMapViewGoogle;

public class SportDetailsGoogleFragment_ViewBinding extends SportDetailsFragment_ViewBinding {
    private SportDetailsGoogleFragment target;

    @UiThread
    public SportDetailsGoogleFragment_ViewBinding(SportDetailsGoogleFragment target, View source) {
        super(target, source);
        this.target = target;

        // Fails with an exception if the layout has no view with this id or if that view is not a
        // MyMapViewGoogle.
        target.mv_sport_details = Utils.findRequiredViewAsType(source,
                R.id.mv_sport_details_google, "field 'mv_sport_details'",
                MyMapViewGoogle.class);
    }
}
