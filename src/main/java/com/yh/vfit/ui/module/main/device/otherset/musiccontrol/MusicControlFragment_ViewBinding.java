/*
 * ButterKnife binding that looks up the list and the app name text by id in the inflated view and
 * stores them in the fragment's fields. It fails if either view is missing or has the wrong type.
 */
package com.yh.vfit.ui.module.main.device.otherset.musiccontrol;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class MusicControlFragment_ViewBinding implements Unbinder {
  private MusicControlFragment target;

  @UiThread
  public MusicControlFragment_ViewBinding(MusicControlFragment target, View source) {
    this.target = target;

    target.rvMusicControl = Utils.findRequiredViewAsType(source, R.id.rv_music_control, "field 'rvMusicControl'", RecyclerView.class);
    target.tvMusicAppName = Utils.findRequiredViewAsType(source, R.id.tv_musicApp_name, "field 'tvMusicAppName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicControlFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws. After the check, the
    // fragment's view fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMusicControl = null;
    target.tvMusicAppName = null;
  }
}
