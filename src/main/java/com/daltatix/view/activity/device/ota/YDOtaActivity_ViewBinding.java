/*
 * Connects YDOtaActivity's annotated fields to views in a layout and routes clicks on the update
 * button to onOtaUpdateClick. The constructor looks up each id under source and fails with the
 * quoted field description if a view is missing or has the wrong type. It keeps the button view so
 * unbind can later detach its listener and null every field. unbind works once; a second call
 * throws because target has already been cleared.
 */
package com.daltatix.view.activity.device.ota;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class YDOtaActivity_ViewBinding implements Unbinder {
  private YDOtaActivity target;

  private View otaUpdateButtonView;

  public YDOtaActivity_ViewBinding(YDOtaActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public YDOtaActivity_ViewBinding(final YDOtaActivity target, View source) {
    this.target = target;

    target.otaCurVersionTv = Utils.findRequiredViewAsType(source, R.id.ota_curVersion_value, "field 'otaCurVersionTv'", TextView.class);
    target.otaUpdateLogTv = Utils.findRequiredViewAsType(source, R.id.ota_updateLog_value, "field 'otaUpdateLogTv'", TextView.class);
    target.otaUpdateTipTv = Utils.findRequiredViewAsType(source, R.id.ota_update_tip, "field 'otaUpdateTipTv'", TextView.class);
    View view;
    // A single lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.ota_update_bt, "field 'otaUpdateTv' and method 'onOtaUpdateClick'");
    target.otaUpdateTv = Utils.castView(view, R.id.ota_update_bt, "field 'otaUpdateTv'", TextView.class);
    otaUpdateButtonView = view;
    // Clicks pass through a debouncing listener before reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtaUpdateClick();
      }
    });
    target.otaProgressBar = Utils.findRequiredViewAsType(source, R.id.ota_progressbar, "field 'otaProgressBar'", ProgressBar.class);
    target.otaProgressTv = Utils.findRequiredViewAsType(source, R.id.ota_progress_tv, "field 'otaProgressTv'", TextView.class);
    target.otaDeviceName = Utils.findRequiredViewAsType(source, R.id.ota_devicename, "field 'otaDeviceName'", TextView.class);
    target.mView = Utils.findRequiredView(source, R.id.root_view, "field 'mView'");
  }

  @Override
  public void unbind() {
    YDOtaActivity target = this.target;
    // Clearing target first makes a repeated unbind fail right away instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otaCurVersionTv = null;
    target.otaUpdateLogTv = null;
    target.otaUpdateTipTv = null;
    target.otaUpdateTv = null;
    target.otaProgressBar = null;
    target.otaProgressTv = null;
    target.otaDeviceName = null;
    target.mView = null;

    otaUpdateButtonView.setOnClickListener(null);
    otaUpdateButtonView = null;
  }
}
