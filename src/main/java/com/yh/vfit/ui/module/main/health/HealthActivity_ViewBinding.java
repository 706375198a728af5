/*
 * Connects HealthActivity's two bound fields to views in the inflated layout. The base binding
 * runs first, then each field is looked up by id in source, and a missing view makes the lookup
 * fail with the quoted field description.
 */
package com.yh.vfit.ui.module.main.health;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity_ViewBinding;

public class HealthActivity_ViewBinding extends BaseImmersiveActivity_ViewBinding {

    private HealthActivity target;

    @UiThread
    public HealthActivity_ViewBinding(HealthActivity target, View source) {
        super(target, source);
        this.target = target;

        target.ll_common_view = Utils.findRequiredViewAsType(source, R.id.ll_common_view, "field 'll_common_view'", LinearLayout.class);
        target.underline = Utils.findRequiredView(source, R.id.v_underline, "field 'underline'");
    }
}
