/*
 * Connects ChatMessageFragment to its layout: the constructor looks up each annotated view by id,
 * casts it into the fragment's field and wires the four clickable views to onViewClicked through
 * debouncing listeners. unbind reverses this by nulling every field and detaching those listeners.
 * The clickable views are also kept in fields of this class, so unbind can reach them after the
 * fragment's fields are cleared. The target reference doubles as a marker that the binding is
 * still live.
 */
package com.yh.vfit.ui.module.main.health.chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.MyEditText;

public class ChatMessageFragment_ViewBinding implements Unbinder {
  private ChatMessageFragment target;

  /**
   * Held apart from the fragment's fields so their listeners can be removed in unbind.
   */
  private View viewChatTextMode;

  private View viewChatAudioStart;

  private View viewChatAudioStop;

  private View viewChatSend;

  @UiThread
  public ChatMessageFragment_ViewBinding(final ChatMessageFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from the layout, and the quoted text names
    // the field in that error.
    target.llChatHeader = Utils.findRequiredViewAsType(source, R.id.ll_chat_header, "field 'llChatHeader'", LinearLayout.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.rlAudio = Utils.findRequiredViewAsType(source, R.id.rl_audio, "field 'rlAudio'", RelativeLayout.class);
    // For clickable views the raw view is found first, then cast and stored, and that same view
    // gets the listener, so one lookup serves both the field and the click.
    view = Utils.findRequiredView(source, R.id.iv_chat_text_mode, "field 'ivChatTextMode' and method 'onViewClicked'");
    target.ivChatTextMode = Utils.castView(view, R.id.iv_chat_text_mode, "field 'ivChatTextMode'", ImageView.class);
    viewChatTextMode = view;
    // DebouncingOnClickListener drops clicks that arrive right after an earlier one, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat_audio_start, "field 'btnChatAudioStart' and method 'onViewClicked'");
    target.btnChatAudioStart = Utils.castView(view, R.id.btn_chat_audio_start, "field 'btnChatAudioStart'", Button.class);
    viewChatAudioStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat_audio_stop, "field 'btnChatAudioStop' and method 'onViewClicked'");
    target.btnChatAudioStop = Utils.castView(view, R.id.btn_chat_audio_stop, "field 'btnChatAudioStop'", Button.class);
    viewChatAudioStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", RelativeLayout.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_chat_send, "field 'ivChatSend' and method 'onViewClicked'");
    target.ivChatSend = Utils.castView(view, R.id.iv_chat_send, "field 'ivChatSend'", ImageView.class);
    viewChatSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etChatContent = Utils.findRequiredViewAsType(source, R.id.et_chat_content, "field 'etChatContent'", MyEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageFragment target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are reset.
    this.target = null;

    target.llChatHeader = null;
    target.rvChat = null;
    target.rlAudio = null;
    target.ivChatTextMode = null;
    target.btnChatAudioStart = null;
    target.btnChatAudioStop = null;
    target.rlInput = null;
    target.llText = null;
    target.ivChatSend = null;
    target.etChatContent = null;

    // Removing the listeners means the views no longer hold the fragment through the anonymous
    // classes, which capture target.
    viewChatTextMode.setOnClickListener(null);
    viewChatTextMode = null;
    viewChatAudioStart.setOnClickListener(null);
    viewChatAudioStart = null;
    viewChatAudioStop.setOnClickListener(null);
    viewChatAudioStop = null;
    viewChatSend.setOnClickListener(null);
    viewChatSend = null;
  }
}
