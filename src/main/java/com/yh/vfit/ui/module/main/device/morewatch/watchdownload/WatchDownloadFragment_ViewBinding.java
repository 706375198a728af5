/*
 * Connects WatchDownloadFragment's three view fields to the layout: the constructor looks each one
 * up by id and type from the root view, and unbind clears them.
 */
package com.yh.vfit.ui.module.main.device.morewatch.watchdownload;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class WatchDownloadFragment_ViewBinding implements Unbinder {
  private WatchDownloadFragment target;

  @UiThread
  public WatchDownloadFragment_ViewBinding(WatchDownloadFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or wrong view type fails here rather than later.
    target.ivWatchFace = Utils.findRequiredViewAsType(source, R.id.iv_watch_face, "field 'ivWatchFace'", ImageView.class);
    target.pbDownload = Utils.findRequiredViewAsType(source, R.id.pb_download, "field 'pbDownload'", ProgressBar.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
  }

  @Override
  public void unbind() {
    WatchDownloadFragment target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivWatchFace = null;
    target.pbDownload = null;
    target.tvDownload = null;
  }
}
