/*
 * Connects YDDevSettingActivity to its views: the constructor looks each required view up by id
 * under the given root and stores it in the activity's fields, and unbind reverses this. Two rows
 * forward taps through debounced listeners to the activity's restart and upgrade methods. Binding
 * must come after the activity's content view is set, and unbind may run only once.
 */
package com.ralravik.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class YDDevSettingActivity_ViewBinding implements Unbinder {
  private YDDevSettingActivity target;

  private View settingRestartView;

  private View settingUpgradesView;

  /**
   * Uses the window's decor view as the root, so the whole activity layout is searched.
   */
  public YDDevSettingActivity_ViewBinding(YDDevSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YDDevSettingActivity_ViewBinding(final YDDevSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted string
    // names the field or method in that error.
    target.mScreenSwitch = Utils.findRequiredViewAsType(source, R.id.setting_screen_switch, "field 'mScreenSwitch'", Switch.class);
    target.mVersionNumTv = Utils.findRequiredViewAsType(source, R.id.setting_versionnum, "field 'mVersionNumTv'", TextView.class);
    target.mOtaUpdateFlagIv = Utils.findRequiredViewAsType(source, R.id.iv_ota_updateflag, "field 'mOtaUpdateFlagIv'", ImageView.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.setting_restart, "method 'settingRestartClicked'");
    settingRestartView = view;
    // The debouncing listener ignores further taps until the main thread has handled the first
    // one, so a double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingRestartClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_upgrades, "method 'settingOtaUpdateClick'");
    settingUpgradesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingOtaUpdateClick();
      }
    });
  }

  @Override
  public void unbind() {
    YDDevSettingActivity target = this.target;
    // The target is nulled right after this check, so a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScreenSwitch = null;
    target.mVersionNumTv = null;
    target.mOtaUpdateFlagIv = null;
    target.mView = null;

    // The listeners are removed and the views released so this binding no longer references the
    // activity's views.
    settingRestartView.setOnClickListener(null);
    settingRestartView = null;
    settingUpgradesView.setOnClickListener(null);
    settingUpgradesView = null;
  }
}
