/*
 * Looks up the five views of UseExplainFragment's layout by id and assigns them to its bound
 * fields, and unbind sets those fields back to null. No click listeners are attached here; item
 * taps reach the fragment through its adapter.
 */
package com.yh.vfit.ui.module.main.mine.explain;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class UseExplainFragment_ViewBinding implements Unbinder {
    private UseExplainFragment target;

    @UiThread
    public UseExplainFragment_ViewBinding(UseExplainFragment target, View source) {
        this.target = target;

        // Throws if an id is missing or its view is not the expected type, so the layout and the
        // fields must stay in step.
        target.rvUseExplain = Utils.findRequiredViewAsType(source, R.id.rv_use_explain, "field 'rvUseExplain'", RecyclerView.class);
        target.linearUseExplainList = Utils.findRequiredViewAsType(source, R.id.linear_use_explain_list, "field 'linearUseExplainList'", LinearLayout.class);
        target.tvUseExplainTitle = Utils.findRequiredViewAsType(source, R.id.tv_use_explain_title, "field 'tvUseExplainTitle'", TextView.class);
        target.tvUseExplainContent = Utils.findRequiredViewAsType(source, R.id.tv_use_explain_content, "field 'tvUseExplainContent'", TextView.class);
        target.linearUseExplainItem = Utils.findRequiredViewAsType(source, R.id.linear_use_explain_item, "field 'linearUseExplainItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UseExplainFragment target = this.target;
        // Bindings can be released only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvUseExplain = null;
        target.linearUseExplainList = null;
        target.tvUseExplainTitle = null;
        target.tvUseExplainContent = null;
        target.linearUseExplainItem = null;
    }
}
