/*
 * Copies views from the fragment's layout into the matching fields of a StartSportFragment and
 * sends clicks on seven views to the fragment's single onClick method. unbind reverses all of
 * this. The constructor must run on the UI thread, after the layout is inflated, because each
 * lookup searches the given source view by id. Lookups are required: a missing id or a view of the
 * wrong type fails at once with a message naming the field or method, instead of leaving a null
 * field. Bindings stay in place until unbind, which may run only once.
 */
package com.yh.vfit.ui.module.main.sport.start;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.RoundProgressBtn;

public class StartSportFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; it is nulled in unbind so that a second unbind can be
   * detected.
   */
  private StartSportFragment target;

  /**
   * Each of these holds a view that got a click listener, so unbind can remove the listener. This
   * includes views with no field on the fragment, such as the close, continue, complete and
   * slide-lock buttons.
   */
  private View ivStartSportMapView;

  private View ivStartSportPauseView;

  private View ivVoiceView;

  private View ivStartSportCloseView;

  private View ivStartSportContinueView;

  private View btStartSportCompleteView;

  private View ivSlideLockView;

  @UiThread
  public StartSportFragment_ViewBinding(final StartSportFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, before its reference is copied into the matching
    // holder field.
    View view;
    target.tv_start_sport_count_down = Utils.findRequiredViewAsType(source, R.id.tv_start_sport_count_down, "field 'tv_start_sport_count_down'", TextView.class);
    target.view_start_sport = Utils.findRequiredView(source, R.id.view_start_sport, "field 'view_start_sport'");
    target.rl_start_sport_head = Utils.findRequiredViewAsType(source, R.id.rl_start_sport_head, "field 'rl_start_sport_head'", RelativeLayout.class);
    target.tv_start_sport_gps = Utils.findRequiredViewAsType(source, R.id.tv_start_sport_gps, "field 'tv_start_sport_gps'", TextView.class);
    target.tv_start_sport_type = Utils.findRequiredViewAsType(source, R.id.tv_start_sport_type, "field 'tv_start_sport_type'", TextView.class);
    // The description names both the field and the method, so a failure message says which binding
    // needed the view. Lookup and cast are separate steps so the uncast view can also be kept for
    // removing its listener.
    view = Utils.findRequiredView(source, R.id.iv_start_sport_map, "field 'iv_start_sport_map' and method 'onClick'");
    target.iv_start_sport_map = Utils.castView(view, R.id.iv_start_sport_map, "field 'iv_start_sport_map'", ImageView.class);
    ivStartSportMapView = view;
    // A debouncing listener ignores a click that follows a handled click before the main thread
    // has come round again, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get a field and no listener.
    target.tv_start_sport_km = Utils.findRequiredViewAsType(source, R.id.tv_start_sport_km, "field 'tv_start_sport_km'", TextView.class);
    target.tv_start_sport_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_start_sport_distance_unit, "field 'tv_start_sport_distance_unit'", TextView.class);
    target.tv_start_sport_duration = Utils.findRequiredViewAsType(source, R.id.tv_start_sport_duration, "field 'tv_start_sport_duration'", TextView.class);
    target.tv_start_sport_speed = Utils.findRequiredViewAsType(source, R.id.tv_start_sport_speed, "field 'tv_start_sport_speed'", TextView.class);
    target.tv_start_sport_heart_rate = Utils.findRequiredViewAsType(source, R.id.tv_start_sport_heart_rate, "field 'tv_start_sport_heart_rate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_start_sport_pause, "field 'iv_start_sport_pause' and method 'onClick'");
    target.iv_start_sport_pause = Utils.castView(view, R.id.iv_start_sport_pause, "field 'iv_start_sport_pause'", ImageView.class);
    ivStartSportPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_locked = Utils.findRequiredViewAsType(source, R.id.ll_locked, "field 'll_locked'", LinearLayout.class);
    target.tv_locked_tip = Utils.findRequiredViewAsType(source, R.id.tv_locked_tip, "field 'tv_locked_tip'", TextView.class);
    // The two round buttons get no click listener here; the fragment's initView attaches their
    // touch handling through setOnProgressTouchListener.
    target.rp_locked = Utils.findRequiredViewAsType(source, R.id.rp_locked, "field 'rp_locked'", RoundProgressBtn.class);
    target.linear_start_sport_continue = Utils.findRequiredViewAsType(source, R.id.linear_start_sport_continue, "field 'linear_start_sport_continue'", LinearLayout.class);
    target.rp_sport_stop = Utils.findRequiredViewAsType(source, R.id.rp_sport_stop, "field 'rp_sport_stop'", RoundProgressBtn.class);
    target.view_start_sport_map = Utils.findRequiredView(source, R.id.view_start_sport_map, "field 'view_start_sport_map'");
    target.fl_start_sporting = Utils.findRequiredViewAsType(source, R.id.fl_start_sporting, "field 'fl_start_sporting'", FrameLayout.class);
    target.tv_start_sport_map_km = Utils.findRequiredViewAsType(source, R.id.tv_start_sport_map_km, "field 'tv_start_sport_map_km'", TextView.class);
    target.tv_start_sport_map_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_start_sport_map_distance_unit, "field 'tv_start_sport_map_distance_unit'", TextView.class);
    target.tv_start_sport_map_duration = Utils.findRequiredViewAsType(source, R.id.tv_start_sport_map_duration, "field 'tv_start_sport_map_duration'", TextView.class);
    target.tv_start_sport_map_speed = Utils.findRequiredViewAsType(source, R.id.tv_start_sport_map_speed, "field 'tv_start_sport_map_speed'", TextView.class);
    target.tv_start_sport_map_heart_rate = Utils.findRequiredViewAsType(source, R.id.tv_start_sport_map_heart_rate, "field 'tv_start_sport_map_heart_rate'", TextView.class);
    target.rlControl = Utils.findRequiredViewAsType(source, R.id.rl_control, "field 'rlControl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next four views are bound only for onClick: they get no fragment field, and the holder
    // field exists just so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_start_sport_close, "method 'onClick'");
    ivStartSportCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_sport_continue, "method 'onClick'");
    ivStartSportContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_start_sport_complete, "method 'onClick'");
    btStartSportCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_slide_lock, "method 'onClick'");
    ivSlideLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartSportFragment target = this.target;
    // A second unbind throws instead of doing nothing, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree. Fragment code that
    // reads these fields after unbind gets null.
    target.tv_start_sport_count_down = null;
    target.view_start_sport = null;
    target.rl_start_sport_head = null;
    target.tv_start_sport_gps = null;
    target.tv_start_sport_type = null;
    target.iv_start_sport_map = null;
    target.tv_start_sport_km = null;
    target.tv_start_sport_distance_unit = null;
    target.tv_start_sport_duration = null;
    target.tv_start_sport_speed = null;
    target.tv_start_sport_heart_rate = null;
    target.iv_start_sport_pause = null;
    target.ll_locked = null;
    target.tv_locked_tip = null;
    target.rp_locked = null;
    target.linear_start_sport_continue = null;
    target.rp_sport_stop = null;
    target.view_start_sport_map = null;
    target.fl_start_sporting = null;
    target.tv_start_sport_map_km = null;
    target.tv_start_sport_map_distance_unit = null;
    target.tv_start_sport_map_duration = null;
    target.tv_start_sport_map_speed = null;
    target.tv_start_sport_map_heart_rate = null;
    target.rlControl = null;
    target.ivVoice = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which in turn
    // hold the fragment.
    ivStartSportMapView.setOnClickListener(null);
    ivStartSportMapView = null;
    ivStartSportPauseView.setOnClickListener(null);
    ivStartSportPauseView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivStartSportCloseView.setOnClickListener(null);
    ivStartSportCloseView = null;
    ivStartSportContinueView.setOnClickListener(null);
    ivStartSportContinueView = null;
    btStartSportCompleteView.setOnClickListener(null);
    btStartSportCompleteView = null;
    ivSlideLockView.setOnClickListener(null);
    ivSlideLockView = null;
  }
}
