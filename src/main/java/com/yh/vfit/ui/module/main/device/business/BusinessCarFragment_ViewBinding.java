/*
 * Finds the eight contact-type buttons of BusinessCarFragment's layout and routes every click to
 * the fragment's single onClick(View) handler. Each button is kept in its own field, and unbind
 * only drops the target reference.
 */
package com.yh.vfit.ui.module.main.device.business;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class BusinessCarFragment_ViewBinding implements Unbinder {
    private BusinessCarFragment target;
    /**
     * One field per button, named after its id, holding the view found in the constructor.
     */
    private View qqView;
    private View wechatView;
    private View facebookView;
    private View twitterView;
    private View whatsappView;
    private View instagramView;
    private View personageView;
    private View otherView;

    @UiThread
    public BusinessCarFragment_ViewBinding(final BusinessCarFragment target, View source) {
        this.target = target;


        // findRequiredView throws if the id is not in the inflated layout, and the string names
        // the handler in that error.
        qqView = Utils.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
        // DebouncingOnClickListener blocks further debounced clicks until the main thread
        // re-enables them after this one, so a fast double tap triggers a single switch to the QR
        // code screen.
        qqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on so the fragment can tell the buttons apart by id.
                target.onClick(clicked);
            }
        });
        wechatView = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
        wechatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        facebookView = Utils.findRequiredView(source, R.id.tv_facebook, "method 'onClick'");
        facebookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        twitterView = Utils.findRequiredView(source, R.id.tv_twitter, "method 'onClick'");
        twitterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        whatsappView = Utils.findRequiredView(source, R.id.tv_whatsapp, "method 'onClick'");
        whatsappView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        instagramView = Utils.findRequiredView(source, R.id.tv_instagram, "method 'onClick'");
        instagramView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        personageView = Utils.findRequiredView(source, R.id.tv_personage, "method 'onClick'");
        personageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // A new contact type needs a field, a block like these, and its id in the fragment's
        // @OnClick list.
        otherView = Utils.findRequiredView(source, R.id.tv_other, "method 'onClick'");
        otherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

  @Override
  public void unbind() {
    BusinessCarFragment target = this.target;
    // Calling unbind twice throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The button fields and their listeners stay as they are; only the fragment reference is
    // cleared.
    this.target = null;
  }
}
