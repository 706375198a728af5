/*
 * Looks up the camera fragment's views by id in the inflated layout, stores them in the fragment's
 * fields, and wires each clickable one to the fragment's single onViewClicked method through a
 * debouncing listener. Each clickable view is also kept in a private field here, so unbind can
 * detach its listener and drop the reference. Every lookup is required and throws on a missing id,
 * so the constructor must run on a layout that contains all of them. unbind reverses the work
 * once: it nulls the fragment fields, then clears the listeners.
 */
package com.yh.vfit.ui.module.main.camera;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.camera.view.PreviewView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class CameraFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private CameraFragment target;

  /**
   * Clickable views held separately from the fragment's fields, so unbind can still remove their
   * listeners after the fragment's own references are nulled.
   */
  private View ibBackView;

  private View ibFlashView;

  private View ibCaptureView;

  private View ibPhotoView;

  private View ibScanView;

  private View ibSwitchView;

  private View ibMirrorView;

  private View tvZoom1View;

  private View tvZoom15View;

  private View tvZoom2View;

  private View tvModePhotoView;

  private View tvModeVideoView;

  /**
   * The four layout_* views have no fragment field; this binding holds the only reference used to
   * clear their listeners.
   */
  private View layoutGalleryView;

  private View layoutScanView;

  private View layoutFlipView;

  private View layoutMirrorView;

  /**
   * Must be constructed on the main thread, since it sets click listeners on views.
   */
  @UiThread
  public CameraFragment_ViewBinding(final CameraFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first, then cast into the fragment field, kept
    // for unbind and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent, naming the field
    // from the description string, and also fails when the view has another type.
    target.viewFinder = Utils.findRequiredViewAsType(source, R.id.view_finder, "field 'viewFinder'", PreviewView.class);
    target.flOverlayContainer = Utils.findRequiredViewAsType(source, R.id.fl_overlay_container, "field 'flOverlayContainer'", FrameLayout.class);
    target.layoutTopBar = Utils.findRequiredViewAsType(source, R.id.layout_top_bar, "field 'layoutTopBar'", LinearLayout.class);
    // The description names both the field and the method, so a missing-view error says what
    // needed the view.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    // castView converts the found view to ImageButton and fails with the field name if the type
    // differs.
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    // ButterKnife's debouncing listener drops a click on any debounced view that arrives before
    // the main thread re-enables clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every button routes to the same onViewClicked, so that method can only tell the buttons
        // apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_flash, "field 'ibFlash' and method 'onViewClicked'");
    target.ibFlash = Utils.castView(view, R.id.ib_flash, "field 'ibFlash'", ImageButton.class);
    ibFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Capture goes through the same debounce, so a rapid double tap on it yields one onViewClicked
    // call.
    view = Utils.findRequiredView(source, R.id.ib_capture, "field 'ibCapture' and method 'onViewClicked'");
    target.ibCapture = Utils.castView(view, R.id.ib_capture, "field 'ibCapture'", ImageButton.class);
    ibCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_photo, "field 'ibPhoto' and method 'onViewClicked'");
    target.ibPhoto = Utils.castView(view, R.id.ib_photo, "field 'ibPhoto'", ImageButton.class);
    ibPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_scan, "field 'ibScan' and method 'onViewClicked'");
    target.ibScan = Utils.castView(view, R.id.ib_scan, "field 'ibScan'", ImageButton.class);
    ibScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_switch, "field 'ibSwitch' and method 'onViewClicked'");
    target.ibSwitch = Utils.castView(view, R.id.ib_switch, "field 'ibSwitch'", ImageButton.class);
    ibSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_mirror, "field 'ibMirror' and method 'onViewClicked'");
    target.ibMirror = Utils.castView(view, R.id.ib_mirror, "field 'ibMirror'", ImageButton.class);
    ibMirrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The focus indicator is bound as a plain View with no click handler.
    target.focusIndicator = Utils.findRequiredView(source, R.id.v_focus_indicator, "field 'focusIndicator'");
    // The three zoom labels are TextViews made clickable; each tap reaches onViewClicked the same
    // way the buttons do.
    view = Utils.findRequiredView(source, R.id.tv_zoom_1, "field 'tvZoom1' and method 'onViewClicked'");
    target.tvZoom1 = Utils.castView(view, R.id.tv_zoom_1, "field 'tvZoom1'", TextView.class);
    tvZoom1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zoom_15, "field 'tvZoom15' and method 'onViewClicked'");
    target.tvZoom15 = Utils.castView(view, R.id.tv_zoom_15, "field 'tvZoom15'", TextView.class);
    tvZoom15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zoom_2, "field 'tvZoom2' and method 'onViewClicked'");
    target.tvZoom2 = Utils.castView(view, R.id.tv_zoom_2, "field 'tvZoom2'", TextView.class);
    tvZoom2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_photo, "field 'tvModePhoto' and method 'onViewClicked'");
    target.tvModePhoto = Utils.castView(view, R.id.tv_mode_photo, "field 'tvModePhoto'", TextView.class);
    tvModePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_video, "field 'tvModeVideo' and method 'onViewClicked'");
    target.tvModeVideo = Utils.castView(view, R.id.tv_mode_video, "field 'tvModeVideo'", TextView.class);
    tvModeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These five text views only display values: they are bound to fields without listeners, so
    // unbind only nulls them.
    target.tvScanLabel = Utils.findRequiredViewAsType(source, R.id.tv_scan_label, "field 'tvScanLabel'", TextView.class);
    target.tvFlipLabel = Utils.findRequiredViewAsType(source, R.id.tv_flip_label, "field 'tvFlipLabel'", TextView.class);
    target.tvMirrorLabel = Utils.findRequiredViewAsType(source, R.id.tv_mirror_label, "field 'tvMirrorLabel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRecordingTime = Utils.findRequiredViewAsType(source, R.id.tv_recording_time, "field 'tvRecordingTime'", TextView.class);
    // Bound only for clicks: the description names the method alone, and the view is stored only
    // in layoutGalleryView.
    view = Utils.findRequiredView(source, R.id.layout_gallery, "method 'onViewClicked'");
    layoutGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_scan, "method 'onViewClicked'");
    layoutScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_flip, "method 'onViewClicked'");
    layoutFlipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mirror, "method 'onViewClicked'");
    layoutMirrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraFragment target = this.target;
    // Unbinding twice throws IllegalStateException because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled first; the listener views below are reached through this
    // binding's own fields, not the fragment's.
    target.viewFinder = null;
    target.flOverlayContainer = null;
    target.layoutTopBar = null;
    target.ibBack = null;
    target.ibFlash = null;
    target.ibCapture = null;
    target.ibPhoto = null;
    target.ibScan = null;
    target.ibSwitch = null;
    target.ibMirror = null;
    target.focusIndicator = null;
    target.tvZoom1 = null;
    target.tvZoom15 = null;
    target.tvZoom2 = null;
    target.tvModePhoto = null;
    target.tvModeVideo = null;
    target.tvScanLabel = null;
    target.tvFlipLabel = null;
    target.tvMirrorLabel = null;
    target.tvTitle = null;
    target.tvRecordingTime = null;

    // Detaching each listener drops the anonymous listener's captured reference to the fragment;
    // the binding then forgets the view.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ibFlashView.setOnClickListener(null);
    ibFlashView = null;
    ibCaptureView.setOnClickListener(null);
    ibCaptureView = null;
    ibPhotoView.setOnClickListener(null);
    ibPhotoView = null;
    ibScanView.setOnClickListener(null);
    ibScanView = null;
    ibSwitchView.setOnClickListener(null);
    ibSwitchView = null;
    ibMirrorView.setOnClickListener(null);
    ibMirrorView = null;
    tvZoom1View.setOnClickListener(null);
    tvZoom1View = null;
    tvZoom15View.setOnClickListener(null);
    tvZoom15View = null;
    tvZoom2View.setOnClickListener(null);
    tvZoom2View = null;
    tvModePhotoView.setOnClickListener(null);
    tvModePhotoView = null;
    tvModeVideoView.setOnClickListener(null);
    tvModeVideoView = null;
    // The four layout views are released the same way, having no fragment field to null.
    layoutGalleryView.setOnClickListener(null);
    layoutGalleryView = null;
    layoutScanView.setOnClickListener(null);
    layoutScanView = null;
    layoutFlipView.setOnClickListener(null);
    layoutFlipView = null;
    layoutMirrorView.setOnClickListener(null);
    layoutMirrorView = null;
  }
}
