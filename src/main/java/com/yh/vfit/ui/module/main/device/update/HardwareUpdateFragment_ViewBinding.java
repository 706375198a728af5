/*
 * Binds the fragment's view fields to views found by id in the inflated layout and routes the
 * update button's clicks to onViewClicked. The findRequired calls throw if a view is missing or
 * has another type, so the layout must contain every id listed here. unbind sets every field to
 * null and removes the click listener. It clears target first, so a second call throws
 * IllegalStateException.
 */
package com.yh.vfit.ui.module.main.device.update;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.CircularProgressView;

public class HardwareUpdateFragment_ViewBinding implements Unbinder {
  private HardwareUpdateFragment target;

  /**
   * Kept apart from target.btnUpdate so that unbind can still remove the listener after the
   * fragment's fields are set to null.
   */
  private View btnUpdateView;

  @UiThread
  public HardwareUpdateFragment_ViewBinding(HardwareUpdateFragment target, View source) {
    this.target = target;

    target.ivAnimalLoading = Utils.findRequiredViewAsType(source, R.id.iv_animal_loading, "field 'ivAnimalLoading'", ImageView.class);
    target.tvDeviceUpgradeState = Utils.findRequiredViewAsType(source, R.id.tv_device_upgrade_state, "field 'tvDeviceUpgradeState'", TextView.class);
    target.flDeviceUpgradeLoading = Utils.findRequiredViewAsType(source, R.id.fl_device_upgrade_loading, "field 'flDeviceUpgradeLoading'", FrameLayout.class);
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", CircularProgressView.class);
    target.tvProgressValue = Utils.findRequiredViewAsType(source, R.id.tv_progress_value, "field 'tvProgressValue'", TextView.class);
    target.flUpdateLoading = Utils.findRequiredViewAsType(source, R.id.fl_update_loading, "field 'flUpdateLoading'", FrameLayout.class);
    target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvUpdateDesc = Utils.findRequiredViewAsType(source, R.id.tv_update_desc, "field 'tvUpdateDesc'", TextView.class);
    // Looked up as a plain View because the same view serves both as the button field and as the
    // click source.
    View view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // checks or two upgrades.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HardwareUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAnimalLoading = null;
    target.tvDeviceUpgradeState = null;
    target.flDeviceUpgradeLoading = null;
    target.progressCircular = null;
    target.tvProgressValue = null;
    target.flUpdateLoading = null;
    target.tvNewVersion = null;
    target.tvVersion = null;
    target.tvUpdateDesc = null;
    target.btnUpdate = null;

    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
