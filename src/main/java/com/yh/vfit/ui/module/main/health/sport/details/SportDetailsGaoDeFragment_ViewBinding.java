/*
 * Adds the map view to the base bindings. The constructor binds the base fields first and then the
 * map; unbind clears the map field and then runs the base unbind. A second unbind throws.
 */
package com.yh.vfit.ui.module.main.health.sport.details;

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

    // Kept separately from the base binding's target so this class can null its own field and
    // detect a repeat unbind.
    this.target = target;

    target.mv_sport_details = Utils.findRequiredViewAsType(source, R.id.mv_sport_details_gaode, "field 'mv_sport_details'", MyMapViewGaoDe.class);
  }

  @Override
  public void unbind() {
    SportDetailsGaoDeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mv_sport_details = null;

    super.unbind();
  }
}
