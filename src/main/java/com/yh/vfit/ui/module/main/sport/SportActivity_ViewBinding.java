/*
 * Binds SportActivity's container layout and underline view by id on the UI thread, after the base
 * binding has handled the inherited fields.
 */
package com.yh.vfit.ui.module.main.sport;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity_ViewBinding;

public class SportActivity_ViewBinding extends BaseImmersiveActivity_ViewBinding {
    private SportActivity target;

    @UiThread
    public SportActivity_ViewBinding(SportActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredView throws with the quoted field name if the id is absent, so both views
        // must exist in activity_sport.
        target.ll_common_view = Utils.findRequiredViewAsType(source, R.id.ll_common_view, "field 'll_common_view'", LinearLayout.class);
        target.underline = Utils.findRequiredView(source, R.id.v_underline, "field 'underline'");
    }
}
